package q2;

/** Brush state shared by the blur editor's screens. */
public class BrushSettings {
    /**
     * Stroke width BrushView uses until that view gets its own size.
     */
    public static int brushSize;
    public static byte[] pendingBytes;
}
