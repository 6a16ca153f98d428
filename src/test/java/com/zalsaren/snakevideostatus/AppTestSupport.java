package com.zalsaren.snakevideostatus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.zalsaren.snakevideostatus.activity.Destiny_Open_Video_view;
import com.zalsaren.snakevideostatus.pojo.Destiny_VideoListResponse;
import com.zalsaren.snakevideostatus.utils.FB_Google_Intertitial;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.VideoApiServer;

/**
 * Runs the app under Robolectric against the video API stand-in, started on the port that
 * base_url names, with the catalogue that the system property "catalog" names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static final String CATALOG = System.getProperty("catalog", "stubs/data/catalog.json");
    protected static HttpServer server;

    protected Context context;

    @Before
    public void startServerAndResetAdGate() throws Exception {
        context = RuntimeEnvironment.getApplication();
        if (server == null) {
            server = VideoApiServer.start(Uri.parse(context.getString(R.string.base_url)).getPort(), CATALOG);
        }
        // The ad gate keeps its interstitial in static fields, which outlive a test.
        FB_Google_Intertitial.Load = false;
        FB_Google_Intertitial.close = false;
        Field held = FB_Google_Intertitial.class.getDeclaredField("interstitialAd");
        held.setAccessible(true);
        held.set(null, null);
    }

    /** Starts the activity that the intent names, once the manifest is seen to declare it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        assertNotNull("declared in the manifest", context.getPackageManager().resolveActivity(intent, 0));
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T launchApp() throws ClassNotFoundException {
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Launches the app and waits for the home screen's first page of videos. */
    protected <T extends Activity> T launchHome() throws Exception {
        T home = launchApp();
        RecyclerView grid = home.findViewById(R.id.rvBottom);
        waitUntil("the first page is shown", () -> grid.getAdapter().getItemCount() > 0);
        return home;
    }

    /** The intent that the video grids send to the player screen. */
    protected Intent playerIntent(ArrayList<Destiny_VideoListResponse.Videolist> videos, int position) {
        Intent intent = new Intent(context, Destiny_Open_Video_view.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("arraytransfer", videos);
        return intent;
    }

    /** Runs the main looper, and lets the network threads work, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting until " + what);
    }

    /** Gives the network threads and the main looper time enough to answer. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The activity that the given one starts next (the ad gate starts it from a timer thread). */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil("an activity is started", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts of every item of the grid or strip, bound as its adapter binds them. */
    protected static List<String> texts(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView).getText().toString());
        }
        return texts;
    }

    protected static JsonObject catalog() throws IOException {
        try (FileReader reader = new FileReader(CATALOG)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** The catalogue's videos of a category, "" for all of them. */
    protected static ArrayList<Destiny_VideoListResponse.Videolist> videos(String categoryId) throws IOException {
        ArrayList<Destiny_VideoListResponse.Videolist> videos = new ArrayList<>();
        catalog().getAsJsonArray("videos").forEach(video -> {
            if (categoryId.isEmpty() || video.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) {
                videos.add(new Gson().fromJson(video, Destiny_VideoListResponse.Videolist.class));
            }
        });
        return videos;
    }

    protected static List<String> names(List<Destiny_VideoListResponse.Videolist> videos) {
        List<String> names = new ArrayList<>();
        videos.forEach(video -> names.add(video.getName()));
        return names;
    }
}
