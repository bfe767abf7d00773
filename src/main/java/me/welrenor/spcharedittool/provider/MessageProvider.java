/*
 * Binds message rows through TemplateProvider's template layout, with a column count of one so
 * every cell gets its own line.
 */
package me.welrenor.spcharedittool.provider;

import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.TemplateBean;

/**
 * @description 消息: one cell a line
 */
public class MessageProvider extends TemplateProvider {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.message;
    }

    @Override
    protected int getColumn(TemplateBean bean) {
        return 1;
    }
}
