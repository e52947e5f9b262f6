/*
 * Abstract binding base for a rounded card layout. Eight views, among them two RoundWrapperView
 * instances, are public final fields set once by the constructor. A protected PtnEditViewModel
 * field holds the model for the layout. A subclass maps the layout, passes the views in
 * constructor order and implements setViewModel.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RoundCardLayoutBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns this field; it is left to the setViewModel implementation in a
     * subclass.
     */
    protected ptn.edit.PtnEditViewModel viewModel;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.LinearLayout header;
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView card;
    @NonNull
    public final android.widget.LinearLayout footer;
    @NonNull
    public final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView badge;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView caption;

    protected RoundCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.LinearLayout header
        , android.widget.FrameLayout frame
        , com.fenbetec.mtrmobile.v3.widget.RoundWrapperView card
        , android.widget.LinearLayout footer
        , com.fenbetec.mtrmobile.v3.widget.RoundWrapperView badge
        , android.widget.TextView subtitle
        , android.widget.TextView caption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.header = header;
        this.frame = frame;
        this.card = card;
        this.footer = footer;
        this.badge = badge;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public abstract void setViewModel(@Nullable ptn.edit.PtnEditViewModel viewModel);
}
