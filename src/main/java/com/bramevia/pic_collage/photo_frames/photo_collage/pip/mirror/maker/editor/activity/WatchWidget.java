/*
 * Home-screen widget provider: on each update it sets the widget layout on every given widget id,
 * with a tap on its image opening MainActivity.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;

public class WatchWidget extends AppWidgetProvider {
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all widgets; from
		// API level S a mutability flag must be given, and this picks MUTABLE there and IMMUTABLE
		// on older versions.
		remoteViews.setOnClickPendingIntent(R.id.image, PendingIntent.getActivity(
                context,
                0,
                new Intent(context, MainActivity.class),
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		// One call pushes the same views to every id in the array.
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
	}

}
