/*
 * Detail item adding author, avatar, content, position and length to the base name and path. Two
 * constructors fill these fields, and the longer one also sets title and subtitle.
 */
package app.model;

public class ItemDetail extends BaseItem {
    public int position;
    public String author;
    public String avatar;
    public String content;
    public int length;
    public String title;
    public String subtitle;

    /**
     * Leaves title, subtitle, flagged and count at their defaults.
     */
    public ItemDetail(long id, String author, String avatar, String path, String name, String content, int position, int length) {
        this.position = position;
        this.author = author;
        this.avatar = avatar;
        this.path = path;
        this.name = name;
        this.content = content;
        this.length = length;
    }

    /**
     * Fills the same fields as the shorter constructor plus title and subtitle; flagged and count
     * stay false and 0.
     */
    public ItemDetail(long id, String author, String avatar, String path, String name, String content, int position, int length, String title, String parentName, String subtitle) {
        this.position = position;
        this.author = author;
        this.avatar = avatar;
        this.path = path;
        this.name = name;
        this.content = content;
        this.length = length;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Leaves every field null, false or zero.
     */
    public ItemDetail() {
    }
}
