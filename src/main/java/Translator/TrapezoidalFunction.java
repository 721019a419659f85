package Translator;

/**
 * Membership function: 0 up to a, rising to 1 at b, 1 up to c, falling to 0 at d. The parameters
 * are stored as given; their order is not checked.
 */
public class TrapezoidalFunction {
    // the name of the fuzzy term defined
    String name = "AnonymousTrapezoidalFunction";
    // the a,b,c and d of the TrapezoidalFunction
    protected double a;
    protected double b;
    protected double c;
    protected double d;

    // constructor with the  4 parameters of the trapezoidal function
    public TrapezoidalFunction(String name, double a, double b, double c, double d) {
        this.name = name;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }


    // empty constructor
    public TrapezoidalFunction() {
    }

    // constructor with the  4 parameters of the trapezoidal function, the name of the function is set by default
    public TrapezoidalFunction(double a, double b, double c, double d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    //this is a decreasing trapezoidal function if a is equal to b
    public boolean is_decreasing() {
        // When a == b and c == d both hold, both tests are true and mu takes the decreasing
        // branch.
        if (a == b) {
            return true;
        } else {
            return false;
        }
    }

    // this is an increasing trapezoidal function if c is equal to d
    public boolean is_increasing() {
        if (c == d) {
            return true;
        } else {
            return false;
        }
    }

    // a private utility function to get the y for a given x knowing two elements of the
    // line that crosses this point
    // return m * x + p where m and p are the slope and y-intercept
    private double y_value(double xA, double yA, double xB, double yB, double x) {
        // Callers only pass x strictly between xA and xB, so xA != xB here. For example, (1,0),
        // (3,1) and x = 2 give m = 0.5, p = -0.5, y = 0.5.
        double m = (yB - yA) / (xB - xA);
        double p = yB - m * xB;
        return m * x + p;
    }

    //y is mu(x) the membership function of x
    public double mu(double x) {
        // The decreasing test comes first. That branch ignores a and b; the increasing branch
        // ignores c and d.
        if (this.is_decreasing()) {
            if (x <= c) {
                return 1;
            }
            if (x >= d) {
                return 0;
            }
            return y_value(c, 1, d, 0, x);
        } else if (this.is_increasing()) {
            if (x >= b) {
                return 1;
            }
            if (x <= a) {
                return 0;
            }
            return y_value(a, 0, b, 1, x);
        } else {
            // the generic algorithm for a trapezoidal is
            // Return the y between 0 and 1 of the trapezoidal
            // function for a given x
            // if x <= a y(x) = 0
            if (x <= a) {
                return 0;
            }
            // if x > a and x < b y(x) = a slope crossing the points (a , 0) && (b, 1)
            if (x > a && x < b) {
                return y_value(a, 0, b, 1, x);
            }
            // if x >= b and x <= c y(x) = 1
            if (x >= b && x <= c) {
                return 1;
            }
            // if x > c and x < d y(x) = a slope crossing the points (c , 1) && (d, 0)
            if (x > c && x < d) {
                return y_value(c, 1, d, 0, x);
            }
            // if x >= d y(x) = 0
            return 0;
        }
    }

    //y is mu(x) the membership function of x
    public double mu(Long x) {
        // Unboxing a null x throws NullPointerException.
        return this.mu(x.doubleValue());
    }

    //return the a (lower bound) parameter of the function
    // throw NoLowerBound exception if the function is decreasing and then has no lower bound
    public double get_lower_bound() throws NoLowerBound {
        if (this.is_decreasing()) {
            throw new NoLowerBound("No Lower Bound as " + this.name + " is a decreasing membership function");
        }
        return a;
    }

    // return the d (upper bound) parameter of the function
    // throw NoUpperBound exception if the function is increasing and then has no upper bound
    public double get_upper_bound() throws NoUpperBound {
        if (this.is_increasing()) {
            throw new NoUpperBound("No Upper Bound as " + this.name + " is an increasing membership function");
        }
        return d;
    }

    /**
     * Used by the translator to build the comparison test of a fuzzy term, e.g. "&gt;5.0" or "&gt;1.0 AND x&lt;5.0"
     *
     * @param name   the fuzzy term name
     * @param length the expression compared against the upper bound
     * @return the query test for the fuzzy term
     */
    public String translator_query_test(String name, String length) throws NoLowerBound, NoUpperBound {
        // Increasing gives ">a", decreasing gives "<d", and the general case gives ">a AND
        // length<d". For example, a = 1, d = 5 and length "d.height" give ">1.0 AND d.height<5.0".
        // With a == b and c == d the increasing branch is taken, and get_lower_bound throws
        // NoLowerBound because the function is also decreasing.
        if (this.is_increasing())
            return ">" + get_lower_bound();
        else if (this.is_decreasing())
            return "<" + get_upper_bound();
        else
            return ">" + get_lower_bound() + " AND " + length + "<" + get_upper_bound();
    }

    // the string representation of the trapezoidal function
    @Override
    public String toString() {
        return this.name + " trapezoidalFunction: " + this.a + ", " + this.b + ", " + this.c + ", " + this.d + ".";
    }

    // print the trapezoidal function to stdout
    public void print() {
        System.out.println(this.toString());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
