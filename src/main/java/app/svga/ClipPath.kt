package app.svga

/**
 * A frame's clip, as an SVG path string ("M0 0 L10 0 ...").
 */
class ClipPath(val path: String)
