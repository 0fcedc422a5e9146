/*
 * Stand-in for the Metaps ad SDK's listener: the callbacks that the app implements.
 */
package com.metaps;

import android.app.Activity;

public interface ExchangerListener {
	void onStartWaiting(Activity act);

	void onShow(Activity act);

	boolean onShowNotPossible(Activity act, int cause);

	void onDismiss(Activity act, int cause);
}
