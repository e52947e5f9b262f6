package binding;

import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaTitleBar;
import viewmodel.LSMellaViaPhotoViewModel;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout fragment_ls_self_earn_form_use_photo: the title bar, the container of the photo editor and the retake, zoom, undo and upload buttons.
 */
public class LSSelfEarnFormUsePhotoBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.editorContainer, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvRetake, 4);
        sViewsWithIds.put(R.id.zoomButton, 5);
        sViewsWithIds.put(R.id.undoButton, 6);
        sViewsWithIds.put(R.id.uploadButton, 7);
    }

    @NonNull
    public final LSMellaViaTitleBar titleBar;
    @NonNull
    public final FrameLayout editorContainer;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView retakeButton;
    @NonNull
    public final ImageView zoomButton;
    @NonNull
    public final ImageView undoButton;
    @NonNull
    public final TextView uploadButton;

    @Nullable
    protected LSMellaViaPhotoViewModel mViewModel;

    public LSSelfEarnFormUsePhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LSSelfEarnFormUsePhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (LSMellaViaTitleBar) bindings[1];
        this.editorContainer = (FrameLayout) bindings[2];
        this.toolbar = (LinearLayout) bindings[3];
        this.retakeButton = (TextView) bindings[4];
        this.zoomButton = (ImageView) bindings[5];
        this.undoButton = (ImageView) bindings[6];
        this.uploadButton = (TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable LSMellaViaPhotoViewModel viewModel) {
        this.mViewModel = viewModel;
        // The sheet's own title, set at once so that a title the page then sets from its arguments stays.
        if (viewModel != null && viewModel.titleRes != 0) {
            titleBar.titleText.setText(viewModel.titleRes);
        }
        requestRebind();
    }

    @Nullable
    public LSMellaViaPhotoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof LSMellaViaPhotoViewModel) {
            setViewModel((LSMellaViaPhotoViewModel) variable);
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
