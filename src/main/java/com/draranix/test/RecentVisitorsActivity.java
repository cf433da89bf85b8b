/*
 * Hosts two fragments declared in the recent_visitors layout, one for people the user visited and
 * one for people who visited the user. It switches between them with hide/show transactions
 * triggered by two tab views. The first tab is shown at start.
 */
package com.draranix.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;


/**
 * 这个界面包括一个Activity和两个Fragment。
 */
public class RecentVisitorsActivity extends FragmentActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView myVisitTab;
	private TextView visitMyTab;
	private Fragment myVisitFragment;
	private Fragment visitMyFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recent_visitors);
		// Fragments are looked up and the first tab is shown before the listeners are bound.
		initFragments();
		initViews();
	}

	//"我访问过的人","谁访问过我"
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.access_back);
		myVisitTab = (TextView) findViewById(R.id.my_visit);
		visitMyTab = (TextView) findViewById(R.id.visit_my);

		backButton.setOnClickListener(this);
		myVisitTab.setOnClickListener(this);
		visitMyTab.setOnClickListener(this);
	}

	//切换两个标签。
	private void switchTab(int index) {
		// Hides both fragments and then shows the chosen one. An index other than 0 or 1 leaves
		// both hidden.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.hide(myVisitFragment);
		transaction.hide(visitMyFragment);
		switch (index) {
		case 0:
			transaction.show(myVisitFragment);
			break;
		case 1:
			transaction.show(visitMyFragment);
			break;
		default:
			break;
		}
		transaction.commit();
	}

	//取得布局中的两个Fragment。
	private void initFragments() {
		// Both ids must exist in the layout, because switchTab hides both fragments on every call.
		myVisitFragment = getSupportFragmentManager().findFragmentById(R.id.fm_my_recentvisitors);
		visitMyFragment = getSupportFragmentManager().findFragmentById(R.id.fm_recentvisitors_my);
		switchTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.access_back:
			finish();
			break;
		case R.id.my_visit:
			// Swaps each tab's background between two drawables so the two tabs always show
			// different states.
			myVisitTab.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_selector_night);
			visitMyTab.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_in_disabled);
			switchTab(0);
			break;
		case R.id.visit_my:
			myVisitTab.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_selector);
			visitMyTab.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_in_disabled_night);
			switchTab(1);
			break;
		default:
			break;
		}

	}
}
