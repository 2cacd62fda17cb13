// Stand-in for ChatterBean's JSON classes (bitoflife.chatterbean.json.XML; ChatterBean has no Maven
// coordinates): turns XML text into a JSONObject. Each element becomes a key; an element with only
// text becomes that text; one with attributes or child elements becomes an object (its text under
// "content"); repeated elements become an array.
package bitoflife.chatterbean.json;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

public class XML {
    /** Several top-level elements are allowed; blank input gives an empty object. */
    public static JSONObject toJSONObject(String string) throws JSONException {
        JSONObject result = new JSONObject();
        if (string == null || string.trim().isEmpty()) {
            return result;
        }
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader("<xml-root>" + string + "</xml-root>")))
                    .getDocumentElement();
        } catch (Exception e) {
            throw new JSONException(e);
        }
        fill(result, root);
        return result;
    }

    private static void fill(JSONObject target, Element element) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            accumulate(target, a.getNodeName(), a.getNodeValue());
        }
        StringBuilder text = new StringBuilder();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                accumulate(target, child.getNodeName(), valueOf((Element) child));
            } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        String content = text.toString().trim();
        if (!content.isEmpty()) {
            accumulate(target, "content", content);
        }
    }

    private static Object valueOf(Element element) {
        boolean hasElements = false;
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength() && !hasElements; i++) {
            hasElements = children.item(i).getNodeType() == Node.ELEMENT_NODE;
        }
        if (!hasElements && element.getAttributes().getLength() == 0) {
            return element.getTextContent().trim();
        }
        JSONObject object = new JSONObject();
        fill(object, element);
        return object;
    }

    private static void accumulate(JSONObject target, String key, Object value) {
        try {
            target.inner.accumulate(key, JSONObject.unwrap(value));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }
}
