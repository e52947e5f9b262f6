package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * アクションバーのビューとタイトルを保持するデータバインディング
 */
public abstract class ActionBarBinding extends ViewDataBinding{
    /**
     * Filled from slots 2 and 1 by the Impl.
     */
    public final android.widget.ImageView icon;
    public final android.widget.TextView titleView;
    /**
     * Written by setTitle and read in executeBindings.
     */
    protected String mTitle;

    protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
    }
    public abstract void setTitle(String Title);
}
