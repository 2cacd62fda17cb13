package sharecontent;

import java.util.ArrayList;

import sharemodel.ShareBean;

/**
 * Shares images, given by their urls.
 */
public class ImageShareBean extends ShareBean {
    public ArrayList<String> images;
}
