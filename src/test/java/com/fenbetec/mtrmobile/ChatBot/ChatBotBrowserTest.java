package com.fenbetec.mtrmobile.ChatBot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;

import com.fenbetec.mtrmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.deeplink.DeepLinkHandler;

import config.AppConfig;

/**
 * The virtual assistant: its link (the All Tools tool) opens the chat page of the setting once the chat server
 * gave the device a session, and a link of the page opens in the assistant's in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBotBrowserTest {

    @Test
    public void theChatPageOpensAndItsLinksOpenInTheAssistantsBrowser() throws InterruptedException {
        // the All Tools tool's link: the router asks the chat server for the device's session, then opens the page
        Activity tools = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(tools.getContentResolver(), Settings.Secure.ANDROID_ID, "chat-" + System.nanoTime());
        DeepLinkHandler.getInstance().handleDeepLink(tools, Uri.parse("mtrmobile://chatbot"));
        Intent chat = null;
        for (int step = 0; step < 100 && chat == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            chat = Shadows.shadowOf(tools).getNextStartedActivity();
        }
        assertFalse(chat.getBooleanExtra("isCallApiFail", true));
        ChatBotBrowser page = Robolectric.buildActivity(ChatBotBrowser.class, chat).setup().get();
        WebView web = page.findViewById(R.ViewIds.wv_MainView);
        assertEquals(AppConfig.chatbotUrl, Shadows.shadowOf(web).getLastLoadedUrl());

        String help = AppConfig.serverUrl("https://chat.example/help");
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, help);
        Intent browser = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ChatBotInAppWebBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals(help, browser.getStringExtra("key_webURL"));
        ChatBotInAppWebBrowser linked = Robolectric.buildActivity(ChatBotInAppWebBrowser.class, browser).setup().get();
        assertEquals(help, Shadows.shadowOf((WebView) linked.findViewById(R.ViewIds.wv_MainView)).getLastLoadedUrl());
    }
}
