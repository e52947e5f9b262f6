/*
 * Holds the eleven views of the suggested route card as final fields, each assigned once in the
 * constructor from arguments a subclass supplies. rootCard is the card itself. The other fields
 * are the title, interchange, walking time and sttValue texts, the layouts around them, the
 * oblaLioIcon image, the station name row and a RecyclerView.
 */
package app.transit.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SuggestedRouteBinding extends ViewDataBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ImageView oblaLioIcon;

  @NonNull
  public final LinearLayout estimatedTimeLayout;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final LinearLayout sttViewLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout stationNameLayout;

  @NonNull
  public final TextView interchangeDataText;

  @NonNull
  public final TextView sttValueText;

  @NonNull
  public final TextView suggestedRouteTitle;

  @NonNull
  public final TextView walkingTimeText;

  /**
   * Subclasses pass their views in this parameter order, so reordering the parameters breaks the
   * casts in every subclass.
   */
  protected SuggestedRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView rootCard, ImageView oblaLioIcon, LinearLayout estimatedTimeLayout,
      LinearLayout bgLayout, LinearLayout sttViewLayout, RecyclerView recyclerView,
      LinearLayout stationNameLayout, TextView interchangeDataText, TextView sttValueText,
      TextView suggestedRouteTitle, TextView walkingTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootCard = rootCard;
    this.oblaLioIcon = oblaLioIcon;
    this.estimatedTimeLayout = estimatedTimeLayout;
    this.bgLayout = bgLayout;
    this.sttViewLayout = sttViewLayout;
    this.recyclerView = recyclerView;
    this.stationNameLayout = stationNameLayout;
    this.interchangeDataText = interchangeDataText;
    this.sttValueText = sttValueText;
    this.suggestedRouteTitle = suggestedRouteTitle;
    this.walkingTimeText = walkingTimeText;
  }
}
