/*
 * User-info provider that answers for the locally stored user, which it reads from UserDao on each
 * call. For every other id it returns one fixed profile.
 */
package unnamed;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class CurrentUserInfoProvider implements RongIM.GetUserInfoProvider {
    final RongIMManager owner;
    private final UserInfo2 profile;

    CurrentUserInfoProvider(RongIMManager owner, UserInfo2 profile) {
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public RongIMClient.UserInfo getUserInfo(String userId) {
        UserDao dao = new UserDao(this.owner.context);
        UserInfo2 currentUser = dao.getUserInfo();
        if (currentUser.getUserId().equals(userId)) {
            return new RongIMClient.UserInfo(userId, currentUser.getName(), currentUser.getPortrait());
        }
        // This result keeps the profile's own user id, so a lookup for id x can return a user
        // whose id is not x.
        return new RongIMClient.UserInfo(this.profile.getUserId(), this.profile.getName(), this.profile.getPortrait());
    }
}
