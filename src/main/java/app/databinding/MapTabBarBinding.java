/*
 * Holds the views of a three-tab bar: a container plus, for each tab, its layout, icon and title.
 * The constructor only stores the references its subclass reads from the mapped bindings, so it
 * does no lookups and keeps any null as given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * マップ画面のタブバーのビューを保持するデータバインディング
 */
public abstract class MapTabBarBinding extends ViewDataBinding{
    public final android.widget.ImageView iconGm;
    public final android.widget.ImageView iconHr;
    public final android.widget.ImageView iconLr;
    /**
     * Each tab layout goes with the icon and title that share its suffix. The subclass fills the
     * three of each group from consecutive binding slots.
     */
    public final android.widget.RelativeLayout tabGm;
    public final android.widget.RelativeLayout tabHr;
    public final android.widget.RelativeLayout tabLr;
    public final android.widget.LinearLayout tabContainer;
    public final android.widget.TextView titleGm;
    public final android.widget.TextView titleHr;
    public final android.widget.TextView titleLr;

    protected MapTabBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconGm
        , android.widget.ImageView iconHr
        , android.widget.ImageView iconLr
        , android.widget.RelativeLayout tabGm
        , android.widget.RelativeLayout tabHr
        , android.widget.RelativeLayout tabLr
        , android.widget.LinearLayout tabContainer
        , android.widget.TextView titleGm
        , android.widget.TextView titleHr
        , android.widget.TextView titleLr
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconGm = iconGm;
        this.iconHr = iconHr;
        this.iconLr = iconLr;
        this.tabGm = tabGm;
        this.tabHr = tabHr;
        this.tabLr = tabLr;
        this.tabContainer = tabContainer;
        this.titleGm = titleGm;
        this.titleHr = titleHr;
        this.titleLr = titleLr;
    }

}
