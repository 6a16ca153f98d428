/*
 * Plays a video from the URL in the launching intent in a looping ExoPlayer, showing a thumbnail
 * and a loading animation until playback is ready, and loads a native banner ad when
 * Utils.isOnline reports a connection. initplayer builds the player in onCreate. releaseplayer
 * frees it in onPause, onStop and onDestroy, and onResume builds a new one when the field is null.
 * A separate download path runs DownloadFileFromURL on a background thread: it copies the same URL
 * into a folder under the public Downloads directory, sends percentages to the progress overlay
 * through setProgressValue and setDownloading, and stores the saved file's location in path.
 * downloadnow starts that task, and onRequestPermissionsResult calls it once the write permission
 * request comes back granted.
 */
package com.zalsaren.snakevideostatus.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsaren.snakevideostatus.R;
import com.zalsaren.snakevideostatus.baseclass.Destiny_BaseActivity;
import com.zalsaren.snakevideostatus.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class Destiny_PlayerActivity extends Destiny_BaseActivity {

    /**
     * Absolute location of the file the download task last wrote or found already present; it is
     * assigned only at the end of a doInBackground run that threw nothing.
     */
    String path;
    /**
     * Value of the "videourl" extra; it is the playback source, the thumbnail source and the
     * download source.
     */
    String videourl;
    /**
     * imageView holds the thumbnail, which covers the player until the first READY state.
     */
    ImageView imageView, img_back;
    ImageView exo_pause, exo_play;
    /**
     * Overlay holding the download progress bar and text; setDownloading alone toggles it.
     */
    RelativeLayout download_progress;
    TextView video_name;
    /**
     * Null whenever the player has been released; onResume relies on that null to decide whether
     * to rebuild.
     */
    SimpleExoPlayer player;
    /**
     * initplayer builds its own local selector of the same name; this field is only cleared in
     * releaseplayer.
     */
    DefaultTrackSelector trackSelector;
    SimpleExoPlayerView simpleExoPlayerView;
    String name;
    LottieAnimationView loader;
    /**
     * Mirrors the overlay visibility last set through setDownloading.
     */
    Boolean downloading = false;
    boolean firstcall = true;
    Boolean playing = false;
    ProgressBar progress_bar_activity_video;
    TextView text_view_progress_activity_video;
    boolean visibleuser = false;
    /**
     * The ad currently being loaded; onAdLoaded compares each callback's ad against it.
     */
    private NativeAd nativeAds;
    private NativeAdLayout nativeAdLayouts;
    private LinearLayout adViewss;

    /**
     * Passed positionally to DownloadFileFromURL by downloadnow; videoId is joined into the saved
     * file name.
     */
    String urlToDownload, title, extension, videoId;
    /**
     * Request code that onRequestPermissionsResult must see before it starts a download.
     */
    public static final int REQUEST_WRITE_PERMISSION = 999;
    TextView txt_loading;
    LinearLayout adlayout;

    /**
     * Sent as the fifth task parameter, where doInBackground stores it in share_app.
     */
    public static final String SHARE_ID = "com.android.all";


    /**
     * Starts an asynchronous native ad load with the id Utils.FB_Native. Only onAdLoaded acts, by
     * inflating the ad into the banner container; errors, clicks, impressions and media downloads
     * are ignored.
     */
    public void Nativebanner() {
        nativeAds = new NativeAd(this, Utils.FB_Native);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {


                // Drops a callback for any ad other than the current one, for example when a
                // second Nativebanner call replaced nativeAds before an earlier load finished.
                if (nativeAds == null || nativeAds != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAdnativesmall(nativeAds);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // The listener rides on the load config; loadAd returns at once and results arrive later
        // through the callbacks.
        nativeAds.loadAd(
                nativeAds.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Inflates native_banner_ad_unitmitron into native_ad_containerbanner, fills advertiser name,
     * social context, call to action and sponsored label from the ad, adds the AdChoices view and
     * registers the views for interaction.
     */
    private void inflateAdnativesmall(NativeAd nativeAd) {

        // Detaches the ad from any views it was bound to before it is bound to the newly inflated
        // layout.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayouts = findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adViewss = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, nativeAdLayouts, false);
        // Inflating with attachToRoot false and then adding explicitly puts exactly one new child
        // into the container per call; no earlier child is removed here.
        nativeAdLayouts.addView(adViewss);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayouts);
        // Emptying the AdChoices container first leaves a single options view, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adViewss.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = adViewss.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViewss.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViewss.findViewById(R.id.native_ad_sponsored_label);


        Button nativeAdCallToAction = adViewss.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action; its text is still set below.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button in clickableViews react to taps; the icon is passed as the
        // media view.
        nativeAd.registerViewForInteraction(adViewss, nativeAdIcon, clickableViews);

    }

    /**
     * Goes fullscreen and sets the layout. It may start the ad load, then reads the "name" and
     * "videourl" extras, binds views, derives the file extension, shows a thumbnail, builds the
     * player and wires the back arrow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);

        if (Utils.isOnline(this)) {
            Nativebanner();
        }

        name = getIntent().getStringExtra("name");
        // The intent must carry "videourl". A missing extra leaves this null, and the lastIndexOf
        // call below then throws.
        videourl = getIntent().getStringExtra("videourl");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 1200);

        imageView = findViewById(R.id.image_view);
        img_back = findViewById(R.id.img_back);
        video_name = findViewById(R.id.video_name);
        loader = findViewById(R.id.loader);
        exo_pause = findViewById(R.id.exo_pause);
        exo_play = findViewById(R.id.exo_play);
        download_progress = findViewById(R.id.download_progress);

        progress_bar_activity_video = findViewById(R.id.progress_bar_activity_video);
        text_view_progress_activity_video = findViewById(R.id.text_view_progress_activity_video);

        urlToDownload = videourl;
        // Copies kept for downloadnow, which hands them to the task.
        title = name;
        // The extension is taken without its dot, e.g. ".../clip.mp4" gives "mp4". A URL with no
        // dot makes lastIndexOf return -1, and the whole URL is then taken.
        int i = videourl.lastIndexOf(".");
        extension = videourl.substring(i + 1);
        video_name.setText(name);


        // createVideoThumbnail returns null when no frame can be read, and the image view is then
        // left without a bitmap.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videourl, MediaStore.Images.Thumbnails.MINI_KIND);
        imageView.setImageBitmap(thumb);
        Log.e("Checking", "name = " + name + " video = " + videourl);


        initplayer();


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through onBackPressed, which here only finishes the
                // activity.
                onBackPressed();
            }
        });

    }

    /**
     * Creates a SimpleExoPlayer with an adaptive track selector and binds it to video_view. It
     * prepares a looping progressive source for videourl and starts it as soon as it is ready. A
     * listener swaps the thumbnail or loader and the player view as the state changes.
     */
    void initplayer() {
        firstcall = false;
        Uri mp4VideoUri = Uri.parse(videourl);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

        // Local selector; it shadows the trackSelector field, which stays null.
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

//Create the player
        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);

        simpleExoPlayerView = findViewById(R.id.video_view);
        simpleExoPlayerView.setPlayer(player);
//Prepare the player with the source.


        ExtractorMediaSource videoSource = new ExtractorMediaSource(mp4VideoUri, new DefaultDataSourceFactory(this, Util.getUserAgent(this, "CloudinaryExoplayer")), new DefaultExtractorsFactory(), null, null);
        // The looping wrapper repeats the source without end, so this media never reaches
        // STATE_ENDED and restarts from the beginning after each pass.
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(videoSource);

        player.prepare(loopingMediaSource);
        // Playback begins as soon as enough data is buffered, so the play button is hidden from
        // the start.
        player.setPlayWhenReady(true);
        exo_play.setVisibility(View.GONE);

        // The on-screen controls hide 1500 ms after the last interaction.
        simpleExoPlayerView.setControllerShowTimeoutMs(1500);


        // Of all these callbacks only onPlayerStateChanged acts; the rest have empty bodies.
        player.addListener(new Player.EventListener() {


            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }


            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }


            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            public void onIsPlayingChanged(boolean isPlaying) {

                return;
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // The first READY hides the thumbnail and loader and reveals the player view; a
                // view error here is only logged.
                if (playbackState == Player.STATE_READY) {
                    try {
                        Log.e("Videoplayer", "state ready " + videourl);
                        imageView.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);
                        simpleExoPlayerView.setVisibility(View.VISIBLE);
                        exo_play.setVisibility(View.GONE);
                        playing = true;


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // BUFFERING occurs at start and whenever data runs short mid-play, for example on
                // a slow network; the next READY reverses these views. IDLE and ENDED leave the
                // views as they are.
                if (playbackState == Player.STATE_BUFFERING) {
                    loader.setVisibility(View.VISIBLE);
                    simpleExoPlayerView.setVisibility(View.GONE);

                }
            }


        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // This rebuilds the player after a release in onPause/onStop, whether or not playback had
        // reached READY. On first launch onCreate has already built it, so player is non-null
        // here.
        if (player == null) {
            initplayer();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseplayer's null check makes the onPause, onStop, onDestroy sequence harmless: the
        // first call releases and the rest do nothing.
        releaseplayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here loses the playback position; the player onResume builds prepares the
        // source again from its start.
        releaseplayer();
    }

    /**
     * Releases the player's resources and nulls the reference, the signal onResume checks.
     */
    void releaseplayer() {
        if (player != null) {
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseplayer();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without the default back handling.
        finish();
    }

    /* Download Setting */


    public void setProgressValue(final int progress) {
        // update the progress bar
        progress_bar_activity_video.setProgress(progress);
        // For example, progress 42 shows the downloading string followed by " 42 %"; the bar
        // receives the same integer.
        text_view_progress_activity_video.setText(getResources().getString(R.string.downloading) + " " + progress + " %");
    }


    /**
     * Called with true from onPreExecute and on each new percentage, and with false from
     * onPostExecute.
     */
    public void setDownloading(Boolean downloads) {
        if (downloads) {
            download_progress.setVisibility(View.VISIBLE);
        } else {
            download_progress.setVisibility(View.GONE);
        }
        downloading = downloads;
    }


    /**
     * Starts a new task with url, title, extension, position 0 and SHARE_ID in that order, which
     * doInBackground reads by index. On HONEYCOMB and later, the thread pool executor lets it run
     * beside other AsyncTasks instead of queuing behind them on the serial executor.
     */
    public void downloadnow() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    urlToDownload, title, extension, 0, SHARE_ID);
        } else {
            new DownloadFileFromURL().execute(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    urlToDownload, title, extension, 0, SHARE_ID);
        }
    }


    /**
     * Permission callback; any request code other than REQUEST_WRITE_PERMISSION is ignored, and a
     * refusal only shows a toast.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_WRITE_PERMISSION) {
            Log.e("Playerfragment", "permi resulttt ");
            // Both of the first two requested permissions must be granted before the download
            // starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                downloadnow();
                Log.e("Playerfragment", "permi resulttt 111111111");
            } else {
                Toast.makeText(this, "Permission Required! Goto setting and allow it.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AsyncTask that takes Object parameters, reports String percentages and returns an error
     * string, or null on success. onPreExecute shows the overlay, doInBackground copies the file,
     * onProgressUpdate moves the bar and onPostExecute hides it.
     */
    class DownloadFileFromURL extends AsyncTask<Object, String, String> {
        /**
         * Starts at "-100", a value no real percentage takes, so the first update always differs
         * and reaches the views.
         */
        String old = "-100";
        int position;
        String share_app;
        boolean running = true;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            setDownloading(true);
            Log.v("prepost", "ok");
        }

        /**
         * True only when the path exists and is a directory; a plain file with that name gives
         * false.
         */
        public boolean dir_exists(String dir_path) {
            boolean ret = false;
            File dir = new File(dir_path);
            if (dir.exists() && dir.isDirectory())
                ret = true;
            return ret;
        }

        /**
         * This clears running, which the copy loop checks after each chunk.
         */
        public void onCancelled() {
            super.onCancelled();
            running = false;
        }

        @Override
        public String doInBackground(Object... params) {
            try {
                // Parameters are read by position; a non-Integer at index 3 throws
                // ClassCastException, which the outer catch turns into the returned error text.
                URL url = new URL(params[0].toString());
                String filename = params[1].toString();
                String extension = params[2].toString();
                position = (Integer) params[3];
                share_app = (String) params[4];
                Log.v("v", params[0].toString());
                URLConnection connection = url.openConnection();
                // Asking for identity encoding keeps the server from compressing, so the reported
                // length matches the bytes read and the percentage can reach 100.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                // getContentLength gives -1 when the server sends no length or the length does not
                // fit in an int.
                int lengthOfFile = connection.getContentLength();
                Log.v("lengthOfFile", "" + lengthOfFile);
// input stream to read file - with 8k buffer

                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // The folder is Downloads, then the app_name string, with a trailing separator so
                // the file name can be appended directly.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator
                        + getString(R.string.app_name) + File.separator;
                // After a successful mkdirs, mkdir finds the folder present and returns false, so
                // "not created 2" is logged then. Neither result is checked; an unusable folder
                // makes the FileOutputStream below throw, and that is reported as the error.
                if (!dir_exists(path)) {
                    File directory = new File(path);
                    if (directory.mkdirs()) {
                        Log.v("dir", "is created 1");
                    } else {
                        Log.v("dir", "not created 1");
                    }

                    if (directory.mkdir()) {
                        Log.v("dir", "is created 2");
                    } else {
                        Log.v("dir", "not created 2");
                    }

                } else {
                    Log.v("dir", "is exist");
                }
                // Name is the title with "/" replaced by "_", then "_", videoId, a dot and the
                // extension; title "a/b" with "mp4" gives "a_b_" + videoId + ".mp4". An existing
                // file skips the copy.
                File file_exist = new File(path + filename.replace("/", "_") + "_" + videoId + "." + extension);
                if (!file_exist.exists()) {
                    Log.v("dir", "file is exist");
                    // Output stream to write file
                    OutputStream output = new FileOutputStream(path + filename.replace("/", "_") + "_" + videoId + "." + extension);
                    // Copies in 1024-byte chunks.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    try {
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // total is a long, so total * 100 cannot overflow int on large files;
                            // e.g. 512000 of 1024000 bytes gives "50". Without a length (-1) no
                            // percentage is shown.
                            if (lengthOfFile > 0)
                                publishProgress("" + (int) ((total * 100) / lengthOfFile));
                            output.write(data, 0, count);
                            if (!running) {
                                Log.v("v", "not rurning");
                            }
                        }
                    } catch (Exception e) {
                        // A partial file would pass the exists check above on the next try.
                        output.close();
                        file_exist.delete();
                        input.close();
                        throw e;
                    }
                    // Reached only when read has returned -1 with no exception in between.
                    output.flush();
// closing streams
                    output.close();
                    input.close();
                } else {
                    // An already present file leaves the stream unread; the code still scans and
                    // records that file below.
                    input.close();
                }

                // Asks the media scanner to index the file so media apps can list it; the
                // completion callback does nothing.
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{path + filename.replace("/", "_") + "_" + videoId + "." + extension}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                // From KITKAT on, a scan broadcast names this one file; older versions broadcast
                // ACTION_MEDIA_MOUNTED for the whole external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File(path + filename.replace("/", "_") + "_" + videoId + "." + extension);
                    Uri contentUri = Uri.fromFile(f);
                    intent.setData(contentUri);
                    sendBroadcast(intent);
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                // The path is set only if every earlier step completed. Any exception jumps to the
                // catch and leaves the previous value.
                Destiny_PlayerActivity.this.path = path + filename.replace("/", "_") + "_" + videoId + "." + extension;
            } catch (Exception e) {
                // onPostExecute shows the failure.
                return e.toString();
            }
            // The result is null on success.
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        public void onProgressUpdate(String... progress) {
// setting progress percentage
            try {
                // Only a changed percentage reaches the views. A 10240 KB file read in 1 KB chunks
                // gives 10240 updates but at most 101 distinct values, 0 through 100. A value that
                // fails parseInt is swallowed by the empty catch.
                if (!progress[0].equals(old)) {
                    old = progress[0];
                    Log.v("download", progress[0] + "%");
                    setDownloading(true);
                    setProgressValue(Integer.parseInt(progress[0]));
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onPostExecute(String error) {
            // The progress overlay is hidden whether the download succeeded or failed; a failure
            // is told to the user.
            setDownloading(false);
            if (error != null) {
                // The toast appends the exception text that doInBackground returned.
                Toast.makeText(Destiny_PlayerActivity.this, "Something went wrong..." + error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
