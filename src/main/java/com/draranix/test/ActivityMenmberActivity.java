/*
 * Lists the members signed up for one event and opens a profile screen for a tapped member.
 * onCreate reads event_id from the intent, loads the stored user info, shows a loading dialog and
 * starts a RefreshMemberTask on a new thread. The static triggers let other classes start the
 * member request and post a list redraw to the main-thread handler. members is public, and
 * onItemClick reads it by position, so it must match the list's rows.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.navisdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumBackKeyListener;
import unnamed.AppConfig;
import unnamed.CloseClickListener;
import unnamed.EventSignup;
import unnamed.MemberListAdapter;
import unnamed.MemberListCallback;
import unnamed.PlaceJsonParser;
import unnamed.RefreshMemberTask;
import unnamed.ShowMemberListTask;
import unnamed.UserDao;
import unnamed.UserInfo2;

public class ActivityMenmberActivity extends Activity implements OnItemClickListener {
	UserDao session = null;
	public MemberListAdapter memberAdapter;
	private UserInfo2 serverConfig = null;
	public PlaceJsonParser memberStore = null;
	Intent intent;
	String eventId = null;
	/**
	 * Starts as an empty list, never null; onItemClick casts its entries to EventSignup.
	 */
	public List members = new ArrayList();
	ImageView backButton;
	public ListView memberList;
	private TextView showText;
	private Handler handler = new Handler();
	private ProgressDialog loadingDialog = null;
	private DialogInterface.OnKeyListener keyListener;

	/**
	 * With no stored user info there are no credentials, so it only dismisses the dialog;
	 * otherwise it requests the member endpoint for eventId through MemberListCallback. A null
	 * eventId becomes the text "null" in the URL.
	 */
	private void loadMembers() {
		if (serverConfig == null) {
			loadingDialog.dismiss();
		} else {
			String url = AppConfig.apiBaseUrl + "/User/eventMember/event_id/" + eventId;
			MemberListCallback callback = new MemberListCallback(this, serverConfig.getAuthKey(),
					serverConfig.getAuthSecret());
			callback.execute(new String[] { url });
		}
	}

	/**
	 * The redraw runs later on the UI thread, so a background caller can ask for it.
	 */
	private void refreshList() {
		handler.post(new ShowMemberListTask(ActivityMenmberActivity.this));
	}

	public static void triggerLoadMembers(ActivityMenmberActivity activity) {
		activity.loadMembers();
	}

	public static void triggerRefreshList(ActivityMenmberActivity activity) {
		activity.refreshList();
	}

	public static ProgressDialog getLoadingDialog(ActivityMenmberActivity activity) {
		return activity.loadingDialog;
	}

	public static TextView getShowText(ActivityMenmberActivity activity) {
		return activity.showText;
	}

	/**
	 * Finishes only while the loading dialog is showing and the activity isn't already finishing;
	 * after loading it does nothing.
	 */
	public void dismissLoadingAndFinish() {
		if (isFinishing() == false && loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// During loading, back dismisses the dialog and closes the screen.
		if ((loadingDialog != null) && loadingDialog.isShowing()) {
			dismissLoadingAndFinish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_dialog);
		intent = getIntent();
		this.eventId = intent.getStringExtra("event_id");
		session = new UserDao(ActivityMenmberActivity.this);
		serverConfig = session.getUserInfo();
		memberStore = new PlaceJsonParser();
		showText = (TextView) findViewById(com.draranix.friends.R.id.activity_show);
		backButton = (ImageView) findViewById(com.draranix.friends.R.id.activity_menmber_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		memberList = (ListView) findViewById(com.draranix.friends.R.id.activity_menmber_lv);
		memberList.setOnItemClickListener(this);
		// The dialog is created before the loader thread starts, so getLoadingDialog returns it
		// from then on.
		loadingDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		// While the dialog shows, key presses reach this listener instead of onBackPressed.
		this.keyListener = new AlbumBackKeyListener(this);
		loadingDialog.setOnKeyListener(this.keyListener);
		loadingDialog.setContentView(com.draranix.friends.R.layout.progress_dialog);
		new Thread(new RefreshMemberTask(this)).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, DataActivity.class);
		if (serverConfig.getUserId().equals(((EventSignup) members.get(position)).getUserId())) {
			intent.putExtra("who", "me");
		} else {
			intent.putExtra("who", "other");
			intent.putExtra("user_other_id", ((EventSignup) members.get(position)).getUserId());
		}
		startActivity(intent);
	}

}
