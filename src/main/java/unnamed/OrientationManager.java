/*
 * Turns raw sensor angles from RotationEventListener into one of four rotations and tells each
 * registered callback when the rotation changes. The state lives in a single shared instance.
 * startListening creates and enables the listener. stopListening disables it and drops both the
 * listener and every callback, so callers must register again after a restart.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import java.util.ArrayList;

/**
 * 方向管理器
 */
public class OrientationManager {


    private ArrayList callbacks = new ArrayList();

    private static OrientationManager instance = new OrientationManager();

    public static OrientationManager getInstance() {
        return instance;
    }

    private int rotation;
    private OrientationEventListener listener;


    /**
     * Snaps the angle: above 45 up to 135 gives 90, up to 225 gives 180 and up to 315 gives 270.
     * Anything else, including -1 for an unknown angle, gives 0; e.g. 200 gives 180 and 330 gives
     * 0. Callbacks run only when the result differs from the stored rotation.
     */
    protected synchronized void updateRotation(int orientation) {
        int newRotation = 0;
        if (orientation <= 315 && orientation > 45) {
            if (orientation > 45 && orientation <= 135) {
                newRotation = 90;
            } else if (orientation > 135 && orientation <= 225) {
                newRotation = 180;
            } else {
                newRotation = 270;
            }
        }
        newRotation = (Math.round(newRotation / 90)) * 90;
        if (newRotation == 360) {
            newRotation = 0;
        }

        if (rotation != newRotation) {
            for (Object bb : callbacks) {
                OrientationCallback callback = (OrientationCallback) bb;
                callback.onOrientationChanged(newRotation);
            }

        }
        rotation = newRotation;
    }

    /**
     * Reuses an existing listener, and skips enable when the device cannot detect orientation.
     */
    public synchronized void startListening(Context context) {
        if (listener == null) {
            listener = new RotationEventListener(this, context, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    /**
     * Adds a callback that receives each change of the snapped rotation.
     */
    public synchronized void registerCallback(OrientationCallback callback) {
        callbacks.add(callback);
    }

    public synchronized void stopListening() {
        if (listener != null) {
            listener.disable();
        }
        callbacks.clear();
        listener = null;
    }
}
