/*
 * Draws one animated character from a one-row strip of 14 frames, scaled to a quarter by a sixth
 * of the view width. Each onDraw call first advances a small state machine keyed by run and set,
 * then draws the chosen frame, and isCollition tests a point against the same rectangle.
 */
package com.cymeza.gametun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Sprite {
	
	private static final int BMP_ROWS = 1;
	private static final int BMP_COLUMNS = 14;

	private int x = 0;
	private int y = 0;
	private int currentFrame = 0;
	private Boolean up_down = false;
	private int width;
	private int height;
	private String run;
	private String set;
	private GameView gameView;
	private Bitmap bmp;

	public Sprite(GameView gameView, Bitmap bmp,int ox,int oy,String ro,String set1) {
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.gameView = gameView;
		this.bmp = bmp;
		this.run = ro;
		this.set = set1;
		this.x = ox;
		this.y = oy;
				}

	public int getCurrentFram() {
		return currentFrame;
	}
	public String setRUN(String r){
		this.run = r;
		return r;
	}
	public String getRUN(){
		return this.run;
	}
	public String setSet(String r){
		this.set = r;
		return r;
	}
	public String getSet(){
		return this.set;
	}
	public Bitmap setBitmap(Bitmap bmpN){
		this.bmp = bmpN;
		return bmpN;
	}
	/**
	 * Runs once per draw. In "run" the frame climbs to 11, falls back to 0, and the next call ends
	 * the state, so a cycle spans 23 calls. A "bad" sprite then calls SetPowerT with view width /
	 * 100.
	 */
	private void update() {
		if ( run == "run") {
		if(!up_down){
			currentFrame++;
			up_down = false;
		if (currentFrame == 11) {
			up_down = true;

		}
		}else if (currentFrame > 0){
			currentFrame--;
		}else{
			if(set == "bad")
			gameView.SetPowerT(gameView.getWidth()/100);
			run = "null";
			up_down = false;
			currentFrame = 0;
		}}
		else if (run == "atk" && currentFrame !=12){
			currentFrame = 12;
		}else if (run == "atk" && currentFrame ==12){
			currentFrame = 13;
			run = "null";
		}else{
			currentFrame = 0;
			run = "null";
		}
		}
	public void onDraw(Canvas canvas) {
		update();
		int srcX = currentFrame * width;
		int srcY = 0 * height;
		// The attack overlay is drawn before the frame so the character appears on top. It is
		// skipped on frame 13, since run is already "null" by then.
		if (run == "atk" && set=="good"){
			Rect src = new Rect(0, 0, gameView.getAtk().getWidth(), gameView.getAtk().getHeight());
			Rect dst = new Rect(x, y, x + gameView.getWidth()/4, y + (gameView.getWidth()/6));
			canvas.drawBitmap(gameView.getAtk(), src, dst, null);
		}
		if (run == "atk"&& set == "bad"){
			Rect src = new Rect(0, 0, gameView.getAtk2().getWidth(), gameView.getAtk2().getHeight());
			Rect dst = new Rect(x, y, x + gameView.getWidth()/4, y + (gameView.getWidth()/6));
			canvas.drawBitmap(gameView.getAtk2(), src, dst, null);
		}
		Rect src = new Rect(srcX, srcY, width+srcX, height);
		Rect dst = new Rect(x, y, x + gameView.getWidth()/4, y + (gameView.getWidth()/6));
		canvas.drawBitmap(bmp, src, dst, null);
	}
	/**
	 * Uses strict bounds over the same rectangle that onDraw uses as its destination.
	 */
	public boolean isCollition(float x,float y){
		return   x > this.x && x < this.x + gameView.getWidth()/4 && y > this.y && y < this.y + (gameView.getWidth()/6);
	}
}
