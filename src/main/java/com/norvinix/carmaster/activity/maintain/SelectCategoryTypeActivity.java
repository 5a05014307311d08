/*
 * Screen for picking maintenance categories: fifteen LinearLayouts act as toggles, all sharing one
 * click listener. The IDs passed in the "data" intent extra are replayed as clicks so they start
 * selected, and updateSelection enforces the selection rules. onCreate must bind the views before
 * replaying the IDs, because the layout fields are null until then.
 */
package com.norvinix.carmaster.activity.maintain;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectCategoryTypeActivity extends BaseActivity {

	List  selectedCategories;	//已经选中的类型
	
	
	LinearLayout smallMaintainLayout;
	LinearLayout bigMaintainLayout;
	LinearLayout tyreLayout;
	LinearLayout batteryLayout;
	LinearLayout sparkPlugLayout;
	LinearLayout waterBoxLayout;
	LinearLayout gearBoxLayout;
	LinearLayout brakeLayout;
	LinearLayout fuelLayout;
	LinearLayout wiperLayout;
	LinearLayout allCarCheckLayout;
	LinearLayout engineCleaningLayout;
	LinearLayout odorEliminationLayout;
	LinearLayout antifreezeLayout;
	LinearLayout wiperFluidLayout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_type);
		// Default empty list, used when the intent carries no "data" extra.
		selectedCategories = new ArrayList(20);
		readIntentData();
		bindViews();
		// Must run after bindViews; before it the layout fields are still null.
		clickSelectedCategories();
	}
	
	private void clickSelectedCategories(){
		// Iterates over a copy, so the loop is unaffected if click handling changes
		// selectedCategories.
		List l = new ArrayList();
		l.addAll(selectedCategories);
		Iterator  it =  l.iterator();
		while ( it.hasNext()){
			Integer categoryID = (Integer) it.next();
			int categoryType = categoryID.intValue();
		
			// IDs with no case, such as 55 to 57, are skipped; a repeated ID clicks the same
			// layout again.
			switch(categoryType){
			case 45:
				// performClick runs the shared listener exactly as a user tap would, so
				// pre-selection follows the same rules.
				smallMaintainLayout.performClick();
				
				break;
			case 46:	
				bigMaintainLayout.performClick();
			
				break;
			case 47:	
				tyreLayout.performClick();
				
				break;
			case 48:	
				batteryLayout.performClick();
				
				break;
			case 49:
				sparkPlugLayout.performClick();
				
				break;
			case 50:
				waterBoxLayout.performClick();
				
				break;
			case 51:
				gearBoxLayout.performClick();
				
				break;
			case 52:
				brakeLayout.performClick();
				
				break;
			case 53:
				fuelLayout.performClick();
				
				break;
			case 54:
				wiperLayout.performClick();
				
				break;
			case 58:
				allCarCheckLayout.performClick();
				
				break;
			case 59:
				engineCleaningLayout.performClick();
				
				break;
			case 60:
				odorEliminationLayout.performClick();
				
				break;
			case 61:
				antifreezeLayout.performClick();
				
				break;
			case 62:
				wiperFluidLayout.performClick();
			}
		}
		
	}
	
	private void readIntentData(){
		Bundle b = getIntent().getExtras();
		
		if(b != null){
			
			if(b.containsKey("data")){
				// Replaces the default list with the caller's selection.
				selectedCategories = b.getIntegerArrayList("data");

				
			}
		}
	
	}
	private void bindViews(){
		View backView = findViewById(R.id.iv_back);
		backView.setOnClickListener( new BackClickListener(this) );
		View ensureView = findViewById(R.id.tvEnsure);
		ensureView.setOnClickListener( new EnsureClickListener(this));
		
		smallMaintainLayout = (LinearLayout) findViewById(R.id.llSmallMaintain); 
		bigMaintainLayout = (LinearLayout) findViewById(R.id.llBigMaintain);
		tyreLayout = (LinearLayout) findViewById(R.id.llTyre);
		batteryLayout = (LinearLayout) findViewById(R.id.llBattery);
		sparkPlugLayout = (LinearLayout) findViewById(R.id.llSparkPlug);
		waterBoxLayout = (LinearLayout) findViewById(R.id.llWaterBox);
		gearBoxLayout = (LinearLayout) findViewById(R.id.llGearBox);
		brakeLayout = (LinearLayout) findViewById(R.id.llBrake);
		fuelLayout = (LinearLayout) findViewById(R.id.llFuel);
		wiperLayout = (LinearLayout) findViewById(R.id.llWiper);
		allCarCheckLayout = (LinearLayout) findViewById(R.id.llAllCarCheck);
		engineCleaningLayout = (LinearLayout) findViewById(R.id.llEngineExternalCleaning);
		odorEliminationLayout = (LinearLayout) findViewById(R.id.llVehicleOdorElimination);
		antifreezeLayout = (LinearLayout) findViewById(R.id.llAntifreeze);
		wiperFluidLayout = (LinearLayout) findViewById(R.id.llWiperFluid);
		
		smallMaintainLayout.setOnClickListener(categoryClickListener);
		bigMaintainLayout.setOnClickListener(categoryClickListener);
		tyreLayout.setOnClickListener(categoryClickListener);
		batteryLayout.setOnClickListener(categoryClickListener);
		sparkPlugLayout.setOnClickListener(categoryClickListener);
		waterBoxLayout.setOnClickListener(categoryClickListener);
		gearBoxLayout.setOnClickListener(categoryClickListener);
		brakeLayout.setOnClickListener(categoryClickListener);
		fuelLayout.setOnClickListener(categoryClickListener);
		wiperLayout.setOnClickListener(categoryClickListener);
		allCarCheckLayout.setOnClickListener(categoryClickListener);
		engineCleaningLayout.setOnClickListener(categoryClickListener);
		odorEliminationLayout.setOnClickListener(categoryClickListener);
		antifreezeLayout.setOnClickListener(categoryClickListener);
		wiperFluidLayout.setOnClickListener(categoryClickListener);
		
	}
	/**
	 * Initialized when the object is constructed, before onCreate, so it already exists when
	 * bindViews attaches it to all fifteen layouts.
	 */
	private View.OnClickListener categoryClickListener = new CategoryClickListener(this);
	
	// toggles a category; at least one category always stays selected
	final  void updateSelection(LinearLayout selectedLayout, LinearLayout parentLayout){
		// Selecting a layout also deselects parentLayout when one is given; tapping a layout that
		// is already selected simply deselects it.
		if(!selectedLayout.isSelected()){
			selectedLayout.setSelected(true);
			if(parentLayout != null){
				if(parentLayout.isSelected()){
					parentLayout.setSelected(false);
				}
			}
		}else{
			selectedLayout.setSelected(false);
		}
		
		// Each li flag is true when that layout is not selected.
		boolean li0 = ! smallMaintainLayout.isSelected();
		boolean li1 = ! bigMaintainLayout.isSelected();
		boolean li2 = ! tyreLayout.isSelected();
		boolean li3 =  ! batteryLayout.isSelected();
		boolean li4 = ! sparkPlugLayout.isSelected();
		boolean li5 = ! waterBoxLayout.isSelected();
		boolean li6 = ! gearBoxLayout.isSelected();
		boolean li7 = ! brakeLayout.isSelected();
		boolean li8 = ! fuelLayout.isSelected();
		boolean li9 = ! wiperLayout.isSelected();

		// l1 is true only when all thirteen layouts from small maintain to odor elimination are
		// unselected; l2 adds the last two layouts, so l3 holds only when none of the fifteen is
		// selected.
		boolean l0 =( !allCarCheckLayout.isSelected() ) & ( !engineCleaningLayout.isSelected() ) &( !odorEliminationLayout.isSelected()); 
		boolean l1 =( li0 & li1 & li2 & li3 & li4 & li5 & li6 & li7 & 
				li8 & li9 ) & l0 ;
		
		boolean l2 = ( !antifreezeLayout.isSelected() )  & (!wiperFluidLayout.isSelected() );
		boolean l3 = l1 & l2;
		
		// Example: only the tyre layout is selected and the user taps it; it is deselected, every
		// flag becomes true, l3 is true, and the tyre layout is selected again.
		if(l3){
			selectedLayout.setSelected(true);
		}
		
		 
		
	}
	
}
