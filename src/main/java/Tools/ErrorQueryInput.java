/*
 * Maps a numeric index to a malformed or truncated query string, prints it and returns it. Indices
 * are grouped by hundreds: 101–102 are definitions, 111–122 are growing prefixes of a four-value
 * DEFINE, 131–138 are growing prefixes of a two-value DEFINEASC, 201–222 are path-pattern prefixes
 * and 301–303 are IS-term prefixes.
 */
package Tools;

public class ErrorQueryInput {
	/**
	 * Any index not listed returns the empty string, including gaps such as 208 or 209, and so do
	 * several listed cases.
	 */
	public static String get(int index) {
		String input;
		switch (index) {
			case 0: input = "";
				break;
			/**Group of definition (101,102)**/
			case 101: input = "DEFINEASC small AS (1,2)";
				break;
			// Unlike 101, the IN keyword is present but nothing follows it.
			case 102: input = "DEFINEASC small AS (1,2) IN";
				break;
			/**Group of semantics (111 to 122)**/
			case 111: input = "";
				break;
			// From here each case adds one token to the one before, which covers each cut-off
			// point of a DEFINE with four bounds, ending at "(2,3,4,5" with no closing
			// parenthesis.
			case 112: input = "DEFINE";
				break;
			case 113: input = "DEFINE small";
				break;
			case 114: input = "DEFINE small AS";
				break;
			case 115: input = "DEFINE small AS (";
				break;
			case 116: input = "DEFINE small AS (2";
				break;
			case 117: input = "DEFINE small AS (2,";
				break;
			case 118: input = "DEFINE small AS (2,3";
				break;
			case 119: input = "DEFINE small AS (2,3,";
				break;
			case 120: input = "DEFINE small AS (2,3,4";
				break;
			case 121: input = "DEFINE small AS (2,3,4,";
				break;
			case 122: input = "DEFINE small AS (2,3,4,5";
				break;
			/**Group of semantics (131 to 138)**/
			case 131: input = "";
				break;
			case 132: input = "DEFINEASC";
				break;
			case 133: input = "DEFINEASC small";
				break;
			case 134: input = "DEFINEASC small AS ";
				break;
			case 135: input = "DEFINEASC small AS (";
				break;
			case 136: input = "DEFINEASC small AS (1";
				break;
			case 137: input = "DEFINEASC small AS (1,";
				break;
			case 138: input = "DEFINEASC small AS (1,2";
				break;
			/**Group of query (201 to 222)**/
			case 201: input = "";
				break;
			case 202: input = "c [[";
				break;
			case 203: input = "c [[small|";
				break;
			case 204: input = "c [[small|Length";
				break;
			case 205: input = "c [[small|Length IS";
				break;
			case 206: input = "c [[small|Length IS big";
				break;
			case 207: input = "c [[small|Length IS big]]";
				break;
			case 210: input = "";
				break;
			case 211: input = "c [[big+";
				break;
			case 212: input = "";
				break;
			case 213: input = "";
				break;
			case 214: input = "c [[big(";
				break;
			case 215: input = "c [[(";
				break;
			case 216: input = "c [[big.";
				break;
			case 217: input = "";
				break;
			case 218: input = "";
				break;
			case 219: input = "";
				break;
			case 220: input = "c [[(big+)";
				break;
			case 221: input = "c [[((big*)*";
				break;
			case 222: input = "c [[((big+)+";
				break;
			/**Group of query (301 to 303)**/
			case 301: input = "";
				break;
			case 302: input = "c IS";
				break;
			case 303: input = "c IS big AS";
				break;
			/**Otherwise, return nothing**/
			default: input = "";
				break;
			}
		// display
		System.out.println(input);
		// The input has already been echoed, so even an empty result prints a blank line.
		return input;
	}
}
