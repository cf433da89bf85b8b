/*
 * Holds an enabled flag, a list position and a UserInfo2 session, each with a getter and setter,
 * plus a BaseGoodsList model that the class only returns through its getter and never sets.
 */
package unnamed;

public class ActivityDetailState {
    private boolean enabled;
    private int position;
    private UserInfo2 session;
    private BaseGoodsList model;



    public UserInfo2 getSession() {
        return session;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSession(UserInfo2 session) {
        this.session = session;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public BaseGoodsList getModel() {
        return model;
    }

    public int getPosition() {
        return position;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
