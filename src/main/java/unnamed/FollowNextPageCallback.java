package unnamed;

import android.os.Message;

import java.util.List;

class FollowNextPageCallback extends HttpGetTask {
	final FollowNextPageLoader loader;
	FollowNextPageCallback(FollowNextPageLoader loader, String uid, String password)
	{
		super(uid, password);
		this.loader = loader;
	}
	@Override
	public void onResult(String result) {
		try {
			// A "网络" result steps the page back and calls listView.c() here, not through the
			// handler. A parsed page is appended with what 2.
			if (result.contains("网络"))
			{
				loader.fragment.page -= 1;
				loader.fragment.listView.c();
			}
			else
			{
				List<Weibo> feeds = loader.fragment.dynamicParser.parseFeedList(result);
				Message msg = loader.fragment.handler.obtainMessage(2);
				msg.obj = feeds;
				msg.sendToTarget();
			}
		} catch (Exception e)
		{
			loader.fragment.listView.c();
		}
		
	}
}
