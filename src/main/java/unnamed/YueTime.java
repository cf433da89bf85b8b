/*
 * Serializable record of four strings: id, uid, yue and ctime. Only id and yue have getters, and
 * toString prints all four.
 */
package unnamed;

import java.io.Serializable;

public class YueTime implements Serializable{

	public YueTime(){};	
	
	private String id;
	private String uid;
	private String yue;
	private String ctime;
	
	
	public YueTime(String id, String uid, String yue, String ctime) {
		super();
		this.id = id;
		this.uid = uid;
		this.yue = yue;
		this.ctime = ctime;
	}
	public String getId() {
		return id;
	}
	public String getYue() {
		return yue;
	}
	@Override
	public String toString() {
		return "YueTime [id=" + id + ", uid=" + uid + ", yue=" + yue
				+ ", ctime=" + ctime + "]";
	}
	
	
	
}
