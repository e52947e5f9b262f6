/*
 * Combines the bindings of included header and footer layouts with one label text between them.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.binding8.FooterBinding;
import app.databinding.landmark.HeaderBinding;

public abstract class TitleActionBinding extends ViewDataBinding {
    /**
     * This is the nested binding of an included layout, so its views are reached through it.
     */
    @NonNull
    public final HeaderBinding header;
    @NonNull
    public final TextView label;

    @NonNull
    public final FooterBinding footer;

    /**
     * The order is header, label, footer, matching the field declarations.
     */
    protected TitleActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderBinding header, TextView label, FooterBinding footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.label = label;
        this.footer = footer;
    }

}
