/*
 * Lists the story titles of one category, named by the "category_name" extra, and opens the tapped
 * title in ReadStory. Titles for the two fixed categories are read from an asset file, one title
 * per line. For any other category a Volley GET fetches the titles file, and the body is passed
 * through ReadStory.fixEncoding and split on newlines. Both paths fill the titles field and then
 * call showTitles. A tap sends the category, the position and the title on to the reader.
 */
package com.garrafen.hindistory;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.utils.GetAppsDataFromServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoriesList extends ListActivity {
	private String category_name;
	private List<String> titles = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		category_name = getIntent().getStringExtra("category_name");

		// The same two fixed categories as ReadStory.showSpecificStory: their titles are in the
		// assets, the others' on the server.
		if (category_name.equalsIgnoreCase("JijaSali")
				|| category_name.equalsIgnoreCase("DevarBhabhi")) {
			readFromAsset(category_name + "/titles.txt");
		} else {
			getResponseFromServer("http://stories-host.example/services/stories/"
					+ category_name + "/titles.txt");
		}
	}

	/**
	 * Each line becomes one title. On an IOException the trace is printed and the list keeps
	 * whatever lines were read before it, which may be none.
	 */
	private void readFromAsset(String path) {
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					getAssets().open(path), "UTF-8"));
			String str = br.readLine();
			while (str != null) {
				titles.add(str);
				str = br.readLine();
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// showTitles runs even after a read failure, so the screen always gets an adapter on this
		// path.
		showTitles();
	}

	private void getResponseFromServer(String url) {
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String res) {
						// split drops trailing empty strings, so a body ending in a newline adds
						// no blank title: "a\nb\n" gives ["a", "b"].
						titles.addAll(Arrays.asList(ReadStory.fixEncoding(res).split("\n")));
						showTitles();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// No adapter is set here, so a failed request leaves an empty screen with
						// only the toast.
						Toast.makeText(StoriesList.this, "Please check your internet connection",
								Toast.LENGTH_LONG).show();
					}
				});

		// Volley delivers both callbacks on the main thread, so titles is only changed on that
		// thread.
		GetAppsDataFromServer.queue(this).add(stringRequest);
	}

	/**
	 * The adapter wraps the titles list itself, so a list position is also an index into titles.
	 */
	private void showTitles() {
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent in = new Intent(StoriesList.this, ReadStory.class);
		in.putExtra("category_name", category_name);
		in.putExtra("position", position);
		// position indexes titles, which the adapter shows in the same order.
		in.putExtra("storyName", titles.get(position));
		startActivity(in);
	}
}
