// Stand-in for ChatterBean (bitoflife.chatterbean.AliceBot; ChatterBean has no Maven coordinates): an
// AIML bot. Categories (pattern -> template) are matched word by word in AIML's order of precedence
// ("_" wildcard, then the exact word, then "*" wildcard); the template is answered with <star/>,
// <srai>/<sr/>, <random>/<li>, <think>, <set>/<get> worked out, and any other markup in it (the
// app's own answer tags) kept as XML text.
package bitoflife.chatterbean;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Keeps the categories in a tree keyed by upper-cased pattern words, with each end node holding
 * its template, and answers input by walking that tree; a chain of srai and sr redirections adds
 * nothing more once it is 16 levels deep.
 */
public class AliceBot {
    private static final int MAX_SRAI_DEPTH = 16;

    private final PatternNode mRoot = new PatternNode();
    private final Map<String, String> mPredicates = new HashMap<>();
    private final Random mRandom = new Random();
    private int mCategoryCount;

    private static final class PatternNode {
        final Map<String, PatternNode> children = new HashMap<>();
        Element template;
    }

    AliceBot() {
    }

    /** Adds a category; a later category with the same pattern replaces the earlier one. */
    void addCategory(String pattern, Element template) {
        PatternNode node = mRoot;
        for (String word : words(pattern, true)) {
            PatternNode next = node.children.get(word);
            if (next == null) {
                next = new PatternNode();
                node.children.put(word, next);
            }
            node = next;
        }
        if (node.template == null) {
            mCategoryCount++;
        }
        node.template = template;
    }

    int getCategoryCount() {
        return mCategoryCount;
    }

    /** The answer to the input as the XML text of the matched template; "" when nothing matches. */
    public synchronized String respondXml(String input) {
        return respond(input, 0);
    }

    private String respond(String input, int depth) {
        List<String> stars = new ArrayList<>();
        Element template = match(mRoot, words(input, false), 0, stars);
        if (template == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        processChildren(template, stars, depth, out);
        return out.toString().trim();
    }

    private static String[] words(String text, boolean pattern) {
        String upper = text == null ? "" : text.toUpperCase(Locale.ROOT);
        String cleaned = pattern ? upper.replaceAll("[^\\p{L}\\p{N}*_]+", " ") : upper.replaceAll("[^\\p{L}\\p{N}]+", " ");
        String trimmed = cleaned.trim();
        return trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
    }

    private static Element match(PatternNode node, String[] words, int index, List<String> stars) {
        if (index == words.length) {
            return node.template;
        }
        Element found = matchWildcard(node.children.get("_"), words, index, stars);
        if (found != null) {
            return found;
        }
        PatternNode exact = node.children.get(words[index]);
        if (exact != null) {
            found = match(exact, words, index + 1, stars);
            if (found != null) {
                return found;
            }
        }
        return matchWildcard(node.children.get("*"), words, index, stars);
    }

    /** A wildcard takes one or more words: the fewest that let the rest of the pattern match. */
    private static Element matchWildcard(PatternNode wildcard, String[] words, int index, List<String> stars) {
        if (wildcard == null) {
            return null;
        }
        for (int end = index + 1; end <= words.length; end++) {
            List<String> inner = new ArrayList<>();
            Element found = match(wildcard, words, end, inner);
            if (found != null) {
                StringBuilder star = new StringBuilder();
                for (int i = index; i < end; i++) {
                    star.append(i > index ? " " : "").append(words[i]);
                }
                stars.add(star.toString());
                stars.addAll(inner);
                return found;
            }
        }
        return null;
    }

    private void processChildren(Element element, List<String> stars, int depth, StringBuilder out) {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                out.append(escape(child.getNodeValue()));
            } else if (child.getNodeType() == Node.ELEMENT_NODE) {
                process((Element) child, stars, depth, out);
            }
        }
    }

    private String processToText(Element element, List<String> stars, int depth) {
        StringBuilder sb = new StringBuilder();
        processChildren(element, stars, depth, sb);
        return unescape(sb.toString()).trim();
    }

    private void process(Element element, List<String> stars, int depth, StringBuilder out) {
        switch (element.getTagName()) {
            case "star": {
                int index = parseIndex(element.getAttribute("index"));
                out.append(escape(index <= stars.size() ? stars.get(index - 1).toLowerCase(Locale.ROOT) : ""));
                break;
            }
            case "srai":
                if (depth < MAX_SRAI_DEPTH) {
                    out.append(respond(processToText(element, stars, depth), depth + 1));
                }
                break;
            case "sr":
                if (depth < MAX_SRAI_DEPTH && !stars.isEmpty()) {
                    out.append(respond(stars.get(0), depth + 1));
                }
                break;
            case "random": {
                List<Element> items = new ArrayList<>();
                NodeList children = element.getChildNodes();
                for (int i = 0; i < children.getLength(); i++) {
                    if (children.item(i) instanceof Element && "li".equals(((Element) children.item(i)).getTagName())) {
                        items.add((Element) children.item(i));
                    }
                }
                if (!items.isEmpty()) {
                    processChildren(items.get(mRandom.nextInt(items.size())), stars, depth, out);
                }
                break;
            }
            case "think":
                processToText(element, stars, depth);
                break;
            case "set": {
                String value = processToText(element, stars, depth);
                mPredicates.put(element.getAttribute("name"), value);
                out.append(escape(value));
                break;
            }
            case "get": {
                String value = mPredicates.get(element.getAttribute("name"));
                out.append(escape(value == null ? "" : value));
                break;
            }
            default: {
                out.append('<').append(element.getTagName());
                NamedNodeMap attributes = element.getAttributes();
                for (int i = 0; i < attributes.getLength(); i++) {
                    Node a = attributes.item(i);
                    out.append(' ').append(a.getNodeName()).append("=\"").append(escape(a.getNodeValue())).append('"');
                }
                out.append('>');
                processChildren(element, stars, depth, out);
                out.append("</").append(element.getTagName()).append('>');
                break;
            }
        }
    }

    private static int parseIndex(String index) {
        try {
            return index == null || index.isEmpty() ? 1 : Math.max(1, Integer.parseInt(index.trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }
}
