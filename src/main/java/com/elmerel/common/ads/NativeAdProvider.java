/*
 * Places MoPub native ads inside a ListView and refreshes them on a timer. The constructor uses
 * the given image layout to choose the static and Facebook renderer layouts and the assets to
 * request. attachAdapter wraps the list's current adapter in a MoPubAdAdapter that uses server
 * positioning, and sets that wrapper on the list. startLoading then loads ads for an ad unit and
 * schedules repeated refreshes on one handler. Calls must come in that order, because
 * startLoading, refreshAds and release all use the adapter that attachAdapter creates.
 */
package com.elmerel.common.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.utilities.AdsManager;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.EnumSet;

public class NativeAdProvider {
    /**
     * Stored by attachAdapter because refreshAds passes it back to the adapter on each refresh.
     */
    ListView listView;
    /**
     * Null until startLoading runs; refreshAds does nothing while it is null.
     */
    String adUnitId;
    ArrayList<Integer> adPositions = new ArrayList<>();
    RequestParameters requestParams;
    MoPubAdAdapter adAdapter;
    MoPubStaticNativeAdRenderer staticRenderer;
    FacebookAdRenderer facebookRenderer;
    long refreshIntervalMs;

    /**
     * Server positioning takes the ad row positions from the ad unit's settings on the ad server,
     * not from fixed positions set in this class.
     */
    private MoPubNativeAdPositioning.MoPubServerPositioning positioning;

    /**
     * Created when the object is built, so it runs on that thread's Looper; a single handler lets
     * release cancel the whole refresh loop with one call.
     */
    private Handler handler = new Handler();

    private UiEnums.ImageLayout adType;

    /**
     * Image layouts bind a main image and request MAIN_IMAGE; every other value binds body text
     * and requests TEXT instead. Each final local is assigned on both branches, so the code after
     * the switch can use them.
     */
    public NativeAdProvider(UiEnums.ImageLayout adType) {
        this.adType = adType;
        final int layoutId;
        final int facebookLayoutId;
        final ViewBinder mopubAdUnitBinder;
        final FacebookAdRenderer.FacebookViewBinder facebookViewBinder;
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets;

        // The 1000L literal makes the product a long, so a large seconds value cannot overflow an
        // int; for example, 45 seconds gives 45000 ms. A setting of 0 makes each refresh repost
        // itself with no delay.
        refreshIntervalMs = BritannicaAppliction.getInstance().serverSettings.Config_refresh_native_every_x_seconds * 1000L;

        switch (adType) {
            case WITH_MAIN_IMAGE:
            case WITH_MAIN_IMAGE_WITH_SIDE_PADDING:
                // Both image variants use the same view ids; only the layout resource differs,
                // chosen by comparing against WITH_MAIN_IMAGE.
                layoutId = (adType == UiEnums.ImageLayout.WITH_MAIN_IMAGE) ? R.layout.mopub_native_ad_unit_with_image
                        : R.layout.mopub_native_ad_unit_with_image_with_side_padding;

                mopubAdUnitBinder = new ViewBinder.Builder(layoutId)
                        .mainImageId(R.id.moPubNativeAdImage)
                        .iconImageId(R.id.nativeAdIcon)
                        .titleId(R.id.nativeAdTitle)
                        .callToActionId(R.id.nativeAdCallToAction)
                        .privacyInformationIconImageId(R.id.mopub_privacy_info_icon)
                        .build();

                facebookLayoutId = (adType == UiEnums.ImageLayout.WITH_MAIN_IMAGE) ? R.layout.facebook_ad_unit_from_english
                        : R.layout.facebook_native_ad_unit_with_image_with_side_padding;

                facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(facebookLayoutId)
                        .mediaViewId(R.id.facebookNativeAdImage)
                        .adIconViewId(R.id.nativeFacebookAdIcon)
                        .titleId(R.id.nativeAdTitle)
                        .callToActionId(R.id.nativeAdCallToAction)
                        .adChoicesRelativeLayoutId(R.id.facebook_adchoice)
                        .build();


                desiredAssets = EnumSet.of(
                        RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.ICON_IMAGE,
                        RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
                );

                break;

            case WITHOUT_MAIN_IMAGE:
            default:
                // Reached by WITHOUT_MAIN_IMAGE and by any other layout value; any other value
                // falls back to banner_native_ad.
                layoutId = (adType == UiEnums.ImageLayout.WITHOUT_MAIN_IMAGE) ? R.layout.mopub_native_ad_unit_without_image :
                        R.layout.banner_native_ad;

                mopubAdUnitBinder = new ViewBinder.Builder(layoutId)
                        .iconImageId(R.id.nativeAdIcon)
                        .titleId(R.id.nativeAdTitle)
                        .callToActionId(R.id.nativeAdCallToAction)
                        .privacyInformationIconImageId(R.id.mopub_privacy_info_icon)
                        .textId(R.id.nativeAdBody)

                        .build();

                // The same layout resource serves both the static and the Facebook binder in this
                // branch, so one layout supplies both sets of view ids.
                facebookLayoutId = (adType == UiEnums.ImageLayout.WITHOUT_MAIN_IMAGE) ? R.layout.mopub_native_ad_unit_without_image :
                        R.layout.banner_native_ad;

                facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(facebookLayoutId)
                        .adIconViewId(R.id.nativeFacebookAdIcon)
                        .titleId(R.id.nativeAdTitle)
                        .callToActionId(R.id.nativeAdCallToAction)
                        .textId(R.id.nativeAdBody)

                        .build();

                desiredAssets = EnumSet.of(
                        RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT,
                        RequestParameters.NativeAdAsset.ICON_IMAGE,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
                );
        }

        // Requests only the assets that the chosen layout has views for.
        requestParams = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();

        // Both renderers are registered on the adapter in attachAdapter, so ads of either kind can
        // be drawn.
        staticRenderer = new MoPubStaticNativeAdRenderer(mopubAdUnitBinder);
        facebookRenderer = new FacebookAdRenderer(facebookViewBinder);

        positioning = new MoPubNativeAdPositioning.MoPubServerPositioning();
    }

    /**
     * Sets the wrapper as the list's adapter, so ad rows appear among originalAdapter's rows; this
     * must run before startLoading, refreshAds or release.
     */
    public MoPubAdAdapter attachAdapter(Activity activity, ListView listView, BaseAdapter originalAdapter) {
        this.listView = listView;

        this.adAdapter = new MoPubAdAdapter(activity, originalAdapter, positioning);
        adAdapter.registerAdRenderer(staticRenderer);
        adAdapter.registerAdRenderer(facebookRenderer);
        // The listener only writes log lines and does not change the list.
        adAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
            @Override
            public void onAdLoaded(int i) {
                Log.d("MoPubNativeAdProvider", "onAdLoaded");
            }

            @Override
            public void onAdRemoved(int i) {
                Log.d("MoPubNativeAdProvider", "onAdRemoved");
            }
        });

        listView.setAdapter(adAdapter);

        return adAdapter;
    }


    public void startLoading(String adUnitId) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);

        // AdsManager is initialized before the first load request is made.
        AdsManager.initialize();

        this.adUnitId = adUnitId;
        // This is the initial load; the refresh loop below first runs only after one full
        // interval.
        adAdapter.loadAds(adUnitId, requestParams);

        // The runnable reposts itself through this, so a refresh repeats every interval until
        // release clears the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshAds();
                handler.postDelayed(this, refreshIntervalMs);
            }
        }, refreshIntervalMs);
    }

    /**
     * Cancels every refresh posted on handler; adAdapter is used directly, so attachAdapter must
     * have run first.
     */
    public void release() {
        adAdapter.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing until startLoading has stored an ad unit id; reuses the list and request
     * parameters set up earlier.
     */
    public void refreshAds() {
        if (null != adUnitId)
            adAdapter.refreshAds(listView, adUnitId, requestParams);
    }
}
