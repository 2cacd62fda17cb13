/*
 * Two-level data holder for rating after a call: each instance pairs one star count with the tags
 * offered for it. Each tag carries an id, a display name and its own checked flag.
 */
package com.galnovo.one.bean;

import java.util.List;

/**
 * The rating tags offered for one star count after a call (Label.GetEvaluateOptions "items").
 */
public class EvaV3OptionsInfo {
    private int star;
    private List<Label> labels;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    /**
     * Static nested, so fastjson can build a tag without an outer instance.
     */
    public static class Label {
        private String id;
        private String name;
        /**
         * False when the JSON has no such key; each tag holds its own flag, so checking one leaves
         * the others unchanged.
         */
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
}
