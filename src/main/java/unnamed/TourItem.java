/*
 * Serializable value object for tour, goods and shop items, filled only through its constructors
 * and read through getters. Several getters are aliases: id, uid, name, price, city and
 * description each back more than one getter, so callers using different names see the same value.
 * getLocation returns cityName, not city. Fields such as click, sort, status and day have no
 * getter here.
 */
package unnamed;

import java.io.Serializable;

/**
 * A tour, goods or shop item (TourJsonParser, PlaceJsonParser, ShopListParser).
 */
public class TourItem implements Serializable {

	private String uid;
	private String id;
	private String type;
	private String name;
	private String price;
	private String click;
	private String address;
	private String city;
	private String cityIntroduction;
	private String isRecommend;
	private String sort;
	private String description;
	private String imageUrl;
	private String cityName;
	private String shopRecommend;
	private String status;
	private String ctime;
	private String utime;
	private String day;
	private String collectId;

	/**
	 * Leaves every field null.
	 */
	public TourItem() {
	}

	/**
	 * Short form: cityName, shopRecommend, status, ctime, utime, day and collectId stay null, so
	 * getLocation returns null for items built this way.
	 */
	public TourItem(String uid, String id, String type, String name, String price, String click,
			String address, String city, String cityIntroduction, String isRecommend, String sort,
			String description, String imageUrl) {
		this(uid, id, type, name, price, click, address, city, null, cityIntroduction, isRecommend, sort,
				description, imageUrl, null, null, null, null, null);
	}

	/**
	 * Full 19-argument form that the short and collect forms delegate to; it leaves collectId
	 * null.
	 */
	public TourItem(String uid, String id, String type, String name, String price, String click,
			String address, String city, String cityName, String cityIntroduction, String isRecommend,
			String sort, String description, String imageUrl, String shopRecommend, String status,
			String ctime, String utime, String day) {
		this.uid = uid;
		this.id = id;
		this.type = type;
		this.name = name;
		this.price = price;
		this.click = click;
		this.address = address;
		this.city = city;
		this.cityName = cityName;
		this.cityIntroduction = cityIntroduction;
		this.isRecommend = isRecommend;
		this.sort = sort;
		this.description = description;
		this.imageUrl = imageUrl;
		this.shopRecommend = shopRecommend;
		this.status = status;
		this.ctime = ctime;
		this.utime = utime;
		this.day = day;
	}

	/**
	 * Adds collectId to the full form. Here collectId comes before day, while day is the last
	 * argument of the 19-argument form, so the order differs between the two.
	 */
	public TourItem(String uid, String id, String type, String name, String price, String click,
			String address, String city, String cityName, String cityIntroduction, String isRecommend,
			String sort, String description, String imageUrl, String shopRecommend, String status,
			String ctime, String utime, String collectId, String day) {
		this(uid, id, type, name, price, click, address, city, cityName, cityIntroduction, isRecommend, sort,
				description, imageUrl, shopRecommend, status, ctime, utime, day);
		this.collectId = collectId;
	}

	/**
	 * getId, getGid and getGoodsId all return the same id field.
	 */
	public String getId() {
		return id;
	}
	public String getGid() {
		return id;
	}
	public String getGoodsId() {
		return id;
	}
	/**
	 * Four getters share one uid, so user, seller and shop uid are never told apart.
	 */
	public String getUid() {
		return uid;
	}
	public String getUserId() {
		return uid;
	}
	public String getSellerId() {
		return uid;
	}
	public String getShopUid() {
		return uid;
	}
	public String getType() {
		return type;
	}
	public String getName() {
		return name;
	}
	public String getTitle() {
		return name;
	}
	public String getJieName() {
		return name;
	}
	public String getPrice() {
		return price;
	}
	public String getFare() {
		return price;
	}
	public String getMoney() {
		return price;
	}
	public String getAddress() {
		return address;
	}
	public String getCity() {
		return city;
	}
	public String getRegion() {
		return city;
	}
	/**
	 * Returns cityName, not city; getCity and getRegion give city.
	 */
	public String getLocation() {
		return cityName;
	}
	/**
	 * Five getters return description, getEscortName among them.
	 */
	public String getDescription() {
		return description;
	}
	public String getIntro() {
		return description;
	}
	public String getIntroduction() {
		return description;
	}
	public String getDetail() {
		return description;
	}
	public String getEscortName() {
		return description;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	/**
	 * Null unless the 20-argument constructor set it.
	 */
	public String getCollectId() {
		return collectId;
	}
}
