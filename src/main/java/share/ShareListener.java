package share;

/**
 * Told the result of a share; a platform may keep it or ignore it.
 */
public interface ShareListener {
}
