/*
 * Start screen with a button into TabBarActivity, an animated finger image that opens a promoted
 * link, and a grid of promoted apps. initComponent wires the views and creates the app-list
 * fetcher; the grid and the finger link stay inert until the static Update reaches updateApps
 * through ctx. updateApps takes a flag, the finger link and a download URL from the first app
 * entry, publishes the download URL through SaveDownloadURL for the other screens, and shuffles
 * the entries into app_list. Tapping a grid app opens its link and reports the tap with sendData.
 */
package com.garrafen.hindistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.te.appwall.utils.SendDataToServer;
import com.utils.AppsGridAdapter;
import com.utils.AppsName;
import com.utils.GetAppsDataFromServer;
import com.utils.SaveDownloadURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FirstActivity extends Activity implements View.OnClickListener 
{
	
	private Button btn_start;
	private ImageView iv_finger;
	/**
	 * A single space means no link yet: onClick ignores the finger while the value is a single
	 * space, and updateApps replaces it.
	 */
	private String first_url=" ";
	private StartAppAd startAppAd = new StartAppAd(this);
	GridView gridView;
	private List<AppsName> app_list;
	/**
	 * Only "1" (case-insensitive) lets updateApps attach the app grid.
	 */
	private String flag = "0";
	 GetAppsDataFromServer data;
	static Context ctx;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The ad SDK is initialised with the app id resource before the layout is set.
		StartAppSDK.init(this,getResources().getString(R.string.satrtapp_appid), true);
		setContentView(R.layout.first);
		ctx = this;
		initComponent();
		
	}

	/*
	 * Layout load componenets
	 */
	private void initComponent() 
	{
	
		btn_start = findViewById(R.id.btn_start);
		btn_start.setOnClickListener(this);
		
	    
	    iv_finger = findViewById(R.id.iv_finger);
	    iv_finger.setOnClickListener(this);
	    
	    iv_finger.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.anim_translate));
	    
	    
	    gridView = findViewById(R.id.appsgrid);
	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
					// position indexes app_list, so this reads the shuffled order the adapter was
					// built from.
					startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(app_list.get(position).app_url)));
					sendData(position);
					
			}
		});
	    data = new GetAppsDataFromServer(this);
	    app_list = new ArrayList<AppsName>();
	    
	}
	
	
	public static void Update(){
		((FirstActivity)ctx).updateApps();
	}
	
	
	/**
	 * Moves every entry from tempList into app_list in random order and leaves tempList empty; it
	 * appends to whatever app_list already holds rather than replacing it. For [A, B, C],
	 * nextInt(3) giving 1 moves B, then nextInt(2) over [A, C] giving 0 moves A, and C goes last,
	 * so app_list gains B, A, C.
	 */
	private void addInRandomOrder( List<AppsName> tempList) {
		while (tempList.size() > 0) {
			Random ran = new Random();
			int x = ran.nextInt(tempList.size());
			app_list.add(tempList.get(x));
			tempList.remove(x);
		}}
	
	public void updateApps(){
		  
		// flag and both URLs are read from the first entry before addInRandomOrder runs, since
		// addInRandomOrder empties the list it is given.
		flag =  data.getAppList().get(0).flag;	
		first_url =  data.getAppList().get(0).app_url;
		
		String download_url = data.getAppList().get(0).download_url ;
		
		// Stored before the grid is built. AllCategoriesList shows its categories only when this
		// value is not "0", and ReadStory puts it at the head of the story text it sends.
		SaveDownloadURL.getInstance().seturl(download_url);
		
		addInRandomOrder(data.getAppList());
		
		AppsGridAdapter adapter = new AppsGridAdapter(this,app_list);
		 if(flag.equalsIgnoreCase("1")){
		  gridView.setAdapter(adapter);
		 }
	
	}
	@SuppressWarnings("unused")
	private void showUCUnionAd()
	{
	}
	


/**
 * Reports a grid tap as three fields: this app's package name, the fixed type "Grid" and the
 * tapped app's name from app_list.
 */
private void sendData(int position) {
	Map<String, String> values = new HashMap<String, String>();
	
	String packageName = getPackageName();
	values.put("packageName", packageName);

	String appTypeName = "Grid";
	values.put("appTypeName", appTypeName);

	String appName = app_list.get(position).app_name;
	values.put("appName", appName);
	
	
	
	 SendDataToServer.send(this, values);

	
	
}
	
	
	
	
	@Override
	public void onClick(View v) 
	{
		
		switch (v.getId()) {
		case R.id.btn_start:
			Intent intent = new Intent(FirstActivity.this,TabBarActivity.class);
			startActivity(intent);
			break;
		
		case R.id.iv_finger:
			if(!first_url.equalsIgnoreCase(" "))
				startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(first_url)));
			
			break;
		
		
		}
	}
	 // Alert Box For Yes And No Button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		
		  // Back shows the quit dialog and is not passed on, so only its "Yes" finishes.
		  if ((keyCode == KeyEvent.KEYCODE_BACK)) 
		  {	
			startAppAd.onBackPressed();
			quitDialog();
			return true;
		  }
		  return super.onKeyDown(keyCode, event);
	}


	private void quitDialog() 
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Are you sure???");
		alertDialogBuilder
			.setMessage("You really want to quit this application")
			.setCancelable(true)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int id) 
				{

					dialog.dismiss();
					if(!app_list.isEmpty()){
						app_list.clear();
					}
					
					finish();
				}
			  })
				.setNegativeButton("No",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) 
					{
						dialog.dismiss();
						
					}
				});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
		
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
