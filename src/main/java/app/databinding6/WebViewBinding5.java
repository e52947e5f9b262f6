/*
 * Binds a web page screen that includes a toolbar layout as a nested binding and has no variables
 * of its own. The nested toolbar binding is held as toolbarContainer and registered as a contained
 * binding. This binding forwards executeBindings, hasPendingBindings, invalidateAll and
 * setLifecycleOwner to it. A change reported by the nested binding reaches onFieldChange as local
 * field 0 and sets bit 0x1, while bit 0x2 marks a full refresh.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public class WebViewBinding5 extends WebViewBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Eight slots in total: slot 1 is the view that hosts the include of web_view_toolbar3,
        // and the included binding is stored in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(1, new String[] {"web_view_toolbar3"}, new int[] {2}, new int[] {R.layout.web_view_toolbar3});
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are found by view id; slot 0 is the root layout.
        viewsWithIds.put(R.id.actionBar, 3);
        viewsWithIds.put(R.id.imgView_mtrLogo, 4);
        viewsWithIds.put(R.id.pb_Waitting, 5);
        viewsWithIds.put(R.id.wv_MainView, 6);
        viewsWithIds.put(R.id.loadingView, 7);
    }
    @NonNull
    private final LinearLayout container;
    //region Members - Fields
    private long dirtyFlags = -1L;
    //endregion Members - Fields

    public WebViewBinding5(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, includes, viewsWithIds));
    }

    //region Methods - LiveData Listeners
    private boolean onToolbarChanged(BrowserToolbarBindingBase datum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    //endregion Methods - LiveData Listeners

    //region OVERRIDE ViewDataBinding
    //region Method - Data binding
    //region --- executeBindings ()
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
        // Runs the nested toolbar's pending bindings in the same pass, since this binding has no
        // bound views of its own.
        ViewDataBinding.executeBindingsOn(toolbarContainer);

    }
    //endregion --- executeBindings ()

    //region --- hasPendingBindings ()
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the toolbar also counts as pending here.
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    //endregion --- hasPendingBindings ()

    //region --- invalidateAll
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well makes a full refresh reach the nested views.
        toolbarContainer.invalidateAll();
        super.requestRebind();
    }
    //endregion --- invalidateAll

    //region --- setLifecycleOwner
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the nested binding uses the same lifecycle as this one.
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }
    //endregion --- setLifecycleOwner

    //region --- onFieldChange ()
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the contained toolbar binding registered in the constructor.
                return onToolbarChanged((BrowserToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    //endregion --- onFieldChange ()

    //region --- setVariable ()
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    //endregion --- setVariable ()
    //endregion Method - Data binding
    //endregion OVERRIDE ViewDataBinding

    //region Constructor
    private WebViewBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves field 0 for the nested toolbar binding from slot 2; slot
        // 1 is the layout that hosts it.
        super(bindingComponent, root, 1, (MTRActionBar) bindings[3], (ImageView) bindings[4], (FrameLayout) bindings[7], (BrowserToolbarBindingBase) bindings[2], (ProgressBar) bindings[5], (LinearLayout) bindings[1], (WebView) bindings[6]);
        // Must come after super, which assigns toolbarContainer; registering it routes the
        // toolbar's changes into onFieldChange.
        this.setContainedBinding(this.toolbarContainer);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.toolbarBinding.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //endregion Constructor
}
