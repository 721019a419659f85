/*
 * Feeds query strings to Lexer.tokenize and checks the tokens it makes, each written as its type
 * name and its text. The tests cover keyword recognition, the case of keywords, punctuation such
 * as double brackets, and the dropping of a trailing comment.
 */
package NorleRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LexerTest {

	/**
	 * Writes each token as "TYPE data" so that a whole token list can be compared as one string.
	 */
	private static List<String> describe(ArrayList<Token> tokens) {
		List<String> described = new ArrayList<String>();
		for (Token token : tokens) {
			described.add(token.getTokenType().name() + " " + token.getData());
		}
		return described;
	}

	@Test
	public void tokenizesAFuzzyQuery() {
		// The trailing // comment gives no token, so the expected list ends with ID d.
		List<String> tokens = describe(Lexer.tokenize("DEFINEDESC short AS (3,5) IN c [[(knows)+|Length IS short]] d // comment"));
		assertEquals("[kwDEFINEDESC DEFINEDESC, ID short, kwAS AS, pLBRACKET (, NUMBER 3, pCOMMA ,, NUMBER 5, pRBRACKET ), kwIN IN, "
				+ "ID c, pDLBRACKET [[, pLBRACKET (, ID knows, pRBRACKET ), oPLUS +, oVERTICAL |, kwLENGTH Length, kwIS IS, ID short, "
				+ "pDRBRACKET ]], ID d]", tokens.toString());
	}

	@Test
	public void upperCasesKeywordsAsWholeWordsOnly() {
		// Lowercase keywords come back in upper case, while Class, published and Database are not
		// keywords and keep their case as ID tokens.
		List<String> tokens = describe(Lexer.tokenize(
				"defineasc old as (60,100) in match (c:Class)-[:published]->(b) where b.kind='Database' and b.age is old"));
		for (String expected : new String[] { "kwDEFINEASC DEFINEASC", "kwAS AS", "kwIN IN", "MATCH MATCH", "WHERE WHERE",
				"kwIS IS", "ID Class", "ID published", "ID Database" }) {
			assertTrue(expected, tokens.contains(expected));
		}
	}

	@Test
	public void readsQuantifierKeywordsAndIdentifiersThatBeginWithAKeyword() {
		// INDEX and STATUS begin with the letters IN and ST, yet each must come back as one whole
		// ID token.
		List<String> tokens = describe(Lexer.tokenize("DEFINEQRASC most AS (0.5,0.8) IN MATCH (n:INDEX) WHERE n.STATUS"));
		assertEquals("kwDEFINEQRASC DEFINEQRASC", tokens.get(0));
		assertTrue(tokens.toString(), tokens.contains("ID INDEX"));
		assertTrue(tokens.toString(), tokens.contains("ID STATUS"));
	}
}
