package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.lifestyle.tutorial.TutorialViewModel;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout activity_ls_self_earn_tutorial: the step's image, title and message of the TutorialViewModel, and the next (while a step follows), skip and close buttons.
 */
public class LsMellaViaTutorialBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.messageText, 4);
        sViewsWithIds.put(R.id.nextButton, 5);
        sViewsWithIds.put(R.id.skipButton, 6);
    }

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button skipButton;

    @Nullable
    protected TutorialViewModel mViewModel;

    private boolean mDirty;

    public LsMellaViaTutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LsMellaViaTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.closeButton = (ImageView) bindings[1];
        this.imageView = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.messageText = (TextView) bindings[4];
        this.nextButton = (Button) bindings[5];
        this.skipButton = (Button) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable TutorialViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof TutorialViewModel) {
            setViewModel((TutorialViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        TutorialViewModel viewModel = mViewModel;
        LiveData<Integer> image = viewModel != null ? viewModel.imageRes : null;
        LiveData<String> title = viewModel != null ? viewModel.title : null;
        LiveData<String> message = viewModel != null ? viewModel.message : null;
        LiveData<Boolean> hasNext = viewModel != null ? viewModel.hasNext : null;
        updateLiveDataRegistration(0, image);
        updateLiveDataRegistration(1, title);
        updateLiveDataRegistration(2, message);
        updateLiveDataRegistration(3, hasNext);
        Integer imageRes = image != null ? image.getValue() : null;
        if (imageRes != null && imageRes != 0) {
            imageView.setImageResource(imageRes);
        } else {
            imageView.setImageDrawable(null);
        }
        titleText.setText(title != null ? title.getValue() : null);
        messageText.setText(message != null ? message.getValue() : null);
        boolean next = hasNext != null && Boolean.TRUE.equals(hasNext.getValue());
        nextButton.setVisibility(next ? View.VISIBLE : View.GONE);
    }
}
