package share;

/**
 * Told of the user's actions on a platform's share screen; a platform may keep it or ignore it.
 */
public interface ShareActionListener {
}
