/*
 * Displays one story in a Hindi font, taking the category name, story number and title from the
 * launching intent. Stories of the two built-in categories come from bundled asset files; all
 * others come from a GET request whose body is re-decoded by fixEncoding. Either path ends in
 * showStory, while a failed request only shows a toast. The buttons open the app's store page,
 * send the saved download URL plus the shown story text through a messaging link, or share a store
 * link through the system chooser.
 */
package com.garrafen.hindistory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.utils.GetAppsDataFromServer;
import com.utils.SaveDownloadURL;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ReadStory extends Activity implements View.OnClickListener {
	private TextView textView;
	private Typeface tf;
	private ImageView iv_rate, iv_whatsapp, iv_share;

	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.readstory);
		String category_name = getIntent().getStringExtra("category_name");
		// Read with getInt, so a missing "position" extra gives 0.
		int story_no = getIntent().getExtras().getInt("position");
		String storyName = getIntent().getExtras().getString("storyName");

		tf = Typeface.createFromAsset(getAssets(), "DroidHindi.ttf");

		TextView tv = findViewById(R.id.tv);
		tv.setTypeface(tf);
		tv.setText(storyName);

		iv_rate = findViewById(R.id.iv_rate);
		iv_rate.setOnClickListener(this);

		iv_share = findViewById(R.id.iv_share);
		iv_share.setOnClickListener(this);

		iv_whatsapp = findViewById(R.id.iv_whatsapp);
		iv_whatsapp.setOnClickListener(this);

		showSpecificStory(category_name, story_no);

	}

	/*
	 * Get stories from assets for the built-in categories, otherwise from server
	 */
	private void showSpecificStory(String category_name, int no) {
		// Both branches build the same "<category>/s<no>.txt" tail. For category "JijaSali" and
		// number 3 this is the asset "JijaSali/s3.txt"; other categories put that tail on the
		// server URL.
		if (category_name.equalsIgnoreCase("JijaSali")) {
			readFromAsset(category_name, no);

		} else if (category_name.equalsIgnoreCase("DevarBhabhi")) {
			readFromAsset(category_name, no);
		}

		else {
			String STORIES_NAME_URL = "http://stories-host.example/services/stories/"
					+ category_name + "/s" + Integer.toString(no) + ".txt";

			getResponseFromServer(STORIES_NAME_URL);
		}

	}

	/**
	 * If opening or reading fails, the stack trace is printed and the lines read so far, possibly
	 * none, are still shown.
	 */
	private void readFromAsset(String categoryName, int no) {

		String story = "";
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					this.getAssets().open(
							categoryName + "/s" + Integer.toString(no) + ".txt"),
					"UTF-8"));

			String str = br.readLine();

			while (str != null) {
				// Each line keeps its line break, so the file's paragraphs stay apart.
				story += str + "\n";
				str = br.readLine();
			}

			br.close();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		showStory(story);

	}

	private void getResponseFromServer(String url) 
	{

		// Reuses the request queue from GetAppsDataFromServer. Volley runs its listeners on the
		// main thread, so showStory can touch views directly.
		RequestQueue queue = GetAppsDataFromServer.queue(this);

		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String res) {
						String story = fixEncoding(res);
						showStory(story);

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						showMessage();

					}
				});

		queue.add(stringRequest);
	}

	protected void showMessage() {
		Toast.makeText(this, "Please check your internet connection",
				Toast.LENGTH_LONG).show();
	}

	/*
	 * Re-decodes a response that was read as ISO-8859-1 into UTF-8
	 */
	public static String fixEncoding(String response) 
	{
		// getBytes with ISO-8859-1 turns each char up to U+00FF back into its single byte, and
		// those bytes are then read as UTF-8. For example, the chars U+00C3 U+00A9 become bytes C3
		// A9, which decode to "é". Java always supports both charsets, so the null fallback is not
		// reached in practice.
		String u = null;
		try 
		{
			byte[] bytes = response.getBytes("ISO-8859-1");
			u = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return u;

	}

	protected void showStory(String story) 
	{
		textView = findViewById(R.id.tv1);
		textView.setTypeface(tf);
		textView.setText(story);
		// setTextSize with one float uses scaled pixels, so 23f follows the user's font scale.
		textView.setTextSize(23f);

	}

	@Override
	public void onClick(final View v) 
	{

		switch (v.getId()) 
		{

		case R.id.iv_rate:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ getPackageName())));
			break;
		case R.id.iv_whatsapp: {
			String download_url = SaveDownloadURL.getInstance().geturl();

			// the story view is only set once a story has been shown
			String storyText = textView != null ? textView.getText().toString() : "";

			// The download URL and the story text are joined directly into the link, separated by
			// a newline.
			Uri uriUrl = Uri.parse("whatsapp://send?text="
					+ download_url + "\n" + storyText);

			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
			startActivity(launchBrowser);
		}

			break;
		case R.id.iv_share: {
			String ShareContent = "\n"
					+ "Check out '"
					+ getResources().getString(R.string.app_name)
					+ "' at "
					+ "\n"
					+ "https://play.google.com/store/apps/details?id="
					+ getPackageName();

			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			share.putExtra(Intent.EXTRA_SUBJECT,
					getResources().getString(R.string.app_name));
			share.putExtra(Intent.EXTRA_TEXT, ShareContent);

			// Wrapping the intent in a chooser lets the user pick the target app each time.
			startActivity(Intent.createChooser(share, "Share Via"));

		}
			break;
		}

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
