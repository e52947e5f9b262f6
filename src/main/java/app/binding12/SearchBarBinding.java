/*
 * Declares the abstract data-binding holder for a search-bar layout. Its constructor passes the
 * binding component, root view and observed-field count to ViewDataBinding and keeps one final
 * reference per view. Two of those references, noResultView and loadingView, are nested
 * ListContainerBinding objects rather than plain views. Three protected fields hold the bound
 * variables, and concrete subclasses supply the three setters for them.
 */
package app.binding12;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so a binding instance never
     * swaps a view after creation.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    @NonNull
    public final android.widget.FrameLayout searchBar;
    @NonNull
    public final android.widget.LinearLayout emptyContainer;
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar membershipTopBar;
    /**
     * noResultView and loadingView share the ListContainerBinding type, so their inner views are
     * reached through those nested bindings rather than directly.
     */
    @NonNull
    public final app.binding8.ListContainerBinding noResultView;
    @NonNull
    public final app.binding8.ListContainerBinding loadingView;
    @NonNull
    public final android.widget.ImageView searchEditText;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSSingleCardViewNestedScrollView nestedScrollView;
    /**
     * No constructor argument sets these three, so each starts null until a subclass assigns it.
     */
    protected app.mall2.MallViewModel3 model;
    protected com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallMenuAdapter viewModel;
    protected home.HomeViewModel dataModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The parameter order differs from the
     * field declaration order, so callers must pass views by parameter position.
     */
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appBar,
        android.widget.FrameLayout searchBar,
        android.widget.ImageView searchEditText,
        android.widget.LinearLayout emptyContainer, com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar membershipTopBar, app.binding8.ListContainerBinding loadingView, app.binding8.ListContainerBinding noResultView, androidx.recyclerview.widget.RecyclerView resultsList,
        androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
        com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSSingleCardViewNestedScrollView nestedScrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.emptyContainer = emptyContainer;
        this.searchBar = searchBar;
        this.searchEditText = searchEditText;
        this.membershipTopBar = membershipTopBar;
        this.loadingView = loadingView;
        this.noResultView = noResultView;
        this.resultsList = resultsList;
        this.coordinatorLayout = coordinatorLayout;
        this.nestedScrollView = nestedScrollView;

    }

    public abstract void setModel(@Nullable app.mall2.MallViewModel3 model);

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallMenuAdapter mallMenuAdapter);

    public abstract void setDataModel(@Nullable home.HomeViewModel dataModel);
}
