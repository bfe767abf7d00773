/*
 * Pairs a title with a list of BallBean items. setBallBeans keeps the given list reference, not a
 * copy.
 */
package me.welrenor.spcharedittool.bean;

import java.util.List;

public class HelpBean {
    private String title;
    private List<BallBean> ballBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BallBean> getBallBeans() {
        return ballBeans;
    }

    public void setBallBeans(List<BallBean> ballBeans) {
        this.ballBeans = ballBeans;
    }
}
