/*
 * Checks how queries with a quantifier are rewritten. TraTest's printed output is checked in three
 * parts. Q1 removes the DEFINEQR definition and the with/having clause and keeps the quantifier,
 * its two thresholds, its type and the first node in static fields. Q2 and Q3 rebuild the query
 * with a condition on the node's name. Each Q2 and Q3 test first runs Q1 on the same query, so
 * Q1's static fields hold that query's values.
 */
package Translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class QuantifierTest {

	/**
	 * QUERY, WHERE and HAVING are joined in different ways, so the same rewrite is checked with
	 * and without a WHERE clause.
	 */
	private static final String QUERY = "DEFINEQRASC most AS (0.5,0.8) DEFINEASC high AS (0,2) IN MATCH (x:Author)-[:author_of]->(p:paper) ";
	private static final String HAVING = "with x having most(p) ARE (p.rank is high) RETURN x";
	private static final String WHERE = "WHERE p.year=2015 ";

	@Test
	public void traTestRewritesItsQueryThreeWays() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			TraTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		// The output is cut at the "second query" and "THIRD query" headings, so each check looks
		// only at its own rewrite.
		int second = printed.indexOf("second query");
		int third = printed.indexOf("THIRD query");
		assertFalse(printed.substring(0, second).contains("having"));
		assertTrue(printed.substring(second, third).contains("WHERE i is high AND d='database' AND x.name='Maria' return x"));
		assertTrue(printed.substring(third).contains("WHERE x.name='Maria'"));
	}

	@Test
	public void q1RecordsTheQuantifierAndRemovesItsClauses() {
		String rewritten = new Q1().fudge_transcriptor_module(QUERY + WHERE + HAVING);
		assertEquals("most", Q1.quantificateur);
		assertEquals(0.5, Q1.v1, 1e-9);
		assertEquals(0.8, Q1.v2, 1e-9);
		assertEquals("DEFINEQRASC", Q1.typeQ);
		assertEquals("x", Q1.firstNode);
		// Each kept clause starts on a new line, the WHERE clause stays, and the having clause
		// gives way to the query's RETURN.
		assertEquals("\nDEFINEASC high AS (0,2) \nIN \nMATCH (x:Author)-[:author_of]->(p:paper) \nWHERE p.year=2015 \nRETURN x\n", rewritten);
		// A second run with DEFINEQRDESC and another node overwrites the static fields, so they
		// hold only the latest query's values.
		new Q1().fudge_transcriptor_module("DEFINEQRDESC few AS (0.1,0.3) IN MATCH (y:Author) " + HAVING);
		assertEquals("DEFINEQRDESC", Q1.typeQ);
		assertEquals("y", Q1.firstNode);
	}

	@Test
	public void q1ReadsSpacedThresholdsAnUnlabelledFirstNodeAndKeywordsInsideNames() {
		// The space in (0.2, 0.3) must not stop the upper threshold from being read, the first
		// node has no label, and withdrew contains the word with, yet the MATCH clause is kept
		// whole.
		String rewritten = new Q1().fudge_transcriptor_module(
				"DEFINEQRASC most AS (0.2, 0.3) IN MATCH (ar1)-[:withdrew]->(au1:Author) with ar1 having most(c) ARE (c IS recent) RETURN ar1");
		assertEquals(0.3, Q1.v2, 1e-9);
		assertEquals("ar1", Q1.firstNode);
		assertEquals("\nIN \nMATCH (ar1)-[:withdrew]->(au1:Author) \nRETURN ar1\n", rewritten);
	}

	@Test
	public void q2KeepsTheConditionAfterAre() {
		new Q1().fudge_transcriptor_module(QUERY + HAVING);
		// With no WHERE, Q2 opens one with the condition after ARE and then the name condition;
		// with a WHERE, it adds the name condition first and the ARE condition after it.
		assertEquals("\nDEFINEASC high AS (0,2) \nIN \nMATCH (x:Author)-[:author_of]->(p:paper) \nWHERE p.rank is high AND x.name='Maria' RETURN x\n",
				new Q2().fudge_transcriptor_module(QUERY + HAVING, "Maria"));
		assertTrue(new Q2().fudge_transcriptor_module(QUERY + WHERE + HAVING, "Maria")
				.endsWith("\nWHERE p.year=2015 AND x.name='Maria' AND p.rank is high RETURN x\n"));
	}

	@Test
	public void q3AddsOnlyTheNodeNameCondition() {
		new Q1().fudge_transcriptor_module(QUERY + HAVING);
		// With no WHERE, Q3 puts WHERE x.name='Maria' right after MATCH, and the having condition
		// is dropped.
		assertEquals("\nDEFINEASC high AS (0,2) \nIN \nMATCH (x:Author)-[:author_of]->(p:paper) WHERE x.name='Maria'  \nRETURN x\n",
				new Q3().fudge_transcriptor_module(QUERY + HAVING, "Maria"));
		assertTrue(new Q3().fudge_transcriptor_module(QUERY + WHERE + HAVING, "Maria")
				.endsWith("\nWHERE p.year=2015 AND x.name='Maria' RETURN x \n"));
	}
}
