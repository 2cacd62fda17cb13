package sharecontent;

import sharemodel.ShareBean;

/**
 * Shares plain text.
 */
public class TextShareBean extends ShareBean {
}
