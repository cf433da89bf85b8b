/*
 * Orders and labels UserInfo2 contacts for an alphabetical index. groupByInitial sets each user's
 * initial from the first letter of the pinyin of their name. compare orders users by sort key,
 * putting "@" first and "#" last. groupByInitial returns a new list holding the same objects in
 * input order.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 根据字母索引分组
 * 技术上是根据拼音分组
 * */
public class LetterComparator implements Comparator{
	/**
	 * 返回compare的结果1,0,-1
	 * */
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareSortKeys((UserInfo2) lhs, (UserInfo2) rhs);
	}
	
	public int compareSortKeys(UserInfo2 lhs, UserInfo2 rhs) {
		// Equal keys return 0 before the special cases, so two "@" keys compare equal. Example:
		// "@" vs "B" gives -1, "B" vs "#" gives -1, and "A" vs "C" falls through to
		// String.compareTo.
		if (lhs.getSortKey().equals(rhs.getSortKey())) {
			return 0;
		}
		if (lhs.getSortKey().equals("@") || // @ 排在最前
			rhs.getSortKey().equals("#")) { // # 排在最后
			return -1;
		} else if (lhs.getSortKey().equals("#") ||
				   rhs.getSortKey().equals("@")) {
			return 1;
			}
		return lhs.getSortKey().compareTo(rhs.getSortKey());
	}
	
	@SuppressLint("DefaultLocale")
	public List groupByInitial(List dataList) {
		List ret = 	new ArrayList();
		PinyinConverter pinyinConverter = PinyinConverter.getInstance();
		for(int i = 0; i < dataList.size(); i ++) {
			String comparedString = pinyinConverter.toPinyin(((UserInfo2)dataList.get(i)).getName());
			// A null pinyin, or a first character outside A–Z after uppercasing, both give "#". A
			// non-null result must be non-empty for substring(0,1).
			if (comparedString == null) {
				((UserInfo2)dataList.get(i)).setInitial("#");
			} else {
				String initial = comparedString.substring(0,1).toUpperCase();
				if (initial.matches("[A-Z]")) {
					((UserInfo2)dataList.get(i)).setInitial(initial.toUpperCase());
				}else {
					((UserInfo2)dataList.get(i)).setInitial("#");
				}
			}
			ret.add((UserInfo2)dataList.get(i));
		}
		return ret;
	}
}
