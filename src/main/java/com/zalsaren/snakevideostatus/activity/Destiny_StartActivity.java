/*
 * Runs the home screen: a horizontal strip of categories above a two-column grid of videos, both
 * fed by Retrofit calls on requestAPI from the base activity. onCreate binds the views and
 * adapters in init, loads a small native ad when online, requests the category list and wires
 * endless scrolling. The category callback then picks a category id and sets startFrom to "0"
 * before requesting the first video page. categoryId and startFrom are shared by the video
 * callback, the load-more listener, category taps and pull-to-refresh, so each of these paths sets
 * them before calling callApiForVideoList. Three buttons show an interstitial, then poll its
 * static flags on a Timer before opening the next screen.
 */
package com.zalsaren.snakevideostatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalsaren.snakevideostatus.R;
import com.zalsaren.snakevideostatus.adapter.CategoryNameAdapter;
import com.zalsaren.snakevideostatus.adapter.Destiny_VideoListAdapter;
import com.zalsaren.snakevideostatus.baseclass.Destiny_BaseActivity;
import com.zalsaren.snakevideostatus.pojo.Destiny_CategoryResponse;
import com.zalsaren.snakevideostatus.pojo.Destiny_VideoListResponse;
import com.zalsaren.snakevideostatus.utils.FB_Google_Intertitial;
import com.zalsaren.snakevideostatus.utils.OnLoadMoreListener;
import com.zalsaren.snakevideostatus.utils.RecyclerViewLoadMoreScroll;
import com.zalsaren.snakevideostatus.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Registers itself as the SwipeRefreshLayout listener, so a pull calls onRefresh, which reloads
 * page zero of the current category.
 */
public class Destiny_StartActivity extends Destiny_BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout lVSwipeRefresh;

    RecyclerView rvTop, rvBottom;
    /**
     * Grid manager of rvBottom, kept as a field because initEndlessList hands it to the load-more
     * scroll listener; init must assign it first.
     */
    GridLayoutManager layoutManager;

    CategoryNameAdapter categoryNameAdapter;
    Destiny_VideoListAdapter videoListAdapter;

    RecyclerViewLoadMoreScroll scrollListener;

    /**
     * Category whose videos fill the grid; set by the category callback and by taps in the strip,
     * then reused by load-more and refresh.
     */
    String categoryId;
    /**
     * Offset of the page being requested, kept as a string; "0" makes the video callback clear the
     * grid before adding, and any other value appends.
     */
    String startFrom;

    LinearLayout imgScrollTop;

    /**
     * Static, so one value is shared by every instance of this screen; init resets it to "true"
     * and the first successful category response flips it to "false", which decides the id that
     * response uses.
     */
    public static String start_first = "true";
    LinearLayout img_all_cat;
    ImageView img_download;

    private LinearLayout adView;
    private NativeAd nativeAds;
    private NativeAdLayout nativeAdLayouts;
    private LinearLayout adViewss;

    /**
     * Handles the category list: it clears the strip, and only when status is 1 picks the starting
     * category, requests that category's first page and fills the strip.
     */
    Callback<Destiny_CategoryResponse> GetCategoryCallback = new Callback<Destiny_CategoryResponse>() {

        @Override
        public void onResponse(Call<Destiny_CategoryResponse> call, Response<Destiny_CategoryResponse> response) {
            Destiny_CategoryResponse responseData = response.body();
            // An HTTP error status gives no body, which is shown as a failure.
            if (responseData == null) {
                onFailure(call, new HttpException(response));
                return;
            }

            // Cleared before the status check, so a response with any status other than 1 leaves
            // the strip empty.
            categoryNameAdapter.clear();

            if (responseData.getStatus() == 1) {
                // On the first response after init, categoryId becomes an empty string; on later
                // responses the first listed category is used, and get(0) needs the list to hold
                // at least one entry.
                if (start_first.equals("true")) {
                    start_first = "false";
                    categoryId = "";
                } else {
                    categoryId = responseData.getCategorielist().get(0).getId();
                }
                startFrom = "0";
                // The request is only queued here; its result arrives later through
                // GetVideoListCallback, after the strip has been filled below.
                callApiForVideoList(categoryId, startFrom, false);

                categoryNameAdapter.addAll(responseData.getCategorielist());
            }
        }

        @Override
        public void onFailure(Call<Destiny_CategoryResponse> call, Throwable t) {
            Toast.makeText(getActivity(), "Something went wrong..." + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles every page of videos, whether from the first load, a category tap, load-more or
     * refresh, and stops the refresh spinner first in both outcomes.
     */
    Callback<Destiny_VideoListResponse> GetVideoListCallback = new Callback<Destiny_VideoListResponse>() {

        @Override
        public void onResponse(Call<Destiny_VideoListResponse> call, Response<Destiny_VideoListResponse> response) {
            lVSwipeRefresh.setRefreshing(false);
            Destiny_VideoListResponse responseData = response.body();
            if (responseData == null) {
                onFailure(call, new HttpException(response));
                return;
            }

            // Reads the shared startFrom when the response arrives, not the offset that was sent;
            // e.g. a category tap sets "0" so the grid is cleared, while a load-more at 40 items
            // sets "40" and the page is appended. The clear happens even when status is not 1.
            if (startFrom.equals("0"))
                videoListAdapter.clear();
            if (responseData.getStatus() == 1) {
                // The scroll listener is only touched on status 1, so a page with another status
                // leaves its getLoaded state unchanged.
                if (scrollListener.getLoaded())
                    scrollListener.setLoaded();
                videoListAdapter.addAll(responseData.getVideolist());
            }
        }

        @Override
        public void onFailure(Call<Destiny_VideoListResponse> call, Throwable t) {
            lVSwipeRefresh.setRefreshing(false);
            Toast.makeText(getActivity(), "Something went wrong..." + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /*-----------------------------------------------------------------------------*/

    public final String TAG = Destiny_StartActivity.class.getSimpleName();

    /**
     * init must run first: the callbacks, initEndlessList and onRefresh all use the views,
     * adapters and layoutManager it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        showToolBar(true, getString(R.string.app_name), true);

        init();


        // The ad is gated by Utils.isOnline, while the data request uses checkConnection from the
        // base class.
        if (Utils.isOnline(this)) {
            Nativebanner();
        }
        // Without a connection only the dialog is shown and no category request is made, though
        // the endless-scroll listener below is still attached.
        if (checkConnection()) {
            // load categories; the video list is requested once they arrive
            callApiForCategory();

        } else {
            showNoInternetDialog();
        }


        initEndlessList();
    }

    /**
     * Starts an asynchronous load of a native ad for the placement id in Utils.FB_Native; only
     * onAdLoaded acts, and the other listener callbacks have empty bodies.
     */
    public void Nativebanner() {
        // Instantiate a NativeAd object.
        nativeAds = new NativeAd(this, Utils.FB_Native);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Native ad is loaded and ready to be displayed
                if (nativeAds == null || nativeAds != ad) {
                    // Skips drawing when the loaded ad is not the one now held in nativeAds, e.g.
                    // after Nativebanner ran again and replaced the field.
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

        // Request an ad
        nativeAds.loadAd(nativeAds.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Builds the banner: inflates the ad layout into the container, adds the AdChoices view, fills
     * the title, social context, call-to-action and sponsored label from the ad, and registers
     * views for clicks.
     */
    private void inflateAdnativesmall(NativeAd nativeAds) {
        // Drops any earlier view registration before this ad is bound to the new layout.
        nativeAds.unregisterView();

        nativeAdLayouts = findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the container as parent but attachToRoot false, so the container's layout
        // params apply, and then attached explicitly by addView.
        adViewss = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, nativeAdLayouts, false);
        nativeAdLayouts.addView(adViewss);

        // AdChoices icon container
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // ad_choices_container is looked up on the activity, not inside adViewss; its old children
        // are removed so only this AdOptionsView is shown.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAds, nativeAdLayouts);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adViewss.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = adViewss.findViewById(R.id.native_ad_title);

        TextView nativeAdSocialContext = adViewss.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = adViewss.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adViewss.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAds.getAdvertiserName());

        nativeAdSocialContext.setText(nativeAds.getAdSocialContext());

        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAds.getAdCallToAction());

        sponsoredLabel.setText(nativeAds.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and button are clickable views; the icon is passed separately to
        // registerViewForInteraction as the media view.
        clickableViews.add(nativeAdTitle);

        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.

        nativeAds.registerViewForInteraction(adViewss, nativeAdIcon, clickableViews);

    }

    /**
     * Attaches the load-more listener to rvBottom using layoutManager, so init must already have
     * run.
     */
    private void initEndlessList() {
        scrollListener = new RecyclerViewLoadMoreScroll(layoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                if (checkConnection()) {
                    // The next offset is the number of items already shown; e.g. after two pages
                    // of 20 the request starts at "40", and because startFrom is not "0" the
                    // response is appended.
                    startFrom = String.valueOf(videoListAdapter.getItemCount());
                    callApiForVideoList(categoryId, startFrom, true);
                } else {
                    showNoInternetDialog();
                }
            }
        });
        rvBottom.addOnScrollListener(scrollListener);
    }

    /**
     * Binds views and sets up both lists; it also resets start_first, so the first category
     * response after each creation takes the empty-id path.
     */
    public void init() {
        img_all_cat = findViewById(R.id.img_all_cat);
        img_download = findViewById(R.id.img_download);
        imgScrollTop = findViewById(R.id.imgScrollTop);
        rvTop = findViewById(R.id.rvTop);
        rvBottom = findViewById(R.id.rvBottom);
        /*--------------swipe refresh */
        lVSwipeRefresh = findViewById(R.id.lVSwipeRefresh);
        lVSwipeRefresh.setOnRefreshListener(this);


        /* ==================================== category name ============================== */
        categoryNameAdapter = new CategoryNameAdapter(this);
        // A single-row horizontal grid for the category strip.
        rvTop.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        rvTop.setAdapter(categoryNameAdapter);
        categoryNameAdapter.setEventListener(new CategoryNameAdapter.EventListener() {

            @Override
            public void onClick(Destiny_CategoryResponse.Categorielist obj, int position) {
                // selpos is set and the whole strip rebound so the adapter can redraw the tapped
                // entry; the grid scrolls to the top and that category's first page is requested,
                // replacing the grid when it arrives.
                categoryNameAdapter.selpos = position;
                categoryNameAdapter.notifyDataSetChanged();

                rvBottom.smoothScrollToPosition(0);
                categoryId = obj.getId();
                startFrom = "0";
                callApiForVideoList(categoryId, startFrom, true);
            }
        });

        /* ==================================== category video list ============================== */
        videoListAdapter = new Destiny_VideoListAdapter(this);
        start_first = "true";
        // Two columns; this same instance is given to the scroll listener in initEndlessList.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);

        rvBottom.setLayoutManager(layoutManager);
        rvBottom.setAdapter(videoListAdapter);
        videoListAdapter.setEventListener(new Destiny_VideoListAdapter.EventListener() {

            @Override
            public void onClick(ArrayList<Destiny_VideoListResponse.Videolist> arraytransfer, int position) {
                // FB_ADS
                FB_Google_Intertitial.Show_Intertitial_Ad(Destiny_StartActivity.this);
                Timer timer = new Timer();
                // Runs at once and then every 3 milliseconds on the Timer's own thread. If Load is
                // false the player opens on the first run; if it is true, each run waits until
                // close becomes true. Both flags are reset and the timer cancelled before the
                // activity starts, so only one run opens it.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // AD Close
                        if (FB_Google_Intertitial.Load) {
                            if (FB_Google_Intertitial.close) {
                                Log.d(TAG, FB_Google_Intertitial.close + "");
                                FB_Google_Intertitial.close = false;
                                FB_Google_Intertitial.Load = false;
                                timer.cancel();
                                Intent intent = new Intent(getActivity(), Destiny_Open_Video_view.class);
                                intent.putExtra("position", position);
                                // The list travels as a parcelable list extra, which compiles
                                // because Videolist is Parcelable; the player receives it together
                                // with the tapped position.
                                intent.putParcelableArrayListExtra("arraytransfer", arraytransfer);
                                startActivity(intent);
                            } else {
                                Log.d(TAG, FB_Google_Intertitial.close + "");
                            }
                        } else {
                            FB_Google_Intertitial.close = false;
                            FB_Google_Intertitial.Load = false;
                            timer.cancel();
                            Intent intent = new Intent(getActivity(), Destiny_Open_Video_view.class);
                            intent.putExtra("position", position);
                            intent.putParcelableArrayListExtra("arraytransfer", arraytransfer);
                            startActivity(intent);
                        }
                    }
                }, 0, 3);

            }
        });

        // Bottom scroll to top of rvBottom
        imgScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvBottom.smoothScrollToPosition(0);
            }
        });
        // Downloaded Video
        img_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FB_ADS
                FB_Google_Intertitial.Show_Intertitial_Ad(Destiny_StartActivity.this);
                Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // AD Close
                        if (FB_Google_Intertitial.Load) {
                            if (FB_Google_Intertitial.close) {
                                Log.d(TAG, FB_Google_Intertitial.close + "");
                                FB_Google_Intertitial.close = false;
                                FB_Google_Intertitial.Load = false;
                                timer.cancel();
                                startActivity(new Intent(getActivity(), Destiny_DownloadActivity.class));
                            } else {
                                Log.d(TAG, FB_Google_Intertitial.close + "");
                            }
                        } else {
                            FB_Google_Intertitial.close = false;
                            FB_Google_Intertitial.Load = false;
                            timer.cancel();
                            startActivity(new Intent(getActivity(), Destiny_DownloadActivity.class));
                        }
                    }
                }, 0, 3);

            }
        });
        // Open all category activity
        img_all_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FB_ADS
                FB_Google_Intertitial.Show_Intertitial_Ad(Destiny_StartActivity.this);
                Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // AD Close
                        if (FB_Google_Intertitial.Load) {
                            if (FB_Google_Intertitial.close) {
                                Log.d(TAG, FB_Google_Intertitial.close + "");
                                FB_Google_Intertitial.close = false;
                                FB_Google_Intertitial.Load = false;
                                timer.cancel();
                                startActivity(new Intent(getActivity(), Destiny_AllCategoryNameActivity.class));
                            } else {
                                Log.d(TAG, FB_Google_Intertitial.close + "");
                            }
                        } else {
                            FB_Google_Intertitial.close = false;
                            FB_Google_Intertitial.Load = false;
                            timer.cancel();
                            startActivity(new Intent(getActivity(), Destiny_AllCategoryNameActivity.class));
                        }
                    }
                }, 0, 3);

            }
        });
    }

    /*-----------------------------------------------------------------------------*/

    public void callApiForCategory() {
        // Queues the category request; GetCategoryCallback then starts the first video load.
        requestAPI.GetCategoryNameList().enqueue(GetCategoryCallback);
    }

    public void callApiForVideoList(String catid, String start_from, boolean showDialog) {
        // Pages are fixed at 20 items. Results arrive in GetVideoListCallback, which reads the
        // startFrom field rather than start_from, so callers set the field first.
        requestAPI.getVideoList(catid, "20", start_from).enqueue(GetVideoListCallback);
    }

    /*------------------------------------- Swipe Refresh Layout */

    @Override
    public void onRefresh() {
        // Reloads page zero of the current category; startFrom is set to "0" so the callback
        // clears the grid before adding the new page.
        rvBottom.smoothScrollToPosition(0);
        // The spinner is turned off when a video-list response or failure arrives.
        lVSwipeRefresh.setRefreshing(true);
        startFrom = "0";
        callApiForVideoList(categoryId, "0", false);
    }

}
