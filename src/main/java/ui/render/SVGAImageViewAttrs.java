/*
 * Pairs an array of six attribute identifiers with index constants naming each slot. For example,
 * SVGAImageView_loopCount (4) selects 2130903845.
 */
package ui.render;

public final class SVGAImageViewAttrs {
    public static final int SVGAImageView_antiAlias = 0;
    public static final int SVGAImageView_autoPlay = 1;
    public static final int SVGAImageView_clearsAfterStop = 2;
    public static final int SVGAImageView_fillMode = 3;
    public static final int SVGAImageView_loopCount = 4;
    public static final int SVGAImageView_source = 5;
    public static final int[] SVGAImageView = new int[] { 2130903097, 2130903109, 2130903270, 2130903564, 2130903845, 2130904150 };
}
