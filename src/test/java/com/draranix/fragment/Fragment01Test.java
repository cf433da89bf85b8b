/*
 * Drives the social tab of the home screen under Robolectric against the test backend, signed in
 * as one account. Each test waits with settle for a list to fill, opens a filter or search screen
 * for a result, and fills it in. It then hands the result back through returnFrom and checks the
 * rows the tab reloads. Static AppConfig search settings are set before the tab opens.
 */
package com.draranix.fragment;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.customSearch.FujinCustomActivity;
import com.draranix.customSearch.QunzuCustomActivity;
import com.draranix.friends.R;
import com.draranix.test.ChagecityActivity;
import com.draranix.test.FirstActivity;
import com.friend.test.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class Fragment01Test {

	@After
	public void reset() {
		// The AppConfig fields set in setup are static and outlive each test, hence the reset
		// after every one.
		AppTestSupport.resetSocialState();
	}

	private ActivityController<FirstActivity> controller;
	private FirstActivity activity;

	@Before
	public void openTheSocialTab() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		// These are set before the tab is opened so its first load already reads them.
		AppConfig.cityChosen = "0";
		AppConfig.groupKeyword = "1";
		AppConfig.nearbyQuery = "";
		controller = AppTestSupport.home(R.id.tv_friends);
		activity = controller.get();
	}

	/** The list of the page whose layout holds the given empty-tip view. */
	private ListView list(int tipId) {
		// Several pages share R.id.listview, so the list is looked up inside the parent of that
		// page's own empty-tip view.
		return (ListView) ((View) activity.findViewById(tipId).getParent()).findViewById(R.id.listview);
	}

	private int rows(int tipId) {
		ListView list = list(tipId);
		// Counts only data rows: a list with one header, no footer and a getCount of 5 gives 4.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private String text(int tipId, int position, int id) {
		ListView list = list(tipId);
		// The position counts header rows too, so with one header the first data row is position
		// 1, as the tests below use.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Back from a search screen: the tab pauses while it is open, gets its result, and resumes. */
	private void returnFrom(ShadowActivity.IntentForResult opened, android.app.Activity search) {
		assertTrue(search.isFinishing());
		// Pausing before the result and resuming after it mirrors a real return, so code that runs
		// on resume sees the new result.
		controller.pause();
		shadowOf(activity).receiveResult(opened.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		controller.resume();
	}

	@Test
	public void filterNearbyPeople() {
		// The unfiltered nearby list holds four people before any filter is applied.
		settle(() -> rows(R.id.shejiao_fujin_show) == 4);

		activity.findViewById(R.id.tv_shejiao_search).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FujinCustomActivity.class.getName(), opened.intent.getComponent().getClassName());
		// The filter screen is built from the very intent the tab sent, so it sees the same
		// extras.
		FujinCustomActivity filter = Robolectric.buildActivity(FujinCustomActivity.class, opened.intent).setup().get();
		filter.findViewById(R.id.tv_zaixian).performClick();
		filter.findViewById(R.id.tv_gong).performClick();
		filter.findViewById(R.id.but_shaixuan).performClick();
		returnFrom(opened, filter);

		// online users of type 攻 only: 阿杰 here, 老王 in Shanghai
		settle(() -> rows(R.id.shejiao_fujin_show) == 2);
		assertEquals("阿杰", text(R.id.shejiao_fujin_show, 1, R.id.fujin_qunzu_frag01name_tv));
		assertEquals("老王", text(R.id.shejiao_fujin_show, 2, R.id.fujin_qunzu_frag01name_tv));

		// the location text shows the located city and leads to the city picker
		TextView location = (TextView) activity.findViewById(R.id.img_shejiao_didian);
		assertEquals("天津市", location.getText().toString());
		location.performClick();
		// The location text is tappable and opens the city picker as a plain start, not for a
		// result.
		assertEquals(ChagecityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchGroupsByKeyword() {
		activity.findViewById(R.id.tv_shejiao_qunzu).performClick();
		// The groups page lists two groups before any search.
		settle(() -> rows(R.id.shejiao_qunzu_show) == 2);

		activity.findViewById(R.id.tv_shejiao_search).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(QunzuCustomActivity.class.getName(), opened.intent.getComponent().getClassName());
		QunzuCustomActivity search = Robolectric.buildActivity(QunzuCustomActivity.class, opened.intent).setup().get();
		((EditText) search.findViewById(R.id.ed_qunzu_sousuo)).setText("读书");
		search.findViewById(R.id.tv_qunzu_sousuo).performClick();
		returnFrom(opened, search);

		// Searching 读书 narrows the two groups to one.
		settle(() -> rows(R.id.shejiao_qunzu_show) == 1);
		assertEquals("北京读书会", text(R.id.shejiao_qunzu_show, 1, R.id.tv_qunzu_listview_item_name));
		assertTrue("the groups tab stays selected", activity.findViewById(R.id.tv_shejiao_qunzu).isSelected());
	}
}
