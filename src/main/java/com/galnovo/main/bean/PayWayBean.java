/*
 * Two public string fields, name and thumb, read and written directly.
 */
package com.galnovo.main.bean;

public class PayWayBean {
    public String name;
    public String thumb;
}
