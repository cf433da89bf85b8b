/*
 * Applies background results to MyWeiboFragment. what 0 replaces weibos after the first load,
 * hiding the list when the result is empty, and always hides the progress bar. what 1 replaces
 * weibos after a refresh; what 2 appends a next page; what 3 toasts the text. 1 and 3 end with
 * listView.a() and 2 with listView.c().
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class MyWeiboHandler extends Handler {
	final MyWeiboFragment fragment;
	MyWeiboHandler(MyWeiboFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			// A null obj, which the first-page callback sends when loading fails, leaves the
			// current list untouched.
			if (msg.obj != null)
			{
				List<Weibo> weibos = (List<Weibo>)msg.obj;
				if  (weibos == null || weibos.isEmpty())
				{
					fragment.weibos.clear();
					fragment.listView.setVisibility(View.GONE);
					fragment.updateEmptyView(fragment.weibos);
				}
				else
				{
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.weibos.clear();
					fragment.weibos.addAll(weibos);
					fragment.updateEmptyView(fragment.weibos);
					fragment.adapter.notifyDataSetChanged();
				}
			}
			fragment.progressBar.setVisibility(View.GONE);
			break;
		case 1:
			fragment.weibos.clear();
			fragment.weibos.addAll((List<Weibo>)msg.obj);
			fragment.updateEmptyView(fragment.weibos);
			// A new adapter is created and set here rather than notifying the old one.
			fragment.adapter = fragment.new WeiboAdapter(fragment.getActivity());
			fragment.listView.setAdapter(fragment.adapter);
			fragment.listView.a();
			break;
		case 2:
			fragment.weibos.addAll((List<Weibo>)msg.obj);
			fragment.updateEmptyView(fragment.weibos);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.c();
			break;
		case 3:
			String message = (String)msg.obj;
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
			fragment.listView.a();
			break;
		default:
			break;
		}
	}
}
