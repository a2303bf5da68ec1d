package me.sory.countriesinfo.fr.map;

/**
 * A point of the map's bitmap or of the screen, in doubles so that scaled values keep their
 * fraction.
 */
public class Point {
	
	public double x;
	public double y;
	
	public Point() {
		this(0, 0);
	}
	
	public Point(double x, double y) {
		setXY(x, y);
	}
	
	public void setX(double x){
		this.x = x;
	}
	
	public void setY(double y){
		this.y = y;
	}
	
	public void setXY(double x, double y){
		this.x = x;
		this.y = y;
	}
}
