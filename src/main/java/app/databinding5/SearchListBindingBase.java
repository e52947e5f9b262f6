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

/**
 * Typed view holder for the search list layout; subclasses map the views and bind a
 * SelectSearchViewModel.
 */
public abstract class SearchListBindingBase
  extends ViewDataBinding
{
  public final ImageView imageView;
  public final LinearLayout noItemsLayout;
  public final RecyclerView recyclerView;
  public final SearchBox searchBox;
  protected SelectSearchViewModel viewModel;
  public final RoundWrapperView wrapperView;
  
  /**
   * paramInt is the number of observable slots the subclass registers. The LinearLayouts go to
   * noItemsLayout then primaryLayout, the TextViews to titleText then noItemsText.
   */
  protected SearchListBindingBase(Object paramObject, View paramView, int paramInt, ImageView paramImageView, RecyclerView paramRecyclerView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, RoundWrapperView paramRoundWrapperView, SearchBox paramSearchBox, TextView paramTextView1, TextView paramTextView2)
  {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
    this.recyclerView = paramRecyclerView;
    this.noItemsLayout = paramLinearLayout1;
    this.primaryLayout = paramLinearLayout2;
    this.wrapperView = paramRoundWrapperView;
    this.searchBox = paramSearchBox;
    this.titleText = paramTextView1;
    this.noItemsText = paramTextView2;
  }
  
  public final LinearLayout primaryLayout;
  public final TextView noItemsText;
  public final TextView titleText;
  
  public abstract void setViewModel(SelectSearchViewModel paramSelectSearchViewModel);
}
