package sharecontent;

import sharemodel.ShareBean;

/**
 * Shares a link, given by its url.
 */
public class LinkShareBean extends ShareBean {
    public String url;
}
