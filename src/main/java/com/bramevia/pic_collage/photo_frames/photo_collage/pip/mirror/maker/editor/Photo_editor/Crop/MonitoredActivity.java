/*
 * Reports its own pause, resume and destroy to registered LifecycleListener objects, after the
 * framework call has run. LifecycleListener has empty defaults, so a listener overrides only the
 * events it needs.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Crop;

import android.app.Activity;

import java.util.ArrayList;

/** An activity that tells its listeners when it is paused, resumed and destroyed. */
public class MonitoredActivity extends Activity {
    private final ArrayList<LifecycleListener> listeners = new ArrayList<>();

    public static class LifecycleListener {
        public void onActivityDestroyed(MonitoredActivity activity) {
        }

        public void onActivityPaused(MonitoredActivity activity) {
        }

        public void onActivityResumed(MonitoredActivity activity) {
        }
    }

    public void addLifecycleListener(LifecycleListener listener) {
        // Adding the same listener twice is ignored, so it is never told twice.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Iterates over a copy, so a listener may remove itself or others from inside its callback
        // without breaking the loop.
        for (LifecycleListener listener : new ArrayList<>(listeners)) listener.onActivityDestroyed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifecycleListener listener : new ArrayList<>(listeners)) listener.onActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifecycleListener listener : new ArrayList<>(listeners)) listener.onActivityResumed(this);
    }
}
