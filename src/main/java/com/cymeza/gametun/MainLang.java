/*
 * Sets up a full-screen activity without a title bar whose image, when tapped, opens MainActivity
 * and finishes this screen.
 */
package com.cymeza.gametun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The screen between settings and the game: its image starts MainActivity.
 */
public class MainLang extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature( Window.FEATURE_NO_TITLE); 
		 getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_lang);
		
		ImageView imageView1 = findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                Intent newActivity = new Intent(MainLang.this,
	                        MainActivity.class);
	                startActivity(newActivity);
	                // Finishing here keeps this screen off the back stack, so Back from the game
	                // does not return to it.
	                finish();
	            }
		});
	}
}
