/*
 * Holds typed references to the views of one inflated layout: two linear bars, a list, three text
 * views, a spacer view and an included refresh binding. Every field is final and set once by the
 * subclass constructor, so callers can read them directly after inflation.
 */
package databinding.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding6.RefreshBindingBase;

public abstract class EtaListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final LinearLayout llAdsContainer;

  @NonNull
  public final ListView ntHrList;

  @NonNull
  public final RefreshBindingBase refreshBottom;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvNextTrain;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final View vPlaceHolder;

  /**
   * The subclass passes each view already cast from its slot, and _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  protected EtaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTopBar, LinearLayout llAdsContainer, ListView ntHrList,
      RefreshBindingBase refreshBottom, TextView tvDestination, TextView tvNextTrain,
      TextView tvPlatform, View vPlaceHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTopBar = llTopBar;
    this.llAdsContainer = llAdsContainer;
    this.ntHrList = ntHrList;
    this.refreshBottom = refreshBottom;
    this.tvDestination = tvDestination;
    this.tvNextTrain = tvNextTrain;
    this.tvPlatform = tvPlatform;
    this.vPlaceHolder = vPlaceHolder;
  }
}
