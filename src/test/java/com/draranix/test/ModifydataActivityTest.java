/*
 * Tests profile editing by chaining screens: each step builds the next activity from the intent
 * the previous one started, so values pass between screens only through intent extras and the
 * backend. Edits go through dialogs (nickname, region) or child screens (signature, tags), whose
 * confirm buttons start ModifydataActivity again carrying the new value. submitAndWait sends the
 * profile and returns the intent for the user's own page, and user() reads the stored row to check
 * what reached the backend. Setup signs in and keeps the returned UserInfo2 for its nickname and
 * uid.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import unnamed.UserInfo2;

@RunWith(RobolectricTestRunner.class)
public class ModifydataActivityTest {

	private UserInfo2 me;

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		me = AppTestSupport.signIn("13800000001", "123456");
	}

	@Test
	public void myDataLeadsToEditingAndTheBackendKeepsTheNewNickname() throws Exception {
		WeidataActivity data = Robolectric.buildActivity(WeidataActivity.class).setup().get();
		// Before any edit, the my-data screen shows the signed-in nickname and the account name.
		assertEquals(me.getNickname(), ((TextView) data.findViewById(R.id.tv_xiangxiziliao_nickname)).getText().toString());
		assertEquals("13800000001", ((TextView) data.findViewById(R.id.tv_xiangxiziliao_username)).getText().toString());
		data.findViewById(R.id.img_xiangxiziliao_edit).performClick();
		Intent edit = shadowOf(data).getNextStartedActivity();

		ModifydataActivity modify = Robolectric.buildActivity(ModifydataActivity.class, edit).setup().get();
		modify.findViewById(R.id.rl_nicheng).performClick();
		AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.ed_builder)).setText("改过的名字");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The nickname dialog only updates the edit screen; nothing reaches the backend until
		// submitAndWait clicks confirm.
		settle();
		assertEquals("改过的名字", ((TextView) modify.findViewById(R.id.tv_modifydata_nicheng)).getText().toString());

		submitAndWait(modify);
		assertEquals("改过的名字", user().getString("nickname"));
	}

	@Test
	public void myDataShowsTheNewNicknameWhenItComesBack() {
		// The controller is kept so the same my-data instance can be paused, stopped and later
		// restarted. It is opened with the mine-tab entry intent from AppTestSupport.
		ActivityController<WeidataActivity> controller = Robolectric.buildActivity(WeidataActivity.class,
				AppTestSupport.mineEntry("我的资料")).setup();
		WeidataActivity data = controller.get();
		data.findViewById(R.id.img_xiangxiziliao_edit).performClick();
		controller.pause().stop();
		ModifydataActivity modify = Robolectric.buildActivity(ModifydataActivity.class, shadowOf(data).getNextStartedActivity())
				.setup().get();
		modify.findViewById(R.id.rl_nicheng).performClick();
		AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.ed_builder)).setText("改过的名字");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		submitAndWait(modify);

		// Restarting and resuming the same instance must refresh the label with the nickname the
		// backend now holds.
		controller.restart().resume();
		assertEquals("改过的名字", ((TextView) data.findViewById(R.id.tv_xiangxiziliao_nickname)).getText().toString());
	}

	@Test
	public void backWithoutSavingOpensMyData() {
		WeidataActivity data = Robolectric.buildActivity(WeidataActivity.class).setup().get();
		data.findViewById(R.id.img_xiangxiziliao_edit).performClick();
		ModifydataActivity modify = Robolectric.buildActivity(ModifydataActivity.class, shadowOf(data).getNextStartedActivity()).setup().get();
		// Returning without saving still finishes the edit screen and opens the user's own page
		// with who=me.
		modify.findViewById(R.id.img_modifydata_return).performClick();
		settle(() -> modify.isFinishing());
		Intent page = shadowOf(modify).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("me", page.getStringExtra("who"));
	}

	@Test
	public void signatureAndTagsAreSentWithTheProfile() throws Exception {
		ModifydataActivity modify = Robolectric.buildActivity(ModifydataActivity.class).setup().get();
		modify.findViewById(R.id.rl_modifydata_gerenqianming).performClick();
		SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, shadowOf(modify).getNextStartedActivity())
				.setup().get();
		((EditText) signature.findViewById(R.id.ed_signature_content)).setText("一句新的签名");
		signature.findViewById(R.id.img_signature_queding).performClick();
		// The signature screen's confirm starts a fresh ModifydataActivity carrying the text, so
		// the edit screen is rebuilt from that intent, and the value must survive the hop.
		modify = Robolectric.buildActivity(ModifydataActivity.class, shadowOf(signature).getNextStartedActivity()).setup().get();
		assertEquals("一句新的签名", ((TextView) modify.findViewById(R.id.tv_modifydata_gerenqianming)).getText().toString());

		modify.findViewById(R.id.rl_modifydata_gerenbiaoqian).performClick();
		BiaoQianActivity tags = Robolectric.buildActivity(BiaoQianActivity.class, shadowOf(modify).getNextStartedActivity())
				.setup().get();
		GridView grid = tags.findViewById(R.id.grid_biaoqian);
		settle(() -> grid.getAdapter() != null);
		tags.findViewById(R.id.biaoqian_check).performClick();
		// The first two grid items are ticked. The edit screen must then show their labels in grid
		// order joined by a comma, e.g. "A" and "B" give "A,B".
		String first = check(grid, 0);
		String second = check(grid, 1);
		tags.findViewById(R.id.img_biaoqian_queding).performClick();
		modify = Robolectric.buildActivity(ModifydataActivity.class, shadowOf(tags).getNextStartedActivity()).setup().get();
		assertEquals(first + "," + second, ((TextView) modify.findViewById(R.id.tv_modifydata_gerenbiaoqian)).getText().toString());

		submitAndWait(modify);
		assertEquals("一句新的签名", user().getString("signature"));
		assertEquals(first + "," + second, user().getString("label"));
	}

	@Test
	public void aNewRegionIsSentAsIdsAndShownByName() throws Exception {
		ModifydataActivity modify = Robolectric.buildActivity(ModifydataActivity.class).setup().get();
		modify.findViewById(R.id.rl_diqu).performClick();
		AlertDialog region = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The spinners are set by their shown names through RegisteredActivityTest.select. The
		// edit screen shows the three names joined without separators.
		RegisteredActivityTest.select(region, R.id.sp_province, "广东省");
		RegisteredActivityTest.select(region, R.id.sp_city, "广州市");
		RegisteredActivityTest.select(region, R.id.sp_district, "天河区");
		region.findViewById(R.id.sp_ok).performClick();
		assertEquals("广东省广州市天河区", ((TextView) modify.findViewById(R.id.tv_modifydata_diqu)).getText().toString());

		Intent page = submitAndWait(modify);
		// The backend receives ids, not names: for 广东省, 广州市 and 天河区, the stored province, city and
		// district must be 440000, 440100 and 440106.
		assertEquals("440000 440100 440106", user().getString("province") + " " + user().getString("city") + " " + user().getString("district"));
		DataActivity mine = Robolectric.buildActivity(DataActivity.class, page).setup().get();
		// The own page loads the profile in the background, so the place is read only once
		// profileUser is set and the progress dialog is hidden.
		settle(() -> mine.profileUser != null && !DataActivity.getProgressDialog(mine).isShowing());
		assertEquals("广东省广州市天河区", DataActivity.getPlace(mine).getText().toString());
		WeidataActivity data = Robolectric.buildActivity(WeidataActivity.class).setup().get();
		// The my-data screen shows the same region with spaces between the three names.
		assertEquals("广东省 广州市 天河区", ((TextView) data.findViewById(R.id.tv_xiangxiziliao_address)).getText().toString());
	}

	/**
	 * Builds a new item view for the position with no reused view, ticks its checkbox and returns
	 * the label shown next to it.
	 */
	private static String check(GridView grid, int position) {
		View item = grid.getAdapter().getView(position, null, grid);
		((CheckBox) item.findViewById(R.id.biao_item_cb)).setChecked(true);
		return ((TextView) item.findViewById(R.id.tv_biao)).getText().toString();
	}

	/** Submits, and waits for the screen to reload the user, refresh the IM user and open the user's own page. */
	private static Intent submitAndWait(ModifydataActivity modify) {
		modify.findViewById(R.id.img_modifydata_queding).performClick();
		// The edit screen finishing marks the end of the submit. The intent it started must open
		// DataActivity with who=me, and that intent is returned for further checks.
		settle(() -> modify.isFinishing());
		Intent page = shadowOf(modify).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("me", page.getStringExtra("who"));
		return page;
	}

	/**
	 * Reads the signed-in user's row from the backend store by uid, so assertions see what was
	 * actually saved.
	 */
	private JSONObject user() {
		return BackendServer.store().find("users", "uid", me.getUid());
	}
}
