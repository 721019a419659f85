package Translator;

import NorleRo.AbstractToken;

import TaltaRen.TokenTree;

import Tools.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds a Cypher query from the fuzzy query tree. All state is static and is reset at the start
 * of each simpleTranslate call, so nothing from one call reaches the next.
 */
public class Translator_2 {
    //Information gathered along the parcours on the parsing tree
    private static ArrayList<FuzzyRelation> fuzzyRelationList;
    // The query
    private static String query;
    // The different "fuzzy term" generated from DEFINE queries
    private static Map<String, TrapezoidalFunction> trapezList;
    /**
     * Node variable names taken from the rewritten query. It is a HashSet, so WITH and RETURN list
     * them in hash order, not query order.
     */
    private static Set<String> nodeList;
    /**
     * Extra RETURN items of the form "expr AS fudge_calc_...", one per fuzzy relation or
     * condition; identical items collapse into one.
     */
    private static Set<String> fudgeCalcList;
    // the condition of each fuzzy relation, by its index
    private static Map<Integer, String> relationConditions = null;

    // getters / setters
    public static Map<String, TrapezoidalFunction> getTrapezList() {
        return trapezList;
    }

    /**
     * The translate function
     *
     * @param ats Node of the Syntactical tree
     * @return the translated query
     */
    public static String simpleTranslate(TokenTree ats) {
        Debug.afficheMethod(Translator_2.class);
        // Every collection is reset before the walk. The helpers append to them and look up terms
        // that earlier DEFINE blocks put in trapezList.
        fuzzyRelationList = new ArrayList<>();
        query = "";
        trapezList = new HashMap<>();
        nodeList = new HashSet<>();
        fudgeCalcList = new HashSet<>();
        relationConditions = new HashMap<>();
        // indice counts from 1 so that indice == n marks the last node, which gets no trailing
        // comma.
        int indice = 1;
        // Walk the syntax tree and build the raw query
        translateNode(ats);

        // We are creating the pattern we are searching for in the query
        // so we search for a substring as follows: (node)<-*NUMBER*->(node), the arrows being optional,
        // in order to substitute it later
        Pattern p = Pattern.compile("\\([a-zA-Z0-9:]+\\)<?->?\\*[0-9]+\\*<?->?\\([a-zA-Z0-9:]+\\)");
        // And another pattern like: (any combination of chars and numbers: OR any combination of chars and numbers)
        Pattern p2 = Pattern.compile("\\([a-zA-Z0-9]+(:|\\)|\\)$)");
        // "m" will contain the matches for the first pattern
        Matcher m = p.matcher(query);
        // The i-th match is paired with the i-th fuzzy relation. Relationship blocks emit
        // "*index*" with index equal to the list size, so the markers appear as *0*, *1*, ... in
        // list order.
        int i = 0;
        /* Here we use the matcher to find a value in the String
        *  So for each found value in m we put it in temp
        *  After that, we create a small Matcher "m2" in which we do the same but
        *  here we search for something like this: (any combination of chars & numbers) OR (any combination of chars & numbers:)
        *  and we put only the letters and numbers in the array of properties of the fuzzy relation
        * */
        while (m.find()) {
            String s = m.group(0);
            Matcher m2 = p2.matcher(s);
            FuzzyRelation fr = fuzzyRelationList.get(i);
            while (m2.find()) {
                // Node names are appended after the three properties set by
                // translateRelationshipBlock, so indexes 0 to 2 keep their meaning. For example,
                // "(a:Person)" yields "a" and "(b)" yields "b".
                fr.addProperty(m2.group(0).replaceAll("[\\(\\):]", ""));
            }
            System.out.println("**********:" + fr.getProperties().get(0));
            // The marker becomes the relationship pattern held in property 0, and the whole path
            // is named. For example, "(a)-*0*->(b)" with property "[:R+]" becomes "fudge_p0 =
            // (a)-[:R+]->(b)".
            String temp = "fudge_p" + i + " = " + s.replaceFirst("\\*" + i + "\\*", fr.getProperties().get(0));
            // m keeps scanning the string it was created on, so rewriting query here does not
            // disturb the search. The marker number makes each matched text unique.
            query = query.replace(m.group(0), temp);
            i++;
        }
        //Filling the node list
        Matcher m3 = p2.matcher(query);
        // This scans the rewritten query, so every parenthesised variable is counted, not only
        // those in fuzzy relations.
        while (m3.find()) {
            nodeList.add(m3.group(0).replaceAll("[\\(\\):]", ""));
        }

        String temp = "";
        int n = nodeList.size();
        if (!fuzzyRelationList.isEmpty()) {
            temp = temp + " WITH ";
            for (FuzzyRelation fr : fuzzyRelationList) {
                // k is the relation's position, the same number used in its fudge_pk name.
                int k = fuzzyRelationList.indexOf(fr);
                // Property 1 is token 3 of the relationship block. ST keeps the smallest edge
                // fdegree on the path, starting from 1.0; Length sums 1/fdegree. For example,
                // degrees 0.5 and 0.25 give ST 0.25 and Length 2 + 4 = 6.
                switch (fr.getProperties().get(1)) {
                    case "ST":
                        temp += "DISTINCT REDUCE(min=1.0, edge IN relationships(fudge_p" + k + ")| case when edge.fdegree<min then edge.fdegree else min end) AS fudge_p" + k;
                        break;
                    case "Length":
                        temp += "DISTINCT REDUCE(weight=0, edge IN relationships(fudge_p" + k + ")| weight + 1/edge.fdegree) AS fudge_p" + k;
                        break;
                }
                // A comma follows every relation, including the last, because the node list comes
                // right after it.
                temp = temp + ",";
            }

            for (String s : nodeList) {
                temp = temp + s + " AS " + s;
                if (indice != n)
                    temp = temp + ",";
                indice += 1;
            }
        }

        // Insert the WITH clause and the fuzzy relation conditions
        if (query.contains("WHERE")) {
            // The WITH clause has to come before WHERE so that the conditions can use the fudge_pk
            // values it defines.
            query = query.replace("WHERE", temp + " WHERE");
            if (!fuzzyRelationList.isEmpty()) {
                for (FuzzyRelation fr : fuzzyRelationList) {
                    int k = fuzzyRelationList.indexOf(fr);
                    // The query already has a WHERE, so each relation condition is joined with
                    // AND, e.g. " AND fudge_p0>0.5 ".
                    query += " AND fudge_p" + k + relationConditions.get(k) + " ";
                }
            }
        } else {
            query += temp;
            if (!fuzzyRelationList.isEmpty()) {
                for (FuzzyRelation fr : fuzzyRelationList) {
                    int k = fuzzyRelationList.indexOf(fr);
                    // Without a WHERE, the first relation condition opens one and the others are
                    // joined with AND.
                    query += (k == 0 ? " WHERE" : " AND") + " fudge_p" + k + relationConditions.get(k) + " ";
                }
            }
        }
        if (nodeList != null && !nodeList.isEmpty()) {
            query += " RETURN DISTINCT ";
        }
        //Adding node list
        indice = 1;
        for (String s : nodeList) {
            query += s;
            if (indice != n) {
                query += ",";
            }
            indice += 1;

        }
        //Adding fudge calculation
        for (String s : fudgeCalcList) {
            // Each item is preceded by a comma because the node list was written first.
            query = query + "," + s;
        }
        query = cleaning(query);
        return query;
    }

    /**
     * Function that decompose our fuzzyquery and searches through the syntax tree.
     *
     * @param tree : tree
     */
    private static void translateNode(TokenTree tree) {
        Debug.afficheMethod(Translator_2.class);
        // Container blocks only recurse. Define, relationship and condition blocks have their own
        // methods. Cypher blocks and bracket, star, plus and ID tokens are copied into the query
        // as raw text.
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
            // For a DEFINE query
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
                query += tree.getToken().toRawString();
                break;
            default:
                break;
        }
    }

    /**
     * Emits the "*index*" marker in place of the relationship and records its FuzzyRelation. Token
     * 3 is the aggregation kind (ST or Length) and token 5 is the fuzzy term name.
     */
    private static void translateRelationshipBlock(TokenTree tree) {
        // The index is read before the add at the end, so it equals both the relation's final
        // position and the marker number.
        int index = fuzzyRelationList.size();
        ArrayList<TokenTree> sons = tree.getSons();
        ArrayList<String> tokenList = getTokenList(tree);
        query += "*" + index + "*";
        FuzzyRelation fr = new FuzzyRelation();
        fr.addProperty("[:" + translateFuzzyRegExBlock(sons.get(1)) + "]");
        fr.addProperty(tokenList.get(3));
        fr.addProperty(tokenList.get(5));
        String fuzzyTerm = tokenList.get(5);
        try {
            // The term must already be in trapezList, defined by a DEFINE block translated
            // earlier; a missing term gives null here and a NullPointerException. On a bound
            // exception the trace is printed and no condition is stored for this index.
            relationConditions.put(index, trapezList.get(fuzzyTerm).translator_query_test(fuzzyTerm, "fudge_p" + index));
        } catch (NoLowerBound | NoUpperBound e) {
            e.printStackTrace();
        }
        // For example, index 0, "ST" and "short" give "fudge_p0 AS fudge_calc_p0_ST_short".
        fudgeCalcList.add("fudge_p" + index + " AS fudge_calc_p" + index + "_" + tokenList.get(3) + "_" + tokenList.get(5));
        fuzzyRelationList.add(fr);
    }

    /**
     * Translation for a condition Block :
     * ConditionBlock -->
     * Variable FUZZYTHING
     * e.g.
     * d.height small
     *
     * @param tree
     */
    private static void translateConditionBlock(TokenTree tree) {
        // Takes the variable the Cypher block just wrote, right after the last AND or WHERE at the
        // end of the query. substring(4) and substring(6) skip "AND " and "WHERE ". With no match
        // it stays empty.
        String patternString = "";
        Pattern p = Pattern.compile("(AND|WHERE) [a-zA-Z0-9\\.]+$");
        Matcher m = p.matcher(query);
        if (m.find()) {
            if (m.group(0).startsWith("A")) {
                patternString = m.group(0).substring(4);
            } else {
                patternString = m.group(0).substring(6);
            }
        }
        ArrayList<String> tokenList = getTokenList(tree);
        // debug
        for (int i = 0; i < tokenList.size(); i++) System.out.println("TOKENS:" + tokenList.get(i));
        // Token 1 is the fuzzy term name; like in translateRelationshipBlock, it must have been
        // defined earlier.
        String fuzzyTerm = tokenList.get(1);
        try {
            // The query already ends with the variable, so the test completes it. For a term with
            // a = 1 and d = 5, " WHERE d.height" becomes " WHERE d.height>1.0 AND d.height<5.0".
            query += trapezList.get(fuzzyTerm).translator_query_test(fuzzyTerm, patternString);
        } catch (NoLowerBound | NoUpperBound e) {
            e.printStackTrace();
        }
        // For example, "d.height" and "small" give "d.height AS fudge_calc_d_height_small".
        fudgeCalcList.add(patternString + " AS fudge_calc_" + patternString.replaceAll("\\.", "_") + "_" + fuzzyTerm);
    }

    // Gets the list of sons' tokens
    private static ArrayList<String> getTokenList(TokenTree tree) {
        ArrayList<TokenTree> sons = tree.getSons();
        ArrayList<String> tokenList = new ArrayList<>();
        if (sons != null) {
            for (TokenTree son : sons) {
                AbstractToken token = son.getToken();
                tokenList.add(token.toRawString());
            }
        }
        return tokenList;
    }

    /**
     * FunctionTranslateFuzzyRegExBlock.
     *
     * @param tree : tree
     * @return String
     */
    private static String translateFuzzyRegExBlock(TokenTree tree) {
        Debug.afficheMethod(Translator_2.class);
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

    /**
     * FunctionTranslateRegexSons.
     *
     * @param tree : tree
     * @return String
     */
    private static String translateRegexSons(TokenTree tree) {
        Debug.afficheMethod(Translator_2.class);
        ArrayList<TokenTree> sons = tree.getSons();
        String content = "";
        if (sons != null) {
            for (TokenTree son : sons) {
                content += translateFuzzyRegExBlock(son);
            }
        }
        return content;
    }

    /**
     * Fuzzy define block:
     * <p>
     * <p>
     * can be:
     * DEFINE ID ( NUMBER > NUMBER > NUMBER > NUMBER )
     * DEFINEASC ID ( NUMBER > NUMBER )
     * DEFINEDESC ID ( NUMBER > NUMBER )
     * <p>
     * According to the type, we will select one of the function of the parent abstract class
     * for example :
     * For defineasc, we will select the increasing one.
     * <p>
     * So, when the access to the ConditionsBlock it will be extremely easy
     *
     * @param tree : tree
     */
    private static void translateDefineBlock(TokenTree tree) {
        ArrayList<TokenTree> sons = tree.getSons();
        ArrayList<String> tokenList = new ArrayList<>();
        ArrayList<Double> parameters = new ArrayList<>();
        TrapezoidalFunction trapezFunction = null;
        if (sons != null) {
            for (TokenTree son : sons) {
                AbstractToken token = son.getToken();
                tokenList.add(token.toRawString());
            }
        }
        String defineType = tokenList.get(0);
        String fuzzyVariableName = tokenList.get(1);
        // Numbers are read at positions 4, 6, 8, ... and the tokens between them are skipped. A
        // non-numeric token at one of those positions throws NumberFormatException. DEFINEASC and
        // DEFINEDESC need two numbers, DEFINE needs four.
        for (int i = 4; i < tokenList.size(); i = i + 2) {
            parameters.add(Double.parseDouble(tokenList.get(i)));
        }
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
        // A later definition with the same name replaces the earlier one.
        trapezList.put(fuzzyVariableName, trapezFunction);
    }

    /**
     * FunctionTranslateSons.
     *
     * @param tree : tree
     */
    private static void translateSons(TokenTree tree) {
        Debug.afficheMethod(Translator_2.class);
        ArrayList<TokenTree> sons = tree.getSons();
        if (sons != null) {
            for (TokenTree son : sons) {
                translateNode(son);
            }
        }
    }

    private static void translateSonsAsString(TokenTree tree) {
        ArrayList<String> tokenList = getTokenList(tree);
        for (String token : tokenList) {
            // Keywords are padded with spaces so they do not fuse with neighbouring tokens. A
            // comma gets a trailing space, and every other token is appended with no separator.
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

    /**
     * Cleaning the encoded query: removes each "*)" marker's closing parenthesis and each ":("
     *
     * @param query the query ready to translate
     * @return String the new query
     */
    public static String cleaning(String query) {

        // Keeps the "*" and drops only the ")", so "a*)b" becomes "a*b". Each pass shortens the
        // string, so the loop ends.
        while (query.contains("*)")) {
            int l = query.indexOf("*)");
            query = query.substring(0, l + 1) + query.substring(l + 2);
        }

        // Removes both characters, so "x:(y" becomes "xy".
        while (query.contains(":(")) {
            int k = query.indexOf(":(");
            query = query.substring(0, k) + query.substring(k + 2);
        }
        return query;
    }


}
