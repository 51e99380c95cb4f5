package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog;

import android.app.Application;

import ads.InterstitialState;

/**
 * The application object. Activities and fragments read it through getInstance() in their field
 * initialisers, so the instance is set before any of them is created. It starts the app-open ad
 * manager, which registers itself with the application and the process lifecycle.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new InterstitialState(this);
    }

    /**
     * The one "may ads be used" gate of every screen. No consent can be asked and no ad can be had
     * in this build (the ads library is a stand-in), so it always answers no.
     */
    public boolean canShowAds() {
        return false;
    }
}
