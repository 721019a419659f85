package Tools;

public class WellFormedQueryInput {
	
	/**
	 * Indexes 1 to 13 give complete queries and any other index gives the empty string. The query
	 * is printed on every call.
	 */
	public static String get(int index) {
		String input;
		switch (index) {
		// test1: return the crisp definition in the preliminary part of the query
		case 1: input = "DEFINEASC small AS (1,2) IN c";
			break;
		case 2: input = "DEFINEDESC small AS (1,2) IN c";
			break;
		case 3: input = "DEFINE small AS (1,2,3,4) IN c";
			break;
		case 4: input = "DEFINEASC small AS (1,2) DEFINEDESC big AS (3,4) IN c";
			break;
		// test2: return the path p(x,y) found by the regex
		case 5: input = "c [[small|Length IS big]] c";
			break;
		case 6: input = "c [[small|Length IS big]] c [[big|ST IS small]] c";
			break;
		case 7: input = "c IS big c";
			break;
		case 8: input = "c IS big c IS small c";
			break;
		// test3: return the semantics of fuzzy term (preliminary part is nonempty)
		case 9: input = "DEFINEASC small AS (1,2) IN c [[small|Length IS big]] c IS big c";
			break;
		case 10: input = "DEFINEASC small AS (1,2) IN c IS big c";
			break;
		// test4: return the semantics of fuzzy term (preliminary part is empty)
		case 11: input = "c [[small|Length IS big]] c IS big c";
			break;
		case 12: input = "DEFINEASC small AS (1,2) IN c IS big c";
			break;
		// test5: return RPQ
		case 13: input = "DEFINEASC small AS (1,2) DEFINEDESC big AS (3,4) IN c [[small|Length IS big]] c [[big|ST IS small]] c IS big c IS small c";
			break;
		/**Otherwise, return nothing**/
		default: input = "";
			break;
		}
		// display
		System.out.println(input);
		return input;
	}
}
