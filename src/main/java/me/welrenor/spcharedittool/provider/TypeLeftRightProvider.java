/*
 * Binds left-right rows through TemplateProvider with a fixed two columns; an odd cell count
 * leaves the last cell alone on its line.
 */
package me.welrenor.spcharedittool.provider;

import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.TemplateBean;

/**
 * @description 左右: two cells a line
 */
public class TypeLeftRightProvider extends TemplateProvider {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.typeLeftRight;
    }

    @Override
    protected int getColumn(TemplateBean bean) {
        return 2;
    }
}
