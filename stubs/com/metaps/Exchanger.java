/*
 * Stand-in for the Metaps ad SDK's Exchanger, which can't be had here. It has no ad to show:
 * start and showPrelude show nothing, and a full or finish screen is reported as not possible.
 */
package com.metaps;

import android.app.Activity;

public class Exchanger {
	public static void start(Activity activity, String appId, int mode, boolean test) {
	}

	public static void showPrelude(Activity activity, ExchangerListener listener, ExchangerPreludeConfig config) {
	}

	public static void showFullScreen(Activity activity, ExchangerListener listener, boolean test) {
		if (listener != null) {
			listener.onStartWaiting(activity);
			listener.onShowNotPossible(activity, 0);
		}
	}

	/** With no finish screen to show, the activity finishes as the screen's Finish button would. */
	public static void showFinishScreen(Activity activity, ExchangerListener listener, boolean test) {
		if (listener != null) {
			listener.onShowNotPossible(activity, 0);
		}
		activity.finish();
	}
}
