/*
 * Binds a list of draws: each element of the "node" array in the item's JSON is wrapped in a new
 * HomeBaseEntityBean of type openMain and serialised back to JSON. The nested
 * HomeProviderMultiAdapter therefore receives them as ordinary openMain rows. The nested adapter
 * and its vertical LinearLayoutManager are created on a holder's first bind and reused after that.
 * Later binds only replace the rows.
 */
package me.welrenor.spcharedittool.provider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.adapter.HomeProviderMultiAdapter;
import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;

/**
 * @description 开奖列表: {"node": [draws]}, each drawn as an openmain row
 */
public class OpenListProvider extends BaseItemProvider<HomeBaseEntityBean> {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.openList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rv_list;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBaseEntityBean item) {
        JSONArray node = JSON.parseObject(item.getJson()).getJSONArray("node");
        // Only a missing node returns early; an empty array still reaches setList and empties the
        // nested list.
        if (node == null) {
            return;
        }
        List<HomeBaseEntityBean> rows = new ArrayList<>();
        for (Object draw : node) {
            HomeBaseEntityBean row = new HomeBaseEntityBean();
            row.setType(HomeBaseEntityBean.openMain);
            row.setJson(JSON.toJSONString(draw));
            rows.add(row);
        }
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new HomeProviderMultiAdapter());
        }
        ((HomeProviderMultiAdapter) recyclerView.getAdapter()).setList(rows);
    }
}
