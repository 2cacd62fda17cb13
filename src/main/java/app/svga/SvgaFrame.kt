/*
 * Holds the state of one SVGA sprite frame: bounds, transform matrix, alpha, an optional clip path
 * and a list of ShapeKey. The two constructors fill these fields from a protobuf FrameEntity or
 * from a JSONObject and use the same fallbacks. A missing alpha or layout value becomes 0, and
 * missing transform entries fall back to identity. A section that is absent leaves the initial
 * field value.
 */
package app.svga

import android.graphics.Matrix
import com.opensource.svgaplayer.proto.FrameEntity
import geometry.Vec2d
import org.json.JSONObject

class SvgaFrame {

    /**
     * Both constructors pass layout x, y, width and height in that order.
     */
    var bounds = Vec2d(0.0, 0.0, 0.0, 0.0)
    /**
     * This starts as the identity matrix and is replaced only when a transform is present.
     */
    var matrix = Matrix()
    var shapes = listOf<ShapeKey>()
    var alpha = 0.0
    var clipPath: ClipPath? = null

    constructor(obj: FrameEntity) {
        alpha = obj.alpha?.toDouble() ?: 0.0
        obj.layout?.also {
            bounds = Vec2d(
                it.x?.toDouble() ?: 0.0,
                it.y?.toDouble() ?: 0.0,
                it.width?.toDouble() ?: 0.0,
                it.height?.toDouble() ?: 0.0
            )
        }
        obj.transform?.also {
            // setValues takes a 3x3 matrix in row-major order: a, c, tx, then b, d, ty, then 0, 0,
            // 1. For example, a=d=1 with tx=10 moves the frame 10 units along x.
            matrix.setValues(
                floatArrayOf(
                    it.a ?: 1.0f,
                    it.c ?: 0.0f,
                    it.tx ?: 0.0f,
                    it.b ?: 0.0f,
                    it.d ?: 1.0f,
                    it.ty ?: 0.0f,
                    0.0f,
                    0.0f,
                    1.0f
                )
            )
        }
        obj.clipPath?.also {
            // An empty string returns from the also block, so clipPath stays null.
            clipPath = ClipPath(it.takeIf { it.isNotEmpty() } ?: return@also)
        }
        // This always replaces the initial empty list with one ShapeKey per proto shape.
        shapes = obj.shapes.map { ShapeKey(it) }
    }

    constructor(obj: JSONObject) {
        // optDouble returns the fallback when the key is missing or its value is not a number.
        alpha = obj.optDouble("alpha", 0.0.toDouble())
        obj.optJSONObject("layout")?.also {
            bounds = Vec2d(
                it.optDouble("x", 0.0.toDouble()),
                it.optDouble("y", 0.0.toDouble()),
                it.optDouble("width", 0.0.toDouble()),
                it.optDouble("height", 0.0.toDouble())
            )
        }
        obj.optJSONObject("transform")?.also {
            matrix.setValues(
                floatArrayOf(
                    it.optDouble("a", 1.0.toDouble()).toFloat(),
                    it.optDouble("c", 0.0.toDouble()).toFloat(),
                    it.optDouble("tx", 0.0.toDouble()).toFloat(),
                    it.optDouble("b", 0.0.toDouble()).toFloat(),
                    it.optDouble("d", 1.0.toDouble()).toFloat(),
                    it.optDouble("ty", 0.0.toDouble()).toFloat(),
                    0.0f,
                    0.0f,
                    1.0f
                )
            )
        }
        // A missing or empty clipPath key leaves clipPath null.
        obj.optString("clipPath").takeIf { it.isNotEmpty() }?.also {
            clipPath = ClipPath(it)
        }
        obj.optJSONArray("shapes")?.also {
            val shapesList = arrayListOf<ShapeKey>()
            for (i in 0.until(it.length())) {
                // Array entries that are not objects are skipped.
                it.optJSONObject(i)?.also {
                    shapesList.add(ShapeKey(it))
                }
            }
            // Without a shapes array, shapes stays an empty list.
            shapes = shapesList.toList()
        }
    }

}
