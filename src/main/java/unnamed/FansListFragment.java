/*
 * Lists the current user's fans from the server in a pull-to-refresh list, with a letter side bar
 * for jumping to an initial. The refresh task fetches the first page on view creation; pull-down
 * and load-more start FansPageLoader with the arguments 1 and 2. Results reach FansListHandler as
 * coded messages. The handler groups the entries with the comparator, sorts them and updates items
 * and the adapter. Tapping an entry opens DataActivity for that user unless the network is
 * unavailable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solo.pulldown.WfPullListView;
import com.solo.pulldown.PullListener;
import com.draranix.friends.R;
import com.draranix.pojo.SideBar;
import com.draranix.test.DataActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("HandlerLeak")
public class FansListFragment extends Fragment implements
		AdapterView.OnItemClickListener,
		SideBar.OnTouchingLetterChangedListener, PullListener {

	FriendsAdapter adapter;
	private TextView letterView;
	/**
	 * Shared with the handler, which uses it both to group received users and to sort items; it is
	 * created in initSideBar before the first fetch starts.
	 */
	LetterComparator sorter;
	UserListParser parser;
	private SideBar sideBar;
	private UserDao session = null;
	UserInfo2 user = null;
	/**
	 * Set to 1 by FansRefreshTask before the first request.
	 */
	int page = 1;
	/**
	 * Holds UserInfo2 entries in adapter order; onItemClick casts entries to that type.
	 */
	List items = new ArrayList();
	WfPullListView listView;
	ProgressBar progressBar;
	private TextView emptyTextView;

	Handler handler = new FansListHandler(this);

	/**
	 * Example: user id 7 and page 2 give apiBaseUrl + "/Member/myFans/uid/7/page/2".
	 */
	String buildUrl(int page) {
		return new StringBuilder().append(AppConfig.apiBaseUrl)
				.append("/Member/myFans/uid/").append(user.getUserId())
				.append("/page/").append(page).toString();
	}

	private void initSideBar(View view) {
		sorter = new LetterComparator();// 排序
		sideBar = (SideBar) view.findViewById(R.id.fensi_sidrbar);
		letterView = (TextView) view.findViewById(R.id.fensi_dialog);
		sideBar.setTextView(letterView);
		sideBar.setOnTouchingLetterChangedListener(this);
	}

	private void refreshData() {

		new Thread(new FansRefreshTask(this)).start();
	}

	/**
	 * Pull-to-refresh reloads page 1 through FansPageLoader, not the FansRefreshTask used when the
	 * view is created.
	 */
	@Override
	public void onRefresh() {
		new Thread(new FansPageLoader(this, 1)).start();
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = adapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			// The offset of one matches onItemClick, which treats position 0 as no entry and reads
			// items at position - 1.
			listView.setSelection(position + 1);
		}
	}

	public void updateEmptyView(List entries) {

		if (entries.isEmpty())
			emptyTextView.setVisibility(View.VISIBLE);
		else
			emptyTextView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadMore() {
		new Thread(new FansPageLoader(this, 2)).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fensi, null);
		emptyTextView = ((TextView) view.findViewById(R.id.fensi_show));
		parser = new UserListParser();
		session = new UserDao(getActivity());
		user = session.getUserInfo();
		initSideBar(view);
		progressBar = (ProgressBar) view.findViewById(R.id.activity_prog);
		listView = (WfPullListView) view.findViewById(R.id.listview);
		// This sort only affects entries kept from an earlier view; on first creation the list is
		// empty.
		Collections.sort(items, sorter);
		adapter = new FriendsAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setWfOnListViewListener(this);
		listView.setOnItemClickListener(this);

		if (items.size() == 0)
			progressBar.setVisibility(View.VISIBLE);

		refreshData();

		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The network is checked before the position, so the offline toast also appears for
		// position 0.
		if (!CommonUtils.isNetworkAvailable(getActivity()))
			Toast.makeText(getActivity(), R.string.checkNetworkState_isnot,
					Toast.LENGTH_SHORT).show();
		else if (position > 0) {
			Intent intent = new Intent(getActivity(), DataActivity.class);
			intent.putExtra("who", "other");
			intent.putExtra("attention", "1");
			// position - 1 maps the list row back to items, because row 0 is not an entry.
			intent.putExtra("user_other_id",
					((UserInfo2) items.get(position - 1)).getUserId());
			this.startActivity(intent);
		}
	}
}
