/*
 * Implements both PullDownView.b callbacks as no-ops, so installing it makes those events do
 * nothing.
 */
package unnamed;

import com.solo.pulldown.PullDownView;

public class PullDownListener implements PullDownView.b {
    final PullDownView view;

    public PullDownListener(PullDownView view) {
        this.view = view;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
