/*
 * Shows a pull-to-refresh list of places fetched page by page, either unfiltered, near the device
 * location for a chosen city, or by a filter string given to loadCity. Creation runs the refresh
 * task, pull-down the retry task, a city choice the load task and scrolling the load-more task,
 * each on its own thread. Their callbacks parse the reply and post coded messages to
 * PlaceListHandler, which updates items and the adapter. The tasks read user, page, listParser and
 * the views directly from this fragment, so onCreateView sets them before the first fetch. Tapping
 * an entry opens its details by id.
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
import com.draranix.test.ActivityDetailsActivty;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("HandlerLeak")
public class PlaceListFragment extends Fragment implements
		AdapterView.OnItemClickListener, PullListener {

	DiscoverItemAdapter adapter = null;
	int page = 1;
	List items = new ArrayList();
	/**
	 * Appended verbatim to the URL; a value containing "keyword" leaves out the coordinates.
	 */
	private String cityId = null;
	View rootView = null;
	WfPullListView listView;
	ProgressBar progressBar;
	PlaceJsonParser listParser;
	UserInfo2 user = null;
	UserDao session = null;
	private TextView emptyTextView;

	Handler handler = new PlaceListHandler(this);

	// 格式化经纬度
	public static String formatCoordinate(double coordinate) {
		// Keeps one or two decimals with no grouping: 121.4737 gives "121.47" and 31 gives "31.0".
		// A dot is always used as the decimal separator, whatever the device locale.
		DecimalFormat df = new DecimalFormat("###0.0#", new DecimalFormatSymbols(Locale.US));
		return df.format(coordinate);
	}

	/**
	 * Examples with page 2: no cityId gives apiBaseUrl + "/Found/placeList/page/2". A cityId
	 * containing "keyword" is appended right after the page number. Any other cityId follows
	 * "/lng/x/lat/y", built from LocationInfo with formatCoordinate, as in
	 * ".../page/2/lng/121.47/lat/31.23" followed by the id.
	 */
	String buildUrl(int page) {
		if (cityId != null) {

			if (cityId.contains("keyword"))
				return new StringBuilder().append(AppConfig.apiBaseUrl)
						.append("/Found/placeList/page/").append(page)
						.append(this.cityId).toString();
			else {
				return new StringBuilder().append(AppConfig.apiBaseUrl)
						.append("/Found/placeList/page/").append(page)
						.append("/lng/")
						.append(formatCoordinate(LocationInfo.getInstance().getLongitude()))
						.append("/lat/")
						.append(formatCoordinate(LocationInfo.getInstance().getLatitude()))
						.append(cityId).toString();

			}
		}

		else

			return new StringBuilder().append(AppConfig.apiBaseUrl)
					.append("/Found/placeList/page/").append(page).toString();
	}

	private void refreshData() {

		new Thread(new PlaceRefreshTask(this)).start();
	}

	@Override
	public void onRefresh() {
		// Pull-down uses the retry task, so its result arrives as message 1 or message 3.
		new Thread(new PlaceRetryTask(this)).start();
	}

	public void loadCity(int position, String id) {
		// Set before the thread starts so the load task's URL uses it; later refresh, retry and
		// load-more requests keep it as well.
		cityId = id;
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new PlaceLoadTask(this)).start();
	}

	public void updateEmptyView(List entries) {

		if (entries.isEmpty())
			emptyTextView.setVisibility(View.VISIBLE);
		else
			emptyTextView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadMore() {
		new Thread(new PlaceLoadMoreTask(this)).start();
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.faxian_base, container, false);
		session = new UserDao(getActivity());
		user = session.getUserInfo();
		emptyTextView = ((TextView) rootView
				.findViewById(R.id.found_base_show));
		listParser = new PlaceJsonParser();
		progressBar = (ProgressBar) rootView.findViewById(R.id.activity_prog);
		listView = (WfPullListView) rootView.findViewById(R.id.listview);
		adapter = new DiscoverItemAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setWfOnListViewListener(this);
		listView.setOnItemClickListener(this);

		// The spinner is shown only when no places are kept from an earlier view; message 0 hides
		// it.
		if(items.size()==0)
			progressBar.setVisibility(View.VISIBLE);

		// The refresh task falls back to the stored FOUND_BASE_LIST JSON when the reply contains
		// the marker text.
		refreshData();
		return rootView;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// Position 0 is not an entry; list positions run one ahead of items, hence get(position -
		// 1).
		if (position > 0) {

			if (!CommonUtils.isNetworkAvailable(getActivity()))
				Toast.makeText(getActivity(), R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();

			else {

				Intent intent = new Intent(getActivity(),
						ActivityDetailsActivty.class);
				intent.putExtra("id",
						((ActivityItem) items.get(position - 1)).getId());
				startActivity(intent);
			}
		}
	}
}
