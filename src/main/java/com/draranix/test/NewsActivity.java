/*
 * Shows a fixed list of four messages, each pairing a sender name from newsList with a text from
 * the adapter's contents list, and closes on the return button. The constructor fills newsList
 * before onCreate runs. onCreate inflates the layout, then initViews wires the buttons and
 * attaches NewsAdapter and a NewsItemClickListener. getCount and getItem read the activity's
 * newsList, so contents must hold at least as many entries as newsList or getView fails with an
 * index error.
 */
package com.draranix.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsItemClickListener;

public class NewsActivity extends Activity implements android.view.View.OnClickListener {
	private ImageView returnButton;
	private TextView clearButton;
	private ListView listView;
	private List newsList = new ArrayList();

	public NewsActivity() {
		newsList.add("王小明");
		newsList.add("赵大海");
		newsList.add("系统消息");
		newsList.add("王小明");
	}

	/**
	 * Static accessor that lets outside classes read the activity's private list of sender names.
	 */
	public static List getNewsList(NewsActivity activity) {
		return activity.newsList;
	}

	private void initViews() {
		returnButton = (ImageView) findViewById(R.id.img_news_return);
		returnButton.setOnClickListener(this);
		clearButton = (TextView) findViewById(R.id.tv_news_qingkong);
		clearButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_news_listview);
		NewsAdapter adapter = new NewsAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}

	// 返回按钮点击事件处理
	public void onClick(View v) {
		// Only the return button is handled here; clearButton is registered with this listener too
		// but falls to the default branch.
		switch (v.getId()) {
		case R.id.img_news_return:
			finish();
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		initViews();
	}

	// 消息列表适配器
	class NewsAdapter extends BaseAdapter {
		private List contents;
		List avatarIds = new ArrayList();

		NewsAdapter() {
			contents = new ArrayList();
			contents.add("在哪儿？上次你说的那个地方？");
			contents.add("在哪儿？上次你说的那个地方？");
			contents.add("陈明申请加入小明群。");
			contents.add("在哪儿？上次你说的那个地方？");
		}

		public int getCount() {
			return newsList.size();
		}

		public Object getItem(int position) {
			return newsList.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call rather than reusing convertView.
			View view = LayoutInflater.from(NewsActivity.this).inflate(
					R.layout.news_item, null);
			// 绑定控件
			ImageView headImage = (ImageView) view.findViewById(R.id.img_news_item_touxiang);
			TextView daichaoName = (TextView) view.findViewById(R.id.tv_news_item_name);
			TextView daiweapon = (TextView) view.findViewById(R.id.tv_news_item_neirong);
			// 绑定数据
			if (position < avatarIds.size()) {
				headImage.setImageResource((Integer) avatarIds.get(position));
			}
			daichaoName.setText(((String) newsList.get(position)).toString());
			daiweapon.setText(((String) contents.get(position)).toString());
			return view;
		}

	}
}
