/*
 * Exit-confirmation screen: the yes button closes the whole app, and the no button or Back closes
 * only this screen. A native ad is shown only when a network connection is active or connecting
 * and the application object allows ads. In that case it picks a random preloaded ad from
 * SplashScreenActivity.adLoaders if one is loaded, and otherwise requests a fresh ad through
 * AdLoader. Each way of leaving advances the same static three-step counter, which persists across
 * instances.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.exitads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

import ads.NativeAdHolder;

public class ExitAddsActivity extends Activity {

    public static LinearLayout lightBlueLayout;
    public static RelativeLayout darkBlueLayout;
    /**
     * These three statics form a cycle: from (0,0,0), successive exits give (1,1,0), then (1,0,1),
     * then (0,0,0) again.
     */
    public static int stepOne = 0;
    public static int stepTwo = 0;
    public static int stepThree = 0;
    /**
     * Fetched when the activity is constructed; onCreate checks it for null before asking
     * canShowAds.
     */
    MyApplication app = MyApplication.getInstance();
    /**
     * If it is non-null, both button exits shut it down.
     */
    ScheduledExecutorService executor;
    RelativeLayout adLayout;
    TextView descriptionView;
    TextView loadingView;
    public String promotionFilePath;
    ArrayList adList;
    /**
     * The ad most recently delivered by loadNativeAd, destroyed when a newer one arrives.
     */
    private com.google.android.gms.ads.nativead.NativeAd nativeAd;
    ArrayList adQueue;
    /**
     * The preloaded holder chosen at random in onCreate.
     */
    NativeAdHolder loadedAd;


    public ExitAddsActivity() {
        adList = new ArrayList();
        adQueue = new ArrayList();

    }

    /**
     * Back closes this screen, then advances the counter just as the no button does.
     */
    public void onBackPressed() {
        finish();
        // Advance the three-step exit state
        if (stepOne == 0) {
            // In the first branch, starting from (0,0,0), both stepOne and stepTwo become 1,
            // giving (1,1,0).
            stepTwo = 1;
            stepOne = 1;
        } else if (stepTwo == 1) {
            stepThree = 1;
            stepTwo = 0;
        } else if (stepThree == 1) {
            stepThree = 0;
            stepOne = 0;
        }
    }

    /*
     * Exit completely from app
     */
    private void exitAppCompletely(View v) {
        // Advances the same three-step cycle before closing the app.
        if (stepOne == 0) {
            stepTwo = 1;
            stepOne = 1;
        } else if (stepTwo == 1) {
            stepThree = 1;
            stepTwo = 0;
        } else if (stepThree == 1) {
            stepThree = 0;
            stepOne = 0;

        }

        if (executor != null) {
            executor.shutdownNow();
        }

        // finishAffinity closes the task's activities, and System.exit(0) then ends the process.
        finishAffinity();
        System.exit(0);
    }


    /*
     * Exit Activity on no selection
     */
    private void exitActivity(View v) {
        // Same step cycle as Back and the yes button.
        if (stepOne == 0) {
            stepTwo = 1;
            stepOne = 1;
        } else if (stepTwo == 1) {
            stepThree = 1;
            stepTwo = 0;
        } else if (stepThree == 1) {
            stepThree = 0;
            stepOne = 0;

        }
        if (executor != null) {
            executor.shutdownNow();
        }

        // Only this activity closes, and the app stays running.
        finish();
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_adds_layout);

        // On API 26 and later the orientation is left unspecified; older versions are locked to
        // portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        else
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        darkBlueLayout = (RelativeLayout) findViewById(R.id.darkbluecolor_1);
        lightBlueLayout = (LinearLayout) findViewById(R.id.lightbluecolor);
        descriptionView = (TextView) findViewById(R.id.textdes);
        // Built as a path under the app's internal files directory.
        promotionFilePath = getFilesDir().getPath() + File.separator + ".AppTrendsto" + File.separator + "pramotionaladds.txt";

        Button yesB = (Button) findViewById(R.id.btnyes);
        Button noB = (Button) findViewById(R.id.btnno);

        // Yes ends the whole app, and no only dismisses this screen.
        yesB.setOnClickListener(view -> exitAppCompletely(view));

        noB.setOnClickListener(view -> exitActivity(view));
        adLayout = (RelativeLayout) findViewById(
                R.id.add_layout);
        loadingView = (TextView) findViewById(R.id.adload);

        final FrameLayout fl_adplaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        final ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no active network, so the check below guards it first.
        final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();


        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            // Ads appear only when both the connection and the application's canShowAds allow
            // them. Otherwise the ad area is hidden.
            if (app != null && app.canShowAds() == true) {

                if (SplashScreenActivity.adLoaders != null && SplashScreenActivity.adLoaders.size() > 0) {

                    // Pick one of the preloaded native ads at random
                    loadedAd = SplashScreenActivity.adLoaders.get(new Random().nextInt(SplashScreenActivity.adLoaders.size()));

                    // A preloaded ad that has not finished loading falls back to a new request.
                    if (loadedAd.isLoaded()) {
                        showNativeAd(fl_adplaceholder, loadedAd.getNativeAd());
                    } else {
                        if (activeNetwork.isConnectedOrConnecting()) {
                            loadNativeAd(fl_adplaceholder);
                        }

                    }


                } else {

                    if (activeNetwork.isConnectedOrConnecting()) {
                        loadNativeAd(fl_adplaceholder);
                    }

                }

            } else {
                // Hiding with GONE also frees the ad area's space.
                adLayout.setVisibility(View.GONE);
            }
        } else {
            adLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Registers each asset view on adView before filling it, so the getters return these views.
     * Body, call to action, price, store and rating use INVISIBLE when absent, while a missing
     * icon uses GONE and gives up its space. The headline is set without a null check.
     */
    private void populateNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        try {
            // Locate the view for the media content and set it to the media view.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Locate the views that should be populated with ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));


            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(

                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }


            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd);
            // The loading label is hidden only once population has reached this point.
            loadingView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a single native ad for the unit id in string resources. Only the success callback
     * is set, so the loading label stays visible if no ad arrives.
     */
    private void loadNativeAd(final FrameLayout fl_adplaceholder) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_content_unit_id));
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nad) {
                // Release the previously shown ad before replacing it
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = nad;
                // This layout's root is cast directly to NativeAdView; showNativeAd instead looks
                // the view up by id.
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_exit, null);
                populateNativeAd(nad, adView);
                // Clearing first ensures the placeholder holds only one ad.
                fl_adplaceholder.removeAllViews();
                fl_adplaceholder.addView(adView);
                loadingView.setVisibility(View.GONE);
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Inflates the exit ad layout, fills the NativeAdView found by R.id.ad inside it, and swaps
     * the whole inflated view into the layout. Any failure is printed and the layout stays as it
     * was.
     */
    public void showNativeAd(FrameLayout layout, com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {

        try {
            View view1 = getLayoutInflater().inflate(R.layout.ad_unified_exit, null);

            NativeAdView adView = (NativeAdView) view1.findViewById(R.id.ad);

            populateNativeAd(unifiedNativeAd, adView);

            layout.removeAllViews();
            layout.addView(view1);
            layout.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
