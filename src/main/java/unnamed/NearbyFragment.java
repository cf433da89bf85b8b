/*
 * Shows a pull-to-refresh list of nearby users, first from the cached "SJ_NEAR" body and then from
 * the server. Three worker-thread tasks share the fragment's fields. View creation runs
 * NearbyRefreshTask, a pull runs NearbyReloadTask and a load-more request runs NearbyLoadMoreTask.
 * Their HTTP callbacks send results to the NearbyHandler built here, which edits items and the
 * list views, while page tracks the last page requested.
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
import com.draranix.test.DataActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "HandlerLeak"})
public class NearbyFragment extends Fragment implements AdapterView.OnItemClickListener, PullListener {
   NearbyFriendsAdapter adapter;
   UserListParser parser;
   List<UserInfo2> items;
   WfPullListView listView;
   View rootView;
   ProgressBar progressBar;
   UserDao session;
   Handler handler;
   UserInfo2 user;
   // The 1-based page last requested; the refresh and reload tasks reset it to 1, and load-more
   // raises it.
   int page;
   private TextView emptyView;

   public NearbyFragment() {
      this.page = 1;
      this.items = new ArrayList();
      // The handler binds to the looper of the thread that constructs the fragment, and its list
      // and view updates run there.
      this.handler = new NearbyHandler(this);
   }

   // Returns null when AppConfig.cityChosen is neither "0" nor "1", and callers then skip the
   // request. For page 2 with flag "0" the URL is base +
   // "/Member/nearbyList/page/2/long/<lng>/lat/<lat>/" + nearbyQuery + "uid/<id>". Flag "1" adds
   // "/city/<city>" after the latitude.
   String buildUrl(int page) {
      String url = null;
      if(AppConfig.cityChosen.equals("0")) {
         url = (new StringBuilder(String.valueOf(AppConfig.apiBaseUrl))).append("/Member/nearbyList/page/").append(page).append("/long/").append(LocationInfo.getInstance().getLongitude()).append("/lat/").append(LocationInfo.getInstance().getLatitude()).append("/").append(AppConfig.nearbyQuery).append("uid/").append(this.session.getUserInfo().getUserId()).toString();
      } else if(AppConfig.cityChosen.equals("1")) {
         url = (new StringBuilder(String.valueOf(AppConfig.apiBaseUrl))).append("/Member/nearbyList/page/").append(page).append("/long/").append(LocationInfo.getInstance().getLongitude()).append("/lat/").append(LocationInfo.getInstance().getLatitude()).append("/city/").append(LocationInfo.getInstance().getCity()).append("/").append(AppConfig.nearbyQuery).append("uid/").append(this.session.getUserInfo().getUserId()).toString();
      }

      System.out.println(url);
      return url;
   }

   // Must run after session and rootView are set, since it reads the cache and finds its views
   // through them.
   private void initViews() {
      this.parser = new UserListParser();
      this.emptyView = (TextView)this.rootView.findViewById(R.id.shejiao_fujin_show);
      // show the cached list until the first response arrives
      if(this.session.getJsonResult("SJ_NEAR") != null) {
         try {
            this.items = this.parser.parseUserDetailList(this.session.getJsonResult("SJ_NEAR"));
         } catch (RuntimeException e) {
            // a cached body that does not parse is not shown
         }
      }

      this.progressBar = (ProgressBar)this.rootView.findViewById(R.id.activity_prog);
      this.listView = (WfPullListView)this.rootView.findViewById(R.id.listview);
      // The adapter is given the items list here. The handler later changes items in place and
      // calls notifyDataSetChanged, except on reload, where it builds a new adapter.
      this.adapter = new NearbyFriendsAdapter(this.items, this.getActivity());
      this.listView.setAdapter(this.adapter);
      this.listView.setWfOnListViewListener(this);
      this.listView.setOnItemClickListener(this);
      // The spinner only shows when nothing cached is displayed; message 0 from the first request
      // hides it.
      if(this.items.size() == 0) {
         this.progressBar.setVisibility(View.VISIBLE);
      }

      this.loadData();
   }

   // Runs the first-page request off the main thread, and its callback reports through handler
   // message 0.
   private void loadData() {
      (new Thread(new NearbyRefreshTask(this))).start();
   }

   // Reloads page 1, with the result arriving as handler message 1, or message 3 on failure.
   @Override
   public void onRefresh() {
      (new Thread(new NearbyReloadTask(this))).start();
   }

   // Shows the empty-state text for an empty list and hides it otherwise.
   public void updateEmptyState(List<UserInfo2> list) {
      if(list.isEmpty()) {
         this.emptyView.setVisibility(View.VISIBLE);
      } else {
         this.emptyView.setVisibility(View.GONE);
      }

   }

   // Asks for the next page; the callback appends it through message 2 and steps page back on a
   // network error.
   @Override
   public void onLoadMore() {
      (new Thread(new NearbyLoadMoreTask(this))).start();
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.shejiao_fujin, (ViewGroup)null);
      // session and user are read once here, and the tasks skip their request while user is null.
      this.session = new UserDao(this.getActivity());
      this.user = this.session.getUserInfo();
      this.initViews();
      return this.rootView;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if(!CommonUtils.isNetworkAvailable(this.getActivity())) {
         Toast.makeText(this.getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
      } else if(position > 0) {
         // position 0 is the list header
         Intent intent = new Intent(this.getActivity(), DataActivity.class);
         intent.putExtra("who", "other");
         intent.putExtra("attention", "1");
         // Because of the header offset, position 3 opens items index 2.
         intent.putExtra("user_other_id", this.items.get(position - 1).getUserId());
         this.startActivity(intent);
      }

   }
}
