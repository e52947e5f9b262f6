/*
 * Holds one result row's views, a root layout with five text views, and five bindable strings that
 * subclasses write to those views. The constructor only stores the view references, and each
 * abstract setter is expected to store its string and schedule a rebind.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView captionView;
    @Bindable
    protected String subtitleValue;
    @Bindable
    protected String titleValue;
    @Bindable
    protected String descriptionValue;
    @Bindable
    protected String hintValue;
    @Bindable
    protected String captionValue;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, passed straight to
     * ViewDataBinding.
     */
    protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , TextView subtitleView
        , TextView titleView
        , TextView descriptionView
        , TextView hintView
        , TextView captionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.hintView = hintView;
        this.captionView = captionView;
    }

    /**
     * Each setter takes null for an empty value; how a null is displayed depends on the subclass.
     */
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setTitle(@Nullable String title);
    public abstract void setDescription(@Nullable String description);
    public abstract void setHint(@Nullable String hint);
    public abstract void setCaption(@Nullable String caption);

}
