package unnamed;

import java.io.Serializable;

/**
 * A user tag: its name and its colour as "#RRGGBB".
 */
public class Tag implements Serializable {

	private String name;
	private String color;

	public Tag(String name, String color) {
		this.name = name;
		this.color = color;
	}

	public String getName() {
		return name;
	}
	public String getColor() {
		return color;
	}
}
