/*
 * Holds the plan-journey button and landmark image of the attraction hero layout, along with the
 * model last given to it; the subclass implements setAttraction to store the model and schedule a
 * rebind of the name text.
 */
package app.attractiondetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.attraction.AttractionDetailViewModel;

public abstract class AttractionHeroBinding extends ViewDataBinding {
    public final Button planJourneyButton;
    public final ImageView landmarkImage;
    protected AttractionDetailViewModel attraction;

    protected AttractionHeroBinding(Object _bindingComponent, View _root, int _localFieldCount, Button planJourneyButton, ImageView landmarkImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planJourneyButton = planJourneyButton;
        this.landmarkImage = landmarkImage;
    }

    public abstract void setAttraction(AttractionDetailViewModel attraction);
}
