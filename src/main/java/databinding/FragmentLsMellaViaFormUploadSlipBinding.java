package databinding;

import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaTitleBar;
import viewmodel.MellaViaFormViewModel;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout fragment_ls_self_earn_form_upload_slip: the title bar, the step title and description, the slip hint and note, the take-photo, album and no-slip buttons, the instruction guide link and the overlay shown while the camera opens.
 */
public class FragmentLsMellaViaFormUploadSlipBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.stepTitle, 2);
        sViewsWithIds.put(R.id.stepDescription, 3);
        sViewsWithIds.put(R.id.takePhotoButton, 4);
        sViewsWithIds.put(R.id.albumButton, 5);
        sViewsWithIds.put(R.id.slipHint, 6);
        sViewsWithIds.put(R.id.slipNote, 7);
        sViewsWithIds.put(R.id.noSlipButton, 8);
        sViewsWithIds.put(R.id.instructionGuide, 9);
        sViewsWithIds.put(R.id.cameraOverlay, 10);
        sViewsWithIds.put(R.id.tutorialDescription, 11);
    }

    @NonNull
    public final LSMellaViaTitleBar header;
    @NonNull
    public final TextView stepTitle;
    @NonNull
    public final TextView stepDescription;
    @NonNull
    public final TextView takePhotoButton;
    @NonNull
    public final TextView albumButton;
    @NonNull
    public final TextView slipHint;
    @NonNull
    public final TextView slipNote;
    @NonNull
    public final TextView noSlipButton;
    @NonNull
    public final TextView instructionGuide;
    @NonNull
    public final FrameLayout cameraOverlay;
    @NonNull
    public final TextView tutorialDescription;

    @Nullable
    protected MellaViaFormViewModel mViewModel;

    public FragmentLsMellaViaFormUploadSlipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentLsMellaViaFormUploadSlipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.header = (LSMellaViaTitleBar) bindings[1];
        this.stepTitle = (TextView) bindings[2];
        this.stepDescription = (TextView) bindings[3];
        this.takePhotoButton = (TextView) bindings[4];
        this.albumButton = (TextView) bindings[5];
        this.slipHint = (TextView) bindings[6];
        this.slipNote = (TextView) bindings[7];
        this.noSlipButton = (TextView) bindings[8];
        this.instructionGuide = (TextView) bindings[9];
        this.cameraOverlay = (FrameLayout) bindings[10];
        this.tutorialDescription = (TextView) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable MellaViaFormViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable
    public MellaViaFormViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof MellaViaFormViewModel) {
            setViewModel((MellaViaFormViewModel) variable);
            return true;
        }
        return false;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
