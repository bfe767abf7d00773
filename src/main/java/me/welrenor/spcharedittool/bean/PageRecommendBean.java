/*
 * Holds one list of WholeNetworkBean.PlanA entries, the same element class that WholeNetworkBean
 * keeps in its own planA list.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class PageRecommendBean {
    private List<WholeNetworkBean.PlanA> planA;

    public List<WholeNetworkBean.PlanA> getPlanA() {
        return planA;
    }

    public void setPlanA(List<WholeNetworkBean.PlanA> planA) {
        this.planA = planA;
    }
}
