/*
 * Opens the about screen, follows its terms row to UserTermsActivity using the intent the click
 * started, and checks the terms text. The text must start with its first clause and carry a
 * URLSpan whose target and covered text are the site address. The test then checks that the return
 * image finishes the terms screen.
 */
package com.draranix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.draranix.friends.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void aboutLeadsToTheUserTermsWithTheSiteLink() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.rl_about_terms).performClick();
		Intent next = shadowOf(about).getNextStartedActivity();
		assertEquals(UserTermsActivity.class.getName(), next.getComponent().getClassName());

		UserTermsActivity terms = Robolectric.buildActivity(UserTermsActivity.class, next).setup().get();
		Spanned text = (Spanned) ((TextView) terms.findViewById(R.id.tv_terms_content)).getText();
		assertTrue(text.toString().startsWith("1、本条款"));
		// links[0] throws ArrayIndexOutOfBoundsException when the text has no URLSpan, so a terms
		// text without a link fails here.
		URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
		assertEquals("http://www.tours.example", links[0].getURL());
		assertEquals("www.tours.example", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

		terms.findViewById(R.id.img_terms_return).performClick();
		assertTrue(terms.isFinishing());
	}
}
