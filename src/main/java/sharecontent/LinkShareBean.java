package sharecontent;

import sharemodel.ShareBean;

/**
 * Shares a link.
 */
public class LinkShareBean extends ShareBean {
}
