/*
 * Holds final references to the views of an icon guide screen: app bar, header, an icon
 * RecyclerView, two instruction text views and the container. They are assigned once in the
 * constructor, and binding the view model is left to the subclass.
 */
package app.binding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import app.ixdara.MellaViaReceiptViewModel;

public abstract class IconGuideBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final TextView tvInstructionGuide;
    public final TextView tvInstructionGuideDescription;
    public final LinearLayout container;
    /**
     * Only the reference is held; no adapter or layout manager is set here.
     */
    public final RecyclerView rvIcon;
    public final LSMellaViaFormHeader mellaViaFormHeader;
    /**
     * Null until the subclass stores a view model.
     */
    protected MellaViaReceiptViewModel mViewModel;

    protected IconGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LSAppBar appBar, TextView tvInstructionGuide, TextView tvInstructionGuideDescription,
            LinearLayout container, RecyclerView rvIcon, LSMellaViaFormHeader mellaViaFormHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.tvInstructionGuide = tvInstructionGuide;
        this.tvInstructionGuideDescription = tvInstructionGuideDescription;
        this.container = container;
        this.rvIcon = rvIcon;
        this.mellaViaFormHeader = mellaViaFormHeader;
    }

    public abstract void setViewModel(MellaViaReceiptViewModel viewModel);

}
