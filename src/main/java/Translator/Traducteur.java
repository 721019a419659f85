/*
 * Rewrites a fuzzy query, given as plain text, into Cypher text by cutting it into one line per
 * clause keyword and handling each line by its first word. DEFINE lines register trapezoidal
 * functions in an instance map that persists across calls. MATCH lines name each fuzzy path, build
 * a WITH REDUCE clause for it and queue a condition. WHERE lines emit those queued WITH clauses
 * and swap each fuzzy term for its function's condition. The conditions, then a rebuilt RETURN
 * DISTINCT listing nodes and fuzzy columns, are appended last, so a MATCH line must precede the
 * WHERE line that relies on its output.
 */
package Translator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class Traducteur {
    /**
     * Each defined fuzzy term name maps to its function. The map lives as long as the instance, so
     * terms defined in one call stay usable in later calls, and redefining a name replaces the
     * earlier function.
     */
    private Map<String, TrapezoidalFunction> trapezList;

    public Traducteur() {
        trapezList = new HashMap<String, TrapezoidalFunction>();
    }

    public String fudge_transcriptor_module(String mot) {
        // Newlines are flattened and the ends trimmed so that the newlines inserted by the next
        // step are the only line breaks, leaving exactly one line per keyword clause.
        mot = mot.replaceAll("\n", " ");
        mot = mot.replaceAll("(^\\s{1,})|(\\s{1,}$)", "");

        // "$0" keeps the keyword itself. Only the listed spellings count, so a mixed-case keyword
        // such as "Match" stays inside the previous line.
        mot = mot.replaceAll("\\b(DEFINEDESC|DEFINEASC|DEFINE|IN|MATCH|WHERE|RETURN|return|defineasc|definedesc|define|in|match|where)\\b", "\n$0");
        System.out.println(mot);

        String result = "";

        LinkedList<String> nodeList = new LinkedList<String>();
        LinkedList<String> withReduceList = new LinkedList<String>();
        LinkedList<String> conditionList = new LinkedList<String>();

        Map<String, String> fuzzyDist = new HashMap<String, String>();

        String lengthStr = "";

        String abcissa = "";

        String condition;

        // The path names p1 to p9. Each fuzzy IS in a MATCH takes the first name and then removes
        // it, so the nth fuzzy path is named pn.
        LinkedList<String> p = new LinkedList<String>();

        for (int i = 1; i < 10; i++) {
            p.add("p" + i);
        }

        TrapezoidalFunction trapez;
        for (String line : mot.split("\n")) {
            System.out.println(line);

            // Spaces around commas are removed so that a bound list written as "(2, 5)" stays a
            // single word after splitting on spaces.
            String[] motLigne = line.replaceAll("\\s*,\\s*", ",").split(" ");

            // Lines starting with any other word, RETURN included, are dropped here, because the
            // RETURN clause is rebuilt after the loop.
            switch (motLigne[0].toUpperCase()) {
                case "DEFINEASC":
                    // The fourth word holds the bounds. With its parentheses stripped, "(2,5)"
                    // gives thresholds 2.0 and 5.0; a line with fewer than four words throws
                    // ArrayIndexOutOfBoundsException.
                    motLigne[3] = motLigne[3].replaceAll("\\(|\\)", "");
                    String[] seuil = motLigne[3].split(",");

                    trapez = new IncreasingTrapezoidalFunction(motLigne[1], Double.parseDouble(seuil[0]), Double.parseDouble(seuil[1]));
                    trapezList.put(motLigne[1], trapez);
                    break;

                case "DEFINEDESC":
                    motLigne[3] = motLigne[3].replaceAll("\\(|\\)", "");
                    String[] seuil1 = motLigne[3].split(",");
                    trapez = new DecreasingTrapezoidalFunction(motLigne[1], Double.parseDouble(seuil1[0]), Double.parseDouble(seuil1[1]));
                    trapezList.put(motLigne[1], trapez);
                    break;

                case "DEFINE":
                    // DEFINE needs four bounds, for example "(1,2,3,4)", read in that order.
                    motLigne[3] = motLigne[3].replaceAll("\\(|\\)", "");
                    String[] seuil2 = motLigne[3].split(",");
                    trapez = new TrapezoidalFunction(motLigne[1], Double.parseDouble(seuil2[0]), Double.parseDouble(seuil2[1]), Double.parseDouble(seuil2[2]), Double.parseDouble(seuil2[3]));
                    trapezList.put(motLigne[1], trapez);
                    break;

                case "MATCH":
                    // Breaking the line after each comma handles every comma-separated pattern on
                    // its own, and the comma stays at the end of its segment.
                    line = line.replaceAll(",", ",\n");
                    for (String ret : line.split("\n")) {
                        // Adds new node names to nodeList and returns the measure name for this
                        // segment, or "" when the segment has no Length or ST edge.
                        lengthStr = addNode(ret, nodeList);

                        //search IS
                        String[] motL = ret.split(" ");
                        LinkedList<Integer> index = new LinkedList<Integer>();
                        boolean trouve = false;
                        // IS counts only as the whole word "is" or "IS". Every position where it
                        // appears is recorded.
                        for (int i = 0; i < motL.length; i++) {
                            if (motL[i].equals("is") || motL[i].equals("IS")) {
                                trouve = true;
                                index.add(i);
                            }
                        }
                        if (trouve) {
                            for (int j = 0; j < index.size(); j++) {
                                int indexOfIs = index.get(j);
                                String withReduce = "";

                                try {
                                    motL[indexOfIs] = "";
                                    // For example "length_a_b_p1". WHERE lines later read this
                                    // variable too, so they use the last value set here.
                                    abcissa = lengthStr + "_" + p.getFirst();
                                    // The word before IS chooses the measure. Any other word
                                    // leaves withReduce empty, but the path is still named and a
                                    // condition is still queued.
                                    if (motL[indexOfIs - 1].equals("Length")) {

                                        // Strips the fuzzy part from the pattern, turning "[r |
                                        // Length is short]" into "[r]". The greedy ".{1,}" runs to
                                        // the last "]" in the segment.
                                        ret = ret.replaceAll("\\| Length .{1,}]", "]");

                                        // Length sums 1/fdegree over the path's relationships. ST,
                                        // below, takes the smallest fdegree, starting from 1.0.
                                        withReduce = "\nWITH DISTINCT REDUCE(weight=0, edge IN relationships(" + p.getFirst() + ")| weight + 1/edge.fdegree) AS " + abcissa;

                                    } else if (motL[indexOfIs - 1].equals("ST")) { //strength
                                        ret = ret.replaceAll("\\| ST .{1,}]", "]");

                                        withReduce = "\nWITH DISTINCT REDUCE (min =1.0, edge IN relationships(" + p.getFirst() + ")| case when edge.fdegree<min then edge.fdegree else min end) AS " + lengthStr + "_" + p.getFirst();
                                    }
                                    // ret still holds the segment's text, because blanking motL
                                    // changed only the split array.
                                    result = result + "\n " + p.getFirst() + " =" + ret;


                                    // Cypher's WITH keeps only the variables it lists, so every
                                    // node name collected up to this segment is passed through as
                                    // well.
                                    Iterator<String> ite = nodeList.iterator();
                                    while (ite.hasNext()) {
                                        String s = ite.next();
                                        withReduce = withReduce + "," + s + " AS " + s;
                                    }
                                    withReduceList.add(withReduce);

                                    Iterator<TrapezoidalFunction> itr = trapezList.values().iterator();
                                    String cdt = "";
                                    while (itr.hasNext()) {
                                        TrapezoidalFunction itrTrape = itr.next();
                                        // cdt comes from the function whose name equals the word
                                        // after IS. With no such function, cdt stays "" and the
                                        // condition is just " AND <abcissa>".
                                        if (motL[indexOfIs + 1].equals(itrTrape.getName())) {
                                            cdt = itrTrape.translator_query_test(motL[indexOfIs - 1], abcissa);
                                        }
                                    }
                                    condition = " AND " + lengthStr + "_" + p.getFirst() + cdt;
                                    conditionList.add(condition);

                                    // A key such as "calc_fuzzy_length_p1_short". The word
                                    // "length" is fixed even for ST paths.
                                    fuzzyDist.put("calc_fuzzy_length_" + p.getFirst() + "_" + motL[indexOfIs + 1], lengthStr + "_" + p.getFirst());


                                    // The name is consumed only after every step above succeeds.
                                    // If a caught exception skips this, the next IS reuses the
                                    // same name.
                                    p.removeFirst();

                                } catch (NoLowerBound e) {
                                    e.printStackTrace();
                                } catch (NoUpperBound e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Segments without IS are copied unchanged.
                            result = result + "\n" + ret;
                        }
                    }
                    break;

                case "WHERE":
                    // Every WITH clause collected so far is written ahead of the WHERE text.
                    Iterator<String> ite = withReduceList.iterator();
                    while (ite.hasNext()) {
                        result = result + ite.next();
                    }

                    String[] motL = line.split(" ");

                    //search IS
                    LinkedList<Integer> index = new LinkedList<Integer>();
                    boolean trouve = false;
                    for (int i = 0; i < motL.length; i++) {
                        if (motL[i].equals("is") || motL[i].equals("IS")) {
                            trouve = true;
                            index.add(i);
                        }
                    }
                    if (trouve) {
                        String resultTmp = "";

                        for (int j = 0; j < index.size(); j++) {
                            int indexOfIs = index.get(j);
                            try {
                                motL[indexOfIs] = "";
                                //ici on represente par attribut seulement celui qui contient un point
                                String attri = "";
                                // An attribute name is built only from a dotted word, so "n.age"
                                // becomes "n_age". Otherwise attri stays "", which gives a key
                                // like "calc_fuzzy__young".
                                if (motL[indexOfIs - 1].contains(".")) {
                                    attri = motL[indexOfIs - 1].replaceAll("(.*)\\.(.*)", "$1_$2");
                                }
                                fuzzyDist.put("calc_fuzzy_" + attri + "_" + motL[indexOfIs + 1], motL[indexOfIs - 1]);

                                Iterator<TrapezoidalFunction> itr = trapezList.values().iterator();
                                while (itr.hasNext()) {
                                    TrapezoidalFunction itrTrape = itr.next();
                                    if (motL[indexOfIs + 1].equals(itrTrape.getName())) {
                                        // The word after IS is replaced by the condition text,
                                        // computed against the abcissa left by the last MATCH.
                                        motL[indexOfIs + 1] = itrTrape.translator_query_test(motL[indexOfIs - 1], abcissa);

                                    }
                                }
                                // resultTmp is rebuilt from the whole array on each pass. Because
                                // motL is changed cumulatively, the last pass holds every
                                // replacement; the blanked IS words leave double spaces.
                                resultTmp = "\n";
                                for (int m = 0; m < motL.length; m++) {
                                    resultTmp = resultTmp + motL[m] + " ";
                                }
                            } catch (NoLowerBound noLowerBound) {
                                noLowerBound.printStackTrace();
                            } catch (NoUpperBound noUpperBound) {
                                noUpperBound.printStackTrace();
                            }
                        }
                        result = result + resultTmp;
                    } else {
                        // A WHERE line without IS is copied as it is.
                        result = result + "\n" + line;
                    }
                    break;
                default:
                    break;
            }
        }

        // The queued conditions follow the WHERE line, each one starting with " AND ".
        Iterator<String> iteCondition = conditionList.iterator();
        while (iteCondition.hasNext()) {
            result = result + iteCondition.next();
        }
        result = result + "\nRETURN DISTINCT ";

        Iterator<String> iteNode = nodeList.iterator();

        while (iteNode.hasNext()) {
            result = result + iteNode.next() + ",";
        }

        // HashMap gives these fuzzy columns no fixed order.
        Set<Map.Entry<String, String>> entries = fuzzyDist.entrySet();
        Iterator<Map.Entry<String, String>> iter = entries.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            result = result + entry.getValue() + " AS " + entry.getKey() + ",";
        }

        // Removes the trailing comma. If nodeList and fuzzyDist are both empty, it removes the
        // space after "RETURN DISTINCT" instead.
        result = result.substring(0, result.length() - 1);

        return result;
    }

    /**
     * Returns true when e equals any element of l. It scans the whole list without stopping early.
     */
    public boolean dejaDansListe(LinkedList<String> l, String e) {
        boolean existe = false;
        Iterator<String> ite = l.iterator();

        while (ite.hasNext()) {
            if (e.equals(ite.next())) {
                existe = true;
            }
        }
        return existe;
    }

    /**
     * Walks the characters one at a time. '(' sets node to the marker "1", the first character
     * inside replaces the marker, later characters are appended, and ')' closes the name and drops
     * any ":Label". Text outside parentheses is ignored, and empty parentheses add nothing. For
     * example, "(a:Person)-[r]->(b)" adds "a" and "b".
     */
    public String addNode(String ret, LinkedList<String> nodeList) {
        String lengthStr = "";

        String node = "";
        for (int i = 0; i < ret.length(); i++) {
            if (ret.charAt(i) == '(') {
                //node should not length 0
                node = "1";
            } else if (ret.charAt(i) == ')') {
                if (node.contains(":")) {
                    String[] tab = node.split(":");
                    node = tab[0];
                }
                //skip nodes already in the list
                if (!dejaDansListe(nodeList, node) && !node.equals("1")) {
                    nodeList.add(node);
                }
                node = "";
            } else {
                if (!node.equals("")) {
                    if (node.equals("1")) {
                        node = String.valueOf(ret.charAt(i));
                    } else {
                        node = node + ret.charAt(i);
                    }
                }
            }
        }

        // For "(a)-[r | Length is short]->(b)", group 1 is "a" and group 3 is "b", giving
        // "length_a_b"; with ST the result is "strength_a_b". Without a match the method returns
        // "".
        Pattern pattern = Pattern.compile("\\((.+)\\).*-.*(Length|ST).*->.*\\((.+)\\)");
        Matcher matcher = pattern.matcher(ret);
        if (matcher.find()) {
            String node1 = matcher.group(1);
            String node3 = matcher.group(3);
            String measure = matcher.group(2);
            if (node1.contains(":")) {
                String[] tab = node1.split(":");
                node1 = tab[0];
            }

            if (node3.contains(":")) {
                String[] tab = node3.split(":");
                node3 = tab[0];
            }
            if (measure.equals("Length")) {
                lengthStr = "length_" + node1 + "_" + node3;
            }
            if (measure.equals("ST")) {
                lengthStr = "strength_" + node1 + "_" + node3;
            }
        }
        return lengthStr;
    }

    public Map<String, TrapezoidalFunction> getTrapezList() {
        return trapezList;
    }

    /**
     * Replaces the whole map, so terms defined earlier are lost. The getter hands out the live
     * map.
     */
    public void setTrapezList(HashMap<String, TrapezoidalFunction> trapezList) {
        this.trapezList = trapezList;
    }
}
