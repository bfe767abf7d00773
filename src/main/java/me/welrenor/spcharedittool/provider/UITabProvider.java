/*
 * Adds a time check to the tab row. After TabProvider binds the view, the item's JSON is parsed
 * again as a TabBean and each tab's content is examined. A tab is reported when its next time and
 * the server time give the same TimeUtils.getTime value. The report passes the tab's site to the
 * callback set through setTimeOnBack.
 */
package me.welrenor.spcharedittool.provider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.bean.TabBean;
import me.welrenor.spcharedittool.bean.TabItemBean;
import me.welrenor.spcharedittool.myinterface.HomeAdapterOnBack;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.TimeUtils;

/**
 * @description tab of the new home list: drawn as TabProvider draws it, and tells onBack of each
 * site whose countdown is at zero on this bind
 */
public class UITabProvider extends TabProvider {
    private HomeAdapterOnBack onBack;

    public UITabProvider setTimeOnBack(HomeAdapterOnBack onBack) {
        this.onBack = onBack;
        return this;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBaseEntityBean item) {
        super.convert(holder, item);
        TabBean bean = JsonUtils.fromJson(item.getJson(), TabBean.class);
        // Without a callback nothing is checked, so the row binds exactly like the plain tab row.
        if (onBack == null || bean == null || bean.getNode() == null) {
            return;
        }
        for (TabItemBean tab : bean.getNode()) {
            OpenMainBean content = tab.getContent();
            if (content != null && content.getNextTime() != 0 && TimeUtils.getTime(content.getNextTime()) == TimeUtils.getTime(content.getServerTime())) {
                onBack.onTimeOut(content.getSite());
            }
        }
    }
}
