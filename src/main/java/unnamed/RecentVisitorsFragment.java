package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draranix.friends.R;
import com.draranix.test.DataActivity;

import java.util.List;

/**
 * The two pages of RecentVisitorsActivity, the <fragment>s of its layout: fm_my_recentvisitors
 * lists the users whom the signed-in user visited, fm_recentvisitors_my the users who visited the
 * signed-in user, each with the time of the visit. A row opens that user's profile.
 */
public class RecentVisitorsFragment extends Fragment implements AdapterView.OnItemClickListener {

	private ListView listView;
	private List visitors;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recentvisitors_list, container, false);
		listView = (ListView) view.findViewById(android.R.id.list);
		listView.setEmptyView(view.findViewById(android.R.id.empty));
		listView.setOnItemClickListener(this);
		UserInfo2 user = new UserDao(getActivity()).getUserInfo();
		String call = getId() == R.id.fm_my_recentvisitors ? "/Member/myVisit" : "/Member/visitMy";
		new HttpGetTask(user.getAccount(), user.getPassword()) {
			@Override
			public void onResult(String result) {
				try {
					visitors = new UserListParser().parseUserDetailList(result);
				} catch (RuntimeException e) {
					// a reply that does not parse leaves the empty view showing
					return;
				}
				listView.setAdapter(new VisitorAdapter(getActivity(), visitors));
			}
		}.execute(AppConfig.apiBaseUrl + call + "/uid/" + user.getUid());
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), DataActivity.class);
		intent.putExtra("who", "other");
		intent.putExtra("user_other_id", ((UserInfo2) visitors.get(position)).getUid());
		startActivity(intent);
	}
}
