/*
 * Handles the refresh reply for the user's own posts. A result containing "网络" goes to the handler
 * as what 3 carrying the text; otherwise the reply is cached under SJ_DT_MINE and the parsed list
 * is sent as what 1.
 */
package unnamed;

import android.os.Message;

import java.util.List;

class MineRefreshCallback extends HttpGetTask {
	final MineRefreshLoader loader;
	MineRefreshCallback(MineRefreshLoader loader, String name, String password)
	{
		super(name, password);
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
				UserCacheUtil.cacheUser(loader.fragment.getActivity(), "SJ_DT_MINE", loader.fragment.buildPageUrl(1), result);
				List<Weibo> weibos =loader.fragment. parser.parseFeedList(result);
				Message msg =loader.fragment. handler.obtainMessage(1);
				msg.obj = weibos;
				msg.sendToTarget();
			}
		} catch (Exception e)
		{
			loader.fragment.listView.a();
		}
		
	}

}
