/*
 * Static entry points that forward to Glide.with and cast the returned manager to
 * AppRequestManager, so callers chain on the app's builder types. The cast throws
 * ClassCastException if Glide hands back a plain RequestManager.
 */
package app.glide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public abstract class AppGlide {

  @NonNull
  public static AppRequestManager with(@NonNull Context context) {
    return (AppRequestManager) Glide.with(context);
  }

  @NonNull
  public static AppRequestManager with(@NonNull View view) {
    return (AppRequestManager) Glide.with(view);
  }

  @NonNull
  public static AppRequestManager with(@NonNull Fragment fragment) {
    return (AppRequestManager) Glide.with(fragment);
  }

  @NonNull
  public static AppRequestManager with(@NonNull FragmentActivity activity) {
    return (AppRequestManager) Glide.with(activity);
  }
}
