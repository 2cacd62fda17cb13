package com.galnovo.main.bean;

import java.util.List;

/**
 * The VIP sign-in activity from VipSign.GetData: whether its section shows (show_access), whether
 * today's reward can be taken (gain_access), whether a purchase shows the reward dialog
 * (success_modal), the rules text, and the free-coin reward for each VIP length in months.
 */
public class VipActivityInfo {
    private String intro;
    private boolean show_access;
    private boolean gain_access;
    private boolean success_modal;
    private List<Item> items;

    public static class Item {
        private int month;
        private String title;
        private String content;
        private String total;

        public int getMonth() { return month; }
        public void setMonth(int month) { this.month = month; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getTotal() { return total; }
        public void setTotal(String total) { this.total = total; }
    }

    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public boolean isShow_access() { return show_access; }
    public void setShow_access(boolean show_access) { this.show_access = show_access; }
    public boolean isGain_access() { return gain_access; }
    public void setGain_access(boolean gain_access) { this.gain_access = gain_access; }
    public boolean isSuccess_modal() { return success_modal; }
    public void setSuccess_modal(boolean success_modal) { this.success_modal = success_modal; }
    public List<Item> getItems() { return items; }
    public void setItems(List<Item> items) { this.items = items; }
}
