// Stand-in for the RongCloud IM client types, written from the app's callers (not from the maker's code).
package io.rong.imlib;

/**
 * Holds the client-side types: the connect callback, users, groups, messages and conversation
 * types. The in-memory service itself is io.rong.imkit.RongIM.
 */
public class RongIMClient {

	public interface ConnectCallback {
		void onSuccess(String userId);

		void onError(ErrorCode errorCode);

		enum ErrorCode {
			TOKEN_INCORRECT
		}
	}

	/** A conversation's kind; getName() is the word that chat URIs carry in their path. */
	public enum ConversationType {
		PRIVATE("private"), GROUP("group");

		private final String name;

		ConversationType(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public static ConversationType fromName(String name) {
			for (ConversationType type : values()) {
				if (type.name.equalsIgnoreCase(name)) {
					return type;
				}
			}
			return null;
		}
	}

	public enum ConversationNotificationStatus {
	}

	public static class UserInfo {
		private final String userId;
		private final String name;
		private final String portraitUri;

		public UserInfo(String userId, String name, String portraitUri) {
			this.userId = userId;
			this.name = name;
			this.portraitUri = portraitUri;
		}

		public String getUserId() {
			return userId;
		}

		public String getName() {
			return name;
		}

		public String getPortraitUri() {
			return portraitUri;
		}
	}

	public static class Group {
		private final String id;
		private final String name;
		private final String portraitUri;

		public Group(String id, String name, String portraitUri) {
			this.id = id;
			this.name = name;
			this.portraitUri = portraitUri;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPortraitUri() {
			return portraitUri;
		}
	}

	/** What a message carries. The app's own message kinds extend it. */
	public abstract static class MessageContent {
	}

	public static class TextMessage extends MessageContent {
		private final String content;

		public TextMessage(String content) {
			this.content = content;
		}

		public String getContent() {
			return content;
		}
	}

	/** One message as one user's conversation holds it: targetId is the other user or the group. */
	public static class Message {
		private final ConversationType conversationType;
		private final String targetId;
		private final String senderUserId;
		private final MessageContent content;

		public Message(ConversationType conversationType, String targetId, String senderUserId,
				MessageContent content) {
			this.conversationType = conversationType;
			this.targetId = targetId;
			this.senderUserId = senderUserId;
			this.content = content;
		}

		public ConversationType getConversationType() {
			return conversationType;
		}

		public String getTargetId() {
			return targetId;
		}

		public String getSenderUserId() {
			return senderUserId;
		}

		public MessageContent getContent() {
			return content;
		}
	}
}
