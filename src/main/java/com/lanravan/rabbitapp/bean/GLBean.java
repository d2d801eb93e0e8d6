/*
 * Carries an integralTotal string and a list of HomeBean.StrategyDataBean items.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

public class GLBean {

    private String integralTotal;
    private List<HomeBean.StrategyDataBean> lists;

    public String getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralTotal(String integralTotal) {
        this.integralTotal = integralTotal;
    }

    /**
     * Returns the stored list itself rather than a copy, so the caller's changes show up here. It
     * is null until setLists runs.
     */
    public List<HomeBean.StrategyDataBean> getLists() {
        return lists;
    }

    public void setLists(List<HomeBean.StrategyDataBean> lists) {
        this.lists = lists;
    }
}
