package Translator;

import java.util.ArrayList;

/**
 * A fuzzy relationship of the query: its properties in the order they were added
 * ([:regex], ST or Length, the fuzzy term, then the names of the nodes around it)
 */
public class FuzzyRelation {
    // the properties of the relation
    private ArrayList<String> properties = new ArrayList<>();

    // adds a property at the end of the list
    public void addProperty(String property) {
        // accepts any value, duplicates included; the position in the list carries the meaning.
        properties.add(property);
    }

    // the properties, in the order they were added
    public ArrayList<String> getProperties() {
        // returns the list itself, not a copy, so a caller that changes it changes this relation.
        return properties;
    }
}
