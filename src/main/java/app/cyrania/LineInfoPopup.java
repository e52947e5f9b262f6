/*
 * Bottom-sheet dialog listing heavy rail lines, light rail routes and fare-type legends, shown
 * according to a DisplayMode. Once the binding arrives, bindView leads to setupViews, which loads
 * localized text into three lists and builds the heavy rail section, the light rail section, or
 * both with tabs between them. The heavy rail rows are built twice: one sample row is measured
 * after layout, then every row is rebuilt with that label width so the colored labels line up. The
 * builder methods share the string lists, the fixed arrays and the inherited binding, all read by
 * matching index.
 */
package app.cyrania;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import app.databinding.traininfo.TrainInfoBinding;
import ui.dialog.BaseBottomDialog;
import utilV2.AccessibilityUtils;

/**
 * Popup showing heavy rail and light rail line information.
 */
public class LineInfoPopup extends BaseBottomDialog {
    /**
     * Constructor context, used for inflation, colors and dp conversion; string lookups go through
     * getContext() from the base dialog instead.
     */
    private final Context context;
    /**
     * lineCodes, lineNames, lineColors and mtrInfos are parallel: index i of each describes the
     * same heavy rail line, so all four need the same order and 12 entries.
     */
    private final String[] lineCodes = {"DRL", "EAL", "ISL", "KTL", "SIL", "TKL", "TWL", "TML", "TCL", "LR", "AEL", "HSR"};
    private final String[] lineNames = {"迪士尼綫", "東鐵綫", "港島綫", "觀塘綫", "南港島綫", "將軍澳綫", "荃灣綫", "屯馬綫", "東涌綫", "輕鐵", "機場快綫", "高速鐵路"};
    /**
     * Light rail route labels. lineBorderColors and lrInfos are read at the same index, and this
     * array's length of 11 bounds that loop.
     */
    private final String[] lineNumbers = {"505", "507", "610", "614", "614P", "615", "615P", "705", "706", "751", "761P"};
    private final int[] lineColors = {R.color.v3_color_F550A6, R.color.v3_color_5EB6E4, R.color.v3_color_417FBF, R.color.v3_color_1A9431, R.color.v3_color_99CF16, R.color.v3_color_6B208B, R.color.v3_color_FF0000, R.color.v3_color_9A3B26, R.color.v3_color_FE7F1D, R.color.v3_color_9F7A00, R.color.v3_color_1C7670, R.color.v3_color_958D82};
    private final int[] lineBorderColors = {R.color.v3_color_DA2128, R.color.v3_color_00A651, R.color.v3_color_551C15, R.color.v3_color_00C0F3, R.color.v3_color_F4858E, R.color.v3_color_FFDD00, R.color.v3_color_006684, R.color.v3_color_72BF44, R.color.v3_color_B37AB4, R.color.v3_color_F58220, R.color.v3_color_6F2C91};
    /**
     * Raw lists filled by loadLineInfos; their elements are Strings and are cast back when read.
     */
    private List mtrInfos = new ArrayList<String>();
    private List fareTypeInfos = new ArrayList<String>();
    private List lrInfos = new ArrayList<String>();

    /**
     * Set at construction and read only by setupViews.
     */
    private DisplayMode mode;

    /**
     * all shows both sections with a tab bar; HR and LR each show one section and hide the tabs.
     */
    public enum DisplayMode {
        all,
        HR,
        LR
    }

    /**
     * Defaults to showing both sections.
     */
    public LineInfoPopup(Context context) {
        this(context, DisplayMode.all);
    }

    /**
     * Clears the lists first, so a repeated call does not append duplicates. The order of the adds
     * sets each entry's index, which must match the line arrays. mtrInfos and lrInfos get 12
     * entries each, and fareTypeInfos gets the four that addHrInfoMore reads.
     */
    private void loadLineInfos() {
        mtrInfos.clear();
        fareTypeInfos.clear();
        lrInfos.clear();
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds111));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds21));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds31));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds41));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds51));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds61));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds71));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds81));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds91));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds101));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds1111));
        mtrInfos.add(getContext().getString(R.string.v3_mtr_ds121));

        fareTypeInfos.add(getContext().getString(R.string.v3_mtr_ds141));
        fareTypeInfos.add(getContext().getString(R.string.v3_mtr_ds151));
        fareTypeInfos.add(getContext().getString(R.string.v3_mtr_ds161));
        fareTypeInfos.add(getContext().getString(R.string.v3_mtr_ds171));

        lrInfos.add(getContext().getString(R.string.v3_lr_ds111));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds21));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds31));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds41));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds51));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds61));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds71));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds81));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds91));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds101));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds1111));
        lrInfos.add(getContext().getString(R.string.v3_lr_ds121));
    }

    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFirstTabClick(View view) {
        showFirstTab();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSecondTabClick(View view) {
        showSecondTab();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Selects the heavy rail tab. The light rail scroll becomes INVISIBLE rather than GONE, so it
     * still takes part in layout while hidden.
     */
    private void showFirstTab() {
        setTabSelected(false, ((TrainInfoBinding) binding).tvLr, ((TrainInfoBinding) binding).lrLine);
        setTabSelected(true, ((TrainInfoBinding) binding).tvMtr, ((TrainInfoBinding) binding).hrLine);
        ((TrainInfoBinding) binding).lrScroll.setVisibility(View.INVISIBLE);
        ((TrainInfoBinding) binding).hrScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Splits the text at newlines into two views: a two-line string puts its first line in v1 and
     * its second in v2. Text without a newline makes s[1] throw, and the catch then puts the whole
     * text in both views. Lines after the second are dropped.
     */
    private void setTwoLineText(String text, TextView v1, TextView v2) {
        try {
            String[] s = text.split("\n");
            v1.setText(s[0]);
            v2.setText(s[1]);
        } catch (Exception e) {
            v1.setText(text);
            v2.setText(text);
        }
    }

    /**
     * Styles one tab. Selected gives blue text and a 3dp blue underline; unselected gives grey
     * text and a 1dp line in the list separator color. New bottom-aligned RelativeLayout params
     * are built on each call, so the line view is expected to sit in a RelativeLayout.
     */
    private void setTabSelected(boolean selected, TextView button, View line) {
        RelativeLayout.LayoutParams params3dp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 3));
        RelativeLayout.LayoutParams params1dp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 1));
        params3dp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1dp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int bluecolor = context.getResources().getColor(R.color.v3_color_2D70AD);
        int greycolor = context.getResources().getColor(R.color.v3_color_6F8799);
        int nocolor = context.getResources().getColor(R.color.v3_recycler_line_color);
        button.setTextColor(selected ? bluecolor : greycolor);
        line.setBackgroundColor(selected ? bluecolor : nocolor);
        line.setLayoutParams(selected ? params3dp : params1dp);

    }

    /**
     * Adds one row per entry of lineNumbers. Each row gets a white rounded label outlined in the
     * matching lineBorderColors entry, and its lrInfos text is split across two views. A footer
     * with 16dp above and 100dp below ends the list, and lrScroll is made visible.
     */
    private void addLrInfoItems() {
        for (int i = 0; i < lineNumbers.length; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.v3_pop_line_lr_info_item, null);
            TextView name = view.findViewById(R.id.name);
            TextView name_info = view.findViewById(R.id.name_info);
            TextView name_display = view.findViewById(R.id.name_display);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(30f);
            background.setColor(context.getColor(R.color.white));
            background.setStroke(ScreenUtils.dpToPx(context, 2), context.getColor(lineBorderColors[i]));
            name.setBackground(background);
            name.setText(lineNumbers[i]);
            setTwoLineText((String) lrInfos.get(i), name_info, name_display);
            ((TrainInfoBinding) binding).lrContentLayout.addView(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.v3_pop_line_lr_info_more, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ScreenUtils.dpToPx(context, 16);
        layoutParams.bottomMargin = ScreenUtils.dpToPx(context, 100);
        view.setLayoutParams(layoutParams);
        ((TrainInfoBinding) binding).lrContentLayout.addView(view);
        ((TrainInfoBinding) binding).lrScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the fare-type legend under the heavy rail rows. The four icons are widened to
     * lineWidth so they line up with the line labels above. In English the width is forced to
     * 40dp, the same value onGlobalLayout already passes.
     */
    private void addHrInfoMore(int lineWidth) {
        if (AppUtils.isEnglish())
            lineWidth = ScreenUtils.dpToPx(context, 40);
        // Inflating with the container as root but not attached gives the view layout params
        // generated by hrContentLayout before its top margin is set.
        View view = LayoutInflater.from(context).inflate(R.layout.v3_pop_line_hr_info_more, ((TrainInfoBinding) binding).hrContentLayout, false);
        ViewExtensions.setTopMargin(view, ScreenUtils.dpToPx(context, 12));
        View more_icon2 = view.findViewById(R.id.more_icon2);
        View more_icon3 = view.findViewById(R.id.more_icon3);
        View more_icon4 = view.findViewById(R.id.more_icon4);
        View more_icon5 = view.findViewById(R.id.more_icon5);
        TextView tv_Interchange_zh = view.findViewById(R.id.tv_Interchange_zh);
        TextView tv_Interchange_en = view.findViewById(R.id.tv_Interchange_en);
        TextView tv_Unpaid_zh = view.findViewById(R.id.tv_Unpaid_zh);
        TextView tv_Unpaid_en = view.findViewById(R.id.tv_Unpaid_en);
        TextView tv_Paid_zh = view.findViewById(R.id.tv_Paid_zh);
        TextView tv_Paid_en = view.findViewById(R.id.tv_Paid_en);
        TextView tv_Racing_zh = view.findViewById(R.id.tv_Racing_zh);
        TextView tv_Racing_en = view.findViewById(R.id.tv_Racing_en);
        // The order of fareTypeInfos decides which legend each entry fills: interchange, unpaid,
        // paid, then racing.
        setTwoLineText((String) fareTypeInfos.get(0), tv_Interchange_zh, tv_Interchange_en);
        setTwoLineText((String) fareTypeInfos.get(1), tv_Unpaid_zh, tv_Unpaid_en);
        setTwoLineText((String) fareTypeInfos.get(2), tv_Paid_zh, tv_Paid_en);
        setTwoLineText((String) fareTypeInfos.get(3), tv_Racing_zh, tv_Racing_en);
        ViewExtensions.setWidth(more_icon2, lineWidth);
        ViewExtensions.setWidth(more_icon3, lineWidth);
        ViewExtensions.setWidth(more_icon4, lineWidth);
        ViewExtensions.setWidth(more_icon5, lineWidth);
        ((TrainInfoBinding) binding).hrContentLayout.addView(view);

    }

    /**
     * Uses codes in English and full names otherwise. It first adds one provisional row for the
     * first line, so that label gets laid out and can be measured; the real rows replace it inside
     * the layout listener.
     */
    private void addHrInfoRow() {
        String[] hrList;
        if (AppUtils.isEnglish())
            hrList = lineCodes;
        else
            hrList = lineNames;

        View view = LayoutInflater.from(context).inflate(R.layout.v3_pop_line_hr_info_item, null);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(8f);
        TextView name = view.findViewById(R.id.name);
        background.setColor(context.getColor(lineColors[0]));
        name.setBackground(background);
        name.setText(hrList[0]);
        // Measure the first label, then rebuild all rows with that width
        name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the rebuild runs a single time, since adding the new rows
                // triggers further layout passes.
                name.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The width is the measured first label plus 2dp. For example, a 96px label on a
                // screen where 2dp is 4px gives 100px for every label. English uses a fixed 40dp
                // instead. The container is then cleared of the provisional row.
                int lineWidth = name.getWidth() + ScreenUtils.dpToPx(context, 2);
                if (AppUtils.isEnglish())
                    lineWidth = ScreenUtils.dpToPx(context, 40);
                ((TrainInfoBinding) binding).hrContentLayout.removeAllViews();
                // Bounded by lineNames even in English, so lineCodes, lineColors and mtrInfos need
                // at least as many entries.
                for (int i = 0; i < lineNames.length; i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.v3_pop_line_hr_info_item, ((TrainInfoBinding) binding).hrContentLayout, false);
                    TextView name = view.findViewById(R.id.name);
                    TextView name_info = view.findViewById(R.id.name_info);
                    TextView name_display = view.findViewById(R.id.name_display);
                    RelativeLayout nameContainer = view.findViewById(R.id.nameContainer);
                    GradientDrawable background = new GradientDrawable();
                    background.setShape(GradientDrawable.RECTANGLE);
                    background.setCornerRadius(8f);
                    background.setColor(context.getColor(lineColors[i]));
                    name.setBackground(background);
                    name.setText(hrList[i]);
                    String text = (String) mtrInfos.get(i);
                    setTwoLineText(text, name_info, name_display);
                    // Every label gets the same fixed width and centered text, which forms an even
                    // column.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    name.setGravity(Gravity.CENTER);
                    name.setLayoutParams(layoutParams);
                    ((TrainInfoBinding) binding).hrContentLayout.addView(view);
                }
                // The legend is added only here, after the rows, so it follows them.
                addHrInfoMore(lineWidth);
            }
        });
        ((TrainInfoBinding) binding).hrContentLayout.addView(view);
        ((TrainInfoBinding) binding).hrScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the text first because every builder reads the lists. Tab styling is applied in all
     * modes. In HR and LR modes the tab bar is then hidden, and the other section's scroll view is
     * removed from layout.
     */
    private void setupViews() {
        loadLineInfos();
        ((TrainInfoBinding) binding).closeLayout.setOnClickListener(this::onCloseClick);
        setTabSelected(true, ((TrainInfoBinding) binding).tvMtr, ((TrainInfoBinding) binding).hrLine);
        setTabSelected(false, ((TrainInfoBinding) binding).tvLr, ((TrainInfoBinding) binding).lrLine);
        if (mode == DisplayMode.all) {
            addHrInfoRow();
            addLrInfoItems();
            ((TrainInfoBinding) binding).tabMtrLayout.setOnClickListener(this::onFirstTabClick);
            ((TrainInfoBinding) binding).tabLrLayout.setOnClickListener(this::onSecondTabClick);
            // Comes after both builders because addLrInfoItems makes lrScroll visible; this call
            // hides it again, so the heavy rail tab shows first.
            showFirstTab();
        } else {
            ((TrainInfoBinding) binding).tabbarContainer.setVisibility(View.GONE);
        }
        if (mode == DisplayMode.HR) {
            ((TrainInfoBinding) binding).lrScroll.setVisibility(View.GONE);
            addHrInfoRow();
        }
        if (mode == DisplayMode.LR) {
            ((TrainInfoBinding) binding).hrScroll.setVisibility(View.GONE);
            addLrInfoItems();
        }

        AccessibilityUtils.setImportantForAccessibility(((TrainInfoBinding) binding).closeLayout, true);
        AccessibilityUtils.setAccessibilityDescription(((TrainInfoBinding) binding).closeLayout,
                getContext().getString(R.string.talkback_close_button),
                AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
    }

    /**
     * Only stores its arguments; the views are built later, when the binding arrives.
     */
    public LineInfoPopup(Context context, DisplayMode mode) {
        super(context);
        this.context = context;
        this.mode = mode;
    }

    /**
     * Selects the light rail tab and hides the heavy rail scroll while keeping it in layout. It
     * reads the binding, so it works only after the views are bound.
     */
    public void showSecondTab() {
        setTabSelected(true, ((TrainInfoBinding) binding).tvLr, ((TrainInfoBinding) binding).lrLine);
        setTabSelected(false, ((TrainInfoBinding) binding).tvMtr, ((TrainInfoBinding) binding).hrLine);
        ((TrainInfoBinding) binding).lrScroll.setVisibility(View.VISIBLE);
        ((TrainInfoBinding) binding).hrScroll.setVisibility(View.INVISIBLE);
    }

    /**
     * Always reveals the tip area; an empty note keeps whatever text tipContent already has. note
     * must be non-null, because isEmpty is called on it.
     */
    public void showNote(String note) {
        ((TrainInfoBinding) binding).trainInfoTip.setVisibility(View.VISIBLE);
        if (!note.isEmpty()) {
            ((TrainInfoBinding) binding).tipContent.setText(note);
        }
    }

    @Override
    public void bindView(ViewDataBinding viewBinding) {
        this.bind((TrainInfoBinding) viewBinding);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.v3_pop_line_info;
    }

    /**
     * The argument is unused; setupViews works from the inherited binding field.
     */
    public void bind(TrainInfoBinding binding) {
        setupViews();
    }

}
