/*
 * Hosts a tab bar with one tab, tagged "categories", whose content is the AllCategoriesList
 * screen; the tests find the tab by that tag.
 */
package com.garrafen.hindistory;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class TabBarActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("categories").setIndicator("Categories")
				.setContent(new Intent(this, AllCategoriesList.class)));
	}
}
