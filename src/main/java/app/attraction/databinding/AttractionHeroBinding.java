/*
 * Declares the hero section's typed handles, a plan-journey button and a landmark image, plus the
 * model slot that the detail binding fills through setAttraction, which subclasses implement to
 * store the model and trigger a rebind.
 */
package app.attraction.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.attraction.AttractionRouteViewModel;

public abstract class AttractionHeroBinding extends ViewDataBinding {
  public final Button btnPlanJourney;

  public final ImageView ivLandmarkImage;

  protected AttractionRouteViewModel mAttraction;

  protected AttractionHeroBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button btnPlanJourney, ImageView ivLandmarkImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlanJourney = btnPlanJourney;
    this.ivLandmarkImage = ivLandmarkImage;
  }

  public abstract void setAttraction(AttractionRouteViewModel attraction);
}
