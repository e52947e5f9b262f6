package com.fenbetec.mtrmobile.ChatBot;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.fenbetec.mtrmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import config.AppConfig;

/**
 * The virtual assistant: the chat page of the setting opens, and a link of the page opens in the assistant's in-app
 * browser.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBotBrowserTest {

    @Test
    public void theChatPageOpensAndItsLinksOpenInTheAssistantsBrowser() {
        Intent chat = new Intent().putExtra("key_webURL", AppConfig.chatbotUrl);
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
