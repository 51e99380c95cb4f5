package t2;

/** Holds the focus editor's last saved image (PNG bytes) and the size limit it was set up with. */
public class ImageCache {
    /**
     * Static: one copy per process, null until something assigns it.
     */
    public static byte[] imageBytes;
    public static int maxSize;
}
