package geometry;

/**
 * Immutable: both fields are final and set once.
 */
public final class Vec2f {
  public final float x;
  public final float y;

  // The third component is not stored.
  public Vec2f(float x, float y, float z) {
    this.x = x;
    this.y = y;
  }
}
