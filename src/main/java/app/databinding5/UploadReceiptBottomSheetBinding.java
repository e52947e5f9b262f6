/*
 * Gives typed access to the seven views of the upload-receipt bottom sheet layout, plus static
 * inflate helpers that create the concrete binding. The protected constructor only stores the
 * views. DataBindingUtil's inflateInternal chooses the implementation for the layout and maps its
 * views before this type is returned.
 */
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
  
  protected UploadReceiptBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ShadowLayout takePhotoButton, ShadowLayout uploadReceiptButton, ImageView closeButton, LinearLayout contentLayout, LinearLayout headerLayout, RoundWrapperView rootWrapper, TextView titleText)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.takePhotoButton = takePhotoButton;
    this.uploadReceiptButton = uploadReceiptButton;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.rootWrapper = rootWrapper;
    this.titleText = titleText;
  }
  
  public static UploadReceiptBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    // Uses the process-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static UploadReceiptBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component)
  {
    // The cast holds only while this layout resource inflates to a binding of this type. With
    // attachToRoot false, root serves only for layout parameters.
    return (UploadReceiptBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_upload_receipt_bottom_sheet_dialog, root, attachToRoot, component);
  }
}
