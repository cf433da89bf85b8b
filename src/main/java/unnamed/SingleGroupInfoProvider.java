/*
 * Group-info provider for exactly one Category. A lookup with that group's id returns its id, name
 * and portrait; any other id returns null.
 */
package unnamed;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class SingleGroupInfoProvider implements RongIM.GetGroupInfoProvider {
    final RongIMManager owner;
    private final Category group;

    SingleGroupInfoProvider(RongIMManager owner, Category group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public RongIMClient.Group getGroupInfo(String groupId) {
        if (groupId.equals(this.group.getId())) {
            return new RongIMClient.Group(this.group.getId(), this.group.getName(), this.group.getPortrait());
        }

        return null;
    }
}
