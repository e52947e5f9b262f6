/*
 * Holds the action bar's views for a binding subclass and lets callers add extra icon buttons at
 * run time. Most view fields are looked up by id on the root in the constructor, while icon and
 * titleView come from the subclass, which reads them from its mapped bindings. title is an alias
 * of titleText. The subclass implements setTitle, keeps the value in mTitle and writes it into
 * titleView on a later binding pass, so titleText and title are not updated by it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * アクションバーのビューとタイトルを保持するデータバインディング
 */
public abstract class ActionBarBinding extends ViewDataBinding{
    public final android.view.View mapButton;
    public final android.view.View specialNoticeButton;
    public final android.view.View backButton;
    public final android.view.View exchangeButton;
    public final android.view.View infoButton;
    public final android.widget.TextView titleText;
    public final android.view.View closeButton;
    public final android.view.View actionButton;
    public final android.view.View actionIcon;
    public final android.view.View settingsButton;
    public final android.view.View leftIcon;
    /** The title view, under the name the fare page reads it by. */
    public final android.widget.TextView title;
    public final android.view.View subtitle;
    public final android.widget.ImageView icon;
    public final android.widget.TextView titleView;
    /** The car park pages' close button, service icon and exit info button. */
    public final android.view.View footerButton;
    public final android.widget.ImageView image;
    public final android.view.View exitInfoActionbar;
    /**
     * Latest value passed to setTitle, read by the subclass's executeBindings when it rebinds.
     */
    protected String mTitle;

    protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each lookup returns null when the root's layout has no view with that id, so any of
        // these id-found fields may be null and callers must check before use.
        this.mapButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.mapButton);
        this.specialNoticeButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.specialNoticeButton);
        this.backButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.backButton);
        this.exchangeButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.exchangeButton);
        this.infoButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.infoButton);
        this.titleText = (android.widget.TextView) _root.findViewById(com.fenbetec.mtrmobile.R.id.titleText);
        this.closeButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.closeButton);
        this.actionButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.actionButton);
        this.actionIcon = _root.findViewById(com.fenbetec.mtrmobile.R.id.actionIcon);
        this.settingsButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.settingsButton);
        this.leftIcon = _root.findViewById(com.fenbetec.mtrmobile.R.id.leftIcon);
        // Same object as titleText, so both names always see the same view and are null together.
        this.title = this.titleText;
        this.subtitle = _root.findViewById(com.fenbetec.mtrmobile.R.id.subtitle);
        this.icon = icon;
        this.titleView = titleView;
        this.footerButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.footerButton);
        this.image = (android.widget.ImageView) _root.findViewById(com.fenbetec.mtrmobile.R.id.image);
        this.exitInfoActionbar = _root.findViewById(com.fenbetec.mtrmobile.R.id.exitInfoActionbar);
    }
    public abstract void setTitle(String Title);

    /**
     * Adds an icon button with the drawable given to the bar's right-hand buttons (beside the action button) and
     * returns it for the caller's click handling.
     */
    public android.widget.ImageView addActionButton(int drawableRes) {
        android.widget.ImageView button = new android.widget.ImageView(getRoot().getContext());
        button.setImageResource(drawableRes);
        // Prefers the action button's parent so the new button sits beside it. If there is no
        // action button, or its parent is not a ViewGroup, it falls back to the root when that is
        // a ViewGroup.
        android.view.ViewGroup container = actionButton != null && actionButton.getParent() instanceof android.view.ViewGroup
                ? (android.view.ViewGroup) actionButton.getParent()
                : (getRoot() instanceof android.view.ViewGroup ? (android.view.ViewGroup) getRoot() : null);
        // With no container found, the button is still returned but never attached, so it will not
        // be shown.
        if (container != null) {
            container.addView(button);
        }
        return button;
    }
}
