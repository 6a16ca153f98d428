// Stand-in for the video player library (a renderer, not rebuilt; see README): only the members
// the app calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * Loops its source; the stand-in player only reads the source once.
 */
public class LoopingMediaSource implements MediaSource {

    private final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }

    @Override
    public Uri getUri() {
        return childSource.getUri();
    }
}
