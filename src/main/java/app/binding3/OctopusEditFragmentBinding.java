/*
 * Exposes the views of the octopus edit fragment layout as typed public fields and inflates that
 * layout through the data binding framework. Callers use the inflate overloads; the framework
 * creates the binding for the layout id, and the result is cast to this type. The constructor only
 * stores the views it is given, in the order the subclass passes them. No variables or setters are
 * declared, so the class serves purely as typed view lookup.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class OctopusEditFragmentBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final LSFooterActionButton nextButton;
    @NonNull
    public final ImageView linkOctopusAppButton;
    @NonNull
    public final ImageView linkServicePointButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView octopusAppIcon;
    @NonNull
    public final ImageView servicePointIcon;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ShadowLayout footerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout linkupLayout;
    @NonNull
    public final ShadowLayout octopusAppLayout;
    @NonNull
    public final ShadowLayout servicePointLayout;
    @NonNull
    public final TextView octopusAppTitle;
    @NonNull
    public final TextView servicePointDescView;
    @NonNull
    public final TextView servicePointTitle;
    @NonNull
    public final TextView titleView;

    /**
     * The local field count is passed straight to the base class, which sizes its table of
     * observed fields from it.
     */
    protected OctopusEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LSFooterActionButton nextButton
            , ImageView linkOctopusAppButton
            , ImageView linkServicePointButton
            , ImageView closeButton
            , ImageView octopusAppIcon
            , ImageView servicePointIcon
            , LinearLayout contentLayout
            , ShadowLayout footerLayout
            , LinearLayout headerLayout
            , LinearLayout linkupLayout
            , ShadowLayout octopusAppLayout
            , ShadowLayout servicePointLayout
            , TextView octopusAppTitle
            , TextView servicePointDescView
            , TextView servicePointTitle
            , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.linkOctopusAppButton = linkOctopusAppButton;
        this.linkServicePointButton = linkServicePointButton;
        this.closeButton = closeButton;
        this.octopusAppIcon = octopusAppIcon;
        this.servicePointIcon = servicePointIcon;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.linkupLayout = linkupLayout;
        this.octopusAppLayout = octopusAppLayout;
        this.servicePointLayout = servicePointLayout;
        this.octopusAppTitle = octopusAppTitle;
        this.servicePointDescView = servicePointDescView;
        this.servicePointTitle = servicePointTitle;
        this.titleView = titleView;
    }

    /**
     * Returns a binding whose view fields are already populated from the freshly inflated tree.
     */
    @NonNull
    public static OctopusEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up but not passed on, so inflation proceeds with a null
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static OctopusEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates v3_fragment_octopus_edit and casts the binding the framework created for it;
        // when attachToRoot is true, the inflated views are added to root.
        return (OctopusEditFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_fragment_octopus_edit, root, attachToRoot, component);
    }
}
