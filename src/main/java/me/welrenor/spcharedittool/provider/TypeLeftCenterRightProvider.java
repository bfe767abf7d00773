/*
 * Binds left-centre-right rows through TemplateProvider with a fixed three columns, so cells fill
 * lines three at a time.
 */
package me.welrenor.spcharedittool.provider;

import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.TemplateBean;

/**
 * @description 左中右: three cells a line
 */
public class TypeLeftCenterRightProvider extends TemplateProvider {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.typeLeftCenterRight;
    }

    @Override
    protected int getColumn(TemplateBean bean) {
        return 3;
    }
}
