package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

/**
 * The navigation bar included in the in-app browser (inapp_web_browser_3): back, forward, reload
 * and menu buttons, each in its row, found by id under the bar's view. It has no variables.
 */
public class BrowserNavBarBinding extends FourImageRelativeBinding {

    public BrowserNavBarBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.btnPrevious),
                (ImageView) root.findViewById(R.id.btnNext),
                (ImageView) root.findViewById(R.id.btnReload),
                (ImageView) root.findViewById(R.id.btnMenu),
                (RelativeLayout) root.findViewById(R.id.layoutPrevious),
                (RelativeLayout) root.findViewById(R.id.layoutNext),
                (RelativeLayout) root.findViewById(R.id.layoutReload),
                (RelativeLayout) root.findViewById(R.id.layoutMenu));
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
