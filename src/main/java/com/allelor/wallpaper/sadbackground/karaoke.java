package com.allelor.wallpaper.sadbackground;

/**
 * Plain data holder for a long and a nested Settings, both public and unset by default.
 */
public class karaoke { 
	public long catholics;
	public Settings fights;
	
	public karaoke() {
		super();
	}
}
