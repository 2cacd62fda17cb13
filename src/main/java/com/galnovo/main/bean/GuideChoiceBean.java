package com.galnovo.main.bean;

/** One answer of a single-choice onboarding step: its id (sent to the server), its text, and whether it is picked. */
public class GuideChoiceBean {
    private int id;
    private String content;
    private boolean checked;

    public GuideChoiceBean(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
