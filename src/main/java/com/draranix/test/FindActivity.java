/*
 * Searches for users by keyword and lists the matches. onCreate loads the stored user and creates
 * an empty UserListParser, then binds the back arrow, the search box and the result list. The
 * search box and the list get helper listeners that receive the activity. search starts a
 * SearchResultHandler with the user's uid and password when both a keyword and a user are present.
 * Static getters and setters expose the people list, keyword, progress dialog and views to outside
 * code, and the inner FriendAdapter draws each UserInfo2 in people as a row.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.List;

import unnamed.UserSearchEditorActionListener;
import unnamed.SearchResultHandler;
import unnamed.SearchResultItemClickListener;
import unnamed.UserDao;
import unnamed.UserInfo2;
import unnamed.UserListParser;

public class FindActivity  extends Activity implements  View.OnClickListener {
	/**
	 * Created empty in onCreate and exposed through getSearchResults.
	 */
	private UserListParser searchResults;
	/**
	 * Matches drawn by FriendAdapter; null until setPeople is called.
	 */
	private List people = null;
	private String keyword = null;
	private ProgressDialog progressDialog = null;
	private ListView listView;
//	建立数据库对象
    private UserDao session = null;
    private UserInfo2 user = null;
    private EditText searchEdit;
    private TextView emptyText;
    private ImageView returnButton;
    @Override
    public void onClick(View v) {
    	// Only the back arrow is handled, and it finishes the activity.
    	switch (v.getId()) {
		case R.id.img_finds_return:
			this.finish();
			
		default:
			break;
		}
    }
    /**
     * Static accessors let code that holds the activity read or replace its private fields.
     */
    public static EditText getSearchEdit(FindActivity find){
    	return find.searchEdit;
    }
    private void initViews()
    {
    	this.emptyText = (TextView)this.findViewById(R.id.tv_finds_no);
    	this.returnButton = (ImageView)this.findViewById(R.id.img_finds_return);
    	this.returnButton.setOnClickListener(this);
    	
      this.listView = (ListView)this.findViewById(R.id.lv_finds_people);
      this.searchEdit = ((EditText)this.findViewById(R.id.ed_finds_edittext));
      this.searchEdit.setOnEditorActionListener(new UserSearchEditorActionListener(this));
      this.listView.setOnItemClickListener(new SearchResultItemClickListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.finds);
      this.session = new UserDao(this);
      this.user = this.session.getUserInfo();
      this.searchResults = new UserListParser();
      initViews();
    }
    public static List getPeople(FindActivity sea) {
        return sea.people;
      }
 public static ListView getListView(FindActivity sea) {
     return sea.listView;
   }
    // 返回搜索到数据
    public static UserListParser getSearchResults(FindActivity sea) {
        return sea.searchResults;
      }
    public static String getKeyword(FindActivity sea) {
        return sea.keyword;
      }
    public static UserInfo2 getUser(FindActivity sea) {
        return sea.user;
      }
    public static void setPeople(FindActivity sea, List p) {
        sea.people = p;
      }
    public static TextView getEmptyText(FindActivity sea) {
        return sea.emptyText;
    }

    public static void setKeyword(FindActivity sea, String s) {
        sea.keyword = s;
      }

    public static void setProgressDialog(FindActivity sea, ProgressDialog p) {
        sea.progressDialog = p;
        }
    public static ProgressDialog getProgressDialog(FindActivity sea) {
        return sea.progressDialog;
      }
    // 关闭输入法
    public void hideKeyboard() {
    // 获取当前的焦点视图
    	View view =this.getWindow().peekDecorView();
    	// peekDecorView is null before the window decor exists; in that case nothing is hidden.
    	if (view != null) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    	}
    }
    // 按照关键字搜索
    public void search(String keyword) {
      // Does nothing for a null keyword or when no user is stored; an empty string is still sent.
      if ((keyword != null) && (this.user != null)) {
        // The handler gets the activity and the stored credentials, and the keyword is its single
        // argument.
        SearchResultHandler searchHandler = new SearchResultHandler(this,this.user.getUid(), this.user.getUpass());
        searchHandler.execute(new String[] { keyword });
      }
    } 	
	/**
	 * Adapter over the people list. people must be set before the adapter is used, because
	 * getCount and getItem read it directly; getItemId simply returns the position.
	 */
	public class FriendAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return FindActivity.getPeople(FindActivity.this).size();
		}

		@Override
		public Object getItem(int position) {
			return FindActivity.getPeople(FindActivity.this).get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Each row is inflated once and its child views are cached in a ViewHolder stored as
			// the tag. Recycled rows reuse that holder, so every field below is reset on each
			// call.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(FindActivity.this).inflate(
						R.layout.myfriend_item, null);
				holder.catalogText = (TextView) convertView
						.findViewById(R.id.catalog);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.access_personal_head);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.access_personal_name);
				holder.ageText = (TextView) convertView
						.findViewById(R.id.access_personal_age);
				holder.genderText = (TextView) convertView
						.findViewById(R.id.access_personal_gender);
				holder.heightText = (TextView) convertView
						.findViewById(R.id.access_personal_shengao);
				holder.weightText = (TextView) convertView
						.findViewById(R.id.access_personal_tizhong);
				holder.signatureText = (TextView) convertView
						.findViewById(R.id.access_signature);
				holder.hoursText = (TextView) convertView
						.findViewById(R.id.access_hours_before);

				/* 将控件集合封装好，通过setTag，加载到convertView,然后将convertView返回 */
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The catalog and hours labels are hidden in search results.
			holder.catalogText.setVisibility(View.GONE);
			holder.nameText.setText(((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getName());
					holder.ageText.setText(((UserInfo2)FindActivity.getPeople(FindActivity.this).get(position)).getAge());
					// Height and weight get unit suffixes; for example, a height of 180 shows as
					// 180CM.
					holder.heightText.setText(""
							+ ((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getHeight() + "CM");
					holder.weightText.setText(""
							+ ((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getWeight() + "KG");
					holder.signatureText.setText(((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getSignature());
					holder.hoursText.setVisibility(View.GONE);
					// A null or empty head-image URL falls back to a built-in drawable, so a
					// recycled row does not keep a previous person's photo.
					if (((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getHeadImageUrl() != null
							&& !((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getHeadImageUrl().isEmpty()) {
						ImageLoader.getInstance().displayImage(((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getHeadImageUrl(),
								holder.headImage);
					} else {
						holder.headImage.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
					}
					holder.genderText.setText(((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getGender());
					// 判断性别
					if ("攻".equals(((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getGender())) {
					holder.genderText.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
					} else if ("受".equals(((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getGender())) {
						holder.genderText.setBackgroundResource(R.drawable.shou);
					} else if (((UserInfo2) FindActivity.getPeople(FindActivity.this).get(position)).getGender().contains("兼")) {
						holder.genderText.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
					} else {
						holder.genderText.setBackgroundResource(0);
					}
			

			return convertView;
		}

		/**
		 * Caches a row's child views so getView avoids repeated findViewById calls.
		 */
		class ViewHolder {
			TextView catalogText = null;
			ImageView headImage = null;
			TextView genderText = null;
			TextView ageText = null;
			TextView nameText = null;
			TextView heightText = null;
			TextView weightText = null;
			TextView signatureText = null;
			TextView hoursText = null;

			private ViewHolder() {}
		}
	}

}
