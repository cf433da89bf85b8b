/*
 * Plain holder that is filled through its setters before an HttpPostTask reads it. Every field
 * starts null, and whether url is null decides which address form the task builds. params must be
 * set, because the task reads its values.
 */
package unnamed;

import java.util.Map;

/**
 * What an HttpPostTask sends. The address is either module (the base URL) + interfaceName + apiName,
 * or url + module (the controller) + action.
 */
public class HttpRequestData {

	private String module;
	private String interfaceName;
	private String apiName;
	private String url;
	private String action;
	/**
	 * Values may be Files, and a single File switches the body to multipart.
	 */
	private Map<String, Object> params;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getApiName() {
		return apiName;
	}

	public void setApiName(String apiName) {
		this.apiName = apiName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
}
