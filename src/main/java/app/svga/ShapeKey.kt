package app.svga

/**
 * One shape of an SVGA frame, kept as the movie file gave it: a protobuf ShapeEntity or a JSON
 * object.
 */
class ShapeKey(val source: Any)
