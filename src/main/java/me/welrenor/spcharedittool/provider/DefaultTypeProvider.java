/*
 * Binds rows of the fallback default type with TemplateProvider's template layout, placing each
 * cell on its own full-width line.
 */
package me.welrenor.spcharedittool.provider;

import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.TemplateBean;

/**
 * @description any other type: its cells, one a line
 */
public class DefaultTypeProvider extends TemplateProvider {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.defaultType;
    }

    @Override
    protected int getColumn(TemplateBean bean) {
        return 1;
    }
}
