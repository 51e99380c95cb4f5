package app.collage.gesture;

/**
 * Told when the user picks a photo slot of a collage fragment (double tap on the slot).
 */
public interface OnPhotoSelectedListener {
	void onPhotoSelected(int pos);
}
