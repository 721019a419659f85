package Translator;

public class IncreasingTrapezoidalFunction extends TrapezoidalFunction {
	
	/**
     * Builds an increasing trapezoidal membership function from a and b;
     * c and d are both set to b+1.
     * 
     * @param (String) name
     * @param (double) a
     * @param (double) b
     */
	public IncreasingTrapezoidalFunction(String name, double a, double b) {
		// For a=60, b=100 the trapezoid is (60,100,101,101), so c and d sit one unit above b.
		super(name, a, b, b+1, b+1);
	}
	
	public IncreasingTrapezoidalFunction(double a, double b) {
		super(a, b, b+1, b+1);
	}
	
	@Override
    public String toString() {
		// c and d are left out because they follow from b.
		return name + " increasing trapezoidalFunction: " + a + ", " + b + ".";
    }
	
}
