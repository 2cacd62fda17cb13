/*
 * Builds click events as ChatEvent type 19, so biz_action is ClickSPM, then adds either button and
 * page entries or anchor, number and tab entries to data.
 */
package app.event2;

/**
 * 页面按钮总埋点
 */
public class ButtonClickEvent extends ChatEvent{
    public ButtonClickEvent(String spm, String buttonName, String lastpage) {
        super(spm, 19);
        data.put("Button_Name", buttonName);
        data.put("current_page",lastpage);
    }

    public ButtonClickEvent(String spm, String deviceId, String new_str, String age) {
        super(spm, 19);
        data.put("anchor_id", deviceId);
        data.put("number", new_str);
        data.put("tab",age);
    }
}
