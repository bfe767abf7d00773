/*
 * Builds a row of tabs from parallel lists and keeps one of them highlighted. The setters only
 * store values, and refresh rebuilds the children. Every click, and toFragment, goes through
 * onTabClick, which tells onBack first and only then highlights. select repaints every tab from
 * selectIndex, taking icons from the selected or the normal list.
 */
package me.welrenor.spcharedittool.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.welrenor.spcharedittool.util.DisplayUtils;

/**
 * Bottom tab bar: one tab per title with its icon, and optionally a centre button between the
 * two halves. Each tap is reported as (position in the bar, tab index), the centre button with
 * ADD_INDEX. A tap whose callback throws leaves the selection where it was.
 */
public class BottomTabView extends LinearLayout {
    /**
     * Stands for the centre button in onBack's index argument; it is never a tab index, so
     * onTabClick skips selection for it.
     */
    public static final int ADD_INDEX = -100011;
    private static final int SELECT_COLOR = Color.parseColor("#E53935");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    public interface OnBackInterface {
        void onBack(int iconIndex, int index);
    }

    /**
     * The lists are kept as given, not copied, and are indexed by tab index; titleList decides how
     * many tabs there are.
     */
    private List<Integer> iconList = new ArrayList<>();
    private List<Integer> selectIconList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Holds only the real tabs, so tabs.get(i) is tab i even when the centre button sits among the
     * children.
     */
    private final List<LinearLayout> tabs = new ArrayList<>();
    private boolean showAdd = false;
    private int defaultSelectIndex = 0;
    private int selectIndex = -1;
    private OnBackInterface onBack;

    public BottomTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomTabView setIconList(List<Integer> iconList) {
        this.iconList = iconList;
        return this;
    }

    public BottomTabView setSelectIconList(List<Integer> selectIconList) {
        this.selectIconList = selectIconList;
        return this;
    }

    public BottomTabView setTitleList(List<String> titleList) {
        this.titleList = titleList;
        return this;
    }

    /**
     * @param contentView the page area above the bar; the centre button stays inside the bar, so
     *                    it needs nothing from it
     */
    public BottomTabView isShowAdd(boolean showAdd, View contentView) {
        this.showAdd = showAdd;
        return this;
    }

    public BottomTabView setOnBackInterface(OnBackInterface onBack) {
        this.onBack = onBack;
        return this;
    }

    public BottomTabView setDefaultSelectIndex(int defaultSelectIndex) {
        this.defaultSelectIndex = defaultSelectIndex;
        return this;
    }

    /**
     * Builds the tabs from the lists and selects the default tab without reporting it.
     */
    public void refresh() {
        removeAllViews();
        tabs.clear();
        selectIndex = -1;
        for (int i = 0; i < titleList.size(); i++) {
            // The centre button goes in front of the middle tab. With 4 titles it lands before tab
            // 2, giving children tab0, tab1, button, tab2 and tab3, so tab 2 reports position 3.
            if (showAdd && i == titleList.size() / 2) {
                addView(createAddView(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            LinearLayout tab = createTab(i);
            tabs.add(tab);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // select is called directly, so onBack is not told about the default.
        select(defaultSelectIndex);
    }

    /**
     * Taps the tab at index.
     */
    public void toFragment(int index) {
        // Out-of-range indexes do nothing; valid ones run through onTabClick, so onBack is told
        // and can still refuse.
        if (index >= 0 && index < tabs.size()) {
            onTabClick(indexOfChild(tabs.get(index)), index);
        }
    }

    private void onTabClick(int iconIndex, int index) {
        if (onBack != null) {
            try {
                onBack.onBack(iconIndex, index);
            } catch (Exception e) {
                // A throwing callback ends the click here, so the previous tab stays highlighted.
                return;
            }
        }
        if (index != ADD_INDEX) {
            select(index);
        }
    }

    private void select(int index) {
        selectIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == selectIndex;
            LinearLayout tab = tabs.get(i);
            List<Integer> icons = selected ? selectIconList : iconList;
            // A short icon list leaves that tab's image as it was instead of failing.
            if (i < icons.size()) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons.get(i));
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECT_COLOR : NORMAL_COLOR);
        }
    }

    private LinearLayout createTab(int index) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int size = DisplayUtils.dp2px(getContext(), 24f);
        tab.addView(new ImageView(getContext()), new LayoutParams(size, size));
        TextView title = new TextView(getContext());
        title.setText(titleList.get(index));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tab.addView(title);
        // select reads the image as child 0 and the title as child 1, so this order must stay; the
        // tab's position in the bar is looked up at click time.
        tab.setOnClickListener(v -> onTabClick(indexOfChild(v), index));
        return tab;
    }

    private View createAddView() {
        LinearLayout frame = new LinearLayout(getContext());
        frame.setGravity(Gravity.CENTER);
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setTextColor(Color.WHITE);
        add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        add.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(SELECT_COLOR);
        add.setBackground(background);
        int size = DisplayUtils.dp2px(getContext(), 44f);
        frame.addView(add, new LayoutParams(size, size));
        frame.setOnClickListener(v -> onTabClick(indexOfChild(v), ADD_INDEX));
        // The inner button reports the frame's position, since its own position would be its index
        // within the frame, 0.
        add.setOnClickListener(v -> onTabClick(indexOfChild(frame), ADD_INDEX));
        return frame;
    }
}
