package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * The binding of the included layout: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class ConvertInfoBinding extends ViewDataBinding {

    /** The Octopus number form's views under the names the edit screen reads them by. */
    @NonNull
    public final EditText octopusNumberInput;
    @NonNull
    public final EditText checkDigitInput;
    /** The box around the inputs, whose background shows focus and error. */
    @NonNull
    public final LinearLayout inputContainer;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView infoTitle;
    @NonNull
    public final ImageView ivOctopusBanner;
    @NonNull
    public final LSFooterActionButton linkFooter;
    @NonNull
    public final LSFooterActionButton secondaryFooter;

    protected ConvertInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText octopusNumberInput, EditText checkDigitInput, LinearLayout inputContainer, TextView errorText,
            TextView infoTitle, ImageView ivOctopusBanner, LSFooterActionButton linkFooter, LSFooterActionButton secondaryFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.octopusNumberInput = octopusNumberInput;
        this.checkDigitInput = checkDigitInput;
        this.inputContainer = inputContainer;
        this.errorText = errorText;
        this.infoTitle = infoTitle;
        this.ivOctopusBanner = ivOctopusBanner;
        this.linkFooter = linkFooter;
        this.secondaryFooter = secondaryFooter;
    }

}
