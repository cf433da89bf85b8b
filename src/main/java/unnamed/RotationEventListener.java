/*
 * Forwards every raw angle the system orientation listener reports to
 * OrientationManager.updateRotation, which snaps it and detects changes.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

class RotationEventListener extends OrientationEventListener {
    final OrientationManager manager;

    RotationEventListener(OrientationManager manager, Context context, int rate) {
        super(context, rate);
        this.manager = manager;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        manager.updateRotation(orientation);
    }
}
