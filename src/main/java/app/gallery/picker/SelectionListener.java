package app.gallery.picker;

/**
 * Told the file path of the photo tapped in the grid.
 */
public interface SelectionListener {
    void onImageSelected(String path);
}
