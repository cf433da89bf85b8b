/*
 * Serializable holder for one group: a Category for the group itself, untyped lists of members and
 * activities, and the in_group string. Only in_group can change after construction. The
 * no-argument constructor leaves every field null.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable{

	
	public GroupInfo(){};
			

	public GroupInfo(Category group, List members, List activitys,String in_group) {
		this.group = group;
		this.members = members;
		this.activitys = activitys;
		this.in_group=in_group;
	}

	private Category group;
	private List members;
	private List activitys;
	private String in_group;
	
	public Category getGroup() {
		return group;
	}
	public void setIn_group(String in_group) {
		this.in_group=in_group;
	}
	
	public List getMembers() {
		return members;
	}
	public List getActivitys() {
		return activitys;
	}
	
	public String getIn_group() {
		return in_group;
	}
	


	@Override
	public String toString() {
		return "GroupInfo [group=" + group + ", members=" + members
				+ ", activitys=" + activitys + ", in_group=" + in_group + "]";
	}

	

	

	


}
