/*
 * Declares the views shared by mall bindings, a SearchMallCell and an AutoResizeTextView label,
 * and the nullable mall they display. MallBinding passes both views in from its own view mapping
 * and implements setMall to store the mall and schedule a rebind.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.SearchMallCell;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

import androidx.databinding.ViewDataBinding;

public abstract class MallBaseBinding extends ViewDataBinding {
    @NonNull
    public final SearchMallCell mallCell;
    @NonNull
    public final AutoResizeTextView label;
    /**
     * Null is allowed; MallBinding hands it unchanged to SearchMallCell.bindMall.
     */
    @Nullable
    protected MTRMall mall;

    public abstract void setMall(@Nullable MTRMall mall);

    protected MallBaseBinding(Object bindingComponent, View root, int localFieldCount
          , SearchMallCell mallCell
          , AutoResizeTextView label
) {
        super(bindingComponent, root, localFieldCount);
        this.mallCell = mallCell;
        this.label = label;
    }

}
