/*
 * Static helpers that bind data to views. They set visibility from a MergedState status, load
 * images through ImageLoader2 with fallbacks, draw QR codes with BarcodeGenerator at sizes taken
 * from dimension resources, and set a reference time. Nothing is kept between calls.
 */
package app.common.time;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensionsKt;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

public class ViewBindings {

    /**
     * A null state leaves the view unchanged, SUCCESS shows it, and any other status hides it with
     * GONE. Visibility is set only when it differs from the current value.
     */
    public static void updateVisibility(View view, MergedResource.MergedState res){

        if(res != null && res.status == Resource2.Status.SUCCESS){

            if(view.getVisibility() != View.VISIBLE)
                view.setVisibility(View.VISIBLE);
        }
        else {
            if(res != null && view.getVisibility() != View.GONE)
                view.setVisibility(View.GONE);
        }
    }
    
    /**
     * Same rule as updateVisibility, applied to a RecyclerView.
     */
    public static void updateRecyclerVisibility(RecyclerView view, MergedResource.MergedState res){

        if(res != null && res.status == Resource2.Status.SUCCESS){

            if(view.getVisibility() != View.VISIBLE)
                view.setVisibility(View.VISIBLE);
        }
        else {
            if(res != null && view.getVisibility() != View.GONE)
                view.setVisibility(View.GONE);
        }
    }

    public static void loadImage(ImageView imageView, String imageSrcUrl, Drawable placeHolder, Drawable errorHolder) {
        // A null or empty URL skips loading: ImageLoader2.clear is called, then the error drawable
        // is shown stretched with FIT_XY. A real URL loads with FIT_CENTER, the placeholder and
        // the error drawable.
        if (!TextUtils.isEmpty(imageSrcUrl)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader2.createRequest(imageSrcUrl)
                    .placeholder(placeHolder)
                    .error(errorHolder)
                    .into(imageView);
        } else{

            ImageLoader2.clear(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(errorHolder);
        }
    }

    public static void loadImageFit(final ImageView imageView, String imageUrl, Boolean imageAutoFit) {

        // Boolean.TRUE.equals treats null as false without unboxing, so only TRUE sizes the load
        // to the screen width.
        if (Boolean.TRUE.equals(imageAutoFit)) {
            ImageLoader2.displayImage(imageView, imageUrl, AppUtils.getScreenWidth());
        } else {
            ImageLoader2.createRequest(imageUrl).into(imageView);
        }
    }

    private static Boolean loadImageAtWidth(ImageView imageView, String imageUrl) {
        ImageLoader2.displayImage(imageView, imageUrl, imageView.getWidth());
        return Boolean.TRUE;
    }

    public static void loadImageWhenLaidOut(final ImageView imageView, String imageUrl) {
        // A width of 0 means the view is not measured yet, so the load waits for the next pre-draw
        // pass and reads the width then.
        if (imageView.getWidth() <= 0) {
            // Not laid out yet: load once the width is known
            ViewExtensionsKt.doOnNextPreDraw(imageView, () -> loadImageAtWidth(imageView, imageUrl));
        } else {
            ImageLoader2.displayImage(imageView, imageUrl, imageView.getWidth());
        }
    }

    public static void showQrCode(ImageView imageView, final String urlString) {
        // A null or empty URL does nothing, so the view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(urlString)) {

            // getDimension returns pixels as a float, and the cast truncates them, so 240.75
            // becomes 240.
            int width = (int) MTRMobileApplication.getInstance().getResources().getDimension(R.dimen.qr_code_width);
            int height = (int) MTRMobileApplication.getInstance().getResources().getDimension(R.dimen.qr_code_height);
            Bitmap bmp = BarcodeGenerator.getInstance().encodeQrCodeDefault(urlString, width, height);
            imageView.setImageBitmap(bmp);
        }
    }

    public static void showEarnPointsQrCode(ImageView imageView, final String urlString) {
        if (!TextUtils.isEmpty(urlString)) {

            // Same as showQrCode, sized by the earn-point dimension resources.
            int width = (int) MTRMobileApplication.getInstance().getResources().getDimension(R.dimen.qr_code_width_for_earn_point);
            int height = (int) MTRMobileApplication.getInstance().getResources().getDimension(R.dimen.qr_code_height_for_earn_point);
            Bitmap bmp = BarcodeGenerator.getInstance().encodeQrCodeDefault(urlString, width, height);
            imageView.setImageBitmap(bmp);
        }
    }

    public static void showQrCodeWithMargin(ImageView imageView, final String urlString, boolean isWhiteMargin) {
        if (!TextUtils.isEmpty(urlString)) {

            int width = (int) MTRMobileApplication.getInstance().getResources().getDimension(R.dimen.qr_code_width_for_earn_point);
            int height = (int) MTRMobileApplication.getInstance().getResources().getDimension(R.dimen.qr_code_height_for_earn_point);
            // isWhiteMargin is forwarded as withMargin, so true encodes with a MARGIN hint of 0.
            Bitmap bmp = BarcodeGenerator.getInstance().encodeQrCode(urlString, width, height, isWhiteMargin);
            imageView.setImageBitmap(bmp);
        }
    }

    public static void loadImageSimple(ImageView imageView, String imageUrl) {

        ImageLoader2.createRequest(imageUrl).into(imageView);
    }

    public static void setRelativeTime(RelativeTimeTextView textView, long referenceTime) {

        // A value of -1 marks no time, and the view keeps its previous reference time.
        if (referenceTime != -1) {
            textView.setReferenceTime(referenceTime);
        }
    }

}
