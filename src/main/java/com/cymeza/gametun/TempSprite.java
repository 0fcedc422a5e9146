/*
 * Plays a four-frame effect once near a point, drawn a fifth by a sixth of the view width, then
 * removes itself from the shared list.
 */
package com.cymeza.gametun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

public class TempSprite {
private static final int BMP_ROWS = 1;
	private static final int BMP_COLUMNS = 4;
	private int currentFrame = 0;
	private int x = 0;
	private int y = 0;
	private int width;
	private int height;
	private Bitmap bmp;
	private List<TempSprite> temps;
	private GameView gameView;
	private int life = 4;
	public TempSprite(List<TempSprite> temps, GameView gameView, float x, float y, Bitmap bmp) {
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		
		this.gameView = gameView;
		this.bmp = bmp;
		// Shifts the origin left and up by a tenth and a twelfth of the view width so the effect
		// sits around the given point.
		this.x = (int)x - gameView.getWidth()/10;
		this.y = (int)y - gameView.getWidth()/12;
		this.temps = temps;
		this.gameView = gameView;
	
	}
	
	
	public void onDraw(Canvas canvas) {
		int srcX = currentFrame * width;
		int srcY = 0 * height;
		Rect src = new Rect(srcX, srcY, width+srcX, height);
		Rect dst = new Rect(x, y, x + gameView.getWidth()/5, y + (gameView.getWidth()/6));
		canvas.drawBitmap(bmp, src, dst, null);
		update();
	}
	/**
	 * With life starting at 4, draws show frames 0 through 3, and the fourth update removes this
	 * sprite from temps.
	 */
	private void update() {
		currentFrame++;
		life--;
		if(life < 1){
			temps.remove(this);
		}
}
}
