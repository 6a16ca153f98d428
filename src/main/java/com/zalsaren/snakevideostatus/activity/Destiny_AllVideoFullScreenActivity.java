/*
 * Shows the videos of one category in a two-column grid. The category id and name arrive as intent
 * extras from the category screen. It asks the server for up to "20" videos from offset startFrom,
 * and tapping a video opens Destiny_Open_Video_view with the whole loaded list and the tapped
 * position. The native banner ad is requested and inflated the same way as on the category screen,
 * only when online at creation. The response callback replaces the list when the startFrom field
 * is "0" and appends to it otherwise, using the same null-body-to-toast handling.
 */
package com.zalsaren.snakevideostatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaren.snakevideostatus.R;
import com.zalsaren.snakevideostatus.adapter.Destiny_VideoListAdapter;
import com.zalsaren.snakevideostatus.baseclass.Destiny_BaseActivity;
import com.zalsaren.snakevideostatus.pojo.Destiny_VideoListResponse;
import com.zalsaren.snakevideostatus.utils.Utils;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Destiny_AllVideoFullScreenActivity extends Destiny_BaseActivity {

    public final String TAG = Destiny_AllVideoFullScreenActivity.class.getSimpleName();

    RecyclerView rvBottom;
    Destiny_VideoListAdapter videoListAdapter;
    /**
     * Offset of the next page, kept as a string. The response callback compares it with "0" to
     * decide between replacing the list and appending to it.
     */
    String startFrom = "0";
    String categoryId, categoryName;
    GridLayoutManager layoutManager;

    private LinearLayout adView;
    private LinearLayout adViewss;
    private com.facebook.ads.NativeAd nativeAds;
    private NativeAdLayout nativeAdLayouts;


    /**
     * Requests a native ad for placement Utils.FB_Native and stores it in nativeAds. Only a
     * successful load acts, by inflating the banner; errors leave the container empty.
     */
    public void Nativebanner() {
        nativeAds = new com.facebook.ads.NativeAd(this, Utils.FB_Native);
        com.facebook.ads.NativeAdListener nativeAdListeners = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ignores load callbacks for any ad that is no longer the one held in nativeAds.
                if (nativeAds == null || nativeAds != ad) {
                    return;
                }

                // Inflate Native Ad into Container
                inflateAdnativesmall(nativeAds);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeAds.loadAd(nativeAds.buildLoadAdConfig().withAdListener(nativeAdListeners).build());
    }

    private void inflateAdnativesmall(NativeAd nativeAds) {
        // Drops the ad's earlier view registration before it registers the new view at the end of
        // this method.
        nativeAds.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayouts = findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(Destiny_AllVideoFullScreenActivity.this);
        // Inflate the Ad view.
        adViewss = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, nativeAdLayouts, false);
        // The view was inflated without attaching to the container, so adding it here is what
        // makes it visible.
        nativeAdLayouts.addView(adViewss);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Destiny_AllVideoFullScreenActivity.this, nativeAds, nativeAdLayouts);
        // Removing old children first leaves exactly one AdOptionsView in the choices container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        com.facebook.ads.MediaView nativeAdIcon = adViewss.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = adViewss.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViewss.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViewss.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adViewss.findViewById(R.id.native_ad_call_to_action);


        // Set the Text.
        nativeAdTitle.setText(nativeAds.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAds.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAds.getAdCallToAction());
        sponsoredLabel.setText(nativeAds.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers the inflated banner with the ad, with the icon view and only the title and
        // button as click targets.
        nativeAds.registerViewForInteraction(adViewss, nativeAdIcon, clickableViews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.all_video_full_screen);

        if (Utils.isOnline(Destiny_AllVideoFullScreenActivity.this)) {
            Nativebanner();
        }


        // The keys match the extras put by Destiny_AllCategoryNameActivity. getStringExtra yields
        // null for a key that is missing.
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");

        showToolBar(true, categoryName, false);

        videoListAdapter = new Destiny_VideoListAdapter(this);

        rvBottom = findViewById(R.id.rvBottom);

        // Kept in a field, two columns, vertical.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);

        rvBottom.setLayoutManager(layoutManager);
        rvBottom.setAdapter(videoListAdapter);

        videoListAdapter.setEventListener(new Destiny_VideoListAdapter.EventListener() {
            @Override
            public void onClick(ArrayList<Destiny_VideoListResponse.Videolist> videolist, int position) {

                // The tapped position and the adapter's list go under "position" and
                // "arraytransfer". putParcelableArrayListExtra requires Videolist to be
                // Parcelable.
                Intent intent = new Intent(getActivity(), Destiny_Open_Video_view.class);
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("arraytransfer", videolist);
                startActivity(intent);

            }
        });

        // Runs once at creation with startFrom "0", so the first response clears the adapter
        // before adding.
        callApiForVideoList(categoryId, startFrom, true);
    }

    Callback<Destiny_VideoListResponse> GetVideoListCallback = new Callback<Destiny_VideoListResponse>() {
        @Override
        public void onResponse(Call<Destiny_VideoListResponse> call, Response<Destiny_VideoListResponse> response) {
            Destiny_VideoListResponse videoListResponse = response.body();
            // An HTTP error status gives no body, which is shown as a failure.
            if (videoListResponse == null) {
                onFailure(call, new HttpException(response));
                return;
            }

            // This reads the startFrom field, not the method parameter. With "0" the list is
            // replaced; with, say, "20" the new videos are appended after the first twenty.
            if (startFrom.equals("0")) {
                videoListAdapter.clear();
            }

            // A reply with another status adds nothing, so a first page that was just cleared
            // stays empty.
            if (videoListResponse.getStatus() == 1) {
                videoListAdapter.addAll(videoListResponse.getVideolist());
            }
        }

        @Override
        public void onFailure(Call<Destiny_VideoListResponse> call, Throwable t) {
            // Shows the failure cause, including the HTTP status wrapped in by onResponse.
            Toast.makeText(getActivity(), "Something went wrong..." + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends the category id, a fixed page size of "20" and the given offset. The offset parameter
     * goes only into this request, while GetVideoListCallback decides between clear and append
     * from the field.
     */
    public void callApiForVideoList(String categoryId, String startFrom, boolean pagination) {
        requestAPI.getVideoList(categoryId, "20", startFrom).enqueue(GetVideoListCallback);
    }
}
