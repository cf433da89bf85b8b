/*
 * Serializable holder for a home-screen data set: four untyped lists named recommend, news, click
 * and order, plus a CityInfo. Values come only through the full constructor; the no-argument
 * constructor leaves all five null. toString prints every field.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class TravelHome implements Serializable{

	public TravelHome(){};
	
	private List recommend;
	private List news;
	private List click;
	private List order;
	private CityInfo city;
	
	
	public TravelHome(List recommend, List news, List click, List order,
			CityInfo city) {
		super();
		this.recommend = recommend;
		this.news = news;
		this.click = click;
		this.order = order;
		this.city = city;
	}
	public List getRecommend() {
		return recommend;
	}
	public List getNews() {
		return news;
	}
	public List getClick() {
		return click;
	}
	public List getOrder() {
		return order;
	}
	public CityInfo getCity() {
		return city;
	}
	@Override
	public String toString() {
		return "TravelHome [recommend=" + recommend + ", news=" + news
				+ ", click=" + click + ", order=" + order + ", city=" + city
				+ "]";
	}
	
	
}
