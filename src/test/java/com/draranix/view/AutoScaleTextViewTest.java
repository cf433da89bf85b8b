/*
 * Checks under Robolectric that AutoScaleTextView, inflated from the tourlocal grid item layout,
 * shrinks its text size when a long text is laid out in a narrow width and keeps its size for a
 * short text. It also checks that MyGridView measures tall enough to hold every row. Views
 * inflated with no parent are never laid out by a window, so each test forces its own measure and
 * layout pass, through layOut or direct measure calls.
 */
package com.draranix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;


import com.draranix.friends.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoScaleTextViewTest {

    /**
     * Measures the root at exactly the given width with unbounded height, then lays it out at that
     * width and its measured height, so size-dependent code in child views runs as it would on
     * screen; returns the same root.
     */
    private View layOut(View root, int width) {
        root.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, width, root.getMeasuredHeight());
        return root;
    }

    @Test
    public void longTextShrinksToFitTheInflatedWidth() {
        Application app = RuntimeEnvironment.getApplication();
        LinearLayout root = (LinearLayout) LayoutInflater.from(app).inflate(R.layout.tourlocal_grid_item, null);
        AutoScaleTextView name = (AutoScaleTextView) root.findViewById(R.id.tourlocal_item_localname);
        float before = name.getTextSize();
        name.setText("a very long local travel region name that cannot fit");
        // The size is read only after the layout pass at 200 pixels; the test expects the smaller
        // size to be in place by then.
        layOut(root, 200);

        float after = name.getTextSize();
        assertTrue("text size shrank", after < before);
        // The room for text is the laid-out width less both paddings, and the measured width of
        // the whole text must stay strictly below it.
        int room = name.getWidth() - name.getPaddingLeft() - name.getPaddingRight();
        assertTrue("text fits", name.getPaint().measureText(name.getText().toString()) < room);
    }

    @Test
    public void shortTextKeepsItsSize() {
        Application app = RuntimeEnvironment.getApplication();
        LinearLayout root = (LinearLayout) LayoutInflater.from(app).inflate(R.layout.tourlocal_grid_item, null);
        AutoScaleTextView price = (AutoScaleTextView) root.findViewById(R.id.tourlocal_item_tvrmb);
        float before = price.getTextSize();
        layOut(root, 400);
        // The text is set after layout, and the check allows up to one pixel of difference from
        // the size the layout inflated with.
        price.setText("9");
        assertEquals(before, price.getTextSize(), 1f);
    }

    @Test
    public void gridMeasuresEveryRow() {
        Application app = RuntimeEnvironment.getApplication();
        MyGridView grid = new MyGridView(app);
        grid.setNumColumns(2);
        grid.setAdapter(new android.widget.ArrayAdapter<String>(app, android.R.layout.simple_list_item_1,
                new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}));
        grid.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // A row is built from the grid's own adapter and measured at 150, half of the 300-pixel
        // grid for two columns. Ten items in two columns make five rows, so even with unspecified
        // height the grid must be at least five row heights tall.
        View row = grid.getAdapter().getView(0, null, grid);
        row.measure(MeasureSpec.makeMeasureSpec(150, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertTrue("five rows tall", grid.getMeasuredHeight() >= 5 * row.getMeasuredHeight());
    }
}
