/*
 * Walks the app's navigation under Robolectric: from the home grid through the interstitial gate
 * to the player, from the all-categories list to one category's videos and on to the player, and
 * from the downloads list to playing a saved file. Each step clicks a view, takes the intent that
 * the screen started through nextStarted, checks its extras, and starts that intent as the next
 * screen.
 */
package com.zalsaren.snakevideostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsaren.snakevideostatus.AppTestSupport;
import com.zalsaren.snakevideostatus.R;
import com.zalsaren.snakevideostatus.pojo.Destiny_VideoListResponse;
import com.zalsaren.snakevideostatus.utils.FB_Google_Intertitial;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class NavigationTest extends AppTestSupport {

    /**
     * Checks that the intent targets the player screen and that the item at its "position" in
     * "arraytransfer" has the given name; the -1 default makes a missing position fail in list.get
     * instead of quietly reading item 0.
     */
    private static void assertOpensPlayerFor(Intent intent, String videoName) {
        assertEquals(Destiny_Open_Video_view.class.getName(), intent.getComponent().getClassName());
        ArrayList<Destiny_VideoListResponse.Videolist> list = intent.getParcelableArrayListExtra("arraytransfer");
        assertEquals(videoName, list.get(intent.getIntExtra("position", -1)).getName());
    }

    @Test
    public void tappingAVideoPassesTheAdGateAndOpensThePlayer() throws Exception {
        Destiny_StartActivity home = launchHome();
        List<String> shown = texts(home.rvBottom);

        // No interstitial is loaded yet: the gate lets the tap through at once.
        home.rvBottom.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent first = nextStarted(home);
        assertOpensPlayerFor(first, shown.get(3));
        Destiny_Open_Video_view player = start(first);
        assertEquals(shown.get(3), ((TextView) player.findViewById(R.id.video_name)).getText().toString());

        // The gate loaded one meanwhile: now it is shown, and the player opens once it is dismissed.
        home.rvBottom.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The ad that the first tap asked for was delivered on the main looper while nextStarted
        // idled it, so this tap finds it loaded, shows it and sets Load.
        assertTrue(FB_Google_Intertitial.Load);
        Thread.sleep(50);
        // The dismissal is only a posted message that has not run yet, so nothing may be started
        // meanwhile; nextStarted then idles the looper, the dismissal sets close, and the player
        // follows.
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertOpensPlayerFor(nextStarted(home), shown.get(1));
        // Load is expected to be cleared again once the gate has let the player open.
        assertFalse(FB_Google_Intertitial.Load);
    }

    @Test
    public void allCategoriesOpensACategorysVideosAndThePlayer() throws Exception {
        Destiny_StartActivity home = launchHome();
        home.img_all_cat.performClick();
        Destiny_AllCategoryNameActivity allCategories = start(nextStarted(home));
        assertEquals("Category List", allCategories.getActionBar().getTitle());
        waitUntil("the categories are shown", () -> allCategories.categoryNameAdapter.getItemCount() > 0);
        assertEquals(texts(home.rvTop), texts(allCategories.rvTop));

        allCategories.rvTop.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toVideos = nextStarted(allCategories);
        // Strip item 1 is expected to be the catalogue's second category, so its id is read from
        // the same index.
        String categoryId = catalog().getAsJsonArray("categories").get(1).getAsJsonObject().get("id").getAsString();
        assertEquals(categoryId, toVideos.getStringExtra("categoryId"));
        Destiny_AllVideoFullScreenActivity categoryVideos = start(toVideos);
        assertEquals(texts(home.rvTop).get(1), categoryVideos.getActionBar().getTitle());
        List<String> expected = names(videos(categoryId));
        waitUntil("the category's videos are shown", () -> categoryVideos.videoListAdapter.getItemCount() > 0);
        // The first page holds at most 20 videos: a category with 7 compares all 7, one with 30
        // compares only the first 20.
        assertEquals(expected.subList(0, Math.min(20, expected.size())), texts(categoryVideos.rvBottom));

        categoryVideos.rvBottom.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpensPlayerFor(nextStarted(categoryVideos), expected.get(0));
    }

    @Test
    public void downloadsScreenListsDownloadedVideosAndPlaysOne() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getString(R.string.app_name));
        folder.mkdirs();
        // Named the way a download is saved, name_id.mp4; the three bytes only make the file
        // exist.
        File video = new File(folder, "Cobra 1_1.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});

        Destiny_StartActivity home = launchHome();
        home.img_download.performClick();
        Destiny_DownloadActivity downloads = start(nextStarted(home));
        // The screen's content is a bare ListView, found as the first child of
        // android.R.id.content.
        ListView listView = (ListView) ((ViewGroup) downloads.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("Cobra 1_1.mp4", listView.getAdapter().getItem(0));

        listView.performItemClick(null, 0, 0);
        Intent play = nextStarted(downloads);
        assertEquals(Destiny_PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Cobra 1_1.mp4", play.getStringExtra("name"));
        assertEquals(video.getAbsolutePath(), play.getStringExtra("videourl"));
        Destiny_PlayerActivity player = start(play);
        waitUntil("the file plays", () -> player.playing);
    }

    @Test
    public void downloadsScreenWithNoFolderListsNothing() throws Exception {
        Destiny_DownloadActivity downloads = start(new Intent(context, Destiny_DownloadActivity.class));
        ListView listView = (ListView) ((ViewGroup) downloads.findViewById(android.R.id.content)).getChildAt(0);
        // With nothing written under Downloads the list is expected to be empty rather than the
        // screen failing.
        assertEquals(0, listView.getAdapter().getCount());
    }
}
