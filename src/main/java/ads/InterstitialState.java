/*
 * Loads an app-open ad through the Google Mobile Ads SDK and shows it when the app returns to the
 * foreground. The constructor registers this object for activity callbacks, which keep
 * currentActivity pointing at the activity last started or resumed. It also registers for process
 * lifecycle events; the process ON_START event calls showAdIfAvailable when MyApplication allows
 * ads. showAdIfAvailable either shows the held ad on currentActivity or starts a load. When a
 * shown ad is dismissed, the ad is dropped, the splash screen's static counter and timer are
 * updated, and the next ad is loaded.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class InterstitialState implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Static, so other screens can see whether an app-open ad is on screen; it is true from the
     * moment the ad is shown until it is dismissed.
     */
    public static boolean isShowingAd = false;
    /** Set by screens that come back from one of their own activities. */
    public static boolean returnedFromActivity = false;
    private final MyApplication application;

    public InterstitialState(MyApplication myApplication) {

        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
    /**
     * Returns early while an ad is held. Otherwise it requests a portrait app-open ad using the
     * unit id from string resources, and the callback stores the result.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                storeAd(appOpenAd);
            }



            public void storeAd(AppOpenAd ad){

                    super.onAdLoaded(ad);
                    appOpenAd = ad;

            }
        };

        AdRequest request = buildAdRequest();

        AppOpenAd.load(
                application, application.getString(R.string.admob_openad_id), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * When an ad is already showing, or none is held, this only starts a load, so the next return
     * to the foreground may have an ad ready.
     */
    public void showAdIfAvailable() {
        if (isShowingAd || !isAdAvailable()){
            loadAd();
            return;
        }


        FullScreenContentCallback callback =
                new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        isShowingAd = true;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The ad object is dropped after one showing, so isAdAvailable stays false
                        // until the reload below completes.
                        appOpenAd = null;
                        isShowingAd = false;
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();

                        loadAd();
                    }
                };


        // Show on first start while the splash timer runs, or later once an ad has already been shown
        if((SplashScreenActivity.timerFinished) && (SplashScreenActivity.adShownCount > 0) || (SplashScreenActivity.adShownCount == 0 && !SplashScreenActivity.timerFinished)) {
            // Example: with adShownCount 0 and the timer still running, the ad is shown; with
            // adShownCount 0 and the timer finished, the ad is skipped and a load starts instead.
            appOpenAd.show(currentActivity);
            appOpenAd.setFullScreenContentCallback(callback);
        }else {
            loadAd();
            return;
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the current one, and stays null until
        // the next start or resume sets it again.
        currentActivity = null;

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Exceptions are printed rather than thrown, so a failure here does not stop the lifecycle
        // dispatch.
        try{
            MyApplication myApplication = MyApplication.getInstance();
            if (myApplication != null) {
                if(myApplication.canShowAds()) {
                    showAdIfAvailable();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
