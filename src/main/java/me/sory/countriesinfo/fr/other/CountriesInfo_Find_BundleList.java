package me.sory.countriesinfo.fr.other;

/**
 * Which sections a search covers, as 1/0 flags in the order CountriesInfo_Activity_find_list reads
 * them: 1 country, 2 region, 3 ocean, 4 sea, 5 language, 6 currency, 7 organization, 8 board.
 */
public class CountriesInfo_Find_BundleList {
	
	private int[] list = new int[8];
	
	// every section (main menu)
	public CountriesInfo_Find_BundleList(){
		for(int i=0; i<list.length; i++)
			list[i] = 1;
	}
	
	// only section n (a list screen)
	public CountriesInfo_Find_BundleList(int n){
		list[n-1] = 1;
	}
	
	public int[] bundle_list(){
		return list;
	}
}
