/*
 * Binds a route card layout to a PtnEditViewModel: the view model's firstName and secondName
 * LiveData strings fill a title and a subtitle, and each string picks the background colour of its
 * rounded wrapper. A new view model or a change in either observed LiveData ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * object lock and refreshes only the views whose bits are set. Bit 0x1 marks firstName, 0x2
 * secondName, 0x4 a new view model and 0x8 a full invalidation, which also tints the icon.
 */
package app.databinding6;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.common.view.ViewExtensionsKt;
import app.campaign.PtnEditViewModel;

public class RouteInfoBinding extends RoundWrapperBinding {

    /**
     * No included layouts, so mapBindings only looks for tagged views and the ids listed in
     * viewIds.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        // Views found by id take slots 6 to 8, after the root in slot 0 and the tagged views in
        // slots 1 to 5.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_RouteView, 6);
        viewIds.put(R.id.firstLastTrainRouteContainer, 7);
        viewIds.put(R.id.firstLastTrainLineContainer, 8);
    }

    // views
    private final LinearLayout root;

    public RouteInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a nine-slot array, so every slot index
        // used below must stay below 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private RouteInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the updateLiveDataRegistration indices
        // 0 and 1 and the two cases of onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[7]
                , (RoundWrapperView) bindings[1]
                , (LinearLayout) bindings[6]
                , (RoundWrapperView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
        );
        // Clearing the tags that mapBindings used to find these views leaves them without binding
        // tags once mapping is done.
        this.iconImage.setTag(null);
        this.roundWrapperFirst.setTag(null);
        this.roundWrapperSecond.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, so the first pass refreshes both text blocks and applies the
        // icon tint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x8 is in both masks 0xd and 0xe and already
            // forces every refresh.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, from a value change, a new view model or invalidation, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 220 is accepted. Any other id leaves the binding untouched and returns false.
        if (220 == variableId) {
            setViewModel((PtnEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PtnEditViewModel ViewModel) {
        // The field is written before the flag is raised, so the next executeBindings reads the
        // new view model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding's property 220 are told of the change before the rebind is
        // requested.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations in executeBindings: slot 0 is firstName and slot 1
        // is secondName.
        switch (localFieldId) {
            case 0:
                return onChangeFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSecondName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> FirstName, int fieldId) {
        // Only field id 0 counts as a change. Returning true makes the binding request a rebind,
        // and false leaves the views alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondName(androidx.lifecycle.MutableLiveData<java.lang.String> SecondName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> firstNameGet = null;
        int roundWrapperSecondViewDrawabl = 0;
        MutableLiveData<String> secondNameGet = null;
        int roundWrapperFirstViewDrawableR = 0;
        PtnEditViewModel viewModel = this.viewModel;
        String firstNameGetValue = null;
        String secondNameGetValue = null;
        boolean viewModelFirstNameEmpty = false;
        boolean viewModelSecondNameEmpty = false;

        // 0xf is the four input bits. With none set, nothing is read and only the icon check
        // remains.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8. A change of secondName alone (0x2) skips this block, while
            // a new view model (0x4) enters both blocks.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstName
                    firstNameGet = viewModel.firstName;
                }
                // Re-registering slot 0 moves the observer to the current view model's firstName.
                // With no view model, null is registered and nothing is observed.
                updateLiveDataRegistration(0, firstNameGet);


                if (firstNameGet != null) {
                    // read viewModel.firstName.getValue()
                    firstNameGetValue = firstNameGet.getValue();
                }


                // read TextUtils.isEmpty(viewModel.firstName.getValue())
                viewModelFirstNameEmpty = TextUtils.isEmpty(firstNameGetValue);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelFirstNameEmpty) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // empty text gets the light blue background, otherwise grey
                roundWrapperFirstViewDrawableR = viewModelFirstNameEmpty
                        ? ViewDataBinding.getColorFromResource(this.roundWrapperFirst, R.color.v3_color_DBF4FF)
                        : ViewDataBinding.getColorFromResource(this.roundWrapperFirst, R.color.v3_color_E2E7EB);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondName
                    secondNameGet = viewModel.secondName;
                }
                updateLiveDataRegistration(1, secondNameGet);


                if (secondNameGet != null) {
                    // read viewModel.secondName.getValue()
                    secondNameGetValue = secondNameGet.getValue();
                }


                // read TextUtils.isEmpty(viewModel.secondName.getValue())
                viewModelSecondNameEmpty = TextUtils.isEmpty(secondNameGetValue);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelSecondNameEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // A null or empty secondName counts as empty for TextUtils.isEmpty, so it gets the
                // same colour as an empty firstName.
                roundWrapperSecondViewDrawabl = viewModelSecondNameEmpty
                        ? ViewDataBinding.getColorFromResource(this.roundWrapperSecond, R.color.v3_color_DBF4FF)
                        : ViewDataBinding.getColorFromResource(this.roundWrapperSecond, R.color.v3_color_E2E7EB);
            }
        }
        // Only a full invalidation sets 0x8, so setViewModel alone does not re-tint the icon.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewExtensionsKt.setTint(this.iconImage, 10);
        }
        // The write uses the same mask as the read block, so the colour and text are always
        // freshly computed when they are applied.
        if ((dirtyFlags & 0xdL) != 0) {

            // The colour int is wrapped in a drawable by Converters.convertColorToDrawable before
            // it becomes the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.roundWrapperFirst, androidx.databinding.adapters.Converters.convertColorToDrawable(roundWrapperFirstViewDrawableR));
            // With no view model, the title is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, firstNameGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.roundWrapperSecond, androidx.databinding.adapters.Converters.convertColorToDrawable(roundWrapperSecondViewDrawabl));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, secondNameGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
