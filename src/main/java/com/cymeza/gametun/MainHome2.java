/*
 * Shows the home menu. On create it opens the database once and starts the Exchanger library, then
 * wires four controls: the go image inserts row "1" and opens MainHome3, the reset image asks for
 * confirmation before resetting that row, the page image opens a page link, and the second button
 * opens the app's store page. The back key shows the library's finish screen instead of leaving.
 * The listener callbacks keep at most one spinner on screen and toast the reason a full screen was
 * dismissed or could not be shown.
 */
package com.cymeza.gametun;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.metaps.Exchanger;
import com.metaps.ExchangerListener;

public class MainHome2 extends Activity implements ExchangerListener {
	/**
	 * Built during field initialisation and used by the click listeners; it is a separate instance
	 * from the local one in onCreate.
	 */
	final myDBClass myDb = new myDBClass(this);
	  SQLiteDatabase db;
	  private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE); 
		 getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		// Opens a writable database once and closes it, before any button uses the field instance.
		myDBClass myDb = new myDBClass(this);
		myDb.getWritableDatabase();
		myDb.close();
		
		Exchanger.start(this,"YOUR_METAPS_APP_ID", 2, false);
		

		ImageView btn1 = findViewById(R.id.button1);
		Button btn2 = findViewById(R.id.button2);
		ImageView re = findViewById(R.id.imageView1);
		ImageView fanpage = findViewById(R.id.imageView2);
		
		final AlertDialog.Builder adb = new AlertDialog.Builder(this);
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		
		btn1.setImageResource(R.drawable.btngo);
		// Go button takes half the display width, e.g. 540 px on a 1080-wide display; the page
		// icon takes a seventh.
		btn1.getLayoutParams().width =width / 2 ;
		
		fanpage.getLayoutParams().width =width / 7 ;
		
		
		fanpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	try{
            		
            		// If no installed app handles this link, startActivity throws
            		// ActivityNotFoundException and the toast is shown instead.
            		String uri = "fb://page/000000000000000";
            		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            		startActivity(i);
            		
            	}catch(ActivityNotFoundException e){
            		Toast.makeText(MainHome2.this, "โปรดเชื่อต่ออินเตอร์เน็ต!!!",
    					Toast.LENGTH_LONG).show();
            	}
            }
    	});
		
		
    	re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        		// The same builder is reconfigured on every tap, setting title, message and both
        		// buttons again before each show.
        		adb.setTitle("คำเตือน !!");   // set the tittle you want to display
        		adb.setMessage("ต้องการลบข้อมูลการเล่นหรือไม่");   // message to be displayed all alert dialoge
        			
        		adb.setNegativeButton("Cancel", null);   //button 2 for negative responce  
        		adb.setPositiveButton("Ok",new AlertDialog.OnClickListener() {
        			public void onClick(DialogInterface dialog, int arg1) {
        				
        				// Reset saved play data
        				myDb.UpdateData("1", "0", "0");
        				
        				Toast.makeText(MainHome2.this, "ลบข้อมูลเรียบร้อยแล้ว!!!",
        						Toast.LENGTH_LONG).show();
        			}
        		});   
        		
        		adb.show();   
            }
    	});
	
		
		btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	 // Inserts row "1" with zeroes on every start press, before MainHome3 opens.
            	 myDb.InsertData("1", "0", "0");
                Intent newActivity = new Intent(MainHome2.this,
                        MainHome3.class);
                startActivity(newActivity);
            }
    	});
		
		btn2.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// Opens this app's store page; with no store app installed the toast is shown instead.
	        	String url = "market://details?id=com.cymeza.gametun";
	    		Intent i = new Intent(Intent.ACTION_VIEW);
	    		i.setData(Uri.parse(url));
	    		try{
	    			startActivity(i);
	    		}catch(ActivityNotFoundException e){
	    			Toast.makeText(MainHome2.this, "โปรดเชื่อต่ออินเตอร์เน็ต!!!",
	    					Toast.LENGTH_LONG).show();
	    		}
	        }
		});
		
	}
	
	
	/**
	 * Passing null instead of this means the listener callbacks below are not used for this
	 * display.
	 */
	public void showFullScreenWithout(View v) {
		Exchanger.showFullScreen(this, null, false);
	}
	
	public void showFullScreenWith(View v) {
		Exchanger.showFullScreen(this, this, false);
	}
	
	/**
	 * Back is consumed, returning true, and shows the finish screen; other keys get the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		boolean r = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK))  {
			Exchanger.showFinishScreen(this, this, false);
		} else  {
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}
	
	@Override
	public void onStartWaiting(Activity act) {
		// A new spinner is made only when none is showing, so repeated waits do not stack dialogs.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(act);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
	
	@Override
	public void onDismiss(Activity act, int cause) {
		String message = "Unknown";
		// Known codes 0-5 get a name; any other code keeps "Unknown".
		switch (cause) {
		case 0:
			message = "Back button";
			break;
		case 1:
			message = "Close button";
			break;
		case 2:
			message = "Finish button";
			break;
		case 3:
			message = "Click outside of FullScreen";
			break;
		case 4:
			message = "Click on URL";
			break;
		case 5:
			message = "Download an application";
			break;
		}
		Toast.makeText(act, "Fullscreen dismissed : " + message, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onShow(Activity act) {
		// Closes the spinner once the full screen appears.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}
	@Override
	public boolean onShowNotPossible(Activity act, int cause) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Codes 0-3 get a name, and any other code keeps its number in the text.
		String message = "Cause unknown (" + cause + ")";
		if (cause == 1) {
			message = "UI changed";
		} else if (cause == 0) {
			message = "No application to display";
		} else if (cause == 2) {
			message = "All applications to display are installed on this device";
		} else if (cause == 3) {
			message = "Not yet fully loaded";
		}
		Toast.makeText(act, "Overlay can't be shown : " + message, Toast.LENGTH_SHORT).show();
		return false;
	}
		
}
