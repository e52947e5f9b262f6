package mapinfo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.v3.ui.map_info.AppBarBinding;

/**
 * The binding DataBinderMapperImpl builds for p2pjp_view_search_view_actionbar1, the search and
 * map pages' app bar: AppBarBinding maps its views and binds the title.
 */
public class P2pjpViewSearchViewActionbar1Binding extends AppBarBinding {
    public P2pjpViewSearchViewActionbar1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
