/*
 * Checks that the settings screen's music image toggles the shared flag and its picture, and
 * follows start from home through settings and MainLang to a GameView, building each next screen
 * from the intent the last one started.
 */
package com.cymeza.gametun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainHome3Test {

	@Before
	public void musicOn() {
		// The flag is static, so it is set before each test rather than left from an earlier one.
		SharedState.musicONN = true;
	}

	@Test
	public void musicImageFlipsFlagAndPicture() {
		ImageView music = (ImageView) Robolectric.setupActivity(MainHome3.class).findViewById(R.id.imageView2);
		assertEquals(R.drawable.musicon1, shadowOf(music.getDrawable()).getCreatedFromResId());

		music.performClick();
		assertFalse(SharedState.musicONN);
		assertEquals(R.drawable.musicoff1, shadowOf(music.getDrawable()).getCreatedFromResId());

		music.performClick();
		assertTrue(SharedState.musicONN);
		assertEquals(R.drawable.musicon1, shadowOf(music.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void startLeadsThroughSettingsAndMainLangToGame() {
		Activity home = Robolectric.setupActivity(MainHome2.class);
		home.findViewById(R.id.button1).performClick();
		Activity settings = next(home);
		assertTrue(settings instanceof MainHome3);

		settings.findViewById(R.id.imageView1).performClick();
		// Each forward tap finishes the screen it leaves, so Back skips it.
		assertTrue(settings.isFinishing());
		Activity lang = next(settings);
		assertTrue(lang instanceof MainLang);

		lang.findViewById(R.id.imageView1).performClick();
		assertTrue(lang.isFinishing());
		Activity game = next(lang);
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof GameView);
	}

	private static Activity next(Activity from) {
		// Takes the last started intent and sets up an activity of the class it names, with that
		// intent; an unknown class fails the test.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
