/*
 * Singleton that links the app to RongIM. When built, it registers itself as user-info provider,
 * conversation behavior listener and receive listener. Its setters later swap in other user or
 * group providers. It answers user lookups only for the locally stored user, caches user info in
 * the library's cache, loads sender profiles and the user's groups over HTTP, and opens a profile
 * screen when a portrait is tapped. getInstance returns null until init has run.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.draranix.friends.R;
import com.draranix.rong.DeAgreedFriendRequestMessage;
import com.draranix.test.DataActivity;

import io.rong.imkit.RCloudContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

public final class RongIMManager implements RongIM.ConversationBehaviorListener, RongIM.GetUserInfoProvider, RongIM.OnReceiveMessageListener, RongIM.OnSendMessageListener {

	private static RongIMManager instance = null;
	/**
	 * Kept for the singleton's lifetime; UserDao reads and the toasts of UserInfoLoadTask use it.
	 */
	Context context;

	private RongIMManager(Context context) {
		this.context = context;
		// Registers this instance as user-info provider, behavior listener and receive listener as
		// soon as it is built.
		setupListeners();
	}

	public static RongIMManager getInstance() {
		return instance;
	}
	
	/**
	 * Only the first context passed is kept; later calls do nothing.
	 */
	public static void init(Context context) {
		if (instance == null) {
			synchronized (RongIMManager.class) {
				if (instance == null) {
					instance = new RongIMManager(context);
				}
			}
		}
	}

	/**
	 * A null sender id skips the request; otherwise UserInfoLoadTask puts the fetched profile into
	 * the user cache.
	 */
	private void loadUserInfo(String userId) {
		if (userId != null) {
            String url = AppConfig.apiBaseUrl + "/User/userInfo/uid/" + userId;
            UserInfoLoadTask task = new UserInfoLoadTask(this);
            task.execute(url);
        }
	}
	
	private void setupListeners() {
		RongIM.setGetUserInfoProvider(this, true);
		RongIM.setConversationBehaviorListener(this);
		RongIM.setOnReceiveMessageListener(this);
	}

	/**
	 * Each provider setter here replaces the global one, so only the most recently set user or
	 * group provider is consulted.
	 */
	public void setUserInfoProvider(RongIMClient.UserInfo info) {
		RongIM.setGetUserInfoProvider(new UserInfoFallbackProvider(this, info), true);
	}

	public void setGroupListProvider(List groups) {
		RongIM.setGetGroupInfoProvider(new GroupInfoListProvider(this, groups));
	}

	public void setSingleGroupProvider(Category group) {
		RongIM.setGetGroupInfoProvider(new SingleGroupInfoProvider(this, group));
	}

	public void setCurrentUserProvider(UserInfo2 currentUser) {
		RongIM.setGetUserInfoProvider(new CurrentUserInfoProvider(this, currentUser), true);
	}

	/**
	 * Requests the groups only when a user id is stored. GroupsLoadTask then installs its own
	 * group provider.
	 */
	public void loadMyGroups() {
        UserDao dao = new UserDao(this.context);
        UserInfo2 currentUser = dao.getUserInfo();
        if (currentUser.getUserId() != null) {
            String url = AppConfig.apiBaseUrl + "/Group/myGroup/uid/" + currentUser.getUserId();
            GroupsLoadTask task = new GroupsLoadTask(this);
            task.execute(url);
        }
    }
	
	public void showDeleteDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.delete_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void cacheUserInfo(RongIMClient.UserInfo user) {
        // Throws when there is no user or no RongIM instance, but skips caching without error when
        // RCloudContext has no instance.
        if (user == null || RongIM.getInstance() == null) {
            throw new IllegalArgumentException();
        }

        if (RCloudContext.getInstance() != null) {
            RCloudContext.getInstance().getUserInfoCache().put(user.getUserId(), user);
        }
    }

	public void cacheUserProfile(UserInfo2 user) {
		if (user == null || RongIM.getInstance() == null) {
			throw new IllegalArgumentException();
		}

		if (RCloudContext.getInstance() != null) {
			RongIMClient.UserInfo info = new RongIMClient.UserInfo(user.getUserId(), user.getName(), user.getPortrait());
			RCloudContext.getInstance().getUserInfoCache().put(info.getUserId(), info);
		}
	}

	@Override
	public RongIMClient.UserInfo getUserInfo(String userId) {
		UserDao dao = new UserDao(this.context);
        UserInfo2 currentUser = dao.getUserInfo();
        // The info is built before the id check. For example, with stored id 5, a lookup for 5
        // caches and returns the local name and portrait, and a lookup for 6 returns null.
        RongIMClient.UserInfo info = new RongIMClient.UserInfo(userId, currentUser.getName(), currentUser.getPortrait());
        if (currentUser.getUserId() != null && currentUser.getUserId().equals(userId)) {
            cacheUserInfo(info);
            return info;
        } else {
            return null;
        }
	}

	@Override
	public boolean onClickMessage(Context context, RongIMClient.Message message) {
		if (message.getContent() instanceof DeAgreedFriendRequestMessage) {
            showDeleteDialog(context);
        }
		return false;
	}

	@Override
	public boolean onClickUserPortrait(Context context, RongIMClient.ConversationType type, RongIMClient.UserInfo info) {
		// The tapped user is cached and set as the answer for other ids. DataActivity then opens
		// with who set to me for the local user, or with other plus user_id.
		cacheUserInfo(info);
        setUserInfoProvider(info);
        UserDao dao = new UserDao(context);
        UserInfo2 currentUser = dao.getUserInfo();
        Log.d("Begavior", type.getName() + ":" + info.getName());
        if (info.getUserId().equals(currentUser.getUserId())) {
            Intent intent = new Intent(context, DataActivity.class);
            intent.putExtra("who", "me");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, DataActivity.class);
            intent.putExtra("user_id", info.getUserId());
            intent.putExtra("who", "other");
            context.startActivity(intent);
        }
		return false;
	}

	@Override
	public RongIMClient.Message onSent(RongIMClient.Message message) {
		return null;
	}

	@Override
	public void onReceived(RongIMClient.Message message, int left) {
		// Each received message starts a profile request for its sender, even when that sender is
		// already cached.
		loadUserInfo(message.getSenderUserId());
	}
}
