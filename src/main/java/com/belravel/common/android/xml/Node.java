/*
 * A mutable XML element that NodeFactory fills through the package-private builders. Its lookups
 * return null only for a missing attribute. Child lookups match names exactly and keep document
 * order, and getChildWithName returns the first match.
 */
package com.belravel.common.android.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One element of a parsed XML document. A missing attribute gives null, a missing child's text
 * gives "", a missing child an empty Node and missing children an empty list.
 */
public class Node {

    private final String name;
    private final Map<String, String> attributes = new HashMap<String, String>();
    private final ArrayList<Node> children = new ArrayList<Node>();
    /**
     * Text chunks from the parser are appended here, and getTextForChild hands them back trimmed.
     */
    private String text = "";

    public Node() {
        this("");
    }

    Node(String name) {
        this.name = name;
    }

    void putAttribute(String name, String value) {
        attributes.put(name, value);
    }

    void addChild(Node child) {
        children.add(child);
    }

    void appendText(String more) {
        text += more;
    }

    public String getAttributeWithName(String name) {
        return attributes.get(name);
    }

    /**
     * Only a case-insensitive "true" gives true; a missing attribute reaches parseBoolean as null
     * and gives false.
     */
    public boolean getBooleanAttributeWithName(String name) {
        return Boolean.parseBoolean(getAttributeWithName(name));
    }

    public Node getChildWithName(String name) {
        for (Node child : children) {
            if (child.name.equals(name)) {
                return child;
            }
        }
        // Returns a fresh empty Node, so a chained call such as
        // a.getChildWithName("x").getTextForChild("y") gives "" instead of failing.
        return new Node();
    }

    public ArrayList<Node> getChildrenWithName(String name) {
        ArrayList<Node> found = new ArrayList<Node>();
        for (Node child : children) {
            if (child.name.equals(name)) {
                found.add(child);
            }
        }
        return found;
    }

    public int countChildrenWithName(String name) {
        return getChildrenWithName(name).size();
    }

    public String getTextForChild(String name) {
        return getChildWithName(name).text.trim();
    }

    public boolean getBooleanChildWithName(String name) {
        return Boolean.parseBoolean(getTextForChild(name));
    }
}
