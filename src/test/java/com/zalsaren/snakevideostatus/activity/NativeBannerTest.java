/*
 * Opens four screens (the launcher, the all-categories list, the videos of category "1" and the
 * player for the first catalogue video) and checks that each has filled its native banner
 * container with exactly one ad view, which holds a title and a one-view ad choices container.
 */
package com.zalsaren.snakevideostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.zalsaren.snakevideostatus.AppTestSupport;
import com.zalsaren.snakevideostatus.R;

import org.junit.Test;

public class NativeBannerTest extends AppTestSupport {

    @Test
    public void onlineEveryScreenFillsItsBannerFromTheAdService() throws Exception {
        Intent categoryVideos = new Intent(context, Destiny_AllVideoFullScreenActivity.class);
        categoryVideos.putExtra("categoryId", "1");
        categoryVideos.putExtra("categoryName", "Cobra");
        Activity[] screens = {launchApp(), start(new Intent(context, Destiny_AllCategoryNameActivity.class)),
                start(categoryVideos), start(playerIntent(videos(""), 0))};
        // Native ads report themselves loaded through a post to the main looper, so the looper has
        // to run before any banner can be filled.
        settle();

        for (Activity screen : screens) {
            ViewGroup banner = screen.findViewById(R.id.native_ad_containerbanner);
            assertEquals(screen.getClass().getSimpleName(), 1, banner.getChildCount());
            assertNotNull(banner.getChildAt(0).findViewById(R.id.native_ad_title));
            assertEquals(1, ((ViewGroup) banner.findViewById(R.id.ad_choices_container)).getChildCount());
        }
    }
}
