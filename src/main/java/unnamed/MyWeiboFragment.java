/*
 * Shows the signed-in user's own posts in a pull-to-refresh list with per-item deletion. Loading
 * runs on new threads through the Mine* loaders. Their callbacks post parsed lists to
 * MyWeiboHandler, which edits weibos and the adapter. page is shared by those loaders: the
 * first-page and refresh loaders set it to 1, and load-more increments it. Deleting goes through a
 * bottom dialog that issues a delete request and removes the item when the server answers
 * "success".
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solo.pulldown.WfPullListView;
import com.solo.pulldown.PullListener;
import com.draranix.friends.R;
import com.draranix.test.DongTaiDetailsActivity;
import com.draranix.view.MyGridView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MyWeiboFragment extends Fragment implements AdapterView.OnItemClickListener,PullListener
{
	WfPullListView listView;
	private TextView emptyView;
	

	WeiboAdapter adapter = null;
	/**
	 * Number of the last requested page; the loaders read and write it from their own threads.
	 */
	int page = 1;

	/**
	 * Backing list for WeiboAdapter. Adapter positions index it directly, while list clicks are
	 * offset by one (see onItemClick).
	 */
	List weibos = new ArrayList();

	AlertDialog deleteDialog;
	private TextView deleteButton;
	private TextView cancelButton;

	FeedListParser parser;
	/**
	 * Read from UserDao in onCreateView; every loader returns early while it is null.
	 */
	UserInfo2 user;
	UserDao userManager;

	ProgressBar progressBar;

	/**
	 * Receives what 0 to 3 from the callbacks; MyWeiboHandler applies them to this fragment's
	 * fields.
	 */
	Handler handler = new MyWeiboHandler(this);

	/**
	 * Builds the URL for one page of the user's own posts. For page 2 it is the base URL plus
	 * "/Weibo/weiboList/page/2/uid/", the user id and "/type/self/". Requires user to be non-null.
	 */
	String buildPageUrl(int pageNo)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(AppConfig.apiBaseUrl);
		builder.append("/Weibo/weiboList/");
		builder.append("page/");
		builder.append(pageNo);
		builder.append("/");
		builder.append("uid/");
		builder.append(user.getUserId());
		builder.append("/");
		builder.append("type/self/");
		return builder.toString();
	}

	/**
	 * Starts the first-page load on a new thread; its result arrives as what 0.
	 */
	private void loadFirstPage()
	{
		new Thread(new MineFirstPageLoader(this)).start();
	}

	@Override
	public void onRefresh()
	{
		// Pull-to-refresh: the reply arrives as what 1, or as what 3 when the result contains
		// "网络".
		new Thread(new MineRefreshLoader(this)).start();
	}
	/**
	 * Shows the empty tip only when the given list has no entries; callers pass weibos after
	 * changing it.
	 */
	public void updateEmptyView(List weibos)
	{
		if (weibos.isEmpty())
			emptyView.setVisibility(View.VISIBLE);
		else
			emptyView.setVisibility(View.GONE);
	}
	@Override
	public void onLoadMore()
	{
		// Requests page + 1. The callback appends the page with what 2, or steps page back when
		// the result contains "网络".
		new Thread(new MineNextPageLoader(this)).start();
	}

	/**
	 * Adapter that reads the fragment's weibos list directly, so changes to that list show after
	 * notifyDataSetChanged.
	 */
	class WeiboAdapter extends BaseAdapter {
		
		private LayoutInflater layoutInflater;
		Context context;

		public WeiboAdapter(Context context) {
			this.context = context;
			this.layoutInflater = LayoutInflater.from(context);
		}

		class ViewHolder {
			public TextView date = null;
			/* 显示图片 */
			public GridView photos = null;
			public TextView text = null;
			public TextView title = null;
			public LinearLayout header = null;
			public LinearLayout dot;
		}
		
		/**
		 * Bound to a row's dot view. It keeps the row position from bind time and opens the
		 * confirmation dialog only when a network is available.
		 */
		class DeleteClickListener implements View.OnClickListener
		{
			private final int position;
			DeleteClickListener(int position)
			{
				this.position = position;
			}
			
			@Override
			public void onClick(View v)
			{
				if (!CommonUtils.isNetworkAvailable(getActivity()))
				{
					Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
					return;
				}
				// showDeleteDialog builds a new dialog on each click and stores it in
				// deleteDialog, which the next line shows.
				showDeleteDialog(position);
				deleteDialog.show();
			}
		}
		class ConfirmDeleteListener implements View.OnClickListener
		{
			private final int position;
			ConfirmDeleteListener(int position)
			{
				this.position = position;
			}
			@Override
			public void onClick(View v)
			{
				if (user == null)
					return;
				StringBuilder builder = new StringBuilder(String.valueOf(AppConfig.apiBaseUrl));
				builder.append("/Weibo/deleteWeibo/");
				builder.append("uid/");
				builder.append(user.getUserId());
				builder.append("/");
				builder.append("weibo_id/");
				// The position was fixed when the dialog was built; the Weibo now at that index
				// supplies the id.
				builder.append(((Weibo)weibos.get(position)).getId());
				String deleteUrl = builder.toString();
				if (deleteUrl != null)
				{
					if (user == null)
						return;
					new DeleteWeiboTask(this, user.getUid(), user.getPassword(), position).execute(deleteUrl);
					
				}
				// The dialog closes as soon as the request is started, before any reply arrives.
				deleteDialog.dismiss();
			}
		}

		class DeleteWeiboTask extends HttpGetTask
		{
			final ConfirmDeleteListener listener;
			private final int position;
			private final Object target;
			DeleteWeiboTask(ConfirmDeleteListener listener, String uid, String password, int position)
			{
				super(uid, password);
				this.listener = listener;
				this.position = position;
				// Keeps the Weibo object itself, so remove(target) takes out the right entry even
				// if the list shifted before the reply.
				this.target = weibos.get(position);
			}
			@Override
			public void onResult(String json)
			{
				// Expects {"flag", "message"}. Only "success" removes the entry captured when the
				// request started. The message is toasted either way, and a reply that is not JSON is
				// toasted raw.
				try {
					JSONObject obj = new JSONObject(json);
					String flag = obj.getString("flag");
					String message = obj.getString("message");
					if (flag.equals("success"))
					{
						// 删除成功，更新界面
						weibos.remove(target);
						adapter.notifyDataSetChanged();
					}
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				} catch (JSONException e) 
				{
					Toast.makeText(getActivity(), json, Toast.LENGTH_SHORT).show();
				}
			}
		}


		class CancelDeleteListener implements View.OnClickListener
		{
			@Override
			public void onClick(View v)
			{
				deleteDialog.dismiss();
			}
		}
		
		/**
		 * Inflates the delete layout, builds an AlertDialog placed at the bottom of the window and
		 * wires its two buttons; the caller must call show().
		 */
		final void showDeleteDialog(int position)
		{
			View deleteDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.delete_dialog, null);
			deleteButton = (TextView) deleteDialogView.findViewById(R.id.delete_dialog_delete);
			cancelButton = (TextView) deleteDialogView.findViewById(R.id.delete_dialog_cancel);

			 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
			 .setView(deleteDialogView);
			deleteDialog = builder.create();
			deleteDialog.getWindow().setGravity(Gravity.BOTTOM);
			
			deleteButton.setOnClickListener(new ConfirmDeleteListener(position));
			cancelButton.setOnClickListener(new CancelDeleteListener());
			
		}
		
		@Override
		public int getCount() {
			return weibos.size();
		}
		@Override
		public Object getItem(int position) {
			return weibos.get(position);
		}
		@Override
		public long getItemId(int position) {
			// The row id is just the position.
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder dong = null;

			// Views are inflated and looked up only for new rows; recycled rows reuse the holder
			// stored in the tag.
			if (convertView == null) {
				dong = new ViewHolder();
				layoutInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(R.layout.wode_ziji_item,
						null);
				dong.date = (TextView) convertView
						.findViewById(R.id.myself_date);

				dong.text = (TextView) convertView
						.findViewById(R.id.myself_text);
				dong.dot = (LinearLayout) convertView
						.findViewById(R.id.iv_dongtai_dot);
				dong.photos = (MyGridView) convertView
						.findViewById(R.id.photoview);
				convertView.setTag(dong);
			} else {
				dong = (ViewHolder) convertView.getTag();
			}
			String date = CommonUtils.timeAgo(((Weibo) weibos.get(position))
					.getCreate_time());
			dong.date.setText(date);

			// The grid shows only when the first data entry is a non-empty string; data [""] hides
			// it. A new FeedImageGridAdapter is set on every bind.
			if (((Weibo) weibos.get(position)).getData().size() > 0
					&& !((String) ((Weibo) weibos.get(position)).getData().get(0))
							.isEmpty()) {
				dong.photos.setVisibility(View.VISIBLE);
				List urls = new ArrayList();
				urls = ((Weibo) weibos.get(position)).getData();
				FeedImageGridAdapter mbt = new FeedImageGridAdapter(context, urls,
						"weiboPic3");
				dong.photos.setAdapter(mbt);
			} else
				dong.photos.setVisibility(View.GONE);

			dong.text.setText(((Weibo) weibos.get(position)).getContent());
			// A fresh listener on every bind keeps the dot tied to the row's current position.
			dong.dot.setOnClickListener(new DeleteClickListener(position));
			return convertView;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater flater, ViewGroup container,
			Bundle savedInstanceState)
	{

		View rootView = flater.inflate(R.layout.wode_ziji, null);
		emptyView = (TextView) rootView.findViewById(R.id.me_show);
		parser = new FeedListParser();
		userManager = new UserDao(getActivity());
		// user may be null. Then the first-page loader returns without a request, no what 0
		// arrives, and the progress bar stays visible.
		user = userManager.getUserInfo();
		// 开启进度条
		progressBar = (ProgressBar) rootView.findViewById(R.id.activity_prog);
		listView = (WfPullListView) rootView.findViewById(R.id.listview);
		adapter = new WeiboAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setWfOnListViewListener(this);
		listView.setOnItemClickListener(this);
		// The spinner shows only while weibos is empty; handling what 0 hides it.
		if (weibos.size() == 0)
			progressBar.setVisibility(View.VISIBLE);
		loadFirstPage();
		return rootView;

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		// pos is offset by one: pos 0 opens nothing, and pos 3 opens weibos.get(2). The Weibo is
		// passed as a Serializable extra.
		if (pos > 0) {
			Intent intent = new Intent(getActivity(),
					DongTaiDetailsActivity.class);
			intent.putExtra("weibo", (Serializable) weibos.get(pos - 1));
			startActivity(intent);
		}

	}

}
