/*
 * Holds the lowercase, dot-free file extensions grouped as image or video.
 */
package app.chat.util;

public class MediaExtensions {
	public static final String[] IMAGE_EXTENSIONS = { "png", "jpg", "jpeg", "gif" };
	public static final String[] VIDEO_EXTENSIONS = { "mp4", "3gp" };
}
