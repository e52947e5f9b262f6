/*
 * Abstract binding base that pairs a ScrollView with the child binding of an included header
 * layout of type LabelledRowBinding; the header's own views are reached through the fields of that
 * child binding.
 */
package app.databinding6;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LabelledRowBinding header;

    @NonNull
    public final ScrollView scrollView;

    protected ScrollHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LabelledRowBinding header, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.scrollView = scrollView;
    }
}
