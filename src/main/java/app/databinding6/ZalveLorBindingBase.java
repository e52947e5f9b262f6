package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse;
import adapters.TextBindingAdapter;
import app.format.DateFormatter;
import java.util.Date;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that ZalveLorBinding3 binds; ZalveLorBinding3 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ZalveLorBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView zalveLorNoText;

    @NonNull
    public final TextView positionText;

    @NonNull
    public final TextView purchaseDateText;

    @NonNull
    public final TextView registrationDateText;

    @NonNull
    public final TextView statusText;

    @Nullable
    protected LSCRMZalveLorResponse.ZalveLorTransaction zalveLor;

    @Nullable
    protected int position;

    protected ZalveLorBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView zalveLorNoText
        , TextView positionText
        , TextView purchaseDateText
        , TextView registrationDateText
        , TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zalveLorNoText = zalveLorNoText;
        this.positionText = positionText;
        this.purchaseDateText = purchaseDateText;
        this.registrationDateText = registrationDateText;
        this.statusText = statusText;
    }

    public abstract void setZalveLor(@Nullable LSCRMZalveLorResponse.ZalveLorTransaction zalveLor);

    @Nullable
    public LSCRMZalveLorResponse.ZalveLorTransaction getZalveLor() {
        return zalveLor;
    }

    public abstract void setPosition(@Nullable int position);

    @Nullable
    public int getPosition() {
        return position;
    }

}
