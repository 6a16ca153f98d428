/*
 * Shows the category list as a two-column grid filled from the server, and opens the video screen
 * for the category the user taps, passing its id and name as extras. When the device is online it
 * also requests a Facebook native ad and, once it loads, fills the banner container with it.
 * onCreate builds the adapter and its click listener before enqueuing the request, so the shared
 * callback can fill the adapter whenever the response comes back. A missing response body is
 * routed into the same failure toast as a network error.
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
import com.zalsaren.snakevideostatus.adapter.Destiny_AllCategoryNameAdapter;
import com.zalsaren.snakevideostatus.baseclass.Destiny_BaseActivity;
import com.zalsaren.snakevideostatus.pojo.Destiny_CategoryResponse;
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

public class Destiny_AllCategoryNameActivity extends Destiny_BaseActivity {

    RecyclerView rvTop;
    String startFrom;
    String categoryId;
    Destiny_AllCategoryNameAdapter categoryNameAdapter;

    private LinearLayout adViewss;
    private com.facebook.ads.NativeAd nativeAds;
    private NativeAdLayout nativeAdLayouts;


    /**
     * Creates the native ad for placement Utils.FB_Native and keeps it in nativeAds, where the
     * listener below checks it. Only onAdLoaded does anything: it hands the ad to
     * inflateAdnativesmall. Errors are ignored, so the banner area just stays empty.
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
                // Drops a load callback for any ad object other than the current nativeAds, for
                // example one from an earlier request after the field was replaced.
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

    /**
     * Builds the banner view from the loaded ad's metadata and registers it with the ad, so the ad
     * can track impressions and clicks on it.
     */
    private void inflateAdnativesmall(NativeAd nativeAds) {

        // Clears any earlier view registration on this ad before the registration at the end of
        // this method.
        nativeAds.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayouts = findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(Destiny_AllCategoryNameActivity.this);
        // Inflate the Ad view.
        adViewss = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, nativeAdLayouts, false);
        // The layout was inflated with attachToRoot false, so it only shows once it is added to
        // the container here.
        nativeAdLayouts.addView(adViewss);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Destiny_AllCategoryNameActivity.this, nativeAds, nativeAdLayouts);
        // Clearing first keeps a single options view in the choices container if this method runs
        // more than once.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAds.getAdCallToAction());
        sponsoredLabel.setText(nativeAds.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable; the icon view
        // shows the ad icon.
        nativeAds.registerViewForInteraction(adViewss, nativeAdIcon, clickableViews);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar. It is set before setContentView, so the layout is measured against
        // the full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.all_category_name);

        // The ad is requested once, only if the device is online at creation; nothing retries it
        // later.
        if (Utils.isOnline(this)) {
            Nativebanner();
        }


        showToolBar(true, "Category List", false);

        rvTop = findViewById(R.id.rvTop);

        categoryNameAdapter = new Destiny_AllCategoryNameAdapter(this);

        // Two columns, scrolling vertically.
        rvTop.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        rvTop.setAdapter(categoryNameAdapter);

        categoryNameAdapter.setEventListener(new Destiny_AllCategoryNameAdapter.EventListener() {
            @Override
            public void onClick(Destiny_CategoryResponse.Categorielist categorielist, int position) {

                // Stores the tapped position in the adapter and rebinds every item, so the adapter
                // can redraw which category is selected.
                categoryNameAdapter.selpos = position;
                categoryNameAdapter.notifyDataSetChanged();

                categoryId = categorielist.getId();
                startFrom = "0";

                // The keys "categoryId" and "categoryName" are the ones
                // Destiny_AllVideoFullScreenActivity reads in its onCreate.
                Intent intent = new Intent(getActivity(), Destiny_AllVideoFullScreenActivity.class);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("categoryName", categorielist.getCategorieName());
                startActivity(intent);


            }
        });

        // The list is requested only when checkConnection() is true. Otherwise the no-internet
        // dialog is shown and the grid stays empty.
        if (checkConnection()) {
            callApiForCategory();
        } else {
            showNoInternetDialog();
        }
    }


    Callback<Destiny_CategoryResponse> GetCategoryCallback = new Callback<Destiny_CategoryResponse>() {
        @Override
        public void onResponse(Call<Destiny_CategoryResponse> call, Response<Destiny_CategoryResponse> response) {
            Destiny_CategoryResponse categoryResponse = response.body();
            // An HTTP error status gives no body, which is shown as a failure.
            if (categoryResponse == null) {
                // For a non-2xx reply Retrofit returns a null body. Wrapping the response in
                // HttpException sends it to the toast with a message such as "HTTP 500 …".
                onFailure(call, new HttpException(response));
                return;
            }

            // The adapter is cleared before the status check, so a reply with another status, or
            // an empty list, leaves an empty grid.
            categoryNameAdapter.clear();

            // Both conditions must hold. For example, status 1 with zero categories adds nothing.
            if (categoryResponse.getStatus() == 1 && !categoryResponse.getCategorielist().isEmpty()) {
                // Keeps the first category's id and resets the offset. The grid itself still shows
                // every category.
                categoryId = categoryResponse.getCategorielist().get(0).getId();
                startFrom = "0";
                categoryNameAdapter.addAll(categoryResponse.getCategorielist());
            }
        }

        @Override
        public void onFailure(Call<Destiny_CategoryResponse> call, Throwable t) {
            // The throwable's message is appended to the text, so HTTP failures show their status
            // code.
            Toast.makeText(getActivity(), "Something went wrong..." + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The call runs asynchronously. Retrofit on Android delivers GetCategoryCallback on the main
     * thread, which lets it touch the adapter directly.
     */
    public void callApiForCategory() {
        requestAPI.GetCategoryNameList().enqueue(GetCategoryCallback);
    }


}
