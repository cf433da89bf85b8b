package unnamed;

import android.os.Message;

import java.util.List;

class FollowCallback extends HttpGetTask {
	final FollowLoader loader;
	FollowCallback(FollowLoader loader, String name, String password)
	{
		super(name, password);
		this.loader = loader;
	}
	
	@Override
	public void onResult(String result)
	{
		try {
			List<Weibo> feeds = null;
			// A result containing "网络" falls back to the JSON cached under "SJ_DT_GZ". Any other
			// result is cached under that key before it is parsed.
			if (result.contains("网络"))
			{
				String json = loader.fragment.cacheManager.getJsonResult("SJ_DT_GZ");
				feeds = loader.fragment.dynamicParser.parseFeedList(json);
			}
			else
			{
				UserCacheUtil.cacheUser(loader.fragment.getActivity(), "SJ_DT_GZ", loader.fragment.buildUrl(1), result);
				feeds = loader.fragment.dynamicParser.parseFeedList(result);
			}
			// Sent even when feeds is null. An exception above sends the same message with no
			// feeds, so the spinner is still hidden.
			Message msg = loader.fragment.handler.obtainMessage(0);
			msg.obj = feeds;
			msg.sendToTarget();
		} catch (Exception e)
		{
			loader.fragment.handler.obtainMessage(0).sendToTarget();
		}
		
	}

	
}
