/*
 * Turns plain text into a SpannableString whose keywords become LSTouchableSpan links.
 * getSpanForTnC links each literal occurrence of each key and reports clicks to a listener,
 * leaving the text as is, while the getSpan overloads end in one method that replaces each
 * LinkConfig name with its display text and opens the link through DeepLinkHandler on click.
 * bindLinkConfig puts such text on a TextView together with LSLinkMovementMethod, which gives the
 * spans their pressed look. An exception while building falls back to the original text without
 * links.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.deeplink.DeepLinkHandler;

/**
 * A spannable string generator helper class to bind LS.
 * This helper class required a user agreement text, get all the keywords required to link in LS deeplink purpose.
 * Eventually this helper class need to return a SpannableString with the configuration clickable span within the text view.
 */
public class LSSpannableStringGenerator {

    public interface OnClickLinkListener { void onClick(View view, String key); }

    public static void bindLinkConfig(TextView textView, String text, List<LinkConfig> links) {
        // Empty text or a null link list leaves the TextView untouched. The view's context must be
        // an Activity, or the cast fails.
        if (TextUtils.isEmpty(text) || links == null) {
            return;
        }
        SpannableString span = LSSpannableStringGenerator.getSpan((Activity) textView.getContext(), text, links);
        textView.setText(span);
        // Without this movement method the spans would not receive touches or show a pressed
        // state.
        textView.setMovementMethod(LSLinkMovementMethod.getInstance());
    }

    public static SpannableString getSpan(final Activity ctx, final String text, final List<LinkConfig> links) {
        // Defaults: no offer id, no mark-read callback, and the web page title shown.
        return getSpan(ctx, text, links, null, null);
    }

    public static SpannableString getSpanForTnC(final String text, final List<String> links, OnClickLinkListener listener) {
        if (links == null) {
            return new SpannableString(text);
        }

        try {
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);

            for(final String k: links) {
                // Keys are matched literally, so characters such as '.' or '(' in a key have no
                // regex meaning; each occurrence gets its own span.
                Pattern pattern = Pattern.compile(k, Pattern.LITERAL);
                Matcher m = pattern.matcher(builder.toString());
                while (m.find()) {

                    // Arguments are the normal text, normal background, pressed text and pressed
                    // background colors.
                    LSTouchableSpan newClickSpan = new LSTouchableSpan(
                            0xFF2D70AD, Color.WHITE, 0xFF2D70AD, 0x99DDDDDD
                    ) {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View widget) {
                            if (listener != null) {
                                listener.onClick(widget, k);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Keeps the span colors from LSTouchableSpan but removes the underline
                            // ClickableSpan draws.
                            ds.setUnderlineText(false);
                        }
                    };

                    // The text is not replaced here, so match positions need no offset
                    builder.setSpan(
                        newClickSpan,
                        m.start(),
                        m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
            return SpannableString.valueOf(builder);
        } catch (Exception e) {
            return new SpannableString(text);
        }
    }

    /**
     * Show webview without view title
     */
    public static SpannableString getSpan(final Activity ctx, final String text, final List<LinkConfig> links, final boolean inAppWebShowTitle) {
        return getSpan(ctx, text, links, null, null, inAppWebShowTitle);
    }

    /**
     * Runs onClickMarkRead whenever one of the links is clicked.
     */
    public static SpannableString getSpan(
        final Activity ctx, final String text, final List<LinkConfig> links,
        final String offerUid, final View.OnClickListener onClickMarkRead
    ) {
        return getSpan(ctx, text, links, offerUid, onClickMarkRead, true);
    }

    public static SpannableString getSpan(
        final Activity ctx, final String text, final List<LinkConfig> links,
        final String offerUid, final View.OnClickListener onClickMarkRead, final boolean inAppWebShowTitle
    ) {
        // A null list returns the text unchanged, with no replacements.
        if (links == null) {
            return new SpannableString(text);
        }

        try {
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);

            for(final LinkConfig k: links) {
                Pattern pattern = Pattern.compile(k.name, Pattern.LITERAL);
                // Each link is matched against a snapshot of the text as left by the earlier
                // links, so a later name can also match inside an earlier display text; a null
                // name throws and falls back to the plain text.
                Matcher m = pattern.matcher(builder.toString());
                // Matches come from the snapshot, but each replacement shifts the text after it,
                // so replaceOffset holds the total length change so far and maps snapshot
                // positions onto the builder.
                int replaceOffset = 0;
                while (m.find()) {

                    LSTouchableSpan newClickSpan = new LSTouchableSpan(
                        0xFF2D70AD, Color.WHITE, 0xFF2D70AD, 0x99DDDDDD
                    ) {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View widget) {
                            // The mark-read callback runs before the link opens.
                            if (onClickMarkRead != null) {
                                onClickMarkRead.onClick(widget);
                            }

                            final boolean previousHideTitle = k.isHideInAppWenTitle;
                            if (!inAppWebShowTitle) {
                                // The flag is set on the shared LinkConfig for this open only
                                // and is put back afterwards.
                                k.isHideInAppWenTitle = true;
                            }

                            // An empty or null offerUid opens the plain link; otherwise the offer
                            // id is passed with it.
                            if (TextUtils.isEmpty(offerUid)) {
                                DeepLinkHandler.getInstance().openLink(ctx, k);
                            } else {
                                DeepLinkHandler.getInstance().openLinkWithId(ctx, k, offerUid);
                            }
                            k.isHideInAppWenTitle = previousHideTitle;

                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }
                    };

                    // The span is attached to the matched name first, then that range is replaced
                    // by the display text.
                    builder.setSpan(
                        newClickSpan,
                        m.start() + replaceOffset,
                        m.end() + replaceOffset,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    builder.replace(
                        m.start() + replaceOffset,
                        m.end() + replaceOffset,
                        k.link_display_text
                    );

                    // Example: a 5-character name replaced by 20 characters of display text adds
                    // 15, so a second match at snapshot 30 to 35 is written at 45 to 50.
                    replaceOffset +=  k.link_display_text.length() - k.name.length();
                }
            }
            return SpannableString.valueOf(builder);
        } catch (Exception e) {
            return new SpannableString(text);
        }
    }
}
