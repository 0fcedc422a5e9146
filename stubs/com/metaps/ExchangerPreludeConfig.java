/*
 * Stand-in for the Metaps ad SDK's prelude settings: it holds the icon's size and position.
 */
package com.metaps;

public class ExchangerPreludeConfig {
	private int iconSize;
	private int position;

	public void setIconSize(int iconSize) {
		this.iconSize = iconSize;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
