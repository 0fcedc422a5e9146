/*
 * Runs a tap-the-monster game on a SurfaceView. The game has nine sprites on a three-by-three
 * grid, a red bar (powerT) that is both remaining time and energy, a row of hammers as lives, and
 * a score. A background thread from startProgress decodes the monster bitmaps, adds the sprites
 * and raises loading; until loading passes 99, onDraw shows only the loading text. After that,
 * onDraw spawns monsters on a frame count and drains the bar once a second, and onTouchEvent
 * scores hits and starts rounds from the menu overlay. The sprites list is shared by the loader
 * thread, the draw path and the touch handler, which is why it is a copy-on-write list.
 */
package com.cymeza.gametun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameView extends SurfaceView {
	/**
	 * creRunMonter picks an index from 0 to 8, so spawning depends on all nine sprites being
	 * present; onDraw spawns only after loading reaches 100, which happens after the ninth add.
	 */
	private List<Sprite> sprites = new CopyOnWriteArrayList<Sprite>();
	/**
	 * Holds the start or end menu overlay; while one is shown and gamestart is false, tapping it
	 * removes it and starts a round.
	 */
	private List<SpriteMenu> spritemenus = new ArrayList<SpriteMenu>();
	private List<TempSprite> temps = new ArrayList<TempSprite>();

	
	/**
	 * Percentage from 0 to 100, written only by the loader thread and compared against 99 in
	 * onDraw.
	 */
	private int loading = 0;
	/**
	 * True only while a round runs; it gates spawning, the one-second tick and sprite hits, and
	 * its false value is what lets menu taps through.
	 */
	private boolean gamestart = false;
	
	MediaPlayer musicture = MediaPlayer.create(getContext(), R.raw.ture);
	MediaPlayer musicpush = MediaPlayer.create(getContext(), R.raw.kammusic);
	public boolean musicON = true;
	
	/**
	 * Touches that arrive within 100 ms of the last accepted one are ignored.
	 */
	private long lastClick;
	/**
	 * Time of the last one-second tick; it starts at 0, so the first frame after loading with a
	 * round running ticks at once.
	 */
	private long gametime;
	private Bitmap bg,bgend,bgstard;
	private Bitmap hammer;
	Bitmap []BitmapMonGOOD = new Bitmap[2];
	Bitmap []BitmapMonBAD = new Bitmap[1];
	Paint mPaint = new Paint();
	
    /**
     * Frame counter, raised on every onDraw and reset to 0 at each spawn attempt and at round
     * start.
     */
    int time = 0;
    /**
     * Frames between spawn attempts; it is 20 until the first tick, then setLVMonster sets it from
     * the score.
     */
    int timeEND = 20;
    
    /**
     * Bar length in pixels; it starts at the view width, loses width/60 per tick, gains width/30
     * per good hit and loses width/60 per bad hit, and the round ends at a tick where it is below
     * 1.
     */
    float powerT = 0;
    /**
     * Hammers left in the round, drawn at the bottom right; each bad hit uses one, and reaching
     * zero ends the round.
     */
    int numHammer =4;
    int scord = 0;
    
	private Bitmap atk ;
	private Bitmap atk2 ;
	
	/**
	 * Subtracts tt from the bar and returns the new length, e.g. 300 with tt 10 gives 290.
	 */
	public float SetPowerT(float tt){
		powerT -= tt;
		return powerT;
	}
	
	public Bitmap getAtk(){
		return atk;
	}
	public Bitmap getAtk2(){
		
		return atk2;
	}
	
	// Loads the monster bitmaps and places the nine sprites, raising the loading percentage
    public void startProgress() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
                 
                    	// Runs on this loader thread, so its sleeps leave the UI thread free; sprites is a
                    	// CopyOnWriteArrayList, so the loop thread may draw it while sprites are added.
                    	BitmapMonBAD[0] = BitmapFactory.decodeResource(getResources(), R.drawable.monter2);
                    	BitmapMonGOOD[0] = BitmapFactory.decodeResource(getResources(), R.drawable.monter1);
                    	BitmapMonGOOD[1] = BitmapFactory.decodeResource(getResources(), R.drawable.monter3);
                    	
                    	          
            	        // Grid unit is a tenth of the view; the columns start near 0-1, 3-4 and
            	        // 6-7 tenths and the rows at 0, 3 and 6 tenths, e.g. a 1080x1920 view
            	        // gives gW 108 and gH 192, placing the middle sprite at (324, 576).
            	        int gW = getWidth()/10;
            	        int gH = getHeight()/10;
            	        
        				
        				try {
        					Thread.sleep(1500);
        				    loading+=10;
        					sprites.add(createSprite(R.drawable.monter1,gW,gH-gH,"null","null"));
        				    loading+=10;
        					sprites.add(createSprite(R.drawable.monter1,gW-gW,gH*3,"null","null"));
        				     loading+=10;
        					sprites.add(createSprite(R.drawable.monter1,gW,gH*6,"null","null"));
        				     loading+=10;
        					Thread.sleep(1500);
        					sprites.add(createSprite(R.drawable.monter1,gW*4,gH-gH,"null","null"));
        				     loading+=10;
        					sprites.add(createSprite(R.drawable.monter1,gW*3,gH*3,"null","null"));
        				     loading+=10;
        					sprites.add(createSprite(R.drawable.monter1,gW*4,gH*6,"null","null"));
        				     loading+=10;
        					Thread.sleep(1500);
        					sprites.add(createSprite(R.drawable.monter1,gW*7,gH-gH,"null","null"));
        				     loading+=10;
        					sprites.add(createSprite(R.drawable.monter1,gW*6,gH*3,"null","null"));
        				     loading+=10;
        					sprites.add(createSprite(R.drawable.monter1,gW*7,gH*6,"null","null"));
        				     loading+=10;
                    	
        				} catch (InterruptedException e) {
        					e.printStackTrace();
        				}
                        
            }
        };
         
        // Start thread
        new Thread(runnable).start();
    }
    
	private GameLoopThread gameLoopThread;
	public GameView(Context context) {
		super(context);
		// Created here but started only in surfaceCreated, where its state decides whether this is
		// the first surface.
		gameLoopThread = new GameLoopThread(this);
		getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Stops the loop, then blocks until the thread ends, retrying the join if
				// interrupted, so no frame is drawn after the surface is gone.
				boolean retry = true;
				gameLoopThread.setRunning(false);
				while (retry) {
					try {
						gameLoopThread.join();
						retry = false;
					} catch (InterruptedException e) {
					}
				}
			}
 
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// Sprites are created here, not in the constructor, because getWidth() and
				// getHeight() are only nonzero once the surface exists.
				// A Thread can be started only once, so a surface created again on this same view, as
				// when the app returns from the background, gets a new loop thread and keeps its round.
				if (gameLoopThread.getState() == Thread.State.NEW) {
					createSprites();
				} else {
					gameLoopThread = new GameLoopThread(GameView.this);
				}
				gameLoopThread.setRunning(true);
				gameLoopThread.start();
			}
 
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}
		});
		
		// Decoded once here and reused on every frame.
		bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
		hammer = BitmapFactory.decodeResource(getResources(), R.drawable.hammer);
		atk = BitmapFactory.decodeResource(getResources(), R.drawable.atk);
		atk2 = BitmapFactory.decodeResource(getResources(), R.drawable.atk2);
		bgend = BitmapFactory.decodeResource(getResources(), R.drawable.end);
		bgstard = BitmapFactory.decodeResource(getResources(), R.drawable.play);
	}
 
	/**
	 * Runs only for the first surface: it starts the loader, fills the bar to full width and shows
	 * the start menu at (width/4, height/2).
	 */
	private void createSprites() {
		
		
		startProgress();
		powerT = getWidth();
		spritemenus.add(createSpriteMenu(bgstard,getWidth()/4,getHeight()/2));
		gamestart = false;
	}

	/**
	 * Resets the timer, hammers, score and bar for a new round, and sets every sprite back to
	 * "null" run and set, so monsters left from the last round go idle.
	 */
	private void creStartGame(){
		time = 0;
		
	    powerT = 0.0f;
	    numHammer =4;
	    scord = 0;
		powerT = getWidth();
		for (int i = sprites.size() - 1; i >= 0; i--) {
			Sprite sprite = sprites.get(i);
			sprite.setRUN("null");
			sprite.setSet("null");
		}
		gamestart = true;
		
	
	}
	
	/**
	 * Decodes the resource again on each call, so each sprite holds its own bitmap.
	 */
	private Sprite createSprite(int resouce,int xx,int yy,String rr,String ss) {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resouce);
		return new Sprite(this, bmp,xx,yy,rr,ss);
	}
	
	private SpriteMenu createSpriteMenu(Bitmap bit,int xx,int yy) {

		return new SpriteMenu(this, bit,xx,yy);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Each layer is drawn over the ones before it: the bar, the background scaled to the whole
		// view, sprites, hammer effects, then menus on top.
		canvas.drawColor(Color.BLACK);
		
		time++;
		mPaint.setColor(Color.RED);
		// The bar is a line width/5 thick at y = height - height/7, running from x 0 to powerT.
		mPaint.setStrokeWidth(getWidth()/5);
		 canvas.drawLine(0, getHeight()-(getHeight()/7), powerT,  getHeight()-(getHeight()/7), mPaint);
		
        Rect src = new Rect(0, 0, bg.getWidth(), bg.getHeight());
        Rect dst = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bg, src, dst, null);
        

        for (Sprite sprite : sprites) {
			sprite.onDraw(canvas);
		}
        
		for (int i = temps.size() - 1; i >= 0; i--) {
			temps.get(i).onDraw(canvas);
		}
		
		for (int i = spritemenus.size() - 1; i >= 0; i--) {
			spritemenus.get(i).onDraw(canvas);
		}
	
			
        // The game waits until all nine sprites are placed; nine steps of 10 reach 90, and the
        // tenth after the last sprite reaches 100, so the loading branch at the bottom is shown
        // until then.
        if(loading>=99){
        	
        	// One spawn attempt every timeEND frames; setLVMonster lowers timeEND as the score
        	// rises, so monsters come faster.
        	if( time % timeEND == 0 && gamestart){
				time = 0;	
	            creRunMonter();
	        }
        	
        	// remaining hammers
        	for(int z = 0; z<numHammer;z++){
        		// Takes the left quarter of the hammer bitmap as a square of side height/10,
        		// starting at 65% of the width and stepping one side per hammer; e.g. a 1920x1080
        		// view gives a side of 108, with the first hammer at x 1248 and the fourth ending
        		// at 1680.
        		Rect src1 = new Rect(0, 0, hammer.getWidth()/4, hammer.getHeight());
                Rect dst1 = new Rect((int) (getWidth()*0.65)+(getHeight()/10)*z,(int) (getHeight()*0.9),(int) (getWidth()*0.65)+(getHeight()/10)*z+(getHeight()/10),(int) (getHeight()*0.9)+(getHeight()/10));
                canvas.drawBitmap(hammer, src1, dst1, null);
        	}
    		// score
    		mPaint.setColor(Color.WHITE);
    		mPaint.setTextSize((int) (getHeight()*0.1));
    		// Zero-pads the score to eight digits, e.g. 42 becomes "00000042".
    		canvas.drawText(String.format("%08d %n", scord), (int) (getWidth()*0.1), (int) (getHeight()*0.97), mPaint);
    		// timer
    		if(System.currentTimeMillis()-gametime>1000 && gamestart){
    			gametime = System.currentTimeMillis();
    			// Drains width/60 per tick, e.g. 32 px on a 1920-wide view, so a full bar with no
    			// hits lasts 60 ticks.
    			powerT-=(getWidth()/60);
    			// Difficulty is recomputed only on this tick, so a score change speeds up spawning
    			// within a second at most.
    			setLVMonster();
    			if(powerT<1){
    				// Showing the end menu and clearing gamestart stops both spawning and ticks
    				// until that menu is tapped.
    				spritemenus.add(createSpriteMenu(bgend,getWidth()/4,getHeight()/2));
    				gamestart = false;
    			}
    				
    		}
    		
    		
        }else{
        	mPaint.setColor(Color.WHITE);
    		mPaint.setTextSize(getWidth()/20);
        	canvas.drawColor(Color.BLACK);
            canvas.drawText("Londing."+loading+"%", (getWidth()/2)-(getWidth()/20), getHeight()/2, mPaint);
        }
	}
	

	/**
	 * Maps the score to frames per spawn attempt using strict thresholds, e.g. score 45 passes >40
	 * and gives 7, 25 gives 9, and anything up to 5 gives 15.
	 */
	private void setLVMonster(){
		if(scord>100)
		{
			timeEND = 2;
		}else if(scord>80)
		{
			timeEND = 3;
		}else if(scord>70)
		{
			timeEND = 4;
		}else if(scord>60)
		{
			timeEND = 5;
		}else if(scord>50)
		{
			timeEND = 6;
		}else if(scord>40)
		{
			timeEND = 7;
		}else if(scord>30)
		{
			timeEND = 8;
		}else if(scord>20)
		{
			timeEND = 9;
		}else if(scord>10)
		{
			timeEND = 10;
		}else if(scord>5)
		{
			timeEND = 10;
		}else 
		{
			timeEND = 15;
		}
			
	}
	
	/**
	 * Picks one random slot and activates it only if that sprite is idle and on frame 0, otherwise
	 * the attempt does nothing; a third of activations are bad and two thirds are good, split
	 * across the two good bitmaps.
	 */
	public void creRunMonter(){
		Random r = new Random();
        Sprite sprite = sprites.get(r.nextInt(9));
        if(sprite.getRUN()=="null" && sprite.getCurrentFram()==0)
        {
			final int ran = r.nextInt(3);
			if(ran==0 ){
        		sprite.setRUN("run");
        		sprite.setSet("bad");
        		sprite.setBitmap(BitmapMonBAD[0]);
        	}else if(1 == ran)
        	{
        		sprite.setRUN("run");
        		sprite.setSet("good");
        		sprite.setBitmap(BitmapMonGOOD[0]);
        	}else {
        		sprite.setRUN("run");
        		sprite.setSet("good");
        		sprite.setBitmap(BitmapMonGOOD[1]);
        	}
        }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Accepts at most one touch per 100 ms; every event still returns true below.
		if (System.currentTimeMillis() - lastClick > 100) {
			lastClick = System.currentTimeMillis();
			float x = event.getX();
			float y = event.getY();
			// Holds the holder's lock while changing sprites, menus and score.
			synchronized (getHolder()) {
				// Scans from the last sprite to the first and stops at the first hit, so one tap
				// affects one sprite; the hammer effect is added at the tap point even if the hit
				// sprite is not running.
				for (int i = sprites.size() - 1; i >= 0; i--) {
					Sprite sprite = sprites.get(i);
					if (sprite.isCollition(x, y) && gamestart) {
						if(SharedState.musicONN){
							musicpush.start();
						}
						// Only a running monster scores: a good one adds width/30 (e.g. 64 px,
						// about two ticks, on a 1920-wide view) and 1 point, and a bad one takes
						// width/60 and, while hammers remain, one hammer and one point.
						if(sprite.getRUN()=="run")
						{
							sprite.setRUN("atk");
				        	if(sprite.getSet()== "good"){
				        		powerT +=(getWidth()/30);
				        		scord++;		     			
				        	}else {
				        		powerT -=(getWidth()/60);
				        		
				        	}
				        	
				        	if(sprite.getSet()== "bad" && numHammer>0){
				        		numHammer--;
				        		scord-=1;	  

				        		
				        		if(numHammer==0){
				        			spritemenus.add(createSpriteMenu(bgend,getWidth()/4,getHeight()/2));
				        			gamestart = false;
				        		}
				        	}
							
							
						}
						
						temps.add(new TempSprite(temps, this, x, y, hammer));
						break;
					}
				}
				// Checked after the sprites on the same tap; a menu responds only while no round
				// runs, and tapping it removes it and starts a round.
				for (int i = spritemenus.size() - 1; i >= 0; i--) {
					SpriteMenu spritemenu = spritemenus.get(i);
					if (spritemenu.isCollition(x, y) && !gamestart) {
						spritemenus.remove(spritemenu);
						creStartGame();
						break;
					}
				}
			}
		}
		// Returning true keeps this view receiving the rest of each gesture.
		return true;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Releases both media players when the view leaves its window.
		super.onDetachedFromWindow();
		musicture.release();
		musicpush.release();
	}
	
}
