/*
 * Wires three views to onClick: back finishes, terms opens UserTermsActivity, and the website row
 * asks the system to view the site's address with ACTION_VIEW.
 */
package com.draranix.test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.draranix.friends.R;

/**
 * 关于页面：返回、服务条款、官网。
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.img_about_return).setOnClickListener(this);
		findViewById(R.id.rl_about_terms).setOnClickListener(this);
		findViewById(R.id.rl_about_website).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_about_return:
			finish();
			break;
		case R.id.rl_about_terms:
			startActivity(new Intent(this, UserTermsActivity.class));
			break;
		case R.id.rl_about_website:
			// Any app that handles viewing this address may take it; if none does, startActivity
			// throws ActivityNotFoundException.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.tours.example")));
			break;
		}
	}
}
