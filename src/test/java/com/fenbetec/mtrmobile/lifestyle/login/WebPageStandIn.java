package com.fenbetec.mtrmobile.lifestyle.login;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Shadows;

/**
 * Stand-in for the WebView's browser engine, which this host lacks: the page a WebView last loaded is fetched; the
 * start's type step fills a field of its form by id, a tap on its button submits the form (POST, form-encoded, to the
 * page's address); an answer page that refreshes to another address opens it: an http(s) address loads in the
 * WebView, any other (the app's redirect) goes to the WebViewClient's shouldOverrideUrlLoading, as the engine hands it.
 * A tap on a link of the page (by its id or text) opens its address the same way. Pages in files are read too.
 */
public final class WebPageStandIn {
    private static final Map<WebView, String> pages = new WeakHashMap<>();
    private static final Map<WebView, Map<String, String>> typed = new WeakHashMap<>();
    private static final Map<WebView, String[]> posts = new WeakHashMap<>();  // the address posted to and its form
    private static final Map<WebView, String> shownUrls = new WeakHashMap<>();  // the address of the page kept

    private WebPageStandIn() {}

    /** Fills the field of that id of the page in the front WebView; false where no such page or field is shown. */
    public static boolean type(View root, String id, String text) throws Exception {
        WebView webView = webView(root);
        if (webView == null || !page(webView).contains("id=\"" + id + "\"")) return false;
        typed.computeIfAbsent(webView, w -> new LinkedHashMap<>()).put(id, text);
        return true;
    }

    /** Submits the page's form by its button of that id; false where no such page or button is shown. */
    public static boolean tap(View root, String id) throws Exception {
        WebView webView = webView(root);
        if (webView == null) return false;
        Matcher link = Pattern.compile("<a[^>]*href=\"([^\"]*)\"[^>]*>([^<]*)</a>").matcher(page(webView));
        while (link.find()) {
            if (link.group(0).contains("id=\"" + id + "\"") || unescape(link.group(2)).equals(id)) {
                open(webView, unescape(link.group(1)));
                return true;
            }
        }
        if (!page(webView).matches("(?s).*<button[^>]*id=\"" + Pattern.quote(id) + "\".*")) return false;
        StringBuilder form = new StringBuilder();
        Matcher input = Pattern.compile("<input([^>]*)>").matcher(page(webView));
        while (input.find()) {
            String name = attribute(input.group(1), "name"), value = attribute(input.group(1), "value");
            String given = typed.getOrDefault(webView, Map.of()).get(attribute(input.group(1), "id"));
            if (name == null) continue;
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(given != null ? given : value != null ? unescape(value) : "", "UTF-8"));
        }
        typed.remove(webView);
        String answer = fetch(Shadows.shadowOf(webView).getLastLoadedUrl(), form.toString());
        Matcher refresh = Pattern.compile("http-equiv=\"refresh\" content=\"0;url=([^\"]*)\"").matcher(answer);
        if (!refresh.find()) {
            show(webView, answer);
            return true;
        }
        open(webView, unescape(refresh.group(1)));
        return true;
    }

    /** The address goes to the WebViewClient first, as the engine hands it; unless the client takes it, it loads. */
    private static void open(WebView webView, String target) {
        pages.remove(webView);
        if (Shadows.shadowOf(webView).getWebViewClient() == null
                || !Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(target))) {
            webView.loadUrl(target);
        }
    }

    /** The engine's request for a page's own navigation (main frame, GET). */
    private static WebResourceRequest request(String target) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(target); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /** The app posted a form to the address (postUrl): the page there is the answer to that form. */
    static void posted(WebView webView, String url, String form) {
        pages.remove(webView);
        posts.put(webView, new String[] {url, form});
    }

    /** The title of the page the WebView shows; null where it has none. */
    static String title(WebView webView) throws Exception {
        Matcher m = Pattern.compile("(?s)<title>(.*?)</title>").matcher(page(webView));
        return m.find() ? unescape(m.group(1).trim()) : null;
    }

    /** The inner HTML of the element of that id on the page the WebView shows; null where none. */
    static String element(WebView webView, String id) throws Exception {
        Matcher m = Pattern.compile("(?s)<(\\w+)[^>]*id=\"" + Pattern.quote(id) + "\"[^>]*>(.*?)</\\1>").matcher(page(webView));
        return m.find() ? m.group(2) : null;
    }

    /** The text of the page the front WebView shows ("" where none). */
    public static String shown(View root) throws Exception {
        WebView webView = webView(root);
        return webView == null ? "" : text(page(webView));
    }

    private static String text(String html) {
        return unescape(html.replaceAll("(?s)<head>.*?</head>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
    }

    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) return (WebView) view;
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page shown: the answer of the last form, else the page at the address last loaded (fetched again once the
     *  WebView loads another address). */
    private static String page(WebView webView) throws Exception {
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        if (!pages.containsKey(webView) || !java.util.Objects.equals(shownUrls.get(webView), url)) {
            String[] post = posts.get(webView);
            show(webView, url != null && url.startsWith("http") ? fetch(url, post != null && post[0].equals(url) ? post[1] : null)
                    : url != null && url.startsWith("file:") && new java.io.File(url.substring(5)).isFile()
                    ? new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(url.substring(5))), StandardCharsets.UTF_8) : "");
        }
        return pages.get(webView);
    }

    private static void show(WebView webView, String html) {
        pages.put(webView, html);
        shownUrls.put(webView, Shadows.shadowOf(webView).getLastLoadedUrl());
        String text = text(html);
        if (!text.isEmpty()) System.out.println("web: " + text);
    }

    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.startsWith(app.config2.AppConfig.badgeCdnUrl) ? app.config2.AppConfig.serverUrl(url) : url).openConnection();  // the badge pages: the stand-in's
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static String attribute(String attributes, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(attributes);
        return m.find() ? m.group(1) : null;
    }

    private static String unescape(String text) {
        return text.replace("&quot;", "\"").replace("&#x27;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
