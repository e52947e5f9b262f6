/*
 * Holds final references to the views of a summary screen: app bar, header, two containers, six
 * text views and two image views, all assigned once in the constructor. Binding the view model is
 * left to the subclass implementing setViewModel.
 */
package app.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import app.ixdara.MellaViaReceiptViewModel;

public abstract class SummaryBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    /**
     * container and containerSecondary are both LinearLayouts in non-adjacent parameter slots:
     * second and seventh after the three base arguments.
     */
    public final LinearLayout container;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final LinearLayout containerSecondary;
    public final LSMellaViaFormHeader mellaViaFormHeader;
    /**
     * tvThird to tvSixth follow mellaViaFormHeader, so the six TextViews come in two separate runs
     * of parameters.
     */
    public final TextView tvThird;
    public final TextView tvFourth;
    public final TextView tvFifth;
    public final TextView tvSixth;
    /**
     * Null until the subclass stores a view model.
     */
    protected MellaViaReceiptViewModel mViewModel;

    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LSAppBar appBar, LinearLayout container, TextView tvFirst, TextView tvSecond,
            ImageView ivFirst, ImageView ivSecond, LinearLayout containerSecondary,
            LSMellaViaFormHeader mellaViaFormHeader, TextView tvThird, TextView tvFourth,
            TextView tvFifth, TextView tvSixth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.containerSecondary = containerSecondary;
        this.mellaViaFormHeader = mellaViaFormHeader;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
    }

    public abstract void setViewModel(MellaViaReceiptViewModel viewModel);

}
