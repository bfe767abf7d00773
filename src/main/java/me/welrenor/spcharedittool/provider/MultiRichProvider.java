/*
 * Binds mixed text and image rows through TemplateProvider's template layout, with one column so
 * each text or image cell fills its own line.
 */
package me.welrenor.spcharedittool.provider;

import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.TemplateBean;

/**
 * @description 综合图文: text and image cells, one a line
 */
public class MultiRichProvider extends TemplateProvider {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.multiRich;
    }

    @Override
    protected int getColumn(TemplateBean bean) {
        return 1;
    }
}
