/*
 * Builds a vertical stack of plain coloured strips from a list of beans of any type. Each bean is
 * turned into JSON with fastjson and read by its "color" and "height" keys. Every setBeans call
 * rebuilds the stack from scratch.
 */
package me.welrenor.spcharedittool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import me.welrenor.spcharedittool.util.DataProcessingUtils;
import me.welrenor.spcharedittool.util.DisplayUtils;

/**
 * A template's separator lines, one under the other. Each entry gives its "color" (hex) and
 * "height" (dp, 1 when missing). No entries hide the view.
 */
public class SeperatorView extends LinearLayout {

    public SeperatorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SeperatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBeans(List<?> beans) {
        // Clearing first makes repeated calls replace the strips rather than add to them. A null
        // or empty list leaves the view both empty and GONE.
        removeAllViews();
        if (beans == null || beans.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (Object bean : beans) {
            // A bean that does not serialise to a JSON object, such as a plain string or number,
            // is skipped and adds no strip.
            Object json = JSON.toJSON(bean);
            if (!(json instanceof JSONObject)) {
                continue;
            }
            JSONObject line = (JSONObject) json;
            String color = line.getString("color");
            // getIntValue gives 0 for a missing key, and the check below turns any height of 0 or
            // less into 1 dp. For example, height 3 gives a 3 dp strip and a missing height gives
            // a 1 dp strip.
            int height = line.getIntValue("height");
            View view = new View(getContext());
            view.setBackgroundColor(DataProcessingUtils.hex2ARGB(TextUtils.isEmpty(color) ? "#DDDDDD" : color));
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), height > 0 ? height : 1)));
        }
    }
}
