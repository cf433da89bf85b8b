/*
 * User-info provider that answers for the locally stored user, which it reads from UserDao on each
 * lookup, using that user's name and portrait. For every other id it returns the fixed info passed
 * in, whatever id that info carries.
 */
package unnamed;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class UserInfoFallbackProvider implements RongIM.GetUserInfoProvider {
    final RongIMManager owner;
    private final RongIMClient.UserInfo info;

    UserInfoFallbackProvider(RongIMManager owner, RongIMClient.UserInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public RongIMClient.UserInfo getUserInfo(String userId) {
        UserDao dao = new UserDao(owner.context);
        UserInfo2 currentUser = dao.getUserInfo();
        if (currentUser.getUserId().equals(userId)) {
            return new RongIMClient.UserInfo(userId, currentUser.getName(), currentUser.getPortrait());
        } else {
            return info;
        }
    }
}
