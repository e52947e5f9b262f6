package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that MessageItemBinding binds; MessageItemBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class InboxBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageButton removeButton;

    @NonNull
    public final TextView token;

    @Nullable
    protected LSCRMGetInboxListResponse.MessageList message;

    protected InboxBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , ImageButton removeButton
        , TextView token) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.removeButton = removeButton;
        this.token = token;
    }

}
