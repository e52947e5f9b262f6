package app.binding.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;

import java.util.List;

/**
 * The binding of the included layout v3_layout_tnc_collapsible_section: the screens that include it hold it as a field
 * and pass their variables down through the setters.
 */
public abstract class TncCollapsibleSectionBinding extends ViewDataBinding {

    @NonNull
    public final TextView tncText;

    /** The collapsible section that holds the terms; title and header are the same view under the names other readers use. */
    @NonNull
    public final LSCollapsibleSection sectionView;
    @NonNull
    public final LSCollapsibleSection title;
    @NonNull
    public final LSCollapsibleSection header;

    @Nullable
    protected String mTermsAndConditions;

    @Nullable
    protected List<LinkConfig> mLinkConfigs;

    protected TncCollapsibleSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tncText, LSCollapsibleSection sectionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tncText = tncText;
        this.sectionView = sectionView;
        this.title = sectionView;
        this.header = sectionView;
    }

    public abstract void setTermsAndConditions(@Nullable String termsAndConditions);

    public abstract void setLinkConfigs(@Nullable List<LinkConfig> linkConfigs);

    @NonNull
    public static TncCollapsibleSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TncCollapsibleSectionBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_layout_tnc_collapsible_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TncCollapsibleSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TncCollapsibleSectionBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_layout_tnc_collapsible_section, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TncCollapsibleSectionBinding bind(@NonNull View view) {
        return (TncCollapsibleSectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.v3_layout_tnc_collapsible_section);
    }

}
