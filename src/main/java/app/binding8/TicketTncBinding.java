/*
 * Shows a string from the section view-model in headerText. setSectionModel stores the model and
 * sets bit 0x2. executeBindings then reads getTicketIdLiveData from the model, registers that
 * LiveData in observer slot 0 and writes its current value. Later value changes arrive through
 * onFieldChange as bit 0x1, and a full rebind uses bit 0x4. All three bits share the 0x7 mask, so
 * any of them rewrites the text.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TicketTncBinding extends app.binding8.CollapsibleSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 are found by id, slot 1 is the bound headerText and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ticket_detail_invoice_number_title, 2);
        sViewsWithIds.put(R.id.aboutSignleJourneyTicket, 3);
        sViewsWithIds.put(R.id.ll_terms_and_conditions, 4);
        sViewsWithIds.put(R.id.tv_tnc_detail, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TicketTncBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TicketTncBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, which holds the LiveData returned by getTicketIdLiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // headerText is the only bound view, so it is the only one whose binding tag is cleared.
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 206 is the only variable, and the cast throws unless the value is a
        // TicketSelectionViewModel.
        if (206 == variableId) {
            setSectionModel((app.search3.TicketSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSectionModel(app.search3.TicketSelectionViewModel SectionModel) {
        this.mSectionModel = SectionModel;
        synchronized(this) {
            // Bit 0x2 makes the next bind fetch the LiveData from the new model and move the slot
            // 0 observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTncLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTncLiveData(androidx.lifecycle.LiveData SectionModelTncLiveData, int fieldId) {
        // fieldId 0 is a LiveData value change. Bit 0x1 then makes the next bind re-read the value
        // from the same model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so concurrent updates are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData sectionModelTncLiveData = null;
        java.lang.String sectionModelTncLiveDataValueJava = null;
        app.search3.TicketSelectionViewModel sectionModel = mSectionModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (sectionModel != null) {
                    // read sectionModel.ticketIdLiveData
                    sectionModelTncLiveData = sectionModel.getTicketIdLiveData();
                }

            // With a null model, the slot is registered with null and headerText receives null
            // text.
            updateLiveDataRegistration(0, sectionModelTncLiveData);


                // Example: a LiveData holding "T123" writes that string to headerText, and a
                // LiveData with no value set gives null.
                if (sectionModelTncLiveData != null) {
                    // read sectionModel.ticketIdLiveData.getValue()
                    sectionModelTncLiveDataValueJava = (java.lang.String) sectionModelTncLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            binding.TextBindingAdapter.setText(this.headerText, sectionModelTncLiveDataValueJava);
        }
    }
}
