/*
 * Shows one feed post, passed in as a serialized Weibo extra, with its author, text, pictures,
 * praisers and a paged comment list, and lets the signed-in user praise, comment and delete
 * comments. onCreate reads the stored user and the post, binds views, fills them from the post,
 * then shows a progress dialog and starts DetailsLoadRunnable on a new thread. Helper classes
 * reach back into a given instance through the static accessors, loadCommentsFor and
 * updateCommentsFor. Comment loading, sending and deleting run as tasks that carry the current
 * user's session key and value. A broadcast receiver, registered in bindViews and unregistered in
 * onDestroy, raises the comment count and reloads page 1 after a comment is sent.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;
import com.draranix.view.MyGridView;
import com.draranix.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CircleBitmapUtils;
import unnamed.CommendAdapter;
import unnamed.CommonUtils;
import unnamed.CommentDeleteHandler;
import unnamed.CommentListUpdater;
import unnamed.CommentLoadHandler;
import unnamed.CommentLongClickListener;
import unnamed.CommentDeleteConfirmListener;
import unnamed.DetailsBackKeyListener;
import unnamed.DetailsLoadRunnable;
import unnamed.CommentDeleteCancelListener;
import unnamed.DynamicUserItemClickListener;
import unnamed.FeedListParser;
import unnamed.FeedImageGridAdapter;
import unnamed.ImageItemClickListener;
import unnamed.CommentSendHandler;
import unnamed.SupportClickListener;
import unnamed.UserDao;
import unnamed.UserInfo2;
import unnamed.UserJsonParser;
import unnamed.Weibo;

/**
 * Implements ImageLoadingListener so that remote avatar loads report back here, where
 * onLoadingComplete rounds the bitmap before showing it.
 */
public class DongTaiDetailsActivity extends Activity implements View.OnClickListener,
		ImageLoadingListener {
	private ImageView backView;
	private ImageView avatarView;
	private ImageView praiseImage;
	private TextView genderView;
	private TextView nameView;
	private TextView timeView;
	private TextView distanceView;
	private LinearLayout gridHeadLayout;
	private TextView praiseView;
	private TextView commentView;
	private TextView praiseNum;
	private ImageView commentImage;
	private MyListView commentList;
	private LinearLayout commentLayout;
	private EditText commentInput;
	private TextView sendButton;
	private MyGridView picGrid = null;// 动态图片区域
	private TextView wordView = null;// 话题内容
	private MyGridView praiserGrid = null;// 点赞头像
	/**
	 * Starts from the post's praise count in bindData; it is public, so code outside this class
	 * can read and change it.
	 */
	public int praiseCount = 0;// 点赞数量
	private Weibo weibo = null;// 传递过来的条目信息

	Intent intent = null;// 传递过来的数据
	UserJsonParser photoHelper;
	private List praisers = new ArrayList();
	/**
	 * Created during construction on the main thread, so runnables posted to it run on the UI
	 * thread even when updateComments is called from a background task.
	 */
	private Handler handler = new Handler();
	private LinearLayout quLayout;// 取消评论编辑状态

	CommentSentReceiver receiver;
	private ProgressDialog progressDialog = null;

	UserDao sessionManager = null;// 本地用户信息管理
	public UserInfo2 currentUser = null;

	public CommendAdapter activityContext;
	public FeedImageGridAdapter praiserAdapter = null;// 点赞头像适配器
	/**
	 * Starts at 1. The more link raises it before each load and the comment-sent receiver resets
	 * it to 1, so it names the page most recently requested.
	 */
	public int commentPage = 1;// 加载评论的页码

	private TextView deleteConfirmView;
	private TextView deleteCancelView;
	private TextView commentMoreView;
	private AlertDialog deleteDialog;
	private FeedListParser dataHolder;

	/**
	 * These static accessors let helper classes read the private state of a given activity
	 * instance.
	 */
	public static Weibo getWeibo(DongTaiDetailsActivity activity) {
		return activity.weibo;
	}

	/**
	 * 加载更多评论信息
	 * 
	 * @param page
	 *            第一页为1
	 */
	private void loadComments(final int page) {
		// Nothing is requested without a stored user, because the task needs the session key and
		// value. The URL embeds the post id and page; for example, page 2 of post 15 gives
		// /Weibo/weiboComment/id/15/page/2 after AppConfig.apiBaseUrl.
		if (currentUser != null) {
			String url = AppConfig.apiBaseUrl + "/Weibo/weiboComment/id/"
					+ weibo.getId() + "/page/" + page;
			if (url != null) {
				new CommentLoadHandler(this, currentUser.getSessionKey(),
						currentUser.getSessionValue(), page).execute(url);

			}
		}

	}

	public static void loadCommentsFor(DongTaiDetailsActivity activity,
			final int page) {
		activity.loadComments(page);
	}

	/**
	 * 更新更多评论信息
	 * 
	 * @param page
	 *            第一页为1
	 */
	private void updateComments(final int page, final List dataList) {
		// Posting to handler runs CommentListUpdater on the main thread, so a worker thread can
		// hand over a page of results without touching views itself.
		handler.post(new CommentListUpdater(this, page, dataList));

	}

	public static void updateCommentsFor(DongTaiDetailsActivity activity,
			final int page, final List dataList) {
		activity.updateComments(page, dataList);
	}

	public static List getPraisers(DongTaiDetailsActivity activity) {
		return activity.praisers;
	}

	public static FeedListParser getDataHolder(DongTaiDetailsActivity activity) {
		return activity.dataHolder;
	}

	public static ProgressDialog getProgressDialog(
			DongTaiDetailsActivity activity) {
		return activity.progressDialog;
	}

	public static MyListView getCommentList(DongTaiDetailsActivity activity) {
		return activity.commentList;
	}

	public static TextView getCommentMoreView(DongTaiDetailsActivity activity) {
		return activity.commentMoreView;
	}

	public static TextView getCommentView(DongTaiDetailsActivity activity) {
		return activity.commentView;
	}

	public static AlertDialog getDeleteDialog(DongTaiDetailsActivity activity) {
		return activity.deleteDialog;
	}

	public static TextView getPraiseView(DongTaiDetailsActivity activity) {
		return activity.praiseView;
	}

	public static TextView getPraiseNumView(DongTaiDetailsActivity activity) {
		return activity.praiseNum;
	}

	public static MyGridView getPraiserGrid(DongTaiDetailsActivity activity) {
		return activity.praiserGrid;
	}

	public static ImageView getPraiseImage(DongTaiDetailsActivity activity) {
		return activity.praiseImage;
	}

	/**
	 * Must run after setContentView, since every lookup reads the current layout. It also
	 * registers the comment-sent receiver, which is matched by the single unregister in onDestroy.
	 */
	private void bindViews() {
		backView = (ImageView) findViewById(R.id.weibo_details_back);
		backView.setOnClickListener(this);

		quLayout = (LinearLayout) findViewById(R.id.ll_qu);
		quLayout.setOnClickListener(this);

		wordView = (TextView) findViewById(R.id.myfujin_word_tv);
		picGrid = (MyGridView) findViewById(R.id.myfujin_mygridview);
		praiserGrid = (MyGridView) findViewById(R.id.wode_fujin_dianzantouxiang_gridview);
		avatarView = (ImageView) findViewById(R.id.wode_fujin_touxiang);
		avatarView.setOnClickListener(this);

		praiseImage = (ImageView) findViewById(R.id.myfujin_praise_imag);
		genderView = (TextView) findViewById(R.id.myfujin_xingbie_iv);
		nameView = (TextView) findViewById(R.id.myfujin_name_tv);
		timeView = (TextView) findViewById(R.id.myfujin_time_tv);
		distanceView = (TextView) findViewById(R.id.myfujin_juli_tv);
		gridHeadLayout = (LinearLayout) findViewById(R.id.ll_grid_head);
		praiseView = (TextView) findViewById(R.id.myfujin_praise_tv);
		commentView = (TextView) findViewById(R.id.myfujin_comment_tv);

		commentMoreView = (TextView) findViewById(R.id.weibo_comment_more);
		commentMoreView.setOnClickListener(this);

		praiseNum = (TextView) findViewById(R.id.myfujin_praise_num);
		commentList = (MyListView) findViewById(R.id.weibo_comment_list);
		commentImage = (ImageView) findViewById(R.id.myfujin_comment_imag);
		commentImage.setOnClickListener(this);
		commentLayout = (LinearLayout) findViewById(R.id.weibo_comment_ll);
		commentInput = (EditText) findViewById(R.id.weibo_comment_ed);
		sendButton = (TextView) findViewById(R.id.weibo_comment_send);
		sendButton.setOnClickListener(this);

		// Registered here rather than in onStart, so the receiver stays active from onCreate until
		// onDestroy, including while the screen is in the background.
		receiver = new CommentSentReceiver();
		IntentFilter filter = new IntentFilter(
				"android.provider.SEVNDWEINBO_ACTION");
		// 注册广播用以接收评论结果
		registerReceiver(receiver, filter);
	}

	private void bindData() {
		// Expects weibo to be set, with non-null praiser, picture and user data, because those are
		// dereferenced directly below.
		praiseNum.setText(weibo.getZan_num() + "个人觉得很赞");
		// 判断点赞头像区域是否显示
		if ("0".equals(weibo.getZan_num()) || weibo.getZan_num() == null) {
			gridHeadLayout.setVisibility(View.GONE);
		} else {
			gridHeadLayout.setVisibility(View.VISIBLE);
		}
		praiseView.setText(weibo.getZan_num());
		// praiseCount starts from the same count shown in praiseView; a non-null getZanNum has to
		// be a decimal string for parseInt.
		praiseCount = weibo.getZan_num() == null ? 0 : Integer.parseInt(weibo.getZan_num());

		// 准备点赞适配器
		List list = buildPraiserList();
		praiserAdapter = new FeedImageGridAdapter(DongTaiDetailsActivity.this,
				list, "zanhead");
		praiserGrid.setAdapter(praiserAdapter);
		// 点击点赞头像事件处理
		praiserGrid.setOnItemClickListener(new DynamicUserItemClickListener(
				DongTaiDetailsActivity.this));
		// 判断当前用户是否已经为此发送点赞，如点赞则标记相应icon
		for (int i = 0; i < weibo.getZan().size(); i++) {
			if (currentUser != null && currentUser.getUid()
					.equals(((UserInfo2) weibo.getZan().get(i)).getUid())) {
				praiseImage
						.setImageResource(R.drawable.up_shining);
			}
		}
		// 点赞图标点击事件通知服务器
		praiseImage.setOnClickListener(new SupportClickListener(
				DongTaiDetailsActivity.this, list));

		wordView.setText(weibo.getContent());

		// Pictures are hidden when the list is empty or its first entry is an empty string, so a
		// list holding just "" counts as no pictures. Otherwise the whole list goes to the grid.
		if (weibo.getData().size() <= 0 || ((String) weibo.getData().get(0)).isEmpty()) {
			picGrid.setVisibility(View.GONE);
		} else {
			picGrid.setVisibility(View.VISIBLE);
			FeedImageGridAdapter picAdapter = new FeedImageGridAdapter(
					DongTaiDetailsActivity.this, weibo.getData(), "weiboPic");
			picGrid.setAdapter(picAdapter);
			picGrid.setOnItemClickListener(new ImageItemClickListener(
					DongTaiDetailsActivity.this));
		}

		// A null or empty avatar falls back to a bundled drawable, rounded with the same helper
		// that onLoadingComplete uses for remote avatars.
		if (weibo.getUser().getAvatar() == null
				|| weibo.getUser().getAvatar().isEmpty()) {
			Bitmap photo = BitmapFactory.decodeResource(getResources(),
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
			avatarView.setImageBitmap(CircleBitmapUtils.toRoundBitmap(photo));
		} else {
			// 网络图片显示并自适应缓存
			ImageLoader.getInstance().displayImage(
					weibo.getUser().getAvatar(), avatarView, null,
					this);
		}
		// getTop_flag is shown as the distance with a km suffix; for example, "3" becomes "3km".
		distanceView.setText(weibo.getTop_flag() + "km");
		nameView.setText(weibo.getUser().getNickname());
		genderView.setText(weibo.getUser().getGender());
		// Two gender strings must match exactly, and the third only needs to be contained in the
		// value. Any other value keeps the layout's background. The contains branch needs
		// getGender to be non-null.
		if ("攻".equals(weibo.getUser().getGender())) {
			genderView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
		} else if ("受".equals(weibo.getUser().getGender())) {
			genderView.setBackgroundResource(R.drawable.shou);
		} else if (weibo.getUser().getGender().contains("兼")) {
			genderView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
		}
		String time_ago = CommonUtils.timeAgo(weibo.getCreate_time());
		timeView.setText(time_ago);

		// Set once here. CommentSentReceiver raises the count stored in weibo but does not touch
		// this view itself.
		commentView.setText(weibo.getComment_count());
	}

	// 返回当前话题最多10个点赞用户的头像
	public List buildPraiserList() {
		List list = new ArrayList();
		for (int i = 0; i < weibo.getZan().size(); i++) {
			if (list.size() < 10) {
				list.add(((UserInfo2) weibo.getZan().get(i))
						.getAvatar());
			} else {
				break;
			}
		}
		return list;
	}

	// 请求服务器删除对应评论
	public void deleteComment(String commentId, String uid) {
		// Skipped silently without a stored user. Both ids go into the path as given; for example,
		// comment 7 by uid 42 becomes /Weibo/deleteComment/comment_id/7/uid/42. The comment id is
		// also handed to the task.
		if (currentUser != null) {
			String url = AppConfig.apiBaseUrl
					+ "/Weibo/deleteComment/comment_id/" + commentId + "/uid/"
					+ uid;
			if (url != null) {
				new CommentDeleteHandler(this, currentUser.getSessionKey(),
						currentUser.getSessionValue(), commentId)
						.execute(url);
			}
		}
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		// peekDecorView returns null before the window has a decor view. In that case there is no
		// window token to hide against, and the call does nothing.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 显示评论删除对话框
	 */
	public void showDeleteDialog(final String commentId, final String uid) {
		// 定制删除确认对话框的布局
		LayoutInflater inflater = LayoutInflater.from(this);
		// Builds a new dialog on each call and replaces deleteDialog, so getDeleteDialog returns
		// the one shown most recently. The confirm listener carries the comment id and uid.
		View view = inflater.inflate(R.layout.delete_dialog, null);
		deleteConfirmView = (TextView) view
				.findViewById(R.id.delete_dialog_delete);
		deleteCancelView = (TextView) view
				.findViewById(R.id.delete_dialog_cancel);
		deleteDialog = new AlertDialog.Builder(this).setView(view).create();
		deleteDialog.show();
		deleteConfirmView.setOnClickListener(new CommentDeleteConfirmListener(this,
				commentId, uid));
		deleteCancelView.setOnClickListener(new CommentDeleteCancelListener(this));

	}

	/**
	 * 数据仍在加载时关闭等待窗口并退出
	 */
	public void exitIfLoaded() {
		// Acts only while the progress dialog is showing and the activity is not already
		// finishing. It dismisses the dialog and closes the screen, which is how back abandons a
		// load in progress.
		if (!isFinishing() && progressDialog != null
				&& progressDialog.isShowing()) {
			progressDialog.dismiss();
			finish();
		}
	}

	/**
	 * Attached to the progress dialog in onCreate, because key events go to the showing dialog
	 * rather than to the activity.
	 */
	private DialogInterface.OnKeyListener keyListener = new DetailsBackKeyListener(
			DongTaiDetailsActivity.this);

	@Override
	public void onBackPressed() {
		if (progressDialog != null && progressDialog.isShowing()) {
			exitIfLoaded();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; every listener set in bindViews points here.
		switch (v.getId()) {
		case R.id.ll_qu:
			commentLayout.setVisibility(View.GONE);
			break;
		case R.id.weibo_comment_more:
			if (!CommonUtils.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Loads only while the link reads exactly the more text, so once that text changes,
			// further taps do nothing. The page is raised before the request, for example from 1
			// to 2.
			if ("更多……".equals(commentMoreView.getText().toString())) {
				commentPage += 1;
				loadComments(commentPage);
			}

			break;
		case R.id.weibo_details_back:
			// 返回话题ID给上一页
			Intent intent = new Intent();
			// Returns the post id under "weiboId" with result code 1014 before closing.
			intent.putExtra("weiboId", weibo.getId());
			setResult(1014, intent);
			finish();
			break;
		case R.id.myfujin_comment_imag:
			commentLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.wode_fujin_touxiang:
			Intent intentDaTa = new Intent(DongTaiDetailsActivity.this,
					DataActivity.class);
			// Opens the profile screen in "me" mode when the author is the current user, and
			// otherwise passes the author's uid. Unlike the loaders, this branch needs currentUser
			// to be non-null.
			if (currentUser.getUid()
					.equals(weibo.getUser().getUid())) {
				intentDaTa.putExtra("who", "me");
			} else {
				intentDaTa.putExtra("who", "other");
				intentDaTa.putExtra("user_other_id",
						weibo.getUser().getUid());
			}
			startActivity(intentDaTa);
			break;
		case R.id.weibo_comment_send:
			if (!CommonUtils.isNetworkAvailable(DongTaiDetailsActivity.this)) {
				Toast.makeText(DongTaiDetailsActivity.this,
						R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			// 隐藏软键盘，ui自动放下状态
			hideKeyboard();

			// Uri.encode escapes the text so it stays inside one path segment; for example, "a/b
			// c" becomes "a%2Fb%20c". Empty input is still sent.
			String content = Uri.encode(commentInput.getText().toString());
			String url = AppConfig.apiBaseUrl + "/Weibo/sendComment/weibo_id/"
					+ weibo.getId() + "/content/" + content + "/uid/"
					+ currentUser.getUid();
			if (url != null) {
				new CommentSendHandler(DongTaiDetailsActivity.this,
						currentUser.getSessionKey(),
						currentUser.getSessionValue())
						.execute(url);

			}
			// 移除评论编辑层
			commentLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Runs on the main thread. It parses the stored comment count, adds one and writes it back as
	 * a string, so "4" becomes "5", then reloads comments from page 1. A non-numeric count makes
	 * parseInt throw.
	 */
	public class CommentSentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction()
					.equals("android.provider.SEVNDWEINBO_ACTION")) {
				int count = Integer
						.parseInt(getWeibo(DongTaiDetailsActivity.this)
								.getComment_count());
				count++;
				getWeibo(DongTaiDetailsActivity.this).setComment_count(count
						+ "");
				commentPage = 1;
				DongTaiDetailsActivity.loadCommentsFor(
						DongTaiDetailsActivity.this, commentPage);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user and the post must be read before bindViews and bindData, which use both.
		// progressDialog is assigned before the load thread starts, so exitIfLoaded and
		// onBackPressed can find it.
		setContentView(com.baidu.navisdk.R.layout.nsdk_layout_rg_selectpt_view);
		// 获取缓存变量
		sessionManager = new UserDao(this);
		currentUser = sessionManager.getUserInfo();
		intent = getIntent();
		weibo = (Weibo) intent.getSerializableExtra("weibo");
		photoHelper = new UserJsonParser();
		dataHolder = new FeedListParser();

		bindViews();
		bindData();
		// 显示等待窗口，运行加载数据线程。数据加载完毕后消失
		progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		progressDialog.setOnKeyListener(keyListener);
		// Replaces the dialog's default content with a custom layout after it is shown.
		progressDialog.setContentView(R.layout.progress_dialog);
		new Thread(new DetailsLoadRunnable(this)).start();

		// 注册评论删除监听事件
		commentList.setOnItemLongClickListener(new CommentLongClickListener(
				this));
	}

	@Override
	protected void onDestroy() {
		// 注销监听
		unregisterReceiver(receiver);
		// Matches the registration in bindViews, so the receiver does not outlive the activity.
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first collapses an open comment editor and consumes the event. Otherwise it
		// finishes without the result that the back arrow sets, and the key still goes on to
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (commentLayout.getVisibility() == View.VISIBLE) {
				commentLayout.setVisibility(View.GONE);
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// 图片读取开始
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// 图片读取失败
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// 图片读取完毕
		Bitmap bitmap = CircleBitmapUtils.toRoundBitmap(loadedImage);
		((ImageView) view).setImageBitmap(bitmap);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Any touch that no child view handles hides the comment editor and is reported as
		// consumed.
		commentLayout.setVisibility(View.GONE);
		return true;
	}

}
