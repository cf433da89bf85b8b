/*
 * Robolectric tests for the detail screen of one dynamic, opened from the signed-in user's own
 * list. They cover its text, paged comments, sending and deleting comments, likes with the likers
 * grid, and full-screen pictures, including a picture that fails to load. Every test signs in as
 * the account that owns feed 1, which the stored comment check shows to be uid 2. open builds the
 * activity from the exact intent the list starts through MyWeiboFragmentTest's helpers. The
 * comment helper writes straight to the backend API to seed data before the screen loads.
 * Assertions check both the views and the rows in BackendServer.store().
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.get;
import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.imageshower.ImageShower;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AppConfig;
import unnamed.CommentItem;

/** Feed 1 is 小林's (uid 2): two pictures, comments by uid 1 and uid 3, liked by uid 1. */
@RunWith(RobolectricTestRunner.class)
public class DongTaiDetailsActivityTest {

	@Before
	public void signIn() {
		// Comments and likes sent by this account are stored with uid 2, and the likers grid opens
		// this account's own profile as "me".
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
	}

	/** Opens one of 小林's own dynamics from his list, with the intent that the list sends. */
	private DongTaiDetailsActivity open(int row) {
		// The click uses row + 1 as both position and id, so row 0 is clicked at position 1.
		ListView mine = MyWeiboFragmentTest.openMyDynamics(1);
		mine.performItemClick(MyWeiboFragmentTest.row(mine, row), row + 1, row + 1);
		Intent intent = shadowOf((Activity) mine.getContext()).getNextStartedActivity();
		// The captured intent is used to build the activity, so the test exercises whatever extras
		// the list really sends.
		DongTaiDetailsActivity activity = Robolectric.buildActivity(DongTaiDetailsActivity.class, intent).setup().get();
		// Waiting for the progress dialog to close means the dynamic and its first comment page
		// have loaded.
		settle(() -> !DongTaiDetailsActivity.getProgressDialog(activity).isShowing());
		return activity;
	}

	private static String text(DongTaiDetailsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The content is placed in the URL path unencoded, so callers pass plain words such as "c3" or
	 * "mine".
	 */
	private static void comment(String uid, String content) throws Exception {
		get(AppConfig.apiBaseUrl + "/Weibo/sendComment/weibo_id/1/content/" + content + "/uid/" + uid);
	}

	@Test
	public void showsTheDynamicAndPagesItsComments() throws Exception {
		// Eleven added comments plus the feed's two make 13, the count shown. The first page holds
		// 10 comments, newest first, so c10 is at the top. After "more" all 13 are shown, the
		// seeded 确实 is last at index 12, and the button reads 已是全部.
		for (int i = 0; i < 11; i++) {
			comment("3", "c" + i);
		}
		DongTaiDetailsActivity activity = open(0);
		assertEquals("今天天气不错", text(activity, R.id.myfujin_word_tv));
		assertEquals("小林", text(activity, R.id.myfujin_name_tv));
		assertEquals("13", text(activity, R.id.myfujin_comment_tv));
		ListView comments = (ListView) activity.findViewById(R.id.weibo_comment_list);
		assertEquals(10, comments.getAdapter().getCount());
		assertEquals("c10", ((CommentItem) comments.getAdapter().getItem(0)).getContent());

		activity.findViewById(R.id.weibo_comment_more).performClick();
		settle(() -> comments.getAdapter().getCount() == 13);
		assertEquals("已是全部", text(activity, R.id.weibo_comment_more));
		assertEquals("确实", ((CommentItem) comments.getAdapter().getItem(12)).getContent());
	}

	@Test
	public void sentCommentShowsFirstAndCounts() throws Exception {
		DongTaiDetailsActivity activity = open(0);
		// Tapping the comment icon reveals the input bar. Sending adds the comment at index 0,
		// raises the count from 2 to 3 and hides the bar again.
		activity.findViewById(R.id.myfujin_comment_imag).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.weibo_comment_ll).getVisibility());
		((EditText) activity.findViewById(R.id.weibo_comment_ed)).setText("一起去");
		activity.findViewById(R.id.weibo_comment_send).performClick();
		ListView comments = (ListView) activity.findViewById(R.id.weibo_comment_list);
		settle(() -> comments.getAdapter().getCount() == 3);

		assertEquals("一起去", ((CommentItem) comments.getAdapter().getItem(0)).getContent());
		assertEquals("3", text(activity, R.id.myfujin_comment_tv));
		assertEquals(View.GONE, activity.findViewById(R.id.weibo_comment_ll).getVisibility());
		// The stored comment's uid is the signed-in user, 2.
		JSONObject stored = BackendServer.store().find("comments", "content", "一起去");
		assertEquals("2", stored.getString("uid"));
	}

	@Test
	public void aCommentWithASpaceShowsFirstAsSentJustNow() {
		DongTaiDetailsActivity activity = open(0);
		activity.findViewById(R.id.myfujin_comment_imag).performClick();
		((EditText) activity.findViewById(R.id.weibo_comment_ed)).setText("明天 一起去");
		// The content contains a space and must reach the list unchanged. A fresh row view for it
		// must show the time label 刚刚.
		activity.findViewById(R.id.weibo_comment_send).performClick();
		ListView comments = (ListView) activity.findViewById(R.id.weibo_comment_list);
		settle(() -> comments.getAdapter().getCount() == 3);

		assertEquals("明天 一起去", ((CommentItem) comments.getAdapter().getItem(0)).getContent());
		View sent = comments.getAdapter().getView(0, null, comments);
		assertEquals("刚刚", ((TextView) sent.findViewById(R.id.commends_tv_time)).getText().toString());
	}

	@Test
	public void deletesOnlyOwnComments() throws Exception {
		// Adding "mine" as uid 2 makes three comments, with it newest at position 0. Position 1
		// belongs to another user.
		comment("2", "mine");
		DongTaiDetailsActivity activity = open(0);
		ListView comments = (ListView) activity.findViewById(R.id.weibo_comment_list);
		assertEquals(3, comments.getAdapter().getCount());

		// A long press on someone else's comment returns false and shows nothing. On one's own
		// comment it returns true and opens the delete confirmation.
		assertFalse("another user's comment", comments.getOnItemLongClickListener().onItemLongClick(comments, null, 1, 1));
		assertTrue(comments.getOnItemLongClickListener().onItemLongClick(comments, null, 0, 0));
		Dialog confirm = ShadowDialog.getLatestDialog();
		// Deleting must close the dialog, drop the count to 2 and remove only "mine" from the
		// store, while the seeded 确实 stays.
		confirm.findViewById(R.id.delete_dialog_delete).performClick();
		settle(() -> comments.getAdapter().getCount() == 2);

		assertFalse(confirm.isShowing());
		assertEquals("2", text(activity, R.id.myfujin_comment_tv));
		assertNull(BackendServer.store().find("comments", "content", "mine"));
		assertNotNull(BackendServer.store().find("comments", "content", "确实"));
	}

	@Test
	public void likeAddsTheUserToTheLikersWhoOpenTheirProfiles() throws Exception {
		DongTaiDetailsActivity activity = open(0);
		GridView likers = (GridView) activity.findViewById(R.id.wode_fujin_dianzantouxiang_gridview);
		// The feed starts with one liker, uid 1. Liking appends the signed-in user, which makes
		// two likes rows for weibo 1 and the text 2个人觉得很赞.
		assertEquals(1, likers.getAdapter().getCount());

		activity.findViewById(R.id.myfujin_praise_imag).performClick();
		settle(() -> likers.getAdapter().getCount() == 2);
		assertEquals("2", text(activity, R.id.myfujin_praise_tv));
		assertEquals("2个人觉得很赞", text(activity, R.id.myfujin_praise_num));
		assertEquals(2, BackendServer.store().table("likes").stream().filter(l -> "1".equals(l.optString("weibo_id"))).count());

		// Grid position 0 is the earlier liker, uid 1, and opens that profile as "other". Position
		// 1 is the signed-in user and opens with "who" set to "me".
		likers.performItemClick(likers.getAdapter().getView(0, null, likers), 0, 0);
		Intent profile = shadowOf(activity).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("other", profile.getStringExtra("who"));
		assertEquals("1", profile.getStringExtra("user_other_id"));
		likers.performItemClick(likers.getAdapter().getView(1, null, likers), 1, 1);
		assertEquals("me", shadowOf(activity).getNextStartedActivity().getStringExtra("who"));
	}

	@Test
	public void theFirstLikeShowsTheLikers() {
		// With every like of feed 1 removed, the likers area starts hidden. The first like must
		// make it and the 1个人觉得很赞 text visible with one entry.
		BackendServer.store().table("likes").removeIf(l -> "1".equals(l.optString("weibo_id")));
		DongTaiDetailsActivity activity = open(0);
		View likersArea = activity.findViewById(R.id.ll_grid_head);
		assertEquals(View.GONE, likersArea.getVisibility());

		activity.findViewById(R.id.myfujin_praise_imag).performClick();
		settle(() -> "1".equals(text(activity, R.id.myfujin_praise_tv)));
		// isShown is true only if the view and all its ancestors are visible, so a hidden parent
		// would fail this check.
		assertTrue(activity.findViewById(R.id.myfujin_praise_num).isShown());
		assertEquals("1个人觉得很赞", text(activity, R.id.myfujin_praise_num));
		GridView likers = (GridView) activity.findViewById(R.id.wode_fujin_dianzantouxiang_gridview);
		assertTrue(likers.isShown());
		assertEquals(1, likers.getAdapter().getCount());
	}

	@Test
	public void picturesOpenFullScreen() throws Exception {
		DongTaiDetailsActivity activity = open(0);
		// The feed has two pictures. Clicking the second starts ImageShower with its full URL
		// under siteUrl in the "imagurl" extra.
		GridView pictures = (GridView) activity.findViewById(R.id.myfujin_mygridview);
		assertEquals(2, pictures.getAdapter().getCount());
		pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
		Intent shown = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageShower.class.getName(), shown.getComponent().getClassName());
		assertEquals(AppConfig.siteUrl + "/pic/feed-1b.png", shown.getStringExtra("imagurl"));

		ImageShower shower = Robolectric.buildActivity(ImageShower.class, shown).setup().get();
		settle(() -> !shower.progressDialog.isShowing());
		ImageView image = ImageShower.getImageView(shower);
		// The served picture is 32 px wide, and the image view's height is asserted equal to the
		// screen width in pixels.
		assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertEquals("the 32px picture at screen width", shower.getResources().getDisplayMetrics().widthPixels, image.getLayoutParams().height);
	}

	@Test
	@Config(qualifiers = "de")
	public void picturesOpenFullScreenWhereTheDecimalMarkIsAComma() {
		DongTaiDetailsActivity activity = open(0);
		GridView pictures = (GridView) activity.findViewById(R.id.myfujin_mygridview);
		pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
		ImageShower shower = Robolectric.buildActivity(ImageShower.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		settle(() -> !shower.progressDialog.isShowing());
		assertEquals(shower.getResources().getDisplayMetrics().widthPixels, ImageShower.getImageView(shower).getLayoutParams().height);
	}

	@Test
	public void aPictureTheServerDoesNotHaveIsToldAsNotLoaded() throws Exception {
		// The second picture's URL is moved under /gone/. Opening it must give the 加载失败 toast and
		// leave the image view without a drawable.
		BackendServer.store().find("feeds", "id", "1").getJSONArray("data").put(1, AppConfig.siteUrl + "/gone/feed-1b.png");
		DongTaiDetailsActivity activity = open(0);
		GridView pictures = (GridView) activity.findViewById(R.id.myfujin_mygridview);
		pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
		ImageShower shower = Robolectric.buildActivity(ImageShower.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		settle(() -> !shower.progressDialog.isShowing());
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
		assertNull(ImageShower.getImageView(shower).getDrawable());
	}
}
