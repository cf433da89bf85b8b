/*
 * Group-info provider over the groups a GroupsLoadTask parsed. Each lookup walks the list and
 * returns the first Category with a matching id, as a group with its name and portrait. It returns
 * null otherwise.
 */
package unnamed;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

class GroupListProvider implements RongIM.GetGroupInfoProvider {
    final GroupsLoadTask owner;
    private final List groups;

    GroupListProvider(GroupsLoadTask owner, List groups) {
        this.owner = owner;
        this.groups = groups;
    }

    @Override
    public RongIMClient.Group getGroupInfo(String groupId) {
        for (int i = 0; i < groups.size(); i++) {
            if (groupId.equals(((Category) groups.get(i)).getId())) {
                return new RongIMClient.Group(((Category) groups.get(i)).getId(), ((Category) groups.get(i)).getName(), ((Category) groups.get(i)).getPortrait());
            }
        }

        return null;
    }
}
