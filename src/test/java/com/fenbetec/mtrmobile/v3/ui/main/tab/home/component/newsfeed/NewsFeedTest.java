package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.newsfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedPicDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed.NewsfeedAdapter;

import lifestyle.news.detail.NewsDetailViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A guest's news feed on the home tab from the stand-in content service (the guests' news, newest first, with the
 * CMS entries' headlines) with an ad place the ad stand-in leaves empty, an item's page and its picture viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView waitFor(Activity activity, String text) throws Exception {
        TextView found = null;
        for (int step = 0; step < 150 && found == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 8000);
            found = find(root, text);
        }
        assertNotNull("not shown: " + text, found);
        return found;
    }

    @Test
    public void aGuestReadsTheFeedAndOpensAnItemAndItsPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        View item = waitFor(menu, "Airport Express family fare for the holidays");
        waitFor(menu, "Weekend craft market at Maritime Square");
        assertFalse("a members' item shown to a guest", find(menu.getWindow().getDecorView(), "Members earn double points this week") != null);
        // the ad place after the first item: the ad server's stand-in fills none, so its row stays empty
        View list = item;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        MemberNews place = ((NewsfeedAdapter) ((RecyclerView) list).getAdapter()).getData().get(1);
        assertTrue(place.isGoogleAd());
        assertEquals(0, ((RecyclerView) list).findViewHolderForAdapterPosition(1).itemView.getHeight());

        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(LSNewsFeedDetailActivity.class.getName(), next.getComponent().getClassName());
        LSNewsFeedDetailActivity detail = Robolectric.buildActivity(LSNewsFeedDetailActivity.class, next).setup().get();
        waitFor(detail, "Airport Express family fare for the holidays");
        waitFor(detail, "Airport Express train");

        ViewGroup content = detail.findViewById(R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) content.getChildAt(i).performClick();
        }
        assertEquals(LSNewsFeedPicDetailActivity.class.getName(),
                Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLastPictureOfAnItemOpensItselfInTheViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        View item = waitFor(menu, "Weekend craft market at Maritime Square");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        LSNewsFeedDetailActivity detail = Robolectric.buildActivity(LSNewsFeedDetailActivity.class,
                Shadows.shadowOf(menu).getNextStartedActivity()).setup().get();
        waitFor(detail, "Handmade goods");

        // the item's second and last picture, tapped first
        ViewGroup content = detail.findViewById(R.id.content);
        View last = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) last = content.getChildAt(i);
        }
        last.performClick();
        Intent viewer = Shadows.shadowOf(detail).getNextStartedActivity();
        String shown = viewer.getStringArrayListExtra("ARGS_IMAGE_URLS").get(viewer.getIntExtra("ARGS_INITIAL_POSITION", -1));
        assertTrue(shown, shown.endsWith("/market_2.png"));
    }

    @Test
    public void aGuestOnAMembersOnlyItemIsAskedToJoin() {
        MemberNews news = new MemberNews("members-only");
        news.setNewsContent(new com.google.gson.Gson().fromJson("{\"target_audience\":[\"member\"]}", News.class));
        NewsDetailViewModel model = new NewsDetailViewModel();
        model.isLoggedOutMemberOnly.observeForever(value -> { });
        model.newsResource.setValue(Resource2.success(news));
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, model.isLoggedOutMemberOnly.getValue());
    }
}
