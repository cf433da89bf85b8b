/*
 * Read-only pair of strings: a name and a value.
 */
package unnamed;

public class NameValue {

	private String name;
	private String value;
	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	
	
	
}
