/*
 * Shows a pull-to-refresh grid of activity entries fetched page by page from the server for the
 * current user, optionally narrowed to one city. The first fetch runs the refresh task, pull-down
 * runs the retry task, a city choice runs the load task and scrolling runs the load-more task,
 * each on a new thread. A task builds the URL from this fragment's fields and hands it to a
 * callback. The callback parses the reply and either posts a coded message to the handler or
 * updates the views itself. Tasks and callbacks read and write this fragment's package-private
 * fields directly, so onCreateView sets user, listParser and the views before the first task
 * starts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.solo.pulldown.WfPullGridView;
import com.solo.pulldown.PullListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ActivityListFragment extends Fragment implements PullListener {

	/**
	 * Last requested page. The refresh, load and retry tasks reset it to 1, and load-more
	 * increments it before each request and steps it back when that fails with a network error.
	 */
	int page = 1;
	/**
	 * Backing list shared with the adapter; the handler clears and refills it in place, so every
	 * adapter built here or in the handler wraps this same list.
	 */
	List activities = new ArrayList();
	UserDao session = null;
	UserInfo2 user = null;
	WfPullGridView gridView;
	ProgressBar progressBar;
	ActivityListAdapter adapter;
	private TextView emptyTextView;
	/**
	 * Null until loadCity is called; once set, buildUrl adds the city segment to every later
	 * request, including refresh and load-more.
	 */
	private String cityId = null;
	PlaceJsonParser listParser = null;

	/**
	 * Receives the coded results the callbacks post; created at field initialisation, so it uses
	 * the looper of the thread that constructs the fragment.
	 */
	Handler handler = new ActivityListHandler(this);

	/**
	 * Example: cityId "12", user id 7 and page 3 give apiBaseUrl +
	 * "/Found/activityList/cityid/12/uid/7/page/3"; without a city the cityid segment is left out.
	 * It reads user, which every task checks for null before calling it.
	 */
	String buildUrl(int page) {
		if (cityId != null) {
			return new StringBuilder().append(AppConfig.apiBaseUrl)
					.append("/Found/activityList/cityid/").append(cityId)
					.append("/uid/").append(user.getUserId()).append("/page/")
					.append(page).toString();

		} else
			return new StringBuilder().append(AppConfig.apiBaseUrl)
					.append("/Found/activityList/uid/").append(user.getUserId())
					.append("/page/").append(page).toString();
	}

	void updateEmptyView(List entries) {

		if (entries.isEmpty())
			emptyTextView.setVisibility(View.VISIBLE);
		else
			emptyTextView.setVisibility(View.GONE);
	}

	private void refreshData() {

		new Thread(new ActivityRefreshTask(this)).start();
	}

	@Override
	public void onRefresh() {
		// Pull-down uses the retry task, whose result arrives as message 1 (replace list and
		// adapter) or message 3 (toast), and both stop the refresh header.
		new Thread(new ActivityRetryTask(this)).start();
	}

	public void loadCity(int position, String id) {
		// Set before the thread starts so the load task's buildUrl picks up the new city.
		cityId = id;
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new ActivityLoadTask(this)).start();
	}

	@Override
	public void onLoadMore() {
		new Thread(new ActivityLoadMoreTask(this)).start();
	}

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.nsdk_layout_tts_downloading_layout, container,
				false);
		this.session = new UserDao(getActivity());
		// Read once per view creation and reused by every task for the URL and the credentials.
		this.user = this.session.getUserInfo();
		this.listParser = new PlaceJsonParser();
		this.emptyTextView = ((TextView) view
				.findViewById(com.draranix.friends.R.id.found_activity_show));
		this.progressBar = ((ProgressBar) view
				.findViewById(com.draranix.friends.R.id.activity_prog));
		this.gridView = ((WfPullGridView) view
				.findViewById(com.draranix.friends.R.id.activity_grid));
		this.adapter = new ActivityListAdapter(getActivity(), this.activities);
		this.gridView.setAdapter(adapter);
		this.gridView.setWfOnListViewListener(this);

		// The spinner is shown only when no entries are kept from an earlier view; message 0 hides
		// it again.
		if (activities.size() == 0)
			progressBar.setVisibility(View.VISIBLE);

		// The first fetch uses the refresh task, which falls back to the stored list when the
		// reply contains the marker text.
		refreshData();

		return view;
	}

	public void onDestroy() {
		super.onDestroy();
	}

}
