package homepage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for v3_cell_homepage_nearby_next_train (the home tab's nearby station card): the card
 * container and the list the next-train rows are added to. It binds no variables.
 */
public class CellHomepageNearbyNextTrainBinding extends ViewDataBinding {
    public final LinearLayout containerV;
    public final LinearLayout nextTrainContainer;

    public CellHomepageNearbyNextTrainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private CellHomepageNearbyNextTrainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.containerV = (LinearLayout) bindings[1];
        this.nextTrainContainer = (LinearLayout) bindings[2];
        for (int i = 0; i <= 2; i++) {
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
