/*
 * Binds a free-form nine-grid row: the JSON is parsed into a SudokuFreeBean, the background is
 * applied, optional head and tail texts are shown or hidden, and the grid items go into a vertical
 * list. The list's adapter is created on the first bind of a holder and reused afterwards by
 * swapping its data. Any exception ends the bind silently, leaving later views as they were.
 */
package me.welrenor.spcharedittool.provider;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.adapter.SudokuFreeItemAdapter;
import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.bean.SudokuFreeBean;
import me.welrenor.spcharedittool.util.DataProcessingUtils;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.view.MySpXTextView;
import me.welrenor.spcharedittool.view.SeperatorView;

/**
 * @description 九宫格自定义
 */
public class SudokuFreeProvider extends BaseItemProvider<HomeBaseEntityBean> {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.sudokuFree;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_sudoku;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBaseEntityBean item) {
        // No null check follows, so a failed parse makes the first call inside the try throw, and
        // the row keeps its previous contents.
        SudokuFreeBean itemBean = JsonUtils.fromJson(item.getJson(), SudokuFreeBean.class);

        try {

            DataProcessingUtils.setImageOrBg(getContext(), holder.getView(R.id.iv_bg), holder.getView(R.id.ll_layout), itemBean.getBg());
            holder.setGone(R.id.tv_title, itemBean.getHead() == null)
                    .setGone(R.id.tv_subhead, itemBean.getTail() == null);

            MySpXTextView tvTitle = holder.getView(R.id.tv_title);
            MySpXTextView tvSudokuHead = holder.getView(R.id.tv_subhead);

            SeperatorView seperatorView = holder.getView(R.id.seperator_view);
            // For this row type the separator is cleared on every bind, whatever the JSON holds.
            seperatorView.setBeans(null);

            // With a null or empty list the RecyclerView is not touched and keeps the items it
            // last showed.
            if (itemBean.getSudoku() != null && !itemBean.getSudoku().isEmpty()) {
                RecyclerView recyclerView = holder.getView(R.id.rv_list);
                // Holders are reused across rows, so the layout manager and adapter are set once
                // per RecyclerView; later binds hand the new list to the existing adapter instead
                // of building another one.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(new SudokuFreeItemAdapter(itemBean.getSudoku()));
                } else {
                    if (recyclerView.getAdapter() instanceof SudokuFreeItemAdapter) {
                        ((SudokuFreeItemAdapter) recyclerView.getAdapter()).setNewInstance(itemBean.getSudoku());
                    }
                }
            }

            // Visibility was already set from the same null checks above; these branches also hand
            // each bean to its text view.
            if (itemBean.getHead() != null) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setBean(itemBean.getHead());
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (itemBean.getTail() != null) {
                tvSudokuHead.setVisibility(View.VISIBLE);
                tvSudokuHead.setBean(itemBean.getTail());
            } else {
                tvSudokuHead.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
        }
    }
}
