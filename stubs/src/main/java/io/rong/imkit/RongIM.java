// Stand-in for the RongCloud IM kit: a small in-memory IM service in this process, written from the app's callers (not from the maker's code).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConversationType;
import io.rong.imlib.RongIMClient.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM service and kit in one: connecting with a token, each user's conversations and text
 * messages, blacklists, joined groups, and the providers and listener that the app registers.
 * Results reach callbacks later, on the main looper.
 *
 * Tokens: the backend stand-in's Rong/getToken issues, for user uid, the token
 * "rong-" + uid + "-" + Integer.toHexString(("friends-im:" + uid).hashCode()) (see tokenFor).
 * connect accepts exactly such a token, and the connected user is its uid.
 *
 * startPrivateChat and startGroupChat start an ACTION_VIEW intent, limited to the app's package,
 * with the data rong://<package>/conversation/<private|group>?targetId=<id>[&title=<title>].
 * ConversationView and ConversationListView are the chat screens that an activity hosts.
 */
public class RongIM {

	private static final RongIM INSTANCE = new RongIM();

	private GetUserInfoProvider userInfoProvider;
	private boolean cacheUserInfo;
	private GetGroupInfoProvider groupInfoProvider;
	private ConversationBehaviorListener behaviorListener;
	private OnReceiveMessageListener receiveListener;

	private String userId;
	/** For each user: the conversations by "type:targetId", the most recently active last. */
	private final Map<String, LinkedHashMap<String, List<Message>>> conversations = new HashMap<String, LinkedHashMap<String, List<Message>>>();
	private final Map<String, Set<String>> blacklists = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> groupMembers = new HashMap<String, Set<String>>();
	private final Map<String, String> groupNames = new HashMap<String, String>();
	/** For each user: the messages that reached him from others and that he has not been told of. */
	private final Map<String, List<Message>> unreported = new HashMap<String, List<Message>>();
	private final List<Runnable> observers = new ArrayList<Runnable>();

	private RongIM() {
	}

	public static RongIM getInstance() {
		return INSTANCE;
	}

	static String tokenFor(String uid) {
		return "rong-" + uid + "-" + Integer.toHexString(("friends-im:" + uid).hashCode());
	}

	/** The user a token was issued for, or null for any other string. */
	static String userOf(String token) {
		if (token == null || !token.startsWith("rong-")) {
			return null;
		}
		int dash = token.lastIndexOf('-');
		if (dash <= "rong-".length()) {
			return null;
		}
		String uid = token.substring("rong-".length(), dash);
		return token.equals(tokenFor(uid)) ? uid : null;
	}

	public static void connect(String token, final RongIMClient.ConnectCallback callback) {
		final String uid = userOf(token);
		post(new Runnable() {
			@Override
			public void run() {
				INSTANCE.setUser(uid);
				if (uid != null) {
					callback.onSuccess(uid);
					INSTANCE.reportReceived();
				} else {
					callback.onError(RongIMClient.ConnectCallback.ErrorCode.TOKEN_INCORRECT);
				}
			}
		});
	}

	/** When cache is true, the provider's answers are kept in RCloudContext's user info cache. */
	public static void setGetUserInfoProvider(GetUserInfoProvider provider, boolean cache) {
		INSTANCE.userInfoProvider = provider;
		INSTANCE.cacheUserInfo = cache;
		INSTANCE.changed();
	}

	public static void setGetGroupInfoProvider(GetGroupInfoProvider provider) {
		INSTANCE.groupInfoProvider = provider;
		INSTANCE.changed();
	}

	public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
		INSTANCE.behaviorListener = listener;
	}

	/** The listener is told, after each connect, of every message that reached the user from others meanwhile. */
	public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
		INSTANCE.receiveListener = listener;
	}

	public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
		return currentUserId() != null ? ConnectionStatusListener.ConnectionStatus.CONNECTED
				: ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
	}

	public void disconnect() {
		setUser(null);
	}

	public void startPrivateChat(Context context, String targetId, String title) {
		startConversation(context, ConversationType.PRIVATE, targetId, title);
	}

	public void startGroupChat(Context context, String groupId, String groupName) {
		startConversation(context, ConversationType.GROUP, groupId, groupName);
	}

	public void joinGroup(final String groupId, final String groupName, OperationCallback callback) {
		synchronized (this) {
			if (userId != null) {
				members(groupId).add(userId);
				groupNames.put(groupId, groupName);
			}
		}
		report(callback);
	}

	public void addToBlacklist(String userId, OperationCallback callback) {
		synchronized (this) {
			if (this.userId != null) {
				blacklist(this.userId).add(userId);
			}
		}
		report(callback);
	}

	/** Removes the connected user's conversations of these types, with their messages. */
	public boolean clearConversations(ConversationType... types) {
		synchronized (this) {
			if (userId == null || !conversations.containsKey(userId)) {
				return false;
			}
			Iterator<List<Message>> it = conversations.get(userId).values().iterator();
			while (it.hasNext()) {
				ConversationType type = it.next().get(0).getConversationType();
				for (ConversationType cleared : types) {
					if (type == cleared) {
						it.remove();
						break;
					}
				}
			}
		}
		changed();
		return true;
	}

	private void startConversation(Context context, ConversationType type, String targetId, String title) {
		Uri.Builder uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
				.appendPath("conversation").appendPath(type.getName())
				.appendQueryParameter("targetId", targetId);
		if (title != null) {
			uri.appendQueryParameter("title", title);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
		intent.setPackage(context.getPackageName());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Success when connected, NOT_CONNECTED otherwise, delivered on the main looper. */
	private void report(final OperationCallback callback) {
		final boolean connected = currentUserId() != null;
		post(new Runnable() {
			@Override
			public void run() {
				if (connected) {
					callback.onSuccess();
				} else {
					callback.onError(OperationCallback.ErrorCode.NOT_CONNECTED);
				}
			}
		});
	}

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	private void setUser(String uid) {
		synchronized (this) {
			userId = uid;
		}
		changed();
	}

	private Set<String> members(String groupId) {
		if (!groupMembers.containsKey(groupId)) {
			groupMembers.put(groupId, new HashSet<String>());
		}
		return groupMembers.get(groupId);
	}

	private Set<String> blacklist(String owner) {
		if (!blacklists.containsKey(owner)) {
			blacklists.put(owner, new HashSet<String>());
		}
		return blacklists.get(owner);
	}

	/** Tells the receive listener of the connected user's unreported messages, oldest first, with how many are left. */
	private void reportReceived() {
		List<Message> received;
		synchronized (this) {
			received = userId != null ? unreported.remove(userId) : null;
		}
		if (received != null && receiveListener != null) {
			for (int i = 0; i < received.size(); i++) {
				receiveListener.onReceived(received.get(i), received.size() - 1 - i);
			}
		}
	}

	private void deliver(String owner, Message message) {
		if (!message.getSenderUserId().equals(owner)) {
			if (!unreported.containsKey(owner)) {
				unreported.put(owner, new ArrayList<Message>());
			}
			unreported.get(owner).add(message);
		}
		if (!conversations.containsKey(owner)) {
			conversations.put(owner, new LinkedHashMap<String, List<Message>>());
		}
		LinkedHashMap<String, List<Message>> own = conversations.get(owner);
		String key = message.getConversationType().getName() + ":" + message.getTargetId();
		List<Message> messages = own.remove(key);
		if (messages == null) {
			messages = new ArrayList<Message>();
		}
		messages.add(message);
		own.put(key, messages);
	}

	// The kit's side, used by the chat views.

	synchronized String currentUserId() {
		return userId;
	}

	/**
	 * Sends from the connected user. A private message reaches the target unless the target has
	 * blacklisted the sender; a group message reaches every user who joined the group.
	 */
	boolean send(ConversationType type, String targetId, RongIMClient.MessageContent content) {
		synchronized (this) {
			if (userId == null || targetId == null) {
				return false;
			}
			deliver(userId, new Message(type, targetId, userId, content));
			if (type == ConversationType.PRIVATE) {
				if (!targetId.equals(userId) && !blacklist(targetId).contains(userId)) {
					deliver(targetId, new Message(type, userId, userId, content));
				}
			} else {
				for (String member : members(targetId)) {
					if (!member.equals(userId)) {
						deliver(member, new Message(type, targetId, userId, content));
					}
				}
			}
		}
		changed();
		return true;
	}

	/** The connected user's messages with this target, oldest first. */
	synchronized List<Message> messages(ConversationType type, String targetId) {
		if (userId == null || !conversations.containsKey(userId)) {
			return Collections.emptyList();
		}
		List<Message> messages = conversations.get(userId).get(type.getName() + ":" + targetId);
		return messages == null ? Collections.<Message>emptyList() : new ArrayList<Message>(messages);
	}

	/** The last message of each of the connected user's conversations of these types, newest first. */
	synchronized List<Message> lastMessages(Set<ConversationType> types) {
		List<Message> last = new ArrayList<Message>();
		if (userId != null && conversations.containsKey(userId)) {
			for (List<Message> messages : conversations.get(userId).values()) {
				Message message = messages.get(messages.size() - 1);
				if (types.contains(message.getConversationType())) {
					last.add(0, message);
				}
			}
		}
		return last;
	}

	/** From the cache, else from the registered provider; never null. */
	RongIMClient.UserInfo userInfo(String id) {
		Map<String, RongIMClient.UserInfo> cache = RCloudContext.getInstance().getUserInfoCache();
		RongIMClient.UserInfo info = cache.get(id);
		if (info == null && userInfoProvider != null) {
			info = userInfoProvider.getUserInfo(id);
			if (info != null && cacheUserInfo) {
				cache.put(id, info);
			}
		}
		return info != null ? info : new RongIMClient.UserInfo(id, id, null);
	}

	/** A conversation's title: the user's or group's name from the providers, else its id. */
	String title(ConversationType type, String targetId) {
		if (type == ConversationType.GROUP) {
			RongIMClient.Group group = groupInfoProvider != null ? groupInfoProvider.getGroupInfo(targetId) : null;
			if (group != null && group.getName() != null) {
				return group.getName();
			}
			String name;
			synchronized (this) {
				name = groupNames.get(targetId);
			}
			return name != null ? name : targetId;
		}
		String name = userInfo(targetId).getName();
		return name != null ? name : targetId;
	}

	ConversationBehaviorListener behaviorListener() {
		return behaviorListener;
	}

	void observe(Runnable observer) {
		observers.add(observer);
	}

	void unobserve(Runnable observer) {
		observers.remove(observer);
	}

	/** Tells the chat views, on the main looper, that what they show may have changed. */
	private void changed() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			post(new Runnable() {
				@Override
				public void run() {
					changed();
				}
			});
			return;
		}
		for (Runnable observer : new ArrayList<Runnable>(observers)) {
			observer.run();
		}
	}

	/** What a message row shows: a text message's text, else the kind of content. */
	static String describe(RongIMClient.MessageContent content) {
		return content instanceof RongIMClient.TextMessage ? ((RongIMClient.TextMessage) content).getContent()
				: content.getClass().getSimpleName();
	}

	/** The data of the activity that hosts a view, or null. */
	static Uri hostData(Context context) {
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity ? ((Activity) context).getIntent().getData() : null;
	}

	public interface ConnectionStatusListener {
		enum ConnectionStatus {
			CONNECTED, DISCONNECTED
		}
	}

	public interface OperationCallback {
		void onSuccess();

		void onError(ErrorCode errorCode);

		enum ErrorCode {
			NOT_CONNECTED("未连接聊天服务");

			private final String message;

			ErrorCode(String message) {
				this.message = message;
			}

			public String getMessage() {
				return message;
			}
		}
	}

	public interface GetUserInfoProvider {
		RongIMClient.UserInfo getUserInfo(String userId);
	}

	public interface GetGroupInfoProvider {
		RongIMClient.Group getGroupInfo(String groupId);
	}

	/** Returning false leaves the click to the kit, which does nothing more with it. */
	public interface ConversationBehaviorListener {
		boolean onClickUserPortrait(Context context, ConversationType type, RongIMClient.UserInfo user);

		boolean onClickMessage(Context context, Message message);
	}

	public interface OnReceiveMessageListener {
		void onReceived(Message message, int left);
	}

	public interface OnSendMessageListener {
		Message onSent(Message message);
	}
}
