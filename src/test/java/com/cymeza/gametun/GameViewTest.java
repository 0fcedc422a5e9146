/*
 * Drives the game view as a user would: setup presses start on the home screen, opens MainActivity
 * and takes its first content child as the GameView, and each test fires the surface callbacks
 * itself to start or stop the loop thread. Frames are drawn by hand into a 320x470 bitmap, and the
 * tests read pixels of the placeholder art's colours to find panels and monsters, tap them, and
 * check the score, hammer, power and spawn interval fields. The last test steps a Sprite directly.
 */
package com.cymeza.gametun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest {
	// Colours of the placeholder art: good monsters (monter1, monter3), the bad one (monter2), the panels.
	private static final int GOOD = 0xFF2ECC40, GOOD2 = 0xFF7FDB6A, BAD = 0xFFD62828, PLAY = 0xFF0074D9, END = 0xFF85144B;
	// Corners of the nine holes on the 320x470 view; a hole's monster shows at (x + 40, y + 51) once risen.
	private static final int[][] HOLES = { { 32, 0 }, { 0, 141 }, { 32, 282 }, { 128, 0 }, { 96, 141 },
			{ 128, 282 }, { 224, 0 }, { 192, 141 }, { 224, 282 } };
	private final Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
	private GameView view;

	@Before
	public void openGameAfterStartPress() {
		// The hit-sound checks need music on, and the flag is static, so it would otherwise carry
		// over from other tests.
		SharedState.musicONN = true;
		for (int raw : new int[] { R.raw.kammusic, R.raw.ture }) {
			// Registers both raw sounds with the shadow media player, with a 100 ms duration and
			// no preparation delay, so they can be prepared and played.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.cymeza.gametun/" + raw),
					new ShadowMediaPlayer.MediaInfo(100, 0));
		}
		Robolectric.setupActivity(MainHome2.class).findViewById(R.id.button1).performClick();
		view = (GameView) ((ViewGroup) Robolectric.setupActivity(MainActivity.class)
				.findViewById(android.R.id.content)).getChildAt(0);
	}

	@After
	public void destroySurface() {
		// Destroying the surface stops the loop thread, so none is left running after the test.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(view.getHolder());
		}
	}

	@Test
	public void roundLoadsStartsFromPanelAndScoresGoodHit() throws Exception {
		createSurface();
		assertTrue(loopThreadRunning());
		draw();
		assertEquals(Color.BLACK, pixel(10, 10));
		// Before loading ends, the frame is black with white loading text somewhere in rows 220 to
		// 235.
		assertTrue("Londing text", whiteIn(220, 236));

		loadAndStart();
		draw();
		assertNotEquals(PLAY, pixel(160, 260));
		int[] good = find(GOOD, GOOD2);
		float power = view.powerT;
		tap(good[0], good[1]);
		assertEquals(1, view.scord);
		// 320 / 30 is integer division, so a good hit adds 10 to power.
		assertEquals(power + 320 / 30, view.powerT, 0);
		assertTrue(view.musicpush.isPlaying());

		destroySurface();
		assertFalse(loopThreadRunning());
		createSurface();
		assertTrue("the surface created again gets a new loop thread", loopThreadRunning());
		draw();
		assertNotEquals("and keeps the round", PLAY, pixel(160, 260));
		assertEquals(1, view.scord);
	}

	@Test
	public void badHitsTakeHammersAndPointsFourthEndsAndPanelRestarts() throws Exception {
		createSurface();
		loadAndStart();
		// Each bad hit costs one hammer, one point and 320 / 60 = 5 power; the fourth leaves no
		// hammers and ends the round.
		for (int hammers = 3; hammers >= 0; hammers--) {
			int[] bad = find(BAD);
			int score = view.scord;
			float power = view.powerT;
			tap(bad[0], bad[1]);
			assertEquals(hammers, view.numHammer);
			assertEquals(score - 1, view.scord);
			assertEquals(power - 320 / 60, view.powerT, 0);
		}
		draw();
		assertEquals(END, pixel(160, 260));

		// Tapping the end panel's point restarts the round; the three values below are the
		// starting ones.
		tap(160, 260);
		assertEquals(0, view.scord);
		assertEquals(4, view.numHammer);
		assertEquals(320, view.powerT, 0);
	}

	@Test
	public void eachSecondDrainsPowerAndStepsSpawnIntervalUntilBarEnds() throws Exception {
		createSurface();
		loadAndStart();
		view.scord = 6;
		draw();
		// With score 6, the first frame after start drains 5 power (320 to 315) and sets a spawn
		// interval of 10.
		assertEquals(315, view.powerT, 0);
		assertEquals(10, view.timeEND);
		for (int frame = 2; frame <= 10; frame++) {
			draw();
		}
		// Ten frames in, counting the one above, no monster has shown; the eleventh frame shows
		// the first.
		assertEquals(0, monstersShown());
		draw();
		assertEquals(1, monstersShown());

		// Pairs of score and expected spawn interval; sleeping just over a second before each
		// frame lets the once-a-second update run again.
		int[][] steps = { { 5, 15 }, { 11, 10 }, { 21, 9 }, { 100, 3 }, { 101, 2 } };
		for (int[] step : steps) {
			view.scord = step[0];
			Thread.sleep(1010);
			draw();
			assertEquals("score " + step[0], step[1], view.timeEND);
		}

		// Leaves exactly one second's drain in the bar: the first frame after the wait empties it
		// and the second draws the end panel.
		view.powerT = 320 / 60;
		Thread.sleep(1010);
		draw();
		draw();
		assertEquals(END, pixel(160, 260));
	}

	@Test
	public void hitSoundFollowsSettingsMusicSwitch() throws Exception {
		createSurface();
		loadAndStart();
		// A new settings screen's music image flips the shared flag, here to off; the tap lands
		// where the first hole's monster shows.
		Robolectric.setupActivity(MainHome3.class).findViewById(R.id.imageView2).performClick();
		tap(72, 51);
		assertFalse(view.musicpush.isPlaying());

		Robolectric.setupActivity(MainHome3.class).findViewById(R.id.imageView2).performClick();
		tap(72, 51);
		assertTrue(view.musicpush.isPlaying());
	}

	@Test
	public void monsterRisesFallsAndAttacks() {
		// A bad monster in the running state at the first hole, stepped by direct onDraw calls on
		// the off-screen canvas.
		Sprite bad = new Sprite(view, BitmapFactory.decodeResource(view.getResources(), R.drawable.monter2), 0, 0, "run", "bad");
		Canvas canvas = new Canvas(screen);
		float power = view.powerT;
		List<Integer> frames = new ArrayList<Integer>();
		for (int i = 0; i < 23; i++) {
			bad.onDraw(canvas);
			frames.add(bad.getCurrentFram());
		}
		// It rises through frames 1 to 11, sinks back to 0 and stays there; once down, its state
		// is the string null and, unhit, it takes 320 / 100 = 3 from the bar.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 0), frames);
		assertEquals("null", bad.getRUN());
		assertEquals("an unhit bad monster drains the bar", power - 320 / 100, view.powerT, 0);

		// The attack state plays frames 12 and 13, then returns to frame 0.
		bad.setRUN("atk");
		bad.onDraw(canvas);
		assertEquals(12, bad.getCurrentFram());
		bad.onDraw(canvas);
		assertEquals(13, bad.getCurrentFram());
		bad.onDraw(canvas);
		assertEquals(0, bad.getCurrentFram());
	}

	private void createSurface() {
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
	}

	/** Waits for the nine monsters and the play panel, with the main thread kept free, then taps the panel. */
	private void loadAndStart() throws InterruptedException {
		long until = System.currentTimeMillis() + 20000;
		draw();
		while (pixel(160, 260) != PLAY && System.currentTimeMillis() < until) {
			Thread.sleep(100);
			long idled = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idle();
			// A main-looper idle of a second or more means loading work ran on the main thread.
			assertTrue("loading leaves the main thread free", System.currentTimeMillis() - idled < 1000);
			draw();
		}
		assertEquals(PLAY, pixel(160, 260));
		tap(160, 260);
	}

	/**
	 * Draws frames until a running monster of one of the colours shows, and returns where to tap it.
	 * The first four frames let a monster hit before pass its attack frames and the hammer.
	 */
	private int[] find(int... colours) {
		for (int frame = 0; frame < 2000; frame++) {
			draw();
			for (int[] hole : HOLES) {
				for (int colour : colours) {
					if (frame >= 4 && pixel(hole[0] + 40, hole[1] + 51) == colour) {
						return new int[] { hole[0] + 40, hole[1] + 51 };
					}
				}
			}
		}
		throw new AssertionError("no monster showed");
	}

	private int monstersShown() {
		int shown = 0;
		for (int[] hole : HOLES) {
			int colour = pixel(hole[0] + 40, hole[1] + 51);
			if (colour == GOOD || colour == GOOD2 || colour == BAD) {
				shown++;
			}
		}
		return shown;
	}

	private void tap(float x, float y) throws InterruptedException {
		Thread.sleep(110);
		// A lone ACTION_DOWN with zero times; no ACTION_UP follows.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private void draw() {
		view.draw(new Canvas(screen));
	}

	private int pixel(int x, int y) {
		return screen.getPixel(x, y);
	}

	private boolean whiteIn(int top, int bottom) {
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < 320; x++) {
				if (pixel(x, y) == Color.WHITE) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Finds the loop by its type among all live threads, since the test holds no reference to it.
	 */
	private static boolean loopThreadRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof GameLoopThread && thread.isAlive()) {
				return true;
			}
		}
		return false;
	}
}
