/*
 * Holds typed references to fifteen views of a two-tab layout: a tab bar with two RelativeLayout
 * tabs and their labels and lines, a ScrollView and content root for each tab, a tip block and a
 * close area. TrainInfoTabsBindingImpl pulls these views out of the inflated tree and passes them
 * to the constructor, after which the final fields never change.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TrainInfoTabsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout closeLayout;

    @NonNull
    public final LinearLayout hrContentRootView;

    @NonNull
    public final View hrLine;

    @NonNull
    public final ScrollView hrScroll;

    @NonNull
    public final LinearLayout lrContentRootView;

    @NonNull
    public final View lrLine;

    @NonNull
    public final ScrollView lrScroll;

    @NonNull
    public final TextView nameInfo;

    @NonNull
    public final RelativeLayout tabLr;

    @NonNull
    public final RelativeLayout tabMtr;

    @NonNull
    public final LinearLayout tabbarContainer;

    @NonNull
    public final TextView tipContent;

    @NonNull
    public final LinearLayout trainInfoTip;

    @NonNull
    public final TextView tvLr;

    @NonNull
    public final TextView tvMtr;

    /**
     * Parameters arrive sorted by field name rather than layout order, and the subclass picks each
     * from its own slot in the bindings array. Adding a view therefore means updating both this
     * list and that slot mapping.
     */
    protected TrainInfoTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout closeLayout, LinearLayout hrContentRootView, View hrLine, ScrollView hrScroll,
        LinearLayout lrContentRootView, View lrLine, ScrollView lrScroll, TextView nameInfo,
        RelativeLayout tabLr, RelativeLayout tabMtr, LinearLayout tabbarContainer,
        TextView tipContent, LinearLayout trainInfoTip, TextView tvLr, TextView tvMtr) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeLayout = closeLayout;
        this.hrContentRootView = hrContentRootView;
        this.hrLine = hrLine;
        this.hrScroll = hrScroll;
        this.lrContentRootView = lrContentRootView;
        this.lrLine = lrLine;
        this.lrScroll = lrScroll;
        this.nameInfo = nameInfo;
        this.tabLr = tabLr;
        this.tabMtr = tabMtr;
        this.tabbarContainer = tabbarContainer;
        this.tipContent = tipContent;
        this.trainInfoTip = trainInfoTip;
        this.tvLr = tvLr;
        this.tvMtr = tvMtr;
    }
}
