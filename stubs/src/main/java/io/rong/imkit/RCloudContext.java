// Stand-in for the RongCloud kit's context: the user info cache, written from the app's callers (not from the maker's code).
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

/** The chat views look names up here before they ask the registered user info provider. */
public class RCloudContext {

	private static final RCloudContext INSTANCE = new RCloudContext();

	private final Map<String, RongIMClient.UserInfo> userInfoCache = new HashMap<String, RongIMClient.UserInfo>();

	private RCloudContext() {
	}

	public static RCloudContext getInstance() {
		return INSTANCE;
	}

	public Map<String, RongIMClient.UserInfo> getUserInfoCache() {
		return userInfoCache;
	}
}
