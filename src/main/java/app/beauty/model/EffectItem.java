package app.beauty.model;

/**
 * One filter of the beauty panel: the FaceUnity filter name and the text shown for it.
 */
public class EffectItem {
    public final String name;
    public final String title;

    public EffectItem(String name, String title) {
        this.name = name;
        this.title = title;
    }
}
