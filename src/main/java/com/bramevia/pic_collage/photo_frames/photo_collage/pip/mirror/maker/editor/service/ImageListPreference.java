/*
 * Shows a list preference whose dialog rows pair each entry with an image. The constructor turns a
 * string array of image file paths, named by a styled attribute, into resource ids of this
 * package. When the dialog opens, it passes those ids, the entry labels and the stored choice to a
 * ColorListAdapter.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

import app.flakes.ColorListAdapter;

import ads.AttrIds;

public class ImageListPreference extends ListPreference {
	private int[] imageIds = null;
	public ImageListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.imageListAttrs);
		// The array id is taken from the last index the typed array reports, with -1 when that
		// attribute holds no resource.
		int res = typedArray.getResourceId(typedArray.getIndexCount() - 1, -1);
		String[] resNames = context.getResources().getStringArray(res);
		imageIds = new int[resNames.length];
		for (int i = 0; i < resNames.length; i++) {
			// Strip the folder prefix and file extension to get the resource name
			imageIds[i] = context.getResources()
				.getIdentifier(resNames[i].substring(resNames[i].indexOf('/') + 1, resNames[i].lastIndexOf('.')),
					null, context.getPackageName());
			
		}
		typedArray.recycle();
	}
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// The saved value, defaulting to "1", becomes its position among the entry values;
		// findIndexOfValue gives -1 when it matches none.
		int oldIndex = findIndexOfValue(
			getSharedPreferences().getString(getKey(), "1"));
		builder.setAdapter(
			new ColorListAdapter(getContext(), R.layout.listitem, getEntries(), imageIds, oldIndex), this);	
		super.onPrepareDialogBuilder(builder);
	}	
}
