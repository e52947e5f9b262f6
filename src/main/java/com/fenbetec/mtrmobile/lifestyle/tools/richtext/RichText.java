/*
 * Renders an HTML-like string into a TextView as styled, clickable spans. If the view has no width
 * yet, the work is posted to run later. The string then goes through these steps: newlines become
 * <br>, and image tags and configured links are rewritten. It is then parsed by HtmlTagHandler
 * with a UrlImageGetter and a single shared RichTextTagHandler, which is re-attached to the target
 * view before each parse. postProcess then rewrites the resulting spans in place. Quote spans get
 * a custom stripe, and image spans get real ImageView children of a FrameLayout container tagged
 * "rich-text". Relative sizes become absolute pixel sizes, and URL spans become touchable spans
 * with click listeners.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.richtext;

import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSTouchableSpan;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.List;
import java.util.regex.Pattern;

public class RichText {
  /**
   * Matches an opening tag from the listed names when it is followed by '>' or by whitespace and
   * attributes, ignoring case. Examples: "<b>" and "<br />" match, while "<br/>" and "<bold>" do
   * not. Only containsHtmlTag uses it.
   */
  private static final Pattern tagPattern = Pattern.compile("<(br|p|ul|li|ol|div|span|strong|b|em|cite|dfn|i|big|small|font|blockquote|tt|a|u|del|s|strike|sup|sub|img|h[1-6])(>|\\s(.*?)>)", Pattern.CASE_INSENSITIVE);
  /**
   * One instance is shared by every call. attachView rebinds it to the current TextView before
   * each parse, so its list depth and measurements carry over from call to call.
   */
  private static final RichTextTagHandler tagHandler = new RichTextTagHandler();

  public static void setRichTextWithConfig(String richText, TextView textView, RichTextConfig config) {
    if (config == null) {
      config = new RichTextConfig();
    }

    // A width of 0 means the view has not been laid out yet, so the work is posted to the view's
    // thread. The deferred call does not check the width again.
    if (textView.getWidth() != 0) {
      applyRichText(richText, textView, config);
    } else {
      final RichTextConfig finalConfig = config;
      textView.post(() -> applyRichTextDeferred(richText, textView, finalConfig));
    }
  }

  /**
   * With no parent it returns without wrapping. postProcess then finds no container, and images
   * are not turned into ImageViews. A ConstraintLayout or RelativeLayout parent throws
   * IllegalArgumentException. On a repeat call the parent is already the container, so it is
   * emptied instead of being wrapped a second time.
   */
  private static void ensureImageContainer(TextView textView, int padding) {
    if (textView.getParent() == null) {
      return;
    } else if (textView.getParent() instanceof ConstraintLayout || textView.getParent() instanceof RelativeLayout) {
      throw new IllegalArgumentException("If Image is supported, the Parent of TextView cannot be ConstraintLayout or RelativeLayout");
    }

    ViewGroup textOut = (ViewGroup) textView.getParent();

    if (isRichTextContainer(textOut)) {
      replaceChildren(textOut, textView);
    } else {
      wrapTextView(textOut, textView, padding);
    }
  }

  private static void replaceChildren(ViewGroup textOut, TextView textView) {
    // Removing all views drops the ImageViews created for previously shown text. The TextView is
    // then re-added as the only child.
    textOut.removeAllViews();
    textOut.addView(textView, textView.getLayoutParams());
  }

  private static ImageView createImageView(ViewGroup textOut) {
    ImageView imageView = new ImageView(textOut.getContext());
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // Each image view fills the container's width, has content height and is centred horizontally.
    // Because it is added after the TextView, it draws above it.
    FrameLayout.LayoutParams imgLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    imgLayout.gravity = Gravity.CENTER_HORIZONTAL;
    textOut.addView(imageView, imgLayout);

    return imageView;
  }

  private static ClickListenerProvider createSpanClickListener(RichTextConfig config) {
    final List<LinkConfig> accept = config.links;
    final LinkClickHandler linkHandler = config.linkHandler;

    // The lambda captures the link list and handler as they are at this moment, not the config
    // object.
    return span -> resolveLinkListener(accept, linkHandler, span);
  }

  private static void applyRichText(String richText, TextView textView, RichTextConfig config) {
    richText = normalizeHtml(richText);
    // Normalising runs first, so the image tag wrapping and link formatting already see <br> in
    // place of raw newlines.
    if (config.imagesEnabled) {
      ensureImageContainer(textView, config.imagePadding);
      richText = RichTextFacade.wrapImageTags(richText);
    }

    boolean hasLink = false;
    // A non-empty link list wins: the provider built from the links is used, and
    // config.clickListenerProvider is ignored.
    if (config.links != null && !config.links.isEmpty()) {
      // Process links in the text
      richText = LinkTextFormatter.formatLinks(richText, config.links);
      hasLink = true;
    }

    RichTextTagHandler textTagHandler = tagHandler;
    textTagHandler.attachView(textView);
    // The image getter receives the screen width as the maximum image width and twice the line
    // height as its vertical offset. The config's textLimit is passed to the parser.
    Spannable text = HtmlTagHandler.fromHtml(richText, new UrlImageGetter(textView, AppUtils.getScreenWidth(), textView.getLineHeight() * 2), textTagHandler, config.textLimit);

    if (hasLink) {
      textView.setText(postProcess(text, textView, createSpanClickListener(config)));
    } else {
      textView.setText(postProcess(text, textView, config.clickListenerProvider));
    }
  }

  private static void wrapTextView(ViewGroup textOut, TextView textView, int padding) {
    // The index stays 0 if the view is not found. Normally it is found, because textOut is its
    // parent.
    int index = 0;

    for (int i = 0; i < textOut.getChildCount(); i++) {
      if (textOut.getChildAt(i) == textView) {
        index = i;
        break;
      }
    }
    textOut.removeView(textView);

    FrameLayout container = new FrameLayout(textView.getContext());
    container.setTag("rich-text");
    // The container takes over the TextView's padding and original layout params, and is inserted
    // at the same index, so the layout around it is unchanged. The TextView itself keeps only the
    // given horizontal padding.
    container.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
    ViewGroup.LayoutParams originalParam = textView.getLayoutParams();
    textView.setPadding(padding, 0, padding, 0);
    container.addView(textView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    textOut.addView(container, index, originalParam);
  }

  private static LinkConfig findLinkConfig(List<LinkConfig> links, String url) {
    for (LinkConfig link : links) {
      // This is an exact, case-sensitive match of the URL against the config name, and the first
      // match wins. Null URLs are filtered out earlier by resolveLinkListener.
      if (url.equals(link.name)) {
        return link;
      }
    }
    return null;
  }

  private static void applyLinkClicks(Spannable text, ClickListenerProvider clickListenerProvider) {
    URLSpan[] urlSpans = text.getSpans(0, text.length(), URLSpan.class);
    if (urlSpans != null) {
      for (URLSpan urlSpan : urlSpans) {
        View.OnClickListener clickListener = null;
        if (clickListenerProvider != null) {
          clickListener = clickListenerProvider.createClickListener(urlSpan);
        }

        // A provider that returns null for a span, or no provider at all, falls back to the
        // URLSpan's own click behaviour.
        if (clickListener == null) {
          // If no click listener is provided, use the default click behavior.
          clickListener = view -> dispatchUrlClick(urlSpan, view);
        }

        replaceUrlSpan(text, urlSpan, clickListener);
      }
    }
  }

  private static void replaceQuoteSpans(Spannable text) {
    QuoteSpan[] quoteSpans = text.getSpans(0, text.length(), QuoteSpan.class);
    if (quoteSpans != null) {
      for (QuoteSpan quoteSpan : quoteSpans) {
        int start = text.getSpanStart(quoteSpan);
        int end = text.getSpanEnd(quoteSpan);
        // The old span is removed before the replacement is set on the same start and end. The
        // replacement is built from pixel values scaled with AppUtils.scaleIntToPixels.
        text.removeSpan(quoteSpan);
        CompatQuoteSpan compatQuoteSpan = new CompatQuoteSpan(Color.BLACK, AppUtils.scaleIntToPixels(4), AppUtils.scaleIntToPixels(8));
        compatQuoteSpan.setStripeHeight(AppUtils.scaleIntToPixels(20));
        text.setSpan(compatQuoteSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  private static void scaleRelativeSizes(Spannable text, int textSizePixels) {
    RelativeSizeSpan[] relativeSizeSpans = text.getSpans(0, text.length(), RelativeSizeSpan.class);
    if (relativeSizeSpans == null) {
      return;
    }

    for (RelativeSizeSpan sizeSpan : relativeSizeSpans) {
      // Only an exact factor of 1.5 is treated as a heading and enlarged. Every other factor,
      // larger or smaller, is flattened to the view's own text size.
      if (sizeSpan.getSizeChange() == 1.5f) {
        replaceSizeSpan(text, sizeSpan, scaleHeadingSize(textSizePixels));
      } else {
        replaceSizeSpan(text, sizeSpan, textSizePixels);
      }
    }
  }

  private static CharSequence postProcess(Spannable text, TextView textView, ClickListenerProvider clickListenerProvider) {
    // The spannable is mutated in place and returned. Image spans are replaced only when the
    // parent is the "rich-text" container, and URL spans are processed last.
    replaceQuoteSpans(text);
    if (textView.getParent() instanceof ViewGroup && isRichTextContainer((ViewGroup) textView.getParent())) {
      replaceImageSpans(text, (ViewGroup) textView.getParent(), textView.getLineHeight());
    }
    scaleRelativeSizes(text, (int) textView.getTextSize());
    applyLinkClicks(text, clickListenerProvider);
    return text;
  }

  private static void replaceImageSpans(Spannable text, ViewGroup parent, int lineHeight) {
    int len = text.length();
    ImageSpan[] spans = text.getSpans(0, len, ImageSpan.class);
    for (ImageSpan span : spans) {
      int start = text.getSpanStart(span);
      int end = text.getSpanEnd(span);

      text.removeSpan(span);

      // Image spans without a source are removed and not replaced. Each sourced image gets a new
      // ImageView added to the container.
      if (span.getSource() != null) {
        text.setSpan(new ImageViewSpan(createImageView(parent), span.getDrawable(), span.getSource(), lineHeight), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  private static String normalizeHtml(String richText) {
    // Each U+2028 line separator or \n, each empty "<p></p>" and each "</br>" becomes "<br>". For
    // example, "a\nb" becomes "a<br>b". A carriage return is left as it is.
    return richText.replaceAll("[\u2028\n]|<p></p>|</br>", "<br>");
  }

  private static boolean isRichTextContainer(ViewGroup textOut) {
    // The tag string is the marker that wrapTextView puts on the containers it creates.
    return "rich-text".equals(textOut.getTag());
  }

  private static View.OnClickListener resolveLinkListener(List<LinkConfig> links, LinkClickHandler linkClickHandler, URLSpan span) {
    if (span.getURL() == null) {
      return null;
    }

    LinkConfig linkConfig = findLinkConfig(links, span.getURL());
    // With no matching config it returns null, so applyLinkClicks uses the default URLSpan click.
    return linkConfig == null ? null : view -> invokeLinkHandler(linkClickHandler, linkConfig, view);
  }

  private static void replaceSizeSpan(Spannable text, RelativeSizeSpan sizeSpan, int textSizePixels) {
    int start = text.getSpanStart(sizeSpan);
    int end = text.getSpanEnd(sizeSpan);
    text.removeSpan(sizeSpan);
    // Passing false to AbsoluteSizeSpan means the size is in pixels, not dips.
    text.setSpan(new AbsoluteSizeSpan(textSizePixels, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  private static void replaceUrlSpan(Spannable text, URLSpan urlSpan, View.OnClickListener clickListener) {
    int start = text.getSpanStart(urlSpan);
    int end = text.getSpanEnd(urlSpan);
    text.removeSpan(urlSpan);
    LSTouchableSpan touchableSpan = new LSTouchableSpan(0xFF007AFF, Color.WHITE, 0xFF007AFF, 0x99DDDDDD) {
      @Override
      public void onClick(View widget) {
        clickListener.onClick(widget);
      }
    };
    text.setSpan(touchableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  private static int scaleHeadingSize(int textSizePixels) {
    // Adding 0.5 before truncating rounds to the nearest pixel. For example, 32 px gives 32 ×
    // 1.125 + 0.5 = 36.5, which becomes 36.
    return (int) ((float) textSizePixels * 1.125f + 0.5f);
  }

  public interface ClickListenerProvider {
    View.OnClickListener createClickListener(URLSpan span);
  }

  public static boolean containsHtmlTag(String richText){
    return tagPattern.matcher(richText).find();
  }

  public static class RichTextConfig {
    public static int defaultLength = 62;
    private int imagePadding = 0;
    /**
     * The default 63 is passed to HtmlTagHandler.fromHtml when the caller does not override it.
     */
    private int textLimit = 63;
    private List<LinkConfig> links;
    private LinkClickHandler linkHandler;
    private ClickListenerProvider clickListenerProvider;
    private boolean imagesEnabled = false;

    public RichTextConfig() {
    }

    public RichTextConfig withLinks(List<LinkConfig> links, LinkClickHandler handler) {
      this.links = links;
      this.linkHandler = handler;
      // Setting links clears any earlier provider. A provider set afterwards is still ignored
      // while the link list is non-empty.
      this.clickListenerProvider = null;
      return this;
    }

    public RichTextConfig withLimit(int textLimit) {
      this.textLimit = textLimit;
      return this;
    }

    public RichTextConfig withClickListenerProvider(ClickListenerProvider clickListenerProvider) {
      this.clickListenerProvider = clickListenerProvider;
      return this;
    }

    public RichTextConfig withImages(boolean imagesEnabled) {
      this.imagesEnabled = imagesEnabled;
      return this;
    }

    public RichTextConfig withImagePadding(int imagePadding) {
      this.imagePadding = imagePadding;
      return this;
    }
  }

  private static void invokeLinkHandler(LinkClickHandler linkClickHandler, LinkConfig linkConfig, View view) {
    // The clicked view is not used. The handler receives only the matched LinkConfig.
    linkClickHandler.onLinkClick(linkConfig);
  }

  public interface LinkClickHandler {
    void onLinkClick(LinkConfig link);
  }

  private static void dispatchUrlClick(URLSpan urlSpan, View view) {
    urlSpan.onClick(view);
  }

  private static void applyRichTextDeferred(String richText, TextView textView, RichTextConfig finalConfig) {
    applyRichText(richText, textView, finalConfig);
  }

  public static void setRichText(String richText, TextView textView) {
    // With a null config, defaults apply: no images, no links, no provider and a limit of 63.
    setRichTextWithConfig(richText, textView, null);
  }
}
