/*
 * Holds app-wide settings and shared state as public static fields, so every class reads and
 * writes the same values directly, with no locking and no saving to storage in this class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用的配置
 */
public class AppConfig {
	public static String siteUrl="http://www.app-host.example";
	public static String apiBaseUrl="http://www.app-host.example/index.php?s=/Api/V1";
	public static String nearbyQuery="";

	public static String weixinCode=null;
	/**
	 * cachedCount is a separate field and is not updated when cachedList changes.
	 */
	public static List cachedList=new ArrayList();
	public static int cachedCount=0;
	/**
	 * 本地用户信息
	 */
	public static String currentUserId=null;
	/**
	 * 默认城市
	 */
	public static String defaultCity="天津市";
	public static String cachedToken=null;
	
	
	public static String groupKeyword="1";
	public static String cityChosen="0";
	
	
	

}
