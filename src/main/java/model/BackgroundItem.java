package model;

import android.graphics.Bitmap;

/**
 * One background choice in the editors' background strips: a built-in drawable or a file under
 * Pictures/Photo Editor/, with the decoded thumbnail. isResource tells which of the two it is.
 */
public class BackgroundItem {

    private boolean resource;
    private int resourceId;
    /** File of a downloaded background; null for a built-in one. */
    public String path;
    private Bitmap bitmap;

    public boolean isResource() {
        return resource;
    }

    /**
     * Both setters write the resource flag, so the last one called decides isResource; the other
     * field keeps its old value.
     */
    public void setResource(boolean isResource, int resId) {
        this.resource = isResource;
        this.resourceId = resId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setPath(boolean isResource, String path) {
        this.resource = isResource;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Every choice in the strips is usable: nothing in the app locks one. */
    public boolean isUnlocked() {
        return true;
    }
}
