/*
 * Lists a user's free-time slots and, on the logged-in user's own list, lets them add one.
 * onCreate reads the uid extra and the stored UserInfo2, shows the add button only when the two
 * ids match, then opens a progress dialog and starts LoadRunnable on a new thread. Helper classes
 * reach the private state through the static accessors and drive the query, page-query and submit
 * tasks. TimeDialog gathers start and end times through showTimePicker and starts CreateTask, and
 * TimeAdapter draws the shared list, one YueTime per row.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserDao;
import unnamed.AppConfig;
import unnamed.DismissProgressRunnable;
import unnamed.UserJsonParser;
import unnamed.CreateTask;
import unnamed.PickerConfirmListener;
import unnamed.UserInfo2;
import unnamed.SubmitTask;
import unnamed.KeyListener;
import unnamed.QueryPageTask;
import unnamed.QueryTask;
import unnamed.LongClickListener;
import unnamed.LoadRunnable;
import unnamed.YueTime;

public class YueHuiActivity extends Activity implements View.OnClickListener {
	private ImageView addView,returnView;//添加约会
	private ListView listView;
	private TextView weiText;
	private UserDao userLoader=null;
	private UserInfo2 userInfo = null;
	private String uid;
	/**
	 * Helpers may replace this through setAppointmentUrl; the query methods take their URL as an
	 * argument instead of reading this field.
	 */
	private String appointmentUrl=AppConfig.apiBaseUrl+"/User/appointmentList/uid/";//约会列表
	/**
	 * Raw list shared with helpers through getList and setList; TimeAdapter casts each element to
	 * YueTime, so any other type fails when its row is drawn.
	 */
	private List list=new ArrayList();//将约会包装成一个List
    private UserJsonParser listHelper=new UserJsonParser();
    private String startText="开始",endText="结束";
    public TimeAdapter adapter;
    private  ProgressDialog progressDialog = null;
    /**
     * Created while the activity is built on the main thread, so runnables posted to it run on
     * that thread.
     */
    private Handler handler = new Handler();
    // 弹框
    TimeDialog timeDialog;
    private String addUrl = AppConfig.apiBaseUrl + "/User/addAppointment/";
    private TextView startTimeView, endTimeView, confirmView,	            cancelView;
    private DialogInterface.OnKeyListener keyListener = new KeyListener(this);

	// 供外部辅助类访问的方法
	public static TextView getStartTimeView(YueHuiActivity activity) {
		return activity.startTimeView;
	}

	public static void setAppointmentUrl(YueHuiActivity activity, String appointmentUrl) {
		activity.appointmentUrl = appointmentUrl;
	}

	public static void setList(YueHuiActivity activity, List list) {
		activity.list = list;
	}

	public static TextView getEndTimeView(YueHuiActivity activity) {
		return activity.endTimeView;
	}

	public static String getAddUrl(YueHuiActivity activity) {
		return activity.addUrl;
	}

	public static String getUid(YueHuiActivity activity) {
		return activity.uid;
	}

	public static ListView getListView(YueHuiActivity activity) {
		return activity.listView;
	}

	public static String getStartText(YueHuiActivity activity) {
		return activity.startText;
	}

	public static String getEndText(YueHuiActivity activity) {
		return activity.endText;
	}

	public static List getList(YueHuiActivity activity) {
		return activity.list;
	}

	public static String getAppointmentUrl(YueHuiActivity activity) {
		return activity.appointmentUrl;
	}

	public static UserInfo2 getUserInfo(YueHuiActivity activity) {
		return activity.userInfo;
	}

	public static UserJsonParser getListHelper(YueHuiActivity activity) {
		return activity.listHelper;
	}

	public static TextView getWeiText(YueHuiActivity activity) {
		return activity.weiText;
	}

	public static UserDao getUserLoader(YueHuiActivity activity) {
		return activity.userLoader;
	}

	public static void loadAppointments(YueHuiActivity activity) {
		activity.loadAppointments();
	}

	public static ProgressDialog getProgressDialog(YueHuiActivity activity) {
		return activity.progressDialog;
	}

	@Override
	@TargetApi(14)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Set after super.onCreate but before setContentView, so the theme is in place when the
		// layout is inflated.
		setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);//全屏无标题栏主题
		setContentView(R.layout.yuehui);
		uid=getIntent().getStringExtra("uid");//用来确定是否是当前用户的约会。
		userLoader=new UserDao(YueHuiActivity.this);
		userInfo=userLoader.getUserInfo();
		bindViews();//绑定控件	
		// A null UserInfo2 short-circuits to hiding the add button, so only the owner of the shown
		// list can add slots.
		if(userInfo!=null && uid.equals(userInfo.getUid())){//让添加按钮只出现在自己的约会界面上
			addView.setVisibility(View.VISIBLE);
		}else{
			addView.setVisibility(View.GONE);
		}		
		
		//加载数据
		progressDialog = ProgressDialog.show(YueHuiActivity.this, null,
		"加载数据中...", true);
		progressDialog.setOnKeyListener(keyListener);
		progressDialog.setContentView(R.layout.progress_dialog);
		// LoadRunnable runs on a new thread, so onCreate returns before any data arrives.
		new Thread(new LoadRunnable(this)).start();//更新约会列表的方法
		listView.setOnItemLongClickListener(new LongClickListener(this));//约会的长按事件

			}
	/**
     * 显示添加空闲时间的弹框
     */
	public void showAddTimeDialog() {
		timeDialog = new TimeDialog(this);
		timeDialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		timeDialog.setTitle("添加空闲时间");
		timeDialog.show();
	}
	private void loadAppointments() {
	    // Only posts DismissProgressRunnable to the main-thread handler, so it can be called from
	    // a background thread through the static loadAppointments.
	    handler.post(new DismissProgressRunnable(this));
	}
	// 查询约会
	public void queryAppointments(String url) {
		// With no URL or no logged-in user this returns without starting a task or telling the
		// user; otherwise the auth name and token go with the task.
		if (url == null || userInfo == null) {
			return;
		}
		QueryTask loadTask = new QueryTask(this, userInfo.getAuthName(),
				userInfo.getAuthToken());
		loadTask.execute(url);
	}
	public void queryAppointmentsPage(String url, int page) {
		if (url == null || userInfo == null) {
			return;
		}
		QueryPageTask loadTask = new QueryPageTask(this,userInfo.getAuthName(), userInfo.getAuthToken());
		loadTask.execute(url);
	}
	// 关闭加载框并退出
	public void dismissAndFinish() {
		// Does nothing once finishing; otherwise it closes the progress dialog and the activity
		// together, but only while the dialog is still showing.
		if (isFinishing()) {
			return;
		}
    	if (YueHuiActivity.this.progressDialog != null && YueHuiActivity.this.progressDialog.isShowing()) {
    		YueHuiActivity.this.progressDialog.dismiss();
    		YueHuiActivity.this.finish();
    	}
	}
	// 提交约会
	public void submitAppointment(String url) {
		if (url == null || userInfo == null) {
			return;
		}
		SubmitTask loadTask = new SubmitTask(this,
		userInfo.getAuthName(), userInfo.getAuthToken());
		loadTask.execute(url);
	}
	/**
     * 显示时间选择框
     */
	public void showTimePicker(final String center) {
		// center is startText when opened from the start field and endText from the end field; it
		// goes to PickerConfirmListener along with the picker and this dialog.
		AlertDialog builder = new AlertDialog.Builder(this).create();
		builder.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);// 坐标
		LayoutInflater inflater = LayoutInflater.from(YueHuiActivity.this);
		View view = inflater.inflate(R.layout.timepicker, null);
		final TimePicker timePicker1 = (TimePicker) view.findViewById(R.id.tp1);
		timePicker1.setIs24HourView(true);
		ImageView img_queding = (ImageView) view
		.findViewById(R.id.img_tp_queding);
		img_queding.setOnClickListener(new PickerConfirmListener(YueHuiActivity.this,center,timePicker1,builder));
		builder.setView(view);
		builder.show();
		builder.setView(view);
		if (!builder.isShowing()) {// 隐藏状态设置显示
			builder.show();
		}
	}
	
/**
 * Inner and not static, so its constructor writes the outer activity's time and button view
 * fields; each new dialog replaces them, and the static getters then return the latest dialog's
 * views.
 */
public class TimeDialog extends Dialog implements android.view.View.OnClickListener  {
	public TimeDialog(Context context) {
			super(context);
			setContentView(R.layout.yuehui_item);
			startTimeView = (TextView) findViewById(R.id.tv_time_item_kaishi);
			startTimeView.setOnClickListener(this);
			endTimeView = (TextView) findViewById(R.id.tv_time_item_jieshu);
			endTimeView.setOnClickListener(this);
			confirmView = (TextView) findViewById(R.id.tv_time_item_queding);
			confirmView.setOnClickListener(this);
			cancelView = (TextView) findViewById(R.id.tv_time_item_quxiao);
			cancelView.setOnClickListener(this);
		}

		// 供外部辅助类取得所属的界面
		public YueHuiActivity getActivity() {
			return getOuterActivity();
		}

	//点击事件的处理
		@SuppressLint("NewApi")
	    @Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_time_item_kaishi:
				showTimePicker(startText);
				break;
			case R.id.tv_time_item_jieshu:
				showTimePicker(endText);
				break;
			case R.id.tv_time_item_queding:
                // 上传服务器
				String start = startTimeView.getText().toString();
				String end = endTimeView.getText().toString();
				// With start 08:00 and end 10:00 this becomes 08:00-10:00; it is built before the
				// check but used only when both parts are non-empty, and an empty part gives the
				// toast instead.
				String startAndEnd = start+"-"+end;
				if (start.isEmpty() || end.isEmpty()) {
					Toast.makeText(YueHuiActivity.this,"开始和结束时间不可为空！", Toast.LENGTH_SHORT).show();
				} else {
					// 提交并更新
					// 加载数据
					progressDialog = ProgressDialog.show(YueHuiActivity.this, null,
					"加载数据中...", true);
					// The task gets this dialog, whose getActivity reaches the outer activity; the
					// dialog is cancelled at once and the adapter reattached while the task runs.
					new Thread(new CreateTask(this,startAndEnd)).start();
					timeDialog.cancel();
					listView.setAdapter(adapter);
				}
				break;
			case R.id.tv_time_item_quxiao:
				timeDialog.cancel();
				break;
			}
		}

		private YueHuiActivity getOuterActivity() {
			return YueHuiActivity.this;
		}
	}
	
	public class TimeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			// A new row is inflated for every position and convertView is ignored.
			v = LayoutInflater.from(YueHuiActivity.this).inflate(R.layout.yuehui_listview_item, null);
			TextView yueTextView = (TextView) v.findViewById(R.id.tv_listview_yue);
			YueTime yueTime = (YueTime) list.get(position);
			yueTextView.setText(yueTime.getYue());
			return v;
		}
}
	
	
	
	/**
	 * Must run before onCreate sets the add button's visibility, since addView is null until here.
	 */
	private void bindViews(){
		addView=(ImageView)findViewById(R.id.img_times_add);//添加约会
		addView.setOnClickListener(this);
		listView=(ListView)findViewById(R.id.lv_times_listview);
		returnView=(ImageView)findViewById(R.id.img_times_return);
		returnView.setOnClickListener(this);
		weiText = (TextView)findViewById(R.id.tv_yuehui_wei);
	}
	
	@Override
	public void onBackPressed() {
		// Back while the progress dialog is up closes both the dialog and the screen through
		// dismissAndFinish; otherwise normal back handling applies.
		if (progressDialog != null && progressDialog.isShowing()) {
		       dismissAndFinish();
		} else {
		       super.onBackPressed();
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_times_return:
			this.finish();
			break;
		case R.id.img_times_add:
			showAddTimeDialog();
			break;
		}
	}
	
	
}
