/*
 * Binds a nine-grid row: the JSON is parsed into a SudokuBean, and the background, separator, a
 * three-column text grid with divider decorations, and optional head and tail texts are set from
 * it. The border flag is shared by the grid adapter and both texts, which decides whether lines
 * are drawn. Grid setup happens once per RecyclerView, and later binds only replace the data. Any
 * exception silently ends the bind, leaving later views as they were.
 */
package me.welrenor.spcharedittool.provider;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.adapter.SudokuTextAdapter;
import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.bean.SudokuBean;
import me.welrenor.spcharedittool.util.DataProcessingUtils;
import me.welrenor.spcharedittool.util.GridItemDividerDecoration2;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.view.MySpXTextView;
import me.welrenor.spcharedittool.view.SeperatorView;

/**
 * @description 九宫格
 */
public class SudokuProvider extends BaseItemProvider<HomeBaseEntityBean> {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.sudoku;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_sudoku;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBaseEntityBean item) {
        SudokuBean itemBean = JsonUtils.fromJson(item.getJson(), SudokuBean.class);

        try {
            DataProcessingUtils.setImageOrBg(getContext(), holder.getView(R.id.iv_bg), holder.getView(R.id.ll_layout), itemBean.getBg());
            holder.setGone(R.id.tv_title, itemBean.getHead() == null).setGone(R.id.tv_subhead, itemBean.getTail() == null);

            MySpXTextView tvTitle = holder.getView(R.id.tv_title);
            MySpXTextView tvSudokuHead = holder.getView(R.id.tv_subhead);

            SeperatorView seperatorView = holder.getView(R.id.seperator_view);
            // Unlike the free-form grid, this row takes its separator from the JSON.
            seperatorView.setBeans(itemBean.getSeperator());

            // With a null or empty list the grid is left as it was.
            if (itemBean.getSudoku() != null && itemBean.getSudoku().size() != 0) {
                RecyclerView recyclerView = holder.getView(R.id.rv_list);
                // The four decorations are added only in this first-bind branch; adding them on
                // every bind would stack more dividers on the same RecyclerView each time the
                // holder is reused.
                if (recyclerView.getAdapter() == null) {
                    // Three columns, so nine items fill three rows.
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    // grid divider lines
                    recyclerView.addItemDecoration(new GridItemDividerDecoration2(getContext(), 3, 0, 1, R.drawable.shape_item_cc));
                    recyclerView.addItemDecoration(new GridItemDividerDecoration2(getContext(), 3, 1, 1, R.drawable.shape_item_cc));
                    recyclerView.addItemDecoration(new GridItemDividerDecoration2(getContext(), 3, 2, 1, R.drawable.shape_item_cc));
                    recyclerView.addItemDecoration(new GridItemDividerDecoration2(getContext(), 3, 3, 1, R.drawable.shape_item_cc));
                    // The border flag reaches the adapter only here, when it is created; later
                    // binds pass just the new list through setNewInstance.
                    recyclerView.setAdapter(new SudokuTextAdapter(itemBean.getSudoku(), itemBean.getBorder()));
                } else {
                    if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                        ((SudokuTextAdapter) recyclerView.getAdapter()).setNewInstance(itemBean.getSudoku());
                    }
                }
            }

            if (itemBean.getHead() != null) {
                tvTitle.setVisibility(View.VISIBLE);
                // The head and tail texts use the same border flag as the grid to decide whether
                // they draw their line.
                tvTitle.setBean(itemBean.getHead()).isShowLine(itemBean.getBorder());
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (itemBean.getTail() != null) {
                tvSudokuHead.setVisibility(View.VISIBLE);
                tvSudokuHead.setBean(itemBean.getTail()).isShowLine(itemBean.getBorder());
            } else {
                tvSudokuHead.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
        }
    }
}
