/*
 * Gives typed access to a screen with an app bar, a progress bar, a content area with title and
 * body text, and a footer action button. It declares no data variables, so callers drive progress
 * and text straight through these fields, and the constructor stores the six views once.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class ProgressFooterBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final LSFooterActionButton footerButton;

    /**
     * titleText and bodyText arrive side by side with the same type, so swapping them compiles but
     * puts each text in the other's place.
     */
    protected ProgressFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LSAppBar appBar, ProgressBar progressBar, LinearLayout contentLayout, TextView titleText,
        TextView bodyText, LSFooterActionButton footerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerButton = footerButton;
    }
}
