/*
 * Holds a group in one of three shapes, each from its own constructor; whatever a shape does not
 * pass stays null. The detail constructor reuses the list constructor and then adds cityName, so
 * getPlace is non-null only for detail objects. Six getters return logoPic, and getName returns
 * title.
 */
package unnamed;

import java.io.Serializable;

/**
 * A group: the list form (with activity and the owner's username), the detail form (with
 * cityname and the owner's nickname) and the short form of a user's groups (id, title, logo).
 */
public class Category implements Serializable {

	private String id;
	private String title;
	private String logoPic;
	private String uid;
	private String createTime;
	private String postCount;
	private String status;
	private String city;
	private String signCount;
	private String limitCount;
	private String attentionCount;
	private String signInfo;
	private String isRecommend;
	private String allowUserGroup;
	private String sort;
	/**
	 * Distinct from logoPic, which is what getLogo returns.
	 */
	private String logo;
	private String background;
	private String typeId;
	private String detail;
	private String type;
	private String activity;
	private String memberCount;
	private String bgPic;
	private String mainer;
	private String mainerName;
	private String distance;
	private String cityName;

	/**
	 * Short form: only id, title and logoPic are set, so getId, getGroupId, getName and the logo
	 * getters are the ones that return values.
	 */
	public Category(String id, String title, String logoPic) {
		this.id = id;
		this.title = title;
		this.logoPic = logoPic;
	}

	/**
	 * Parameter order is not field order: uid comes second and logoPic third from the end; as all
	 * are String, a misordered call still compiles.
	 */
	public Category(String id, String uid, String title, String createTime, String postCount, String status,
			String city, String signCount, String limitCount, String attentionCount, String signInfo,
			String isRecommend, String allowUserGroup, String sort, String logo, String background,
			String typeId, String detail, String type, String activity, String memberCount,
			String bgPic, String logoPic, String mainer, String mainerName, String distance) {
		this.id = id;
		this.uid = uid;
		this.title = title;
		this.createTime = createTime;
		this.postCount = postCount;
		this.status = status;
		this.city = city;
		this.signCount = signCount;
		this.limitCount = limitCount;
		this.attentionCount = attentionCount;
		this.signInfo = signInfo;
		this.isRecommend = isRecommend;
		this.allowUserGroup = allowUserGroup;
		this.sort = sort;
		this.logo = logo;
		this.background = background;
		this.typeId = typeId;
		this.detail = detail;
		this.type = type;
		this.activity = activity;
		this.memberCount = memberCount;
		this.bgPic = bgPic;
		this.logoPic = logoPic;
		this.mainer = mainer;
		this.mainerName = mainerName;
		this.distance = distance;
	}

	/**
	 * Takes cityName after city and drops activity and mainer, giving 25 parameters against 26,
	 * which keeps the two overloads apart.
	 */
	public Category(String id, String uid, String title, String createTime, String postCount, String status,
			String city, String cityName, String signCount, String limitCount, String attentionCount,
			String signInfo, String isRecommend, String allowUserGroup, String sort, String logo,
			String background, String typeId, String detail, String type, String memberCount,
			String bgPic, String logoPic, String mainerName, String distance) {
		// activity and mainer are passed as null; cityName is set after the call because the
		// delegate has no parameter for it.
		this(id, uid, title, createTime, postCount, status, city, signCount, limitCount, attentionCount, signInfo,
				isRecommend, allowUserGroup, sort, logo, background, typeId, detail, type, null, memberCount, bgPic,
				logoPic, null, mainerName, distance);
		this.cityName = cityName;
	}

	public String getId() {
		return id;
	}
	public String getName() {
		return title;
	}
	public String getImageUrl() {
		return logoPic;
	}
	public String getHeadUrl() {
		return logoPic;
	}
	public String getPortrait() {
		return logoPic;
	}
	public String getPortraitUrl() {
		return logoPic;
	}
	public String getLogo() {
		return logoPic;
	}
	public String getBgUrl() {
		return bgPic;
	}
	/**
	 * Returns uid, the value the two long constructors receive second.
	 */
	public String getLordId() {
		return uid;
	}
	public String getMemberCount() {
		return memberCount;
	}
	public String getDistance() {
		return distance;
	}
	public String getPlace() {
		return cityName;
	}
	/**
	 * Returns the detail text, not a separate field.
	 */
	public String getSignature() {
		return detail;
	}
	public String getType() {
		return type;
	}
	public String getAvatarUrl() {
		return logoPic;
	}
	public String getGroupId() {
		return id;
	}
}
