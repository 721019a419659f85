/*
 * Parses queries with Lexer.tokenize and Syntaxer.generateATS, then checks the TokenTree, the JSON
 * file written under fabs, and the error text printed on standard error. Thirteen well-formed
 * samples must give no error token and no error text. Each non-empty error sample with a code from
 * 101 to 303 must report its own code. The last test checks the text lines and the HTML markup
 * that point to an error in the query.
 */
package TaltaRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import NorleRo.Lexer;
import NorleRo.Token;
import NorleRo.TokenType;

import Tools.ErrorQueryInput;
import Tools.WellFormedQueryInput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class SyntaxerTest {

	// parses the query and returns what the syntaxer printed on standard error, the tree first
	private static String[] parse(String query) {
		// Standard error goes to a buffer while parsing and is put back in finally, so any error
		// text can be returned beside the tree printed at depth zero.
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buffer, true));
		try {
			TokenTree tree = Syntaxer.generateATS(Lexer.tokenize(query));
			return new String[] { tree.toString(0), buffer.toString() };
		} finally {
			System.setErr(err);
		}
	}

	@Test
	public void buildsTheTreeAndWritesItAsJson() throws Exception {
		File json = new File("fabs/data.json");
		// The file and its folder are deleted first, so reading the file later proves this parse
		// wrote it.
		json.delete();
		json.getParentFile().delete();
		String[] parsed = parse("DEFINEASC small AS (1,2) IN c [[small|Length IS big]] c IS big c");
		assertTrue(parsed[0], parsed[0].startsWith("(QueryBlock) : [\n\t(FuzzyDefineBlock) : [\n\t\t(DefineAscOrDescBlock) : ["));
		assertTrue(parsed[0].contains("(FuzzyRelationshipBlock)"));
		assertTrue(parsed[0].contains("(FuzzyConditionsBlock)"));
		String content = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8);
		assertTrue(content.startsWith("[\n{\n\t\"name\": \"QueryBlock\",\n\t\"parent\": \"null\","));
		assertTrue(content.contains("\"name\": \"ID : small\",\n\t\t\t\t\"parent\": \"DefineAscOrDescBlock\","));
		assertTrue(content.endsWith("}]"));
		// A root built by hand with no token writes an empty parent name for its son, unlike the
		// parsed root, whose parent is written as "null".
		TokenTree root = new TokenTree();
		root.addSon(new TokenTree(new Token(TokenType.ID, "x")));
		assertTrue(root.toJsonString(0).contains("\"name\": \"ID : x\",\n\t\t\"parent\": \"\","));
	}

	@Test
	public void parsesEachWellFormedSample() {
		for (int i = 1; i <= 13; i++) {
			String[] parsed = parse(WellFormedQueryInput.get(i));
			assertFalse("query " + i, parsed[0].contains("ErrorToken"));
			assertEquals("query " + i, "", parsed[1]);
		}
	}

	@Test
	public void givesTheErrorCodeOfEachErrorSample() {
		int checked = 0;
		for (int code = 101; code <= 303; code++) {
			String input = ErrorQueryInput.get(code);
			// Codes with no sample come back as an empty string and are skipped; exactly 35 codes
			// have one.
			if (input.isEmpty()) {
				continue;
			}
			String[] parsed = parse(input);
			assertTrue(code + ": " + parsed[1], parsed[1].startsWith("[Error " + code + "] "));
			assertTrue(code + "", parsed[0].contains("(ErrorToken)"));
			checked++;
		}
		assertEquals(35, checked);
	}

	@Test
	public void reportsTheErrorPositionAsTextAndHtml() {
		String[] parsed = parse("DEFINEASC tall AS (170,190) IN MATCH (p)-[[friend*|ST IS tall]]->(q) RETURN p");
		assertTrue(parsed[1], parsed[1].startsWith("[Error 211] 211\n@Char n"));
		assertTrue(parsed[1].contains("59\nIn query : DEFINEASC tall AS"));
		// The caret line is 70 spaces followed by ^, and the HTML form from getErrorValue marks
		// the * in bold with a coloured background and writes > as &gt;.
		assertTrue(parsed[1].contains("\n" + new String(new char[70]).replace('\0', ' ') + "^"));
		String html = SyntaxException.getErrorValue();
		assertTrue(html, html.contains("[[ friend <b style=\"background-color: #F7950C;color:white;\">*</b> | ST IS tall ]] - &gt; ( q )"));
	}
}
