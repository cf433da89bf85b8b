/*
 * Handles the first-page reply for the user's own posts. On a result containing "网络" it parses the
 * JSON cached under SJ_DT_MINE; otherwise it caches the reply under that key for the page-1 URL
 * and parses it. Either way the list goes to the handler as what 0.
 */
package unnamed;

import android.os.Message;

import java.util.List;

class MineFirstPageCallback extends HttpGetTask {
	final MineFirstPageLoader loader;
	MineFirstPageCallback(MineFirstPageLoader loader, String name, String password)
	{
		super(name, password);
		this.loader = loader;
	}

	@Override
	public void onResult(String json)
	{
		try {
			List<Weibo> weibos = null;
			if (json.contains("网络"))
			{
				json = loader.fragment.userManager.getJsonResult("SJ_DT_MINE");
				weibos =loader. fragment.parser.parseFeedList(json);
			}
			else
			{
				UserCacheUtil.cacheUser(loader.fragment.getActivity(), "SJ_DT_MINE", loader.fragment.buildPageUrl(1), json);
				weibos =loader. fragment.parser.parseFeedList(json);
			}
			// Sent even when weibos is null. An exception above sends it with a null list.
			Message msg =loader. fragment.handler.obtainMessage(0);
			msg.obj = weibos;
			msg.sendToTarget();
		} catch (Exception e)
		{
			loader.fragment.handler.obtainMessage(0, null).sendToTarget();
		}
	}
}
