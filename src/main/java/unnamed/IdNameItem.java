/*
 * Serializable pair of an id and either a name or a list of CityInfo, depending on the
 * constructor; the field that was not set stays null, and getId returns pid.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class IdNameItem  implements Serializable{
	private String pid;
	private String name;
	private List<CityInfo> items;


	public IdNameItem() {
	}

	public IdNameItem(String pid, List<CityInfo> items) {
		super();
		this.pid = pid;
		this.items = items;
	}

	public IdNameItem(String pid, String name) {
		super();
		this.pid = pid;
		this.name = name;
	}



	public String getName() {
		return name;
	}

	public String getId() {
		return pid;
	}

	public List<CityInfo> getItems() {
		return items;
	}

	

	
}
