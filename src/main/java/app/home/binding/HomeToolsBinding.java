/*
 * Drives the home tools header from two values. A visible flag switches between the all-tools
 * label and the search icon, search label and promotion label. A text is shown in the search
 * label, with "--" in its place when the text is null or empty. Setters set bit 0x1 or 0x2,
 * invalidateAll sets 0x4, and executeBindings recomputes only the parts whose bit, or 0x4, is set.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.view.ViewExtensionsKt;
import com.fenbetec.mtrmobile.R;
import adapter.TextBindingAdapter;

public class HomeToolsBinding extends HomeToolsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap;

    static {
        // Views reached by resource id go into slots 5 to 8; mapBindings finds the root and slots
        // 1 to 4 without this map.
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.statusBarHeightV, 5);
        viewsIdMap.put(R.id.allToolsV, 6);
        viewsIdMap.put(R.id.searchV, 7);
        viewsIdMap.put(R.id.promotionV, 8);
    }
    private final FrameLayout rootLayout;

    public HomeToolsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsIdMap));
    }
    private HomeToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Resets the tag to null on the root and on each view that executeBindings writes.
        this.allToolsLabel.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchIcon.setTag(null);
        this.searchLabel.setTag(null);
        this.promotionLabel.setTag(null);
        setRootTag(root);
        // Marks everything dirty with 0x4, so the first pass sets both visibility and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 68 selects visible and 128 selects text; other ids return false. A value of the wrong
        // type throws ClassCastException.
        if (68 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (128 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        java.lang.String text = this.text;
        boolean visibleBooleanFalseVisibleViewGONE0 = false;
        java.lang.String searchLabelAndroidTextEmptyTextString = null;
        boolean androidTextEmpty = false;
        boolean javaLangBooleanFalse = false;
        if ((dirtyFlags & 0x5L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset visible behaves like
                // false.
                visibleBooleanFalseVisibleViewGONE0 = androidx.databinding.ViewDataBinding.safeUnbox(visible);
                // read visible ? false : true
                javaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!visibleBooleanFalseVisibleViewGONE0));
        }
        // TextUtils.isEmpty returns true both for null and for a zero-length string.
        if ((dirtyFlags & 0x6L) != 0) {



                // read TextUtils.isEmpty(text)
                androidTextEmpty = android.text.TextUtils.isEmpty(text);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidTextEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // read isEmpty ? "--" : text
            searchLabelAndroidTextEmptyTextString = androidTextEmpty ? "--" : text;
        }
        // With visible true, the search icon, search label and promotion label get true and the
        // all-tools label gets false; with visible false or null, each gets the opposite.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionsKt.setViewVisible(this.allToolsLabel, javaLangBooleanFalse);
            ViewExtensionsKt.setViewVisible(this.searchIcon, visibleBooleanFalseVisibleViewGONE0);
            ViewExtensionsKt.setViewVisible(this.searchLabel, visibleBooleanFalseVisibleViewGONE0);
            ViewExtensionsKt.setViewVisible(this.promotionLabel, visibleBooleanFalseVisibleViewGONE0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only on a text change or invalidateAll; a change to visible alone leaves the
            // label's text as it was.
            TextBindingAdapter.setText(this.searchLabel, searchLabelAndroidTextEmptyTextString);
        }
    }
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x4.
     */
    private  long dirtyFlags = -1L;
}
