package com.galnovo.common.bean;

import java.util.List;

/**
 * The report reasons the server offers (getReportOptionsV2); the chosen one's id is sent back
 * with the report.
 */
public class ReportOptionsBeanV2 {
    private List<ReportOption> options;

    public List<ReportOption> getOptions() {
        return options;
    }

    public void setOptions(List<ReportOption> options) {
        this.options = options;
    }

    public static class ReportOption {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
