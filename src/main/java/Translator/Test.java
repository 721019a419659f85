/*
 * Demo that builds a general, a decreasing and an increasing trapezoidal function. For each one it
 * prints it, evaluates its membership at one value and prints translator_query_test for a term and
 * an attribute name.
 */
package Translator;

public class Test {

	public static void main(String[] args) {
		TrapezoidalFunction any = new TrapezoidalFunction("any", 2, 3, 5, 8);
		// With c=3 and d=5 the parent gets a=b=2, which gives the shape (2,2,3,5).
		TrapezoidalFunction short2 = new DecreasingTrapezoidalFunction("short", 3, 5);
		// (60,100) reaches the parent as (60,100,101,101).
		TrapezoidalFunction old = new IncreasingTrapezoidalFunction("old", 60, 100);
		
		// any
		any.print();
		System.out.println(any.mu(4.8));
		try {
			System.out.println(any.translator_query_test("any", "intermediaire"));
		} catch (NoLowerBound e) {
			e.printStackTrace();
		} catch (NoUpperBound e) {
			e.printStackTrace();
		}
		
		// short
		short2.print();
		System.out.println(short2.mu(6));
		try {
			System.out.println(short2.translator_query_test("short", "longueur"));
		} catch (NoLowerBound e) {
			e.printStackTrace();
		} catch (NoUpperBound e) {
			e.printStackTrace();
		}
		
		// old
		old.print();
		System.out.println(old.mu(67));
		try {
			System.out.println(old.translator_query_test("old", "age"));
		} catch (NoLowerBound e) {
			e.printStackTrace();
		} catch (NoUpperBound e) {
		}
	}

}
