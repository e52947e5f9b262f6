package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

/**
 * Typed view holder for the upload-receipt bottom sheet; it has no bound variables, so callers
 * work with the views directly.
 */
public abstract class UploadReceiptBottomSheetBinding
  extends ViewDataBinding
{
  public final ImageView closeButton;
  public final LinearLayout contentLayout;
  public final LinearLayout headerLayout;
  public final RoundWrapperView rootWrapper;
  public final TextView titleText;
  public final ShadowLayout uploadReceiptButton;
  public final ShadowLayout takePhotoButton;
  
  /**
   * Argument order is take-photo button, upload-receipt button, close button, content, header,
   * root wrapper, title.
   */
  protected UploadReceiptBottomSheetBinding(Object paramObject, View paramView, int paramInt, ShadowLayout paramShadowLayout1, ShadowLayout paramShadowLayout2, ImageView paramImageView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, RoundWrapperView paramRoundWrapperView, TextView paramTextView)
  {
    super(paramObject, paramView, paramInt);
    this.takePhotoButton = paramShadowLayout1;
    this.uploadReceiptButton = paramShadowLayout2;
    this.closeButton = paramImageView;
    this.contentLayout = paramLinearLayout1;
    this.headerLayout = paramLinearLayout2;
    this.rootWrapper = paramRoundWrapperView;
    this.titleText = paramTextView;
  }
  
  public static UploadReceiptBottomSheetBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Uses whatever default DataBindingComponent is set on DataBindingUtil.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static UploadReceiptBottomSheetBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    // The inflated binding is cast, so this layout must produce a binding of this type.
    return (UploadReceiptBottomSheetBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.v3_upload_receipt_bottom_sheet_dialog, paramViewGroup, paramBoolean, paramObject);
  }
}
