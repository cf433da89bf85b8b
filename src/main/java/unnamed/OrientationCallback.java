/*
 * Receives the snapped rotation, 0, 90, 180 or 270, from OrientationManager.
 */
package unnamed;

public interface OrientationCallback {

    public void onOrientationChanged(int orientation);

}
