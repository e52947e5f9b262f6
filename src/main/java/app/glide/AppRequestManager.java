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

/**
 * Builders created here are always AppRequestBuilder. The narrowing casts in this class and in
 * AppRequestBuilder depend on that.
 */
public class AppRequestManager extends RequestManager {
  public AppRequestManager(@NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  @NonNull
  public <ResourceType> AppRequestBuilder<ResourceType> b(
      @NonNull Class<ResourceType> resourceClass) {
    // Raw constructor call, so the type argument is not checked at compile time.
    return new AppRequestBuilder(a, this, resourceClass, b);
  }

  @Override
  @NonNull
  public AppRequestBuilder<Bitmap> j() {
    return (AppRequestBuilder<Bitmap>) super.j();
  }

  @Override
  @NonNull
  public AppRequestBuilder<File> k() {
    return (AppRequestBuilder<File>) super.k();
  }

  @NonNull
  public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) super.l();
  }

  @Override
  @NonNull
  public AppRequestBuilder<Drawable> s(@Nullable Drawable drawable) {
    return (AppRequestBuilder<Drawable>) super.s(drawable);
  }

  @NonNull
  public AppRequestBuilder<Drawable> load(@Nullable Object model) {
    return (AppRequestBuilder<Drawable>) super.t(model);
  }

  @Override
  protected void y(@NonNull RequestOptions toSet) {
    // Options that are not AppRequestOptions are wrapped before being applied.
    if (!(toSet instanceof AppRequestOptions)) {
      // After this branch, super.y always receives AppRequestOptions. A new instance is built on
      // every call rather than reusing toSet.
      super.y(new AppRequestOptions().a(toSet));
    } else {
      super.y(toSet);
    }
  }
}
