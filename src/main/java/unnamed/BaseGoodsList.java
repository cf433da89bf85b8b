/*
 * Serializable holder that pairs one ActivityItem with goods, given either as a list or as a
 * single TourItem; whichever two-argument constructor is used, the other goods field stays null.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class BaseGoodsList implements Serializable {
	private ActivityItem bases;
	private List goods;
	private TourItem goodsItem;
	public BaseGoodsList() {
	
	}
	public BaseGoodsList(ActivityItem bases, List goods) {
		super();
		this.bases = bases;
		this.goods = goods;
	}
	public BaseGoodsList(ActivityItem bases, TourItem goods) {
		super();
		this.bases = bases;
		this.goodsItem = goods;
	}
	public ActivityItem getBases() {
		return bases;
	}
	public List getGoods() {
		return goods;
	}
	public TourItem getGoodsItem() {
		return goodsItem;
	}
	/**
	 * Prints all three fields, so an object built through a two-argument constructor shows one
	 * goods entry as null.
	 */
	@Override
	public String toString() {
		return "BaseGoodsList [bases=" + bases + ", goods=" + goods
				+ ", goodsItem=" + goodsItem + "]";
	}
	


}
