package collage.editor;

/**
 * Per-slot switch of the normal (grid) collage: when slotNLoaded is set, slot N shows
 * CollageResources.customBitmapN instead of defaultBitmapN.
 */
public class CollageSaveState {
    /**
     * Static, so these switches are shared by every screen and keep their values until changed.
     */
    public static boolean slot1Loaded, slot2Loaded, slot3Loaded, slot4Loaded, slot5Loaded, slot6Loaded;
}
