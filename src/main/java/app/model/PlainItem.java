/*
 * Item whose constructor sets flagged to false and stores tagHeight in count; PinnedItem builds on
 * its no-argument constructor.
 */
package app.model;

public class PlainItem extends BaseItem {
    public PlainItem(long id, String path, String name, int qrSize, int tagHeight) {
        this.path = path;
        this.name = name;
        this.flagged = false;
        this.count = tagHeight;
    }

    public PlainItem() {
    }
}
