/*
 * The VIP state is filled from JSON by fastjson. The annotations tie the keys isVip and
 * pending_order to the fields, because the accessor names alone would map to other property names.
 */
package com.galnovo.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The user's VIP state from Vip.GetMyGlobalVip: VIP or not, end time, a pending order, pay ways. */
public class VipInfoBean {
    @JSONField(name = "isVip")
    private boolean vip;
    private String endtime;
    @JSONField(name = "pending_order")
    private boolean pendingOrder;
    private List<VipPayWayBean> paylist;

    @JSONField(name = "isVip")
    public boolean isVip() { return vip; }
    @JSONField(name = "isVip")
    public void setVip(boolean vip) { this.vip = vip; }
    public String getEndtime() { return endtime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }
    /**
     * This is not a bean-style getter, so on reading only the annotated setter links the
     * pending_order key.
     */
    public boolean hasPendingOrder() { return pendingOrder; }
    @JSONField(name = "pending_order")
    public void setPendingOrder(boolean pendingOrder) { this.pendingOrder = pendingOrder; }
    public List<VipPayWayBean> getPaylist() { return paylist; }
    public void setPaylist(List<VipPayWayBean> paylist) { this.paylist = paylist; }
}
