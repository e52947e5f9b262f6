/*
 * Gives typed access to a shadowed card laid out as left, centre, right and bottom LinearLayout
 * panels with one label TextView; there are no bindable variables.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowPanelBinding extends ViewDataBinding {

    @NonNull
    public final ShadowLayout shadowCard;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout centerPanel;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final LinearLayout bottomPanel;

    /**
     * The four LinearLayout arguments share a type, so the caller must pass the left, centre,
     * right and bottom panels in that order.
     */
    protected ShadowPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout shadowCard, LinearLayout leftPanel, LinearLayout centerPanel, TextView label
        , LinearLayout rightPanel, LinearLayout bottomPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowCard = shadowCard;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.label = label;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
    }

}
