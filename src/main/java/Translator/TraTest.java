/*
 * Runs Q1, Q2 and Q3 in that order on the same fuzzy query and prints each rewrite. The order
 * matters because Q2 and Q3 read Q1.firstNode, which Q1 sets.
 */
package Translator;

public class TraTest {

	public static void main(String[] args) {
		Q1 q1=new Q1();
		Q2 q2=new Q2();
		Q3 q3=new Q3();
		String requete="DEFINE moyen AS (0.02,0.04,0.07,0.08) DEFINEDESC short AS (3,5) DEFINEASC recent AS (2010,2014) IN MATCH (ar1:Article)-[:PART_OF]->()-[:SERIES]->(s1), (ar2:Article)-[:PART_OF]->()-[:SERIES]->(s2), (ar1)-[:CREATOR]->(au1:Author), (ar2)-[:CREATOR]->(au1:Author), (au1)-[CONTRIBUTOR*| ST is moyen ]->(au2:Author) WHERE s1.name='WWW' AND s2. name='Pods' AND ar2.year is recent";
		String FQquery="defineasc most as (0.5,0.8) defineasc renowned as (0,2)  defineasc high as (0,2) defineasc recent as (2010,2015) in match (x:Author)-[:author_of]->(p:paper)-[:published]->(j:Journal)-[:impact_factor]-> (i:impact_factor), (j:Journal)-[:dom]-> (d)  with x having most(p) ARE (i is high AND d='database') return x";
		System.out.println("first query");
		// For this query firstNode becomes x. Q1 takes it from the first parentheses of the match
		// line, "(x:Author)", and cuts it at the colon.
		String result=q1.fudge_transcriptor_module(FQquery);
		System.out.println(result);
		System.out.println("second query");
		String result1=q2.fudge_transcriptor_module(FQquery, "Maria");		
		System.out.println(result1);
		System.out.println("THIRD query");
		String result2=q3.fudge_transcriptor_module(FQquery, "Maria");		
		System.out.println(result2);
	}

	
}
