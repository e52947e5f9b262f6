/*
 * Abstract base for the home tools header binding. It exposes the header's icons, labels, text
 * views and status bar spacer as public final fields set once in the constructor. It also holds
 * the text and visible values that a subclass stores through the abstract setters.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class HomeToolsBaseBinding extends ViewDataBinding {

    public final ImageView allToolsIcon;

    public final AppCompatTextView allToolsLabel;

    public final TextView promotionLabel;

    public final ImageView searchIcon;

    public final AppCompatTextView searchLabel;

    public final TextView searchText;

    public final TextView promotionText;

    public final View statusBarSpacer;

    /**
     * Last value passed to setText, returned unchanged by getText; it stays null until a value is
     * set.
     */
    protected String text;

    /**
     * Boxed, so it may be null; HomeToolsBinding unboxes a null value as false.
     */
    protected Boolean visible;

    protected HomeToolsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView allToolsIcon, AppCompatTextView allToolsLabel, ImageView searchIcon, AppCompatTextView searchLabel, TextView promotionLabel, TextView searchText, View statusBarSpacer, TextView promotionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allToolsIcon = allToolsIcon;
        this.allToolsLabel = allToolsLabel;
        this.searchIcon = searchIcon;
        this.searchLabel = searchLabel;
        this.promotionText = promotionLabel;
        this.searchText = searchText;
        this.statusBarSpacer = statusBarSpacer;
        this.promotionLabel = promotionText;
    }

    public abstract void setVisible(Boolean visible);

    public abstract void setText(String text);

    public String getText() { return text; }
}
