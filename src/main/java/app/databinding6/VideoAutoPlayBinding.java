package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that VideoSettingBindingImpl binds; VideoSettingBindingImpl passes the
 * views in this parameter order and sets the views from the variables. The page holds it as ImageTextLayoutBinding
 * (close button = image, header = title, list = container, rootLayout = wrapper, scrim = divider).
 */
public abstract class VideoAutoPlayBinding extends app.binding8.ImageTextLayoutBinding {

    @NonNull
    public final android.widget.ImageView closeBtn;

    @NonNull
    public final android.widget.TextView llSectionHeader;

    @NonNull
    public final android.widget.LinearLayout llVideoSettingList;

    @NonNull
    public final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView rootLayout;

    @NonNull
    public final android.view.View scrim;

    protected VideoAutoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeBtn
        , android.widget.TextView llSectionHeader
        , android.widget.LinearLayout llVideoSettingList
        , com.fenbetec.mtrmobile.v3.widget.RoundWrapperView rootLayout
        , android.view.View scrim) {
        super(_bindingComponent, _root, _localFieldCount, closeBtn, llSectionHeader, llVideoSettingList, rootLayout, scrim);
        this.closeBtn = closeBtn;
        this.llSectionHeader = llSectionHeader;
        this.llVideoSettingList = llVideoSettingList;
        this.rootLayout = rootLayout;
        this.scrim = scrim;
    }

}
