/*
 * Mutable position, scale and visibility; scale starts at 1.
 */
package geometry;

public final class Transform2D {
  public float x;
  public float y;
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;
  public boolean visible;
}
