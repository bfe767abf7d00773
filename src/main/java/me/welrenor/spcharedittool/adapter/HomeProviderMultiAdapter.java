/*
 * Home-feed adapter for a mixed list of HomeBaseEntityBean items. It hands each row to one of
 * sixteen registered item providers, picked by the item's own type value. Implementing the
 * load-more interface enables the library's load-more support on this adapter.
 */
package me.welrenor.spcharedittool.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.provider.ArticleInfoProvider;
import me.welrenor.spcharedittool.provider.BannerProvider;
import me.welrenor.spcharedittool.provider.DefaultTypeProvider;
import me.welrenor.spcharedittool.provider.MenuProvider;
import me.welrenor.spcharedittool.provider.MessageProvider;
import me.welrenor.spcharedittool.provider.MultiBtnProvider;
import me.welrenor.spcharedittool.provider.MultiColumnProvider;
import me.welrenor.spcharedittool.provider.MultiRichProvider;
import me.welrenor.spcharedittool.provider.MultiVerticalProvider;
import me.welrenor.spcharedittool.provider.OpenListProvider;
import me.welrenor.spcharedittool.provider.OpenMainProvider;
import me.welrenor.spcharedittool.provider.SudokuFreeProvider;
import me.welrenor.spcharedittool.provider.SudokuProvider;
import me.welrenor.spcharedittool.provider.TabProvider;
import me.welrenor.spcharedittool.provider.TypeLeftCenterRightProvider;
import me.welrenor.spcharedittool.provider.TypeLeftRightProvider;

public class HomeProviderMultiAdapter extends BaseProviderMultiAdapter<HomeBaseEntityBean> implements LoadMoreModule {
    /**
     * Providers are registered under the item type each one reports. Every type that getItemType
     * can return needs a matching registered provider, or the row has nothing to bind it. To
     * support a new row type, add both the bean type and a provider here.
     */
    public HomeProviderMultiAdapter() {
        addItemProvider(new MessageProvider());
        addItemProvider(new TypeLeftRightProvider());
        addItemProvider(new TypeLeftCenterRightProvider());
        addItemProvider(new MultiBtnProvider());
        addItemProvider(new BannerProvider());
        addItemProvider(new MenuProvider());
        addItemProvider(new SudokuProvider());
        addItemProvider(new SudokuFreeProvider());
        addItemProvider(new MultiRichProvider());
        addItemProvider(new MultiVerticalProvider());
        addItemProvider(new OpenListProvider());
        addItemProvider(new OpenMainProvider());
        addItemProvider(new TabProvider());
        addItemProvider(new MultiColumnProvider());
        addItemProvider(new ArticleInfoProvider());
        addItemProvider(new DefaultTypeProvider());
    }

    @Override
    protected int getItemType(List<? extends HomeBaseEntityBean> data, int position) {
        HomeBaseEntityBean currentItem = data.get(position);
        return currentItem.getItemType();
    }
}
