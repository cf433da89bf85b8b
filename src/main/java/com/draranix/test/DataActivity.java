/*
 * Shows one user's profile screen and lets the viewer report, blacklist, follow, chat with or
 * browse that user. onCreate reads the target user id from the launching intent and the logged-in
 * user from UserDao. It then binds every view, shows a progress dialog and hands the activity to
 * UserInfoLoader on a new thread. The static accessors and setters let outside classes read the
 * private views and write the parsed lists. postUpdate then runs UserProfileBinder on the main
 * thread. Clicks are ignored until profileUser is set, and onRestart redraws meeting times and
 * album when the profile is the viewer's own.
 */
package com.draranix.test;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;
import com.draranix.rong.ConversationActivity;
import com.draranix.view.MyGridView;

import io.rong.imkit.RongIM;

import java.util.List;

import unnamed.CircleBitmapUtils;
import unnamed.TagListAdapter;
import unnamed.UserDao;
import unnamed.RongConnector;
import unnamed.UserJsonParser;
import unnamed.CommonUtils;
import unnamed.AppConfig;
import unnamed.UserInfo2;
import unnamed.YueTime;
import unnamed.BlacklistCallback;
import unnamed.DataKeyListener;
import unnamed.UserInfoLoader;
import unnamed.UserInfoTask;
import unnamed.UserProfileBinder;
import unnamed.DataCloseListener;
import unnamed.ReportConfirmListener;
import unnamed.FollowToggleHandler;
import unnamed.ToastResponseHandler;

/**
 * 这个类主要用于显示用户的信息的Activity
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class DataActivity extends Activity implements
		View.OnClickListener, ImageLoadingListener {


	private ImageView userHead; // 用户头像
	private TextView nameText; // 用户姓名
	private TextView genderText; // 用户性别
	private TextView heightText; // 用户身高
	private TextView ageText; // 用户年龄
	private TextView weightText; // 用户体重
	private TextView typeText; // 用户爱情类型
	private TextView signatureText; // 用户签名
	private ImageView focusImage; // 是否关注的图片
	private ImageView infoImage; // 去个人信息编辑界面
	private ImageView backImage; // 返回按钮
	private RelativeLayout meetTimeLayout; // 点击该布局跳转到约会时间部分
	private LinearLayout chatLayout; // 聊天布局
	private RelativeLayout moreLayout; // 点击三个点弹出举报和黑名单
	private TextView meetTimeText; // 约会时间显示
	private TextView moreMarkText; // 更多约会标识
	private LinearLayout photoAlbumLayout; // 照片相册布局
	private ImageView photoAlbumImage1; // 照片相册
	private ImageView photoAlbumImage2;
	private ImageView photoAlbumImage3;
	private TextView photoAlbumText; // 无图片显示文案
	/**
	 * Holds the three album thumbnails in layout order, so index j shows photo j; it stays null
	 * until initViews runs, and onRestart indexes it directly.
	 */
	public ImageView[] photoAlbumImages = null; // 存放相册的三个图片显示imageView的数组
	private TextView accountText; // 账号
	private TextView lastLoginText; // 最后登陆时间
	private TextView placeText; // 所在地
	private TextView fansNumText; // 粉丝数量
	private TextView bloodTypeText; // 血型
	private TextView stateText; // 婚姻状况
	private TextView constellationText; // 星座
	private TextView lookText; // 颜值
	private TextView jobText; // 职业
	private TextView hobbyText; // 爱好
	private TextView registrationTimeText; // 注册时间
	private TextView personalElucidationText; // 个人说明
	private LinearLayout joinGroupLayout; // 参加群
	private ImageView joinGroupImage1; // 参加群图标
	private ImageView joinGroupImage2;
	private ImageView joinGroupImage3;
	/**
	 * Holds the three joined-group icons in layout order, filled by initViews and exposed through
	 * getJoinGroupImages.
	 */
	private ImageView[] joinGroupImages = null; // 存放参加群图的三个图标的数组
	private LinearLayout focusOnLayout; // 关注按钮
	private TextView focusCancelText; // 取消关注
	private MyGridView personalLabelGrid; // 个人标签的gridView
	public TagListAdapter helper = null; // 个人标签适配器
	private LinearLayout touchLayout; // 在返回弹出重报和黑名单时，触摸屏幕，让重报和黑名单消失使用的布局
	private LinearLayout blackLayer; // 这里放置重报和黑名单
	private TextView reportText; // 重报
	private TextView blackText; // 黑名单
	/**
	 * Default signature text, kept until setSignature replaces it.
	 */
	private String signature = "未设计签名"; // 签名
	private ImageView perfectModel; // 完美
	private LinearLayout blueModel; // 蓝魔
	private LinearLayout pinkModel; // 粉魔
	private LinearLayout yellowModel; // 黄魔
	private LinearLayout blackModel; // 黑魔

	/**
	 * The intent that launched this screen, stored in onCreate before the extras are read.
	 */
	Intent intent = null; // 意图
	/**
	 * Value of the "who" extra; it is null when the launcher did not supply it.
	 */
	public String sourceTag = null; // 启动该Activity的标签
	/**
	 * Taken from the "user_other_id" extra, or from "user_id" when that is absent.
	 */
	private String otherUserId = null; // 从Intent传入的用户id
	/**
	 * Stays null until set from outside; onClick returns at once while it is null, so every button
	 * is inert during loading.
	 */
	public UserInfo2 profileUser = null; // 当前状态对应的用户信息
	/**
	 * Loaded from UserDao in onCreate and re-read in onRestart; the startTask methods skip their
	 * work when it is null.
	 */
	public UserInfo2 currentUser = null; // 当前登录的用户信息

	/**
	 * Raw list whose elements onRestart casts to YueTime, so anything stored through setLabelList
	 * must hold YueTime objects.
	 */
	private List labelList = null; // 存放约会时间
	private List photoUrls = null; // 相册照片存放容器
	private List tagList = null; // 个人标签存放容器
	private List groupList = null; // 群url列表
	public UserJsonParser dataService = null; // 数据解析服务
	boolean pending = false; // 下载状态
	/**
	 * Created during field initialisation on the thread building the activity, the main thread, so
	 * Runnables posted to it from the loader thread run on the UI thread.
	 */
	private Handler handler = new Handler(); // 主线程这个handler可以被子线程使用
	/**
	 * Created in onCreate; onBackPressed and dismissLoadingAndFinish check it before touching it.
	 */
	private ProgressDialog progressDialog = null; // 等待的对话框

	UserDao userManager = null; // 用户数据库
	// 设置黑名单
	RongIM.OperationCallback blacklistCallback = new BlacklistCallback(this);
	/**
	 * Attached to the progress dialog in onCreate, so it handles key presses while the loading
	 * dialog has focus.
	 */
	private DialogInterface.OnKeyListener keyListener = new DataKeyListener(
			this);

	/**
	 * Like every static accessor below, this takes the activity as a parameter and returns or
	 * assigns a private field with no checks. View fields are therefore null until initViews has
	 * run in onCreate.
	 */
	public static TextView getPlace(DataActivity runnable) {
		return runnable.placeText;
	}

	public static TextView getFansNum(DataActivity runnable) {
		return runnable.fansNumText;
	}

	public static TextView getBloodType(DataActivity runnable) {
		return runnable.bloodTypeText;
	}

	public static TextView getState(DataActivity runnable) {
		return runnable.stateText;
	}

	public static TextView getConstellation(DataActivity runnable) {
		return runnable.constellationText;
	}

	public static TextView getLook(DataActivity runnable) {
		return runnable.lookText;
	}

	public static TextView getJob(DataActivity runnable) {
		return runnable.jobText;
	}

	public static TextView getHobby(DataActivity runnable) {
		return runnable.hobbyText;
	}

	public static TextView getRegistrationTime(DataActivity runnable) {
		return runnable.registrationTimeText;
	}

	public static TextView getPersonalElucidation(DataActivity runnable) {
		return runnable.personalElucidationText;
	}

	public static List getTagList(DataActivity runnable) {
		return runnable.tagList;
	}

	public static ImageView[] getJoinGroupImages(DataActivity runnable) {
		return runnable.joinGroupImages;
	}

	public static List getGroupList(DataActivity runnable) {
		return runnable.groupList;
	}

	public static MyGridView getPersonalLabelGrid(DataActivity runnable) {
		return runnable.personalLabelGrid;
	}

	public static TextView getFocusCancelText(DataActivity runnable) {
		return runnable.focusCancelText;
	}

	public static ImageView getFocusImage(DataActivity runnable) {
		return runnable.focusImage;
	}

	public static LinearLayout getBlackLayer(DataActivity runnable) {
		return runnable.blackLayer;
	}

	public static String getOtherUserId(DataActivity myDetail) {
		return myDetail.otherUserId;
	}

	/**
	 * Assigns the signature only; nothing on screen changes until the binder reads it back with
	 * getSignature.
	 */
	public static void setSignature(DataActivity runnable, String sig) {
		runnable.signature = sig;
	}

	public static void setLabelList(DataActivity runnable, List list) {
		runnable.labelList = list;
	}

	/**
	 * Safe to call from a worker thread: it only queues a UserProfileBinder on the main handler,
	 * so the views are updated later on the UI thread.
	 */
	public static void triggerUpdate(DataActivity runnable) {
		runnable.postUpdate();
	}

	public static void setPhotoUrls(DataActivity runnable, List list) {
		runnable.photoUrls = list;
	}

	public static ProgressDialog getProgressDialog(DataActivity runnable) {
		return runnable.progressDialog;
	}

	/**
	 * Posting rather than running directly keeps every view change on the main thread, whatever
	 * thread calls triggerUpdate.
	 */
	private void postUpdate() {
		handler.post(new UserProfileBinder(this));
	}

	public static void setTagList(DataActivity runnable, List list) {

		runnable.tagList = list;
	}

	public static ImageView getPerfectModel(DataActivity runnable) {
		return runnable.perfectModel;
	}

	public static void setGroupList(DataActivity runnable, List list) {
		runnable.groupList = list;

	}

	public static LinearLayout getBlueModel(DataActivity runnable) {
		return runnable.blueModel;
	}

	public static LinearLayout getPinkModel(DataActivity runnable) {
		return runnable.pinkModel;
	}

	public static LinearLayout getYellowModel(DataActivity runnable) {
		return runnable.yellowModel;
	}

	public static ImageView getInfoImage(DataActivity runnable) {
		return runnable.infoImage;
	}

	public static LinearLayout getBlackModel(DataActivity runnable) {
		return runnable.blackModel;
	}

	public static RelativeLayout getMoreLayout(DataActivity runnable) {
		return runnable.moreLayout;
	}

	public static ImageView getUserHead(DataActivity runnable) {
		return runnable.userHead;
	}

	public static TextView getNameText(DataActivity runnable) {
		return runnable.nameText;
	}

	public static TextView getGenderText(DataActivity runnable) {
		return runnable.genderText;
	}

	public static TextView getHeightText(DataActivity runnable) {
		return runnable.heightText;
	}

	public static TextView getAgeText(DataActivity runnable) {
		return runnable.ageText;
	}

	public static TextView getWeightText(DataActivity runnable) {
		return runnable.weightText;
	}

	public static TextView getTypeText(DataActivity runnable) {
		return runnable.typeText;
	}

	public static TextView getSignatureText(DataActivity runnable) {
		return runnable.signatureText;
	}

	public static String getSignature(DataActivity runnable) {
		return runnable.signature;
	}

	public static List getLabelList(DataActivity runnable) {
		return runnable.labelList;
	}

	public static TextView getMeetTimeText(DataActivity runnable) {
		return runnable.meetTimeText;
	}

	public static TextView getMoreMarkText(DataActivity runnable) {
		return runnable.moreMarkText;
	}

	public static TextView getPhotoAlbumText(DataActivity runnable) {
		return runnable.photoAlbumText;
	}

	public static List getPhotoUrls(DataActivity runnable) {
		return runnable.photoUrls;
	}

	public static TextView getAccountText(DataActivity runnable) {
		return runnable.accountText;
	}

	public static TextView getLastLoginText(DataActivity runnable) {
		return runnable.lastLoginText;
	}
	
	
	/**
	 * Must run after setContentView, since each findViewById looks up the detailed_data layout and
	 * would return null otherwise. Every view listed here is either kept in a field or registered
	 * with this activity as click listener.
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.data_back);
		// The back arrow uses its own DataCloseListener rather than onClick, so it works even
		// while profileUser is still null.
		backImage.setOnClickListener(new DataCloseListener(this));
		backImage.setFocusable(true);
		backImage.setFocusableInTouchMode(true);
		// Gives the back arrow initial focus in touch mode, so no other view starts out focused.
		backImage.requestFocus();

		touchLayout = (LinearLayout) findViewById(R.id.touch);
		touchLayout.setOnClickListener(this);

		moreLayout = (RelativeLayout) findViewById(R.id.data_more);
		moreLayout.setOnClickListener(this);

		blackLayer = (LinearLayout) findViewById(R.id.ll_black);
		// The report/blacklist overlay starts hidden; the three-dot layout shows it and the touch
		// layout or back key hides it.
		blackLayer.setVisibility(View.GONE);

		reportText = (TextView) findViewById(R.id.tv_detailed_report);
		reportText.setOnClickListener(this);
		blackText = (TextView) findViewById(R.id.tv_detailed_black);
		blackText.setOnClickListener(this);

		// 参加群布局
		joinGroupLayout = (LinearLayout) findViewById(R.id.ll_join_group);
		joinGroupLayout.setOnClickListener(this);
		// 相册布局
		photoAlbumLayout = (LinearLayout) findViewById(R.id.ll_photo_album);
		photoAlbumLayout.setOnClickListener(this);

		photoAlbumImage1 = (ImageView) findViewById(R.id.photo_album_img01);
		photoAlbumImage2 = (ImageView) findViewById(R.id.photo_album_img02);
		photoAlbumImage3 = (ImageView) findViewById(R.id.photo_album_img03);
		// Order matters: onRestart uses the array index as the photo index.
		photoAlbumImages = new ImageView[] { photoAlbumImage1, photoAlbumImage2,
				photoAlbumImage3 };

		photoAlbumText = (TextView) findViewById(R.id.photo_album_tv);

		userHead = (ImageView) findViewById(R.id.data_userhead);
		nameText = (TextView) findViewById(R.id.data_name);
		genderText = (TextView) findViewById(R.id.data_gender);
		heightText = (TextView) findViewById(R.id.data_height);
		ageText = (TextView) findViewById(R.id.data_age);
		weightText = (TextView) findViewById(R.id.data_weight);
		typeText = (TextView) findViewById(R.id.data_leixing);
		signatureText = (TextView) findViewById(R.id.data_signature);
		signatureText.setOnClickListener(this);

		// 完美
		perfectModel = (ImageView) findViewById(R.id.perfect_modle);
		// 蓝魔
		blueModel = (LinearLayout) findViewById(R.id.blue_modle);

		// 粉魔
		pinkModel = (LinearLayout) findViewById(R.id.fen_modle);

		// 黄魔
		yellowModel = (LinearLayout) findViewById(R.id.yellow_modle);

		// 黑魔
		blackModel = (LinearLayout) findViewById(R.id.black_modle);

		infoImage = (ImageView) findViewById(R.id.data_information);
		infoImage.setOnClickListener(this);

		meetTimeLayout = (RelativeLayout) findViewById(R.id.data_yuhuishijian);
		meetTimeLayout.setOnClickListener(this);

		moreMarkText = (TextView) findViewById(R.id.data_diandian);
		meetTimeText = (TextView) findViewById(R.id.data_yuetime);

		accountText = (TextView) findViewById(R.id.data_account);
		lastLoginText = (TextView) findViewById(R.id.last_login);
		placeText = (TextView) findViewById(R.id.data_place);
		fansNumText = (TextView) findViewById(R.id.data_fansnum);
		bloodTypeText = (TextView) findViewById(R.id.data_bloodtype);
		stateText = (TextView) findViewById(R.id.data_state);
		constellationText = (TextView) findViewById(R.id.data_constellation);
		lookText = (TextView) findViewById(R.id.data_look);
		jobText = (TextView) findViewById(R.id.data_job);
		hobbyText = (TextView) findViewById(R.id.data_hobby);
		registrationTimeText = (TextView) findViewById(R.id.data_registration_time);
		personalElucidationText = (TextView) findViewById(R.id.data_personal_elucidation);

		// 参加群图标
		joinGroupImage1 = (ImageView) findViewById(R.id.join_group_imag01);
		joinGroupImage2 = (ImageView) findViewById(R.id.join_group_imag02);
		joinGroupImage3 = (ImageView) findViewById(R.id.join_group_imag03);
		joinGroupImages = new ImageView[] { joinGroupImage1, joinGroupImage2,
				joinGroupImage3 };

		personalLabelGrid = (MyGridView) findViewById(R.id.grid_personal_lable);

		// 聊天布局
		chatLayout = (LinearLayout) findViewById(R.id.data_chat);
		chatLayout.setOnClickListener(this);

		// 关注图标
		focusImage = (ImageView) findViewById(R.id.imag_focus);
		// 关注或取消点击按钮
		focusCancelText = (TextView) findViewById(R.id.data_focus_cancle);
		focusOnLayout = (LinearLayout) findViewById(R.id.data_focus_on);
		focusOnLayout.setOnClickListener(this);

	}

	/**
	 * Inflates the reportwhy layout and passes its EditText to ReportConfirmListener, which can
	 * read the typed reason when the only button is pressed.
	 */
	public void showReportDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.reportwhy, null);
		final EditText editText = (EditText) view
				.findViewById(R.id.ed_reportwhy);
		new AlertDialog.Builder(this).setTitle("请输入原因").setView(view)
				.setPositiveButton("确定", new ReportConfirmListener(this, editText))
				.show();
	}

	/**
	 * Does nothing when the url or the logged-in user is missing; otherwise it runs a new
	 * UserInfoTask with the url, built with the current account and password.
	 */
	public void startTaskOne(String url) {
		if (url != null && currentUser != null) {

			UserInfoTask taskOne = new UserInfoTask(this, currentUser.getAccount(),
					currentUser.getPassword());
			taskOne.execute(url);
		}
	}

	/**
	 * Acts only when the activity is not already finishing and the loading dialog is on screen; in
	 * that case it dismisses the dialog and closes the screen, otherwise nothing happens.
	 */
	public void dismissLoadingAndFinish() {
		if (!isFinishing() && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
			finish();
		}
	}

	/**
	 * Same guard as startTaskOne, but runs a FollowToggleHandler, which the follow button reaches
	 * through onClick.
	 */
	public void startTaskTwo(String nullable) {
		if (nullable != null && currentUser != null) {
			FollowToggleHandler task = new FollowToggleHandler(this,
					currentUser.getAccount(), currentUser.getPassword());
			task.execute(nullable);
		}
	}

	/**
	 * Same guard again, running a ToastResponseHandler with the given url.
	 */
	public void startTaskThree(String nullable) {
		if (nullable != null && currentUser != null) {
			ToastResponseHandler task = new ToastResponseHandler(this,
					currentUser.getAccount(), currentUser.getPassword());
			task.execute(nullable);
		}
	}

	/**
	 * Back while the loading dialog is showing closes the screen instead of only hiding the
	 * dialog.
	 */
	@Override
	public void onBackPressed() {
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissLoadingAndFinish();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Most actions first check the network and only show a toast when offline; the overlay show
	 * and hide cases skip that check.
	 */
	@Override
	public void onClick(View view) {
		if (this.profileUser == null) {
			return;
		}
		Intent intent;
		switch (view.getId()) {
		// 点击修改个人信息部分
		case R.id.data_information:
			if (CommonUtils.isNetworkAvailable(this) == false) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
			} else {
				// Opens the edit screen and finishes this one, so going back from editing does not
				// return here.
				intent = new Intent(this, ModifydataActivity.class);
				startActivity(intent);
				finish();
			}
			break;

		case R.id.touch:
			blackLayer.setVisibility(View.GONE);
			break;

		case R.id.data_more:// 点击三个点弹出重报和黑名单
			blackLayer.setVisibility(View.VISIBLE);
			break;

		case R.id.tv_detailed_report: // 重报(举报)

			if (CommonUtils.isNetworkAvailable(this) == false) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
			} else {

				showReportDialog();
				blackLayer.setVisibility(View.GONE);
			}
			break;

		case R.id.tv_detailed_black: // 黑名单

			if (CommonUtils.isNetworkAvailable(this) == false) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
			} else {
				// When RongIM has no instance or is not connected, the user gets a toast and a
				// reconnect attempt. Nothing is blacklisted, so the user must tap again once
				// connected.
				if (RongIM.getInstance() == null
						|| RongIM.getInstance().getCurrentConnectionStatus() != RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
					Toast.makeText(DataActivity.this, "服务未连接，稍后再试！",
							Toast.LENGTH_SHORT).show();

					RongConnector.connect(DataActivity.this);
				} else {
					// 好友黑名单
					RongIM.getInstance().addToBlacklist(profileUser.getId(),
							blacklistCallback);
				}
				// Hidden after either branch, so the overlay closes whether or not the blacklist
				// call was made.
				blackLayer.setVisibility(View.GONE);
			}
			break;

		case R.id.data_yuhuishijian: // 约会时间

			if (CommonUtils.isNetworkAvailable(this) == false) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
			} else {
				intent = new Intent(this, YueHuiActivity.class);
				// The meeting-time screen reads the id under "uid", while the album and group
				// screens below use "id".
				intent.putExtra("uid", profileUser.getId());
				startActivity(intent);
			}
			break;

		case R.id.ll_photo_album: // 相册

			if (CommonUtils.isNetworkAvailable(this) == false) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
			} else {
				intent = new Intent(this, AlumActivity.class);
				intent.putExtra("id", profileUser.getId());
				startActivity(intent);
			}
			break;

		case R.id.ll_join_group:
			if (CommonUtils.isNetworkAvailable(this) == false) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
			} else {
				intent = new Intent(this, MyGroupActivity.class);
				intent.putExtra("id", profileUser.getId());
				startActivity(intent);
			}
			break;

		case R.id.data_chat: // 聊天

			if (CommonUtils.isNetworkAvailable(this) == false) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
			} else {
				// Same connection guard as the blacklist case; only a connected session opens the
				// conversation.
				if (RongIM.getInstance() == null
						|| RongIM.getInstance().getCurrentConnectionStatus() != RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
					Toast.makeText(this, "后台通讯服务异常，未连接，稍后再试！",
							Toast.LENGTH_SHORT).show();
					RongConnector.connect(this);
				} else {

					intent = new Intent(this, ConversationActivity.class);
					intent.putExtra("uid", profileUser.getId());
					intent.putExtra("name", profileUser.getName());
					// Passing the whole profileUser through putExtra compiles only because
					// UserInfo2 is Serializable or Parcelable.
					intent.putExtra("user", profileUser);
					startActivity(intent);
				}
			}

			break;

		case R.id.data_focus_on:
			if (CommonUtils.isNetworkAvailable(this) == false) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
			} else {
				String addFocausUrl;
				// Builds apiBaseUrl + "/User/addFollow/follow/<profile id>/uid/<viewer id>"; for
				// profile 42 and viewer 7 the path ends "/follow/42/uid/7". With no viewer the
				// text holds "null", but startTaskTwo then skips the request because currentUser
				// is null.
				addFocausUrl = AppConfig.apiBaseUrl
						+ "/User/addFollow/follow/" + profileUser.getId()
						+ "/uid/" + (currentUser == null ? null : currentUser.getId());
				startTaskTwo(addFocausUrl);
			}
			break;

		}
	}

	/**
	 * Order matters: the ids and current user are read before initViews, and the views exist
	 * before the loader thread can post updates to them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailed_data);
		dataService = new UserJsonParser();
		intent = getIntent();
		sourceTag = intent.getStringExtra("who");
		otherUserId = intent.getStringExtra("user_other_id");

		// Falls back to the "user_id" extra when "user_other_id" is absent.
		if (otherUserId == null) {
			otherUserId = getIntent().getExtras().getString("user_id");
		}
		userManager = new UserDao(this);
		currentUser = userManager.getUserInfo();
		initViews();
		// Shows an indeterminate dialog, then replaces its content with the custom progress_dialog
		// layout.
		this.progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		this.progressDialog.setOnKeyListener(this.keyListener);
		this.progressDialog.setContentView(R.layout.progress_dialog);

		// Started last so the loader sees the parser, ids, current user and views already in
		// place.
		new Thread(new UserInfoLoader(this)).start();
	}

	/**
	 * The back key hides the overlay if it is visible and otherwise finishes the screen; returning
	 * false leaves the event marked unhandled in every case.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
			if (blackLayer.getVisibility() == View.VISIBLE) {
				blackLayer.setVisibility(View.GONE);
			} else {
				finish();
			}
		}

		return false;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}

	// 将加载的头像处理为圆形
	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// Every image loaded with this activity as listener is cropped to a circle, and the target
		// view is cast to ImageView.
		Bitmap bitmap = CircleBitmapUtils.toRoundBitmap(arg2);
		((ImageView) arg1).setImageBitmap(bitmap);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {

	}

	/**
	 * Re-reads the logged-in user, and only when this profile is the viewer's own does it redraw
	 * meeting times and album from that stored record. Profiles of other users are left as they
	 * were.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onRestart() {
		super.onRestart();
		this.currentUser = userManager.getUserInfo();
		if (profileUser != null && currentUser.getId().equals(profileUser.getId())) {
			if (this.labelList != null) {
				// Empties the old list object, which others may still hold through getLabelList,
				// before a fresh parse replaces it.
				this.labelList.clear();
			}

			this.labelList = dataService
					.parseBalances(this.currentUser.getYueTime());
			// The newest entry is the last one: with three entries it shows index 2 and the "more"
			// mark. With one entry it shows index 0 without the mark, and with none it shows the
			// unset text.
			if (this.labelList.size() > 0) {
				if (this.labelList.size() > 1) {
					this.meetTimeText
							.setText(((YueTime) this.labelList.get(this.labelList
									.size() - 1)).getYue());
					this.moreMarkText.setVisibility(View.VISIBLE);
				} else {
					this.meetTimeText
							.setText(((YueTime) this.labelList.get(this.labelList
									.size() - 1)).getYue());
					this.moreMarkText.setVisibility(View.GONE);
				}

			} else {
				meetTimeText.setText("未设定");
				moreMarkText.setVisibility(View.GONE);
			}

			// 解析相册数据
			photoUrls = dataService.parseStringList(currentUser.getPhotos());

			// 判断照片为空的情况
			if (currentUser.getPhotos().equals("")) {

				for (int i = 0; i < photoAlbumImages.length; i++) {
					photoAlbumImages[i].setVisibility(View.GONE);
					photoAlbumText.setVisibility(View.VISIBLE);
				}
			} else {
				for (int k = 0; k < photoAlbumImages.length; k++) {
					photoAlbumImages[k].setVisibility(View.VISIBLE);

					photoAlbumText.setVisibility(View.GONE);
				}

				// 判断照片大小超过3张以上只显示3张
				if (photoUrls != null) {

					// More than three URLs: only the first three are loaded into the three
					// thumbnails.
					if (photoUrls.size() > 3) {

						for (int j = 0; j < 3; j++) {

							try {

								ImageLoader.getInstance().displayImage(
										(String) photoUrls.get(j),
										photoAlbumImages[j]);

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					} else {
						// 隐藏ImagView
						for (int u = 0; u < photoAlbumImages.length; u++) {
							// Fewer than four URLs: all thumbnails become INVISIBLE, keeping their
							// space, and only as many as there are URLs are shown again. With two
							// URLs, slots 0 and 1 show and slot 2 stays blank.
							photoAlbumImages[u].setVisibility(View.INVISIBLE);
						}

						for (int l = 0; l < photoUrls.size(); l++) {

							try {

								photoAlbumImages[l].setVisibility(View.VISIBLE);
								ImageLoader
										.getInstance()
										.displayImage(
												(String) photoUrls.get(l),
												photoAlbumImages[l]);

							} catch (Exception e) {
								// Each image load is wrapped on its own, so one failing URL does
								// not stop the remaining slots from loading.
								e.printStackTrace();
							}

						}
					}

				}

			}

		}

	}

}
