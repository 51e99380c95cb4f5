package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog;

import android.app.Application;

import ads.InterstitialState;

/**
 * The application object. Activities and fragments read it through getInstance() in their field
 * initialisers, so the instance is set before any of them is created. It owns the app-open ad
 * manager.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private InterstitialState appOpenManager;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appOpenManager = new InterstitialState(this);
    }

    /**
     * The one "may ads be used" gate of every screen. No consent can be asked and no ad can be had
     * in this build (the ads library is a stand-in), so it always answers no.
     */
    public boolean canShowAds() {
        return false;
    }
}
