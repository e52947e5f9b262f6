/*
 * Hosts one full-width Button, built in code and pinned to the bottom of this FrameLayout, and
 * routes its clicks by an enabled flag kept here rather than by the Button's own state. Each click
 * passes through onButtonClick, which calls either the normal listener or the blocked-submit
 * listener. setAction and setActionWithTitle fill the normal listener from a CMS call-to-action.
 * That listener notifies the ActionListener, sends members who are not logged in to a login dialog
 * or a logout prompt, and otherwise opens the link through DeepLinkHandler. setFooterButtonEnabled
 * and setFooterButtonBlockedSubmitOnClickListener share the flag and that listener to decide the
 * Button's enabled state and look.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.CallToAction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.cms.link.CallToActionLink;
import app.deeplink.DeepLinkHandler;

public class LSFooterActionButton extends FrameLayout {

    /**
     * The only child view, which every styling, height and margin method acts on; its params are
     * FrameLayout.LayoutParams, which the height and margin setters cast to.
     */
    private Button button;

    private OnClickListener footerButtonOnClickListener;
    private OnClickListener footerButtonBlockedSubmitOnClickListener;
    /**
     * Starts true, so until an attribute or setter says otherwise, clicks go to
     * footerButtonOnClickListener.
     */
    private boolean footerButtonEnabled = true;

    /**
     * Read from the Button by setFooterButtonEnabled only while this field is still null, then put
     * back on the Button whenever the flag is set to true.
     */
    private StateListAnimator stateListAnimator;

    private ActionListener actionListener;

    public LSFooterActionButton(Context context) {
        super(context);
        init(null);
    }

    /**
     * Called by each constructor; with null attrs the text stays "Submit Button" and
     * setFooterButtonEnabled is not run, so the flag simply keeps its initial true.
     */
    private void init(AttributeSet attrs) {
        this.setWillNotDraw(false);
        Button btnButton = new Button(getContext(), null);

        // The button is 40dp tall with 24dp side margins and 12dp top and bottom margins,
        // converted to pixels by MtrUtils.dpToPx; setButtonHeight and the setMargin methods later
        // edit this same params object.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                MtrUtils.dpToPx(40)
        );
        layoutParams.setMargins(MtrUtils.dpToPx(24), MtrUtils.dpToPx(12), MtrUtils.dpToPx(24), MtrUtils.dpToPx(12));
        layoutParams.gravity = Gravity.BOTTOM;
        btnButton.setLayoutParams(layoutParams);
        btnButton.setText("Submit Button");
        btnButton.setAllCaps(false);
        btnButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        btnButton.setTextAppearance(R.style.text_base_medium);
        btnButton.setBackgroundResource(R.drawable.v3_button_solid);
        btnButton.setTextColor(Color.WHITE);

        // With no animator, pressing the button causes no animated elevation change.
        btnButton.setStateListAnimator(null); // force remove by put null value
        // Callers never set the Button's listener directly; they store their targets through the
        // setters, and onButtonClick picks one.
        btnButton.setOnClickListener(this::onButtonClick);

        button = btnButton;

        // Attributes are read only after the button field is assigned, because
        // setFooterButtonEnabled reads this.button.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LSFooterActionButton);
            String title = typedArray.getString(R.styleable.LSFooterActionButton_ls_footerButtonTitle);
            boolean enabled = typedArray.getBoolean(R.styleable.LSFooterActionButton_ls_footerButtonEnabled, true);
            typedArray.recycle();

            if (title != null) {
                this.button.setText(title);
            }

            // Runs even when the attribute is absent, with a default of true, so the background,
            // text colour and enabled state are set from the flag for every view inflated from
            // XML.
            this.setFooterButtonEnabled(enabled);
        }

        this.addView(button);

        // Only in the layout editor, the margins become 16dp at the sides, 10dp at the top and
        // 58dp at the bottom; the params object is already attached, so the change shows at the
        // next layout pass.
        if (isInEditMode()) {
            layoutParams.setMargins(
                    MtrUtils.dpToPx(16),
                    MtrUtils.dpToPx(10),
                    MtrUtils.dpToPx(16),
                    MtrUtils.dpToPx(58)
            );
        }
    }

    /**
     * When the flag is false, the click reaches this branch only because updateButtonEnabled keeps
     * the Button enabled while a blocked-submit listener is set. In both branches the click is
     * reported to SensorsDataAutoTrackHelper after the listener returns.
     */
    private void onButtonClick(View v) {
        if (! this.footerButtonEnabled) {
            if (this.footerButtonBlockedSubmitOnClickListener != null) {
                this.footerButtonBlockedSubmitOnClickListener.onClick(v);
            }
        } else {
            if (this.footerButtonOnClickListener != null) {
                this.footerButtonOnClickListener.onClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The ActionListener is told on every click, before the login check. For a "member" action
     * with no logged-in session, the method shows the logout prompt in GDPR restriction mode, or
     * else starts LSLoyaltyDialog, and returns without opening the link. The final cast needs the
     * view's context to be an Activity.
     */
    private void navigateToAction(CallToActionLink callToActionConfig, View v) {
        Context context = v.getContext();
        if (actionListener != null) {
            actionListener.onAction(callToActionConfig.action, callToActionConfig.linkConfig);
        }
        // Calling equals on the literal means a null audience counts as not "member" and goes
        // straight to the link.
        if ("member".equals(callToActionConfig.action.audience) && ! AuthSession.getInstance().isLoggedIn()) {
            if (LSGDPRManager.getInstance().isInRestrictionMode()) {
                ApiErrorDialogs.showLogoutPrompt(context, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent loginIntent = new Intent(context, LSLoyaltyDialog.class);
            context.startActivity(loginIntent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        DeepLinkHandler.getInstance().openLink((Activity) context, callToActionConfig.linkConfig);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Follows the same steps and order as navigateToAction, but opens the link through
     * openLinkWithId and passes the given title along.
     */
    private void navigateToActionWithTitle(CallToActionLink callToActionConfig,
                                           String title,
                                           View v) {
        Context context = v.getContext();
        if (actionListener != null) {
            actionListener.onAction(callToActionConfig.action, callToActionConfig.linkConfig);
        }
        if ("member".equals(callToActionConfig.action.audience) && ! AuthSession.getInstance().isLoggedIn()) {
            if (LSGDPRManager.getInstance().isInRestrictionMode()) {
                ApiErrorDialogs.showLogoutPrompt(context, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent loginIntent = new Intent(context, LSLoyaltyDialog.class);
            context.startActivity(loginIntent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        DeepLinkHandler.getInstance().openLinkWithId((Activity) context, callToActionConfig.linkConfig, title);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Static form of setAction; view must not be null.
     */
    public static void bindAction(LSFooterActionButton view, CallToActionLink callToActionConfig) {
        view.setAction(callToActionConfig);
    }

    /**
     * setFooterButtonEnabled later resets both the background and the text colour, so this must be
     * called after it for the inverted look to remain.
     */
    public void applyInvertedStyle() {
        this.button.setTextColor(getContext().getColor(R.color.black));

        this.button.setBackgroundResource(R.drawable.v3_button_solid_inverted2);
    }


    public Button getBtnButton()
    {
        return this.button;
    }

    /**
     * Hides the whole view when the config or its action is null, or when action_name is null or
     * empty. When linkConfig is null, the text is still shown, but whatever click listener was set
     * before stays in place.
     */
    public void setActionWithTitle(CallToActionLink callToActionConfig, String title) {
        if (callToActionConfig == null) {
            this.setVisibility(View.GONE);
            return;
        }
        if (callToActionConfig.action == null || TextUtils.isEmpty(callToActionConfig.action.action_name)) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        this.setText(callToActionConfig.action.action_name);
        if (callToActionConfig.linkConfig != null) {
            setFooterButtonOnClickListener(v -> navigateToActionWithTitle(callToActionConfig, title, v));
        }
    }

    /**
     * Restores the same 40dp height that init gives the button.
     */
    public void setDefaultButtonHeight()
    {
        //set to 40
        this.setButtonHeight(40);
    }

    /**
     * Unlike setActionWithTitle, a null or empty action_name does not hide the view; the button is
     * shown with that text.
     */
    public void setAction(CallToActionLink callToActionConfig) {
        if (callToActionConfig == null) {
            this.setVisibility(View.GONE);
            return;
        }
        if (callToActionConfig.action == null) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        this.setText(callToActionConfig.action.action_name);
        // With a null linkConfig the previous footer listener stays in place.
        if (callToActionConfig.linkConfig != null) {
            setFooterButtonOnClickListener(v -> navigateToAction(callToActionConfig, v));
        }
    }

    public void setButtonBackground(int resId) {
        this.button.setBackgroundResource(resId);
    }

    /**
     * height is in dp; for example, 48 becomes MtrUtils.dpToPx(48) pixels. Setting the params
     * again requests a new layout.
     */
    public void setButtonHeight(int height) {
        LayoutParams btnLayoutParams = (LayoutParams) button.getLayoutParams();
        btnLayoutParams.height = MtrUtils.dpToPx(height);
        button.setLayoutParams(btnLayoutParams);
    }

    /**
     * A non-null listener keeps the Button enabled even while the flag is false; passing null
     * disables the Button again if the flag is false.
     */
    public void setFooterButtonBlockedSubmitOnClickListener(OnClickListener footerButtonBlockedSubmitOnClickListener) {
        this.footerButtonBlockedSubmitOnClickListener = footerButtonBlockedSubmitOnClickListener;
        updateButtonEnabled();
    }

    // While a blocked-submit listener is set the Button stays enabled so that clicks still reach it.
    private void updateButtonEnabled() {
        this.button.setEnabled(footerButtonEnabled || footerButtonBlockedSubmitOnClickListener != null);
    }

    /**
     * The flag drives the routing in onButtonClick, and the Button's enabled state, background and
     * text colour follow it; while a blocked-submit listener is set the Button stays enabled so
     * that clicks still reach it. Elevation is zeroed while disabled so no shadow remains.
     */
    public void setFooterButtonEnabled(boolean enabled) {
        this.footerButtonEnabled = enabled;

        updateButtonEnabled();
        this.button.setBackgroundResource(enabled ? R.drawable.v3_button_solid : R.drawable.v3_button_solid_dim);

        // Once the field holds a value, later calls reuse it rather than reading the Button again.
        if (stateListAnimator == null) {
            stateListAnimator = this.button.getStateListAnimator();
        }
        this.button.setStateListAnimator(enabled ? stateListAnimator : null);

        if (!enabled) {
            this.button.setElevation(0f);

            this.button.setTextColor(getContext().getColor(R.color.v3_color_6F8799));
        } else {
            this.button.setTextColor(Color.WHITE);
        }
    }

    public void setFooterButtonOnClickListener(OnClickListener footerButtonOnClickListener) {
        this.footerButtonOnClickListener = footerButtonOnClickListener;
    }

    /**
     * margin is in raw pixels, unlike setButtonHeight, which takes dp; the other three margins are
     * kept as they are.
     */
    public void setMarginBottom(int margin) {
        LayoutParams btnLayoutParams = (LayoutParams) button.getLayoutParams();
        btnLayoutParams.setMargins(btnLayoutParams.leftMargin, btnLayoutParams.topMargin, btnLayoutParams.rightMargin, margin);
        button.setLayoutParams(btnLayoutParams);
    }

    /**
     * Pixels; only the left margin changes.
     */
    public void setMarginLeft(int margin) {
        LayoutParams btnLayoutParams = (LayoutParams) button.getLayoutParams();
        btnLayoutParams.setMargins(margin, btnLayoutParams.topMargin, btnLayoutParams.rightMargin, btnLayoutParams.bottomMargin);
        button.setLayoutParams(btnLayoutParams);
    }

    /**
     * Pixels; only the right margin changes.
     */
    public void setMarginRight(int margin) {
        LayoutParams btnLayoutParams = (LayoutParams) button.getLayoutParams();
        btnLayoutParams.setMargins(btnLayoutParams.leftMargin, btnLayoutParams.topMargin, margin, btnLayoutParams.bottomMargin);
        button.setLayoutParams(btnLayoutParams);
    }

    /**
     * Pixels; only the top margin changes.
     */
    public void setMarginTop(int margin) {
        LayoutParams btnLayoutParams = (LayoutParams) button.getLayoutParams();
        btnLayoutParams.setMargins(btnLayoutParams.leftMargin, margin, btnLayoutParams.rightMargin, btnLayoutParams.bottomMargin);
        button.setLayoutParams(btnLayoutParams);
    }

    /**
     * Replaces any earlier listener; null stops the notifications.
     */
    public void setOnActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * An id of 0 clears the text instead of looking up a resource.
     */
    public void setText(@StringRes int resId) {
        if (resId != 0) {
            this.button.setText(resId);
        } else {
            this.button.setText("");
        }
    }

    public void setText(String text) {
        this.button.setText(text);
    }

    /**
     * Receives the action and link of each call-to-action click, before the login check and the
     * navigation.
     */
    public interface ActionListener {
        void onAction(CallToAction action, LinkConfig link);
    }

    /**
     * Both XML constructors pass attrs to init, so ls_footerButtonTitle and ls_footerButtonEnabled
     * are applied.
     */
    public LSFooterActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LSFooterActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
}
