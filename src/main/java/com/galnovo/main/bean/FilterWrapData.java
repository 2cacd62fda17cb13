package com.galnovo.main.bean;

import java.util.List;

/**
 * Event: the home list filter's result for one language tab, which replaces that tab's rows.
 */
public class FilterWrapData {

    private final int languagePosition;
    private final List<MainPageBean> dataList;

    public FilterWrapData(int languagePosition, List<MainPageBean> dataList) {
        this.languagePosition = languagePosition;
        this.dataList = dataList;
    }

    public int getLanguagePosition() {
        return languagePosition;
    }

    public List<MainPageBean> getDataList() {
        return dataList;
    }
}
