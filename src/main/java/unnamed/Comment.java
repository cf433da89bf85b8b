/*
 * Immutable review set once by the constructor; of its seven fields, only avatar, nickname,
 * content and time have getters.
 */
package unnamed;

import java.io.Serializable;

/**
 * A review of a place (PlaceJsonParser).
 */
public class Comment implements Serializable {

	private String id;
	private String uid;
	private String rank;
	private String content;
	private String time;
	private String avatar;
	private String nickname;

	public Comment(String id, String uid, String rank, String content, String time, String avatar,
			String nickname) {
		this.id = id;
		this.uid = uid;
		this.rank = rank;
		this.content = content;
		this.time = time;
		this.avatar = avatar;
		this.nickname = nickname;
	}

	/**
	 * Returns the avatar string as given; no URL is built here.
	 */
	public String getAvatarUrl() {
		return avatar;
	}
	public String getNickname() {
		return nickname;
	}
	public String getContent() {
		return content;
	}
	public String getTime() {
		return time;
	}
}
