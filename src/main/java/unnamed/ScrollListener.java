/*
 * Implements every ScrollOverListView.a callback by returning false whatever it receives; the view
 * is only stored.
 */
package unnamed;

import android.view.MotionEvent;

import com.solo.pulldown.ScrollOverListView;

public class ScrollListener implements ScrollOverListView.a {
    final ScrollOverListView view;

    public ScrollListener(ScrollOverListView view) {
        this.view = view;
    }

    @Override
    public boolean a(MotionEvent ev, int position) {
        return false;
    }

    @Override
    public boolean a(int state) {
        return false;
    }

    @Override
    public boolean b(int state) {
        return false;
    }

    @Override
    public boolean a(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean b(MotionEvent ev) {
        return false;
    }
}
