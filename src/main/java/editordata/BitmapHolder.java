package editordata;

import android.graphics.Bitmap;

/**
 * Hands the photo picked on the home screen to the photo editor: the decoded picture and the file
 * it came from.
 */
public class BitmapHolder {
    /**
     * Static fields, so every instance shares one picture and path; the setters write these shared
     * values.
     */
    public static Bitmap bitmap;
    public static String path;

    public void setBitmap(Bitmap picked) {
        bitmap = picked;
    }

    public void setPath(String pickedPath) {
        path = pickedPath;
    }
}
