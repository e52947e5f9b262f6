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
 * actionBar and threeRow are bindings of included layouts, not views; every other field is a view.
 * No variables are declared.
 */
public abstract class OverlayLayoutBinding extends ViewDataBinding {
   public final LinearLayout contentLayout;
   public final FrameLayout frameLayout;
   public final View dividerView;
   public final LinearLayout leftLayout;
   public final LinearLayout rightLayout;
   public final LinearLayout middleLayout;
   public final ErrorReloadOverlay errorOverlay;
   public final LoadingOverlay loadingOverlay;
   public final RecyclerView recyclerView;
   public final ActionBarBinding actionBar;
   public final RelativeLayout relativeLayout;
   public final TextView titleView;
   public final TextView subtitleView;
   public final ShadowLayout shadowLayout;
   public final ThreeRowLayoutBinding threeRow;

   /**
    * All fifteen arguments are positional, and several share a type: four LinearLayouts and two
    * TextViews. Reordering them still compiles but binds the wrong views.
    */
   protected OverlayLayoutBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout contentLayout, FrameLayout frameLayout, View dividerView, LinearLayout leftLayout, LinearLayout rightLayout, LinearLayout middleLayout, ErrorReloadOverlay errorOverlay, LoadingOverlay loadingOverlay, RecyclerView recyclerView, ActionBarBinding actionBar, RelativeLayout relativeLayout, TextView titleView, TextView subtitleView, ShadowLayout shadowLayout, ThreeRowLayoutBinding threeRow) {
      super(bindingComponent, view, localFieldCount);
      this.contentLayout = contentLayout;
      this.frameLayout = frameLayout;
      this.dividerView = dividerView;
      this.leftLayout = leftLayout;
      this.rightLayout = rightLayout;
      this.middleLayout = middleLayout;
      this.errorOverlay = errorOverlay;
      this.loadingOverlay = loadingOverlay;
      this.recyclerView = recyclerView;
      this.actionBar = actionBar;
      this.relativeLayout = relativeLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.shadowLayout = shadowLayout;
      this.threeRow = threeRow;
   }
}
