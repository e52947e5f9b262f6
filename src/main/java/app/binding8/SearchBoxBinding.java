/*
 * Abstract data-binding holder for a search screen, exposing the search box, toolbar and header
 * layouts, clear and back buttons, recent and result RecyclerViews, loading, error and list
 * containers and several texts as final fields. It also holds searchHandler, a nested binding for
 * an included layout, and a SearchViewModel variable that subclasses store through
 * setSearchViewModel.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search3.SearchViewModel;
import app.ui.binding3.SearchResultBinding;

import com.fenbetec.mtrmobile.common.widget.SearchBox;

public abstract class SearchBoxBinding extends ViewDataBinding {

   public final ImageView backButton;
   public final ImageView clearButton;
   public final TextView countText;
   public final TextView emptyText;
   public final LinearLayout footerLayout;
   public final RelativeLayout headerLayout;
   public final TextView hintText;
   public final FrameLayout listContainer;
   public final FrameLayout loadingLayout;
   public final LinearLayout resultLayout;
   public final FrameLayout searchContainer;
   public final SearchBox searchBox;
   /**
    * A binding object rather than a view: the included layout's own views are reached through it.
    */
   public final SearchResultBinding searchHandler;
   /**
    * Protected for the concrete subclass, which assigns it in setSearchViewModel.
    */
   protected SearchViewModel mSearchViewModel;
   public final FrameLayout errorLayout;
   public final RecyclerView recentList;
   public final RecyclerView resultList;
   public final RelativeLayout toolbarLayout;
   public final TextView tipText;

   /**
    * Views are stored by parameter position; the two RecyclerViews (recent before result) and the
    * four FrameLayouts share types, so argument order alone decides which field each lands in.
    */
   protected SearchBoxBinding(Object bindingComponent, View root, int localFieldCount, SearchResultBinding searchHandler, FrameLayout searchContainer, ImageView clearButton, LinearLayout resultLayout, ImageView backButton, RelativeLayout toolbarLayout, TextView emptyText, RelativeLayout headerLayout, SearchBox searchBox, FrameLayout listContainer, RecyclerView recentList, RecyclerView resultList, LinearLayout footerLayout, FrameLayout loadingLayout, FrameLayout errorLayout, TextView hintText, TextView countText, TextView tipText) {
      super(bindingComponent, root, localFieldCount);
      this.searchHandler = searchHandler;
      this.searchContainer = searchContainer;
      this.clearButton = clearButton;
      this.resultLayout = resultLayout;
      this.backButton = backButton;
      this.toolbarLayout = toolbarLayout;
      this.emptyText = emptyText;
      this.headerLayout = headerLayout;
      this.searchBox = searchBox;
      this.listContainer = listContainer;
      this.recentList = recentList;
      this.resultList = resultList;
      this.footerLayout = footerLayout;
      this.loadingLayout = loadingLayout;
      this.errorLayout = errorLayout;
      this.hintText = hintText;
      this.countText = countText;
      this.tipText = tipText;
   }

   public abstract void setSearchViewModel(SearchViewModel searchViewModel);
}
