/*
 * Robolectric tests of the home screen, each on a new activity with a myDBClass opened on it. They
 * check that the launch intent opens MainHome2, that the rate and page buttons start a view intent
 * or show a toast when nothing can take it, that Back shows a toast and finishes, that start
 * writes row 1 once before opening settings, and that reset clears the row only after the dialog's
 * positive button.
 */
package com.cymeza.gametun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainHome2Test {
	private final MainHome2 home = Robolectric.setupActivity(MainHome2.class);
	private final myDBClass db = new myDBClass(home);

	@Test
	public void launcherOpensHomeWithHalfWidthStartImage() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cymeza.gametun");
		// The launcher class is read from the package's launch intent and built with that intent,
		// so the manifest decides which screen starts.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity started = Robolectric.buildActivity(launcher, launch).setup().get();

		assertTrue(started instanceof MainHome2);
		ImageView start = (ImageView) started.findViewById(R.id.button1);
		assertEquals(160, start.getLayoutParams().width);
		assertEquals(R.drawable.btngo, shadowOf(start.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rateOpensStorePageOrToastsWhenNoAppTakesIt() {
		home.findViewById(R.id.button2).performClick();

		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.cymeza.gametun", rate.getDataString());

		// With activity checking on, the shadow throws for intents that no activity resolves, so
		// the next press takes the toast branch.
		shadowOf(home.getApplication()).checkActivities(true);
		home.findViewById(R.id.button2).performClick();
		assertEquals("โปรดเชื่อต่ออินเตอร์เน็ต!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fanPageOpensPageOrToastsWhenNoAppTakesIt() {
		home.findViewById(R.id.imageView2).performClick();
		assertEquals("fb://page/000000000000000", shadowOf(home).getNextStartedActivity().getDataString());

		shadowOf(home.getApplication()).checkActivities(true);
		home.findViewById(R.id.imageView2).performClick();
		assertEquals("โปรดเชื่อต่ออินเตอร์เน็ต!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backToastsAndFinishes() {
		// True means the home screen handles the Back key itself.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		assertEquals("Overlay can't be shown : No application to display", ShadowToast.getTextOfLatestToast());
		assertTrue(home.isFinishing());
	}

	@Test
	public void startPressSavesRowOnceAndOpensSettings() {
		home.findViewById(R.id.button1).performClick();
		// The second press must not add a row or change the first: the key stays 1 with both
		// values 0.
		home.findViewById(R.id.button1).performClick();

		assertArrayEquals(new String[] { "1", "0", "0" }, db.SelectData("1"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "play"));
		assertEquals(MainHome3.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resetAsksThenClearsRowOnOkOnly() {
		// Non-zero values make a reset visible.
		db.InsertData("1", "7", "3");

		AlertDialog dialog = pressReset();
		assertEquals("ต้องการลบข้อมูลการเล่นหรือไม่", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets queued main-thread work from the button run before the row is read.
		ShadowLooper.idleMainLooper();
		assertArrayEquals(new String[] { "1", "7", "3" }, db.SelectData("1"));

		// A new dialog each time; its positive button writes zeros back and shows a toast.
		pressReset().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertArrayEquals(new String[] { "1", "0", "0" }, db.SelectData("1"));
		assertEquals("ลบข้อมูลเรียบร้อยแล้ว!!!", ShadowToast.getTextOfLatestToast());
	}

	private AlertDialog pressReset() {
		home.findViewById(R.id.imageView1).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
