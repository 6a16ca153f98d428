// Stand-in for the video player library (a renderer, not rebuilt; see README): only the members
// the app calls.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * prepare() opens the source's URI (http or a file path) and reads it on a thread of its own,
 * then reports STATE_BUFFERING and STATE_READY to the listeners on the main looper, or
 * onPlayerError when it cannot be read. release() stops it. No decoding, no drawing.
 */
public class SimpleExoPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean released;
    private boolean playWhenReady;

    public void prepare(MediaSource mediaSource) {
        final Uri uri = mediaSource.getUri();
        mainHandler.post(() -> report(Player.STATE_BUFFERING));
        new Thread(() -> {
            try (InputStream in = open(uri)) {
                byte[] buffer = new byte[8192];
                while (!released && in.read(buffer) != -1) {
                    // read through to the end, as a player buffering the whole clip would
                }
                mainHandler.post(() -> report(Player.STATE_READY));
            } catch (IOException e) {
                mainHandler.post(() -> {
                    for (Player.EventListener listener : listeners) {
                        listener.onPlayerError(new ExoPlaybackException(e));
                    }
                });
            }
        }).start();
    }

    private static InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(uri.toString()).openStream();
        }
        return new FileInputStream(uri.getPath());
    }

    private void report(int playbackState) {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
