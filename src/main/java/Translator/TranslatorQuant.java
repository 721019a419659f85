/*
 * Translates a parsed fuzzy query tree into a Cypher query string, keeping the state of one
 * translation in static fields that simpleTranslate resets on each call. translateNode walks the
 * tree depth-first and appends raw text to query, while define, relationship and condition blocks
 * fill the function map, the fuzzy relation list, the per-relation conditions and the extra return
 * columns. Each relationship block leaves a numbered "*k*" placeholder. simpleTranslate then fills
 * the placeholders, builds a WITH clause, places it and the fuzzy conditions around WHERE and
 * RETURN, appends the extra columns and passes the result to cleaning.
 */
package Translator;

import NorleRo.AbstractToken;

import TaltaRen.TokenTree;

import Tools.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslatorQuant
{
	/**
	 * Entry k belongs to the relationship block that wrote the "*k*" placeholder.
	 */
	private static ArrayList<FuzzyRelation>	fuzzyRelationList;
	/**
	 * The output, built up by appending during the tree walk and then rewritten by
	 * simpleTranslate.
	 */
	private static String					query;
	/**
	 * Filled by define blocks and read by relationship and condition blocks, so a term has to be
	 * defined before it is used.
	 */
	private static Map<String, TrapezoidalFunction>		trapezList;
	/**
	 * Node variable names found in the query; being a set, it keeps each name once.
	 */
	private static Set<String>				nodeList;
	/**
	 * Extra "x AS fudge_calc_..." columns that are appended after RETURN.
	 */
	private static Set<String>				fudgeCalcList;

    // the condition of each fuzzy relation, by its index
    private static Map<Integer, String> relationConditions=null;

	public static Map<String, TrapezoidalFunction> getTrapezList()
	{
		return trapezList;
	}

	public static String simpleTranslate(TokenTree ats)
	{
		Debug.afficheMethod(TranslatorQuant.class);
		fuzzyRelationList = new ArrayList<FuzzyRelation>();
		query = "";
		trapezList = new HashMap<String, TrapezoidalFunction>();
		nodeList = new HashSet<String>();
		fudgeCalcList = new HashSet<String>();
		relationConditions = new HashMap<Integer, String>();
		// Counts the node names written so far, so that the last one gets no trailing comma.
		int indice = 1;

		translateNode(ats);

		// we identify each property inside a fuzzy relation block

		Pattern p =	Pattern.compile("\\([a-zA-Z0-9:]+\\)<?->?\\*[0-9]+\\*<?->?\\([a-zA-Z0-9:]+\\)");
		// p matches a placeholder between two node parentheses, such as "(a:Person)-*0*->(b)". p2
		// matches a node opening such as "(a:" or "(b)".
		Pattern p2 = Pattern.compile("\\([a-zA-Z0-9]+(:|\\)|\\)$)");
		Matcher m = p.matcher(query);
		int i = 0;
		// The ith match is paired with list entry i, which holds only while placeholders appear in
		// query in the order they were numbered.
		while(m.find())
		{

			String s = m.group(0);
			Matcher m2 = p2.matcher(s);

			FuzzyRelation fr = fuzzyRelationList.get(i);
			// Node names are added after the three properties set in translateRelationshipBlock,
			// with "(", ")" and ":" turned into spaces, so "(a:" becomes " a ".
			while(m2.find())
				fr.addProperty(m2.group(0).replaceAll("[\\(\\):]", " "));

			System.out.println("**********:"+fr.getProperties().get(0));
            // Property 0 is "[:regex]", so "(a)-*0*->(b)" becomes "fudge_p0 = (a)-[:R*]->(b)",
            // which names the path.
            String temp ="fudge_p"+i+" = "+s.replaceFirst("\\*"+i+"\\*", fr.getProperties().get(0));
			// m keeps scanning the String it was created on, so rewriting query does not disturb
			// the loop.
			query = query.replace(m.group(0), temp);

            i++;
		}

		// Extract every node of the query


		Matcher m3 = p2.matcher(query);

		// Collects every node in the rewritten query, including nodes in non-fuzzy patterns.
		while(m3.find())
		{
			nodeList.add(m3.group(0).replaceAll("[\\(\\):]", ""));
		}


		// Prepare the WITH block

		String withClause = "";
		int n = nodeList.size();
		if(fuzzyRelationList.isEmpty() == false)
		{
			withClause += " WITH ";
			for(FuzzyRelation fr : fuzzyRelationList)
			{
				int k1 = fuzzyRelationList.indexOf(fr);
				// Property 1 is token 3 of the relationship block. ST takes the smallest fdegree
				// on the path and Length sums 1/fdegree; any other value adds only the comma.
				switch(fr.getProperties().get(1)) {
                    case "ST":
                        withClause += "REDUCE(min=1.0, edge IN relationships(fudge_p"+k1+")| case when edge.fdegree<min then edge.fdegree else min end) " +
								"AS fudge_p"+k1;
                        break;
                    case "Length":
                        withClause += "REDUCE(weight=0, edge IN relationships(fudge_p"+k1+")| weight + 1/edge.fdegree) " +
								"AS fudge_p"+k1;
                        break;
                }
				withClause += ",";
			}
			for(String s: nodeList)
			{
				withClause += s + " AS " + s ;
				if(indice != n)
					withClause += ",";
				indice++;

			}
		}

		// Add the with part before WHERE

		if(query.contains("WHERE")){
            // String.replace rewrites every occurrence of "WHERE".
            query = query.replace("WHERE", withClause + " WHERE");


            // add the fuzzy conditions block after the where

            if(query.contains("RETURN")){

                if(fuzzyRelationList.isEmpty() == false)
                {
                    for(FuzzyRelation fr : fuzzyRelationList)
                    {
                        int k1 = fuzzyRelationList.indexOf(fr);
                        // Each pass inserts just before RETURN, so the conditions come out in
                        // index order, for example "AND fudge_p0<c0> AND fudge_p1<c1> RETURN".
                        query = query.replace("RETURN", " AND fudge_p"+k1+relationConditions.get(k1)+" RETURN ");
                    }
                }else{
                    query = query.replace("RETURN", " RETURN ");
                }

            }
        }else{


            // add the WHERE, new property conditions block before the RETURN and each property conditions

            if(query.contains("RETURN")){

                if(fuzzyRelationList.isEmpty() == false)
                {
                    for(FuzzyRelation fr : fuzzyRelationList)
                    {
                        int k1 = fuzzyRelationList.indexOf(fr);
                        // With no WHERE present, the first condition brings the WITH clause and
                        // WHERE, and later ones use AND. With no fuzzy relations, withClause is
                        // empty.
                        query = query.replace("RETURN", (k1 == 0 ? withClause+" WHERE" : " AND")+" fudge_p"+k1+relationConditions.get(k1)+" RETURN ");
                    }
                }else{
                    query = query.replace("RETURN", withClause+" RETURN ");
                }
            }
        }

		// Add the fuzzy calcule property block at the end


			for(String s: fudgeCalcList)
			{
				// Each extra column follows the RETURN list behind a comma, in HashSet order.
				query +="," +s ;

			}


		query = cleaning(query);

		return query;
	}

	private static void translateNode(TokenTree tree)
	{
		Debug.afficheMethod(TranslatorQuant.class);


		switch (tree.getTokenType()) {
			case QueryBlock:
			case FuzzyDefineBlock:
			case FuzzyRelationshipBlock:
			case FuzzyConditionsBlock:
			case FuzzyRegularExpressionBlock:
			case Expression:
			case GroupOrId:
			case Group:
			case StarOrPlusExpression:
				translateSons(tree);
				break;

			case DefineAscOrDescBlock:
			case DefineBlock:
				translateDefineBlock(tree);
				break;

			case RelationshipBlock:
				translateRelationshipBlock(tree);
				break;

			case ConditionBlock:
				translateConditionBlock(tree);
				break;

			case CypherBlock:
				translateSonsAsString(tree);
				break;
			case pLBRACKET:
			case pRBRACKET:
			case oSTAR:
			case oPLUS:
			case ID:
				// Leaf tokens are appended raw; token types not listed add nothing.
				query += tree.getToken().toRawString();
				break;

			default:
				break;
		}
	}

	private static void translateRelationshipBlock(TokenTree tree)
	{
		// The list size before the add, which is this block's placeholder number and list index.
		int index = fuzzyRelationList.size();
		ArrayList<TokenTree> sons = tree.getSons();
		ArrayList<String> tokenList = getTokenList(tree);

		query += "*" + index + "*";

		// creer nouvelle FuzzyRelations
		FuzzyRelation fr = new FuzzyRelation();
		// Property layout: 0 is "[:regex]", 1 is token 3 (the measure) and 2 is token 5 (the fuzzy
		// term).
		fr.addProperty("[:" + translateFuzzyRegExBlock(sons.get(1)) + "]");
		fr.addProperty( tokenList.get(3) );
		fr.addProperty( tokenList.get(5) );

        String fuzzyTerm = tokenList.get(5);

        try {
            // The condition is written on the path value "fudge_pN". An undefined term makes get
            // return null, so the call throws NullPointerException.
            relationConditions.put(index, trapezList.get(fuzzyTerm).translator_query_test(fuzzyTerm,"fudge_p"+index));

        } catch (NoLowerBound noLowerBound) {
            noLowerBound.printStackTrace();
        } catch (NoUpperBound noUpperBound) {
            noUpperBound.printStackTrace();
        }

		fudgeCalcList.add("fudge_p"+index+" AS fudge_calc_p"+index+"_"+tokenList.get(3)+"_"+tokenList.get(5));

		fuzzyRelationList.add(fr);

	}

	/**
	 * Raw strings of the direct children only, or an empty list when there are none.
	 */
	private static ArrayList<String> getTokenList(TokenTree tree) {
		ArrayList<TokenTree> sons = tree.getSons();
		ArrayList<String> tokenList = new ArrayList<String>();
		Iterator<TokenTree> it;
		if(sons != null)
		{
			it = sons.iterator();
			while(it.hasNext())
			{
				TokenTree son = it.next();
				AbstractToken token = son.getToken();
				tokenList.add(token.toRawString());
			}
		}
		return tokenList;
	}

	/**
	 * Recursing through translateRegexSons, it concatenates the raw leaf tokens under the block
	 * into the relationship's regex text.
	 */
	private static String translateFuzzyRegExBlock(TokenTree tree)
	{
		Debug.afficheMethod(TranslatorQuant.class);
		String content = "";
		switch (tree.getTokenType()) {
		case FuzzyRegularExpressionBlock:
		case Expression:
		case GroupOrId:
		case Group:
		case StarOrPlusExpression:
			content += translateRegexSons(tree);
			break;
			
		case pLBRACKET:
		case pRBRACKET:
		case oSTAR:
		case oPLUS:
		case ID:
			content += tree.getToken().toRawString();
			break;

		default:
			break;
		}
		return content;
	}

	private static String translateRegexSons(TokenTree tree)
	{
		Debug.afficheMethod(TranslatorQuant.class);
		ArrayList<TokenTree> sons = tree.getSons();
		String content = "";
		Iterator<TokenTree> it;
		
		if(sons != null)
		{
			it = sons.iterator();
			while(it.hasNext())
			{
				TokenTree son = it.next();
				content += translateFuzzyRegExBlock(son);
			}
		}
		return content;
	}

	private static void translateConditionBlock(TokenTree tree)
	{

		// Reads the attribute that ends the query so far, so "... WHERE n.age" gives "n.age"; the
		// substrings drop "AND " or "WHERE ". Without a match, patternString stays "".
		Pattern p = Pattern.compile("(AND|WHERE) [a-zA-Z0-9\\.]+$");
		Matcher m = p.matcher(query);

		String patternString="";

		if(m.find()){


			if(m.group(0).startsWith("A"))
                patternString = m.group(0).substring(4);
			else
                patternString = m.group(0).substring(6);
		}

		ArrayList<String> tokenList = getTokenList(tree);

        String fuzzyTerm = tokenList.get(1);

        try {
         query+=trapezList.get(fuzzyTerm).translator_query_test(fuzzyTerm,patternString);

        } catch (NoLowerBound noLowerBound) {
            noLowerBound.printStackTrace();
        } catch (NoUpperBound noUpperBound) {
            noUpperBound.printStackTrace();
        }

        // For example "n.age AS fudge_calc_n_age_young".
        fudgeCalcList.add(patternString+" AS fudge_calc_" +patternString.replaceAll("\\.", "_") +"_"+fuzzyTerm);

	}

	private static void translateDefineBlock(TokenTree tree)
	{
		ArrayList<TokenTree> sons = tree.getSons();
		ArrayList<String> tokenList = new ArrayList<String>();
		ArrayList<Double> parameters = new ArrayList<Double>();
		TrapezoidalFunction trapezFunction = null;
		Iterator<TokenTree> it;
		
		if(sons != null)
		{
			it = sons.iterator();
			while(it.hasNext())
			{
				TokenTree son = it.next();
				AbstractToken token = son.getToken();
				tokenList.add(token.toRawString());
			}
		}

		String defineType = tokenList.get(0);
		String fuzzyVariableName = tokenList.get(1);

		// Numbers are read from index 4 onward at every other token, so tokens at indices 4 and 6
		// holding 20 and 30 give [20.0, 30.0].
		for (int i = 4 ; i < tokenList.size() ; i += 2)
		{
			parameters.add(Double.parseDouble(tokenList.get(i)));
		}

		// A type other than these three leaves trapezFunction null, and null is what gets stored.
		switch (defineType) {
            case "DEFINEASC":
                trapezFunction = new IncreasingTrapezoidalFunction(fuzzyVariableName, parameters.get(0), parameters.get(1));
                break;
            case "DEFINEDESC":
                trapezFunction = new DecreasingTrapezoidalFunction(fuzzyVariableName, parameters.get(0), parameters.get(1));
                break;
            case "DEFINE":
                trapezFunction = new TrapezoidalFunction(fuzzyVariableName, parameters.get(0), parameters.get(1), parameters.get(2), parameters.get(3));
                break;
        }
		
		
		trapezList.put(fuzzyVariableName, trapezFunction);
	}

	private static void translateSons(TokenTree tree)
	{
		Debug.afficheMethod(TranslatorQuant.class);
		ArrayList<TokenTree> sons = tree.getSons();
		Iterator<TokenTree> it;
		if(sons != null)
		{
			it = sons.iterator();
			while(it.hasNext())
			{
				TokenTree son = it.next();
				translateNode(son);
			}
		}
		
	}

	private static void translateSonsAsString(TokenTree tree)
	{
		ArrayList<String> tokenList = getTokenList(tree);
		for(String token : tokenList)
		{
			// Keywords are padded with spaces, a comma gets one trailing space, and every other
			// token is joined with no separator.
			switch (token) {
			case "MATCH":
			case "WHERE":
			case "AND":
			case "OPTIONAL":
			case "DELETE":
				query += " " + token + " ";
				break;
				
			case ",":
				query += token + " ";
				break;
				
			default:
				query += token;
				break;
			}
		}
	}

	public static String cleaning(String query){
		// Final cleanup is handed to Translator_2.cleaning.
		return Translator_2.cleaning(query);
	}

}
