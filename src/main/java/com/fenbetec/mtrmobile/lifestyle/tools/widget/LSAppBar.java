/*
 * Builds a themed top bar from an inflated AppBarBinding layout with a title, back and close
 * buttons, optional icon buttons, and a search field whose shown state follows the searchActive
 * flag bound into the layout. Construction wraps the context in the app bar theme, inflates the
 * layout, reads XML attributes for the title, hint, visible buttons and background style, then
 * wires click and text handlers. Back, close and delete taps go to the hosting activity found by
 * walking the context chain. Home, share, info, cancel and text-change events go to caller-set
 * listeners, each read when the event arrives. The bar's height is fixed by its own onMeasure.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AccessibilityUtils;
import ui.appbar.AppBarBinding;

public class LSAppBar extends FrameLayout {
    private AppBarBinding binding;
    /**
     * Public handles to views of the inflated layout, filled in initView; each holds the binding
     * view assigned to it there, so check that assignment before relying on a field's name.
     */
    public LinearLayout contentLayout;
    public AppCompatTextView titleTextView;
    public ImageView backButton;
    public ImageView closeButton;

    public ImageView searchButton;
    public TextView historyTextView;
    public TextView actionButton;

    public ImageView ptnButton;
    public ImageView deleteButton;

    public LinearLayout actionsLayout;
    public ImageView homeButton;
    public ImageView infoButton;
    public ImageView shareButton;
    public ImageView overflowButton;

    public ImageView actionsContainer;
    public FrameLayout helpButton;
    public ImageView filterButton;

    /**
     * Drives which parts of the layout show: initView hands it to the binding, onSearchClick sets
     * it true and clearSearch sets it false.
     */
    public ObservableBoolean searchActive = new ObservableBoolean(false);

    private View.OnClickListener homeClickListener;
    private View.OnClickListener infoClickListener;
    private View.OnClickListener shareClickListener;

    private View.OnClickListener cancelClickListener;

    private TextWatcher searchTextWatcher = null;

    private int idleCounter = 0;
    /**
     * Built with no looper argument, so it uses the looper of the thread that constructs the bar;
     * it schedules idleRunnable.
     */
    private Handler idleHandler = new Handler();
    // Resets the idle counter once no touch has arrived for a while
    private Runnable idleRunnable = () -> resetIdleCounter();

    /**
     * Receives every change of the search field's text, with the same arguments as
     * TextWatcher.onTextChanged.
     */
    public interface TextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private TextChangeListener textChangeListener;

    /**
     * Empty here; initView calls it only when network logging is enabled. It runs inside the
     * constructor, so an override runs before its subclass's own field initializers have run.
     */
    public void onDebugHook() {
    }

    public void setOnTextChanged(TextChangeListener listener) {
        textChangeListener = listener;
    }

    /**
     * Used by the search text watcher so it reads the current listener on each change; a listener
     * set after construction still takes effect.
     */
    static TextChangeListener getTextChangeListener(LSAppBar bar) {
        return bar.textChangeListener;
    }

    private boolean tipRemoved = false;
    private TextView tipTextView;
    /**
     * Marks the tip as removed whether or not a tip view was present to take out of the actions
     * layout.
     */
    public void removeTipView() {
        if (tipTextView!=null) {
            this.binding.llHistory.removeView(tipTextView);
        }

        tipRemoved = true;
    }

    /**
     * Every constructor wraps the context in the app bar theme before calling super, so
     * getContext() returns that wrapper. The inflated layout and theme lookups use this style, and
     * the activity search in initView must unwrap it.
     */
    public LSAppBar(Context context) {
        super(new android.view.ContextThemeWrapper(context, R.style.MTRTheme_LifeStyle_AppBar));
        initView(null);
    }

    public LSAppBar(Context context, AttributeSet attrs) {
        super(new android.view.ContextThemeWrapper(context, R.style.MTRTheme_LifeStyle_AppBar),attrs);
        initView(attrs);
    }

    public LSAppBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new android.view.ContextThemeWrapper(context, R.style.MTRTheme_LifeStyle_AppBar),attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * While a payment runs in another app the bar is busy: back and close take no taps until the
     * state is cleared.
     */
    public void setLoadingState(boolean loading) {
        // Only the enabled state changes; both buttons keep their visibility.
        binding.ivBack.setEnabled(!loading);
        binding.ivClose.setEnabled(!loading);
    }

    /** For a bar built without attributes (a debug page): shows the back button, which leaves the page. */
    public void setup() {
        setBackButtonVisible(true);
    }

    public void setBackButtonVisible(boolean visible) {
        binding.ivBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCloseButtonVisible(boolean visible) {
        binding.ivClose.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles only the ivDelete view, which deleteButton and ptnButton both hold.
     */
    public void setActionsVisible(boolean visible) {
        binding.ivDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds a square button, top_bar_height on each side with the icon centred, at index 0 of the
     * actions layout, so each new button goes ahead of those already there. Its ripple background
     * is the theme's selectableItemBackground, resolved through the app bar theme. The caller
     * attaches a click listener to the returned view.
     */
    public ImageView addIconButton(int iconResId) {
        int buttonWidth = getResources().getDimensionPixelSize(R.dimen.top_bar_height);
        int buttonHeight = getResources().getDimensionPixelSize(R.dimen.top_bar_height);

        ImageView newButton = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        newButton.setLayoutParams(params);
        newButton.setScaleType(ImageView.ScaleType.CENTER);
        newButton.setImageResource(iconResId);

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        newButton.setBackgroundResource(outValue.resourceId);

        binding.llHistory.addView(newButton, 0);
        return newButton;
    }

    private void resetIdleCounter() {
        idleCounter=0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each touch that passes through the bar cancels the pending reset and schedules it again
        // 5000 ms later, so resetIdleCounter runs only after five seconds with no touches.
        // Returning super's result leaves dispatch to children unchanged.
        idleHandler.removeCallbacks(idleRunnable);
        idleHandler.postDelayed(idleRunnable, 5000);
        return super.onInterceptTouchEvent(event);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }

        int parentHeight = getResources().getDimensionPixelSize(R.dimen.top_bar_height) + getPaddingTop();
        setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Leaves search mode, clears the field and hides the keyboard before notifying the cancel
     * listener. Setting the text fires the text watcher, so a registered TextChangeListener sees
     * the empty text before the cancel listener runs.
     */
    public void clearSearch() {
        searchActive.set(false);
        binding.etSearch.setText("");
        AppUtils.hideKeyboardView(binding.tvCancel);

        if (cancelClickListener != null) {
            cancelClickListener.onClick(binding.tvCancel);
            return;
        }
    }

    private void initView(AttributeSet attrs) {
        // Inflating attaches the layout to this bar; binding searchActive next means later set
        // calls on it update the layout.
        binding = AppBarBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.setVisibilityState(searchActive);
        WindowInsetsUtils.applyTopInsetPadding(this);
        titleTextView = binding.tvTitle;
        contentLayout = binding.llSearchBar;
        backButton = binding.ivBack;
        closeButton = binding.ivClose;

        actionsLayout = binding.llHistory;

        // Fields follow these assignments rather than their names: filterButton holds ivHelp,
        // helpButton holds ivFilter and homeButton holds ivSearch, while ptnButton and
        // deleteButton share ivDelete.
        filterButton = binding.ivHelp;
        ptnButton = binding.ivDelete;
        deleteButton = binding.ivDelete;
        helpButton = binding.ivFilter;
        historyTextView = binding.filterNum;
        actionButton = binding.tvCancel;

        // Home, share and info clicks are wired below on ivHome, ivShare and ivInfo, which these
        // fields hold as shareButton, overflowButton and actionsContainer.
        homeButton = binding.ivSearch;
        infoButton = binding.ivHistory;
        searchButton = binding.ivPtn;
        shareButton = binding.ivHome;
        overflowButton = binding.ivShare;

        actionsContainer = binding.ivInfo;
        // Default background; the transparent-background attributes below can replace it.
        setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.v3_color_003562));

        // Without attributes, button visibilities stay as the layout defines them and the back
        // button gets no accessibility description from here.
        if (attrs!=null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LSAppBar);
            String title = a.getString(R.styleable.LSAppBar_ls_title);
            String titleContentDescription = a.getString(R.styleable.LSAppBar_ls_title_content_description);
            String hint = a.getString(R.styleable.LSAppBar_ls_search_hins);
            // Every show flag defaults to false, so a button not enabled in XML is hidden.
            boolean showBackBtn = a.getBoolean(R.styleable.LSAppBar_ls_showBackBtn, false);
            boolean showCloseBtn = a.getBoolean(R.styleable.LSAppBar_ls_showCloseBtn, false);
            boolean showHelpBtn = a.getBoolean(R.styleable.LSAppBar_ls_showHelpBtn, false);
            boolean showDeleteBtn = a.getBoolean(R.styleable.LSAppBar_ls_showDeleteBtn, false);
            boolean showFilterBtn = a.getBoolean(R.styleable.LSAppBar_ls_showFilterBtn, false);
            boolean showSearchBtn = a.getBoolean(R.styleable.LSAppBar_ls_showSearchBtn, false);
            boolean transparentBackground = a.getBoolean(R.styleable.LSAppBar_ls_transparentBackground, false);
            boolean invertColors = a.getBoolean(R.styleable.LSAppBar_ls_invertColors, false);

            boolean showHistoryBtn = a.getBoolean(R.styleable.LSAppBar_ls_showHistoryBtn, false);
            boolean showPTNBtn = a.getBoolean(R.styleable.LSAppBar_ls_showPTNBtn, false);
            boolean showHomeBtn = a.getBoolean(R.styleable.LSAppBar_ls_showHomeBtn, false);
            boolean showShareBtn = a.getBoolean(R.styleable.LSAppBar_ls_showShareBtn, false);
            boolean showInfoBtn = a.getBoolean(R.styleable.LSAppBar_ls_showInfoBtn, false);

            a.recycle();

            if (title != null) {
                binding.tvTitle.setText(title);
                // The content description is applied only along with a title and is null when its
                // attribute is absent.
                binding.tvTitle.setContentDescription(titleContentDescription);
            }
            if (hint != null) {
                binding.etSearch.setHint(hint);
            }

            binding.ivBack.setVisibility(showBackBtn ? View.VISIBLE : View.GONE);
            AccessibilityUtils.setAccessibilityDescription(binding.ivBack, binding.getRoot().getContext().getString(R.string.back_button_vi),  AccessibilityUtils.AccessibilityRole.NORMAL, binding.getRoot().getContext());

            binding.ivClose.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);
            binding.ivHelp.setVisibility(showHelpBtn ? View.VISIBLE : View.GONE);
            binding.ivDelete.setVisibility(showDeleteBtn ? View.VISIBLE : View.GONE);
            binding.ivFilter.setVisibility(showFilterBtn ? View.VISIBLE : View.GONE);
            binding.ivSearch.setVisibility(showSearchBtn ? View.VISIBLE : View.GONE);

            binding.ivHistory.setVisibility(showHistoryBtn ? View.VISIBLE : View.GONE);
            binding.ivPtn.setVisibility(showPTNBtn ? View.VISIBLE : View.GONE);
            // The PTN icon is tinted white in every colour mode; only back and close get black
            // drawables below.
            binding.ivPtn.setColorFilter(ContextCompat.getColor(
                    getContext(),
                    R.color.white
            ));
            binding.ivHome.setVisibility(showHomeBtn ? View.VISIBLE : View.GONE);
            binding.ivShare.setVisibility(showShareBtn ? View.VISIBLE : View.GONE);
            binding.ivInfo.setVisibility(showInfoBtn ? View.VISIBLE : View.GONE);

            // Both flags together give a white background with black back and close icons rather
            // than a transparent one; transparentBackground alone removes the background so
            // whatever lies behind the bar shows.
            if (transparentBackground && invertColors) {
                binding.ivBack.setImageResource(R.drawable.nav_btn_back_black);
                binding.ivClose.setImageResource(R.drawable.nav_btn_close_black);
                setBackgroundColor(Color.WHITE);

            } else if (transparentBackground) {
                setBackgroundResource(0);
            }
        }

        if (NetworkLogViewModel.getInstance().isLoggingEnabled.get()) {
            onDebugHook();
        }

        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                TextChangeListener listener = getTextChangeListener(LSAppBar.this);
                if (listener != null) {
                    listener.onTextChanged(charSequence, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        };
        binding.etSearch.addTextChangedListener(searchTextWatcher);
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));


        binding.ivSearch.setOnClickListener(v -> onSearchClick(v));
        binding.tvCancel.setOnClickListener(v -> onCancelClick(v));

        // Looked up only once, so click targets are fixed at construction. A LifeStyleBaseActivity
        // host takes precedence; if the context chain holds neither type, back, close and delete
        // get no listener from this class.
        LifeStyleBaseActivity lifeStyleBaseActivity = findLifeStyleActivity(getContext());
        BasicActivity basicActivity = findBasicActivity(getContext());

        if (lifeStyleBaseActivity != null) {
            binding.ivClose.setOnClickListener(v -> onLifeStyleCloseClick(lifeStyleBaseActivity, v));
            binding.ivBack.setOnClickListener(v -> onLifeStyleBackClick(lifeStyleBaseActivity, v));
            binding.ivDelete.setOnClickListener(v -> onLifeStyleDeleteClick(lifeStyleBaseActivity, v));
        } else if (basicActivity != null) {
            // In a BasicActivity, back, close and delete all dispatch a back press.
            binding.ivClose.setOnClickListener(v -> onBasicActivityCloseClick(basicActivity, v));
            binding.ivBack.setOnClickListener(v -> onBasicActivityBackClick(basicActivity, v));
            binding.ivDelete.setOnClickListener(v -> onBasicActivityDeleteClick(basicActivity, v));
        }

        binding.ivHome.setOnClickListener(v -> onHomeClick(v));
        binding.ivShare.setOnClickListener(v -> onShareClick(v));
        binding.ivInfo.setOnClickListener(v -> onInfoClick(v));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Send and Next end editing: the keyboard hides, the field loses focus, the cursor is
        // hidden, and returning true consumes the action. Other actions return false so the
        // field's default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_NEXT) {
            AppUtils.hideKeyboardView(v);
            binding.etSearch.clearFocus();
            binding.etSearch.setCursorVisible(false);
            return true;
        }
        return false;
    }

    /**
     * Enters search mode through searchActive, then focuses the field and opens the keyboard.
     */
    private void onSearchClick(View v) {
        searchActive.set(true);
        binding.etSearch.requestFocus();
        AppUtils.showKeyboard(binding.etSearch.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The listener is read at click time, so it can be set or replaced after construction; with
     * none set the click is only tracked. Share and info work the same way.
     */
    private void onHomeClick(View v) {
        if (homeClickListener != null) {
            homeClickListener.onClick(v);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onShareClick(View v) {
        if (shareClickListener != null) {
            shareClickListener.onClick(v);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onInfoClick(View v) {
        if (infoClickListener != null) {
            infoClickListener.onClick(v);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * clearSearch in turn runs any cancel listener.
     */
    private void onCancelClick(View v) {
        clearSearch();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnCancelClickListener(OnClickListener listener) {
        cancelClickListener = listener;
    }

    public void setOnHomeButtonClickListener(OnClickListener listener) {
        homeClickListener = listener;
    }
    public void setOnInfoButtonClickListener(OnClickListener listener) {
        infoClickListener = listener;
    }
    public void setOnShareButtonClickListener(OnClickListener listener) {
        shareClickListener = listener;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets a
     * LifeStyleBaseActivity, returning null at a null context or at a context that is not a
     * wrapper. The walk is needed because getContext() is the theme wrapper made in the
     * constructor.
     */
    private static LifeStyleBaseActivity findLifeStyleActivity(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof LifeStyleBaseActivity) {
            return (LifeStyleBaseActivity) context;
        }

        if (context instanceof ContextWrapper) {
            return findLifeStyleActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Same walk as findLifeStyleActivity, looking for a BasicActivity.
     */
    private static BasicActivity findBasicActivity(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof BasicActivity) {
            return (BasicActivity) context;
        }

        if (context instanceof ContextWrapper) {
            return findBasicActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    private static void onLifeStyleCloseClick(LifeStyleBaseActivity activity, View v) {
        activity.onLSAppBarCloseButtonPressed();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static void onLifeStyleBackClick(LifeStyleBaseActivity activity, View v) {
        activity.onLSAppBarBackButtonPressed();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static void onLifeStyleDeleteClick(LifeStyleBaseActivity activity, View v) {
        activity.onLSAppBarDeleteButtonPressed();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static void onBasicActivityCloseClick(BasicActivity activity, View v) {
        activity.getOnBackPressedDispatcher().onBackPressed();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static void onBasicActivityBackClick(BasicActivity activity, View v) {
        activity.getOnBackPressedDispatcher().onBackPressed();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static void onBasicActivityDeleteClick(BasicActivity activity, View v) {
        activity.getOnBackPressedDispatcher().onBackPressed();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setText(String text){
        binding.tvTitle.setText(text);
    }

    public void setText(int resId){
        binding.tvTitle.setText(resId);
    }

    public void setTextStyle(Typeface typeface){
        binding.tvTitle.setTypeface(typeface);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it first; it overloads
     * View.setBackground, which takes a Drawable.
     */
    public void setBackground(int resColor){
        setBackgroundColor(ContextCompat.getColor(getContext(), resColor));
    }

    /**
     * Replaces all padding with a top-only value, clearing any left, right or bottom padding;
     * onMeasure adds this value to the bar height.
     */
    public void setInsetTop(int intsetTop) {
        setPadding(0,intsetTop,0,0);
    }

    /**
     * true lets the title wrap to at most two lines; false returns it to one line.
     */
    public void setTitleTwoLine(boolean flag) {
        if (flag) {
            binding.tvTitle.setSingleLine(false);
            binding.tvTitle.setMaxLines(2);
        } else {
            binding.tvTitle.setSingleLine(true);
            binding.tvTitle.setMaxLines(1);
        }
    }
}
