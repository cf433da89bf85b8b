/*
 * Filter screen where the user either searches by keyword or picks a distance range, a venue type,
 * a sort order and a city, and then hands a path string back to the calling activity. onCreate
 * sets the layout and bindViews routes every tap to onClick. onClick sends option taps to
 * selectRange, selectType or selectSort, which keep the flag arrays and the option styles in step.
 * On confirm, buildQuery turns the flags into urlPath, onClick prefixes the city ID that
 * onActivityResult received, and the result goes back with code 1006 before finish. The search
 * button instead returns "/keyword/" plus the encoded text.
 */
package com.draranix.customSearch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.test.ChagecityActivity;

import unnamed.SearchEditorActionListener;

// 筛选界面
@SuppressLint("NewApi")
public class BaseCustomActivity extends Activity implements View.OnClickListener {

	/**
	 * 类型数组 【0】浴室 【1】酒吧 【2】户外 【3】会所 【4】商户
	 */
	Boolean typeFlags[] = new Boolean[] { false, false, false, false, false };
	/**
	 * Each option view's position in its group, as used by bindViews and onClick, matches its
	 * index in rangeFlags, typeFlags or sortFlags.
	 */
	private TextView fiveHundredView;
	private TextView oneThousandView;
	private TextView twoThousandView;
	private TextView fiveThousandView;
	private TextView bathroomView;
	private TextView barView;
	private TextView outdoorsView;
	private TextView club1View;
	private TextView chessboardView;
	private TextView myNearestView;
	private TextView mostPopularView;
	private TextView evaluationBestView;
	private TextView peopleLittleView;
	private TextView peopleManyView;
	private TextView confirmationView;
	private ImageView emptyImageView;

	/**
	 * 范围数组 【0】500 【1】1000 【2】2000 【3】5000
	 */
	Boolean rangeFlags[] = new Boolean[] { false, false, false, false };

	/**
	 * 排序数组 【0】离我最近 【1】人气最高 【2】评价最好 【3】人均最低 【4】人均最高
	 */
	Boolean sortFlags[] = new Boolean[] { false, false, false, false, false };

	/** 搜索栏 **/
	private EditText searchEditText;
	/**
	 * Set to null by the clear button in onClick, so it is only reliable between bindViews and
	 * that tap.
	 */
	private TextView searchButton;
	private TextView cityView;

	// 筛选条件的显示文字与请求路径
	private String filterText = null;
	/**
	 * Filled by buildQuery as joined segments, for example range 1000 plus sort "hot" gives
	 * "/range/1000/sort/hot"; it stays null while no option is chosen.
	 */
	private String urlPath = null;

	// 城市ID
	private String cityId = null;

	/**
	 * Static accessor for another object's search field; it returns null until bindViews has run
	 * in onCreate.
	 */
	public static EditText getSearchEditText(BaseCustomActivity mContext) {
		return mContext.searchEditText;
	}

	/** 绑定界面控件 **/
	private void bindViews() {

		// 搜索框
		searchEditText = (EditText) findViewById(R.id.ed_base_seek_edittext);

		// 设置EditText键盘搜索
		SearchEditorActionListener meSearchEditorActionListener = new SearchEditorActionListener(
				this);
		// Keyboard actions on the search field go to SearchEditorActionListener, which is given
		// this activity.
		searchEditText.setOnEditorActionListener(meSearchEditorActionListener);

		emptyImageView = (ImageView) findViewById(R.id.img_base_seek_empty);
		emptyImageView.setOnClickListener(this);

		// 搜索
		searchButton = (TextView) findViewById(R.id.tv_base_seek_search);
		// Every control registers this activity as its listener, so all taps meet in the single
		// switch in onClick.
		searchButton.setOnClickListener(this);

		// 设置城市
		cityView = (TextView) findViewById(R.id.tv_base_seek_city);
		cityView.setOnClickListener(this);

		// 选择范围
		fiveHundredView = (TextView) findViewById(R.id.tv_base_seek_five_hundred);
		fiveHundredView.setOnClickListener(this);
		oneThousandView = (TextView) findViewById(R.id.tv_base_seek_one_thousand);
		oneThousandView.setOnClickListener(this);
		twoThousandView = (TextView) findViewById(R.id.tv_base_seek_tow_thousand);
		twoThousandView.setOnClickListener(this);
		fiveThousandView = (TextView) findViewById(R.id.tv_base_seek_five_thousand);
		fiveThousandView.setOnClickListener(this);

		// 选择类型
		bathroomView = (TextView) findViewById(R.id.tv_base_seek_bathroom);
		bathroomView.setOnClickListener(this);
		barView = (TextView) findViewById(R.id.tv_base_seek_bar);
		barView.setOnClickListener(this);
		outdoorsView = (TextView) findViewById(R.id.tv_base_seek_outdoors);
		outdoorsView.setOnClickListener(this);
		club1View = (TextView) findViewById(R.id.tv_base_seek_club1);
		club1View.setOnClickListener(this);
		chessboardView = (TextView) findViewById(R.id.tv_base_seek_chessboard);
		chessboardView.setOnClickListener(this);

		// 选择排序
		myNearestView = (TextView) findViewById(R.id.tv_base_seek_my_nearest);
		myNearestView.setOnClickListener(this);
		mostPopularView = (TextView) findViewById(R.id.tv_base_seek_most_popular);
		mostPopularView.setOnClickListener(this);
		evaluationBestView = (TextView) findViewById(R.id.tv_base_seek_evaluation_best);
		evaluationBestView.setOnClickListener(this);
		peopleLittleView = (TextView) findViewById(R.id.tv_base_seek_people_little);
		peopleLittleView.setOnClickListener(this);
		peopleManyView = (TextView) findViewById(R.id.tv_base_seek_people_many);
		peopleManyView.setOnClickListener(this);

		// 确定筛选
		confirmationView = (TextView) findViewById(R.id.tv_base_seek_confirmation_screen);
		confirmationView.setOnClickListener(this);

	}

	/**
	 * Walks rangeFlags, then typeFlags, then sortFlags; in each group only the first true flag is
	 * used, because each loop breaks after handling it. The first label assigns filterText and
	 * urlPath, and later ones append with a comma or a slash. The result is also left in the
	 * fields, and onClick reads urlPath rather than the return value; the method returns null when
	 * no flag is set.
	 */
	public String buildQuery() {

		// 设定距离
		for (int i = 0; i < rangeFlags.length; i++) {

			// 当标签为false的时候不做处理
			if (!rangeFlags[i]) {
				continue;
			}

			// The range branch assigns instead of appending, so whatever these fields held before
			// is replaced when a range is chosen.
			switch (i) {
			case 0:
				filterText = "500";
				urlPath = "/range/500";
				break;
			case 1:
				filterText = "1000";
				urlPath = "/range/1000";
				break;
			case 2:
				filterText = "2000";
				urlPath = "/range/2000";
				break;
			case 3:
				filterText = "5000";
				urlPath = "/range/5000";
				break;
			}

			// Stops after the first chosen range; the select methods keep at most one true anyway.
			break;
		}

		// 设定类型
		for (int i = 0; i < typeFlags.length; i++) {

			// 当标签为false的时候不做处理
			if (!typeFlags[i]) {
				continue;
			}

			switch (i) {
			case 0:
				// A non-null filterText means a range was already written, so this type is
				// appended; for example range 500 plus the bar type gives "500,酒吧" and
				// "/range/500/typeid/1".
				if (filterText != null) {
					filterText += "," + "浴室";
					urlPath += "/typeid/0";
				} else {
					filterText = "浴室";
					urlPath = "/typeid/0";
				}
				break;
			case 1:
				if (filterText != null) {
					filterText += "," + "酒吧";
					urlPath += "/typeid/1";
				} else {
					filterText = "酒吧";
					urlPath = "/typeid/1";
				}
				break;
			case 2:
				if (filterText != null) {
					filterText += "," + "户外";
					urlPath += "/typeid/2";
				} else {
					filterText = "户外";
					urlPath = "/typeid/2";
				}
				break;
			case 3:
				if (filterText != null) {
					filterText += "," + "会所";
					urlPath += "/typeid/3";
				} else {
					filterText = "会所";
					urlPath = "/typeid/3";
				}
				break;
			case 4:
				if (filterText != null) {
					filterText += "," + "商户";
					urlPath += "/typeid/4";
				} else {
					filterText = "商户";
					urlPath = "/typeid/4";
				}
				break;
			}

			break;
		}

		// 设定排序
		for (int i = 0; i < sortFlags.length; i++) {

			// 当标签为false的时候不做处理
			if (!sortFlags[i]) {
				continue;
			}

			// Sort keys map to path words: index 0 to distance, 1 to hot, 2 to evaluate, 3 to
			// lowper, 4 to highper.
			switch (i) {
			case 0:
				if (filterText != null) {
					filterText += "," + "离我最近";
					urlPath += "/sort/distance";
				} else {
					filterText = "离我最近";
					urlPath = "/sort/distance";
				}
				break;
			case 1:
				if (filterText != null) {
					filterText += "," + "人气最高";
					urlPath += "/sort/hot";
				} else {
					filterText = "人气最高";
					urlPath = "/sort/hot";
				}
				break;
			case 2:
				if (filterText != null) {
					filterText += "," + "评价最好";
					urlPath += "/sort/evaluate";
				} else {
					filterText = "评价最好";
					urlPath = "/sort/evaluate";
				}
				break;
			case 3:
				if (filterText != null) {
					filterText += "," + "人均最低";
					urlPath += "/sort/lowper";
				} else {
					filterText = "人均最低";
					urlPath = "/sort/lowper";
				}
				break;
			case 4:
				if (filterText != null) {
					filterText += "," + "人均最高";
					urlPath += "/sort/highper";
				} else {
					filterText = "人均最高";
					urlPath = "/sort/highper";
				}
				break;
			}
			break;
		}

		return filterText;
	}

	/**
	 * Toggles range option index, which must be 0 to 3, or the array access throws. An unselected
	 * option becomes the only selected one and all four views are restyled, so tapping 2000 after
	 * 500 clears 500. Tapping the selected option again deselects it and restyles only that view,
	 * so no range remains.
	 */
	public void selectRange(int index) {

		// The selected option gets the "white" text color on the iv_dialog_close background;
		// unselected ones get "red" on text_view.
		int white = getBaseContext().getResources().getColor(
				com.baidu.navisdk.R.color.ll_loading_box);
		int red = getBaseContext().getResources().getColor(
				com.baidu.navisdk.R.color.progress_cycle_normal);

		// 未选中时作为单选功能使用
		if (!rangeFlags[index]) {

			// Sets exactly one flag true and all others false, giving single choice within the
			// group.
			for (int i = 0; i < rangeFlags.length; i++) {
				// 与传入相符时做模式赋值记录
				if (i == index) {
					rangeFlags[i] = true;
					continue;
				}

				// 剩余全默认false
				rangeFlags[i] = false;
			}

			// 选中项高亮，其余恢复默认
			fiveHundredView.setTextColor(index == 0 ? white : red);
			fiveHundredView
					.setBackgroundResource(index == 0 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);

			oneThousandView.setTextColor(index == 1 ? white : red);
			oneThousandView
					.setBackgroundResource(index == 1 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);

			twoThousandView.setTextColor(index == 2 ? white : red);
			twoThousandView
					.setBackgroundResource(index == 2 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);

			fiveThousandView.setTextColor(index == 3 ? white : red);
			fiveThousandView
					.setBackgroundResource(index == 3 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);

			// Returns early so the deselect branch below runs only when the option was already
			// selected.
			return;
		}

		// 再次点击已选中项时取消选择
		else if (rangeFlags[index]) {

			// 设定本身为false
			rangeFlags[index] = false;

			// 恢复对应控件的默认样式
			switch (index) {

			case 0:
				fiveHundredView.setTextColor(red);
				fiveHundredView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 1:
				oneThousandView.setTextColor(red);
				oneThousandView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 2:
				twoThousandView.setTextColor(red);
				twoThousandView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 3:
				fiveThousandView.setTextColor(red);
				fiveThousandView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			}

		}
	}

	/**
	 * Same toggle rule as selectRange, for the five type options, with index 0 to 4.
	 */
	public void selectType(int i) {

		int white = getBaseContext().getResources().getColor(
				com.baidu.navisdk.R.color.ll_loading_box);
		int red = getBaseContext().getResources().getColor(
				com.baidu.navisdk.R.color.progress_cycle_normal);

		// Boolean.equals is used on the boxed elements; they are never null because the array
		// starts filled with false and only true or false are stored.
		if (typeFlags[i].equals(false)) {

			typeFlags[i] = true;

			for (int j = 0; j < typeFlags.length; j++) {
				if (j == i) {
					typeFlags[j] = true;
					continue;
				}
				typeFlags[j] = false;
			}

			bathroomView.setTextColor(i == 0 ? white : red);
			bathroomView
					.setBackgroundResource(i == 0 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);

			barView.setTextColor(i == 1 ? white : red);
			barView.setBackgroundResource(i == 1 ? com.baidu.navisdk.R.drawable.iv_dialog_close
					: com.baidu.navisdk.R.drawable.text_view);

			outdoorsView.setTextColor(i == 2 ? white : red);
			outdoorsView
					.setBackgroundResource(i == 2 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);

			club1View.setTextColor(i == 3 ? white : red);
			club1View.setBackgroundResource(i == 3 ? com.baidu.navisdk.R.drawable.iv_dialog_close
					: com.baidu.navisdk.R.drawable.text_view);

			chessboardView.setTextColor(i == 4 ? white : red);
			chessboardView
					.setBackgroundResource(i == 4 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);

		} else if (typeFlags[i].equals(true)) {

			// Deselecting leaves the other type flags as they were; they are already false because
			// of the single-choice loop.
			typeFlags[i] = false;

			switch (i) {

			case 0:
				bathroomView.setTextColor(red);
				bathroomView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 1:
				barView.setTextColor(red);
				barView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 2:
				outdoorsView.setTextColor(red);
				outdoorsView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 3:
				club1View.setTextColor(red);
				club1View.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 4:
				chessboardView.setTextColor(red);
				chessboardView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			}

		}

	}

	/**
	 * Same toggle rule as selectRange, for the five sort options, with index 0 to 4.
	 */
	public void selectSort(int j) {

		int white = getBaseContext().getResources().getColor(
				com.baidu.navisdk.R.color.ll_loading_box);
		int red = getBaseContext().getResources().getColor(
				com.baidu.navisdk.R.color.progress_cycle_normal);

		if (sortFlags[j].equals(false)) {

			for (int i = 0; i < sortFlags.length; i++) {
				if (i == j) {
					sortFlags[i] = true;
					continue;
				}
				sortFlags[i] = false;
			}

			myNearestView.setTextColor(j == 0 ? white : red);
			myNearestView.setBackgroundResource(j == 0 ? com.baidu.navisdk.R.drawable.iv_dialog_close
					: com.baidu.navisdk.R.drawable.text_view);

			mostPopularView.setTextColor(j == 1 ? white : red);
			mostPopularView
					.setBackgroundResource(j == 1 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);

			evaluationBestView.setTextColor(j == 2 ? white : red);
			evaluationBestView
					.setBackgroundResource(j == 2 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);

			peopleLittleView.setTextColor(j == 3 ? white : red);
			peopleLittleView
					.setBackgroundResource(j == 3 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);

			peopleManyView.setTextColor(j == 4 ? white : red);
			peopleManyView
					.setBackgroundResource(j == 4 ? com.baidu.navisdk.R.drawable.iv_dialog_close
							: com.baidu.navisdk.R.drawable.text_view);
		} else if (sortFlags[j].equals(true)) {

			sortFlags[j] = false;

			switch (j) {

			case 0:
				myNearestView.setTextColor(red);
				myNearestView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 1:
				mostPopularView.setTextColor(red);
				mostPopularView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 2:
				evaluationBestView.setTextColor(red);
				evaluationBestView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 3:
				peopleLittleView.setTextColor(red);
				peopleLittleView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			case 4:
				peopleManyView.setTextColor(red);
				peopleManyView.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
				break;
			}

		}

	}

	/**
	 * Only request code 1000, which the city button sends, with result code 1001 is handled. In
	 * that case data is read without a null check, "result" becomes the city label and "resultid"
	 * the ID used later on confirm. Any other combination is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000) {
			if (resultCode == 1001) {

				// 获取返回的数据
				String result = data.getStringExtra("result");

				// 获取返回的城市ID
				cityId = data.getStringExtra("resultid");

				// 改变控件的文字
				cityView.setText(result);

			}
		}

	}

	@Override
	public void onClick(View v) {

		// One Intent serves every branch: as the result payload for search and confirm, and as the
		// launch intent for the city picker.
		Intent intent = new Intent();

		switch (v.getId()) {

		// 删除文字
		case R.id.img_base_seek_empty:

			// 搜索框清空
			searchEditText.setText("");
			searchButton = null;
			// Only the search text and urlPath are reset; the flag arrays, filterText and cityId
			// keep their values.
			urlPath = null;
			break;

		// 搜索
		case R.id.tv_base_seek_search:

			String searchString = searchEditText.getText().toString();

			// 默认
			String keywordPath = "/keyword/";

			// Empty text returns just "/keyword/"; otherwise Uri.encode percent-escapes it, for
			// example "a b" becomes "/keyword/a%20b".
			if (!searchString.isEmpty()) {
				keywordPath += Uri.encode(searchString);
			}

			// 跳转
			intent.putExtra("result", keywordPath);
			// Search and confirm both return result code 1006 with the path in the "result" extra.
			setResult(1006, intent);

			// 返回
			finish();
			break;

		// 切换城市
		case R.id.tv_base_seek_city:

			// 跳转到城市切换
			intent.putExtra("type", "base");
			intent.setClass(this, ChagecityActivity.class);
			// Request code 1000 is the one onActivityResult checks for the chosen city.
			startActivityForResult(intent, 1000);
			break;

		// 500内
		case R.id.tv_base_seek_five_hundred:

			selectRange(0);
			break;

		// 1000内
		case R.id.tv_base_seek_one_thousand:

			selectRange(1);
			break;

		// 2000内
		case R.id.tv_base_seek_tow_thousand:

			selectRange(2);
			break;

		// 5000内
		case R.id.tv_base_seek_five_thousand:

			selectRange(3);
			break;

		// 浴室
		case R.id.tv_base_seek_bathroom:

			selectType(0);
			break;

		// 酒吧
		case R.id.tv_base_seek_bar:

			selectType(1);
			break;

		// 户外
		case R.id.tv_base_seek_outdoors:

			selectType(2);
			break;

		// 会所
		case R.id.tv_base_seek_club1:

			selectType(3);

			break;

		// 商户
		case R.id.tv_base_seek_chessboard:

			selectType(4);

			break;

		// 离我最近
		case R.id.tv_base_seek_my_nearest:

			selectSort(0);

			break;

		// 人气最高
		case R.id.tv_base_seek_most_popular:

			selectSort(1);

			break;

		// 评价最好
		case R.id.tv_base_seek_evaluation_best:

			selectSort(2);

			break;

		// 人均最低
		case R.id.tv_base_seek_people_little:

			selectSort(3);

			break;

		// 人均最高
		case R.id.tv_base_seek_people_many:

			selectSort(4);

			break;

		// 确定筛选
		case R.id.tv_base_seek_confirmation_screen:

			// Called for its effect on urlPath; the returned display text is not used here.
			buildQuery();

			String queryResult = null;

			// The city segment comes first. For example cityId "5" with urlPath "/sort/hot" gives
			// "/cityid/5/sort/hot". With no city and no options, "result" carries null.
			if (cityId != null) {
				if (urlPath != null) {
					queryResult = "/cityid/" + cityId + urlPath;
				} else {
					queryResult = "/cityid/" + cityId;
				}
			} else {
				queryResult = urlPath;
			}

			// 跳转
			intent.putExtra("result", queryResult);
			setResult(1006, intent);

			// 返回
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews, because findViewById looks the controls up in
		// it.
		setContentView(R.layout.base_customseek);
		bindViews();
	}
}
