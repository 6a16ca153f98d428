/*
 * Robolectric tests of the home screen against the local video API server and its configured
 * catalogue. They cover the category strip and first page, selecting a category, paging by scroll
 * until a status 0 page, pull to refresh, and the scroll-to-top button. They also cover being
 * offline, an unreachable API and HTTP 500 answers. Expected names are read from the same
 * catalogue file the server serves, so the assertions follow whichever catalogue is configured.
 */
package com.zalsaren.snakevideostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.ads.NativeAdLayout;
import com.zalsaren.snakevideostatus.AppTestSupport;
import com.zalsaren.snakevideostatus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenTest extends AppTestSupport {

    @Test
    public void launchShowsAppNameCategoriesAndFirstTwentyVideosOfAll() throws Exception {
        Destiny_StartActivity home = launchHome();

        assertEquals(context.getString(R.string.app_name), home.getActionBar().getTitle());
        List<String> categories = new ArrayList<>();
        catalog().getAsJsonArray("categories").forEach(c -> categories.add(c.getAsJsonObject().get("categorie_name").getAsString()));
        assertEquals(categories, texts(home.rvTop));
        // Twenty is the first page's size; subList throws if the catalogue holds fewer than 20
        // videos.
        assertEquals(names(videos("")).subList(0, 20), texts(home.rvBottom));
    }

    @Test
    public void tappingACategoryMarksItAndShowsOnlyItsVideos() throws Exception {
        Destiny_StartActivity home = launchHome();

        // Strip position 1 is catalogue category 1, since the strip shows categories in catalogue
        // order as the first test asserts.
        home.rvTop.findViewHolderForAdapterPosition(1).itemView.performClick();
        String categoryId = catalog().getAsJsonArray("categories").get(1).getAsJsonObject().get("id").getAsString();
        List<String> expected = names(videos(categoryId));
        // Waits for the exact list because the previous page stays shown until the answer lands;
        // Math.min covers a small category, e.g. 7 videos expects all 7.
        waitUntil("the grid holds the category's videos", () -> texts(home.rvBottom).equals(expected.subList(0, Math.min(20, expected.size()))));

        assertEquals(1, home.categoryNameAdapter.selpos);
        assertTrue(home.rvTop.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(home.rvTop.findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilAStatusZeroPage() throws Exception {
        Destiny_StartActivity home = launchHome();
        List<String> all = names(videos(""));

        // A small scroll far from the end asks for nothing.
        home.rvBottom.scrollBy(0, 10);
        assertFalse(home.scrollListener.getLoaded());

        // Scrolling far past the end clamps to the last row, inside the threshold, so loading is
        // set at once, before any answer arrives.
        home.rvBottom.scrollBy(0, 100000);
        assertTrue(home.scrollListener.getLoaded());
        // The second page of 20 brings the count to 40, or to every video if the catalogue holds
        // fewer.
        waitUntil("the next page is appended", () -> home.videoListAdapter.getItemCount() == Math.min(40, all.size()));
        assertEquals(all.subList(0, home.videoListAdapter.getItemCount()), texts(home.rvBottom));
        // Loading is clear again once the page is appended, so the next scroll can ask for more.
        assertFalse(home.scrollListener.getLoaded());

        // Past the last video the server answers status 0: nothing is added and paging ends.
        while (home.videoListAdapter.getItemCount() < all.size()) {
            int shown = home.videoListAdapter.getItemCount();
            home.rvBottom.scrollBy(0, 100000);
            // Each pass must add rows, so the loop ends only when every catalogue video is shown;
            // a page that adds nothing fails waitUntil.
            waitUntil("a further page is appended", () -> home.videoListAdapter.getItemCount() > shown);
        }
        // This scroll asks for the page past the last video; settle is used because no change is
        // expected to wait for.
        home.rvBottom.scrollBy(0, 100000);
        settle();
        assertEquals(all, texts(home.rvBottom));
        // Loading stays set after the status 0 answer, so later scrolls ask for nothing.
        assertTrue(home.scrollListener.getLoaded());
    }

    @Test
    public void pullToRefreshReloadsTheCurrentCategoryFromTheStart() throws Exception {
        Destiny_StartActivity home = launchHome();
        home.rvBottom.scrollBy(0, 100000);
        waitUntil("a second page is shown", () -> home.videoListAdapter.getItemCount() > 20);

        // Called directly instead of by a swipe; the spinner must show at once and stop when the
        // reload lands.
        home.onRefresh();
        assertTrue(home.lVSwipeRefresh.isRefreshing());
        waitUntil("the spinner stops", () -> !home.lVSwipeRefresh.isRefreshing());
        // Back to exactly the first 20, so the refresh replaced the appended pages instead of
        // adding to them.
        assertEquals(names(videos("")).subList(0, 20), texts(home.rvBottom));
    }

    @Test
    public void scrollToTopButtonBringsTheGridBackToItsTop() throws Exception {
        Destiny_StartActivity home = launchHome();
        GridLayoutManager grid = (GridLayoutManager) home.rvBottom.getLayoutManager();
        home.rvBottom.scrollBy(0, 600);
        // Confirms the grid really moved before the button is tried, so reaching position 0
        // afterward is due to the button.
        waitUntil("the grid is scrolled down", () -> grid.findFirstVisibleItemPosition() > 0);

        home.imgScrollTop.performClick();
        waitUntil("the grid is at its top", () -> grid.findFirstCompletelyVisibleItemPosition() == 0);
    }

    @Test
    public void offlineShowsTheNoInternetDialogAndNoAdAndAsksNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Utils.isOnline is false for every screen started later in this
        // test.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Destiny_StartActivity home = launchApp();
        // settle rather than waitUntil, since the test expects nothing to arrive.
        settle();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, home.categoryNameAdapter.getItemCount());
        assertEquals(0, home.videoListAdapter.getItemCount());
        // An empty container shows that no native ad was loaded while offline.
        assertEquals(0, ((NativeAdLayout) home.findViewById(R.id.native_ad_containerbanner)).getChildCount());

        // The all-categories screen goes through the same connectivity check and also loads
        // nothing.
        Destiny_AllCategoryNameActivity allCategories = start(new Intent(context, Destiny_AllCategoryNameActivity.class));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, allCategories.categoryNameAdapter.getItemCount());
    }

    @Test
    public void anUnreachableApiShowsSomethingWentWrong() throws Exception {
        // With the server stopped, requests fail; the finally block clears the field so the next
        // test's setup starts a new server.
        server.stop(0);
        try {
            launchApp();
            // startsWith, because the toast appends the failure's message, which depends on the
            // exception raised.
            waitUntil("the failure toast", () -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().startsWith("Something went wrong..."));
        } finally {
            server = null;
        }
    }

    @Test
    public void anHttpErrorStatusShowsSomethingWentWrongOnEachScreen() throws Exception {
        Intent home = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The home screen and the all-categories screen both request /categories; the home screen
        // and the full-screen list for category "1" request /videos.
        answerWith500("/categories", home, new Intent(context, Destiny_AllCategoryNameActivity.class));
        answerWith500("/videos", home, new Intent(context, Destiny_AllVideoFullScreenActivity.class).putExtra("categoryId", "1"));
    }

    /** Starts each screen while the server answers the path with status 500 and no body. */
    private void answerWith500(String path, Intent... screens) throws Exception {
        server.createContext(path, exchange -> {
            // A length of -1 sends the headers with no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            for (Intent screen : screens) {
                // Cleared so a toast left by the previous screen cannot satisfy the wait.
                ShadowToast.reset();
                start(screen);
                // The exact text requires the toast to join the prefix with the HTTP status code
                // and reason.
                waitUntil("the failure toast", () -> "Something went wrong...HTTP 500 Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
            }
        } finally {
            // Removed in finally so later tests sharing this server get normal answers on the
            // path.
            server.removeContext(path);
        }
    }
}
