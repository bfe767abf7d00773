/*
 * Feeds a mixed list of home-page rows to a RecyclerView. The constructor registers one item
 * provider per row layout. For each position, getItemType asks the row bean for its numeric type,
 * and the base adapter uses that number to pick the provider that binds the row. The tab provider
 * is kept in a field so that setOnBack can pass a callback to it after construction.
 */
package me.welrenor.spcharedittool.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.myinterface.HomeAdapterOnBack;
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
import me.welrenor.spcharedittool.provider.TypeLeftCenterRightProvider;
import me.welrenor.spcharedittool.provider.TypeLeftRightProvider;
import me.welrenor.spcharedittool.provider.UIBannerProvider;
import me.welrenor.spcharedittool.provider.UITabProvider;

public class NewHomeProviderMultiAdapter extends BaseProviderMultiAdapter<HomeBaseEntityBean> implements LoadMoreModule {
    /**
     * Null until setOnBack is called, and read only when it is handed to the tab provider.
     */
    private HomeAdapterOnBack onBack;
    private final UITabProvider uiTabProvider = new UITabProvider();

    public NewHomeProviderMultiAdapter() {
        addItemProvider(new MessageProvider());
        addItemProvider(new TypeLeftRightProvider());
        addItemProvider(new TypeLeftCenterRightProvider());
        addItemProvider(new MultiBtnProvider());
        addItemProvider(new UIBannerProvider());
        addItemProvider(new MenuProvider());
        addItemProvider(new SudokuProvider());
        addItemProvider(new SudokuFreeProvider());
        addItemProvider(new MultiRichProvider());
        addItemProvider(new MultiVerticalProvider());
        addItemProvider(new OpenListProvider());
        addItemProvider(new OpenMainProvider());
        // onBack is still null here because field initializers run before this body, so the tab
        // provider first receives null and gets a real callback only through setOnBack.
        addItemProvider(uiTabProvider.setTimeOnBack(onBack));
        addItemProvider(new MultiColumnProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends HomeBaseEntityBean> data, int position) {
        // The number comes from the bean. For example, a HomeBaseEntityBean with type "banner"
        // yields 100011, and an unrecognized type yields 0.
        return data.get(position).getItemType();
    }

    /**
     * Hands the callback on to the tab provider.
     */
    public void setOnBack(HomeAdapterOnBack onBack) {
        this.onBack = onBack;
        uiTabProvider.setTimeOnBack(onBack);
    }
}
