package com.galnovo.main.bean;

import java.util.List;

/** A pay way of Vip.GetMyGlobalVip's paylist (name, code) with its VIP products. */
public class VipPayWayBean {
    private String name;
    private String code;
    private List<VipPayProductBean> list;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public List<VipPayProductBean> getList() { return list; }
    public void setList(List<VipPayProductBean> list) { this.list = list; }
}
