/*
 * Holds a place's fields as strings, built in one of three forms; each form ends in the
 * 18-argument constructor's assignments. Several getters are second names for one field, such as
 * getTitle for name.
 */
package unnamed;

import java.io.Serializable;

/**
 * A place ("base"): the list form with distance, the detail form with its owner, and the
 * form inside a goods detail.
 */
public class ActivityItem implements Serializable {

	private String id;
	private String name;
	private String cityId;
	private String address;
	private String phone;
	private String detail;
	private String type;
	private String characteristic;
	private String businessHours;
	private String perCapitaSpending;
	private String evaluateCount;
	private String evaluateSum;
	private String viewCount;
	private String coverId;
	private String createTime;
	private String updateTime;
	private String imageUrl;
	/**
	 * Set only by the 18-argument list form; the other two pass null.
	 */
	private String distance;
	/**
	 * uid, nickname and avatar are set only by the 22-argument form and are null otherwise.
	 */
	private String uid;
	private String nickname;
	private String avatar;
	/**
	 * cityName and city are set by the 19- and 22-argument forms; getCity and getCityName both
	 * return cityName, and city has no getter.
	 */
	private String cityName;
	private String city;

	public ActivityItem(String id, String name, String cityId, String address, String phone, String detail,
			String type, String characteristic, String businessHours, String perCapitaSpending,
			String evaluateCount, String evaluateSum, String viewCount, String coverId,
			String createTime, String updateTime, String imageUrl, String distance) {
		this.id = id;
		this.name = name;
		this.cityId = cityId;
		this.address = address;
		this.phone = phone;
		this.detail = detail;
		this.type = type;
		this.characteristic = characteristic;
		this.businessHours = businessHours;
		this.perCapitaSpending = perCapitaSpending;
		this.evaluateCount = evaluateCount;
		this.evaluateSum = evaluateSum;
		this.viewCount = viewCount;
		this.coverId = coverId;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.imageUrl = imageUrl;
		this.distance = distance;
	}

	/**
	 * Takes uid, nickname and avatar right after id; the rest goes to the 19-argument form in that
	 * form's order, ending with cityName, city, imageUrl.
	 */
	public ActivityItem(String id, String uid, String nickname, String avatar, String name, String cityId,
			String address, String phone, String detail, String type, String characteristic,
			String businessHours, String perCapitaSpending, String evaluateCount, String evaluateSum,
			String viewCount, String coverId, String createTime, String updateTime, String cityName,
			String city, String imageUrl) {
		this(id, name, cityId, address, phone, detail, type, characteristic, businessHours, perCapitaSpending,
				evaluateCount, evaluateSum, viewCount, coverId, createTime, updateTime, cityName, city, imageUrl);
		this.uid = uid;
		this.nickname = nickname;
		this.avatar = avatar;
	}

	public ActivityItem(String id, String name, String cityId, String address, String phone, String detail,
			String type, String characteristic, String businessHours, String perCapitaSpending,
			String evaluateCount, String evaluateSum, String viewCount, String coverId,
			String createTime, String updateTime, String cityName, String city, String imageUrl) {
		// Puts imageUrl in its slot and null for distance, then sets the two city fields.
		this(id, name, cityId, address, phone, detail, type, characteristic, businessHours, perCapitaSpending,
				evaluateCount, evaluateSum, viewCount, coverId, createTime, updateTime, imageUrl, null);
		this.cityName = cityName;
		this.city = city;
	}

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getTitle() {
		return name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getAddress() {
		return address;
	}
	public String getPhone() {
		return phone;
	}
	public String getBusinessHours() {
		return businessHours;
	}
	/**
	 * Same value as getBusinessHours; getIntroduction and getAveragePrice likewise read detail and
	 * perCapitaSpending.
	 */
	public String getOpenTime() {
		return businessHours;
	}
	public String getIntroduction() {
		return detail;
	}
	public String getAveragePrice() {
		return perCapitaSpending;
	}
	public String getCity() {
		return cityName;
	}
	public String getCityName() {
		return cityName;
	}
	public String getUid() {
		return uid;
	}
	/**
	 * Same as getUid: null unless the 22-argument form built this item.
	 */
	public String getChatUserId() {
		return uid;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getNickname() {
		return nickname;
	}
}
