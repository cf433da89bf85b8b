/*
 * Shows one system notice screen with an avatar, name, underlined group name, date, time, accept
 * and reject buttons, a back button and a clear action. initView binds the views and registers
 * this activity as the click listener. onClick closes the screen on back and, on clear, hides or
 * blanks every part of the notice.
 */
package com.draranix.test;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;

public class XiTongNewsActovity extends Activity implements View.OnClickListener {

	private ImageView img_return,img_touxiang;
	private Button bt_tongguo,bt_jujue;
	private TextView tv_qingkong,tv_name,tv_qunname,tv_riqi,
						tv_time,tv_jiaru,tv_shuxian;
	//清空通知、头像的姓名、群组名、日期、时间、加入群组提示、竖线
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xitongnews);
		
		initView();
	}

	/**
	 * Only finds views and sets listeners; no text is written here, so the notice shows whatever
	 * the layout holds.
	 */
	private void initView() {
		tv_shuxian = (TextView) findViewById(R.id.tv_xitongnews_shuxian);
		tv_jiaru = (TextView) findViewById(R.id.tv_xitongnews_jiaru);
		
		img_return = (ImageView) findViewById(R.id.img_xitongnews_return);
		img_return.setOnClickListener(this);
		
		tv_qingkong = (TextView) findViewById(R.id.tv_xitongnews_qingkong);
		tv_qingkong.setOnClickListener(this);
		
		img_touxiang = (ImageView) findViewById(R.id.img_xitongnews_touxiang);
	
		tv_name = (TextView) findViewById(R.id.tv_xitongnews_name);
		
		tv_qunname = (TextView) findViewById(R.id.tv_xitongnews_qunname);
		//设置下划线
		tv_qunname.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_qunname.setOnClickListener(this);
		
		tv_riqi = (TextView) findViewById(R.id.tv_xitongnews_riqi);
		tv_time = (TextView) findViewById(R.id.tv_xitongnews_time);
		
		bt_tongguo = (Button) findViewById(R.id.bt_xitongnews_tongguo);
		bt_tongguo.setOnClickListener(this);
		
		bt_jujue = (Button) findViewById(R.id.bt_xitongnews_jujue);
		bt_jujue.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//返回
		case R.id.img_xitongnews_return:
			this.finish();
			break;
		//清空系统通知
		case R.id.tv_xitongnews_qingkong:
			// Clearing hides the divider, prompt, avatar and both buttons and empties the four
			// text fields. Nothing in this class shows them again, so the notice stays cleared
			// until the activity is created anew.
			tv_shuxian.setVisibility(View.GONE);
			tv_jiaru.setVisibility(View.GONE);
			tv_name.setText("");
			tv_qunname.setText("");
			tv_riqi.setText("");
			tv_time.setText("");
			img_touxiang.setVisibility(View.GONE);
			bt_tongguo.setVisibility(View.GONE);
			bt_jujue.setVisibility(View.GONE);
			break;
		}
	}  
}
