/*
 * Serializable holder of the sign-up values (username, password, repeated password and verify),
 * set once in the constructor and only read afterwards, so it can travel as an Intent extra.
 */
package unnamed;

import java.io.Serializable;

/**
 * What the first sign-up page hands on to PerfectInformationActivity ("zhuce" extra).
 */
public class RegisterInfo implements Serializable {

	private String username;
	private String password;
	private String repassword;
	private String verify;

	public RegisterInfo(String username, String password, String repassword, String verify) {
		this.username = username;
		this.password = password;
		this.repassword = repassword;
		this.verify = verify;
	}

	public String getUsername() {
		return username;
	}
	public String getPassword() {
		return password;
	}
	public String getRepassword() {
		return repassword;
	}
	public String getVerify() {
		return verify;
	}
}
