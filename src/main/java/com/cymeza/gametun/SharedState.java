/*
 * Holds static values that any class can read or change directly.
 */
package com.cymeza.gametun;

public class SharedState {
	public static int goldto = 0;
	public static int lavel = 0;
	public static int mode = 0;
	public static boolean musicONN = true;
	
}
