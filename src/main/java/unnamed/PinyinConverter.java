/*
 * Converts text to pinyin with one shared pinyin4j output format: lower case, no tone marks, and ü
 * written as v. toPinyin walks the string one char at a time and appends the first reading of each
 * char that pinyin4j knows. Every other char is copied unchanged.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese characters into their pinyin (first reading, lower case, no tones); other
 * characters are kept as they are.
 */
public class PinyinConverter {

	/**
	 * Eager singleton; the format is set up once in the private constructor and only read after
	 * that.
	 */
	private static final PinyinConverter INSTANCE = new PinyinConverter();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinConverter() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static PinyinConverter getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns null for a null or empty string.
	 */
	public String toPinyin(String text) {
		if (text == null || text.length() == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// A char with several readings takes the first. A null result, from a non-Chinese char
			// or a logged format error, keeps the char itself, so "A1" stays "A1".
			if (readings != null && readings.length > 0) {
				sb.append(readings[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
