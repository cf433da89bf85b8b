/*
 * Runnable that appends its goods id to the goods-info path and hands the URL to
 * TourGoodsDetails.loadDetails; id 5 gives /Travel/goodsInfo/tgid/5.
 */
package unnamed;

import com.draranix.test.TourGoodsDetails;

public class GoodsInfoRequest implements Runnable{

	final TourGoodsDetails activity;
	private final String goodsId;

	public GoodsInfoRequest(TourGoodsDetails activity,String goodsId){
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	public void run() {

		String url = AppConfig.apiBaseUrl + "/Travel/goodsInfo/tgid/" + goodsId;

		activity.loadDetails(url);

	}

}
