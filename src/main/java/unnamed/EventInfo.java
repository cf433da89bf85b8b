/*
 * Holds one event or feed entry as plain strings and is serializable, so it can be passed between
 * screens. The two constructors fill different subsets of the fields, and any field outside the
 * chosen subset stays null. Several getters are aliases that read one field under another name,
 * and both setters write the same enrollment flag.
 */
package unnamed;

import java.io.Serializable;

/**
 * An event (PlaceJsonParser) or an entry of a group's activity feed (GroupJsonParser).
 */
public class EventInfo implements Serializable {

	private String id;
	private String uid;
	private String nickname;
	private String avatar;
	private String title;
	private String explain;
	private String sTime;
	private String eTime;
	private String address;
	private String createTime;
	private String limitCount;
	private String coverId;
	private String deadline;
	private String attentionCount;
	private String status;
	private String updateTime;
	private String viewCount;
	private String replyCount;
	private String typeId;
	private String signCount;
	private String isRecommend;
	private String pic;
	private String type;
	private String cityName;
	private String isEnroll;
	private String isGroup;
	private String content;
	private String commentCount;
	private String isTop;
	private String data;
	private String repostCount;
	private String from;

	/**
	 * Event form: isGroup, content, commentCount, isTop, data, repostCount and from stay null.
	 */
	public EventInfo(String id, String uid, String nickname, String avatar, String title, String explain,
			String sTime, String eTime, String address, String createTime, String limitCount,
			String coverId, String deadline, String attentionCount, String status, String updateTime,
			String viewCount, String replyCount, String typeId, String signCount, String isRecommend,
			String pic, String type, String cityName, String isEnroll) {
		this.id = id;
		this.uid = uid;
		this.nickname = nickname;
		this.avatar = avatar;
		this.title = title;
		this.explain = explain;
		this.sTime = sTime;
		this.eTime = eTime;
		this.address = address;
		this.createTime = createTime;
		this.limitCount = limitCount;
		this.coverId = coverId;
		this.deadline = deadline;
		this.attentionCount = attentionCount;
		this.status = status;
		this.updateTime = updateTime;
		this.viewCount = viewCount;
		this.replyCount = replyCount;
		this.typeId = typeId;
		this.signCount = signCount;
		this.isRecommend = isRecommend;
		this.pic = pic;
		this.type = type;
		this.cityName = cityName;
		this.isEnroll = isEnroll;
	}

	/**
	 * Feed form: every field the event form sets, apart from id, uid, createTime, status, pic and
	 * type, stays null. So getTitle, getAddress and getSignUpStatus return null for a feed entry.
	 */
	public EventInfo(String id, String uid, String createTime, String status, String pic, String type,
			String isGroup, String content, String commentCount, String isTop, String data,
			String repostCount, String from) {
		this.id = id;
		this.uid = uid;
		this.createTime = createTime;
		this.status = status;
		this.pic = pic;
		this.type = type;
		this.isGroup = isGroup;
		this.content = content;
		this.commentCount = commentCount;
		this.isTop = isTop;
		this.data = data;
		this.repostCount = repostCount;
		this.from = from;
	}

	/**
	 * getId and getEventId both return id.
	 */
	public String getId() {
		return id;
	}
	public String getEventId() {
		return id;
	}
	public String getUserId() {
		return uid;
	}
	public String getUserHeadUrl() {
		return avatar;
	}
	/**
	 * getTitle and getName both return title.
	 */
	public String getTitle() {
		return title;
	}
	public String getName() {
		return title;
	}
	/**
	 * Returns the city name, not the title.
	 */
	public String getTitleTop() {
		return cityName;
	}
	/**
	 * getDetails and getSubtitle both return explain.
	 */
	public String getDetails() {
		return explain;
	}
	public String getSubtitle() {
		return explain;
	}
	/**
	 * getStartTime and getTime both return sTime.
	 */
	public String getStartTime() {
		return sTime;
	}
	public String getTime() {
		return sTime;
	}
	public String getEndTime() {
		return eTime;
	}
	public String getAddress() {
		return address;
	}
	/**
	 * Returns limitCount, the stored limit, as a string.
	 */
	public String getMaxPeople() {
		return limitCount;
	}
	public String getDeadline() {
		return deadline;
	}
	/**
	 * getPicUrl and getImageUrl both return pic.
	 */
	public String getPicUrl() {
		return pic;
	}
	public String getImageUrl() {
		return pic;
	}
	/**
	 * Both getters read isEnroll, which only the event constructor or the setters fill.
	 */
	public String getSignUpState() {
		return isEnroll;
	}
	public String getSignUpStatus() {
		return isEnroll;
	}
	/**
	 * setSignUpStatus and setJoinStatus are interchangeable; each overwrites isEnroll.
	 */
	public void setSignUpStatus(String isEnroll) {
		this.isEnroll = isEnroll;
	}
	public void setJoinStatus(String isEnroll) {
		this.isEnroll = isEnroll;
	}
}
