/*
 * Builds a bottom-sheet dialog that lists heavy-rail lines and light-rail routes, each with a
 * colored badge and info text taken from string resources. When the binding is created,
 * bindContent loads the strings into the three lists, styles the two tabs and, by DisplayMode,
 * fills one or both scroll areas. The heavy-rail list is built in two passes. One probe item is
 * added and laid out, then a global-layout listener measures its badge, replaces it with every
 * line sized to that width and appends the legend. The lists and the code, name and color arrays
 * are matched by index, so their orders must stay aligned.
 */
package app.transit.ui;

import android.annotation.SuppressLint;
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

import app.binding2.TrainInfoTabsBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.LocaleUtils;
import com.fenbetec.mtrmobile.v3.common.dialog.BindingBottomDialog;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensionsKt;

import ui.ViewUtils;

import utilV2.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

import static com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt.dpToPx;

public class LineInfoDialog extends BindingBottomDialog<TrainInfoTabsBinding> {

    @Override
    public int getLayoutResId() {
        // This layout must hold every view that bindContent and the tab methods reach, including
        // both tab labels and underlines, both scroll areas and both content roots.
        return R.layout.v3_pop_line_info;
    }

    @Override
    public void onBindingCreated(TrainInfoTabsBinding binding) {
        // All content is built here, once per created binding, because every helper reads views
        // from the binding.
        bindContent();
    }
    private final Context context;

    // Constants
    private final String[] hrLineCodes = {"DRL", "EAL", "ISL", "KTL", "SIL", "TKL", "TWL", "TML", "TCL", "LR", "AEL", "HSR"};
    /**
     * Parallel to hrLineCodes and hrLineColors, so index i names, colors and describes the same
     * line. The heavy-rail loop runs over this array's 12 entries.
     */
    private final String[] hrLineNamesZh = {"迪士尼綫", "東鐵綫", "港島綫", "觀塘綫", "南港島綫", "將軍澳綫", "荃灣綫", "屯馬綫", "東涌綫", "輕鐵", "機場快綫", "高速鐵路"};
    /**
     * Its 11 entries set how many light-rail rows are built, so lrLineColors and lrInfoTexts must
     * have at least as many.
     */
    private final String[] lrLineNumbers = {"505", "507", "610", "614", "614P", "615", "615P", "705", "706", "751", "761P"};

    // Color arrays
    private final int[] hrLineColors = {
            R.color.v3_color_F550A6, R.color.v3_color_5EB6E4, R.color.v3_color_417FBF,
            R.color.v3_color_1A9431, R.color.v3_color_99CF16, R.color.v3_color_6B208B,
            R.color.v3_color_FF0000, R.color.v3_color_9A3B26, R.color.v3_color_FE7F1D,
            R.color.v3_color_9F7A00, R.color.v3_color_1C7670, R.color.v3_color_958D82
    };

    private final int[] lrLineColors = {
            R.color.v3_color_DA2128, R.color.v3_color_00A651, R.color.v3_color_551C15,
            R.color.v3_color_00C0F3, R.color.v3_color_F4858E, R.color.v3_color_FFDD00,
            R.color.v3_color_006684, R.color.v3_color_72BF44, R.color.v3_color_B37AB4,
            R.color.v3_color_F58220, R.color.v3_color_6F2C91
    };

    // Info text lists
    private List<String> hrInfoTexts = new ArrayList<>();
    /**
     * Holds four legend texts, which addHrMoreItem reads by fixed index 0 to 3.
     */
    private List<String> hrMoreInfoTexts = new ArrayList<>();
    /**
     * Filled with 12 strings, of which addLrInfoItems reads only the first 11.
     */
    private List<String> lrInfoTexts = new ArrayList<>();
    private DisplayMode mode;

    public LineInfoDialog(Context context) {
        this(context, DisplayMode.all);
    }

    /**
     * With all, both lists are built behind tabs. With HR or LR, only that list is built and the
     * tab bar and the other scroll area are hidden.
     */
    public enum DisplayMode {
        all, HR, LR
    }

    public LineInfoDialog(Context context, DisplayMode mode) {
        super(context);
        this.context = context;
        this.mode = mode;
    }

    private void onLrTabClick(View view) {
        selectLrTab();
    }

    private void onHrTabClick(View view) {
        selectHrTab();
    }

    /**
     * Highlights the tvMtr tab and shows hrScroll while hiding lrScroll. Tapping tabMtr calls it,
     * and in all mode bindContent calls it last, so the heavy-rail list starts in front.
     * INVISIBLE, unlike GONE, keeps the hidden list measured and holding its space.
     */
    private void selectLrTab() {
        styleTab(false, binding.tvLr, binding.lrLine);
        styleTab(true, binding.tvMtr, binding.hrLine);
        binding.lrScroll.setVisibility(View.INVISIBLE);
        binding.hrScroll.setVisibility(View.VISIBLE);
    }

    /**
     * The first line goes to firstLineView and the second to secondLineView, and any later lines are
     * dropped: "A\nB\nC" gives "A" and "B". Without a newline, reading index 1 throws and both
     * views show the whole text.
     */
    private void setTwoLineText(String text, TextView firstLineView, TextView secondLineView) {
        try {
            String[] twoLine = text.split("\n");
            firstLineView.setText(twoLine[0]);
            secondLineView.setText(twoLine[1]);
        } catch (Exception exception) {
            firstLineView.setText(text);
            secondLineView.setText(text);
        }
    }

    private void styleTab(boolean isSelected, TextView textView, View lineView) {
        // Both params align to the parent's bottom, so lineView must sit in a RelativeLayout. The
        // selected underline is 3 dp tall and the unselected one 1 dp.
        RelativeLayout.LayoutParams selectedLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 3));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 1));
        selectedLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        int oblueColor = context.getResources().getColor(R.color.v3_color_2D70AD);
        int ogreyColor = context.getResources().getColor(R.color.v3_color_6F8799);
        int ogrey200 = context.getResources().getColor(R.color.v3_recycler_line_color);

        // A selected tab uses the blue for both its text and its underline. An unselected tab gets
        // grey text over a lighter divider-colored line.
        textView.setTextColor(isSelected ? oblueColor : ogreyColor);
        lineView.setBackgroundColor(isSelected ? oblueColor : ogrey200);
        lineView.setLayoutParams(isSelected ? selectedLP : lp);
    }

    /**
     * Builds one row per light-rail route number, then the trailing info block, and appends all of
     * them to lrContentRootView in that order.
     */
    private void addLrInfoItems() {
        for (int i = 0; i < lrLineNumbers.length; i++) {
            // Inflated with a null parent, so the row root's XML layout params are not applied.
            View itemView = LayoutInflater.from(context).inflate(R.layout.v3_pop_line_lr_info_item, null);
            TextView nameTextView = itemView.findViewById(R.id.name);
            TextView infoTextView = itemView.findViewById(R.id.name_info);
            TextView nameDisplayTextView = itemView.findViewById(R.id.name_display);
            GradientDrawable draw = new GradientDrawable();
            draw.setShape(GradientDrawable.RECTANGLE);
            // setCornerRadius takes pixels, so this rounding does not scale with density, unlike
            // the 2 dp stroke.
            draw.setCornerRadius(30F);
            draw.setColor(context.getColor(R.color.white));
            // A white fill with a stroke in the route's color gives an outlined badge, unlike the
            // filled heavy-rail badges.
            draw.setStroke(dpToPx(context, 2), context.getColor(lrLineColors[i]));
            nameTextView.setBackground(draw);
            nameTextView.setText(lrLineNumbers[i]);
            setTwoLineText(lrInfoTexts.get(i), infoTextView, nameDisplayTextView);
            binding.lrContentRootView.addView(itemView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.v3_pop_line_lr_info_more, null);
        // Full width, wrapped height. The null-parent inflate drops the XML
        // params, so margins are set here, and these params require lrContentRoot to be a
        // LinearLayout.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = dpToPx(context, 16);
        lp2.bottomMargin = dpToPx(context, 100);
        view.setLayoutParams(lp2);
        binding.lrContentRootView.addView(view);
        // In all mode, bindContent then calls selectLrTab, which sets lrScroll back to INVISIBLE.
        binding.lrScroll.setVisibility(View.VISIBLE);
    }

    private void addHrInfoItems() {
        // English shows the line codes and any other locale the Chinese names. Both arrays have 12
        // entries.
        String[] lineNames = LocaleUtils.isEnglish() ? hrLineCodes : hrLineNamesZh;
        // This is a probe item. Only its badge is filled, with the first line's name and color, so
        // that its laid-out width can be read.
        View itemView = LayoutInflater.from(context).inflate(R.layout.v3_pop_line_hr_info_item, null);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(8F);
        TextView nameTextView = itemView.findViewById(R.id.name);
        drawable.setColor(context.getColor(hrLineColors[0]));
        nameTextView.setBackground(drawable);
        nameTextView.setText(lineNames[0]);

            // Once the first item is laid out, its width sizes the line badges of all items
            nameTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so that the rebuild below, which triggers further layout
                    // passes, does not run this again.
                    nameTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Takes the laid-out width of the badge for lineNames[0] plus dpToPx(context,
                    // 2), and English replaces it with a fixed 40 dp. Example: a 96-pixel probe
                    // badge with dpToPx returning 4 gives 100 pixels for every badge.
                    int width = nameTextView.getWidth() + dpToPx(context, 2);
                    if(LocaleUtils.isEnglish()) {
                        width = dpToPx(context, 40);
                    }
                    // The probe is the only child at this point, so this clears it before the full
                    // list is added.
                    binding.hrContentRootView.removeAllViews(); // remove the first item

                    for (int i = 0; i < hrLineNamesZh.length; i++) {
                        // Inflated against hrContentRootView without attaching, so the row keeps
                        // its XML layout params, unlike the probe's null-parent inflate.
                        View itemView = LayoutInflater.from(context).inflate(R.layout.v3_pop_line_hr_info_item, binding.hrContentRootView, false);
                        TextView nameTextView = itemView.findViewById(R.id.name);
                        TextView infoTextView = itemView.findViewById(R.id.name_info);
                        TextView nameDisplayTextView = itemView.findViewById(R.id.name_display);
                        RelativeLayout nameContainer = itemView.findViewById(R.id.nameContainer);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setCornerRadius(8F);
                        drawable.setColor(context.getColor(hrLineColors[i]));
                        nameTextView.setBackground(drawable);
                        nameTextView.setText(lineNames[i]);
                        // hrInfoTexts needs at least 12 entries in line order, because a missing
                        // one throws here, inside the layout callback.
                        String info = hrInfoTexts.get(i);
                        setTwoLineText(info, infoTextView, nameDisplayTextView);
                        // Every badge gets the same measured width and centered text, so the
                        // badges line up in one column. These params require the badge's parent to
                        // be a RelativeLayout.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        nameTextView.setGravity(Gravity.CENTER);
                        nameTextView.setLayoutParams(lp);
                        binding.hrContentRootView.addView(itemView);
                    }
                    // The legend follows the last line and gets the same width, so its icons line
                    // up with the badges.
                    addHrMoreItem(width);
                }
            });
        // Adding the probe and showing the scroll area lets a layout pass run, which fires the
        // listener above.
        binding.hrContentRootView.addView(itemView);
        binding.hrScroll.setVisibility(View.VISIBLE);
    }

    @SuppressLint("MissingInflatedId")
    private void addHrMoreItem(int lw) {
        // Repeats the English 40 dp override, so the legend matches the badges whatever width is
        // passed in.
        if(LocaleUtils.isEnglish()) {
            lw = dpToPx(context, 40);
        }
        // Inflated with the container as parent but not attached, so the XML params exist for
        // setTopMargin to adjust.
        View view = LayoutInflater.from(context).inflate(R.layout.v3_pop_line_hr_info_more, binding.hrContentRootView, false);
        ViewExtensionsKt.setTopMargin(view,  dpToPx(context, 12));
        View imageView2 = view.findViewById(R.id.more_icon2);
        View imageView3 = view.findViewById(R.id.more_icon3);
        View imageView4 = view.findViewById(R.id.more_icon4);
        View imageView5 = view.findViewById(R.id.more_icon5);
        TextView tvInterchange_zh = view.findViewById(R.id.tv_Interchange_zh);
        TextView tvInterchange_en = view.findViewById(R.id.tv_Interchange_en);
        TextView tvUnpaid_zh = view.findViewById(R.id.tv_Unpaid_zh);
        TextView tvUnpaid_en = view.findViewById(R.id.tv_Unpaid_en);
        TextView tvPaid_zh = view.findViewById(R.id.tv_Paid_zh);
        TextView tvPaid_en = view.findViewById(R.id.tv_Paid_en);
        TextView tvRacing_zh = view.findViewById(R.id.tv_Racing_zh);
        TextView tvRacing_en = view.findViewById(R.id.tv_Racing_en);
        // Each legend string's first line goes to the zh view and its second to the en view, and a
        // string without a newline fills both.
        setTwoLineText(hrMoreInfoTexts.get(0), tvInterchange_zh, tvInterchange_en);
        setTwoLineText(hrMoreInfoTexts.get(1), tvUnpaid_zh, tvUnpaid_en);
        setTwoLineText(hrMoreInfoTexts.get(2), tvPaid_zh, tvPaid_en);
        setTwoLineText(hrMoreInfoTexts.get(3), tvRacing_zh, tvRacing_en);
        // The icons take the badge width, so they sit in the same column as the line badges.
        ViewExtensionsKt.setWidth(imageView2, lw);
        ViewExtensionsKt.setWidth(imageView3, lw);
        ViewExtensionsKt.setWidth(imageView4, lw);
        ViewExtensionsKt.setWidth(imageView5, lw);
        binding.hrContentRootView.addView(view);
    }

    @SuppressLint("MissingInflatedId")
    private void bindContent() {
        // Must run before any list is built, because the add methods index into these lists.
        loadInfoStrings();

        ViewUtils.setOnClick(binding.closeLayout, this::onCloseClick);
        styleTab(true, binding.tvMtr, binding.hrLine);
        styleTab(false, binding.tvLr, binding.lrLine);

        if (mode == DisplayMode.all) {
            addHrInfoItems();
            addLrInfoItems();
            // Tapping tabMtr leads to selectLrTab, which shows the heavy-rail list, and tapping
            // tabLr leads to selectHrTab, which shows the light-rail list.
            ViewUtils.setOnClick(binding.tabMtr, this::onLrTabClick);
            ViewUtils.setOnClick(binding.tabLr, this::onHrTabClick);
            selectLrTab();
        } else {
            // HR and LR modes have no tabs, and each then hides the other scroll area with GONE so
            // that it takes no space.
            binding.tabbarContainer.setVisibility(View.GONE);
        }

        if (mode == DisplayMode.HR) {
            binding.lrScroll.setVisibility(View.GONE);
            addHrInfoItems();
        }

        if (mode == DisplayMode.LR) {
            binding.hrScroll.setVisibility(View.GONE);
            addLrInfoItems();
        }

        AccessibilityUtils.setAccessibilityFocusable(binding.closeLayout, true);
        AccessibilityUtils.setContentDescription(binding.closeLayout, getContext().getString(R.string.talkback_close_button), AccessibilityUtils.TextStyle.NORMAL, getContext());
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void loadInfoStrings() {
        // Cleared first so that building the content again does not append second copies after the
        // 12, 4 and 12 entries.
        hrInfoTexts.clear();
        hrMoreInfoTexts.clear();
        lrInfoTexts.clear();

        // Entry i describes line i of the name and color arrays, so this order must match theirs.
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds111));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds21));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds31));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds41));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds51));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds61));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds71));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds81));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds91));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds101));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds1111));
        hrInfoTexts.add(getContext().getString(R.string.v3_mtr_ds121));

        // The four legend entries go in the order addHrMoreItem assigns them to its four text
        // pairs.
        hrMoreInfoTexts.add(getContext().getString(R.string.v3_mtr_ds141));
        hrMoreInfoTexts.add(getContext().getString(R.string.v3_mtr_ds151));
        hrMoreInfoTexts.add(getContext().getString(R.string.v3_mtr_ds161));
        hrMoreInfoTexts.add(getContext().getString(R.string.v3_mtr_ds171));

        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds111));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds21));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds31));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds41));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds51));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds61));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds71));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds81));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds91));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds101));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds1111));
        lrInfoTexts.add(getContext().getString(R.string.v3_lr_ds121));
    }

    /**
     * Highlights the tvLr tab and shows lrScroll while hiding hrScroll. Because it is public,
     * callers may switch to the light-rail list, but only once the binding exists.
     */
    public void selectHrTab() {
        styleTab(true, binding.tvLr, binding.lrLine);
        styleTab(false, binding.tvMtr, binding.hrLine);
        binding.lrScroll.setVisibility(View.VISIBLE);
        binding.hrScroll.setVisibility(View.INVISIBLE);
    }

    public void showMessage(String message) {
        binding.trainInfoTip.setVisibility(View.VISIBLE);
        // An empty message leaves the layout's own tip text in place, and a null message throws on
        // isEmpty.
        if (!message.isEmpty()) {
            binding.tipContent.setText(message);
        }
    }
}
