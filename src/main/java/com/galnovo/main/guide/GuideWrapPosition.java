package com.galnovo.main.guide;

import java.io.File;
import java.util.List;

/**
 * Event a guide step posts when it is done: the position to scroll to next, with what the step
 * leaves for GuideActivity to upload (an avatar file, the female photos, a voice intro) or a flag
 * that ends the guide at once.
 */
public class GuideWrapPosition {
    public int position;
    /** The avatar picked on the photo step. */
    public File file;
    /** The female photos, five or more. */
    public List<File> fileList;
    public File voiceFile;
    public int voiceLength;
    /** The male flow ends after the name step. */
    public boolean endEarly;
    /** The one-page base info form was confirmed: send the short form. */
    public boolean finishFromCommonBaseInfoPage;

    public GuideWrapPosition(int position) {
        this.position = position;
    }
}
