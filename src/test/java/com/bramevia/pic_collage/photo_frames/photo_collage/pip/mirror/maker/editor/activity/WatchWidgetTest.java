/*
 * Robolectric test that places WatchWidget on the shadow AppWidgetManager with the widget layout,
 * inflates its view and clicks the image. The click must start MainActivity.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on the home-screen widget opens the app's home screen. */
@RunWith(RobolectricTestRunner.class)
public class WatchWidgetTest {
    @Test
    public void tapOnTheWidgetOpensTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // createWidget returns the id of a widget instance of WatchWidget, built with
        // R.layout.widget.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WatchWidget.class, R.layout.widget);
        // getViewFor gives the inflated view for that id, so the click handlers set on its image
        // can be triggered.
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        widget.findViewById(R.id.image).performClick();
        // The start is read from the application's shadow because the widget's click is not tied
        // to any activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
