package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

import ads.NativeAdHolder;

/**
 * The launcher: shows the splash and hands on to the home screen. It holds the ad state that every
 * screen reads; with no ads these stay empty.
 */
public class SplashScreenActivity extends AppCompatActivity {
    public static InterstitialAd interstitialAd;
    public static AdRequest adRequest;
    public static int adShownCount = 0;
    /** True once the pause between two interstitials has run out. */
    public static boolean timerFinished = false;
    public static CountDownTimer splashTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            timerFinished = true;
        }
    };
    public static List<NativeAd> nativeAds = new ArrayList<>();
    public static NativeAd nativeAd;
    public static boolean nativeAdLoaded = false;
    public static List<NativeAdHolder> adLoaders = new ArrayList<>();
    /** 0 English, 1 Hindi, 2 Kannada, 3 Telugu. */
    public static int languageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 2000);
    }
}
