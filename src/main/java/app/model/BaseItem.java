/*
 * Holds the name, path, flag and count fields that subclass constructors fill.
 */
package app.model;

public abstract class BaseItem {
    public String name;
    public String path;
    public boolean flagged;
    public int count;
}
