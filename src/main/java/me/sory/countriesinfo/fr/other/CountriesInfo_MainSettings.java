package me.sory.countriesinfo.fr.other;

/**
 * Settings a screen read from the preferences: the background (1 bg_center_repeat, 2
 * fon_world_setka; any other value is kept as it is).
 */
public class CountriesInfo_MainSettings {
	
	private int fon = 1;
	
	public void setFon(int fon){
		this.fon = fon;
	}
	
	public int getFon(){
		return fon;
	}
}
