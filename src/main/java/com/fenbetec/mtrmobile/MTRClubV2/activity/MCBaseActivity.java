/*
 * Base for club screens that share a navigation bar and a fragment container. onCreate inflates
 * the subclass layout and looks up the bar views. It then stores the fragment manager before the
 * setContentDescription and onViewsReady hooks run, so subclasses can show fragments from
 * onViewsReady. Bar setters return early when the layout has no bar, so screens without one can
 * still call them. The back and close buttons and closeActivity all route through exitActivity, so
 * overriding it changes each of them.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public abstract class MCBaseActivity  extends baseActivity {
    ImageView leftIcon, rightIcon, titleIcon;
    public FragmentManager fragmentManager;
    TextView titleView;
    LinearLayout rightContainer;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initNavBar, since findViewById searches the content view.
        setContentView(getLayoutId());
        initNavBar();
        fragmentManager = getSupportFragmentManager();
        setContentDescription();
        onViewsReady();
    }

    public abstract int getLayoutId();

    public void onViewsReady() {

    }

    public void initNavBar() {
        // Without rl_nav_bar every bar field stays null; with it, all five child ids must be
        // present. The title icon is not hidden here.
        if (findViewById(R.id.rl_nav_bar) != null) {
            leftIcon = findViewById(R.id.iv_left_1);
            rightIcon = findViewById(R.id.iv_right_1);
            titleIcon = findViewById(R.id.iv_title);
            titleView = findViewById(R.id.tv_title);
            rightContainer = findViewById(R.id.ll_right_container);
            leftIcon.setVisibility(View.INVISIBLE);
            rightIcon.setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.INVISIBLE);
            rightContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeftButton(final int resId, final View.OnClickListener listener) {
        if (leftIcon == null) {
            return;
        }

        // A resId of 0 or below only hides the icon; the previous image and listener stay
        // attached.
        if (resId <= 0) {
            leftIcon.setVisibility(View.INVISIBLE);
        }
        else {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(resId);
            leftIcon.setOnClickListener(listener);
        }

    }

    public void setRightButton(final int resId, final View.OnClickListener listener) {
        if (rightIcon == null) {
            return;
        }

        if (resId <= 0) {
            rightIcon.setVisibility(View.INVISIBLE);
        }
        else {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(resId);
            rightIcon.setOnClickListener(listener);
        }
    }

    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            onNavClick(v);

        }
    };

    private void onNavClick(final View view) {
        // The screen finishes before the click is recorded for Sensors Data auto-tracking.
        exitActivity();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Overridable exit used by backClickListener and closeActivity; the default just finishes.
     */
    public void exitActivity() {
        finish();
    }

    public void showCloseButton() {
        setLeftButton(R.drawable.navbar_btn_close, backClickListener);
    }

    // The names most MC screens call for the same nav bar actions.
    public void closeActivity() {
        exitActivity();
    }

    public void enableCloseBtn() {
        showCloseButton();
    }

    public void enableBackBtn() {
        enableBackBtn(backClickListener);
    }

    public void enableBackBtn(View.OnClickListener listener) {
        setLeftButton(R.drawable.navbar_btn_back, listener);
    }

    public void enableLeft_1_Btn(int resId, View.OnClickListener listener) {
        setLeftButton(resId, listener);
    }

    public void enableRight_1_Btn(int resId, View.OnClickListener listener) {
        setRightButton(resId, listener);
    }

    // Inflates the layout (no parent) as a button appended to the right container and shows it.
    public void addRight_Btn(int layoutId, View.OnClickListener listener) {
        if (rightContainer == null) {
            return;
        }
        // Inflating with a null parent drops the root's layout_ attributes, and each call appends
        // one more button.
        View button = getLayoutInflater().inflate(layoutId, null);
        button.setOnClickListener(listener);
        rightContainer.addView(button);
        rightContainer.setVisibility(View.VISIBLE);
    }

    public void disableRightCotainer(boolean disable) {
        if (rightContainer == null) {
            return;
        }
        // true uses INVISIBLE, which keeps the container's space in the bar; false shows it again.
        rightContainer.setVisibility(disable ? View.INVISIBLE : View.VISIBLE);
    }

    // Back to the club home: activities above an existing MCHomeActivity are cleared, this one too.
    public void showMCHome() {
        Intent intent = new Intent(getApplicationContext(), MCHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // The icon and the text title are exclusive: the icon shows and the text title goes.
    public void setIcon(int resId) {
        // The null check also covers titleView, because initNavBar sets both together.
        if (titleIcon == null) {
            return;
        }
        titleIcon.setVisibility(View.VISIBLE);
        titleIcon.setImageResource(resId);
        titleView.setVisibility(View.GONE);
    }

    public void disableIcon() {
        if (titleIcon == null) {
            return;
        }
        titleIcon.setVisibility(View.GONE);
    }

    // Keyboard hooks for subclasses; this base attaches no keyboard listener itself.
    protected void onShowKeyboard(int keyboardHeight) {

    }

    protected void onHideKeyboard() {

    }

    // Overridable hook, run in onCreate once the nav bar views are looked up.
    public void setContentDescription() {

    }

    /**
     * Replaces the container's content, since the tag is null.
     */
    public void showFragment(int resId, Fragment fragment, boolean addToBackStack) {
        showFragment(resId, fragment, addToBackStack, null);
    }

    // A non-null tag adds the fragment over the container; a null tag replaces its content.
    public void showFragment(int resId, Fragment fragment, boolean addToBackStack, String fragmentTag) {
        // fragmentManager is assigned in onCreate, so this must run after that; committing after
        // the state is saved throws IllegalStateException.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentTag != null) {
            transaction.add(resId, fragment, fragmentTag);
        } else {
            transaction.replace(resId, fragment);
        }
        if (addToBackStack) {
            // The back stack entry is named by the tag, which is null for replaced fragments;
            // popping it restores the prior fragments.
            transaction.addToBackStack(fragmentTag);
        }
        // commit() is asynchronous; the fragment attaches when the manager next runs its pending
        // transactions.
        transaction.commit();
    }

    /**
     * Overrides Activity.setTitle without calling super, so the window title stays as it was and
     * only the bar text changes.
     */
    @Override
    public void setTitle(int textId) {
        String text = getResources().getString(textId);
        setTitleText(text);
    }

    public void setTitleText(String text) {
        if (titleView == null) {
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);

        titleIcon.setVisibility(View.GONE);
        // Marks the title as a heading with its current text, so screen readers announce it as
        // one.
        utilV2.AccessibilityUtils.setRole(titleView,titleView.getText().toString(),utilV2.AccessibilityUtils.AccessibilityRole.HEADING,titleView.getContext());
    }

}
