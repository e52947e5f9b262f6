/*
 * Binds a ticket detail screen with fourteen mapped views, among them origin and destination
 * labels, validity and time text, a QR image and an info button, all located once and passed to
 * the parent. Its only binding work is applying window insets to the container and app bar when
 * bit 0x1 is set, which is the case after construction and after each invalidateAll. No text is
 * written here.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public class TicketDetailBinding2 extends TicketDetailBaseBinding {


    private static final ViewDataBinding.IncludedLayouts includes;


    private static final SparseIntArray viewIds;


    private
    long mDirtyFlags = -1;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // The ids fill slots 1 to 14, and slot 0 is the LinearLayout passed to the parent. The
        // constructor passes the slots in a different order than listed here (14 and 11 come
        // before 10), so moving an id to another slot means changing that cast list too.
        viewIds.put(R.id.appBar, 1);
        viewIds.put(R.id.tvOriginZone, 2);
        viewIds.put(R.id.tvOriginLocationZh, 3);
        viewIds.put(R.id.tvOriginLocationEn, 4);
        viewIds.put(R.id.tvDestZone, 5);
        viewIds.put(R.id.tvDestLocationZh, 6);
        viewIds.put(R.id.tvDestLocationEn, 7);
        viewIds.put(R.id.tvValidDate, 8);
        viewIds.put(R.id.tvValidTime, 9);
        viewIds.put(R.id.tvCurrentTime, 10);
        viewIds.put(R.id.ivQrCode, 11);
        viewIds.put(R.id.tvTicketId, 12);
        viewIds.put(R.id.tvPurchaseDate, 13);
        viewIds.put(R.id.ivBtnInfo, 14);
    }


    public TicketDetailBinding2(@NonNull
                                DataBindingComponent bindingComponent, @NonNull
                                View root) {
        // Fifteen slots: slot 0 plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIds));
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // The snapshot and clear happen under the lock. A rebind requested during this pass
            // sets the flag again, and the next pass handles it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        if ((dirtyFlags & 0x1L) != 0) {

            WindowInsetsFrameLayout.applyInsets(this.container, this.appBar, null);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        boolean variableSet = true;
        // Returns true for any id and keeps no value.
        return variableSet;
    }


    private
    TicketDetailBinding2(@NonNull
                         DataBindingComponent bindingComponent, @NonNull
                         View root, Object[] bindings) {
        // Slot 11 is cast to LSImageViewWithBorder and slot 14 to ImageView. If the layout changes
        // either view's class, construction fails here with ClassCastException.
        super(bindingComponent, root, 0, (LSAppBar) bindings[1], (ImageView) bindings[14], (LSImageViewWithBorder) bindings[11], (LinearLayout) bindings[0], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[9]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
