/*
 * Holds one guide as raw strings, set once by a single 26-argument constructor; getters expose
 * only part of the fields, several under names that differ from the field they read.
 */
package unnamed;

import java.io.Serializable;

/**
 * A tour guide (TourJsonParser.parseGuideList).
 */
public class Consultant implements Serializable {

	private String uid;
	private String nickname;
	private String username;
	private String gsType;
	private String age;
	private String height;
	private String weight;
	private String avatar;
	private String provinceId;
	private String provinceName;
	private String cityId;
	/**
	 * cityName and city are separate fields, both stored as given.
	 */
	private String cityName;
	private String districtId;
	private String districtName;
	private String region;
	private String language;
	private String accommodation;
	private String vehicle;
	private String breakfast;
	private String content;
	private String label;
	private String desc;
	private String city;
	private String lastLoginTime;
	private String regTime;
	private String distance;

	/**
	 * All parameters are String and positional, so swapping two arguments still compiles and puts
	 * values in the wrong fields.
	 */
	public Consultant(String uid, String nickname, String username, String gsType, String age, String height,
			String weight, String avatar, String provinceId, String provinceName, String cityId,
			String cityName, String districtId, String districtName, String region, String language,
			String accommodation, String vehicle, String breakfast, String content, String label,
			String desc, String city, String lastLoginTime, String regTime, String distance) {
		this.uid = uid;
		this.nickname = nickname;
		this.username = username;
		this.gsType = gsType;
		this.age = age;
		this.height = height;
		this.weight = weight;
		this.avatar = avatar;
		this.provinceId = provinceId;
		this.provinceName = provinceName;
		this.cityId = cityId;
		this.cityName = cityName;
		this.districtId = districtId;
		this.districtName = districtName;
		this.region = region;
		this.language = language;
		this.accommodation = accommodation;
		this.vehicle = vehicle;
		this.breakfast = breakfast;
		this.content = content;
		this.label = label;
		this.desc = desc;
		this.city = city;
		this.lastLoginTime = lastLoginTime;
		this.regTime = regTime;
		this.distance = distance;
	}

	public String getUid() {
		return uid;
	}
	/**
	 * Returns nickname, not username.
	 */
	public String getName() {
		return nickname;
	}
	/**
	 * Returns gsType unchanged; no mapping to a gender label happens here.
	 */
	public String getGender() {
		return gsType;
	}
	/**
	 * Age, height and weight come back as the stored strings, with no parsing or units.
	 */
	public String getAge() {
		return age;
	}
	public String getHeight() {
		return height;
	}
	public String getWeight() {
		return weight;
	}
	/**
	 * getHeadUrl and getPortrait both return avatar.
	 */
	public String getHeadUrl() {
		return avatar;
	}
	public String getPortrait() {
		return avatar;
	}
	/**
	 * Returns content, while getSignature returns desc; the two texts are separate fields.
	 */
	public String getIntroduction() {
		return content;
	}
	public String getSignature() {
		return desc;
	}
}
