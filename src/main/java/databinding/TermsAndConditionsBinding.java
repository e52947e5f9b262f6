package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the profile terms page (activity_ls_profile_terms_and_conditions): the app bar header, the text container with the terms text, and the web view used when the terms are a link.
 */
public abstract class TermsAndConditionsBinding extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar header;

    @NonNull
    public final android.widget.ScrollView textContainer;

    @NonNull
    public final android.widget.TextView contentText;

    @NonNull
    public final android.webkit.WebView webView;

    protected TermsAndConditionsBinding(Object bindingComponent, View root, int localFieldCount,
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar header,
            android.widget.ScrollView textContainer,
            android.widget.TextView contentText,
            android.webkit.WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.textContainer = textContainer;
        this.contentText = contentText;
        this.webView = webView;
    }

    @NonNull
    public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (TermsAndConditionsBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_terms_and_conditions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return (TermsAndConditionsBinding) ViewDataBinding.inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_terms_and_conditions, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TermsAndConditionsBinding bind(@NonNull View view) {
        return (TermsAndConditionsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_terms_and_conditions);
    }
}
