package unnamed;

import java.util.regex.Pattern;

/**
 * Format checks for what the user types as an account or a contact number.
 */
public class AccountValidator {

	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
	private static final Pattern LANDLINE = Pattern.compile("0\\d{2,3}-?\\d{7,8}");
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

	/** An 11-digit mainland mobile number, such as 13800000000. */
	public static boolean isMobileNumber(String text) {
		return MOBILE.matcher(text).matches();
	}

	/** A landline number with its area code, such as 010-12345678 or 075512345678. */
	public static boolean isLandlineNumber(String text) {
		return LANDLINE.matcher(text).matches();
	}

	public static boolean isEmail(String text) {
		return EMAIL.matcher(text).matches();
	}
}
