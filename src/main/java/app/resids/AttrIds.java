/*
 * Gathers attribute resource ids as int constants, one per attribute name, so code can refer to an
 * attribute by name rather than by number; the class is final and holds no state.
 */
package app.resids;

public final class AttrIds {

    public static final int alpha = 2130903092;
    public static final int coordinatorLayoutStyle = 2130903353;
    /**
     * The font entries take nearly consecutive ids, and from fontProviderAuthority through
     * fontWeight they run exactly one apart.
     */
    public static final int font = 2130903600;
    public static final int fontProviderAuthority = 2130903602;
    public static final int fontProviderCerts = 2130903603;
    public static final int fontProviderFetchStrategy = 2130903604;
    public static final int fontProviderFetchTimeout = 2130903605;
    public static final int fontProviderPackage = 2130903606;
    public static final int fontProviderQuery = 2130903607;
    public static final int fontStyle = 2130903608;
    public static final int fontVariationSettings = 2130903609;
    public static final int fontWeight = 2130903610;
    public static final int keylines = 2130903731;
    /**
     * Values ascend down the whole list, so a new entry keeps that order by going where its value
     * fits.
     */
    public static final int layout_anchor = 2130903741;
    public static final int layout_anchorGravity = 2130903742;
    public static final int layout_behavior = 2130903743;
    public static final int layout_dodgeInsetEdges = 2130903789;
    public static final int layout_insetEdge = 2130903801;
    public static final int layout_keyline = 2130903803;
    public static final int statusBarBackground = 2130904235;
    public static final int ttcIndex = 2130904408;
}
