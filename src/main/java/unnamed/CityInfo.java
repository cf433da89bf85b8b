package unnamed;

import java.io.Serializable;

/**
 * A city, or a province, city or district of the region database: id and name.
 */
public class CityInfo implements Serializable {

	private String id;
	private String name;

	public CityInfo(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}
	public String getCityId() {
		return id;
	}
	public String getName() {
		return name;
	}
}
