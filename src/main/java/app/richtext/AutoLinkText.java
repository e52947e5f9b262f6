package app.richtext;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

/**
 * Shows CMS text in a TextView: rich text (HTML) is rendered as such, plain text gets its web
 * addresses, e-mail addresses and phone numbers linked. Links can be handed to the screen instead
 * of opening by themselves: through a span click listener, or through the link configs whose names
 * the text refers to (see {@link LinkTextFormatter}).
 */
public final class AutoLinkText {

    private static final Pattern HTML_TAG = Pattern.compile("<(/?[a-zA-Z][a-zA-Z0-9]*)(\\s[^<>]*)?/?>");

    private AutoLinkText() {
    }

    /** Gives the click handling for one link of the text, or null to let it open by itself. */
    public interface SpanClickListener {
        View.OnClickListener getClickListener(URLSpan span);
    }

    /** Opens one link item the text refers to. */
    public interface LinkHandler<T> {
        void onLink(T link);
    }

    public static final class Builder {
        /** Plain text with its addresses linked; rich text is still rendered. */
        public static final int MODE_DEFAULT = 0;
        /** Always rendered as rich text. */
        public static final int MODE = 1;

        int mode = MODE_DEFAULT;
        boolean linkEnabled = true;
        int horizontalPadding = -1;
        Function1<? super URLSpan, ? extends View.OnClickListener> spanClick;
        List<?> links;
        LinkHandler linkHandler;

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder mode(int mode) {
            return setMode(mode);
        }

        public Builder setLinkEnabled(boolean linkEnabled) {
            this.linkEnabled = linkEnabled;
            return this;
        }

        public Builder setHorizontalPadding(int paddingPx) {
            this.horizontalPadding = paddingPx;
            return this;
        }

        public Builder setSpanClickListener(SpanClickListener listener) {
            this.spanClick = listener == null ? null : listener::getClickListener;
            return this;
        }

        public Builder onSpanClick(Function1<? super URLSpan, ? extends View.OnClickListener> spanClick) {
            this.spanClick = spanClick;
            return this;
        }

        /** Links named after a config open that config through the handler. */
        public Builder setLinkConfigs(List<LinkConfig> linkConfigs, LinkHandler<LinkConfig> handler) {
            return setLinkList(linkConfigs, handler);
        }

        public <T> Builder setLinkList(List<T> links, LinkHandler<T> handler) {
            this.links = links;
            this.linkHandler = handler;
            return this;
        }
    }

    public static boolean isRichText(String text) {
        return !TextUtils.isEmpty(text) && HTML_TAG.matcher(text).find();
    }

    public static void applyAutoLink(String text, TextView textView) {
        render(text, textView, new Builder());
    }

    public static void applyRichText(String text, TextView textView) {
        render(text, textView, new Builder().setMode(Builder.MODE));
    }

    public static void setAutoLinkText(String text, TextView textView, Builder builder) {
        render(text, textView, builder);
    }

    public static void setText(String text, TextView textView, Builder builder) {
        render(text, textView, builder);
    }

    public static void setRichText(String text, TextView textView, Builder builder) {
        render(text, textView, builder);
    }

    public static void render(String text, TextView textView, Builder builder) {
        if (textView == null) {
            return;
        }
        Builder options = builder != null ? builder : new Builder();
        if (options.horizontalPadding >= 0) {
            textView.setPadding(options.horizontalPadding, textView.getPaddingTop(),
                    options.horizontalPadding, textView.getPaddingBottom());
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        String source = text;
        if (options.links != null && !options.links.isEmpty() && isLinkConfigList(options.links)) {
            source = LinkTextFormatter.format(source, (List<LinkConfig>) options.links);
        }
        Spannable spannable;
        if (options.mode == Builder.MODE || isRichText(source)) {
            spannable = new SpannableString(HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            spannable = new SpannableString(source);
            if (options.linkEnabled) {
                Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            }
        }
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            View.OnClickListener listener = clickListenerFor(span, options);
            if (listener != null) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                spannable.removeSpan(span);
                spannable.setSpan(new ListenerSpan(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
        if (options.linkEnabled && spans.length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static boolean isLinkConfigList(List<?> links) {
        for (Object link : links) {
            if (link != null && !(link instanceof LinkConfig)) {
                return false;
            }
        }
        return true;
    }

    private static View.OnClickListener clickListenerFor(URLSpan span, Builder options) {
        if (options.spanClick != null) {
            return options.spanClick.invoke(span);
        }
        if (options.links != null && options.linkHandler != null) {
            for (Object link : options.links) {
                if (link != null && matches(link, span.getURL())) {
                    final Object target = link;
                    return v -> options.linkHandler.onLink(target);
                }
            }
        }
        return null;
    }

    /** A config is named in the text by its name (the link's address) or reached by its url. */
    private static boolean matches(Object link, String url) {
        if (link instanceof LinkConfig) {
            LinkConfig config = (LinkConfig) link;
            return TextUtils.equals(config.name, url) || TextUtils.equals(config.url, url);
        }
        return TextUtils.equals(String.valueOf(link), url);
    }

    private static final class ListenerSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View widget) {
            listener.onClick(widget);
        }
    }
}
