package com.allelor.wallpaper.sadbackground;

/**
 * Plain data holder for a long and a nested second, both public and unset by default.
 */
public class karaoke { 
	public long catholics;
	public second fights;
	
	public karaoke() {
		super();
	}
}
