/*
 * Shows one group's profile page. onCreate reads the group id from the launching intent, binds the
 * views, shows a loading dialog and starts GroupInfoRequestTask on a background thread. The public
 * static getters and setters let other classes reach this activity's private views, lists and
 * group data. refreshViews posts GroupInfoUpdateTask to a main-thread Handler, so view updates run
 * on the UI thread. Clicks on join, chat, members and activity images do nothing until joinInfo is
 * set; they then branch on joinInfo's in_group code or on the chat connection state.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.List;

import unnamed.EventInfo;
import unnamed.AppConfig;
import unnamed.BackKeyListener;
import unnamed.CircleBitmapUtils;
import unnamed.JoinGroupCancelListener;
import unnamed.GroupInfoBackClickListener;
import unnamed.GroupAuditCallback;
import unnamed.GroupInfo;
import unnamed.GroupInfoCallback;
import unnamed.GroupInfoRequestTask;
import unnamed.GroupInfoUpdateTask;
import unnamed.GroupJoinCallback;
import unnamed.GroupJsonParser;
import unnamed.JoinGroupClickListener;
import unnamed.RongChatCallback;
import unnamed.RongConnector;
import unnamed.RongIMManager;
import unnamed.UserDao;
import unnamed.UserInfo2;

/**
 * 该类完成展示群组资料。
 * 该类完成数据的初始化，数据获取，数据填充工作。
 */
@SuppressLint({ "NewApi", "DefaultLocale" })
public class QunZiLiaoActivity extends Activity implements View.OnClickListener, ImageLoadingListener {

	//返回按钮
	private ImageView backButton = null;
	//加入群组按钮与群聊天按钮。
	private TextView joinButton;
	private TextView chatButton;
	
	// Launching intent, kept from onCreate; its "groupid" extra names the group this page loads.
	private Intent intent;
	
	/*保存群信息数据类对象。*/
	private GroupJsonParser groupInfo;	
	/*部分群信息数据对象。*/
	public GroupInfo joinInfo = null;
	/*群ID*/
	public String groupId = null;
	/*该变量保存全部群成员信息。*/
	private List memberList = null;
	/*群活动图片*/
	public List<String> imageList = null;
	// Raw list that is assigned only through setSecondaryList and read back as List<EventInfo> by
	// getSecondaryList.
	private List secondaryList = null;
	/*该对象是个用户数据管理类对象，用于获取用户登录信息。*/
	UserDao dataManager = null;
	
	// Logged-in user read from UserDao in onCreate. Its auth key and token go with each request
	// started here, and each of those request methods sends nothing while it is null.
	public UserInfo2 userSession = null;
	// Created while the activity is constructed on the main thread, so Runnables posted through
	// postRefresh run on the UI thread.
	private Handler handler = new Handler();
	/*标识审核提示框对象。*/
	public AlertDialog verifyDialog;
	/*标识浮动提示框。*/
	private ProgressDialog progressDialog = null;
	/*返回键监听器。*/
	private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
	
	private ImageView userHead;
	private TextView groupName;
	private TextView groupSignature;
	private RelativeLayout bgLayout;
	private TextView photoGroupText;
	private ImageView activityImg1;
	private ImageView activityImg2;
	private ImageView activityImg3;
	// The three activity-image slots in layout order, handed out by getActivityImages.
	private ImageView[] activityImages;
	private LinearLayout activityArrow;
	
	private TextView groupNumber;
	private TextView groupLord;
	private TextView groupPlace;
	private TextView groupMembersText;
	private ImageView numberFace1;
	private ImageView numberFace2;
	private ImageView numberFace3;
	private ImageView numberFace4;
	// The four member-avatar slots in layout order, handed out by getFaceViews.
	private ImageView[] faceViews;
	private LinearLayout membersArrow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qunziliao);
		intent = getIntent();
		// Null when the intent lacks the extra; requestGroupData then sends no request.
		groupId = intent.getStringExtra("groupid");
		//创建用户数据管理类对象。
		dataManager = new UserDao(this);
		//通过数据管理类对象获取用户登录信息。
		userSession = dataManager.getUserInfo();
		
		// The views are bound before the loader thread starts, so any update posted back finds
		// them set.
		bindViews();	
		
		/*显示加载对话框并设置按键监听器。*/
		progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		// Key presses on the dialog reach BackKeyListener first.
		progressDialog.setOnKeyListener(keyListener);
		// Runs after show() because the dialog window exists only then; its default content is
		// replaced with the progress_dialog layout.
		progressDialog.setContentView(R.layout.progress_dialog);
		//启动线程加载群组数据。
		new Thread(new GroupInfoRequestTask(this)).start();
	}	

	private void bindViews()
	{
		backButton = (ImageView) 
				findViewById(R.id.group_data_back);
		// The back image has its own listener, so onClick has no case for it.
		backButton.setOnClickListener(new GroupInfoBackClickListener(this));
		
		bgLayout=(RelativeLayout)
				findViewById(R.id.rl_group_bg);
		userHead=(ImageView)
				findViewById(R.id.group_userhead);
		groupName=(TextView)
				findViewById(R.id.group_name);
		groupSignature=(TextView)
				findViewById(R.id.group_signature);
		photoGroupText=(TextView)
				findViewById(R.id.photo_group_tv);
		activityImg1 = (ImageView)
				findViewById(R.id.group_activity_img01);
		activityImg2 = (ImageView)
				findViewById(R.id.group_activity_img02);
		activityImg3 = (ImageView)
				findViewById(R.id.group_activity_img03);
		activityImages = new ImageView[]{activityImg1,activityImg2,activityImg3};
		activityArrow = (LinearLayout)
				findViewById(R.id.group_activity_imag_arrow);
		// The two arrows and the two buttons below all route to onClick.
		activityArrow.setOnClickListener(this);
		groupNumber =(TextView) 
				findViewById(R.id.group_number);
		groupLord =(TextView) 
				findViewById(R.id.group_lord);
		groupPlace =(TextView) 
				findViewById(R.id.group_place);
		groupMembersText =(TextView) 
				findViewById(R.id.group_members);
		numberFace1 = (ImageView)
				findViewById(R.id.group_number_face01);
		numberFace2 = (ImageView)
				findViewById(R.id.group_number_face02);
		numberFace3 = (ImageView)
				findViewById(R.id.group_number_face03);
		numberFace4 = (ImageView)
				findViewById(R.id.group_number_face04);
		faceViews = new ImageView[]{numberFace1,numberFace2,numberFace3,numberFace4};
		membersArrow = (LinearLayout)
				findViewById(R.id.group_members_arrow);
		membersArrow.setOnClickListener(this);
		joinButton = (TextView) 
				findViewById(R.id.group_members_jiaruqunzu);
		joinButton.setOnClickListener(this);
		chatButton = (TextView)
				findViewById(R.id.group_members_qunliaotian);
		chatButton.setOnClickListener(this);
	}
	
	/*请求群组数据。*/
	private void requestGroupData(String groupId)
	{
		// Both the id and a logged-in user are required; GroupInfoCallback receives the id as its
		// only execute argument and the credentials through its constructor.
		if(groupId != null && userSession != null)
		{
			new GroupInfoCallback(this, 
					userSession.getAuthKey(), userSession.getAuthToken())
			.execute(groupId);
		}	
	}
	/*请求单独退出群组任务.*/
	private void requestUnJoinGroup()
	{
		String requestAddress = null;
		if(userSession != null)
		{
			// Builds a path URL; for group id 7 and uid 42 it is apiBaseUrl +
			// "/Group/unJoinGroup/groupId/7/uid/42". joinInfo must be non-null here, which the
			// onClick guard ensures.
			requestAddress = AppConfig.apiBaseUrl
					+ "/Group/unJoinGroup/groupId/" 
					+ joinInfo.getGroup().getId()
					+ "/uid/" 
					+ userSession.getUid();
			if(requestAddress != null)
			{
				new GroupJoinCallback(this, 
						userSession.getAuthKey(), userSession.getAuthToken())
				.execute(requestAddress);		
			}
		}
	}
	
	//开启新任务来更新界面信息。
	private void postRefresh() {
		// Safe to call from the loader thread because the posted task runs on the handler's main
		// thread.
		handler.post(new GroupInfoUpdateTask(this));
	}

	/**
	 * 结束加载数据对话框，并结束活动。
	 */
	public void dismissProgressAndFinish() 
	{
		// Skips everything once the activity is already finishing.
		if(!this.isFinishing()){
			// The activity finishes only while the dialog is still showing; after the dialog is
			// dismissed, this method does nothing.
			if(progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				this.finish();
			}
		}
	}
	/*申请加入群。*/
	public void applyToJoin(String applyDescription)
	{
		// Null input sends nothing, but an empty description still goes to GroupAuditCallback.
		if(applyDescription != null && userSession != null)
		{
			new GroupAuditCallback(this, 
					userSession.getAuthKey(), userSession.getAuthToken())
			.execute(applyDescription);
		}
	}
	
	/*显示填写验证信息的申请对话框。*/
	public void showVerifyDialog(String message) {
		// Inflated with no parent, because the dialog's setView attaches it.
		View inflate = LayoutInflater.from(this).inflate(R.layout.edittexts,
				null);
		final EditText builder = (EditText) inflate.findViewById(R.id.ed_builder);
		builder.setHint("请输入验证信息……");
		// The positive listener gets the EditText so it can read the typed text later; the dialog
		// is kept in a public field so code outside this method can reach it.
		verifyDialog = new AlertDialog.Builder(QunZiLiaoActivity.this)
				.setTitle(message)
				.setView(inflate)
				.setPositiveButton("确定", new JoinGroupClickListener(
						this, builder))
				.setNegativeButton("取消", new JoinGroupCancelListener(this))
				.show();
	}

	@Override
	public void onBackPressed() {
		// While loading, back closes the dialog and leaves the page; otherwise normal back
		// handling applies.
		if(progressDialog != null && progressDialog.isShowing()){
			dismissProgressAndFinish();
		} else {
			super.onBackPressed();
		}	
	}
	/*群组资料页面事件监听器。*/
	@Override
	public void onClick(View view) {
		// joinInfo stays null until the group data arrives, so every click before then is ignored.
		if(joinInfo != null)
		{
			switch (view.getId()) {
			case R.id.group_members_qunliaotian:
				/* 跳转到群聊天页面。 */
					if (RongIM.getInstance() != null) {
						/**
						 * 初始化群信息提供者。
						 */
						RongIMManager.getInstance().setSingleGroupProvider(joinInfo.getGroup());
						// The group provider is set before the connection check. A join only
						// happens when the IM client reports CONNECTED; otherwise the user sees a
						// toast, a reconnect starts, and the user must tap again.
						if (RongIM.getInstance().getCurrentConnectionStatus() == RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
							RongIM.getInstance().joinGroup(
									/*群组 Id。*/
									joinInfo.getGroup().getId(),
									/*群组名称。*/
									joinInfo.getGroup().getName(),
									/*调用回调接口。*/
									new RongChatCallback(this));
						} else {	
							/*告知用户通讯服务异常。*/
							Toast.makeText(this, "后台通讯服务异常，未连接",
									Toast.LENGTH_SHORT).show();
							/*重新连接通讯服务器。*/
							RongConnector.connect(this);
						}
					} else {
						/*告知用户通讯服务异常。*/
						Toast.makeText(this, "后台通讯服务异常，未连接",
								Toast.LENGTH_SHORT).show();
						/*重新连接通讯服务器。*/
						RongConnector.connect(this);
					}								
				break;
			case R.id.group_members_jiaruqunzu:
				// in_group is compared as a string: "-1" asks to join, "0" means pending review,
				// "1" leaves the group and "2" asks again. Any other value, including null, does
				// nothing.
				if ("-1".equals(joinInfo.getIn_group())) {
					//申请加入群组
					showVerifyDialog("申请加入群组");
				} else if ("0".equals(joinInfo.getIn_group())) {
					//审核过程中
					Toast.makeText(QunZiLiaoActivity.this, "请等待审核完成后操作！",
							Toast.LENGTH_SHORT).show();
				} else if ("1".equals(joinInfo.getIn_group())) {
					//退出群组
					requestUnJoinGroup();
				} else if ("2".equals(joinInfo.getIn_group())) {
					//再次申请
					showVerifyDialog("再次 申请加入群组");
				}
				break;
			case R.id.group_members_arrow:
				// The cast throws ClassCastException if memberList's class is not Serializable; a
				// null list passes through.
				Intent intent = new Intent(this, GroupMembersActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("groupMember", (Serializable) memberList);
				bundle.putSerializable("group", joinInfo.getGroup());
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.group_activity_imag_arrow:
				// Sends imageList under the key "imags" with a fixed title; the same Serializable
				// cast rule applies.
				Intent intent2 = new Intent(this, ActivityAlumActivity.class);  
		        Bundle bundle2 = new Bundle();  
		        bundle2.putSerializable("imags",(Serializable) imageList);
				bundle2.putString("name", "活动图片");
		        intent2.putExtras(bundle2); 
				startActivity(intent2);
				
				break;
			default:
				break;
			}
		}
	}
	
	// Like the other static accessors below, it takes the activity as a parameter, does no checks,
	// and returns null before bindViews or before the matching setter has run.
	public static TextView getChatButton(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.chatButton;
	}
	
	public static TextView getJoinButton(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.joinButton;
	}
	
	public static RelativeLayout getBgLayout(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.bgLayout;
	}
	
	public static ImageView getUserHead(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.userHead;
	}
	
	public static TextView getGroupName(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.groupName;
	}
	
	public static TextView getGroupSignature(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.groupSignature;
	}
	
	public static TextView getGroupNumber(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.groupNumber;
	}
	
	public static TextView getGroupLord(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.groupLord;
	}
	
	public static TextView getGroupPlace(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.groupPlace;
	}
	
	public static TextView getGroupMembersText(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.groupMembersText;
	}
	
	// The raw list is returned unchecked, so wrong element types fail only when the caller reads
	// the elements.
	public static List<UserInfo2> getMemberList(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.memberList;
	}
	
	public static ImageView[] getFaceViews(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.faceViews;
	}
	
	public static List<EventInfo> getSecondaryList(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.secondaryList;
	}
	
	public static GroupJsonParser getGroupInfo(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.groupInfo;
	}
	
	// Callers on any thread go through postRefresh, so the update itself runs on the UI thread.
	public static void refreshViews(
			QunZiLiaoActivity qunZiLiaoActivity){
		qunZiLiaoActivity.postRefresh();
	}
	
	public static void setGroupInfo(
			QunZiLiaoActivity qunZiLiaoActivity,
			GroupJsonParser groupInfo){
		qunZiLiaoActivity.groupInfo = groupInfo;
	}
	
	public static void setMemberList(
			QunZiLiaoActivity qunZiLiaoActivity,
			List memberList){
		qunZiLiaoActivity.memberList = memberList;
	}
	
	public static void setSecondaryList(
			QunZiLiaoActivity qunZiLiaoActivity,
			List secondaryList){
			qunZiLiaoActivity.secondaryList = secondaryList;
	}
	
	// Starts the group request with the current user's credentials; a null id or user sends
	// nothing.
	public static void loadGroupData(
			QunZiLiaoActivity qunZiLiaoActivity,
			String groupId){
		qunZiLiaoActivity.requestGroupData(groupId);
	}
	
	public static ProgressDialog getProgressDialog(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.progressDialog;
	}

	public static ImageView[] getActivityImages(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.activityImages;
	}
	
	public static TextView getPhotoGroupText(
			QunZiLiaoActivity qunZiLiaoActivity){
		return qunZiLiaoActivity.photoGroupText;
	}

	// Start, failure and cancel events are ignored; only a completed load changes the view.
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		//No-op
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		//No-op
	}

	@Override
	public void onLoadingComplete(String imageUri, 
			View view, Bitmap loadedImage) {
		// The loaded bitmap is replaced with a round copy; the view is cast to ImageView, so
		// attaching this listener to any other view type throws.
		Bitmap roundBitmap=CircleBitmapUtils.toRoundBitmap(
				loadedImage);
		((ImageView) view).setImageBitmap(roundBitmap);
	}

	@Override
	public void onLoadingCancelled(String imageUri, 
			View view) {
		//No-op
	}

}
