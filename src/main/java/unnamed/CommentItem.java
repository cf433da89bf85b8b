/*
 * Immutable comment value whose author is kept as a nested UserInfo2 object rather than flat
 * fields.
 */
package unnamed;

import java.io.Serializable;

/**
 * A comment on a post, with its author (FeedListParser).
 */
public class CommentItem implements Serializable {

	private String id;
	private String content;
	private String time;
	private String canDelete;
	private UserInfo2 user;

	public CommentItem(String id, String content, String time, String canDelete, UserInfo2 user) {
		this.id = id;
		this.content = content;
		this.time = time;
		this.canDelete = canDelete;
		this.user = user;
	}

	public String getId() {
		return id;
	}
	public String getContent() {
		return content;
	}
	public String getTime() {
		return time;
	}
	/**
	 * Returns the UserInfo2 instance passed to the constructor, not a copy, so changes to it show
	 * here.
	 */
	public UserInfo2 getUser() {
		return user;
	}
}
