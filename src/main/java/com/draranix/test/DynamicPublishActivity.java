/*
 * Lets the user write a post, attach pictures from the camera or the gallery, and upload it.
 * bindViews sets up the picture grid, backed by the images list, and a dialog at the bottom of the
 * screen for choosing the picture source. onActivityResult adds each returned bitmap to images and
 * the path of a scaled, saved copy to picPaths. The publish button builds a parameter map of uid,
 * content and picture files and hands it to HttpPostTask. The task's result arrives in
 * onHttpResult, which closes the progress dialog and then either finishes or shows an error.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;
import com.draranix.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BitmapSaver;
import unnamed.CommonUtils;
import unnamed.DialogCancelClickListener;
import unnamed.HttpCallback;
import unnamed.HttpPostTask;
import unnamed.HttpRequestData;
import unnamed.HttpResult;
import unnamed.ImageGridAdapter;
import unnamed.PickImageItemClickListener;
import unnamed.PublishItemClickListener;
import unnamed.UserDao;
import unnamed.UserInfo2;

/**
 * Implements HttpCallback so that the upload's outcome comes back through onHttpResult.
 */
public class DynamicPublishActivity extends Activity implements View.OnClickListener,
		HttpCallback {
	private EditText contentInput;// 内容输入框
	private ImageView backView;// 返回
	private Button publishButton;// 发布话题
	private MyGridView picGrid;// 图片显示区
	private ImageGridAdapter picAdapter;// 图片显示区适配器

	Handler handler;
	private TextView noSelectView;
	private ListView dialogList;
	private AlertDialog imageDialog;
	private UserDao sessionManager = null;
	private UserInfo2 currentUser = null;
	/**
	 * Holds the most recently generated file name; each capture or pick overwrites it.
	 */
	String photoName = null;

	/**
	 * Holds the bitmaps shown in the grid. It grows together with picPaths in onActivityResult, so
	 * index i in one matches index i in the other.
	 */
	private List images;
	private List picPaths = new ArrayList();// 图片路径集合
	/**
	 * Upload parameter names by picture position: the publish loop maps the i-th saved path to
	 * picKeys[i], and only five names exist.
	 */
	private String[] picKeys = new String[] { "pic1", "pic2", "pic3", "pic4",
			"pic5" };
	CommonUtils commonUtils = new CommonUtils();

	private ProgressDialog progressDialog = null;
	BitmapSaver fileHelper = new BitmapSaver(this);// 图片处理工具类


	/**
	 * Gives listeners outside this class access to the picture-source dialog.
	 */
	public static AlertDialog getImageDialog(DynamicPublishActivity activity) {
		return activity.imageDialog;
	}

	private void bindViews() {
		backView = (ImageView) findViewById(R.id.dynamic_publish__back);
		backView.setOnClickListener(this);

		contentInput = (EditText) findViewById(R.id.dynamic_publish_tv);
		publishButton = (Button) findViewById(R.id.but_dynamic_publish);
		publishButton.setOnClickListener(this);
		picGrid = (MyGridView) findViewById(R.id.dynamic_publish_addimag);
		images = new ArrayList();

		//初始化选择照片对话框
		initImageDialog();
		// initImageDialog must run before this, because the adapter is handed imageDialog.
		picAdapter = new ImageGridAdapter(this, images,
				imageDialog);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new PublishItemClickListener(
				DynamicPublishActivity.this));
	}


	/**
	 * 初始化选择图片来源的对话框
	 */
	private void initImageDialog() {
		// 定制选择对话框布局
		LayoutInflater inflater = LayoutInflater.from(this);
		// The two list entries offer gallery and camera, in that order, and a separate text view
		// dismisses the dialog.
		View view = inflater.inflate(R.layout.imag_dialog_item, null);
		dialogList = (ListView) view.findViewById(R.id.dialog_select);
		noSelectView = (TextView) view.findViewById(R.id.tv_noselect);
		String[] items = new String[] { "从手机相册中选择", "拍照" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.dialog_imagselect_text, items);
		dialogList.setAdapter(adapter);
		dialogList.setOnItemClickListener(new PickImageItemClickListener(
				DynamicPublishActivity.this));

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setView(view);
		noSelectView.setOnClickListener(new DialogCancelClickListener(
				DynamicPublishActivity.this));
		imageDialog = builder.create();
		// Places the dialog at the bottom of the screen instead of the center.
		imageDialog.getWindow().setGravity(Gravity.BOTTOM);
	}

	public void hideKeyboard() {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	@Override
	public void onHttpResult(HttpResult result) {
		// Every branch dismisses progressDialog, which the publish click assigns before starting
		// the task. Code 200 with flag "success" closes the screen, and 200 with any other flag
		// shows the server's message. Unparseable JSON, a missing flag or message, and codes other
		// than 200 or 202 show a generic network error; 202 shows a short instability notice.
		if (result.getCode() == 200) {
			String json = result.getBody();
			try {
				JSONObject obj = new JSONObject(json);
				String flag = obj.getString("flag");
				String message = obj.getString("message");
				if (flag.equals("success")) {
					progressDialog.dismiss();
					finish();
				} else {
					progressDialog.dismiss();
					Toast.makeText(DynamicPublishActivity.this, message,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				progressDialog.dismiss();
				Toast.makeText(DynamicPublishActivity.this, "网络错误，请稍候再试试.",
						Toast.LENGTH_LONG).show();
			}
		} else if (result.getCode() == 202) {
			progressDialog.dismiss();
			Toast.makeText(DynamicPublishActivity.this, "网络不稳定！",
					Toast.LENGTH_SHORT).show();
		} else {
			progressDialog.dismiss();
			Toast.makeText(DynamicPublishActivity.this, "网络错误，请稍候再试试.",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {// 获取到照片
			// Request 1 is the camera, request 2 the gallery. In both, a scaled copy is saved
			// under "/draranix" as "<millis>.jpg" for upload, while the unscaled bitmap is shown
			// in the grid.
			if (requestCode == 1) {// 从摄像头获取到照片
				// 指定一个新的存储路径
				String mFilePah = Environment.getExternalStorageDirectory()
						+ "/draranix";
				// 根据时间戳生成图片名
				photoName = System.currentTimeMillis() + ".jpg";
				// 返回的data中携带Bitmap
				Bundle bundle = data.getExtras();
				// The camera returns its picture as the "data" extra, so this branch needs data to
				// be non-null.
				Bitmap photo = (Bitmap) bundle.getParcelable("data");
				// 处理图片尺寸后保存为sdcard上的文件
				File file = fileHelper.saveBitmap(mFilePah, photoName, CommonUtils.scaleBitmap(photo));

				images.add(photo);
				picPaths.add(file.getPath());
				picAdapter.notifyDataSetChanged();
			}
			if (requestCode == 2) {// 从相册获取到照片
				ContentResolver resolver = DynamicPublishActivity.this
						.getContentResolver();
				Uri uri = data.getData();
				try {
					// 指定一个新的存储路径
					String mFilePah = Environment.getExternalStorageDirectory()
							+ "/draranix";
					// 根据时间戳生成图片名
					photoName = System.currentTimeMillis() + ".jpg";
					// A failure while reading or saving the gallery image is caught and printed,
					// and nothing is added to either list, because both adds come after it.
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
					// 处理图片尺寸后保存
					File file = fileHelper.saveBitmap(mFilePah, photoName, CommonUtils.scaleBitmap(bitmap));
					images.add(bitmap);
					picAdapter.notifyDataSetChanged();
					picPaths.add(file.getPath());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Forwards to the superclass whenever data is present.
			if (resultCode != RESULT_CANCELED && data != null) {
				super.onActivityResult(requestCode, resultCode, data);
			}
			// 获取失败
		} else {
			// Any non-OK result, including the user backing out of the picker, shows this failure
			// toast.
			Toast.makeText(DynamicPublishActivity.this, "获取资源失败！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dynamic_publish__back:
			finish();
			break;
		case R.id.but_dynamic_publish:
			// 隐藏软键盘
			hideKeyboard();
			// 获取用户输入的内容
			String content = contentInput.getText().toString();
			UserDao dao = new UserDao(DynamicPublishActivity.this);

			// Only a completely empty text is rejected; whitespace-only content passes.
			if (content == null || content.isEmpty()) {
				Toast.makeText(DynamicPublishActivity.this, "内容不能为空！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Without a stored user nothing is sent and no message appears. The uid itself comes
			// from a fresh UserDao read, not from currentUser.
			if (currentUser != null) {

				// 准备上传数据
				String url = AppConfig.apiBaseUrl;

				Map map = new HashMap();
				map.put("uid", dao.getUserInfo().getUid());
				map.put("content", content);
				if (picPaths.size() > 0) {
					// Each saved path becomes a File under its positional key, so with two
					// pictures the map gains pic1 and pic2.
					for (int i = 0; i < picPaths.size(); i++) {
						File file = new File((String) picPaths.get(i));
						map.put(picKeys[i], file);
					}
				}

				HttpPostTask task = new HttpPostTask(currentUser.getSessionKey(),
						currentUser.getSessionValue(),
						DynamicPublishActivity.this);
				HttpRequestData data = new HttpRequestData();
				data.setModule(url);
				data.setApiName("sendWeibo");
				data.setInterfaceName("Weibo");
				data.setParams(map);
				// 打开加载对话框
				progressDialog = ProgressDialog.show(this, null, "资料编辑中...",
						true);
				progressDialog.setCanceledOnTouchOutside(true);
				task.execute(data);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// currentUser is read once here and then only checked for presence when publishing.
		setContentView(com.baidu.navisdk.R.layout.nsdk_layout_rg_space_search);
		// 获取缓存变量
		sessionManager = new UserDao(this);
		currentUser = sessionManager.getUserInfo();

		handler = new Handler();

		// 绑定控件事件
		bindViews();
	}
}
