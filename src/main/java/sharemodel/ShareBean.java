package sharemodel;

/**
 * What the share sheet shares: a title and, in the subclasses, the content.
 */
public abstract class ShareBean {
    public String title;
}
