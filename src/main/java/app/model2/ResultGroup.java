/*
 * Groups result items under a title, subtitle, link and total count.
 */
package app.model2;

import java.util.List;

public class ResultGroup {
    public List<Item> items;
    public String title;
    public String subtitle;
    public String link;
    public int total;

    public static class Item {
        public int code;
        public String message;

        /**
         * Leaves code at 0 and message null.
         */
        public Item() {
        }

        public Item(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * The constructor does not set items, so it stays null until it is assigned directly.
     */
    public ResultGroup(String title, String subtitle, String link, String nexturl, int total) {
        this.title = title;
        this.subtitle = subtitle;
        this.link = link;
        this.total = total;
    }
}
