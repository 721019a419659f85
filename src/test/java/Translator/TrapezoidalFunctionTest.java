/*
 * Checks TrapezoidalFunction and its increasing and decreasing forms: the printed output of
 * Translator.Test, the degree mu on each region of each shape, the missing bound each one-sided
 * form throws for, and the condition each one writes with translator_query_test.
 */
package Translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TrapezoidalFunctionTest {

	@Test
	public void testProgramPrintsTheThreeFunctions() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Translator.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed, printed.contains("any trapezoidalFunction: 2.0, 3.0, 5.0, 8.0."));
		assertTrue(printed.contains(">2.0 AND intermediaire<8.0"));
		assertTrue(printed.contains("<5.0"));
		assertTrue(printed.contains("0.175"));
		assertTrue(printed.contains(">60.0"));
	}

	@Test
	public void membershipDegreeOnEachRegion() {
		TrapezoidalFunction any = new TrapezoidalFunction("any", 2, 4, 6, 10);
		assertEquals(0, any.mu(1), 1e-9);
		// With (2,4,6,10), mu(3) = (3-2)/(4-2) = 0.5 on the rising side, and mu(7) = (10-7)/(10-6)
		// = 0.75 on the falling side.
		assertEquals(0.5, any.mu(3), 1e-9);
		assertEquals(1, any.mu(5), 1e-9);
		assertEquals(0.75, any.mu(7), 1e-9);
		assertEquals(0, any.mu(12), 1e-9);
		TrapezoidalFunction old = new IncreasingTrapezoidalFunction("old", 60, 100);
		assertEquals(0, old.mu(50), 1e-9);
		// For old (60,100), mu(70) = (70-60)/(100-60) = 0.25, and a Long argument gives the same
		// value.
		assertEquals(0.25, old.mu(Long.valueOf(70)), 1e-9);
		assertEquals(1, old.mu(120), 1e-9);
		TrapezoidalFunction shortOne = new DecreasingTrapezoidalFunction("short", 3, 5);
		assertEquals(1, shortOne.mu(2), 1e-9);
		// For short (3,5), mu(4) = (5-4)/(5-3) = 0.5, while 2 lies below 3 and gets 1.
		assertEquals(0.5, shortOne.mu(4), 1e-9);
		assertEquals(0, shortOne.mu(6), 1e-9);
	}

	@Test(expected = NoLowerBound.class)
	public void decreasingFunctionHasNoLowerBound() throws NoLowerBound {
		new DecreasingTrapezoidalFunction("short", 3, 5).get_lower_bound();
	}

	@Test(expected = NoUpperBound.class)
	public void increasingFunctionHasNoUpperBound() throws NoUpperBound {
		new IncreasingTrapezoidalFunction("old", 60, 100).get_upper_bound();
	}

	@Test
	public void queryTestOfEachForm() throws Exception {
		// The text starts at the first comparison, with no attribute before it, and puts the
		// attribute only before the second bound; one-sided forms give their single bound.
		assertEquals(">2.0 AND x.v<8.0", new TrapezoidalFunction("any", 2, 3, 5, 8).translator_query_test("any", "x.v"));
		assertEquals(">60.0", new IncreasingTrapezoidalFunction("old", 60, 100).translator_query_test("old", "x.v"));
		assertEquals("<5.0", new DecreasingTrapezoidalFunction("short", 3, 5).translator_query_test("short", "x.v"));
	}
}
