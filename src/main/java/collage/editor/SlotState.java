package collage.editor;

/**
 * Set to false by the collage picker each time a new photo is accepted.
 */
public class SlotState {
    /**
     * Static and shared by every screen; false until first set.
     */
    public static boolean filled;
}
