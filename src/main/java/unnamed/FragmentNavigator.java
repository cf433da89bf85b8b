/*
 * Declares, without implementing it, how a tabbed fragment host reports its current index and back
 * state, finds fragments by tag or position, and switches tabs.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public abstract class FragmentNavigator {

    public interface Callback {


        public void onComplete();
    }

    public abstract int getCurrentIndex();

    public abstract boolean canGoBack();

    public abstract FragmentTransaction getTransaction();

    public abstract Fragment getFragmentByTag(String tag);

    public abstract Fragment getFragment(int position);

    public abstract void selectTab(int currentIndex,int tabIndex);
}
