package app.util2;

/** Small arithmetic for views. */
public class MathUtil {

    /** a / b rounded half up to scale decimals. */
    public static double divide(double a, double b, int scale) {
        return RouteNavigator.divideDecimal(a, b, scale);
    }

    /**
     * Where a centred row starts: half of span per parts, less count margins split on both
     * sides (three dots of a loading view: the middle one sits at the centre).
     */
    public static int startOffset(int margin, int count, int span, int parts) {
        return span / parts - margin * count / 2;
    }
}
