/*
 * Abstract data-binding holder for one sticker pack row. It keeps final references to the row's
 * arrow, four preview images and two text views, and leaves setStickerPack to a subclass that
 * stores the pack and refreshes the views.
 */
package app.stickers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

public abstract class StickerPackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final SimpleDraweeView imageView1;

  @NonNull
  public final SimpleDraweeView imageView2;

  @NonNull
  public final SimpleDraweeView imageView3;

  @NonNull
  public final SimpleDraweeView imageView4;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView titleView;

  /**
   * Bindable so a change can be announced through notifyPropertyChanged; the subclass reads this
   * field when it rebinds.
   */
  @Bindable
  protected LSWhatsappStickerPack mStickerPack;

  /**
   * Hands the root view and local field count to ViewDataBinding before storing the child views,
   * which the subclass supplies from its mapped bindings array.
   */
  protected StickerPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView, SimpleDraweeView imageView1, SimpleDraweeView imageView2,
      SimpleDraweeView imageView3, SimpleDraweeView imageView4, TextView descriptionView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }

  public abstract void setStickerPack(@Nullable LSWhatsappStickerPack stickerPack);
}
