package unnamed;

import java.io.Serializable;
import java.util.List;

public class BaseGoodsList implements Serializable {
	private ActivityItem bases;
	private List goods;
	private TourItem goods2;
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
		this.goods2 = goods;
	}
	public ActivityItem getBases() {
		return bases;
	}
	public List getGoods() {
		return goods;
	}
	public TourItem getGoods2() {
		return goods2;
	}
	@Override
	public String toString() {
		return "BaseGoodsList [bases=" + bases + ", goods=" + goods
				+ ", goods2=" + goods2 + "]";
	}
	


}
