package unnamed;

import java.io.Serializable;

/**
 * A cached reply: one row of the jsonresult table (fuction, name, result, time).
 */
public class JsonResultEntry implements Serializable {

	private String function;
	private String name;
	private String result;
	private String time;

	public JsonResultEntry(String function, String name, String result, String time) {
		this.function = function;
		this.name = name;
		this.result = result;
		this.time = time;
	}

	public String getFunction() {
		return function;
	}
	public String getName() {
		return name;
	}
	public String getResult() {
		return result;
	}
	public String getTime() {
		return time;
	}
}
