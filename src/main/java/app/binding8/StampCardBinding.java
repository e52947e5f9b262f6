/*
 * Abstract binding for a stamp card layout. It stores nine views in public final fields (two
 * guidelines, an icon and six text views) and holds a StampCardHistory for subclasses to bind.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory;

public abstract class StampCardBinding extends ViewDataBinding {

    /**
     * Protected and not assigned in this class, so it stays null until a subclass sets it.
     */
    protected StampCardHistory stampCardHistory;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView stampIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView expiryText;
    @NonNull
    public final TextView remarkText;

    protected StampCardBinding(Object _bindingComponent,
            View _root, int _localFieldCount
            , Guideline startGuideline
            , Guideline endGuideline
            , ImageView stampIcon
            , TextView titleText
            , TextView subtitleText
            , TextView dateText
            , TextView footerText
            , TextView expiryText
            , TextView remarkText
            ) {
        // Each reference is stored as passed in by the subclass after mapping, and the local field
        // count goes to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.stampIcon = stampIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.footerText = footerText;
        this.expiryText = expiryText;
        this.remarkText = remarkText;
    }
}
