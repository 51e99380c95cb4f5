package app.collage.gesture;

/**
 * Per-frame switch of the shape collage: when isCustomN is set, frame N shows
 * CollageResources.customBitmapN instead of defaultBitmapN.
 */
public class FrameFlags {
	/**
	 * Static, so every collage shares these flags and they outlast any one activity.
	 */
	public static boolean isCustom1, isCustom2, isCustom3, isCustom4, isCustom5,
			isCustom6, isCustom7, isCustom8, isCustom9;
}
