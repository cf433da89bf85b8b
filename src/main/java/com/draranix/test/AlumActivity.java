/*
 * Shows a grid of album photos for the user whose id arrives in the "id" extra, and lets the
 * logged-in owner add new photos by camera or gallery. onCreate reads the stored user, shows a
 * progress dialog and starts LoadAlbumTask on a separate thread; grid clicks and long clicks go to
 * their own listener objects. A chosen photo is scaled, saved under the external storage
 * "draranix" folder and posted as "addAlbum" to the "User" interface, and onHttpResult then
 * re-requests the album list or dismisses the dialog with a toast. Public static accessors hand
 * the private fields to outside code, and results from background threads come back through the
 * main-thread handler.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlbumAdapter;
import unnamed.AlbumCreateCallback;
import unnamed.AlbumPhotoClickListener;
import unnamed.AlbumItemLongClickListener;
import unnamed.AlbumOwnerClickListener;
import unnamed.AlbumSourceClickListener;
import unnamed.AlbumUploadCallback;
import unnamed.BitmapSaver;
import unnamed.CommonUtils;
import unnamed.DismissDialogClickListener;
import unnamed.FinishWithUserTask;
import unnamed.HttpCallback;
import unnamed.HttpPostTask;
import unnamed.HttpRequestData;
import unnamed.HttpResult;
import unnamed.LoadAlbumTask;
import unnamed.MemberBackKeyListener;
import unnamed.RefreshAlbumTask;
import unnamed.UserDao;
import unnamed.UserInfo2;
import unnamed.UserInfoCallback;
import unnamed.AppConfig;

/**
 * Listens for clicks on the return button and both delete-dialog buttons, and receives the upload
 * post's result through onHttpResult.
 */
public class AlumActivity extends Activity implements OnClickListener, HttpCallback {


	private ImageView returnButton;

	private GridView albumGrid;

	/**
	 * Built with this activity at field init; onCreate reads the logged-in user from it, and that
	 * user must exist because its uid is compared right away.
	 */
	private UserDao helper = new UserDao(AlumActivity.this);

	/**
	 * Created empty in onCreate; other code reaches it only through getAlbums.
	 */
	private List albums = null;// 相册照片地址数据集
	private AlbumAdapter adapter = null;
	private ImageView addButton;
	private AlertDialog imageDialog;// 图片选择dialog

	private ListView selectList;
	private TextView noSelectText;

	private AlertDialog deleteDialog;
	private TextView deleteText;
	private TextView cancelText;
	private List photoList;
	/**
	 * Decides ownership: the add button and the album-list URL both use this id, not the logged-in
	 * user's id.
	 */
	private String userId;// 相册所属用户的id
	private UserInfo2 userInfo = null;
	/**
	 * Rewritten with a millisecond timestamp each time a photo is saved, so two saves in different
	 * milliseconds never share a name.
	 */
	private String photoName = null;
	/**
	 * Created while the activity is constructed, so posted tasks run on the main thread that owns
	 * the views.
	 */
	private Handler handler = new Handler();
	private ProgressDialog progressDialog = null;

	BitmapSaver imageSaver = new BitmapSaver(this);
	private OnKeyListener keyListener = new MemberBackKeyListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.baidu.navisdk.R.layout.nsdk_layout_network_dialog);
		userInfo = helper.getUserInfo();

		// 接收上个界面传过来的id
		Intent intent = getIntent();
		// The "id" extra must be present, because equals is called on it below.
		userId = intent.getStringExtra("id");

		albums = new ArrayList();

		returnButton = (ImageView) findViewById(R.id.album_return);
		returnButton.setOnClickListener(this);

		albumGrid = (GridView) findViewById(R.id.album_grid);

		// 相册所属用户的id跟当前登录用户的id相同才能上传自己的图片
		addButton = (ImageView) findViewById(R.id.img_album_add);
		// Shows the add button only when the album belongs to the logged-in user; for any other
		// owner it is GONE, so no upload can start.
		if (userId.equals(userInfo.getUid())) {
			addButton.setVisibility(View.VISIBLE);
		} else {
			addButton.setVisibility(View.GONE);
		}

		// 初始化选择图片dialog
		setupImageDialog();
		addButton.setOnClickListener(new AlbumOwnerClickListener(this));

		/* 显示ProgressDialog */
		progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		progressDialog.setOnKeyListener(keyListener);
		progressDialog.setContentView(R.layout.progress_dialog);
		/* 开始加载相册数据 */
		new Thread(new LoadAlbumTask(this)).start();

		albumGrid.setOnItemClickListener(new AlbumPhotoClickListener(this));
		albumGrid.setOnItemLongClickListener(new AlbumItemLongClickListener(
				this));
	}

	// 上传图片选择dialog
	private void setupImageDialog() {
		View view = LayoutInflater.from(AlumActivity.this).inflate(
				R.layout.imag_dialog_item, null);
		selectList = (ListView) view.findViewById(R.id.dialog_select);
		noSelectText = (TextView) view.findViewById(R.id.tv_noselect);

		// Position 0 means gallery and position 1 means camera; AlbumSourceClickListener maps
		// these rows to actions.
		String[] items = new String[] { "从手机相册中选择", "拍照" };
		ArrayAdapter adapter = new ArrayAdapter(AlumActivity.this,
				R.layout.dialog_imagselect_text, items);
		selectList.setAdapter(adapter);
		selectList.setOnItemClickListener(new AlbumSourceClickListener(this));

		Builder builder = new AlertDialog.Builder(AlumActivity.this)
				.setView(view);

		noSelectText.setOnClickListener(new DismissDialogClickListener(this));

		imageDialog = builder.create();
		// Anchors the chooser at the bottom edge of the screen.
		imageDialog.getWindow().setGravity(Gravity.BOTTOM);
	}

	// 删除对话框
	public void setupDeleteDialog() {
		// Not called from onCreate, so deleteDialog and deleteText stay null until something calls
		// this method.
		View view = LayoutInflater.from(AlumActivity.this).inflate(
				R.layout.delete_dialog, null);
		deleteText = (TextView) view.findViewById(R.id.delete_dialog_delete);
		cancelText = (TextView) view.findViewById(R.id.delete_dialog_cancel);

		deleteDialog = new android.app.AlertDialog.Builder(AlumActivity.this)
				.setView(view).create();
		deleteText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
	}

	/**
	 * Handles only codes 200, 202 and 204; after a 200 with flag "success" the progress dialog
	 * stays up while the album list reloads through requestData.
	 */
	@Override
	public void onHttpResult(HttpResult result) {

		// 按返回代码来分别进行处理
		if (result.getCode() == 200) {

			String json = result.getBody();
			// 解析返回来的json数据
			JSONObject root;
			try {
				root = new JSONObject(json);
				// A missing "flag" or "message" key throws JSONException, which closes the dialog
				// in the catch below.
				String flag = root.getString("flag");
				String msg = root.getString("message");

				if (flag.equals("success")) {
					// For userId "42" this requests apiBaseUrl + "/User/albumList/uid/42".
					requestData(AppConfig.apiBaseUrl + "/User/albumList/uid/"
							+ userId);

				} else {
					progressDialog.dismiss();
					Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

				}

			} catch (JSONException e) {
				progressDialog.dismiss();
				e.printStackTrace();
			}
		} else if (result.getCode() == 202) {
			// 提示用户超时
			progressDialog.dismiss();
			Toast.makeText(this, "网络连接超时！", Toast.LENGTH_SHORT).show();

		} else if (result.getCode() == 204) {

			// 提示用户服务器拒绝访问
			progressDialog.dismiss();
			Toast.makeText(this, "网络访问被拒绝！", Toast.LENGTH_SHORT).show();

		}
	}

	public void requestData(String url) {
		// Does nothing when the URL or the logged-in user is null; otherwise the session name and
		// id go with the request.
		if (null != url && null != userInfo) {// 交给异步任务执行
			new AlbumUploadCallback(this, userInfo.getSessionName(), userInfo.getSessionId())
					.execute(url);
		}
	}

	// 在主线程中处理获取到的用户资料
	public void setUserInfo(UserInfo2 result) {
		// Callers on background threads use this method so FinishWithUserTask runs on the main
		// thread.
		handler.post(new FinishWithUserTask(this, result));
	}

	public void dismissProgressAndFinish() {
		// Finishes only while the dialog is still showing; if it was already dismissed, the
		// activity stays open.
		if (!isFinishing() && progressDialog != null
				&& progressDialog.isShowing()) {
			// 如果Activity还在显示，则关闭对话框
			progressDialog.dismiss();
			finish();
		}
	}

	public void requestDelete(String url) {
		if (null != url && null != userInfo) {// 交给异步任务执行
			// Same guard as requestData, but runs AlbumCreateCallback.
			new AlbumCreateCallback(this, userInfo.getSessionName(), userInfo.getSessionId())
					.execute(url);
		}
	}

	public void uploadAlbumPhoto(String url) {

		if (null != userInfo) {

			String baseUrl = AppConfig.apiBaseUrl;

			Map map = new HashMap();
			// The file goes under key "pic1" and the album owner's id under "uid"; because this
			// activity is the callback, the reply reaches onHttpResult.
			map.put("pic1", new File(url));
			map.put("uid", userId);

			HttpPostTask task = new HttpPostTask(userInfo.getSessionName(),
					userInfo.getSessionId(), this);

			HttpRequestData data = new HttpRequestData();
			data.setModule(baseUrl);
			data.setApiName("addAlbum");
			data.setInterfaceName("User");
			data.setParams(map);

			task.execute(data);
		}
	}

	// 相册点击事件（拍照跟从本地选照片）
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 reads a bitmap from the "data" extra, and request code 2 reads a content
		// URI from getData.
		if (resultCode == RESULT_OK) {
			// 拍照
			if (requestCode == 1) {
				String saveDir = Environment.getExternalStorageDirectory()
						+ "/draranix";

				photoName = System.currentTimeMillis() + ".jpg";

				Bundle bunlde = data.getExtras();

				Bitmap source = (Bitmap) bunlde.getParcelable("data");

				// 把图片保存到SD卡上
				File path = imageSaver.saveBitmap(saveDir, photoName,
						CommonUtils.scaleBitmap(source));
				String dh = path.getPath();
				uploadAlbumPhoto(dh);

			}
			if (requestCode == 2) {
				ContentResolver resolver = getContentResolver();
				Bitmap photo = null;
				Uri photoUri = data.getData();
				// getBitmap can throw when the URI cannot be read; the catch shows a toast and
				// uploads nothing.
				try {
					/* 找到照片所在路径 */
					String saveDir = Environment.getExternalStorageDirectory()
							+ "/draranix";

					photoName = System.currentTimeMillis() + ".jpg";
					photo = MediaStore.Images.Media.getBitmap(resolver,
							photoUri);

					File path = imageSaver.saveBitmap(saveDir, photoName,
							CommonUtils.scaleBitmap(photo));

					String dh = path.getPath();
					uploadAlbumPhoto(dh);
				} catch (Exception e2) {
					e2.printStackTrace();
					Toast.makeText(AlumActivity.this, "获取资源失败！",
							Toast.LENGTH_SHORT).show();
				}
			}

			if (resultCode != Activity.RESULT_CANCELED) {
				// Hands the result to the superclass only when an Intent came back.
				if (data == null)
					return;
				super.onActivityResult(requestCode, resultCode, data);
			}
		}

		else {
			Toast.makeText(AlumActivity.this, "获取资源失败！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Static accessors that take the activity, so code outside the class can read or replace its
	 * private fields.
	 */
	public static String getUserId(AlumActivity activity) {
		return activity.userId;
	}

	public static void setProgressDialog(AlumActivity activity,
			ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static void setPhotoList(AlumActivity activity, List photoList) {

		activity.photoList = photoList;
	}

	public static void setAdapter(AlumActivity activity, AlbumAdapter adapter) {
		activity.adapter = adapter;
	}

	public static UserInfo2 getUserInfo(AlumActivity activity) {
		return activity.userInfo;
	}

	public static AlertDialog getImageDialog(AlumActivity activity) {
		return activity.imageDialog;
	}

	@Override
	public void onClick(View v) {

		// The return button asks for the logged-in user's profile before leaving; Cancel only
		// closes the delete dialog.
		switch (v.getId()) {
		case R.id.album_return:
			requestUserInfo();
			break;
		case R.id.delete_dialog_cancel:
			deleteDialog.dismiss();
			break;
		}
	}

	public static List getAlbums(AlumActivity activity) {
		return activity.albums;
	}

	private void requestUserInfo() {
		// Uses the logged-in user's uid, not the album owner's userId.
		String url = AppConfig.apiBaseUrl
				+ "/User/userInfo/uid/" + userInfo.getUid();
		if (null != userInfo) {
			new UserInfoCallback(this, userInfo.getSessionName(), userInfo
					.getSessionId()).execute(url);
		}
	}

	public static TextView getDeleteButton(AlumActivity activity) {
		return activity.deleteText;
	}

	public static List getPhotoList(AlumActivity activity) {
		return activity.photoList;
	}

	public static void refreshAlbums(AlumActivity activity) {
		activity.updateGridLater();
	}

	private void updateGridLater() {
		// Posts RefreshAlbumTask to the main-thread handler so the grid can be updated safely
		// after a background load.
		handler.post(new RefreshAlbumTask(this));
	}

	public static ProgressDialog getProgressDialog(AlumActivity activity) {
		return activity.progressDialog;
	}

	public static UserDao getHelper(AlumActivity activity) {
		return activity.helper;
	}

	public static GridView getAlbumGrid(AlumActivity activity) {
		return activity.albumGrid;
	}

	public static AlbumAdapter getAdapter(AlumActivity activity) {
		return activity.adapter;
	}

	public static AlertDialog getDeleteDialog(AlumActivity activity) {
		return activity.deleteDialog;
	}

	@Override
	public void onBackPressed() {
		// While loading, Back closes the dialog and finishes through dismissProgressAndFinish;
		// otherwise it behaves normally.
		if (progressDialog != null && progressDialog.isShowing()) {
			// 加载中按返回键时关闭对话框并结束界面
			dismissProgressAndFinish();
		} else {
			// 执行onBackPressed()的默认实现
			super.onBackPressed();
		}
	}
}
