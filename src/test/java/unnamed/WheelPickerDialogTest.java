/*
 * Opens WheelPickerDialog on a plain activity with an age range, drags its two wheels with
 * synthetic touch events, confirms, and checks the text written into the target field. findWheels
 * collects the WheelViews depth-first in child order, so the first is the lower age and the second
 * the upper. drag sends one gesture, then runs the main looper one task at a time while advancing
 * the clock, so the wheel's scroll animation can finish.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draranix.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerDialogTest {

    private static void findWheels(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Drags the finger by dy pixels, holds it still, lifts it, and lets the wheel settle. */
    private static void drag(WheelView wheel, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = 10, y = 200;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // One MOVE for every 10 pixels, 10 ms apart. A drag shorter than 10 pixels sends no
        // intermediate moves, and then steps is 0.
        int steps = Math.abs(dy) / 10;
        for (int i = 1; i <= steps; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        // A last MOVE at the end point two seconds later makes the gesture end at rest, so where
        // each wheel stops depends only on the drag distance.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2010, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The scroll animation re-posts itself until its time is up, so the clock moves on each step.
        for (int i = 0; i < 500 && !looper.isIdle(); i++) {
            // At most 500 tasks of 16 ms each, about 8 s of clock. The loop ends sooner once the
            // looper is idle.
            SystemClock.sleep(16);
            looper.runOneTask();
        }
    }

    @Test
    public void draggedWheelsSettleOnTheNearestItemAndConfirmWritesTheRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText target = new EditText(activity);
        Integer[] ages = {18, 19, 20, 21, 22, 23};
        Integer[][] upper = new Integer[ages.length][];
        for (int i = 0; i < ages.length; i++) {
            // Each lower age a offers upper values a+5 to a+9, so the second wheel's items follow
            // the first's choice; for 20 they are 25 to 29.
            upper[i] = new Integer[] {ages[i] + 5, ages[i] + 6, ages[i] + 7, ages[i] + 8, ages[i] + 9};
        }
        new WheelPickerDialog().showWheelDialog(activity, target, "age", ages, upper);
        // Runs the posted work so the dialog is showing before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<WheelView>();
        findWheels(dialog.getWindow().getDecorView(), wheels);
        WheelView first = wheels.get(0), second = wheels.get(1);
        // Drag distances are multiples of one item's height, so h * 26 / 10 is 2.6 rows.
        int h = WheelView.getItemHeight(first);

        drag(first, -8 * h);            // up past the end of a wheel that is not cyclic: stops on 23
        drag(first, h * 26 / 10);       // down 2.6 rows: settles on the nearer row, 20
        drag(second, h * 32 / 10);      // the cyclic wheel, centred on 27, down 3.2 rows: wraps to 29

        // With 20 chosen, the upper wheel holds 25 to 29. Starting from 27 (index 2), three rows
        // down reaches index -1, which wraps to index 4, 29. Confirm then writes lower-upper as
        // "20-29".
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20-29", target.getText().toString());
    }
}
