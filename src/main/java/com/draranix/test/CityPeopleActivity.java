package com.draranix.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.baidu.navisdk.R;

/**
 * Shows only a layout from com.baidu.navisdk.R and an options menu; it has no other behaviour.
 */
public class CityPeopleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_rg_hud_dialog);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(com.draranix.friends.R.menu.city_people, menu);
		return true;
	}

}
