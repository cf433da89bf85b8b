package unnamed;

import android.os.Message;

import java.util.List;

class MineNextPageCallback extends HttpGetTask {
	final MineNextPageLoader loader;
	MineNextPageCallback(MineNextPageLoader loader, String name, String password)
	{
		super(name, password);
		this.loader = loader;
	}

	@Override
	public void onResult(String json)
	{
		try {
			// A "网络" result steps the page back and calls listView.c() directly. A parsed page is
			// appended with what 2.
			if (json.contains("网络"))
			{
				loader.fragment.page -= 1;
				loader.fragment.listView.c();
			}
			else
			{
				List<Weibo> weibos = loader.fragment.parser.parseFeedList(json);
				Message msg = loader.fragment.handler.obtainMessage(2);
				msg.obj = weibos;
				msg.sendToTarget();
			}
		} catch (Exception e)
		{
			loader.fragment.listView.c();
		}
		
	}

	
}
