/*
 * Holds one user's profile as plain strings, with no parsing or checks, so numbers such as age,
 * height or coordinates stay text. Many fields have several getters that return the same field, so
 * callers written against different names share one value. Setters exist for only part of the
 * fields; the rest are filled through the constructors. Each constructor with arguments calls the
 * three-argument one first, so uid, nickname and avatar are set the same way on every such path.
 */
package unnamed;

import java.io.Serializable;

/**
 * The user record: the signed-in user kept by UserDao, a parsed profile, a list entry or a feed
 * author. uidBase64 and upassBase64 are the stored credentials that the HTTP tasks send as
 * UID/UPASS; all credential getter pairs return these two.
 */
public class UserInfo2 implements Serializable {

	/**
	 * Read through getUid, getId and getUserId. No setter writes it, so only a constructor sets
	 * it.
	 */
	private String uid;
	private String nickname;
	/**
	 * No setter writes it; only the long constructor fills it.
	 */
	private String username;
	private String avatar;
	private String hobby;
	private String age;
	private String gsType;
	private String height;
	private String weight;
	private String shape;
	/**
	 * The ids are codes: getProvince, getCity and getDistrict return these codes, not the names,
	 * which come only from the matching ...Name getters.
	 */
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String districtId;
	private String districtName;
	private String region;
	private String signature;
	private String lastLoginTime;
	private String regTime;
	private String fans;
	private String character;
	private String explain;
	private String bloodType;
	private String constellation;
	private String loveStatus;
	private String expectancy;
	private String profession;
	private String type;
	private String label;
	private String album;
	private String appointment;
	private String sortKey;
	private String groups;
	private String distance;
	/**
	 * activeTime is read through getVisitTime and isCreater through getGroupRole. Neither has a
	 * setter, so only the long constructor sets them.
	 */
	private String activeTime;
	private String isCreater;
	private String isFollow;
	private String isOnline;
	/**
	 * Neither coordinate has a setter; only the five-argument constructor fills them.
	 */
	private String coordinateX;
	private String coordinateY;
	/**
	 * Filled only through setUidBase64 or setAccount, and upassBase64 only through setUpassBase64
	 * or setPassword. No constructor sets either, so a newly built record returns null from every
	 * credential getter until one of those setters runs.
	 */
	private String uidBase64;
	private String upassBase64;

	/**
	 * Leaves every field null, for the setters to fill afterwards.
	 */
	public UserInfo2() {
	}

	/**
	 * The other fields stay null, including the credentials.
	 */
	public UserInfo2(String uid, String nickname, String avatar) {
		this.uid = uid;
		this.nickname = nickname;
		this.avatar = avatar;
	}

	/**
	 * Adds gsType, which getGsType, getGender, getRole and getUserType all return.
	 */
	public UserInfo2(String uid, String nickname, String avatar, String gsType) {
		this(uid, nickname, avatar);
		this.gsType = gsType;
	}

	/**
	 * A map marker: coordinateX is the longitude, coordinateY the latitude.
	 */
	public UserInfo2(String uid, String nickname, String avatar, String coordinateX, String coordinateY) {
		this(uid, nickname, avatar);
		this.coordinateX = coordinateX;
		this.coordinateY = coordinateY;
	}

	/**
	 * Takes thirty-nine strings whose order must match exactly: since all are String, swapping two
	 * arguments still compiles and stores each value in the other's field. Here avatar comes
	 * fourth, after username, while the shorter constructors take it third. The coordinates and
	 * both credentials stay null.
	 */
	public UserInfo2(String uid, String nickname, String username, String avatar, String hobby, String age,
			String gsType, String height, String weight, String shape, String provinceId, String provinceName,
			String cityId, String cityName, String districtId, String districtName, String region,
			String signature, String lastLoginTime, String regTime, String fans, String character, String explain,
			String bloodType, String constellation, String loveStatus, String expectancy, String profession,
			String type, String label, String album, String appointment, String sortKey, String groups,
			String distance, String activeTime, String isCreater, String isFollow, String isOnline) {
		this(uid, nickname, avatar, gsType);
		this.username = username;
		this.hobby = hobby;
		this.age = age;
		this.height = height;
		this.weight = weight;
		this.shape = shape;
		this.provinceId = provinceId;
		this.provinceName = provinceName;
		this.cityId = cityId;
		this.cityName = cityName;
		this.districtId = districtId;
		this.districtName = districtName;
		this.region = region;
		this.signature = signature;
		this.lastLoginTime = lastLoginTime;
		this.regTime = regTime;
		this.fans = fans;
		this.character = character;
		this.explain = explain;
		this.bloodType = bloodType;
		this.constellation = constellation;
		this.loveStatus = loveStatus;
		this.expectancy = expectancy;
		this.profession = profession;
		this.type = type;
		this.label = label;
		this.album = album;
		this.appointment = appointment;
		this.sortKey = sortKey;
		this.groups = groups;
		this.distance = distance;
		this.activeTime = activeTime;
		this.isCreater = isCreater;
		this.isFollow = isFollow;
		this.isOnline = isOnline;
	}

	public String getUid() {
		return uid;
	}
	public String getId() {
		return uid;
	}
	public String getUserId() {
		return uid;
	}
	public String getNickname() {
		return nickname;
	}
	/**
	 * getName returns the nickname, not username.
	 */
	public String getName() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getUsername() {
		return username;
	}
	public String getAvatar() {
		return avatar;
	}
	/**
	 * All six getters from getAvatar to getPortraitUri return the same field, so setAvatar changes
	 * what each of them returns.
	 */
	public String getAvatarUrl() {
		return avatar;
	}
	public String getHeadUrl() {
		return avatar;
	}
	public String getHeadImageUrl() {
		return avatar;
	}
	public String getPortrait() {
		return avatar;
	}
	public String getPortraitUri() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getHobby() {
		return hobby;
	}
	public void setHobby(String hobby) {
		this.hobby = hobby;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getGsType() {
		return gsType;
	}
	public String getGender() {
		return gsType;
	}
	public String getRole() {
		return gsType;
	}
	public String getUserType() {
		return gsType;
	}
	/**
	 * The only setter for gsType, so it also changes getGender and getUserType.
	 */
	public void setRole(String gsType) {
		this.gsType = gsType;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getShape() {
		return shape;
	}
	/**
	 * getLooks returns shape as well; setBodyType is the setter that writes it.
	 */
	public String getLooks() {
		return shape;
	}
	public void setBodyType(String shape) {
		this.shape = shape;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceCode(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getProvinceName() {
		return provinceName;
	}
	/**
	 * Returns the province code, the same value as getProvinceId.
	 */
	public String getProvince() {
		return provinceId;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityCode(String cityId) {
		this.cityId = cityId;
	}
	public String getCityName() {
		return cityName;
	}
	/**
	 * Returns the city code, the same value as getCityId.
	 */
	public String getCity() {
		return cityId;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getDistrictId() {
		return districtId;
	}
	public void setDistrictCode(String districtId) {
		this.districtId = districtId;
	}
	public String getDistrictName() {
		return districtName;
	}
	public String getDistrict() {
		return districtId;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	/**
	 * Returns lastLoginTime, not activeTime, which getVisitTime returns instead.
	 */
	public String getLastActiveTime() {
		return lastLoginTime;
	}
	public String getRegTime() {
		return regTime;
	}
	public String getRegisterTime() {
		return regTime;
	}
	public String getFans() {
		return fans;
	}
	/**
	 * Returns fans, the same value as getFans.
	 */
	public String getPopularity() {
		return fans;
	}
	public String getCharacter() {
		return character;
	}
	public String getExplain() {
		return explain;
	}
	public String getDescription() {
		return explain;
	}
	public void setDescription(String explain) {
		this.explain = explain;
	}
	public String getBloodType() {
		return bloodType;
	}
	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}
	public String getConstellation() {
		return constellation;
	}
	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}
	public String getLoveStatus() {
		return loveStatus;
	}
	public String getMaritalStatus() {
		return loveStatus;
	}
	/**
	 * setStatus writes loveStatus, read by getLoveStatus and getMaritalStatus.
	 */
	public void setStatus(String loveStatus) {
		this.loveStatus = loveStatus;
	}
	public String getExpectancy() {
		return expectancy;
	}
	/**
	 * setSeeking writes expectancy, read by getExpectancy.
	 */
	public void setSeeking(String expectancy) {
		this.expectancy = expectancy;
	}
	public String getProfession() {
		return profession;
	}
	public String getJob() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public String getLabel() {
		return label;
	}
	public String getPersonalLabels() {
		return label;
	}
	public String getAlbum() {
		return album;
	}
	public String getPhotos() {
		return album;
	}
	public String getAppointment() {
		return appointment;
	}
	/**
	 * getAppointment, getYueTime and getYueLabels all return appointment.
	 */
	public String getYueTime() {
		return appointment;
	}
	public String getYueLabels() {
		return appointment;
	}
	public String getSortKey() {
		return sortKey;
	}
	/**
	 * setInitial writes sortKey, read by getSortKey.
	 */
	public void setInitial(String sortKey) {
		this.sortKey = sortKey;
	}
	public String getGroups() {
		return groups;
	}
	/**
	 * getTags returns groups, the same value as getGroups.
	 */
	public String getTags() {
		return groups;
	}
	public String getDistance() {
		return distance;
	}
	public String getVisitTime() {
		return activeTime;
	}
	public String getGroupRole() {
		return isCreater;
	}
	public String getFollowState() {
		return isFollow;
	}
	public String getLatitude() {
		return coordinateY;
	}
	public String getLongitude() {
		return coordinateX;
	}

	/**
	 * The stored credentials that the HTTP tasks send as UID and UPASS. Every getter pair below
	 * (authKey/authValue, sessionName/sessionId, accessKey/accessSecret, ...) is this pair.
	 */
	public String getUidBase64() {
		return uidBase64;
	}
	/**
	 * Ten getters, getUidBase64 through getBaseUrl, return uidBase64, so one call to setUidBase64
	 * or setAccount changes what all ten return.
	 */
	public String getAccount() {
		return uidBase64;
	}
	public String getAuthKey() {
		return uidBase64;
	}
	public String getAuthName() {
		return uidBase64;
	}
	public String getAuthId() {
		return uidBase64;
	}
	public String getAuthUser() {
		return uidBase64;
	}
	public String getSessionKey() {
		return uidBase64;
	}
	public String getSessionName() {
		return uidBase64;
	}
	public String getAccessKey() {
		return uidBase64;
	}
	public String getBaseUrl() {
		return uidBase64;
	}
	public void setUidBase64(String uidBase64) {
		this.uidBase64 = uidBase64;
	}
	public void setAccount(String uidBase64) {
		this.uidBase64 = uidBase64;
	}
	public String getUpassBase64() {
		return upassBase64;
	}
	/**
	 * Thirteen getters, getUpassBase64 through getAuthPrefix, return upassBase64, so
	 * setUpassBase64 and setPassword change all of them at once.
	 */
	public String getPassword() {
		return upassBase64;
	}
	public String getUpass() {
		return upassBase64;
	}
	public String getAuthValue() {
		return upassBase64;
	}
	public String getAuthSecret() {
		return upassBase64;
	}
	public String getAuthToken() {
		return upassBase64;
	}
	public String getSessionValue() {
		return upassBase64;
	}
	public String getSessionId() {
		return upassBase64;
	}
	public String getAccessSecret() {
		return upassBase64;
	}
	public String getToken() {
		return upassBase64;
	}
	public String getUserToken() {
		return upassBase64;
	}
	public String getCookie() {
		return upassBase64;
	}
	public String getAuthPrefix() {
		return upassBase64;
	}
	public void setUpassBase64(String upassBase64) {
		this.upassBase64 = upassBase64;
	}
	public void setPassword(String upassBase64) {
		this.upassBase64 = upassBase64;
	}

	/**
	 * The entry for this user in a post's grid of likers, which holds their avatar addresses.
	 */
	public String toPraiser() {
		return avatar;
	}
}
