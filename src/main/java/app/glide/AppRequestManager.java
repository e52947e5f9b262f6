/*
 * Request manager whose as method creates AppRequestBuilder instances, so the builders it returns
 * carry the app's narrowed fluent API. The other builder methods call the base versions and cast,
 * and those casts hold only while the base methods build through as. setRequestOptions makes sure
 * the stored default options are always AppRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {
  public AppRequestManager(@NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  @NonNull
  public <ResourceType> AppRequestBuilder<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // Raw constructor call, so the generic check is unchecked; the result's type parameter comes
    // only from resourceClass.
    return new AppRequestBuilder(glide, this, resourceClass, context);
  }

  @Override
  @NonNull
  public AppRequestBuilder<Bitmap> asBitmap() {
    return (AppRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  @NonNull
  public AppRequestBuilder<File> asFile() {
    return (AppRequestBuilder<File>) super.asFile();
  }

  @NonNull
  public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  @NonNull
  public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
    return (AppRequestBuilder<Drawable>) super.load(drawable);
  }

  @NonNull
  public AppRequestBuilder<Drawable> load(@Nullable Object model) {
    return (AppRequestBuilder<Drawable>) super.load(model);
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options that are not AppRequestOptions are wrapped before being applied.
    if (!(toSet instanceof AppRequestOptions)) {
      // After this branch, super.setRequestOptions always receives AppRequestOptions. A new instance is built on
      // every call rather than reusing toSet.
      super.setRequestOptions(new AppRequestOptions().apply(toSet));
    } else {
      super.setRequestOptions(toSet);
    }
  }
}
