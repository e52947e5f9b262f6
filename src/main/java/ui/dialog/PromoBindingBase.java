package ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for v3_cell_mtr_line_legend (one line of a map legend): the colour swatch, the title
 * and the subtitle. Variables: visibility (the swatch colour), title, subtitle.
 */
public abstract class PromoBindingBase extends ViewDataBinding {
    public final View backgroundView;
    public final TextView subtitleView;
    public final TextView titleView;
    protected int visibility;
    protected String title;
    protected String subtitle;

    protected PromoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            View backgroundView, TextView subtitleView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setVisibilityState(int visibilityState);

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getVisibilityState() {
        return visibility;
    }
}
