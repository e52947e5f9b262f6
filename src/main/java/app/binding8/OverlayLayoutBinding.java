/*
 * Exposes the parts of a screen as final fields set once by the constructor. These are a promotion
 * list and sheet, ad and ticket suggestion areas, loading and error overlays, and two included
 * layouts.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.ErrorReloadOverlay;
import com.fenbetec.mtrmobile.tripPlanner.common.widget.LoadingOverlay;
import app.databinding.ActionBarBinding;

/**
 * header and tabBar are bindings of included layouts, not views; every other field is a view.
 * No variables are declared.
 */
public abstract class OverlayLayoutBinding extends ViewDataBinding {
   public final LinearLayout contentLayout;
   public final FrameLayout promotionListContainer;
   /**
    * This field is typed as a plain View, so callers get only View methods unless they cast it.
    */
   public final View promotionHeader;
   public final LinearLayout adContainer;
   public final LinearLayout ticketSuggestionLayout;
   public final LinearLayout middleLayout;
   public final ErrorReloadOverlay errorOverlay;
   public final LoadingOverlay loadingOverlay;
   /**
    * This is the list view itself; no adapter is held by this binding.
    */
   public final RecyclerView promotionList;
   public final ActionBarBinding header;
   public final RelativeLayout relativeLayout;
   public final TextView ticketSuggestionDescription;
   public final TextView ticketSuggestionButton;
   public final ShadowLayout promotionSheet;
   public final ThreeRowLayoutBinding tabBar;

   /**
    * Fifteen arguments follow localFieldCount and are assigned by position. Four LinearLayouts and
    * two TextViews share a type, so reordering them still compiles but binds the wrong view.
    * Misplacing either binding argument fails to compile, because neither binding type is a View.
    */
   protected OverlayLayoutBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout contentLayout, FrameLayout promotionListContainer, View promotionHeader, LinearLayout adContainer, LinearLayout ticketSuggestionLayout, LinearLayout middleLayout, ErrorReloadOverlay errorOverlay, LoadingOverlay loadingOverlay, RecyclerView promotionList, ActionBarBinding header, RelativeLayout relativeLayout, TextView ticketSuggestionDescription, TextView ticketSuggestionButton, ShadowLayout promotionSheet, ThreeRowLayoutBinding tabBar) {
      super(bindingComponent, view, localFieldCount);
      this.contentLayout = contentLayout;
      this.promotionListContainer = promotionListContainer;
      this.promotionHeader = promotionHeader;
      this.adContainer = adContainer;
      this.ticketSuggestionLayout = ticketSuggestionLayout;
      this.middleLayout = middleLayout;
      this.errorOverlay = errorOverlay;
      this.loadingOverlay = loadingOverlay;
      this.promotionList = promotionList;
      this.header = header;
      this.relativeLayout = relativeLayout;
      this.ticketSuggestionDescription = ticketSuggestionDescription;
      this.ticketSuggestionButton = ticketSuggestionButton;
      this.promotionSheet = promotionSheet;
      this.tabBar = tabBar;
   }
}
