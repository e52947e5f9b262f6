/*
 * Renders a signage or signage-group row: a resizable label, an optional history icon and, for
 * groups, a stack of exit pills. A plain Signage only sets the label and spoken text. A
 * SignageGroup also rebuilds the exit container, laying exits out two per row. The showExit and
 * needExitFontScale flags are read when a group is bound, so they must be set before
 * bindSignageGroup; changing them afterwards has no effect until the next bind.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.attraction.model.SignageGroup;

import collection.CollectionUtils2;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class SignageCell extends FrameLayout {
    private AutoResizeTextView label;
    private ImageView historyIcon;
    private Signage signage;
    private SignageGroup signageData;
    /**
     * When false, the exit container stays hidden even if the group has exits.
     */
    private boolean showExit = false;
    /**
     * Chooses between scalable sp text in wrap-sized pills and fixed dp text in 21dp square pills.
     */
    private boolean needExitFontScale = false;

    public SignageCell(Context context) {
        super(context);
    }

    public SignageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void bindSignage(SignageCell view, Signage signage) {
        if (signage != null) {
            view.setData(signage);
        }
    }

    public static void bindSignageGroup(SignageCell view, SignageGroup signageGroup) {
        if (signageGroup != null) {
            view.setData(signageGroup);
        }
    }

    public static void bindHistoryIcon(SignageCell view, boolean needHistoryIcon) {
        if (needHistoryIcon) {
            // This only ever makes the icon visible; passing false does not hide it, so a reused
            // cell keeps an icon shown earlier.
            view.showHistoryIcon();
        }
    }

    public void setData(Signage s) {
        this.signage = s;
        this.setText(this.signage.getName());
        AccessibilityUtils.setAccessibilityInfo(this, label.getText().toString(), AccessibilityUtils.AccessibilityRole.LIST_BUTTON, this.getContext());
    }

    public void setData(SignageGroup s) {
        signageData = s;
        this.setText(signageData.groupName());

        renderExits(needExitFontScale);

        // The spoken text gives the group name, then one formatted exit phrase per exit, in the
        // same order as the pills.
        StringBuilder sb = new StringBuilder(signageData.groupName() + " ");
        List<String> exits = signageData.exitNames();
        for (String exit : exits) {
            sb.append(String.format(getContext().getString(R.string.talkback_exit), exit));
        }
        AccessibilityUtils.setAccessibilityInfo(this, sb.toString(), AccessibilityUtils.AccessibilityRole.LIST_BUTTON, this.getContext());
    }

    private void setText(String text) {
        label.setText(text);
        // Asks for a new layout pass so the label is measured again for the new text.
        label.requestLayout();
    }

    public void showHistoryIcon() {
        historyIcon.setVisibility(VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        label = findViewById(R.ViewIds.tvLabel);
        historyIcon = findViewById(R.ViewIds.history_icon);
    }

    public void setShowExit(boolean showExit) {
        this.showExit = showExit;
    }

    public void setNeedExitFontScale(boolean needExitFontScale) {
        this.needExitFontScale = needExitFontScale;
    }

    private void renderExits(boolean needExitFontScale) {
        LinearLayout exitsContainer = findViewById(R.ViewIds.exitContainer);
        // Old rows are cleared first so that rebinding a reused cell does not stack pills from the
        // previous group.
        exitsContainer.removeAllViews();

        List<String> exits = signageData.exitNames();

        // Rows are keyed by their index as a string, and the LinkedHashMap keeps insertion order,
        // so rows appear in partition order. For exits A, B and C the keys are "0" mapped to [A,B]
        // and "1" mapped to [C].
        Map<String, List<String>> map = new LinkedHashMap<>();
        List<List<String>> exits2 = partitionList(exits, 2);
        for (int j = 0; j < exits2.size(); j++) {
            AppLogger.logErrorMessage("createExitPill", "key =" + j + "value =" + exits2.get(j));
            map.put(String.valueOf(j), exits2.get(j));
        }

        int index = 0;
        for (Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, List<String>> item = it.next();
            List<String> keywords = item.getValue();

            LinearLayout layout = new LinearLayout(this.getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every row after the first gets a 3dp gap above it.
            if (index != 0) {
                params.topMargin = ScreenUtils.dpToPx(this.getContext(), 3);
            }
            layout.setLayoutParams(params);

            index++;
            for (String keyword : keywords) {
                TextView tv = new TextView(getContext());

                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.RECTANGLE);
                d.setCornerRadius(8);
                d.setColor(0xFF001E4E);
                tv.setBackground(d);

                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                // sp units follow the user's font-size setting while dip units ignore it, which is
                // why the fixed 21dp pill is only used with dip.
                tv.setTextSize(needExitFontScale ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, 12);
                tv.setText(keyword);
                tv.setTypeface(null, Typeface.BOLD);


                // 21x21 unless the font scales
                LinearLayout.LayoutParams lp = createPillParams(needExitFontScale);

                if (needExitFontScale) {
                    AppLogger.logErrorMessage("needExitFontScale", "" + needExitFontScale);
                    // Side padding of 8 raw pixels is added only to wrap-sized pills; fixed-size
                    // pills get none.
                    tv.setPadding(8, 0, 8, 0);
                }

                layout.addView(tv, lp);
                AccessibilityUtils.setImportantForAccessibility(tv, true);
            }
            exitsContainer.addView(layout);

        }

        if (showExit) {
            // With showExit on, an empty exit list hides the container; with it off, the container
            // is hidden regardless.
            exitsContainer.setVisibility(exits.size() <= 0 ? GONE : VISIBLE);
        } else {
            exitsContainer.setVisibility(GONE);
        }
    }

    /**
     * Splits a list into consecutive chunks of limit items, with the last chunk holding any
     * remainder. For 5 items and limit 2, realCount is 2 and remainder is 1, giving
     * [[a,b],[c,d],[e]]. An empty list gives an empty result, and a limit of zero throws an
     * ArithmeticException on the division.
     */
    public static List partitionList(List list, Integer limit) {
        int length = list.size();
        int realCount = length / limit; // 完整分组的个数
        int remainder = 0; // 余数
        if (length % limit != 0) { // 如果余数不为0
            remainder = length % limit;
        }
        //每切割一次就创建一个list，将其放入listArr
        int index = 0; // list下标
        ArrayList listArr = new ArrayList();
        for (int i = 0; i < realCount; i++) { // realCount是几组数据就创建几个list
            ArrayList list1 = new ArrayList();
            for (int j = index; j < limit * (i + 1); j++) { // 每个list的数据个数是limit
                list1.add(list.get(index));
                index++; // 控制下标递增
            }
            listArr.add(list1); // 放进listArr中
        }
        // 处理余数部分：下标不重置，只有第一次循环取到数据，之后的空list不放入
        for (int h = 0; h < remainder; h++) {
            ArrayList list1 = new ArrayList();
            for (; index < realCount * limit + remainder; index++) { // 余下的数据放入同一个list
                list1.add(list.get(index));
            }
            if (!CollectionUtils2.isEmpty(list1)) {
                listArr.add(list1); // 放进listArr中
            }
        }
        return listArr;
    }

    private LinearLayout.LayoutParams createPillParams(boolean needExitFontScale) {
        LinearLayout.LayoutParams lp;
        if (needExitFontScale) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new LinearLayout.LayoutParams(MtrUtils.dpToPx(21), MtrUtils.dpToPx(21));
        }
        // Every pill gets a 4dp left margin, which also indents the first pill of each row.
        lp.setMargins(MtrUtils.dpToPx(4), 0, 0, 0);
        return lp;
    }
}
