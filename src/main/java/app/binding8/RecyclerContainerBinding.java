package app.binding8;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.MinoLixViewModel;
import com.lihang.ShadowLayout;

/**
 * Holds a shadow wrapper, a RelativeLayout and a RecyclerView. The adapter variable is typed
 * MinoLixViewModel.
 */
public abstract class RecyclerContainerBinding extends ViewDataBinding {

    protected MinoLixViewModel adapter;
    public final ShadowLayout shadowLayout;
    public final RelativeLayout container;
    public final RecyclerView recyclerView;

    protected RecyclerContainerBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ShadowLayout shadowLayout, final RelativeLayout container, final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    /**
     * Accepts only a MinoLixViewModel, stored as the adapter variable.
     */
    public abstract void setAdapter(MinoLixViewModel etaOnBoardViewModelimp);
}
