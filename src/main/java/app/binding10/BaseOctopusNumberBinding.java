/*
 * Abstract binding that holds public final references to an app bar, a footer button, a number
 * input and four layouts, plus a protected PromotionCodeViewModel field for subclasses. The
 * subclass constructor supplies every view once, after its layout is mapped, and the fields never
 * change afterwards.
 */
package app.binding10;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.PromotionCodeViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class BaseOctopusNumberBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final LSFooterActionButton footerButton;
    public final EditText octopusNumberInput;
    public final LinearLayout checkDigitLayout;
    public final LinearLayout moreOptionLayout;
    public final RelativeLayout pointsLayout;
    public final LinearLayout linkLayout;
    protected PromotionCodeViewModel mViewModel;

    /**
     * Parameters arrive in a different order from the field declarations and are matched by name,
     * so a subclass must pass the views in this parameter order, not in field order.
     */
    protected BaseOctopusNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton footerButton
        , LinearLayout linkLayout
        , EditText octopusNumberInput
        , LinearLayout moreOptionLayout
        , RelativeLayout pointsLayout
        , LinearLayout checkDigitLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.linkLayout = linkLayout;
        this.octopusNumberInput = octopusNumberInput;
        this.moreOptionLayout = moreOptionLayout;
        this.pointsLayout = pointsLayout;
        this.checkDigitLayout = checkDigitLayout;
    }
}
