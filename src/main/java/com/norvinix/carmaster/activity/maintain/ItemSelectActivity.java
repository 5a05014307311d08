/*
 * Lets the user pick maintenance items from four tabs and turns the picks into a reservation. Once
 * a car model id exists, loadItems asks the maintenance manager for the firm list and the
 * mileage-based list. Replies arrive in maintainListener and become ReservationItem rows, and
 * firm-recommended rows start out selected. Every tab reads and writes the single selectedItems
 * map, keyed by item id, and each change made here is followed by updateTotal. Choosing a service
 * needs at least one pick; that page's result plus the picks go to ReserveThenPayActivity, and its
 * OK result closes this screen.
 */
package com.norvinix.carmaster.activity.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.brand.ModelSelectActivity;
import com.norvinix.carmaster.activity.pay.ReserveThenPayActivity;
import com.norvinix.carmaster.activity.shop.InShopServiceActivity;
import com.norvinix.carmaster.activity.shop.ToDoorServiceActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetFirmMaintainItem;
import com.norvinix.cmcore.event.specEvent.EventGetSelfMaintainItem;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.maintenance.IMaintainEvent;
import com.norvinix.cmcore.manager.maintenance.MaintainManagerKey;
import com.norvinix.cmcore.model.OrderReservation;
import com.norvinix.cmcore.model.ReservationItem;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.model.maintain.FirmMaintainAdapter;
import com.norvinix.cmcore.model.maintain.FirmMaintainItem;
import com.norvinix.cmcore.model.maintain.FirmMaintainResult;
import com.norvinix.cmcore.model.maintain.ItemAdapter;
import com.norvinix.cmcore.model.maintain.ItemInfo;
import com.norvinix.common.event.EventCenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 选择保养项目：厂商保养、按里程的自选保养、按类别（CategoryFragment）、DIY（DiyFragment）四个页签，
 * 勾选的项目合在一起；再选到店服务或上门服务，填好后进入预约支付页面。
 */
public class ItemSelectActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = ItemSelectActivity.class.getSimpleName();

	/** 当前保养的车型名称（车家、选车型页面写入） */
	public static String brandModel;

	/**
	 * Request codes for startActivityForResult. onActivityResult chooses its follow-up by code
	 * alone, so each value must stay distinct.
	 */
	static final int REQUEST_MODEL = 1;
	static final int REQUEST_IN_SHOP = 2;
	static final int REQUEST_TO_DOOR = 3;
	static final int REQUEST_CATEGORY = 4;
	static final int REQUEST_RESERVE = 5;

	private TextView carText;
	private TextView totalText;
	/**
	 * Tab order here is the index selectTab uses: 0 firm list, 1 mileage list, 2 category
	 * fragment, 3 DIY fragment.
	 */
	private TextView[] tabViews;
	private View chooseCategoryView;
	private ListView firmListView;
	private ListView selfListView;
	private View fragmentContainer;
	private MaintainItemAdapter firmAdapter;
	private MaintainItemAdapter selfAdapter;
	/**
	 * Both fragments stay null until their tab is first opened. After that they are only shown or
	 * hidden, never re-created, so they keep their state across tab switches.
	 */
	private CategoryFragment categoryFragment;
	private DiyFragment diyFragment;

	/** 选中的项目，按项目 id */
	final Map<String, ReservationItem> selectedItems = new LinkedHashMap<String, ReservationItem>();
	/** SelectCategoryTypeActivity 选中的类别 */
	ArrayList<Integer> selectedCategories = new ArrayList<Integer>();

	/**
	 * Registered in registerListeners with this activity as source. The firm reply may pre-select
	 * items inside toReservationItems, so it ends with updateTotal. The self reply passes
	 * useChecked false and never touches the selection.
	 */
	private IMaintainEvent maintainListener = new IMaintainEvent() {
		@Override
		public void onRecvFirmItem(BaseNetEvent event) {
			FirmMaintainResult result = ((EventGetFirmMaintainItem) event).wholeResult;
			// A state of 1 is treated as success. Any other state, or a missing result, shows a
			// toast and leaves the list as it was.
			if (event.state != 1 || result == null) {
				ToastUtil.show(ItemSelectActivity.this, "获取保养项目失败");
				return;
			}
			firmAdapter.setData(toReservationItems(result, true));
			updateTotal();
		}

		@Override
		public void onRecvSelfItem(BaseNetEvent event) {
			FirmMaintainResult result = ((EventGetSelfMaintainItem) event).selfResult;
			if (event.state != 1 || result == null) {
				ToastUtil.show(ItemSelectActivity.this, "获取保养项目失败");
				return;
			}
			selfAdapter.setData(toReservationItems(result, false));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_select);
		ActivityStack.getInstance().addActivity(this);
		initViews();
		// A model id of 0 means no car model yet, and items cannot be requested without one. The
		// picker opens first, and onActivityResult loads items after an OK return.
		if (UserSession.getInstance().carModelId == 0) {
			// 还没有车型，先选车型
			openModelSelect();
		} else {
			loadItems();
		}
	}

	private void initViews() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		carText = (TextView) findViewById(R.id.tv_item_car);
		carText.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_item_kilo)).setText("保养里程：" + UserSession.getInstance().mileage + "公里");
		totalText = (TextView) findViewById(R.id.tv_items_total);
		tabViews = new TextView[] { (TextView) findViewById(R.id.tv_tab_firm), (TextView) findViewById(R.id.tv_tab_self),
				(TextView) findViewById(R.id.tv_tab_category), (TextView) findViewById(R.id.tv_tab_diy) };
		for (TextView tab : tabViews) {
			tab.setOnClickListener(this);
		}
		chooseCategoryView = findViewById(R.id.tv_choose_category);
		chooseCategoryView.setOnClickListener(this);
		firmListView = (ListView) findViewById(R.id.lv_firm_items);
		selfListView = (ListView) findViewById(R.id.lv_self_items);
		fragmentContainer = findViewById(R.id.fl_item_fragment);
		firmAdapter = new MaintainItemAdapter(this);
		firmListView.setAdapter(firmAdapter);
		selfAdapter = new MaintainItemAdapter(this);
		selfListView.setAdapter(selfAdapter);
		findViewById(R.id.tv_in_shop).setOnClickListener(this);
		findViewById(R.id.tv_to_door).setOnClickListener(this);
		// Starts on the firm tab; with nothing selected the footer reads 已选0项  合计：￥0.00.
		showCar();
		selectTab(0);
		updateTotal();
	}

	private void showCar() {
		// The static brandModel wins over the session name. If both are empty, the prompt text is
		// shown instead.
		String name = !TextUtils.isEmpty(brandModel) ? brandModel : UserSession.getInstance().carModelName;
		carText.setText(TextUtils.isEmpty(name) ? "请选择车型" : name);
	}

	/** 厂商保养项目和按里程的自选项目 */
	private void loadItems() {
		UserSession session = UserSession.getInstance();
		MaintainManagerKey manager = (MaintainManagerKey) ManagerFactory.getManager(MaintainManagerKey.class);
		// Both requests go out together. Each reply fills only its own adapter, so they may arrive
		// in either order.
		manager.reqFirmMaintainItem(session.carModelId);
		manager.reqSelfMaintainItem(session.carModelId, session.mileage);
	}

	private void openModelSelect() {
		Intent intent = new Intent(this, ModelSelectActivity.class);
		intent.putExtra("itemSelect", "itemSelect");
		startActivityForResult(intent, REQUEST_MODEL);
	}

	/**
	 * Tabs 0 and 1 are plain list views; tabs 2 and 3 share one fragment container, and only tab 2
	 * also shows the choose-category button. For index 3, both lists and the button are gone and
	 * the container is visible. DiyFragment is added on its first visit, and any CategoryFragment
	 * is hidden.
	 */
	private void selectTab(int index) {
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setSelected(i == index);
			tabViews[i].setTextColor(i == index ? 0xFFFF8A00 : 0xFF555555);
		}
		firmListView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
		selfListView.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
		chooseCategoryView.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
		fragmentContainer.setVisibility(index >= 2 ? View.VISIBLE : View.GONE);
		if (index < 2) return;

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Each fragment is added to the shared container only once, on its first visit; later
		// visits just show it.
		if (categoryFragment == null && index == 2) {
			categoryFragment = new CategoryFragment();
			ft.add(R.id.fl_item_fragment, categoryFragment);
		}
		if (diyFragment == null && index == 3) {
			diyFragment = new DiyFragment();
			ft.add(R.id.fl_item_fragment, diyFragment);
		}
		// For index 2 or 3, shown is never null, because the matching block above has just created
		// it if needed.
		Fragment shown = index == 2 ? categoryFragment : diyFragment;
		Fragment hidden = index == 2 ? diyFragment : categoryFragment;
		ft.show(shown);
		// The other fragment is still null if its tab has never been opened.
		if (hidden != null) {
			ft.hide(hidden);
		}
		ft.commit();
	}

	// ================ 选中的项目 ================

	boolean isSelected(ReservationItem item) {
		// Matching is by itemId, not object identity, so a new ReservationItem from a reload with
		// the same id still shows as checked.
		return selectedItems.containsKey(item.itemId);
	}

	void setSelected(ReservationItem item, boolean selected) {
		if (selected) {
			// A repeat put with the same id replaces the stored object but keeps its place in the
			// LinkedHashMap. The reservation list order therefore follows first selection.
			selectedItems.put(item.itemId, item);
		} else {
			selectedItems.remove(item.itemId);
		}
		updateTotal();
	}

	/** 选中项目的合计：配件费加工时费 */
	float getTotal() {
		// Example: one item with fee 120 and charge 30, plus one with fee 0 and charge 50, gives
		// 200. An empty selection gives 0.
		float total = 0;
		for (ReservationItem item : selectedItems.values()) {
			total += item.fee + item.charge;
		}
		return total;
	}

	void updateTotal() {
		// Locale.CHINA fixes the number format; two items totalling 200 show 已选2项  合计：￥200.00.
		totalText.setText(String.format(Locale.CHINA, "已选%d项  合计：￥%.2f", selectedItems.size(), getTotal()));
	}

	private List<ReservationItem> toReservationItems(FirmMaintainResult result, boolean useChecked) {
		List<ReservationItem> items = new ArrayList<ReservationItem>();
		// A reply without items gives an empty list, which clears the adapter's rows.
		if (result.items == null) return items;
		for (FirmMaintainItem firm : result.items) {
			ReservationItem item = toReservationItem(firm);
			items.add(item);
			// 厂商建议的项目默认勾选
			if (useChecked && firm.checked && !selectedItems.containsKey(item.itemId)) {
				selectedItems.put(item.itemId, item);
			}
		}
		return items;
	}

	static ReservationItem toReservationItem(FirmMaintainItem firm) {
		ReservationItem item = new ReservationItem();
		item.itemId = firm.id;
		item.title = firm.title;
		// No cycle means no labour charge; a NaN charge also becomes 0 through money.
		item.charge = firm.cycle == null ? 0 : money(firm.cycle.charge);
		// Only the first part in the list is used. With no parts, productId, product, number,
		// price and fee keep whatever the new ReservationItem starts with.
		if (firm.adapterList != null && firm.adapterList.list != null && !firm.adapterList.list.isEmpty()) {
			FirmMaintainAdapter product = firm.adapterList.list.get(0);
			item.productId = product.productId;
			item.product = product.productName;
			item.number = product.number;
			item.price = money(product.price);
			// Example: price 45.5, count 4 and discount 0.9 give 163.8. A missing or non-positive
			// discount gives 182.
			item.fee = item.price * item.number * discount(product.discount);
		}
		return item;
	}

	/**
	 * Same mapping as the overload above, but for ItemInfo input. The numeric id becomes the
	 * string key, and the part id arrives as text that must be parsed.
	 */
	static ReservationItem toReservationItem(ItemInfo info) {
		ReservationItem item = new ReservationItem();
		item.itemId = String.valueOf(info.getId());
		item.title = info.getTitle();
		item.charge = money(info.getCharge());
		List<ItemAdapter> products = info.getAdapterList();
		if (products != null && !products.isEmpty()) {
			ItemAdapter product = products.get(0);
			try {
				// Integer.parseInt throws NumberFormatException for null or non-numeric text. Both
				// cases fall back to 0, the value list rows treat as having no part.
				item.productId = Integer.parseInt(product.getProductId());
			} catch (NumberFormatException e) {
				item.productId = 0;
			}
			item.product = product.getProductName();
			item.number = product.getNumber();
			item.price = money(product.getPrice());
			item.fee = item.price * item.number * discount(product.getDiscount());
		}
		return item;
	}

	/** 没有给出的金额（NaN）按 0 */
	static float money(double value) {
		// Any other double is narrowed to float, losing digits beyond float precision; infinities
		// pass through unchanged.
		return Double.isNaN(value) ? 0 : (float) value;
	}

	/** 没有给出的折扣按不打折 */
	static float discount(double value) {
		// Example: 0.85 stays 0.85, while 0, a negative value or NaN all give 1, so the price is
		// charged in full.
		return Double.isNaN(value) || value <= 0 ? 1 : (float) value;
	}

	// ================ 服务方式 ================

	private void openService(Class<?> cls, int requestCode) {
		if (selectedItems.isEmpty()) {
			ToastUtil.show(this, "请选择保养项目");
			return;
		}
		startActivityForResult(new Intent(this, cls), requestCode);
	}

	/** 服务方式页面返回后，带着预约信息进入预约支付页面 */
	private void openReserve(Intent data) {
		Bundle extras = data.getExtras();
		UserSession session = UserSession.getInstance();
		OrderReservation reservation = new OrderReservation();
		// Only fromWhere equal to inShop gives type 0. Any other value, or none, gives type 1.
		reservation.type = "inShop".equals(extras.getString("fromWhere")) ? 0 : 1;
		reservation.realname = extras.getString("realname");
		reservation.cell = extras.getString("cell");
		reservation.licence = extras.getString("licence");
		reservation.shop = extras.getString("shop");
		try {
			// A missing shopId gives the default 0, and non-numeric text is caught and also gives
			// 0.
			reservation.shopId = Integer.parseInt(extras.getString("shopId", "0"));
		} catch (NumberFormatException e) {
			reservation.shopId = 0;
		}
		reservation.address = extras.getString("address");
		reservation.date = extras.getString("date");
		// A missing hour extra reads as 0 and is stored as "0".
		reservation.hour = String.valueOf(extras.getInt("hour"));
		reservation.autoId = session.carModelId;
		// The model name is whatever carText shows, as last set by showCar.
		reservation.auto = carText.getText().toString();
		// A new list copied from the map in selection order. Later changes to selectedItems do not
		// alter it.
		reservation.items = new ArrayList<ReservationItem>(selectedItems.values());
		// The reservation is passed through a static field, not intent extras, so it must be set
		// before the activity starts.
		ReserveThenPayActivity.reservation = reservation;
		startActivityForResult(new Intent(this, ReserveThenPayActivity.class), REQUEST_RESERVE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_item_car:
			openModelSelect();
			break;
		case R.id.tv_tab_firm:
			selectTab(0);
			break;
		case R.id.tv_tab_self:
			selectTab(1);
			break;
		case R.id.tv_tab_category:
			selectTab(2);
			break;
		case R.id.tv_tab_diy:
			selectTab(3);
			break;
		case R.id.tv_choose_category:
			Intent intent = new Intent(this, SelectCategoryTypeActivity.class);
			// The current category ids go along so the picker can start from them. Its result
			// replaces selectedCategories.
			intent.putIntegerArrayListExtra("data", selectedCategories);
			startActivityForResult(intent, REQUEST_CATEGORY);
			break;
		case R.id.tv_in_shop:
			openService(InShopServiceActivity.class, REQUEST_IN_SHOP);
			break;
		case R.id.tv_to_door:
			openService(ToDoorServiceActivity.class, REQUEST_TO_DOOR);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK is ignored. The one exception, checked below, is returning from
		// the model picker while still without a model.
		if (resultCode != RESULT_OK) {
			if (requestCode == REQUEST_MODEL && UserSession.getInstance().carModelId == 0) {
				// 没有选车型无法取得保养项目
				finish();
			}
			return;
		}
		switch (requestCode) {
		case REQUEST_MODEL:
			showCar();
			// Selections from the previous model no longer apply. Clearing them before loadItems
			// lets the new firm list set its own defaults.
			selectedItems.clear();
			updateTotal();
			loadItems();
			break;
		case REQUEST_IN_SHOP:
		case REQUEST_TO_DOOR:
			// openReserve reads every field from the extras, so a result without them is skipped.
			if (data != null && data.getExtras() != null) {
				openReserve(data);
			}
			break;
		case REQUEST_CATEGORY:
			if (data != null && data.getIntegerArrayListExtra("data") != null) {
				selectedCategories = data.getIntegerArrayListExtra("data");
				// If the category tab has never been opened, there is no fragment to refresh yet.
				if (categoryFragment != null) {
					categoryFragment.showCategories();
				}
			}
			break;
		case REQUEST_RESERVE:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		// Without this registration, the firm and self replies never reach maintainListener.
		EventCenter.addListenerWithSource(this, maintainListener);
	}
}
