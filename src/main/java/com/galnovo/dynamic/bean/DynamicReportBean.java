package com.galnovo.dynamic.bean;

/**
 * A report reason of Dynamic.getReport (id, name); checked marks the one chosen on the report screen.
 */
public class DynamicReportBean {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
