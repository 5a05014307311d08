/*
 * Parses the maintenance-item response into shared singleton caches: item lists in
 * MaintainItemCache and per-grade product lists and name maps in MaintainGradeStore. Processing
 * happens only for a response code of 1. It first replaces the item lists, the six grade lists and
 * three grade maps with empty ones, then walks each result entry that has a non-empty adapter
 * array and a cycle object. Each entry becomes a MaintainItem, is filed by its title, and records
 * its adapter grades. After each entry, the first element of each non-empty grade list is copied
 * into the store's name and lookup maps. Anything reading these caches sees the new data only
 * after parse returns.
 */
package com.norvinix.cmcore.event.specEvent;

import android.util.Log;

import com.norvinix.cmcore.model.GradeItem;
import com.norvinix.cmcore.model.MaintainGradeStore;
import com.norvinix.cmcore.model.MaintainItem;
import com.norvinix.cmcore.model.MaintainItemCache;
import com.norvinix.cmcore.model.NetResponse;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.EventCallback;
import com.norvinix.common.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network event whose request path is fixed and whose parse only fills shared caches, so callers
 * read results from MaintainItemCache and MaintainGradeStore rather than from the event.
 */
public class EventGetFirmMaintainItem3333 extends BaseNetEvent {

	private static final String	TAG							= EventGetFirmMaintainItem3333.class.getSimpleName();

	/**
	 * Passes the numeric event code 7 and the caller's callback to the base event.
	 */
	public EventGetFirmMaintainItem3333(EventCallback callback) {
		super(7, callback);
	}

	/**
	 * Returns a constant relative path with its query parameters already set, so every instance
	 * requests the same resource.
	 */
	@Override
	public String getReqUrlComplete() {
		return "/auto?ac=maintenance&userid=7&autoid=4230&kilo=6000";
	}

	@Override
	protected void parse(NetResponse response) throws JSONException {
		// Any other code leaves every cache exactly as the previous successful parse left it,
		// because the resets below sit inside this branch; base parsing is not called here.
		if (response.code == 1) {
			JSONObject json = new JSONObject(response.body);
			Log.w("chj", "MaintainItemJsonData=" + response.body);

			// getJSONArray throws JSONException if result is missing or not an array, and that
			// happens before the resets, so the old cache contents survive.
			JSONArray resultArray = json.getJSONArray("result");

			// Only these twelve containers are recreated per parse. gradesByProduct,
			// professionalNames, oilGradeTwoNames, oilGradeThreeNames and the three
			// gradeListsByProduct maps are not cleared, so keys from earlier responses remain
			// unless overwritten.
			MaintainItemCache.getInstance().smallItems = new ArrayList<>();
			MaintainGradeStore.getInstance().oilGradeOne = new ArrayList<>();
			MaintainGradeStore.getInstance().filterGradeOne = new ArrayList<>();
			MaintainGradeStore.getInstance().oilGradeTwo = new ArrayList<>();
			MaintainGradeStore.getInstance().filterGradeTwo = new ArrayList<>();
			MaintainGradeStore.getInstance().oilGradeThree = new ArrayList<>();
			MaintainGradeStore.getInstance().filterGradeThree = new ArrayList<>();
			MaintainItemCache.getInstance().largeItems = new ArrayList<>();
			MaintainItemCache.getInstance().freeItems = new ArrayList<>();
			MaintainItemCache.getInstance().largeGrades = new HashMap<>();
			MaintainItemCache.getInstance().smallGrades = new HashMap<>();
			MaintainItemCache.getInstance().freeGrades = new HashMap<>();


			for (int i = 0; i < resultArray.length(); i++) {
				JSONObject itemJson = resultArray.getJSONObject(i);

				// Entries missing adapter, with an empty adapter array, or missing cycle are
				// skipped entirely. If adapter exists but is not an array, getJSONArray throws and
				// the rest of the loop is abandoned with the caches partly filled.
				if(itemJson.has("adapter") && itemJson.getJSONArray("adapter").length() >0 
						&& itemJson.has("cycle")){
					
					JSONArray adapterArray = itemJson.getJSONArray("adapter");
					// Product, number, product id, price and discount all come from the first
					// adapter only; the other adapters contribute only grade data below.
					JSONObject adapterJson = adapterArray.getJSONObject(0);
					
					JSONObject cycleJson = itemJson.getJSONObject("cycle");
					
					MaintainItem item = new MaintainItem();

					item.title = itemJson.optString("title", "默认项目");
					item.id = itemJson.optInt("id", 0);
					item.product = adapterJson.optString("product","");
					item.number = adapterJson.optInt("number", 0);
					item.productId = adapterJson.optInt("productid", 0);
					item.price = (float)adapterJson.optDouble("price", 0);
					// Charge is the one value taken from the cycle object rather than the adapter.
					item.charge = (float)cycleJson.optDouble("charge", 0);
					// Discount defaults to 1, unlike the other numeric fields, which default to 0.
					item.discount = (float)adapterJson.optDouble("discount", 1);
					item.checked = itemJson.optBoolean("checked", false);
					
					// Routes the item by exact title match. The oil and oil-filter titles land in
					// both largeItems and smallItems. The two other filter titles land only in
					// largeItems. The two inspection and cleaning titles go to freeItems. Any
					// other title is in no list but still records grades below.
					if(item.title.equals("更换机油") |
				    		item.title.equals("更换机油滤清器")|
				    		item.title.equals("更换空气滤清器") |
				    		item.title.equals("更换空调滤清器")) {
				    	MaintainItemCache.getInstance().largeItems.add(item);
				    	Logger.log(TAG, "large="+ MaintainItemCache.getInstance().largeItems);
				    	if(!item.title.equals("更换空气滤清器") &&
				    			!item.title.equals("更换空调滤清器")) {
				    		MaintainItemCache.getInstance().smallItems.add(item);
				    		Logger.log(TAG, "small="+ MaintainItemCache.getInstance().smallItems);
				    	}
				        
				    }else if(item.title.equals("安全检查") | 
				    		item.title.equals("发动机舱外部清洁")) {
				    	MaintainItemCache.getInstance().freeItems.add(item);
				    	Logger.log(TAG, "free="+ MaintainItemCache.getInstance().freeItems);
				    }
					
					// Collects every adapter of the entry, not just the first, as a GradeItem with
					// product id, product and grade.
					List<GradeItem> gradeItems = new ArrayList<GradeItem>();
					
					for (int j = 0; j < adapterArray.length(); j++) {
						JSONObject adapterJson3 = adapterArray.getJSONObject(j);
						GradeItem gradeItem = new GradeItem();
						// Missing productid or grade becomes 0 through optInt.
						gradeItem.productId = adapterJson3.optInt("productid");
						gradeItem.product = adapterJson3.optString("product","");
						gradeItem.grade = adapterJson3.optInt("grade");
						Logger.log(TAG, "grade="+gradeItem.grade);
						gradeItems.add(gradeItem);
					}
					
					// Keyed by the first adapter's product name. A later entry whose first product
					// has the same name replaces this list, and entries from previous parses
					// persist.
					MaintainGradeStore.getInstance().gradesByProduct.put(item.product, gradeItems);
					
				    
				    // For the oil title, each adapter goes into the oil list for grade 1, 2 or 3.
				    // Other grade values, including a missing grade read as 0, are dropped. These
				    // GradeItems carry product and grade only, not a product id.
				    if(item.title.equals("更换机油")){
				    	//更换机油的档次
				    	JSONArray gradeArray = itemJson.getJSONArray("adapter");

				    	for (int j = 0; j < gradeArray.length(); j++) {
				    		JSONObject gradeJson = gradeArray.getJSONObject(j);
				    		GradeItem gradeItem = new GradeItem();
				    		gradeItem.product = gradeJson.optString("product","");
				    		gradeItem.grade = gradeJson.optInt("grade");
				    		if(gradeItem.grade == 1){
				    			MaintainGradeStore.getInstance().oilGradeOne.add(gradeItem);
				    		}else if(gradeItem.grade == 2){
				    			MaintainGradeStore.getInstance().oilGradeTwo.add(gradeItem);
				    		}else if(gradeItem.grade == 3){
				    			MaintainGradeStore.getInstance().oilGradeThree.add(gradeItem);
				    		}
				    	}
				    	
				    }else if(item.title.equals("更换机油滤清器")) {
				    	// Same bucketing as the oil branch, but into the filter grade lists.
				    	JSONArray gradeArray = itemJson.getJSONArray("adapter");
				    			    	
				    	//更换机油滤清器的档次
				    	for (int j = 0; j < gradeArray.length(); j++) {
				    		JSONObject gradeJson = gradeArray.getJSONObject(j);
				    		GradeItem gradeItem = new GradeItem();
				    		gradeItem.product = gradeJson.optString("product","");
				    		gradeItem.grade = gradeJson.optInt("grade");
				    		if(gradeItem.grade == 1){
				    			MaintainGradeStore.getInstance().filterGradeOne.add(gradeItem);
				    		}else if(gradeItem.grade == 2){
				    			MaintainGradeStore.getInstance().filterGradeTwo.add(gradeItem);
				    		}else if(gradeItem.grade == 3){
				    			MaintainGradeStore.getInstance().filterGradeThree.add(gradeItem);
				    		}
				    	}
				    	
				    }
					
					//存储一档档次的专业名称
					if(!MaintainGradeStore.getInstance().oilGradeOne.isEmpty()) MaintainGradeStore.getInstance().professionalNames.put("更换机油", MaintainGradeStore.getInstance().oilGradeOne.get(0).product);
					// These lookups run on every qualifying item, not only after the loop, and
					// each one is skipped while its grade list is still empty.
					if(!MaintainGradeStore.getInstance().filterGradeOne.isEmpty()) MaintainGradeStore.getInstance().professionalNames.put("更换机油滤清器", MaintainGradeStore.getInstance().filterGradeOne.get(0).product);
					
					// Logs the whole professional-name map after each qualifying entry, so it
					// shows the running state rather than the final one.
					Logger.log(TAG, "professional="+ MaintainGradeStore.getInstance().professionalNames);
					
					//档次item存放在hashmap里面
					if(!MaintainGradeStore.getInstance().oilGradeOne.isEmpty()) MaintainGradeStore.getInstance().gradeListsByProductOne.put(MaintainGradeStore.getInstance().oilGradeOne.get(0).product, MaintainGradeStore.getInstance().oilGradeOne);
					// The map value is the grade list object itself, so later additions in this
					// loop show through it. A later parse installs new lists while this map still
					// holds the old ones under their keys. The grade-two and grade-three blocks
					// below repeat the pattern. Oil and filter names both go into oilGradeTwoNames
					// and oilGradeThreeNames, kept apart only by the title used as the key.
					if(!MaintainGradeStore.getInstance().filterGradeOne.isEmpty()) MaintainGradeStore.getInstance().gradeListsByProductOne.put(MaintainGradeStore.getInstance().filterGradeOne.get(0).product, MaintainGradeStore.getInstance().filterGradeOne);
					
					//存储二档档次的专业名称
					if(!MaintainGradeStore.getInstance().oilGradeTwo.isEmpty()) MaintainGradeStore.getInstance().oilGradeTwoNames.put("更换机油", MaintainGradeStore.getInstance().oilGradeTwo.get(0).product);
					//档次item存放在hashmap里面
					if(!MaintainGradeStore.getInstance().oilGradeTwo.isEmpty()) MaintainGradeStore.getInstance().gradeListsByProductTwo.put(MaintainGradeStore.getInstance().oilGradeTwo.get(0).product, MaintainGradeStore.getInstance().oilGradeTwo);
					
					//存储二档档次的专业名称
					if(!MaintainGradeStore.getInstance().filterGradeTwo.isEmpty()) MaintainGradeStore.getInstance().oilGradeTwoNames.put("更换机油滤清器", MaintainGradeStore.getInstance().filterGradeTwo.get(0).product);
					//档次item存放在hashmap里面
					if(!MaintainGradeStore.getInstance().filterGradeTwo.isEmpty()) MaintainGradeStore.getInstance().gradeListsByProductTwo.put(MaintainGradeStore.getInstance().filterGradeTwo.get(0).product, MaintainGradeStore.getInstance().filterGradeTwo);
					
					//存储三档档次的专业名称
					if(!MaintainGradeStore.getInstance().oilGradeThree.isEmpty()) MaintainGradeStore.getInstance().oilGradeThreeNames.put("更换机油", MaintainGradeStore.getInstance().oilGradeThree.get(0).product);
					//档次item存放在hashmap里面
					if(!MaintainGradeStore.getInstance().oilGradeThree.isEmpty()) MaintainGradeStore.getInstance().gradeListsByProductThree.put(MaintainGradeStore.getInstance().oilGradeThree.get(0).product, MaintainGradeStore.getInstance().oilGradeThree);
					
					//存储三档档次的专业名称
					if(!MaintainGradeStore.getInstance().filterGradeThree.isEmpty()) MaintainGradeStore.getInstance().oilGradeThreeNames.put("更换机油滤清器", MaintainGradeStore.getInstance().filterGradeThree.get(0).product);
					//档次item存放在hashmap里面
					if(!MaintainGradeStore.getInstance().filterGradeThree.isEmpty()) MaintainGradeStore.getInstance().gradeListsByProductThree.put(MaintainGradeStore.getInstance().filterGradeThree.get(0).product, MaintainGradeStore.getInstance().filterGradeThree);
				}
			}

		}

	}
	
}
