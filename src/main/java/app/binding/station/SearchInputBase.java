/*
 * Declares a search field binding with its edit text, a search icon and two bindable inputs, a
 * query and a focused flag, whose abstract setters a subclass implements to restyle the field.
 */
package app.binding.station;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.CustomEditText;

public abstract class SearchInputBase extends ViewDataBinding {
  @NonNull
  public final CustomEditText searchInput;
  /** The same field under the names other readers use. */
  @NonNull
  public final CustomEditText searchEd;
  @NonNull
  public final CustomEditText etSearch;
  @NonNull
  public final CustomEditText searchEditText;

  /**
   * In the subclass this value drives the field's hint, not the text typed into it.
   */
  @Bindable
  protected String query;

  @NonNull
  public final ImageView searchIcon;

  @Bindable
  protected boolean focused;

  /**
   * All four edit-text fields are assigned the one searchInput argument, so a change made through
   * any of them acts on the same view.
   */
  protected SearchInputBase(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText searchInput, ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.searchEd = searchInput;
    this.etSearch = searchInput;
    this.searchEditText = searchInput;
    this.searchIcon = searchIcon;
  }

  public abstract void setFocused(boolean focused);

  public abstract void setQuery(@Nullable String query);
}
