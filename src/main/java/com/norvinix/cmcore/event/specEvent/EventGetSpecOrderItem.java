/*
 * Loads one order's details by order id and maps the "result" object into a ModifyOrderRequest,
 * the same type that EventModifyOrder posts, exposed as itemResult. Scalar fields are read
 * leniently with opt getters. The "product" array becomes the product list, and an optional
 * "rating" object is decoded with strict getters.
 */
package com.norvinix.cmcore.event.specEvent;

import com.norvinix.cmcore.api.ApiUrls;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.model.order.ModifyOrderRequest;
import com.norvinix.cmcore.model.order.OrderProduct;
import com.norvinix.cmcore.model.order.OrderRating;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGetSpecOrderItem extends BaseNetEvent {
	private static final String TAG = EventGetSpecOrderItem.class
			.getSimpleName();

	private String orderId;
	/**
	 * Null until parse reaches the assignment below. If a later step throws, it keeps a partly
	 * filled request.
	 */
	public ModifyOrderRequest itemResult;

	public EventGetSpecOrderItem(String orderId) {
		super(35, null);
		this.orderId = orderId;
	}

	@Override
	public String getReqUrlComplete() {
		return ApiUrls.getOrderDetailUrl(orderId);
	}

	@Override
	protected void parse(NetResponse netReq) throws JSONException {
		super.parse(netReq);

		JSONObject jObj = new JSONObject(netReq.body);
		JSONObject result = jObj.getJSONObject("result");

		itemResult = new ModifyOrderRequest();
		itemResult.orderId = result.optString("id");
		itemResult.realName = result.optString("realname");
		itemResult.cell = result.optString("cell");
		itemResult.shopId = result.optInt("shopid");
		itemResult.typeCode = result.optString("typecode");
		itemResult.shop = result.optString("shop");
		itemResult.address = result.optString("address");
		itemResult.theDate = result.optLong("thedate");
		itemResult.licence = result.optString("licence");
		itemResult.autoVin = result.optString("autovin");
		itemResult.auto = result.optString("auto");
		// A missing fee or received value becomes NaN through optDouble, while discount gets an
		// explicit default of 0.
		itemResult.fee = (float) result.optDouble("fee");
		itemResult.received = (float) result.optDouble("received");
		itemResult.discount = (float) result.optDouble("discount", 0);
		itemResult.sent = result.optInt("sent");
		// Only the timestamp theDate is filled here. The date and hour fields that
		// EventModifyOrder posts are not set by this parse.
		itemResult.thedateModifyCount = result
				.optInt("thedate_modify_count");

		itemResult.products = new ArrayList<OrderProduct>();
		// Required: a missing "product" key throws and leaves itemResult with the empty product
		// list created above.
		JSONArray orderProductsJSONArray = result.getJSONArray("product");
		for (int i = 0; i < orderProductsJSONArray.length(); i++) {
			JSONObject product = orderProductsJSONArray.getJSONObject(i);

			OrderProduct orderProduct = new OrderProduct();
			orderProduct.orderId = product.optString("orderid");
			orderProduct.itemId = product.optString("itemid");
			orderProduct.item = product.optString("item");
			// productId is kept as a string here, whereas the maintenance adapters read it as an
			// int.
			orderProduct.productId = product.optString("productid");
			orderProduct.productSn = product.optString("productsn");
			orderProduct.product = product.optString("product");
			orderProduct.number = product.optInt("number");
			orderProduct.price = product.optDouble("price");
			orderProduct.discount = product.optDouble("discount");
			orderProduct.charge = product.optDouble("charge");
			orderProduct.fee = (float) product.optDouble("fee");
			itemResult.products.add(orderProduct);
		}

		// decode rating info
		JSONObject ratingItem = result.optJSONObject("rating");

		// optJSONObject returns null for a missing key or a JSON null, so an unrated order simply
		// has no rating. Once the object is present, every field read below must exist, because
		// the strict getters throw otherwise.
		if (null != ratingItem) {
			OrderRating rating = new OrderRating();
			rating.id = ratingItem.getString("id");
			rating.content = ratingItem.getString("message");
			rating.orderId = ratingItem.getString("orderid");
			rating.score = ratingItem.getInt("score");
			rating.timeline = ratingItem.getLong("timeline");
			rating.tracked = ratingItem.getInt("tracked");

			itemResult.rating = rating;
		}

		Logger.debug(TAG, "itemResult=" + itemResult);
	}

}
