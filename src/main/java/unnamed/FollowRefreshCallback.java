/*
 * Handles the refresh reply for the followed feed. A result containing "网络" goes to the handler as
 * what 3 with the raw text; otherwise the reply is cached under SJ_DT_GZ for the page-1 URL and
 * the parsed feeds go as what 1.
 */
package unnamed;

import android.os.Message;

import java.util.List;

class FollowRefreshCallback extends HttpGetTask {
	final FollowRefreshLoader loader;
	FollowRefreshCallback(FollowRefreshLoader loader, String uid, String password)
	{
		super(uid, password);
		this.loader = loader;
	}
	
	@Override
	public void onResult(String result)
	{
		try {
			if (result.contains("网络"))
			{
				Message msg = loader.fragment.handler.obtainMessage(3);
				msg.obj = result;
				msg.sendToTarget();
			}
			else
			{
				UserCacheUtil.cacheUser(loader.fragment.getActivity(), "SJ_DT_GZ", loader.fragment.buildUrl(1), result);
				
				List<Weibo> feeds = loader.fragment.dynamicParser.parseFeedList(result);
				Message msg = loader.fragment.handler.obtainMessage(1);
				msg.obj = feeds;
				msg.sendToTarget();
			}
		} catch (Exception e)
		{
			loader.fragment.listView.a();
		}
	}
}
