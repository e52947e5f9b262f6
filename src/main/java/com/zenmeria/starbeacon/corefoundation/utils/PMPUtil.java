/*
 * Static Android helpers: fading a bitmap into an ImageView, formatting a timestamp in the
 * Asia/Hong_Kong zone, caching one SharedPreferences store named "PMP", hiding the soft keyboard,
 * checking connectivity and loading remote images with Picasso. The methods do not call each other
 * except for the two-argument setImageWithURL. The only shared state is the preferences field,
 * filled on the first call and then reused whatever Context is passed later.
 */
package com.zenmeria.starbeacon.corefoundation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class PMPUtil {
    /**
     * Set once by getSharedPreferences and never cleared, so the context passed on later calls is
     * not used.
     */
    private static SharedPreferences preferences;

    /**
     * Returns silently if the view, the bitmap or the view's context is null; otherwise fades out,
     * swaps the image, then fades back in.
     */
    public static void addFadeAnimation(final ImageView view, final Bitmap image) {
        if (view == null || image == null) return;
        final Context c = view.getContext();
        if (c == null) return;
        Animation anim = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
        final Animation animIn = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting the bitmap only when the fade-out ends keeps the old image visible until
                // it has faded away.
                view.setImageBitmap(image);
                animIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
                view.startAnimation(animIn);
            }
        });
        view.startAnimation(anim);
    }

    public static String getDate(long timestamp, String template) {

        DateFormat simpleDateFormat = new SimpleDateFormat(template);
        // Both the formatter and the calendar use the Hong Kong zone, so the printed fields are
        // Hong Kong local time whatever the device's default zone is. The template uses
        // SimpleDateFormat patterns such as "yyyy-MM-dd HH:mm".
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Hong_Kong"));
        calendar.setTimeInMillis(timestamp);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("PMP", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, a new View is made so that a window token can still be read
        // without a null view.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        // A network that is still connecting counts as online; no active network gives false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static void setImageWithURL(ImageView view, String url) {
        setImageWithURL(view, url, false);
    }

    public static void setImageWithURLForListView(ImageView view, String url) {
        // Skips null views, empty URLs and strings without a host, such as relative paths, leaving
        // the view's current image unchanged.
        if (view == null || TextUtils.isEmpty(url) || Uri.parse(url).getHost() == null) return;
        RequestCreator creator = Picasso.get().load(url);
        creator.into(view);
    }

    /**
     * Makes the same checks and the same Picasso load into the view as setImageWithURLForListView.
     */
    public static void setImageWithURL(ImageView view, String url, boolean allow) {
        if (view == null || TextUtils.isEmpty(url) || Uri.parse(url).getHost() == null) return;
        RequestCreator creator = Picasso.get().load(url);
        creator.into(view);
    }
}
