/*
 * Walks the pull-parser events over the whole byte array while keeping a stack of open elements. A
 * start tag creates a Node with its attributes, attaches it to the element on top of the stack (or
 * makes it the root when the stack is empty) and pushes it; an end tag pops it. Text is appended
 * to the innermost open element.
 */
package com.belravel.common.android.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Parses an XML document into a tree of Nodes and returns its root element.
 */
public class NodeFactory {

    public static Node nodeFromBytes(byte[] bytes) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // With a null encoding, the parser works out the encoding from the XML declaration or byte
        // order mark.
        parser.setInput(new ByteArrayInputStream(bytes), null);
        ArrayDeque<Node> open = new ArrayDeque<Node>();
        Node root = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                Node node = new Node(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.putAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                if (open.isEmpty()) {
                    root = node;
                } else {
                    open.peek().addChild(node);
                }
                open.push(node);
            } else if (event == XmlPullParser.END_TAG) {
                open.pop();
            } else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
                open.peek().appendText(parser.getText());
            }
        }
        // Reached when the input holds no element at all, for example only a prolog.
        if (root == null) {
            throw new XmlPullParserException("no root element");
        }
        return root;
    }
}
