/*
 * Handles a user-detail response: the body is parsed into a profile and put into the user-info
 * cache through the manager. Any failure shows the raw response as a toast.
 */
package unnamed;

import android.widget.Toast;

class UserInfoLoadTask extends HttpGetTask {
    final RongIMManager owner;

    UserInfoLoadTask(RongIMManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        try {
            UserJsonParser parser = new UserJsonParser();
            UserInfo2 user = parser.parseUserDetail(result);
            this.owner.cacheUserProfile(user);
        } catch (Exception e) {
            Toast.makeText(this.owner.context, result, Toast.LENGTH_SHORT).show();
        }
    }
}
