/*
 * Handles the group-list response. It parses the body into Category items and installs them as the
 * global group-info provider, replacing any provider set before.
 */
package unnamed;

import io.rong.imkit.RongIM;

import java.util.List;

class GroupsLoadTask extends HttpGetTask {
    final RongIMManager owner;

    GroupsLoadTask(RongIMManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        GroupJsonParser parser = new GroupJsonParser();
        List groups = parser.parseGroupList(result);
        RongIM.setGetGroupInfoProvider(new GroupListProvider(this, groups));
    }
}
