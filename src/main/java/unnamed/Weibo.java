/*
 * Serializable record with id, content, creation time, type, an untyped data list, comment and
 * repost counts, is_top, author uid and profile, zan_num, a zan list and top_flag. Every value is
 * a string, a list or a UserInfo2 exactly as given to the constructor. The no-argument constructor
 * leaves all fields null.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class Weibo implements Serializable{

	
	
	
	public Weibo(String id, String content, String create_time,
			String type, List data, String comment_count, String repost_count,
			String is_top, String uid, UserInfo2 user, String zan_num, List zan,String top_flag) {
		this.id = id;
		this.content = content;
		this.create_time = create_time;
		this.type = type;
		this.data = data;
		this.comment_count = comment_count;
		this.repost_count = repost_count;
		this.is_top = is_top;
		this.uid = uid;
		this.user = user;
		this.zan_num= zan_num;
		this.zan=zan;
		this.top_flag=top_flag;
	}

	public Weibo(){};
	
	private String id;
	private String content;
	/**
	 * Neither constructor sets fetchContent, so it starts out null.
	 */
	private String fetchContent;
	private String create_time;
	private String type;
	private List data;
	private String comment_count;
	private String repost_count;
	private String is_top;
	private String uid;
	private UserInfo2 user;
	private String zan_num;
	private List zan;
	private String top_flag;
	
	
	public String getId() {
		return id;
	}
	
	/**
	 * comment_count is the only field with a setter. It is stored as text, so a caller must parse
	 * it, change it and format it again.
	 */
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	public String getContent() {
		return content;
	}
	public String getCreate_time() {
		return create_time;
	}
	
	public List getData() {
		return data;
	}
	public String getComment_count() {
		return comment_count;
	}
		
	
	public UserInfo2 getUser() {
		return user;
	}
	
	public List getZan() {
		return zan;
	}
	public String getZan_num() {
		return zan_num;
	}
	public String getTop_flag() {
		return top_flag;
	}

	@Override
	public String toString() {
		// The output includes fetchContent but leaves out top_flag.
		return "Weibo [id=" + id + ", content=" + content + ", fetchContent="
				+ fetchContent + ", create_time=" + create_time + ", type="
				+ type + ", data=" + data + ", comment_count=" + comment_count
				+ ", repost_count=" + repost_count + ", is_top=" + is_top
				+ ", uid=" + uid + ", user=" + user + ", zan_num=" + zan_num
				+ ", zan=" + zan + "]";
	}
	
	
}
