/*
 * Drives the player screens under Robolectric against the local video server: showing and playing
 * a catalogue video, releasing the player on pause and rebuilding it on resume, saving a download
 * once storage permission is granted, and telling the user when permission is refused or the file
 * cannot be fetched. Permission answers are given by calling onRequestPermissionsResult directly,
 * since Robolectric only records the request.
 */
package com.zalsaren.snakevideostatus.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalsaren.snakevideostatus.AppTestSupport;
import com.zalsaren.snakevideostatus.R;
import com.zalsaren.snakevideostatus.pojo.Destiny_VideoListResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class PlayerTest extends AppTestSupport {

    /**
     * Order matters: assertArrayEquals compares this with the array that the download button
     * requests, write before read.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void playerShowsTheNamePlaysReleasesOnPauseAndRebuildsOnResume() throws Exception {
        ArrayList<Destiny_VideoListResponse.Videolist> videos = videos("");
        ActivityController<Destiny_Open_Video_view> controller =
                Robolectric.buildActivity(Destiny_Open_Video_view.class, playerIntent(videos, 2)).setup();
        Destiny_Open_Video_view player = controller.get();

        assertEquals(videos.get(2).getName(), ((TextView) player.findViewById(R.id.video_name)).getText().toString());
        waitUntil("the video is ready", () -> player.playing);
        assertEquals(View.GONE, player.loader.getVisibility());
        assertEquals(View.VISIBLE, player.simpleExoPlayerView.getVisibility());

        // Pause must drop the player to null, and resume must create a new one.
        controller.pause();
        assertNull(player.player);
        controller.resume();
        assertNotNull(player.player);
        // The loader is forced visible so that the wait below can only pass once the rebuilt
        // player hides it on becoming ready.
        player.loader.setVisibility(View.VISIBLE);
        waitUntil("the rebuilt player is ready", () -> player.loader.getVisibility() == View.GONE);

        player.img_back.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void grantedDownloadSavesTheServedBytesUnderDownloads() throws Exception {
        ArrayList<Destiny_VideoListResponse.Videolist> videos = videos("");
        Destiny_VideoListResponse.Videolist video = videos.get(0);
        Destiny_Open_Video_view player = start(playerIntent(videos, 0));

        player.findViewById(R.id.btn_download).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(player).getLastRequestedPermission();
        assertEquals(Destiny_PlayerActivity.REQUEST_WRITE_PERMISSION, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // Both grant codes are 0, PERMISSION_GRANTED; the download is expected to start at once
        // and show the progress view.
        player.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertEquals(View.VISIBLE, player.download_progress.getVisibility());
        // Saved as Downloads/app_name/name_id.mp4, so a video "Cobra 1" with id "1" becomes "Cobra
        // 1_1.mp4".
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name) + File.separator + video.getName() + "_" + video.getId() + ".mp4");
        waitUntil("the download is done", () -> player.download_progress.getVisibility() == View.GONE);
        // The served file is the URL's path, leading slash dropped, resolved against the
        // catalogue's folder: for stubs/data/catalog.json and the path /media/a.mp4 that gives
        // stubs/data/media/a.mp4.
        File served = Paths.get(CATALOG).toAbsolutePath().getParent().resolve(Uri.parse(video.getVideoUrl()).getPath().substring(1)).toFile();
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void leavingBeforeTheVideoIsReadyRebuildsThePlayerOnReturn() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // This route holds each request on the latch, so the video cannot become ready before the
        // pause and resume below; it then answers with one zero byte.
        server.createContext("/media/slow.mp4", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write(0);
            exchange.close();
        });
        try {
            Intent intent = new Intent(context, Destiny_PlayerActivity.class).putExtra("name", "Slow")
                    .putExtra("videourl", context.getString(R.string.base_url) + "media/slow.mp4");
            ActivityController<Destiny_PlayerActivity> controller = Robolectric.buildActivity(Destiny_PlayerActivity.class, intent).setup();
            controller.pause();
            controller.resume();
            // Released only after pause and resume, so the wait checks that the player still
            // reaches playing after being rebuilt mid-load.
            answer.countDown();
            waitUntil("the video is ready", () -> controller.get().playing);
        } finally {
            answer.countDown();
            server.removeContext("/media/slow.mp4");
        }
    }

    @Test
    public void refusedOrFailedDownloadTellsTheUser() throws Exception {
        Destiny_Open_Video_view player = start(playerIntent(videos(""), 0));

        // -1 is PERMISSION_DENIED: no download may start, so the progress view stays hidden and
        // downloading stays false.
        player.onRequestPermissionsResult(Destiny_PlayerActivity.REQUEST_WRITE_PERMISSION, STORAGE, new int[]{-1, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission Required!"));
        assertEquals(View.GONE, player.download_progress.getVisibility());
        assertFalse(player.downloading);

        // A video that the server no longer has.
        ArrayList<Destiny_VideoListResponse.Videolist> gone = new ArrayList<>();
        // Gson reads this single-quoted JSON leniently into a video with an id, a name and a
        // video_url.
        gone.add(new Gson().fromJson("{id: '99', name: 'Gone', video_url: '" + context.getString(R.string.base_url) + "media/gone.mp4'}",
                Destiny_VideoListResponse.Videolist.class));
        Destiny_Open_Video_view failing = start(playerIntent(gone, 0));
        failing.onRequestPermissionsResult(Destiny_PlayerActivity.REQUEST_WRITE_PERMISSION, STORAGE, new int[]{0, 0});
        // The failure is only reported once the network call returns, so the toast is waited for
        // rather than checked at once.
        waitUntil("the failure toast", () -> ShadowToast.getTextOfLatestToast().startsWith("Something went wrong..."));
        assertEquals(View.GONE, failing.download_progress.getVisibility());
    }
}
