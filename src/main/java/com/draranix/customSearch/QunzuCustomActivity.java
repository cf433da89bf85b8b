/*
 * Lets the user pick group-search criteria by tapping text options in three groups, or by typing a
 * free keyword, and then closes the screen with a result code. onCreate inflates the layout, and
 * bindViews routes every tappable view to the single onClick handler. onClick passes each option
 * tap to toggleSport, toggleSocial or toggleTag by view id; each of these keeps one boolean array
 * in step with the text color and background of its views. On the search tap, getSelectionSummary
 * folds the three arrays into one comma-joined string. The keyword tap reads the edit field
 * instead, and both paths write the static AppConfig.groupKeyword before finishing.
 */
package com.draranix.customSearch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;

import unnamed.AppConfig;

/**
 * Screen for choosing group-search criteria. Each of the three groups (sport, social, tag) allows
 * at most one choice, or none. It hands the criterion back to the caller through AppConfig.groupKeyword
 * and a result code, not through Intent extras.
 */
public class QunzuCustomActivity extends Activity implements View.OnClickListener {

	
	/**
	 * Views of the first group, in the same order as sportNames and sportChecked; toggleSport
	 * addresses them by that position, so reordering one list means reordering all three.
	 */
	private TextView pashanOption;
	private TextView jianshenOption;
	private TextView paobuOption;
	private TextView yumaoqiuOption;
	private TextView youyongOption;
	
	/**
	 * Views of the second group, matching socialNames and socialChecked index for index (0 to 6),
	 * as used by toggleSocial.
	 */
	private TextView chuguiOption;
	private TextView jiubaOption;
	private TextView xianliaoOption;
	private TextView xinghunOption;
	private TextView shuaigeOption;
	private TextView xiaoyouOption;
	private TextView yeshenghuoOption;
	
	/**
	 * The tag group spans this block and the next: indexes 0 to 4 here and 5 to 9 below, matching
	 * tagNames and tagChecked.
	 */
	private TextView kgeOption;
	private TextView majiangOption;
	private TextView jirouOption;
	private TextView xueshengOption;
	private TextView zhifuOption;
	
	private TextView baiwaOption;
	private TextView neikuOption;
	private TextView xiongOption;
	private TextView zhengzhuangOption;
	private TextView dashuOption;
	
	/**
	 * sousuoOption starts a keyword search that reads searchEdit, while searchOption starts an
	 * option-based search; clearIcon only empties searchEdit.
	 */
	private TextView sousuoOption;
	private TextView searchOption;
	private EditText searchEdit;
	private ImageView clearIcon;
	private EditText keywordEdit;

	/**
	 * Must run after setContentView, because findViewById only finds views in the inflated layout.
	 * Each tappable view gets this activity as its listener, so every tap reaches onClick;
	 * searchEdit gets no listener because it is only read.
	 */
	private void bindViews(){
		sousuoOption = (TextView) findViewById(R.id.tv_qunzu_sousuo);
		sousuoOption.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.ed_qunzu_sousuo);
		
		pashanOption = (TextView) findViewById(R.id.tv_qunzu_pashan);
		pashanOption.setOnClickListener(this);
		jianshenOption = (TextView) findViewById(R.id.tv_qunzu_jianshen);
		jianshenOption.setOnClickListener(this);
		paobuOption = (TextView) findViewById(R.id.tv_qunzu_paobu);
		paobuOption.setOnClickListener(this);
		yumaoqiuOption = (TextView) findViewById(R.id.tv_qunzu_yumaoqiu);
		yumaoqiuOption.setOnClickListener(this);
		youyongOption = (TextView) findViewById(R.id.tv_qunzu_youyong);
		youyongOption.setOnClickListener(this);
		chuguiOption = (TextView) findViewById(R.id.tv_qunzu_chugui);
		chuguiOption.setOnClickListener(this);
		jiubaOption = (TextView) findViewById(R.id.tv_qunzu_jiuba);
		jiubaOption.setOnClickListener(this);
		xianliaoOption = (TextView) findViewById(R.id.tv_qunzu_xianliao);
		xianliaoOption.setOnClickListener(this);
		xinghunOption = (TextView) findViewById(R.id.tv_qunzu_xinghun);
		xinghunOption.setOnClickListener(this);
		shuaigeOption = (TextView) findViewById(R.id.tv_qunzu_shuaige);
		shuaigeOption.setOnClickListener(this);
		xiaoyouOption = (TextView) findViewById(R.id.tv_qunzu_xiaoyou);
		xiaoyouOption.setOnClickListener(this);
		yeshenghuoOption = (TextView) findViewById(R.id.tv_qunzu_yeshenghuo);
		yeshenghuoOption.setOnClickListener(this);
		kgeOption = (TextView) findViewById(R.id.tv_qunzu_kge);
		kgeOption.setOnClickListener(this);
		majiangOption = (TextView) findViewById(R.id.tv_qunzu_majiang);
		majiangOption.setOnClickListener(this);
		jirouOption = (TextView) findViewById(R.id.tv_qunzu_jirou);
		jirouOption.setOnClickListener(this);
		xueshengOption = (TextView) findViewById(R.id.tv_qunzu_xuesheng);
		xueshengOption.setOnClickListener(this);
		zhifuOption = (TextView) findViewById(R.id.tv_qunzu_zhifu);
		zhifuOption.setOnClickListener(this);
		baiwaOption = (TextView) findViewById(R.id.tv_qunzu_baiwa);
		baiwaOption.setOnClickListener(this);
		neikuOption = (TextView) findViewById(R.id.tv_qunzu_neiku);
		neikuOption.setOnClickListener(this);
		xiongOption = (TextView) findViewById(R.id.tv_qunzu_xiong);
		xiongOption.setOnClickListener(this);
		zhengzhuangOption = (TextView) findViewById(R.id.tv_qunzu_zhengzhuang);
		zhengzhuangOption.setOnClickListener(this);
		dashuOption = (TextView) findViewById(R.id.tv_qunzu_dashu);
		dashuOption.setOnClickListener(this);
		searchOption = (TextView) findViewById(R.id.tv_qunzu_search);
		searchOption.setOnClickListener(this);
		
		clearIcon = (ImageView) findViewById(R.id.tv_qunzu_sousuo_qingkong);
		clearIcon.setOnClickListener(this);
		
	}
	
	/**
	 * Each group has a parallel pair: a selection flag array and a label array of the same length.
	 * The length must also match the number of views the toggle method styles and the indexes
	 * onClick passes; an index at or past the length throws ArrayIndexOutOfBoundsException in the
	 * toggle method.
	 */
	boolean[] sportChecked = new boolean[5]; 
	String[] sportNames = {"爬山", "健身", "跑步", "羽毛球", "游泳"};
	
	boolean[] socialChecked = new boolean[7]; 
	String[] socialNames = {"出柜", "酒吧", "闲聊", "形婚", "帅哥", "校友", "夜生活"};
	
	boolean[] tagChecked = new boolean[10]; 
	String[] tagNames = {"K歌", "麻将", "肌肉", "学生", "制服", "白袜", "内裤", "熊", "正装", "大叔"};

	// Joins the selected entry of each group with commas; null when nothing is selected
	public String getSelectionSummary() {
		// Starting from null lets the first label found stand alone and lets later groups tell
		// whether a comma is needed.
		String tmpSelect = null; 
		
		// Stops at the first true flag, so each group adds at most one label. Example: with sport
		// index 2 and tag index 0 set and no social flag, the result is sportNames[2] + "," +
		// tagNames[0].
		for(int i = 0; i < sportChecked.length; ++i) {
			if(sportChecked[i]) {
				tmpSelect = sportNames[i];
				break;
			}
		}
		
		// Appends after any sport label or starts the string itself, so the result never begins
		// with a comma.
		for(int i = 0; i < socialChecked.length; ++i) {
			if(socialChecked[i]) {
				if(tmpSelect != null) {
					tmpSelect = tmpSelect + "," + socialNames[i];
				}else {
					tmpSelect = socialNames[i];
				}
				break;
			}
		}
		
		// Same rule for the tag group; if none of the three loops finds a flag, null is returned
		// and onClick turns that into "1".
		for(int i = 0; i < tagChecked.length; ++i) {
			if(tagChecked[i]) {
				if(tmpSelect != null) {
					tmpSelect = tmpSelect + "," + tagNames[i];
				}else {
					tmpSelect = tagNames[i];
				}
				break;
			}
		}
		
		return tmpSelect;
	}
	
	/**
	 * Tapping an unselected option selects it and clears the rest of the group. Tapping the
	 * selected one clears it and leaves the group empty. Example: with index 1 set, toggleSport(3)
	 * leaves the flags as [false, false, false, true, false], resets view 1 and highlights view 3.
	 */
	public void toggleSport(int index) {
		
		// Both colors are read from another package's resource class on every call; the same pair
		// is used by all three toggle methods, so all groups look alike.
		Resources res = this.getBaseContext().getResources();
		int selectedColor = res.getColor(com.baidu.navisdk.R.color.ll_loading_box);
		int defaultColor = res.getColor(com.baidu.navisdk.R.color.progress_cycle_normal);
		
		// All five flags are rewritten rather than only the old and new one, so the method never
		// needs to remember which option was set before.
		if(sportChecked[index] == false) {
			for(int i = 0; i < sportChecked.length; ++i) {
				if(i == index) {
					sportChecked[i] = true;
				}else {
					sportChecked[i] = false;
				}
			}
			
			// Every view in the group is restyled from the new index, which keeps text color and
			// background in line with the flags however many were set before.
			pashanOption.setTextColor((index == 0) ? selectedColor : defaultColor);
			pashanOption.setBackgroundResource((index == 0) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			jianshenOption.setTextColor((index == 1) ? selectedColor : defaultColor);
			jianshenOption.setBackgroundResource((index == 1) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			paobuOption.setTextColor((index == 2) ? selectedColor : defaultColor);
			paobuOption.setBackgroundResource((index == 2) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			yumaoqiuOption.setTextColor((index == 3) ? selectedColor : defaultColor);
			yumaoqiuOption.setBackgroundResource((index == 3) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			youyongOption.setTextColor((index == 4) ? selectedColor : defaultColor);
			youyongOption.setBackgroundResource((index == 4) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
		}else {
			if(sportChecked[index] == true) {
				sportChecked[index] = false;
				switch (index) {
				case 0:
					pashanOption.setTextColor(defaultColor);
					pashanOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 1:
					jianshenOption.setTextColor(defaultColor);
					jianshenOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 2:
					paobuOption.setTextColor(defaultColor);
					paobuOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 3:
					yumaoqiuOption.setTextColor(defaultColor);
					yumaoqiuOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 4:
					youyongOption.setTextColor(defaultColor);
					youyongOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Same select, deselect and restyle logic as toggleSport, applied to the seven flags and views
	 * of the second group.
	 */
	public void toggleSocial(int index) {
		
		Resources res = this.getBaseContext().getResources();
		int selectedColor = res.getColor(com.baidu.navisdk.R.color.ll_loading_box);
		int defaultColor = res.getColor(com.baidu.navisdk.R.color.progress_cycle_normal);
		
		// Selecting a new entry clears every other flag of the group, so getSelectionSummary finds
		// at most one.
		if(socialChecked[index] == false) {
			for(int i = 0; i < socialChecked.length; ++i) {
				if(i == index) {
					socialChecked[i] = true;
				}else {
					socialChecked[i] = false;
				}
			}
			
			chuguiOption.setTextColor((index == 0) ? selectedColor : defaultColor);
			chuguiOption.setBackgroundResource((index == 0) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			jiubaOption.setTextColor((index == 1) ? selectedColor : defaultColor);
			jiubaOption.setBackgroundResource((index == 1) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			xianliaoOption.setTextColor((index == 2) ? selectedColor : defaultColor);
			xianliaoOption.setBackgroundResource((index == 2) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			xinghunOption.setTextColor((index == 3) ? selectedColor : defaultColor);
			xinghunOption.setBackgroundResource((index == 3) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			shuaigeOption.setTextColor((index == 4) ? selectedColor : defaultColor);
			shuaigeOption.setBackgroundResource((index == 4) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			xiaoyouOption.setTextColor((index == 5) ? selectedColor : defaultColor);
			xiaoyouOption.setBackgroundResource((index == 5) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			yeshenghuoOption.setTextColor((index == 6) ? selectedColor : defaultColor);
			yeshenghuoOption.setBackgroundResource((index == 6) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
		}else {
			// Deselecting turns off only this index and resets only its view, leaving the group
			// with nothing selected.
			if(socialChecked[index] == true) {
				socialChecked[index] = false;
				switch (index) {
				case 0:
					chuguiOption.setTextColor(defaultColor);
					chuguiOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 1:
					jiubaOption.setTextColor(defaultColor);
					jiubaOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 2:
					xianliaoOption.setTextColor(defaultColor);
					xianliaoOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 3:
					xinghunOption.setTextColor(defaultColor);
					xinghunOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 4:
					shuaigeOption.setTextColor(defaultColor);
					shuaigeOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 5:
					xiaoyouOption.setTextColor(defaultColor);
					xiaoyouOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 6:
					yeshenghuoOption.setTextColor(defaultColor);
					yeshenghuoOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Same logic over the ten tag flags and views. Indexes 5 to 9 map to the views declared in the
	 * second tag block.
	 */
	public void toggleTag (int index) {
		Resources res = this.getBaseContext().getResources();
		int selectedColor = res.getColor(com.baidu.navisdk.R.color.ll_loading_box);
		int defaultColor = res.getColor(com.baidu.navisdk.R.color.progress_cycle_normal);
		// Rewrites all ten flags, so switching from one tag to another needs one tap, not a
		// deselect first.
		if(tagChecked[index] == false) {
			for(int i = 0; i < tagChecked.length; ++i) {
				if(i == index) {
					tagChecked[i] = true;
				}else {
					tagChecked[i] = false;
				}
			}
			
			kgeOption.setTextColor((index == 0) ? selectedColor : defaultColor);
			kgeOption.setBackgroundResource((index == 0) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			majiangOption.setTextColor((index == 1) ? selectedColor : defaultColor);
			majiangOption.setBackgroundResource((index == 1) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			jirouOption.setTextColor((index == 2) ? selectedColor : defaultColor);
			jirouOption.setBackgroundResource((index == 2) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			xueshengOption.setTextColor((index == 3) ? selectedColor : defaultColor);
			xueshengOption.setBackgroundResource((index == 3) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			zhifuOption.setTextColor((index == 4) ? selectedColor : defaultColor);
			zhifuOption.setBackgroundResource((index == 4) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			baiwaOption.setTextColor((index == 5) ? selectedColor : defaultColor);
			baiwaOption.setBackgroundResource((index == 5) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			neikuOption.setTextColor((index == 6) ? selectedColor : defaultColor);
			neikuOption.setBackgroundResource((index == 6) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			xiongOption.setTextColor((index == 7) ? selectedColor : defaultColor);
			xiongOption.setBackgroundResource((index == 7) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			zhengzhuangOption.setTextColor((index == 8) ? selectedColor : defaultColor);
			zhengzhuangOption.setBackgroundResource((index == 8) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
			dashuOption.setTextColor((index == 9) ? selectedColor : defaultColor);
			dashuOption.setBackgroundResource((index == 9) ? com.baidu.navisdk.R.drawable.iv_dialog_close : com.baidu.navisdk.R.drawable.text_view);
		}else {
			if(tagChecked[index] == true) {
				tagChecked[index] = false;
				switch (index) {
				case 0:
					kgeOption.setTextColor(defaultColor);
					kgeOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 1:
					majiangOption.setTextColor(defaultColor);
					majiangOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 2:
					jirouOption.setTextColor(defaultColor);
					jirouOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 3:
					xueshengOption.setTextColor(defaultColor);
					xueshengOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 4:
					zhifuOption.setTextColor(defaultColor);
					zhifuOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 5:
					baiwaOption.setTextColor(defaultColor);
					baiwaOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 6:
					neikuOption.setTextColor(defaultColor);
					neikuOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 7:
					xiongOption.setTextColor(defaultColor);
					xiongOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 8:
					zhengzhuangOption.setTextColor(defaultColor);
					zhengzhuangOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				case 9:
					dashuOption.setTextColor(defaultColor);
					dashuOption.setBackgroundResource(com.baidu.navisdk.R.drawable.text_view);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * The only click handler for the screen. Option taps only change selection state and styling;
	 * just the two search views and the clear icon do anything else. The index passed for each id
	 * must match the label position, or the summary would report a label other than the
	 * highlighted one.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_qunzu_pashan:
			toggleSport(0);
			break;
		case R.id.tv_qunzu_jianshen:
			toggleSport(1);
			break;
		case R.id.tv_qunzu_paobu:
			toggleSport(2);
			break;
		case R.id.tv_qunzu_yumaoqiu:
			toggleSport(3);
			break;
		case R.id.tv_qunzu_youyong:
			toggleSport(4);
			break;
		case R.id.tv_qunzu_chugui:
			toggleSocial(0);
			break;
		case R.id.tv_qunzu_jiuba:
			toggleSocial(1);
			break;
		case R.id.tv_qunzu_xianliao:
			toggleSocial(2);
			break;
		case R.id.tv_qunzu_xinghun:
			toggleSocial(3);
			break;
		case R.id.tv_qunzu_shuaige:
			toggleSocial(4);
			break;
		case R.id.tv_qunzu_xiaoyou:
			toggleSocial(5);
			break;
		case R.id.tv_qunzu_yeshenghuo:
			toggleSocial(6);
			break;
		case R.id.tv_qunzu_kge:
			toggleTag(0);
			break;
		case R.id.tv_qunzu_majiang:
			toggleTag(1);
			break;
		case R.id.tv_qunzu_jirou:
			toggleTag(2);
			break;
		case R.id.tv_qunzu_xuesheng:
			toggleTag(3);
			break;
		case R.id.tv_qunzu_zhifu:
			toggleTag(4);
			break;
		case R.id.tv_qunzu_baiwa:
			toggleTag(5);
			break;
		case R.id.tv_qunzu_neiku:
			toggleTag(6);
			break;
		case R.id.tv_qunzu_xiong:
			toggleTag(7);
			break;
		case R.id.tv_qunzu_zhengzhuang:
			toggleTag(8);
			break;
		case R.id.tv_qunzu_dashu:
			toggleTag(9);
			break;
		case R.id.tv_qunzu_search:
			// The result Intent carries no extras; the caller reads the outcome from the result
			// code and AppConfig.groupKeyword.
			Intent i1 = new Intent();
			String tag = getSelectionSummary();
			// When nothing is selected in any group, groupKeyword becomes "1" rather than null, so the
			// caller always receives a non-null value.
			if(tag != null) {
				AppConfig.groupKeyword = tag;
			}else {
				AppConfig.groupKeyword = "1";
			}
			// Result code 1008 marks an option-based search. The Intent carries no data, so groupKeyword
			// has to be set before finish().
			setResult(1008, i1);
			finish();
			break;
		// Keyword search ignores all option selections. It reports with result code 1009, distinct
		// from the 1008 of option search, so the caller can tell the two apart.
		case R.id.tv_qunzu_sousuo:
			String keyword = searchEdit.getText().toString();
			// Empty text yields the same "1" placeholder as an option search with nothing
			// selected. Whitespace-only text is not empty and is passed on as typed.
			if(keyword.isEmpty()) {
				AppConfig.groupKeyword = "1";
			}else {
				AppConfig.groupKeyword = keyword;
			}
			setResult(1009, new Intent());
			finish();
			break;
		// Only clears the text field; the screen stays open and the option selections are not
		// touched.
		case R.id.tv_qunzu_sousuo_qingkong:
			searchEdit.setText("");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before bindViews. Otherwise findViewById returns null and the
		// first setOnClickListener call throws NullPointerException.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qunzu_sousuo);
		bindViews();
	}
}
