/*
 * Holds a single touch position as a Point, starting at (0, 0).
 */
package me.sory.countriesinfo.fr.map;

public class TouchEvent {
	
	public Point coord = new Point();
		
	public TouchEvent() {
		coord.setXY(0,0);
	}
	
	public void SetData(double x, double y){
		coord.setXY(x,y);
	}
	
}
