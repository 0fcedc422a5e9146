/*
 * Locks GameView's surface canvas, has the view draw on it under the holder's lock, posts it and
 * sleeps out the tick, until setRunning(false) clears the flag.
 */
package com.cymeza.gametun;

import android.graphics.Canvas;

/**
 * Draws GameView's frames at a steady rate while running; a frame with no canvas is skipped.
 */
public class GameLoopThread extends Thread {
	static final long FPS = 10;
	private GameView view;
	private volatile boolean running = false;

	public GameLoopThread(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		long ticksPS = 1000 / FPS;
		while (running) {
			long startTime = System.currentTimeMillis();
			Canvas c = view.getHolder().lockCanvas();
			if (c != null) {
				try {
					synchronized (view.getHolder()) {
						view.onDraw(c);
					}
				} finally {
					view.getHolder().unlockCanvasAndPost(c);
				}
			}
			long sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
				// A frame that used its whole 100 ms tick still sleeps 10 ms; e.g. a 130 ms frame
				// gives -30, so the sleep is 10.
				sleep(sleepTime > 0 ? sleepTime : 10);
			} catch (InterruptedException e) {
			}
		}
	}
}
