/*
 * Binds a tab row: the JSON is parsed into a TabBean whose nodes each carry a title and an
 * OpenMainBean. The nodes become tabs in a MyLinearLayout, and the result of the selected node is
 * written into the row. The selected index for each row is kept in a weak map, so it survives
 * rebinds and holder reuse. The tab strip is rebuilt only when the holder switches to another row.
 * setOpenMainData renders a result both on bind and on tab click.
 */
package me.welrenor.spcharedittool.provider;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.SpApplication;
import me.welrenor.spcharedittool.bean.BtnBean;
import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.bean.NeedfulBean;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.bean.TabBean;
import me.welrenor.spcharedittool.bean.TabItemBean;
import me.welrenor.spcharedittool.ui.VideoPlayerListActivity;
import me.welrenor.spcharedittool.util.AppUtils;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.util.TimeUtils;
import me.welrenor.spcharedittool.util.TrendListViewUtils;
import me.welrenor.spcharedittool.view.MyLinearLayout;
import me.welrenor.spcharedittool.view.TextButtonView;

/**
 * @description tab按钮
 */
public class TabProvider extends BaseItemProvider<HomeBaseEntityBean> {

    /**
     * For each row, the index of the tab whose result is shown.
     */
    private final Map<HomeBaseEntityBean, Integer> openMainIndex = new WeakHashMap<>();

    /**
     * Replaced on each bind. The tab click handler reads its own row's JSON instead.
     */
    private TabBean itemBean;

    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.tab;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_tab;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBaseEntityBean item) {
        itemBean = JsonUtils.fromJson(item.getJson(), TabBean.class);
        if (itemBean == null) {
            return;
        }

        try {
            // A missing or empty node list returns before any view changes, so the holder keeps
            // whatever tabs it last showed.
            if (itemBean.getNode() == null || itemBean.getNode().size() == 0) {
                return;
            }

            MyLinearLayout<TabItemBean> mll = holder.getView(R.id.mll_tab_list);
            // Tabs are built when the holder shows no row's tabs or another row's (a rebind can move
            // a holder to another row). Later binds of the same row keep the tab views and only
            // move the selection.
            if (mll.getTag() != item) {
                mll.setTag(item);
                // The first node flagged as selected wins, unless the row already has an index. If
                // none is flagged, the row's index stays as it was and no result is shown on this pass.
                for (int i = 0; i < itemBean.getNode().size(); i++) {
                    if (itemBean.getNode().get(i).isSelect()) {
                        // putIfAbsent lets a stored choice beat the JSON flag. Example: the JSON
                        // flags node 0 but the user earlier clicked tab 2; the map still holds 2,
                        // so node 2's result is shown.
                        openMainIndex.putIfAbsent(item, i);
                        setOpenMainData(holder, itemBean.getNode().get(openMainIndex.get(item)).getContent());
                        break;
                    }
                }

                // The channel only changes the selected tab's text colour: white for this channel,
                // otherwise the same dark colour as unselected text.
                boolean isKj491 = AppUtils.getAppKey(SpApplication.instance.getApplicationContext(), "CHANNEL").equals("kj491");

                mll.setSpace(1);
                // Without a stored index the strip highlights tab 0, even when the loop above
                // showed no result.
                mll.setDefaultSelectPosition(openMainIndex.getOrDefault(item, 0));
                mll.setTextColor(ContextCompat.getColor(getContext(), R.color.black_f3));
                mll.setTextBgColor(ContextCompat.getColor(getContext(), R.color.theme_color_1a));
                mll.setSelectTextColor(ContextCompat.getColor(getContext(), isKj491 ? R.color.white : R.color.black_f3));
                mll.setSelectTextBgColor(ContextCompat.getColor(getContext(), R.color.theme_color));
                mll.setList(itemBean.getNode(), (child, bean) -> {
                    if (child instanceof TextView) {
                        ((TextView) child).setText(bean.getTitle());
                    }
                });

                // A click on the tab already recorded does nothing. Otherwise the highlight moves,
                // the index is stored, and this row's own JSON (the captured item) is parsed again
                // for the clicked node's content.
                mll.setItemOnBack((child, bean, position) -> {
                    if (openMainIndex.getOrDefault(item, 0) != position) {
                        mll.selectItemView(position);
                        openMainIndex.put(item, position);
                        setOpenMainData(holder, JsonUtils.fromJson(item.getJson(), TabBean.class).getNode().get(position).getContent());
                    }
                });
            } else {
                // The selected flags parsed from JSON are cleared so that only the stored index is
                // marked; on rebind the map, not the JSON, decides the tab.
                for (TabItemBean tab : itemBean.getNode()) {
                    tab.setSelect(false);
                }
                itemBean.getNode().get(openMainIndex.getOrDefault(item, 0)).setSelect(true);
                // The tab views are kept; only the highlight moves and the matching result is
                // shown again.
                mll.selectItemView(openMainIndex.getOrDefault(item, 0));

                setOpenMainData(holder, itemBean.getNode().get(openMainIndex.getOrDefault(item, 0)).getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders one tab's result into the row; null content leaves every view as it was.
     */
    private void setOpenMainData(BaseViewHolder holder, OpenMainBean openMainBean) {
        if (openMainBean == null) {
            return;
        }

        List<NeedfulBean.SiteInfo> siteList = SpApplication.instance.getSiteList();

        // The video link starts hidden and is shown only when a site entry has the same type and
        // video enabled; a site missing from the list keeps it hidden.
        holder.setGone(R.id.tv_open_video, true);
        for (NeedfulBean.SiteInfo site : siteList) {
            if (openMainBean.getSite() == site.getType() && site.isVideoOpen()) {
                holder.setGone(R.id.tv_open_video, false);
                break;
            }
        }

        // The listener is set again on each call, so it opens the player for the site of the tab
        // shown last.
        holder.getView(R.id.tv_open_video).setOnClickListener(v -> VideoPlayerListActivity.launch(getContext(), String.valueOf(openMainBean.getSite())));

        String title = TextUtils.isEmpty(openMainBean.getTitle()) ? "" : openMainBean.getTitle();
        // An empty title leaves the old text in place, and the view is made invisible just below.
        if(!TextUtils.isEmpty(title)) {
            holder.setText(R.id.tv_title, title + "最新结果");
        }
        final long countDown = TimeUtils.getTime(openMainBean.getNextTime()) - TimeUtils.getTime(openMainBean.getServerTime());
        String countDownStr = countDown > 0 ? TimeUtils.countdown(countDown * 1000) : "已开奖";
        // A next time of 0 blanks and hides the next-draw line. Otherwise the getTime value times
        // 1000 is formatted with the given pattern. The countdown follows the same rule as in the
        // open-main row.
        holder.setVisible(R.id.tv_title, !TextUtils.isEmpty(openMainBean.getTitle()))
                .setText(R.id.tv_next_one, openMainBean.getNextTime() == 0 ? "" : "下期摇奖时间: " + TimeUtils.getDateToString(TimeUtils.getTime(openMainBean.getNextTime()) * 1000, "yyyy-MM-dd HH:mm:ss"))
                .setGone(R.id.tv_next_one, openMainBean.getNextTime() == 0)
                .setText(R.id.tv_coun_down, countDownStr);

        final TextButtonView bottom = holder.getView(R.id.bottom);
        BtnBean btnBean = new BtnBean();
        btnBean.setTitle("历史记录 ");
        btnBean.setUrlType("openMain");
        btnBean.setEvent(openMainBean.getSite() + "");
        bottom.setBean(btnBean);

        TrendListViewUtils.INSTANCE.setBallContent(getContext(), holder, String.valueOf(openMainBean.getYear()), openMainBean.getData(), false);
    }
}
