/*
 * Hosts the game as a full-screen activity whose whole content is a GameView. It starts the
 * Exchanger library, reads the saved row "1" through myDBClass and closes it, and then asks the
 * library for its prelude icon and full-screen display. As the ExchangerListener, it shows a
 * blocking spinner while the library waits and closes it on show or failure.
 */
package com.cymeza.gametun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.metaps.Exchanger;
import com.metaps.ExchangerListener;
import com.metaps.ExchangerPreludeConfig;

public class MainActivity extends Activity implements ExchangerListener {

	private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Window features must be requested before any content view is set, so this comes first.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	// Started before the showPrelude and showFullScreen calls below, which use the same
    	// library.
    	Exchanger.start(this, "YOUR_METAPS_APP_ID", 2, false);
    	
    	myDBClass myDb = new myDBClass(this);
    	
		// The second element of the returned array is read as an integer; text that is not an
		// integer makes parseInt throw and onCreate fail.
		Object[] arrData = myDb.SelectData("1");
		Integer rr = Integer.parseInt(arrData[1].toString());
		myDb.close();
		
		
		
        LinearLayout ll = new LinearLayout(this);
	    ll.setOrientation(LinearLayout.VERTICAL);
	    ll.setBackgroundColor(Color.BLACK);
	    GameView gameView = new GameView(this);
	    Display display = getWindowManager().getDefaultDisplay(); 
	    int width = display.getWidth();
	    
	    
	    
	    ExchangerPreludeConfig configuration = new ExchangerPreludeConfig();
        // Icon is a seventeenth of the display width, e.g. 63 px on a 1080-wide display.
        configuration.setIconSize(width/17);//icon size
        configuration.setPosition(51);//position of icon
        Exchanger.showPrelude(this, null, configuration);
        // Passing this activity as the listener routes the callbacks below to it.
        Exchanger.showFullScreen(this, this, false);
   
	    LinearLayout layout2 = new LinearLayout(this);
        layout2.setOrientation(LinearLayout.VERTICAL);
		layout2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
	    
        
        LinearLayout layout_Top = new LinearLayout(this);
	    layout_Top.setOrientation(LinearLayout.VERTICAL);
	    layout_Top.setBackgroundColor(Color.BLACK);
        layout_Top.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,50,0.0f));
        LayoutParams p0 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    
        
        LinearLayout layout_Bottom = new LinearLayout(this);
	    layout_Bottom.setOrientation(LinearLayout.VERTICAL);
	    layout_Bottom.setBackgroundColor(Color.BLACK);
        layout_Bottom.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,0.0f));
        
        
    	 setContentView(gameView); 

    }
    
    @Override
	public void onStartWaiting(Activity act) {
		// A non-cancelable, indeterminate spinner; only onShow or onShowNotPossible dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please wait");
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		progressDialog.show();
	}
	@Override
	public boolean onShowNotPossible(Activity act, int arg1) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		return false; 
	}
	@Override
	public void onShow(Activity act) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	/**
	 * Dismissal needs no action here.
	 */
	@Override
	public void onDismiss(Activity act, int arg1) {
		
		
	}

	
}
