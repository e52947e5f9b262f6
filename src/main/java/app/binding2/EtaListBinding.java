/*
 * Holds direct references to the ten views of the fragment_ls_transit_eta_list layout, so callers
 * can reach them without lookups. The static inflate methods build that layout and return its
 * binding. A subclass passes the looked-up views to the constructor, which stores each one in a
 * public final field. No variables or observable state are declared here.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

public abstract class EtaListBinding extends ViewDataBinding {
    public final LinearLayout topContainer;
    public final ImageView backIcon;
    public final LinearLayout contentLayout;
    public final ScrollView scrollContainer;
    public final RelativeLayout headerBar;
    public final LinearLayout footerLayout;
    public final ImageView refreshIcon;
    public final RecyclerView etaList;
    public final TextView emptyText;
    public final TextView updatedText;

    /**
     * Each view argument is stored as given; the fields are final, so a view passed as null stays
     * null for the binding's lifetime.
     */
    protected EtaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout topContainer, ImageView backIcon, LinearLayout contentLayout,
            ScrollView scrollContainer, RelativeLayout headerBar, LinearLayout footerLayout,
            ImageView refreshIcon, RecyclerView etaList, TextView emptyText, TextView updatedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topContainer = topContainer;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.scrollContainer = scrollContainer;
        this.headerBar = headerBar;
        this.footerLayout = footerLayout;
        this.refreshIcon = refreshIcon;
        this.etaList = etaList;
        this.emptyText = emptyText;
        this.updatedText = updatedText;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static EtaListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static EtaListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // The cast throws ClassCastException if the binding that inflateInternal creates for this
        // layout is not an EtaListBinding; attachToRoot is forwarded unchanged.
        return (EtaListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_transit_eta_list, root, attachToRoot, bindingComponent);
    }

}
