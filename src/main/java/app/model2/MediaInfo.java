/*
 * Plain media record; its string fields start as empty strings rather than null, while duration
 * and count start at zero.
 */
package app.model2;

public class MediaInfo {
    /**
     * 标题
     */
    public String title = "";

    /**
     * 下载链接
     */
    public String url = "";

    /**
     * 描述
     */
    public String description = "";

    /**
     * 时长
     */
    public long duration;

    /**
     * 计数器
     */
    public int count;

    /**
     * 封面
     */
    public String coverUrl = "";


}
