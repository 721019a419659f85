package Translator;

public class DecreasingTrapezoidalFunction extends TrapezoidalFunction {
	
	/**
     * Builds a decreasing trapezoidal membership function from c and d;
     * a and b are both set to c-1.
     * 
     * @param (String) name
     * @param (double) c
     * @param (double) d
     */
	public DecreasingTrapezoidalFunction(String name, double c, double d) {
		// For c=3, d=5 the trapezoid is (2,2,3,5), so a and b sit one unit below c.
		super(name, c-1, c-1, c, d);
	}
	
	public DecreasingTrapezoidalFunction(double c, double d) {
		super(c-1, c-1, c, d);
	}
	
	@Override
    public String toString() {
		// a and b are left out because they follow from c.
		return name + " decreasing trapezoidalFunction: " + c + ", " + d + ".";
    }
}
