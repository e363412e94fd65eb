/*
 * Shows a grid of story categories plus two fixed category buttons, and opens StoriesList with the
 * chosen name in the "category_name" extra. onCreate wires the views, stores the activity in the
 * static ctx and creates the category fetcher. The grid stays empty until something calls the
 * static Update, which reaches updateCategories through ctx. Every navigation from the grid or the
 * buttons also shows an ad and then calls loadAd.
 */
package com.garrafen.hindistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.utils.CategoryGridAdapter;
import com.utils.CategoryName;
import com.utils.GetCategoryDataFromServer;
import com.utils.SaveDownloadURL;

import java.util.List;

public class AllCategoriesList extends Activity implements View.OnClickListener {
	private TextView first_cat, second_cat;
	private GridView gridView_category;
	private List<CategoryName> category_list;
	 GetCategoryDataFromServer data;
	/**
	 * Set in onCreate; Update casts it back to this class, so Update must not run before onCreate.
	 */
	static Context ctx;
   private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_cotegoties);
		ctx = this;
		
		first_cat = findViewById(R.id.first_cat);
		first_cat.setOnClickListener(this);
		second_cat = findViewById(R.id.second_cat);
		second_cat.setOnClickListener(this);
		
		gridView_category = findViewById(R.id.cotegory_grid);
		gridView_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent in = new Intent(AllCategoriesList.this,StoriesList.class);
				// position indexes category_list, which is assigned only in updateCategories; the grid
				// has items only after updateCategories has set the adapter.
				in.putExtra("category_name", category_list.get(position).category_name);
				startActivity(in);
				
				startAppAd.showAd();
			    startAppAd.loadAd();
			
			}
		});
		data = new GetCategoryDataFromServer(this);

	}
	
	
	public static void Update(){
		((AllCategoriesList)ctx).updateCategories();
	}
	/**
	 * Stores the fetcher's current list in category_list for the click handler. The adapter is
	 * attached only when the saved download URL is anything other than "0" (case-insensitive);
	 * FirstActivity.updateApps sets that URL from its first app entry.
	 */
	public void updateCategories(){
		
		category_list = data.getCategoryList();

		CategoryGridAdapter adapter = new CategoryGridAdapter(
				AllCategoriesList.this, category_list);
		if(!SaveDownloadURL.getInstance().geturl().equalsIgnoreCase("0")){
			gridView_category.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.first_cat:
			Intent in = new Intent(AllCategoriesList.this,StoriesList.class);
			// These two fixed names are the ones ReadStory loads from bundled assets instead of
			// the server.
			in.putExtra("category_name", "JijaSali");
			startActivity(in);
			break;
		case R.id.second_cat:
			Intent in2 = new Intent(AllCategoriesList.this,StoriesList.class);
			in2.putExtra("category_name", "DevarBhabhi");
			startActivity(in2);
			
			break;	

		}
		startAppAd.showAd();
	    startAppAd.loadAd();
	}
	
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
	    super.onBackPressed();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	
	}

}
