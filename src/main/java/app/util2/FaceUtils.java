package app.util2;

import android.content.Context;

import com.galnovo.common.CommonAppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The faces of the emoji panel: "[face_001]" to "[face_103]", each drawn by the mipmap of the same
 * name (face_001 ...).
 */
public class FaceUtils {

    public static final int FACE_COUNT = 103;

    /** In panel order. A mutable list: the panel pads its last page with "" cells. */
    public static List<String> faceNames = new ArrayList<>();

    static {
        for (int i = 1; i <= FACE_COUNT; i++) {
            faceNames.add(String.format(Locale.US, "[face_%03d]", i));
        }
    }

    /** The image of a face name such as "[face_007]"; 0 for an unknown name. */
    public static int getFaceResId(String face) {
        if (face == null || face.length() < 3 || !face.startsWith("[") || !face.endsWith("]")) {
            return 0;
        }
        Context context = CommonAppContext.instance;
        return context.getResources().getIdentifier(face.substring(1, face.length() - 1), "mipmap",
                context.getPackageName());
    }
}
