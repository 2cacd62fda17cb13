/*
 * A PlainItem whose constructor marks it flagged and stores tagHeight in count.
 */
package app.model;

public class PinnedItem extends PlainItem {
    public PinnedItem(long id, String path, String name, int qrSize, int tagHeight) {
        this.path = path;
        this.name = name;
        this.flagged = true;
        this.count = tagHeight;
    }
}
