// Stand-in for ChatterBean (bitoflife.chatterbean.AliceBotMother; ChatterBean has no Maven
// coordinates): makes AliceBots from AIML files kept as <root>/aiml/<language>/<file>, the layout
// the app downloads them into.
package bitoflife.chatterbean;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class AliceBotMother {
    private DocumentBuilderFactory mFactory;

    /** Prepares the XML parser that reads the AIML files. */
    public void setUp() {
        mFactory = DocumentBuilderFactory.newInstance();
        mFactory.setNamespaceAware(false);
        mFactory.setIgnoringComments(true);
    }

    /**
     * A bot loaded with the categories of root/aiml/language/fileName, or of every .aiml file in
     * root/aiml/language when fileName is blank. Null when no category could be read.
     */
    public AliceBot newInstance(String root, String language, String fileName) throws Exception {
        if (mFactory == null) {
            setUp();
        }
        File dir = new File(new File(root, "aiml"), language == null ? "" : language);
        List<File> files = new ArrayList<>();
        if (fileName != null && !fileName.trim().isEmpty()) {
            files.add(new File(dir, fileName));
        } else {
            File[] all = dir.listFiles();
            if (all != null) {
                for (File f : all) {
                    if (f.isFile() && f.getName().toLowerCase().endsWith(".aiml")) {
                        files.add(f);
                    }
                }
            }
        }
        AliceBot bot = new AliceBot();
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            Document document = mFactory.newDocumentBuilder().parse(file);
            NodeList categories = document.getElementsByTagName("category");
            for (int i = 0; i < categories.getLength(); i++) {
                Element category = (Element) categories.item(i);
                Element pattern = firstChild(category, "pattern");
                Element template = firstChild(category, "template");
                if (pattern != null && template != null) {
                    bot.addCategory(pattern.getTextContent(), template);
                }
            }
        }
        return bot.getCategoryCount() > 0 ? bot : null;
    }

    private static Element firstChild(Element parent, String tag) {
        NodeList list = parent.getElementsByTagName(tag);
        return list.getLength() > 0 ? (Element) list.item(0) : null;
    }
}
