/*
 * Shows the screen between the home menu and MainLang, with a next button and a music toggle. The
 * toggle flips the static SharedState.musicONN flag and its icon together. Next opens MainLang and
 * finishes this activity, so back does not return here. onResume shows the Exchanger prelude icon
 * again each time the screen comes back.
 */
package com.cymeza.gametun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.metaps.Exchanger;
import com.metaps.ExchangerPreludeConfig;

public class MainHome3 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE); 
		 getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_home2);
		
		ImageView imageView1 = findViewById(R.id.imageView1);
		final ImageView imageView2 = findViewById(R.id.imageView2);
		
	    Display display = getWindowManager().getDefaultDisplay(); 
	    int width = display.getWidth();
	    imageView1.setImageResource(R.drawable.btn_next);
	    // Next takes a fifth and the toggle a seventh of the display width, e.g. 216 and 154 px on
	    // a 1080-wide display.
	    imageView1.getLayoutParams().width =width / 5 ;
	    imageView2.getLayoutParams().width =width / 7 ;
	    
	    
	    Exchanger.start(this, "YOUR_METAPS_APP_ID", 2, false);
	    
	    // The icon shows the state of the static SharedState.musicONN flag, which GameView reads
	    // before playing the hit sound.
	    if(SharedState.musicONN){
	    	imageView2.setImageResource(R.drawable.musicon1);
	    }else{
	    	imageView2.setImageResource(R.drawable.musicoff1);
	    }
	    
		// Flipping the flag and the icon in the same branch keeps the icon matching the flag.
		imageView2.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	if(SharedState.musicONN){
	            		SharedState.musicONN = false;
	            		imageView2.setImageResource(R.drawable.musicoff1);
	            	}else{
	            		SharedState.musicONN = true;
	    	    	    imageView2.setImageResource(R.drawable.musicon1);
	            	}
	            }
	    });
	    
		imageView1.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                Intent newActivity = new Intent(MainHome3.this,
	                        MainLang.class);
	                startActivity(newActivity);
	                // Finishing removes this screen from the back stack.
	                finish();
	            }
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		ExchangerPreludeConfig configuration = new ExchangerPreludeConfig();
		configuration.setIconSize(width/5);//icon size
		configuration.setPosition(83);//position of icon
		Exchanger.showPrelude(this, null, configuration);
	}
	
}
