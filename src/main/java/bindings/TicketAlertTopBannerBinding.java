package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

/**
 * Binding for v3_cell_ticket_alert_top_banner (a ticket alert row): the shadowed card, its start icon, the text and the
 * end arrow; the card's content row has the id llBg for the adapter's click listener. It binds no
 * variables.
 */
public class TicketAlertTopBannerBinding extends ViewDataBinding {
    public final ShadowLayout shadowLayout;
    public final ImageView iconLeft;
    public final TextView msgTv;
    public final ImageView ivRightView;

    public TicketAlertTopBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private TicketAlertTopBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.shadowLayout = (ShadowLayout) bindings[1];
        this.iconLeft = (ImageView) bindings[2];
        this.msgTv = (TextView) bindings[3];
        this.ivRightView = (ImageView) bindings[4];
        for (int i = 0; i <= 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
