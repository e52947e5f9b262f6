package gamad;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A native ad whose body embeds a video tag: the video id between the tags, the text after the
 * closing tag, and the ad it came from.
 */
public class ParsedVideoAd {
    public String videoId;
    public String text;
    public NativeAd nativeAd;
}
