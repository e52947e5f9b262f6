/*
 * Abstract holder for the search-list binding. It keeps the mapped views as public final fields
 * and the model as a protected field that the subclass reads on each binding pass. The constructor
 * only stores what it is given and passes the observable slot count on to ViewDataBinding.
 * setViewModel is left to the subclass, which also schedules the rebind.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ixdara.SelectSearchViewModel;

import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class SearchListBindingBase
  extends ViewDataBinding
{
  public final ImageView imageView;
  public final LinearLayout noItemsLayout;
  public final RecyclerView recyclerView;
  public final SearchBox searchBox;
  /**
   * Not final, because the subclass's setViewModel replaces it and executeBindings reads it fresh
   * each pass.
   */
  protected SelectSearchViewModel viewModel;
  public final RoundWrapperView wrapperView;
  
  /**
   * _localFieldCount is the number of observable slots the subclass registers. The LinearLayouts go to
   * noItemsLayout then primaryLayout, the TextViews to titleText then noItemsText.
   */
  protected SearchListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RecyclerView recyclerView, LinearLayout noItemsLayout, LinearLayout primaryLayout, RoundWrapperView wrapperView, SearchBox searchBox, TextView titleText, TextView noItemsText)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.noItemsLayout = noItemsLayout;
    this.primaryLayout = primaryLayout;
    this.wrapperView = wrapperView;
    this.searchBox = searchBox;
    this.titleText = titleText;
    this.noItemsText = noItemsText;
  }
  
  public final LinearLayout primaryLayout;
  public final TextView noItemsText;
  public final TextView titleText;
  
  public abstract void setViewModel(SelectSearchViewModel viewModel);
}
