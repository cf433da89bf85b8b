/*
 * Runnable that builds the goods-info URL from its goods id and passes it to
 * TourDetailsActivity.loadDetails. For example, id 12 gives a path ending
 * /Travel/goodsInfo/tgid/12.
 */
package unnamed;

import com.draranix.test.TourDetailsActivity;

public class GoodsInfoLoader implements Runnable{

	final TourDetailsActivity activity;
	private final String goodsId;

	public GoodsInfoLoader(TourDetailsActivity activity,String goodsId){
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void run() {

		String url = AppConfig.apiBaseUrl + "/Travel/goodsInfo/tgid/" + goodsId;

		activity.loadDetails(url);

	}

}
