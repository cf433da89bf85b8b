/*
 * Lets a user view and edit guide settings (language, accommodation, transport, breakfast and
 * guide content) and submit a guide application. onCreate binds views and, when a user is stored,
 * shows a loading dialog and starts a GuideCountRunnable on a new thread. The option lists and the
 * status string are set from outside through static setters. Rows and the apply text respond only
 * when status is "0", and nothing responds while status is null. Each choice dialog passes its
 * selection to a separate listener class. Applying reads the field texts back, builds the
 * application address and sends it through submitAccommodation.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.GuideBackClickListener;
import unnamed.GuideChoiceListener;
import unnamed.GuideCountRunnable;
import unnamed.GuideInfoTask;
import unnamed.GuideKeyListener;
import unnamed.GuideMultiChoiceListener;
import unnamed.GuideOptionsTask;
import unnamed.GuideSelectionConfirmListener;
import unnamed.GuideSubmitTask;
import unnamed.UserDao;
import unnamed.UserInfo2;

public class MyGuideActivity extends Activity implements View.OnClickListener {
	private ImageView myGuideButton;
	private TextView applyTextView;
	private RelativeLayout guideContentLayout;
	private TextView guideContentTexView;
	private RelativeLayout tranportLayout;
	private TextView tranportTextView;
	private RelativeLayout breakfastLayout;
	private TextView breakfastTextView;
	/**
	 * Address for the guide configuration, exposed through getConfigUrl.
	 */
	private String configUrl = AppConfig.apiBaseUrl + "/User/getGuideConfig";
	/**
	 * Ends with "/uid/", and this class appends no uid to it.
	 */
	private String applyUrl = AppConfig.apiBaseUrl + "/Travel/applyGuideBefore/uid/";
	private List<String> languageList = null;
	private List<String> accommodationList = null;
	private List<String> transportList = null;
	private List<String> guideContentList = null;
	/**
	 * The only option list filled in this class; the instance initializer adds the two breakfast
	 * choices.
	 */
	private List<String> breakfastList = new ArrayList<String>();
	private RelativeLayout accommodationLayout;
	private TextView accommodationTextView;
	private RelativeLayout languageLayout;
	private TextView languageTextView;
	private String status = null;
	/**
	 * Breakfast flag sent when applying. The text "是" sets 1 and "否" sets 0; any other text leaves
	 * the value unchanged, and it starts at 1.
	 */
	int breakfast = 1;
	/**
	 * Created while the activity is constructed, before onCreate, with this activity as its
	 * argument.
	 */
	private UserDao sessionManager = new UserDao(this);
	public UserInfo2 user = null;
	private ProgressDialog progressDialog = null;
	/**
	 * Public, and cleared each time the language dialog opens.
	 */
	public ArrayList<String> selectedLanguages = new ArrayList<String>();
	AlertDialog.Builder dialog;

	{
		// Runs in the instance initializer, before any constructor body, so the breakfast choices
		// exist before any dialog can open.
		breakfastList.add("是");
		breakfastList.add("否");
	}
	
	public static TextView getApplyButton(MyGuideActivity a){
		return a.applyTextView;
	}
	public static String getConfigUrl(MyGuideActivity a){
		return a.configUrl;
	}
	public static String getApplyUrl(MyGuideActivity a){
		return a.applyUrl;
	}
	public static void setLanguageList(MyGuideActivity a, List<String> l){
		a.languageList = l;
	}
	public static void setAccommodationList(MyGuideActivity a, List<String> l){
		a.accommodationList = l;
	}
	public static void setTransportList(MyGuideActivity a, List<String> l){
		a.transportList = l;
	}
	public static void setGuideContentList(MyGuideActivity a, List<String> l){
		a.guideContentList = l;
	}
	public static void setStatus(MyGuideActivity a, String s){
		a.status = s;
	}
	public static String getStatus(MyGuideActivity a){
		return a.status;
	}
	public static ProgressDialog getProgressDialog(MyGuideActivity a){
		return a.progressDialog;
	}
	public static List<String> getLanguageList(MyGuideActivity a){
		return a.languageList;
	}
	public static List<String> getAccommodationList(MyGuideActivity a){
		return a.accommodationList;
	}
	public static List<String> getTransportList(MyGuideActivity a){
		return a.transportList;
	}
	public static List<String> getGuideContentList(MyGuideActivity a){
		return a.guideContentList;
	}
	public static TextView getLanguageText(MyGuideActivity a){
		return a.languageTextView;
	}
	public static TextView getAccommodationText(MyGuideActivity a){
		return a.accommodationTextView;
	}
	public static TextView getTransportText(MyGuideActivity a){
		return a.tranportTextView;
	}
	public static TextView getContentText(MyGuideActivity a){
		return a.guideContentTexView;
	}
	public static TextView getBreakfastText(MyGuideActivity a){
		return a.breakfastTextView;
	}
	
	@Override
	public void onBackPressed() {
		// While loading, back leaves the screen through closeLoading instead of using the default
		// handling.
		if (null != progressDialog && progressDialog.isShowing()) {
			closeLoading();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Acts only when the activity is not already finishing and the dialog is showing: it dismisses
	 * the dialog and then finishes the activity.
	 */
	public void closeLoading() {
		if (!isFinishing()) {
			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.dismiss();
				finish();
			}
		}
	}
	
	/**
	 * Each submit method does nothing when the address or the stored user is null. Otherwise it
	 * runs its own task type with the user's auth name and key; here that task is GuideInfoTask.
	 */
	public void submitLanguage(String url){
		if (null != url) {
			if (null != user) {
				GuideInfoTask task = new GuideInfoTask(MyGuideActivity.this,user.getAuthName(),user.getAuthKey());
				task.execute(url);
			}
		}
	}
	/**
	 * The apply button calls this with the full application address, and it runs a
	 * GuideSubmitTask.
	 */
	public void submitAccommodation(String url){
		if (null != url) {
			if (null != user) {
				GuideSubmitTask task = new GuideSubmitTask(this,user.getAuthName(),user.getAuthKey());
				task.execute(url);
			}
		}
	}
	/**
	 * Runs a GuideOptionsTask on the given address.
	 */
	public void submitTransport(String url){
		if (null != url) {
			if (null != user) {
				GuideOptionsTask task = new GuideOptionsTask(this,user.getAuthName(),user.getAuthKey());
				task.execute(url);
			}
		}
	}

	private void showLanguageDialog(List<String> languageList) {
		// Copies the list into an array with every entry unchecked. selectedLanguages is cleared
		// so each opening starts empty. The multi-choice listener receives the same items array,
		// and the confirm button goes to GuideSelectionConfirmListener.
		final String items[] = new String[languageList.size()];
		for (int i = 0; i < languageList.size(); i++) {
			items[i] = languageList.get(i);
		}
		boolean[] selectedBool = new boolean[languageList.size()];
		for (int i = 0; i < languageList.size(); i++) {
			selectedBool[i] = false;
		}
		selectedLanguages.clear();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("语言能力");
		builder.setMultiChoiceItems(items, selectedBool,
				new GuideMultiChoiceListener(this,items));
		builder.setPositiveButton("确定", new GuideSelectionConfirmListener(this));
		builder.create().show();
	}

	// 导游选择某些对象对话框
	public void showOptionDialog(List<String> data, String title) {
		// Builds a single-choice list dialog and keeps the builder in the dialog field. One
		// listener class serves every option dialog and receives the title and the items.
		final String items[] = new String[data.size()];
		for (int i = 0; i < data.size(); i++) {
			items[i] = data.get(i);
		}
		dialog = new AlertDialog.Builder(this);
		dialog.setTitle(title);
		dialog.setItems(items, new GuideChoiceListener(this,title, items));
		dialog.show();
	}

	private DialogInterface.OnKeyListener onKeyListener =  new GuideKeyListener(this);

	private void initViews() {
		myGuideButton = (ImageView) findViewById(R.id.img_myguide_return);
		myGuideButton.setOnClickListener(new GuideBackClickListener(this));
		applyTextView = (TextView) findViewById(R.id.tv_myguide_shenqing);
		applyTextView.setOnClickListener(this);
		guideContentLayout = (RelativeLayout) findViewById(R.id.rl_myguide_daoyouneirong);
		guideContentLayout.setOnClickListener(this);
		guideContentTexView = (TextView) findViewById(R.id.tv_myguide_neirong);
		tranportLayout = (RelativeLayout) findViewById(R.id.rl_myguide_jiaotonggongju);
		tranportLayout.setOnClickListener(this);
		tranportTextView = (TextView) findViewById(R.id.tv_myguide_gongju);
		breakfastLayout = (RelativeLayout) findViewById(R.id.rl_myguide_tigongzaocan);
		breakfastLayout.setOnClickListener(this);
		breakfastTextView = (TextView) findViewById(R.id.tv_myguide_zaocan);
		accommodationLayout = (RelativeLayout) findViewById(R.id.rl_myguide_tigongzhusu);
		accommodationLayout.setOnClickListener(this);
		accommodationTextView = (TextView) findViewById(R.id.tv_myguide_zhusu);
		languageLayout = (RelativeLayout) findViewById(R.id.rl_myguide_yuyannengli);
		languageLayout.setOnClickListener(this);
		languageTextView = (TextView) findViewById(R.id.tv_myguide_nengli);
	}

	@Override
	public void onClick(View v) {
		// A null status makes every click do nothing; otherwise each row opens its dialog, and the
		// apply text submits, only when status is "0".
		if (null != status) {
			switch (v.getId()) {
			case R.id.rl_myguide_yuyannengli:
				if ("0".equals(status)) {
					showLanguageDialog(languageList);
				}
				break;
			case R.id.rl_myguide_tigongzhusu:
				if ("0".equals(status)) {
					showOptionDialog(accommodationList, "提供住宿");
				}
				break;
			case R.id.rl_myguide_jiaotonggongju:
				if ("0".equals(status)) {
					showOptionDialog(transportList, "交通工具");
				}
				break;
			case R.id.rl_myguide_tigongzaocan:
				if ("0".equals(status)) {
					showOptionDialog(breakfastList, "提供早餐");
				}
				break;
			case R.id.rl_myguide_daoyouneirong:
				if ("0".equals(status)) {
					showOptionDialog(guideContentList, "导游内容");
				}
				break;
			case R.id.tv_myguide_shenqing:
				// status is non-null inside this branch, so calling equals on it cannot throw.
				if (status.equals("0")) {
					String guideContent = guideContentTexView.getText()
							.toString();
					String tranport = tranportTextView.getText().toString();
					String breakfastText = breakfastTextView.getText().toString();
					// Example: the text "否" sets breakfast to 0; text that is neither choice keeps
					// the previous value.
					if (breakfastText.equals("是")) {
						breakfast = 1;
					} else if (breakfastText.equals("否")) {
						breakfast = 0;
					}
					String accommodation = accommodationTextView.getText()
							.toString();
					String language = languageTextView.getText().toString();
					// Field texts go into the path encoded as path segments. Example: uid 5, breakfast 1
					// gives
					// ".../applyGuide/uid/5/language/<language>/accommodation/<accommodation>/breakfast/1/vehicle/<vehicle>/content/<content>".
					String url = AppConfig.apiBaseUrl + "/Travel/applyGuide/uid/" + user.getUid()
							+ "/language/" + Uri.encode(language) + "/accommodation/"
							+ Uri.encode(accommodation) + "/breakfast/" + breakfast
							+ "/vehicle/" + Uri.encode(tranport) + "/content/"
							+ Uri.encode(guideContent);
					// The application request goes through submitAccommodation, which runs a
					// GuideSubmitTask.
					submitAccommodation(url);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myguide);
		initViews();
		user = sessionManager.getUserInfo();
		// Without a stored user, no loading dialog is shown and no loader thread is started.
		if (null != user) {
			// The dialog's content is swapped for a custom layout and its key listener is attached
			// before the loader thread starts.
			progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
			progressDialog.setOnKeyListener(onKeyListener);
			progressDialog.setContentView(R.layout.progress_dialog);
			new Thread(new GuideCountRunnable(this)).start();
		}
	}

}
