/*
 * Holds references to a tab bar's four tab frames and three label text views, passed in by a
 * subclass constructor, with no bindable values or bind logic of its own.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchTabBarBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout firstTab;
    @NonNull
    public final FrameLayout secondTab;
    @NonNull
    public final FrameLayout thirdTab;
    @NonNull
    public final FrameLayout fourthTab;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the seven views are stored unchanged in
     * the public final fields.
     */
    protected SearchTabBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout firstTab
        , FrameLayout secondTab
        , FrameLayout thirdTab
        , FrameLayout fourthTab
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

}
