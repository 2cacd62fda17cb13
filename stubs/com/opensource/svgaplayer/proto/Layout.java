// Stand-in for SVGAPlayer's protobuf model (com.opensource.svgaplayer.proto.Layout, JitPack only,
// not served): a frame's box.
package com.opensource.svgaplayer.proto;

public final class Layout {
    public final Float x;
    public final Float y;
    public final Float width;
    public final Float height;

    public Layout(Float x, Float y, Float width, Float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
