/*
 * Lets the user pick tags from a grid and sends the chosen set on to ModifydataActivity. onCreate
 * reads the stored user, wires the views, shows a loading dialog and starts LoadTagConfigTask on a
 * new thread. Helper classes reach this activity's private state through the static accessors,
 * such as refreshTags, setSelectedTags and getLoadingDialog. Both buttons stay inert until
 * setSelectedTags has stored a list.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.view.MyGridView;

import java.io.Serializable;
import java.util.List;

import unnamed.UserDao;
import unnamed.AppConfig;
import unnamed.LoadTagConfigTask;
import unnamed.TagBackKeyListener;
import unnamed.TagCloseClickListener;
import unnamed.TagListAdapter;
import unnamed.TagListLoader;
import unnamed.TagRequestCallback;
import unnamed.UserInfo2;

public class BiaoQianActivity extends Activity implements View.OnClickListener {
	AppConfig config = new AppConfig();
	/**
	 * Stays null until setSelectedTags stores a list, and onClick ignores every tap while it is
	 * null.
	 */
	private List selectedTags = null;
	/**
	 * Taken from the adapter's checked tags at confirm time and passed on under the "biaoqians"
	 * extra.
	 */
	private List chosenTags = null;
	private Handler handler = new Handler();
	/**
	 * onClick dereferences this as soon as selectedTags is non-null, so it must be assigned by
	 * then.
	 */
	public TagListAdapter tagAdapter;

	private ProgressDialog loadingDialog = null;
	private UserDao helper = null;
	private UserInfo2 session = null;

	private TextView checkView = null;
	private ImageView confirmView = null;
	private ImageView returnView = null;
	private MyGridView tagGrid = null;
	/**
	 * Built at field initialization with this activity, then attached to the loading dialog in
	 * onCreate.
	 */
	private DialogInterface.OnKeyListener keyListener = new TagBackKeyListener(
			this);

	public static void refreshTags(BiaoQianActivity activity) {
		activity.scheduleRefresh();
	}

	public static void setSelectedTags(BiaoQianActivity activity, List tags) {
		activity.selectedTags = tags;
	}

	public static ProgressDialog getLoadingDialog(BiaoQianActivity activity) {
		return activity.loadingDialog;
	}

	private void initViews() {
		checkView = (TextView) findViewById(R.id.biaoqian_check);
		checkView.setOnClickListener(this);
		confirmView = (ImageView) findViewById(R.id.img_biaoqian_queding);
		confirmView.setOnClickListener(this);
		returnView = (ImageView) findViewById(R.id.img_biaoqian_return);
		returnView.setOnClickListener(new TagCloseClickListener(this));
		tagGrid = (MyGridView) findViewById(R.id.grid_biaoqian);
	}

	public static List getSelectedTags(BiaoQianActivity activity) {
		return activity.selectedTags;
	}

	/**
	 * The handler was created during construction on the main thread, so the posted TagListLoader
	 * runs there too.
	 */
	private void scheduleRefresh() {
		handler.post(new TagListLoader(this));
	}

	public static TextView getCheckView(BiaoQianActivity activity) {
		return activity.checkView;
	}

	public static MyGridView getTagGrid(BiaoQianActivity activity) {
		return activity.tagGrid;
	}

	/**
	 * Closing the dialog also finishes the activity. When the activity is already finishing or the
	 * dialog is not showing, nothing happens.
	 */
	public void dismissLoading() {
		if (!isFinishing() && loadingDialog != null
				&& loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			finish();
		}
	}

	/**
	 * Returns with no effect when either the URL or the stored user is null. Otherwise it runs
	 * TagRequestCallback with the user's name and password.
	 */
	public void submitTags(String apiUrl) {
		if (apiUrl == null || session == null) {
			return;
		}

		String username = session.getUsername();
		String password = session.getPassword();

		new TagRequestCallback(this, username, password).execute(apiUrl);
	}

	@Override
	public void onBackPressed() {
		// While the loading dialog is visible, back closes both the dialog and the activity
		// through dismissLoading, instead of only going back.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			dismissLoading();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		if (selectedTags == null) {
			return;
		} else {
			switch (v.getId()) {
			case R.id.biaoqian_check: {
				checkView.setVisibility(View.GONE);
				confirmView.setVisibility(View.VISIBLE);
				tagAdapter.notifyDataSetChanged();
				break;
			}
			// The confirm tap collects the checked tags and swaps the buttons back. It leaves the
			// screen only when at least one tag was checked.
			case R.id.img_biaoqian_queding: {
				chosenTags = tagAdapter.getCheckedTags();
				checkView.setVisibility(View.VISIBLE);
				confirmView.setVisibility(View.GONE);
				tagAdapter.notifyDataSetChanged();
				if (chosenTags != null && !chosenTags.isEmpty()) {
					Intent intent = new Intent(BiaoQianActivity.this,
							ModifydataActivity.class);
					Bundle bundle = new Bundle();
					// The cast requires the adapter's list to be Serializable; any other list type
					// throws ClassCastException here.
					bundle.putSerializable("biaoqians",
							(Serializable) chosenTags);
					intent.putExtras(bundle);
					startActivity(intent);
					// Finishing here means back from ModifydataActivity does not return to this
					// picker.
					finish();
				}
				break;
			}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.biaoqian);
		helper = new UserDao(this);
		session = helper.getUserInfo();
		initViews();
		loadingDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		loadingDialog.setOnKeyListener(keyListener);
		loadingDialog.setContentView(R.layout.progress_dialog);

		// The dialog is already showing before this thread starts loading the tag data.
		new Thread(new LoadTagConfigTask(this)).start();

	}
}
