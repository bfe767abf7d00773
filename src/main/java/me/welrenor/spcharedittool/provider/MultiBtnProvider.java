/*
 * Binds a row of buttons: the "node" array in the item's JSON is parsed and shown by a
 * SuspensionButtonAdapter on a grid. Unlike the menu row, every bind builds a new adapter and
 * layout manager. That way the column count always follows the current list size. A tap passes the
 * tapped button's event and URL type to EventUtils.eventSkip.
 */
package me.welrenor.spcharedittool.provider;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.adapter.SuspensionButtonAdapter;
import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.bean.TopBean;
import me.welrenor.spcharedittool.util.EventUtils;
import me.welrenor.spcharedittool.util.JsonUtils;

/**
 * @description 综合按钮: {"node": [buttons]}, up to four to a line, each opening its event on click
 */
public class MultiBtnProvider extends BaseItemProvider<HomeBaseEntityBean> {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.multiBtn;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rv_list;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBaseEntityBean item) {
        List<TopBean.ButtonBean.NodeDTO.ContentDTO> list = JsonUtils.fromList(JsonUtils.getStringValue(item.getJson(), "node"), TopBean.ButtonBean.NodeDTO.ContentDTO.class);
        // An empty list also returns here, so the grid is never given a span count of zero, which
        // GridLayoutManager rejects.
        if (list == null || list.isEmpty()) {
            return;
        }
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        SuspensionButtonAdapter adapter = new SuspensionButtonAdapter(list, list.size());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            TopBean.ButtonBean.NodeDTO.ContentDTO button = adapter.getData().get(position);
            EventUtils.eventSkip(getContext(), button.getEvent(), button.getUrlType());
        });
        // The span count is the list size capped at four: three buttons give three columns, and
        // six buttons give four columns over two lines.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.min(list.size(), 4)));
        recyclerView.setAdapter(adapter);
    }
}
