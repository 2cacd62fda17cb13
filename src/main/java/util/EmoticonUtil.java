package util;

import app.util2.FaceUtils;

/**
 * The image of an emoticon code met in a message text, such as "[face_007]".
 */
public class EmoticonUtil {

    /** The drawable of the code, or 0 when it names no face. */
    public static Integer getIconRes(String key) {
        return FaceUtils.getFaceResId(key);
    }
}
