package app.collage.gesture;

import android.graphics.Bitmap;

/**
 * What the collage editor activity offers to the collage pieces it hosts.
 */
public interface FragmentCallback {
	/** Opens the one-photo editor for the piece at listPosition showing bitmap. */
	void openImageActivity(Bitmap bitmap, int listPosition);

	void hideOptionsPanel();

	void onDismiss();
}
