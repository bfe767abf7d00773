/*
 * Binds a menu row: the "node" array in the item's JSON becomes menu entries, shown in a grid by a
 * MenusAdapter. A holder that already has a MenusAdapter just gets the new list. Otherwise a new
 * adapter, its click handler and a GridLayoutManager are installed once. A tap looks up the entry
 * by position and passes its event and URL type to EventUtils.eventSkip.
 */
package me.welrenor.spcharedittool.provider;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.adapter.MenusAdapter;
import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.util.EventUtils;
import me.welrenor.spcharedittool.util.JsonUtils;

/**
 * @description 菜单: {"node": [menus]}, four to a line, each opening its event on click
 */
public class MenuProvider extends BaseItemProvider<HomeBaseEntityBean> {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.menu;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rv_list;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBaseEntityBean item) {
        List<SiteBean.MenusDTO> list = JsonUtils.fromList(JsonUtils.getStringValue(item.getJson(), "node"), SiteBean.MenusDTO.class);
        if (list == null) {
            return;
        }
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        // instanceof is also false for a null adapter, so the first bind falls through to the
        // setup below.
        if (recyclerView.getAdapter() instanceof MenusAdapter) {
            ((MenusAdapter) recyclerView.getAdapter()).setList(list);
            return;
        }
        MenusAdapter adapter = new MenusAdapter(list);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Reading from adapter.getData() rather than the captured list keeps taps correct
            // after setList swaps the data on a reused holder.
            SiteBean.MenusDTO menu = adapter.getData().get(position);
            EventUtils.eventSkip(getContext(), menu.getEvent(), menu.getUrlType());
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), adapter.getImgSize()));
        recyclerView.setAdapter(adapter);
    }
}
