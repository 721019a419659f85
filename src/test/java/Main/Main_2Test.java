/*
 * Runs the Main_2 program with no arguments while its standard output and error are caught in one
 * UTF-8 buffer. It then checks that no exception text appeared, that a DEFINEASC token and an
 * [INFO] trace were printed, and that the last printed line is the Cypher query made for a
 * strength relationship with a year condition.
 */
package Main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Tools.Debug;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class Main_2Test {

	@Test
	public void translatesItsQuantifiedQuery() throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Both streams write to the same buffer, so the exception check at the end also covers
		// stack traces sent to standard error.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		System.setErr(new PrintStream(buffer, true, "UTF-8"));
		try {
			Main_2.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setErr(err);
			// Debug is switched off in the finally block, so tracing the program turned on does
			// not reach other tests, even when main throws.
			Debug.stopDebug();
		}
		String printed = buffer.toString("UTF-8");
		assertFalse(printed, printed.contains("Exception"));
		assertTrue(printed.contains("(kwDEFINEASC : \"DEFINEASC\")"));
		assertTrue(printed.contains("[INFO]"));
		// Only the final line holds the translated query; the token and trace lines come before
		// it.
		String[] lines = printed.trim().split("\n");
		String last = lines[lines.length - 1];
		assertTrue(last, last.startsWith(" MATCH (p:paper)-[:published]->"));
		assertTrue(last, last.contains("fudge_p0 = (x:author)-[:authorof]->(p)  WITH DISTINCT REDUCE(min=1.0, edge IN relationships(fudge_p0)|"));
		assertTrue(last, last.contains(" WHERE p.year>2013.0 AND fudge_p0>0.0  RETURN DISTINCT "));
		assertTrue(last, last.endsWith(",p.year AS fudge_calc_p_year_recent,fudge_p0 AS fudge_calc_p0_ST_strong"));
	}
}
