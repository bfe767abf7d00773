/*
 * Binds grid rows through TemplateProvider, taking the column count from the template itself;
 * TemplateProvider raises any value below one to one.
 */
package me.welrenor.spcharedittool.provider;

import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.TemplateBean;

/**
 * @description 网格: the template's column count of cells a line
 */
public class MultiColumnProvider extends TemplateProvider {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.multiColumn;
    }

    @Override
    protected int getColumn(TemplateBean bean) {
        return bean.getColumn();
    }
}
