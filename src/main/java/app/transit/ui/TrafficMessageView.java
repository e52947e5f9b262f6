/*
 * Builds one message banner from whichever message object it is given, choosing the branch by
 * runtime type. Each branch picks a background colour, hands text, font colour and link to
 * setMessage, and picks a left icon. The message text stays invisible until setMessage or its
 * layout callback decides how many lines to show. A banner with a link reports taps to the
 * listener with the original data, and one without a link opens a bottom sheet with the full text
 * when it needs more than two lines.
 */
package app.transit.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cp.mtrapi.object.CyraNia;
import com.cp.mtrapi.object.ObmeRo;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainHRStationDetailPage;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage;
import com.fenbetec.mtrmobile.v3.ui.minoLix.V3NextBusBannerBottomSheetDialogFragment;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;

import app.binding8.OblaLioBinding;
import app.promotion.OvernightBanner;
import views.ViewUtils;

public class TrafficMessageView {
    private final OblaLioBinding binding;
    private Object data;
    private OnMessageClickListener listener;

    /**
     * Used by the bottom sheet path for its fragment manager, and by some branches to choose a
     * text style for certain pages.
     */
    private FragmentActivity activity;

    public interface OnMessageClickListener {
        void onClick(View view, Object data);
    }

    public TrafficMessageView(FragmentActivity context, ViewGroup parent, Object data, OnMessageClickListener listener) {

        this.data = data;
        this.listener = listener;
        this.activity = context;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        binding = OblaLioBinding.inflate(inflater, parent, false);

        // Starts invisible so the text is not drawn at full height before the line count is
        // settled; if the message is empty, or the type matches no branch, it stays invisible.
        binding.msgText.setMaxLines(3);
        binding.msgText.setVisibility(View.INVISIBLE);

        if (this.data instanceof CyraNia.TrafficMessage) {
            CyraNia.TrafficMessage HRTrafficMessage = (CyraNia.TrafficMessage) data;

            binding.msgText.setTextAppearance(R.style.text_sm_medium_sp);

            setBackgroundColorFrom(HRTrafficMessage.getBgColor());
            setMessage(HRTrafficMessage.getMsgText(), HRTrafficMessage.getFontColor(), HRTrafficMessage.getUrlm(), HRTrafficMessage.getFontSize(), HRTrafficMessage);
            setIconForType(HRTrafficMessage.getBanner());

        } else if (data instanceof CompleteRoutesResponse.TrafficMessage) {

            CompleteRoutesResponse.TrafficMessage completeRoutes = (CompleteRoutesResponse.TrafficMessage) data;

            setBackgroundColorFrom(completeRoutes.getBgColor());
            setMessage(completeRoutes.getMsgText(), completeRoutes.getFontColor(), completeRoutes.getUrlm(), completeRoutes.getFontSize(), completeRoutes);
            setIconForType(completeRoutes.getBanner());

        } else if (data instanceof ObmeRo.TrafficMessage) {

            ObmeRo.TrafficMessage completeRoutes = (ObmeRo.TrafficMessage) data;

            setBackgroundColorFrom(completeRoutes.getBgColor());
            setMessage(completeRoutes.msgText, completeRoutes.getFontColor(), completeRoutes.urlm, completeRoutes.fontSize, completeRoutes);
            setIconForType(completeRoutes.banner);

        } else if (data instanceof OvernightBanner) {

            OvernightBanner banner = (OvernightBanner) data;

            setBackgroundColorFrom("#FCEBB7");
            String urlType = "";

            // urlType is only a flag: any non-empty value makes setMessage take the link path. It
            // gets one here when the link config has a URL or mobile function and a type code.
            if (banner.getLinkConfig() != null && (!banner.getLinkConfig().url.isEmpty() || !banner.getLinkConfig().mobile_function.isEmpty())) {
                if (banner.getLinkConfig().getLinkTypeCode() != null) {
                    urlType = "not null";
                }
            }

            // The font colour has no '#'; setMessage adds it before parsing.
            setMessage(banner.getMessage(), "000000", urlType, "15", banner);
            setIconForType("4");

        } else if (data instanceof String) {

            if (context instanceof LSNextTrainHRStationDetailPage) {
                binding.msgText.setTextAppearance(R.style.text_sm_medium_sp);
            } else if (context instanceof LSNextTrainLRStationDetailPage) {
                binding.msgText.setTextAppearance(R.style.text_sm_medium_sp);
            }

            setBackgroundColorFrom("#FCEBB7");
            String news = (String) data;

            // The string itself is passed as the click data; with an empty URL this banner can
            // only open the bottom sheet.
            setMessage(news, "#000000", "", "14", news);
            setIconForType("4");

        } else if (data instanceof LSNextTrainLRApiResponse) {

            if (context instanceof LSNextTrainLRStationDetailPage) {
                binding.msgText.setTextAppearance(R.style.text_sm_medium_sp);
            }

            setBackgroundColorFrom("#F5D7E4");

            LSNextTrainLRApiResponse response = (LSNextTrainLRApiResponse) data;
            String msgText;

            // Message and URL are both chosen by the current language, and the whole response is
            // passed as click data.
            if (LanguageManager.isEnglish()) {
                msgText = response.red_alert_message_en;
            } else {
                msgText = response.red_alert_message_ch;
            }

            String url;
            if (LanguageManager.isEnglish()) {
                url = response.red_alert_url_en;
            } else {
                url = response.red_alert_url_ch;
            }

            setMessage(msgText, "#000000", url, "14", data);
            setIconForType("4");

        } else if (data instanceof MessageConfigResponse) {

            if (context instanceof LSNextTrainHRStationDetailPage) {
                binding.msgText.setTextAppearance(R.style.text_sm_medium_sp);
            }

            setBackgroundColorFrom("#F5D7E4");

            MessageConfigResponse response = (MessageConfigResponse) data;
            String msg = response.getStaticMsg().traffic_news_message();

            setMessage(msg, "#000000", response.url, "14", response);
            setIconForType("1");
        }
    }

    /**
     * Does nothing when no listener was given.
     */
    private void onBannerClick(Object data, View view) {
        if (listener != null) {
            listener.onClick(view, data);
        }
    }

    /**
     * Accepts colours with or without a leading '#', so 'FCEBB7' is parsed as '#FCEBB7'. A null,
     * empty or unparseable value falls back to the gray resource, and the outer catch covers parse
     * failures of '#'-prefixed values.
     */
    private void setBackgroundColorFrom(String bgColor) {
        try {
            if (!TextUtils.isEmpty(bgColor)) {
                if (bgColor.startsWith("#")) {
                    binding.container.setBackgroundColor(Color.parseColor(bgColor));
                } else {
                    try {
                        binding.container.setBackgroundColor(Color.parseColor("#" + bgColor));
                    } catch (Exception e) {
                        binding.container.setBackgroundResource(R.color.gray);
                    }
                }
            } else {
                binding.container.setBackgroundResource(R.color.gray);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.container.setBackgroundResource(R.color.gray);
        }
    }

    /**
     * The message is parsed as HTML, so markup in the text is rendered rather than shown. Nothing
     * happens for a null or empty message, which also means the font colour is only applied when
     * there is text.
     */
    private void setMessage(String message, String fontColor, String url, String fontSize, Object data) {
        if (!TextUtils.isEmpty(message)) {

            Log.e("dcdsddsdss", "dcsdsds----" + message + "----" + url);
            binding.msgText.setText(Html.fromHtml(message));

            if (url != null && !TextUtils.isEmpty(url)) {

                binding.btnImage.setVisibility(View.VISIBLE);

                // Clicks report the original data object, not the rendered text.
                ViewUtils.setClickListener(binding.container, (view) -> onBannerClick(data, view));

                // handle max 2 lines
                binding.msgText.setMaxLines(2);
                // Visible at once because this path needs no line count check; longer text is cut
                // at two lines.
                binding.msgText.setVisibility(View.VISIBLE);
                binding.msgText.requestLayout();

            } else {
                // Show "Read More" if text exceeds 2 lines
                showReadMoreOnLayout(data, message);
            }

            // The '#' is added only if the colour contains none, so '000000' becomes '#000000'; a
            // bad value is logged and the text keeps its style colour.
            if (fontColor != null && !fontColor.isEmpty()) {
                String color = fontColor;

                if (!color.contains("#")) {
                    color = "#" + fontColor;
                }

                try {
                    binding.msgText.setTextColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * type must not be null, since equals is called on it. '1' and '8' give the 18.5dp alert icon,
     * '2' and '3' their own 16.5dp icons, and every other value, including '4', gives the 20dp
     * icon.
     */
    private void setIconForType(@NonNull String type) {

        if (type.equals("1") || type.equals("8")) {

            binding.leftIcon.setBackgroundResource(R.drawable.v3_icon_traffic_news_alert);

            var layoutParams = new LinearLayout.LayoutParams(DisplayExtensionsKt.dpToPx(binding.leftIcon.getContext(), 18.5f), DisplayExtensionsKt.dpToPx(binding.leftIcon.getContext(), 18.5f));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;

            binding.leftIcon.setLayoutParams(layoutParams);

        } else if (type.equals("2")) {

            binding.leftIcon.setBackgroundResource(R.drawable.v3_traffic_news_left_icon_2);

            var layoutParams = new LinearLayout.LayoutParams(DisplayExtensionsKt.dpToPx(binding.leftIcon.getContext(), 16.5f), DisplayExtensionsKt.dpToPx(binding.leftIcon.getContext(), 16.5f));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            binding.leftIcon.setLayoutParams(layoutParams);

        } else if (type.equals("3")) {

            var layoutParams = new LinearLayout.LayoutParams(DisplayExtensionsKt.dpToPx(binding.leftIcon.getContext(), 16.5f), DisplayExtensionsKt.dpToPx(binding.leftIcon.getContext(), 16.5f));

            binding.leftIcon.setBackgroundResource(R.drawable.v3_traffic_news_left_icon_3);

            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            binding.leftIcon.setLayoutParams(layoutParams);

        } else if (type.equals("4") || type.equals("5") || type.equals("6") || type.equals("7") || type.equals("18") || type.equals("19")) {

            binding.leftIcon.setBackgroundResource(R.drawable.v3_traffic_news_left_icon_4);

            var layoutParams = new LinearLayout.LayoutParams(DisplayExtensionsKt.dpToPx(binding.leftIcon.getContext(), 20f), DisplayExtensionsKt.dpToPx(binding.leftIcon.getContext(), 20f));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            binding.leftIcon.setLayoutParams(layoutParams);
        } else {

            // Unknown types fall back to the same 20dp icon as '4'.
            binding.leftIcon.setBackgroundResource(R.drawable.v3_traffic_news_left_icon_4);

            var layoutParams = new LinearLayout.LayoutParams(DisplayExtensionsKt.dpToPx(binding.leftIcon.getContext(), 20f), DisplayExtensionsKt.dpToPx(binding.leftIcon.getContext(), 20f));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            binding.leftIcon.setLayoutParams(layoutParams);
        }
    }

    /**
     * Defers the two-line check until the text has been laid out, since only then is the line
     * count known.
     */
    private void showReadMoreOnLayout(Object data, String message) {
        binding.msgText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove listener to prevent repeated calls
                binding.msgText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // A null layout counts as fitting, so the arrow is hidden and no bottom sheet is
                // offered.
                Layout layout = binding.msgText.getLayout();
                // Example: a four-line message is cut to two lines with an ellipsis, shows the
                // arrow and opens the full text on tap; a two-line one hides the arrow.
                if (layout != null && layout.getLineCount() > 2) {

                    binding.msgText.setMaxLines(2);
                    binding.btnImage.setVisibility(View.VISIBLE);
                    binding.msgText.setEllipsize(TextUtils.TruncateAt.END);
                    binding.msgText.requestLayout();

                    // Add click to open BottomSheet
                    ViewUtils.setClickListener(binding.container, view -> showBottomSheet(message, view));

                } else {
                    binding.btnImage.setVisibility(View.GONE);
                }

                // Runs on both paths, and is the only place a message without a link becomes
                // visible.
                binding.msgText.setVisibility(View.VISIBLE);
            }

            private void showBottomSheet(String msg, View view) {
                V3NextBusBannerBottomSheetDialogFragment myBottomSheet =
                        new V3NextBusBannerBottomSheetDialogFragment();
                Bundle args = new Bundle();
                // The raw message string, before HTML parsing, goes to the sheet under the key
                // 'msg'.
                args.putString("msg", msg);
                myBottomSheet.setArguments(args);
                myBottomSheet.show(activity.getSupportFragmentManager(), myBottomSheet.getTag());
            }
        });
    }

    public View getRoot() {
        return binding.getRoot();
    }
}
