// Stand-in for SVGAPlayer's protobuf model (com.opensource.svgaplayer.proto.ShapeEntity, JitPack
// only, not served): one shape of a frame. The app only passes it on, so it carries no fields.
package com.opensource.svgaplayer.proto;

public final class ShapeEntity {
}
