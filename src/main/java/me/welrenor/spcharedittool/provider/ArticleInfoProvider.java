/*
 * Binds article-info rows through TemplateProvider's template layout, fixing the column count at
 * one so each cell takes a whole line.
 */
package me.welrenor.spcharedittool.provider;

import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.TemplateBean;

/**
 * @description 文章信息: the article's lines, one a line
 */
public class ArticleInfoProvider extends TemplateProvider {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.article_info;
    }

    @Override
    protected int getColumn(TemplateBean bean) {
        return 1;
    }
}
