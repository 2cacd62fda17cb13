package com.galnovo.common.bean;

/**
 * Posted to switch the main screen to the tab at indexMenu.
 */
public class MainIndexBean {
    private int indexMenu;

    public int getIndexMenu() {
        return indexMenu;
    }

    public void setIndexMenu(int indexMenu) {
        this.indexMenu = indexMenu;
    }
}
