package unnamed;

/**
 * The QQ authorization reply (openid, access_token, expires_in); only the openid is read.
 */
public class ResultModel {

	private String openid;

	public ResultModel(String openid) {
		this.openid = openid;
	}

	public String getValue() {
		return openid;
	}
}
