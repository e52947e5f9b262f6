/*
 * Gives typed, final references to the views of a layout with an app bar, a title, a hero image,
 * content and section containers, a scroll view, label and value text and a footer. It also
 * carries a bindable inbox message view model. Each view is handed in once through the
 * constructor, and the concrete subclass supplies setDetail.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.InboxMessageViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarScrollBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LinearLayout contentA;

    @NonNull
    public final LinearLayout contentB;

    @NonNull
    public final ImageView heroImage;

    @NonNull
    public final LinearLayout sectionA;

    @NonNull
    public final LinearLayout sectionB;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final TextView labelA;

    @NonNull
    public final TextView valueA;

    @NonNull
    public final TextView footerText;

    /**
     * Bindable model for the screen; it stays null until assigned, and setDetail accepts null.
     */
    @Bindable
    protected InboxMessageViewModel mDetail;

    /**
     * Passes the binding component, root view and count of observed local fields to
     * ViewDataBinding, then stores each view. Arguments must follow the declared order: several
     * share a type, so a swap would still compile but bind the wrong view.
     */
    protected AppBarScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title, LSAppBar appBar, LinearLayout contentA, LinearLayout contentB
        , ImageView heroImage, LinearLayout sectionA, LinearLayout sectionB, ScrollView scrollContainer
        , TextView labelA, TextView valueA, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.appBar = appBar;
        this.contentA = contentA;
        this.contentB = contentB;
        this.heroImage = heroImage;
        this.sectionA = sectionA;
        this.sectionB = sectionB;
        this.scrollContainer = scrollContainer;
        this.labelA = labelA;
        this.valueA = valueA;
        this.footerText = footerText;
    }

    public abstract void setDetail(@Nullable InboxMessageViewModel detail);
}
