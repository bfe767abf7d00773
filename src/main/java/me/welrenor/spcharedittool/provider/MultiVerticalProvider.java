/*
 * Binds vertical template rows through TemplateProvider, returning one column so the cells stack
 * from top to bottom, one full-width cell per line.
 */
package me.welrenor.spcharedittool.provider;

import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.TemplateBean;

/**
 * @description 综合模版2: cells one under the other
 */
public class MultiVerticalProvider extends TemplateProvider {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.multiVertical;
    }

    @Override
    protected int getColumn(TemplateBean bean) {
        return 1;
    }
}
