/*
 * Starts ActivityAlumActivity with two picture URLs served by the test backend, plus a title,
 * packed into a Bundle. It checks that the title is shown and that the grid holds one cell per
 * URL. Tapping the second cell must start ImageShower with that picture's URL.
 */
package com.draranix.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.imageshower.ImageShower;
import com.friend.test.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityAlumActivityTest {

	@Test
	public void showsTheActivityPicturesAndOpensOneFullScreen() {
		String base = AppTestSupport.startBackend();
		ArrayList<String> pictures = new ArrayList<String>(Arrays.asList(base + "/pic/a.png", base + "/pic/b.png"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAlumActivity.class);
		Bundle bundle = new Bundle();
		// The list goes in under the key "imags" as a Serializable ArrayList; the screen reads the
		// pictures from this key.
		bundle.putSerializable("imags", pictures);
		bundle.putString("name", "活动图片");
		intent.putExtras(bundle);
		ActivityAlumActivity album = Robolectric.buildActivity(ActivityAlumActivity.class, intent).setup().get();

		assertEquals("活动图片", ((TextView) album.findViewById(R.id.activity_alum_title)).getText().toString());
		GridView grid = (GridView) album.findViewById(R.id.activity_alum_grid);
		assertEquals(2, grid.getAdapter().getCount());
		// Position 1 is the second URL, so the started intent must carry b.png, not a.png.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent shown = shadowOf(album).getNextStartedActivity();
		assertEquals(ImageShower.class.getName(), shown.getComponent().getClassName());
		assertEquals(base + "/pic/b.png", shown.getStringExtra("imagurl"));
	}
}
