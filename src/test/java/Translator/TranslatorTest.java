/*
 * Builds token trees from fuzzy queries and compares the Cypher text made by Translator_2,
 * TranslatorQuant and the deprecated Traducteur. A fuzzy relationship becomes a named path
 * fudge_pN. Its value is reduced over the fdegree of its edges, passed on by WITH, filtered in
 * WHERE and returned under a fudge_calc alias. A fuzzy condition on a property becomes bounds on
 * that property. Translator_2 returns DISTINCT nodes, while TranslatorQuant keeps the query's own
 * RETURN.
 */
package Translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import NorleRo.Lexer;

import TaltaRen.Syntaxer;
import TaltaRen.TokenTree;

import org.junit.Test;

public class TranslatorTest {

	private static TokenTree tree(String query) {
		return Syntaxer.generateATS(Lexer.tokenize(query));
	}

	@Test
	public void translatesAStrengthRelationship() {
		String cypher = Translator_2.simpleTranslate(tree(
				"DEFINEASC strong AS (0,1) IN MATCH (x:author)-[[authorof|ST IS strong]]->(p) WHERE p.year=2015"));
		// An ST relationship takes the smallest fdegree along the path, starting from 1.0, and
		// keeps paths whose value is above 0.0, the first bound of the ascending term strong
		// (0,1).
		assertEquals(" MATCH fudge_p0 = (x:author)-[:authorof]->(p)  WITH DISTINCT REDUCE(min=1.0, edge IN relationships(fudge_p0)|"
				+ " case when edge.fdegree<min then edge.fdegree else min end) AS fudge_p0,p AS p,x AS x WHERE p.year=2015 AND fudge_p0>0.0 "
				+ " RETURN DISTINCT p,x,fudge_p0 AS fudge_calc_p0_ST_strong", cypher);
	}

	@Test
	public void translatesALengthRelationshipWithoutWhere() {
		String cypher = Translator_2.simpleTranslate(tree(
				"DEFINEDESC short AS (3,5) IN MATCH (x:a)-[[knows|Length IS short]]->(y:b)"));
		// A Length relationship adds 1/fdegree over the edges starting from 0, and the descending
		// term short (3,5) keeps values below 5.0; a WHERE is made although the query had none.
		assertEquals(" MATCH fudge_p0 = (x:a)-[:knows]->(y:b) WITH DISTINCT REDUCE(weight=0, edge IN relationships(fudge_p0)|"
				+ " weight + 1/edge.fdegree) AS fudge_p0,x AS x,y AS y WHERE fudge_p0<5.0  RETURN DISTINCT x,y,fudge_p0 AS fudge_calc_p0_Length_short",
				cypher);
	}

	@Test
	public void translatesAFuzzyConditionAndAPlainQuery() {
		// The trapezoid mid (1,2,3,4) gives its outer bounds, x.attr>1.0 AND x.attr<4.0, and also
		// returns the property under a fudge_calc alias. A query with no fuzzy part comes back as
		// its MATCH plus RETURN DISTINCT of its nodes.
		assertEquals(" MATCH (x:a)  WHERE x.attr>1.0 AND x.attr<4.0 RETURN DISTINCT x,x.attr AS fudge_calc_x_attr_mid",
				Translator_2.simpleTranslate(tree("DEFINE mid AS (1,2,3,4) IN MATCH (x:a) WHERE x.attr IS mid")));
		assertEquals(" MATCH (x:a)-[:r]->(y:b) RETURN DISTINCT x,y", Translator_2.simpleTranslate(tree("MATCH (x:a)-[:r]->(y:b)")));
	}

	@Test
	public void givesEachOfTwoRelationshipsItsOwnCondition() {
		// Paths are numbered in order, fudge_p0 then fudge_p1, and each one gets its own
		// condition, joined by AND.
		String query = "DEFINEASC strong AS (0,1) DEFINEDESC short AS (3,5) IN MATCH (x:a)-[[(knows*)|ST IS strong]]->(p), (p)-[[(cites*)|Length IS short]]->(q)";
		String cypher = Translator_2.simpleTranslate(tree(query));
		// The parentheses around knows* and cites* are dropped, which gives [knows*] and [cites*].
		assertTrue(cypher, cypher.contains("(x:a)-[knows*]->(p), fudge_p1 = (p)-[cites*]->(q) WITH"));
		assertTrue(cypher, cypher.contains("AS x WHERE fudge_p0>0.0  AND fudge_p1<5.0  RETURN DISTINCT"));
		cypher = TranslatorQuant.simpleTranslate(tree(query + " RETURN p"));
		assertTrue(cypher, cypher.contains("(x:a)-[knows*]->(p), fudge_p1 = (p)-[cites*]->(q) WITH REDUCE"));
		assertTrue(cypher, cypher.contains("AS x WHERE fudge_p0>0.0  AND fudge_p1<5.0 RETURN  p,"));
	}

	@Test
	public void quantTranslatorKeepsTheQueryReturn() {
		assertEquals(" MATCH fudge_p0 = (x:author)-[:authorof]->(p) WITH REDUCE(min=1.0, edge IN relationships(fudge_p0)|"
				+ " case when edge.fdegree<min then edge.fdegree else min end) AS fudge_p0,p AS p,x AS x WHERE fudge_p0>0.0 RETURN p,"
				+ "fudge_p0 AS fudge_calc_p0_ST_strong",
				TranslatorQuant.simpleTranslate(tree("DEFINEASC strong AS (0,1) IN MATCH (x:author)-[[authorof|ST IS strong]]->(p) RETURN p")));
		// The ascending term old (60,100) on a property gives only x.age>60.0.
		assertEquals(" MATCH (x:author)  WHERE x.age>60.0 RETURN x,x.age AS fudge_calc_x_age_old",
				TranslatorQuant.simpleTranslate(tree("DEFINEASC old AS (60,100) IN MATCH (x:author) WHERE x.age IS old RETURN x")));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void deprecatedTranslatorRewritesTheTraTestQuery() {
		// Traducteur names paths p1, p2 and so on, names their values strength_<from>_<to>_<path>,
		// and puts clauses on separate lines. It turns the trapezoid moyen into the bounds 0.02
		// and 0.08, and recent (2010,2014) into ar1.year >2010.0.
		String cypher = new Traducteur().fudge_transcriptor_module("DEFINE moyen AS (0.02,0.04,0.07,0.08) DEFINEDESC short AS (3,5) "
				+ "DEFINEASC recent AS (2010,2014) IN MATCH (ar1:Article)-[:PART_OF]->()-[:SERIES]->(s1), (ar1)-[:CREATOR]->(au1:Author), "
				+ "(au1)-[CONTRIBUTOR*| ST is moyen ]->(au2:Author) WHERE s1.name='WWW' AND ar1.year is recent");
		assertTrue(cypher, cypher.contains("\n p1 = (au1)-[CONTRIBUTOR*]->(au2:Author) \nWITH DISTINCT REDUCE (min =1.0, edge IN relationships(p1)|"));
		assertTrue(cypher, cypher.contains("AS strength_au1_au2_p1,ar1 AS ar1,s1 AS s1,au1 AS au1,au2 AS au2\n"));
		assertTrue(cypher, cypher.contains("\nWHERE s1.name='WWW' AND ar1.year  >2010.0  AND strength_au1_au2_p1>0.02 AND strength_au1_au2_p1<0.08\n"));
		assertTrue(cypher, cypher.startsWith("\nMATCH (ar1:Article)-[:PART_OF]->()-[:SERIES]->(s1),\n"));
		assertTrue(cypher, cypher.contains("\nRETURN DISTINCT ar1,s1,au1,au2,"));
		cypher = new Traducteur().fudge_transcriptor_module("DEFINEASC strong AS (0, 1) IN MATCH (admin:Linguist)-[KNOWS*| ST is strong ]->(y), "
				+ "(y)-[CITES*| ST is strong ]->(z) WHERE admin.year=2015");
		assertTrue(cypher, cypher.contains("\n p2 = (y)-[CITES*]->(z) \nWITH DISTINCT REDUCE (min =1.0, edge IN relationships(p1)|"));
		assertTrue(cypher, cypher.contains("\nWITH DISTINCT REDUCE (min =1.0, edge IN relationships(p2)|"));
		// Each path gets its own >0.0 condition, in path order, after the query's own condition.
		assertTrue(cypher, cypher.contains("\nWHERE admin.year=2015 AND strength_admin_y_p1>0.0 AND strength_y_z_p2>0.0\n"));
	}
}
