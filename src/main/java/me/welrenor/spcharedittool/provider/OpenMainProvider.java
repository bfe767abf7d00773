/*
 * Binds one home-list row of the open-main kind: the row's JSON is parsed into an OpenMainBean,
 * and its title, next-draw time, countdown, history button, ball results and separator are written
 * into the view_open_main layout. The steps run top to bottom once per call. A failed parse
 * returns before any view is touched. An exception later on stops the bind silently, so the views
 * not yet reached keep what the previous bind set.
 */
package me.welrenor.spcharedittool.provider;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.BtnBean;
import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.ui.TrendListActivity;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.TimeUtils;
import me.welrenor.spcharedittool.util.TrendListViewUtils;
import me.welrenor.spcharedittool.view.SeperatorView;
import me.welrenor.spcharedittool.view.TextButtonView;

/**
 * @description 开奖
 */
public class OpenMainProvider extends BaseItemProvider<HomeBaseEntityBean> {

    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.openMain;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_open_main;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBaseEntityBean item) {
        // Parsing runs on every bind, so the bean is always fresh and nothing is cached between
        // rows.
        OpenMainBean itemBean = JsonUtils.fromJson(item.getJson(), OpenMainBean.class);
        if (itemBean == null) {
            return;
        }

        try {
            // The outer layout is hidden when there are no results, but the bind goes on and still
            // fills the hidden views.
            holder.setGone(R.id.ll_all_layout, itemBean.getData() == null);

            final String title = TextUtils.isEmpty(itemBean.getTitle()) ? "" : itemBean.getTitle();

            // the part after the first space is drawn in the theme colour
            String[] dataList = title.split(" ");
            // Example: the title "A B C" splits into three parts and builds "A B"; the span starts
            // at 2 (the length of "A" plus the space) and covers "B". Parts after the second are
            // dropped, and an empty title builds just " " with an empty span.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(dataList[0]);
            spannableStringBuilder.append(" ");
            if(dataList.length > 1) {
                spannableStringBuilder.append(dataList[1]);
            }
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.theme_color)), dataList[0].length() + 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // This is the difference of the two values returned by TimeUtils.getTime, multiplied
            // by 1000 before formatting; zero or a negative difference shows the fixed drawn text
            // instead of a countdown.
            final long countDown = TimeUtils.getTime(itemBean.getNextTime()) - TimeUtils.getTime(itemBean.getServerTime());
            String countDownStr = countDown > 0 ? TimeUtils.countdown(countDown * 1000) : "已开奖";
            // An empty title makes the title view invisible rather than gone, so it keeps its
            // space. nextOne is parsed as a number and multiplied by 1000L; a non-numeric value
            // throws into the catch and skips the button, balls and separator.
            holder.setText(R.id.tv_title, spannableStringBuilder)
                    .setVisible(R.id.tv_title, !TextUtils.isEmpty(itemBean.getTitle()))
                    .setText(R.id.tv_next_one, !TextUtils.isEmpty(itemBean.getNextOne()) ? "下期摇奖时间: " + TimeUtils.getDateToString(Long.parseLong(itemBean.getNextOne()) * 1000L) : "")
                    .setGone(R.id.tv_next_one, TextUtils.isEmpty(itemBean.getNextOne()))
                    .setText(R.id.tv_coun_down, countDownStr);

            final TextButtonView bottom = holder.getView(R.id.bottom);
            BtnBean btnBean = new BtnBean();
            btnBean.setTitle("历史记录");
            btnBean.setUrlType("openMain");
            btnBean.setEvent(String.valueOf(itemBean.getSite()));
            bottom.setBean(btnBean);
            // Clicks open TrendListActivity for this row's site, the same site the button bean
            // carries as its event string.
            bottom.setOnClickListener(v -> TrendListActivity.launch(getContext(), itemBean.getSite()));

            TrendListViewUtils.INSTANCE.setBallContent(getContext(), holder, String.valueOf(itemBean.getYear()), itemBean.getData(), false);
            ((SeperatorView) holder.getView(R.id.seperator_view)).setBeans(itemBean.getSeperator());
        } catch (Exception ignore) {
        }
    }
}
