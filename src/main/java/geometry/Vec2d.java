package geometry;

/**
 * Immutable: both fields are final, so a moved point needs a new instance.
 */
public final class Vec2d {
  public final double x;
  public final double y;

  // Only the last two coordinates are stored.
  public Vec2d(double originX, double originY, double x, double y) {
    this.x = x;
    this.y = y;
  }
}
