package app.ride.databinding;

/**
 * Data binding for shop list
 */
public abstract class ShopListBinding extends androidx.databinding.ViewDataBinding {

  public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
  public final androidx.recyclerview.widget.RecyclerView shopList;
  /**
   * Written by setViewModel and read on each executeBindings, which must handle null.
   */
  protected app.lifestyle.viewmodel2.ShopSearchViewModel mViewModel;

  /**
   * constructor
   *
   * @param bindingComponent bind component
   * @param root view
   * @param localFieldCount count
   * @param appBar widget
   * @param shopList widget
   */
  protected ShopListBinding(
          Object bindingComponent,
          android.view.View root,
          int localFieldCount,
          com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar,
          androidx.recyclerview.widget.RecyclerView shopList) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.shopList = shopList;
  }

  /**
   * Implementations must store the model and schedule a rebind so that keyword reaches appBar.
   */
  public abstract void setViewModel(app.lifestyle.viewmodel2.ShopSearchViewModel viewModel);
}
