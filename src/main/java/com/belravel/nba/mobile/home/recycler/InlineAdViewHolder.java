/*
 * Binds an inline ad item into a recycled card, showing either a static image loaded with Glide or
 * a live banner ad. The image wins whenever image_url is non-empty; otherwise a non-null
 * doubleclick_id switches to banner mode. Both banner views are created once per holder and reused
 * across binds: a banner bind clears the shared targeting bundle, detaches both views from the
 * card and re-attaches one of them. GoogleCPTManager extras decide which one: non-empty extras
 * send a PublisherAdView request carrying them, while null or empty extras send a plain AdView
 * request. A click listener holding the current item opens the ad's clickthrough address.
 */
package com.belravel.nba.mobile.home.recycler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afl.afl_haw.android.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingInlineAdView;
import com.belravel.nba.mobile.util.GoogleCPTManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.Iterator;

class InlineAdViewHolder extends Bindable<MediaItem> {
    public static final String TAG = InlineAdViewHolder.class.getSimpleName();

    /**
     * The inflated card; bind casts it to LinearLayout to swap the ad views in and out, and to
     * AnalyticsReportingInlineAdView to record analytics fields.
     */
    private View cardView;
    /**
     * Checked before each banner request; while it is true, bind skips the whole request block and
     * attaches no ad view.
     */
    private boolean alreadyLoadedDfpAdWhyWeHaveToTrackThisIDoNotKnow = false;
    /**
     * Targeting extras reused by every bind of this holder; each banner bind clears it before
     * refilling it, so keys from a previous item do not leak into the next request.
     */
    private Bundle dcAdExtras = new Bundle();
    private AdView adView;
    private PublisherAdView gAdView;

    @BindView(R.id.ad_image)
    ImageView adImage;

    /**
     * ButterKnife.bind fills adImage through the generated binding. Both ad views are built here
     * but stay detached until a banner bind adds one to the card.
     */
    InlineAdViewHolder(View cardView) {
        super(cardView);

        this.cardView = cardView;

        ButterKnife.bind(this, cardView);

        if (this.adView == null) {
            adView = new AdView(cardView.getContext());
        }

        if (gAdView == null) {
            gAdView = new PublisherAdView(cardView.getContext());
        }
    }

    /**
     * Called at the start of each banner bind so the reused bundle starts empty.
     */
    public void clearDoubleClickAdExtras(){
        if(dcAdExtras != null) {
            dcAdExtras.clear();
        }
    }

    @Override
    public void bind(MediaItem item) {
        // Items that are not inline ads leave the holder untouched: no views change, no click
        // listener is set and the full-span setting is not applied.
        if (item.isInlineAd) {
            // isDFPAd follows doubleclick_id alone, so an item with both an image_url and a
            // doubleclick_id reports true even though the image branch below wins.
            if(cardView instanceof AnalyticsReportingInlineAdView) {
                ((AnalyticsReportingInlineAdView) cardView).major = item.getResourceMajor();
                ((AnalyticsReportingInlineAdView) cardView).typeMinor = item.ad.id;
                ((AnalyticsReportingInlineAdView) cardView).position = String.valueOf(item.getResourceMinor());
                ((AnalyticsReportingInlineAdView) cardView).isDFPAd = item.ad.doubleclick_id != null;
            }
            // Precondition: image_url must be non-null, because isEmpty is called on it directly;
            // an empty string falls through to the banner check.
            if (!item.ad.image_url.isEmpty()) {
                // A recycled holder may have shown a banner for an earlier item, so both ad views
                // are hidden before the image is shown.
                adView.setVisibility(View.GONE);
                gAdView.setVisibility(View.GONE);
                adImage.setVisibility(View.VISIBLE);
                Glide.with(adImage.getContext())
                        .load(item.ad.image_url)
                        .into(adImage);

                if(cardView instanceof AnalyticsReportingInlineAdView) {
                    ((AnalyticsReportingInlineAdView) cardView).major = item.getResourceMajor();
                    ((AnalyticsReportingInlineAdView) cardView).typeMinor = item.ad.id;
                    ((AnalyticsReportingInlineAdView) cardView).position = String.valueOf(item.getResourceMinor());
                }

            } else if (item.ad.doubleclick_id != null) {
                // Runs before the bundle is read below, so the position default further down
                // always finds the key absent.
                clearDoubleClickAdExtras();

                adImage.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);

                gAdView.setVisibility(View.VISIBLE);

                // Size and unit id are set only when unset, so a recycled holder keeps the unit id
                // of the first banner item it bound even if a later item carries a different
                // doubleclick_id.
                if (adView.getAdSize() == null) {
                    adView.setAdSize(AdSize.BANNER);
                }

                if (adView.getAdUnitId() == null) {
                    adView.setAdUnitId(item.ad.doubleclick_id);
                }

                // Shared by whichever of the two ad views is added back to the card below.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                ((LinearLayout)cardView).removeView(gAdView);
                ((LinearLayout)cardView).removeView(adView);

                // Used only on the path where no CPT extras exist and the plain AdView is loaded.
                AdRequest adReq = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                if(!alreadyLoadedDfpAdWhyWeHaveToTrackThisIDoNotKnow) {
                    // Width in density-independent pixels for the log line only; for example, a
                    // width of 1080 with a density factor of 3 gives 360.
                    float adWidth = BaseConfig.DISPLAY_WIDTH / BaseConfig.DISPLAY_DENSITY_FACTOR;
                    String adUnitId = item.ad.doubleclick_id;
                    // A null or empty unit id returns from bind here, before the click listener
                    // and full span are set, leaving the card with no ad view attached.
                    if (adUnitId != null && adUnitId.length() > 0) {
                        DLog.v("ADS", "Requesting DC ad size: " + adWidth + " x 50" + "Device width: " + BaseConfig.DISPLAY_WIDTH + " density: " + BaseConfig.DISPLAY_DENSITY_FACTOR  + " dpi: " + BaseConfig.DISPLAY_DPI);

                        if(gAdView.getAdSizes() == null){
                            gAdView.setAdSizes(AdSize.BANNER);
                        }

                        if(gAdView.getAdUnitId() == null){
                            gAdView.setAdUnitId(adUnitId);
                        }

                        gAdView.setPadding(0,0,0,0);

                        if (YinzMenuActivity.GOOGLE_ADS_TESTING) {
                            PublisherAdRequest request = new PublisherAdRequest.Builder()
                                    .addTestDevice("F028F70547265C9506B96508832FE1EF")
                                    .build();
                        } else {
                            if(YinzMenuActivity.adExtrasInterface != null){
                                PublisherAdRequest request = new PublisherAdRequest.Builder()
                                        .addNetworkExtras(new AdMobExtras(YinzMenuActivity.adExtrasInterface.getAdExtras()))
                                        .build();
                            } else {
                                PublisherAdRequest request = new PublisherAdRequest.Builder()
                                        .build();
                            }
                        }

                        // The listener only logs; a failed load leaves the attached view in place
                        // without content.
                        gAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                if (gAdView != null) {
                                    DLog.v("ADS", "onAdLoaded: " + " gAdView size: " + gAdView.getWidth() + " " + gAdView.getHeight());
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int error) {
                                DLog.v("ADS", "Ad error: " + error);
                            }
                        });

                        if(dcAdExtras == null)
                            dcAdExtras = new Bundle();

                        if(dcAdExtras.containsKey("Keyword")){
                            String keyword = dcAdExtras.getString("Keyword");
                            if(keyword.length() > 0){
                                keyword += ",";
                            }
                            dcAdExtras.putString("Keyword", keyword);
                        }

                        // Because the bundle was cleared at the start of this branch, position is
                        // "1" for every request unless a CPT extra with the same key overwrites it
                        // below.
                        if(!dcAdExtras.containsKey("position")){
                            dcAdExtras.putString("position", "1");
                        }
                        // Null or empty CPT extras select the plain AdView path; any other value
                        // selects the publisher path with the merged bundle.
                        Bundle cptExtras = GoogleCPTManager.getCPTExtras();
                        if(cptExtras != null && !cptExtras.isEmpty()){
                            try {
                                // Each CPT key is copied as a string, replacing any existing entry
                                // of the same name; Bundle.getString yields null for a value that
                                // is not a String.
                                Iterator<String> iterator = cptExtras.keySet().iterator();
                                while (iterator.hasNext()) {
                                    String currentCptKey = iterator.next();
                                    String currentCptValue = cptExtras.getString(currentCptKey);
                                    dcAdExtras.putString(currentCptKey, currentCptValue);
                                }
                                PublisherAdRequest request = new PublisherAdRequest.Builder()
                                        .addNetworkExtras(new AdMobExtras(dcAdExtras))
                                        .build();
                                ((LinearLayout)cardView).addView(gAdView, params);
                                gAdView.loadAd(request);
                            } catch (Exception e){
                                DLog.v("ADS", "Error adding cptExtras.  Extras: " + cptExtras);
                            }
                        } else {
                            ((LinearLayout)cardView).addView(adView, params);
                            adView.loadAd(adReq);
                        }
                    } else {
                        return;
                    }
                }
            }
            // A fresh listener per bind binds the click to the current item. The full span
            // stretches the ad across all columns and requires the holder to sit in a
            // StaggeredGridLayoutManager, whose layout params the cast expects.
            cardView.setOnClickListener(new OnAdClick(cardView.getContext(), item));
            ((StaggeredGridLayoutManager.LayoutParams)itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    /**
     * Records an inline click event for the ad, then navigates to its clickthrough address.
     */
    private static class OnAdClick implements View.OnClickListener {
        private MediaItem mItem;
        private Context mContext;

        private OnAdClick(Context context, MediaItem item) {
            mItem = item;
            mContext = context;
        }
        @Override
        public void onClick(View view) {
            //tracking
            AnalyticsManager.registerInlineClickEvent(mContext.getResources().getString(R.string.analytics_res_major_media), null,  mItem.ad.id, mContext.getResources().getString(R.string.app_id));
            // A null or empty clickthrough_url records the click but opens nothing.
            if (!TextUtils.isEmpty(mItem.ad.clickthrough_url)) {
                Intent intent;
                // Any address starting with "http", https included, opens in WebActivity with the
                // title and analytics extras; other addresses go through YCUrlResolver with
                // DO_NOT_LAUNCH so the returned intent is started here.
                if (mItem.ad.clickthrough_url.startsWith("http")) {
                    intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("Web activity extra url", mItem.ad.clickthrough_url);
                    intent.putExtra("Web activity extra title", mItem.ad.title);
                    intent.putExtra("Web activity extra analytics major res", "AD_WEB");
                    intent.putExtra("Web activity extra analytics minor res", mItem.ad.id);
                } else {
                    intent = YCUrlResolver.get().intentForUrl(mItem.ad.clickthrough_url, mContext, URLResolver.LaunchType.DO_NOT_LAUNCH);
                }

                mContext.startActivity(intent);
            }
        }
    }
}
