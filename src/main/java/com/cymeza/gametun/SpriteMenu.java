package com.cymeza.gametun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A play or end panel: the whole bitmap in a box half the view wide by a quarter, whose corner is
 * at x, y.
 */
public class SpriteMenu {
	private int x = 0;
	private int y = 0;
	private GameView gameView;
	private Bitmap bmp;

	public SpriteMenu(GameView gameView, Bitmap bmp, int x, int y) {
		this.gameView = gameView;
		this.bmp = bmp;
		this.x = x;
		this.y = y;
	}

	public void onDraw(Canvas canvas) {
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		// Both sides scale with the view's width: on a 320-wide view the box is 160 by 80,
		// whatever the bitmap's size.
		Rect dst = new Rect(x, y, x + gameView.getWidth()/2, y + (gameView.getWidth()/4));
		canvas.drawBitmap(bmp, src, dst, null);
	}

	/**
	 * The hit box matches the drawn box; edge points miss.
	 */
	public boolean isCollition(float x, float y) {
		return x > this.x && x < this.x + gameView.getWidth()/2 && y > this.y && y < this.y + (gameView.getWidth()/4);
	}
}
