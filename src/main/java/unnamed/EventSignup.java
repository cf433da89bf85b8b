/*
 * Holds one sign-up to an event as serializable strings. The user id, name, phone and avatar URL
 * have getters; id, eventId, createTime and status are stored with no getter here.
 */
package unnamed;

import java.io.Serializable;

/**
 * One sign-up for an event (PlaceJsonParser).
 */
public class EventSignup implements Serializable {

	private String id;
	private String uid;
	private String eventId;
	private String name;
	private String phone;
	private String createTime;
	private String status;
	private String avatar;

	public EventSignup(String id, String uid, String eventId, String name, String phone, String createTime,
			String status, String avatar) {
		this.id = id;
		this.uid = uid;
		this.eventId = eventId;
		this.name = name;
		this.phone = phone;
		this.createTime = createTime;
		this.status = status;
		this.avatar = avatar;
	}

	public String getUserId() {
		return uid;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	/**
	 * Returns the avatar field.
	 */
	public String getHeadImageUrl() {
		return avatar;
	}
}
