/*
 * Shows a car brand picker: a ListView of brands fed by CarBrandAdapter, an optional header grid
 * of hot brands, and an alphabetic SideBar that scrolls the list. CarBrandPresenter drives it
 * through setViewData and setSideBarVisibility, and both tap paths, a hot-brand cell or a list
 * row, end in mPresenter.clickCarModel with an id. initialize only wires the side bar; the adapter
 * and header exist only after setViewData, so letter touches before then have no effect.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.CarBrandAdapter;
import com.norvinix.carmaster.model.entity.CarModelInfo;
import com.norvinix.carmaster.model.entity.HotCarModeInfo;
import com.norvinix.carmaster.presenter.app.CarBrandPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.app.ICarBrandView;
import com.norvinix.carmaster.ui.widget.SideBar;
import com.norvinix.carmaster.utils.ConversionUnit;

import java.util.List;

/**
 * 车品牌选择
 *
 */
public class CarBrandActivity extends BaseActivity<CarBrandPresenter> implements ICarBrandView {
    @Bind(R.id.sbAlphabetic)
    SideBar sbAlphabetic;
    @Bind(R.id.tvDialog)
    TextView tvDialog;
    @Bind(R.id.lvCarBrand)
    ListView lvCarBrand;
    /**
     * Created in initList and null until the presenter first calls setViewData; the side bar
     * listener and the row click handler both read it.
     */
    private CarBrandAdapter mAdapter;
    @Override
    protected void initPresenter() {
        mPresenter = new CarBrandPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_brand;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("车型选择", "", true);
        initSideBar();
    }

    private void initList(final List<CarModelInfo> carModelInfoList, final List<HotCarModeInfo> hotCarModeInfoList) {
        //判断热门车型是否为空，不为空的话动态添加到界面中
        if (!hotCarModeInfoList.isEmpty()) {
            LayoutInflater inflater = getLayoutInflater();
            //添加lvCarBrand的头
            final LinearLayout hearderViewLayout = (LinearLayout) inflater.inflate(R.layout.include_car_brand_head, null);
            // The header is added before setAdapter further down, which ListView requires on older
            // Android versions; rows are appended to this layout after it is attached.
            lvCarBrand.addHeaderView(hearderViewLayout);
            //热门车品牌的行数和列数
            final int LINE = 5;
            int lineNumber = (hotCarModeInfoList.size() / LINE) + 1;
            if (hotCarModeInfoList.size() % LINE != 0) {
                lineNumber = lineNumber + 1;
            }
            //获取界面的宽
            WindowManager wm = this.getWindowManager();
            int mWidth = wm.getDefaultDisplay().getWidth();
            //单个热门车品牌的宽度
            int hotItemWidth = (mWidth - ConversionUnit.dipTopx(mContext, 30)) / LINE;

            for (int j = 0; j < lineNumber; j++) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                for (int i = 0; i < LINE; i++) {
                    // Flat index into the hot list: row 1, column 2 gives 1 * 5 + 2 = 7, the
                    // eighth hot brand; the check below ends the row once this passes the last
                    // entry.
                    int num = j * LINE + i;
                    if (num >= hotCarModeInfoList.size()) {
                        break;
                    }

                    final LinearLayout llhotCarBrand = (LinearLayout) inflater.inflate(R.layout.item_hot_car_brand, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(hotItemWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    llhotCarBrand.setLayoutParams(layoutParams);
                    ImageView imageView = (ImageView) llhotCarBrand.findViewById(R.id.ivCarBrand);
                    TextView textView = (TextView) llhotCarBrand.findViewById(R.id.tvCarBrand);

                    String hotCarMode = hotCarModeInfoList.get(num).getTitle();
                    if (!TextUtils.isEmpty(hotCarMode)) {
                        textView.setText(hotCarMode);
                    }

                    String picture = hotCarModeInfoList.get(num).getPath();
                    // Glide shows the default picture while loading and again if the load fails;
                    // an empty path skips loading and leaves the image view as inflated.
                    if (!TextUtils.isEmpty(picture)) {
                        Glide.with(mContext)
                                .load(picture)
                                .placeholder(R.mipmap.ic_default_pic)
                                .error(R.mipmap.ic_default_pic)
                                .into(imageView);
                    }

                    // The cell is matched back to its brand by its shown text, not by index: every
                    // hot entry whose title equals that text and whose id is non-zero triggers
                    // clickCarModel, so duplicate titles give one call each, and entries with an
                    // empty title never match.
                    llhotCarBrand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView carName = (TextView) v.findViewById(R.id.tvCarBrand);
                            String motorcycleType = carName.getText().toString();

                            for (int i = 0; i < hotCarModeInfoList.size(); i++) {
                                String title = hotCarModeInfoList.get(i).getTitle();
                                if (!TextUtils.isEmpty(title)) {
                                    if (motorcycleType.equals(title)) {
                                        int id = hotCarModeInfoList.get(i).getId();
                                        if (id != 0) {
                                            mPresenter.clickCarModel(id);
                                        }
                                    }
                                }
                            }
                        }
                    });
                    linearLayout.addView(llhotCarBrand);
                }

                hearderViewLayout.addView(linearLayout);
            }
        }

        // The adapter gets the full brand list; its positions start after any header rows in the
        // ListView.
        mAdapter = new CarBrandAdapter(mContext, carModelInfoList);
        lvCarBrand.setAdapter(mAdapter);

        //车类型选择事件
        lvCarBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //排除head
                int headerCount = lvCarBrand.getHeaderViewsCount();
                if (position >= headerCount) {
                    mAdapter.setPitchOnId(position - headerCount);
                    mAdapter.notifyDataSetChanged();
                    int barandId = carModelInfoList.get(position - headerCount).getId();
                    mPresenter.clickCarModel(barandId);
                }

            }
        });

    }

    /**
     * 侧边工具条初始化和点击事件
     */
    private void initSideBar() {
        sbAlphabetic.setTextView(tvDialog);
        sbAlphabetic.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // Only the first character of the touched string is used, and -1 means the
                    // adapter has no entry for it; a null mAdapter or an empty string throws here
                    // and the touch is ignored.
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        lvCarBrand.setSelection(position);
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    @Override
    public void setViewData(List<CarModelInfo> carModelInfoList, List<HotCarModeInfo> hotCarModeInfoList) {
        // Each call rebuilds the adapter and the click listeners from the lists it is given.
        initList(carModelInfoList, hotCarModeInfoList);
    }

    @Override
    public void setSideBarVisibility(boolean visibility) {
        sbAlphabetic.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
