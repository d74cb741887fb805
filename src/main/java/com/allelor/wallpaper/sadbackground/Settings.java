/*
 * Plain data holder that Gson fills from the JSON under "tusharkanti"; excessive reads theres,
 * pillars, darlington, interest31 and interest32 from it, and screenplay reads interest41.
 */
package com.allelor.wallpaper.sadbackground;

public class Settings {

	public String theres;
	public String classical;
	public long vsnet;
	public String sitanshu;
	public String pillars;
	public long quarry;
	public long crash;
	public long darlington;
	
	public String interest11;
	public String interest12;
	public String interest21;
	public String interest22;
	public String interest31;
	public String interest32;
	public String interest41;
	public String interest42;

	public long cultured;
	
	public Settings() {
		super();
	}
}
