package lifestylebinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding8.FooterBinding;
import app.binding8.LifestyleAppBarBinding;
import app.binding8.ShadowCardBinding2;
import app.viewmodel4.AppSettingsViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.lihang.ShadowLayout;

/**
 * Binds activity_lssetting (the class the binder mapper names for it): app bar, the settings rows
 * (footer include), the shadow card, the action rows, version line and the frames. The views are
 * found by id; the page fills them itself, so a pass only clears the dirty flag.
 */
public class LSSettingBinding extends LifestyleAppBarBinding {

    private long mDirtyFlags = -1L;

    public LSSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.bodyFrame),
                (LSAppBar) root.findViewById(R.id.appBar),
                (FrameLayout) root.findViewById(R.id.contentFrame),
                new Footer(root.findViewById(R.id.footer)),
                new ShadowCard(root.findViewById(R.id.vS)),
                (LinearLayout) root.findViewById(R.id.bodyLayout),
                (LinearLayout) root,
                (ScrollView) root.findViewById(R.id.scrollView),
                (TextView) root.findViewById(R.id.titleText),
                (TextView) root.findViewById(R.id.subtitleText));
        setContainedBinding(footer);
        setContainedBinding(vS);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AppSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        footer.invalidateAll();
        vS.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return footer.hasPendingBindings() || vS.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(footer);
        executeBindingsOn(vS);
    }

    /** The settings rows include: its buttons are found by id; the flags are kept for the page. */
    static final class Footer extends FooterBinding {
        Footer(View root) {
            super(null, root, 0);
        }

        @Override
        public void setLoggedIn(boolean loggedIn) {
            this.mLoggedIn = loggedIn;
        }

        @Override
        public void setHrStationEnabled(boolean hrStationEnabled) {
            this.mHrStationEnabled = hrStationEnabled;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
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

    /** The shadow card include under the rows. */
    static final class ShadowCard extends ShadowCardBinding2 {
        ShadowCard(View root) {
            super(null, root, 0,
                    (ShadowLayout) root.findViewById(R.id.shadowCard),
                    (LinearLayout) root.findViewById(R.id.topLayout),
                    (LinearLayout) root.findViewById(R.id.middleLayout),
                    (TextView) root.findViewById(R.id.cardTitleText),
                    (LinearLayout) root.findViewById(R.id.leftLayout),
                    (LinearLayout) root.findViewById(R.id.rightLayout));
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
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
}
