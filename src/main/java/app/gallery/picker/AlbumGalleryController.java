/*
 * Drives an album-then-photo picker over the device's MediaStore images: loadAlbums reads every
 * image newest first and keeps one Album per bucket id, using that bucket's newest file as its
 * cover, and the constructor shows these albums in a ListView. selectDefaultAlbum, or a tap on a
 * row while albumSelectable is true, marks that single Album selected, scrolls to it and fills
 * imagePaths for its bucket into a GridView. A tap on a grid cell sends the path at that position
 * to the listener. albums and imagePaths are replaced on each load and read directly by the
 * adapters and click listeners.
 */
package app.gallery.picker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.custom_gallery_single.SingleImagePicker;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class AlbumGalleryController {

    /**
     * Receives the chosen file path through onImageSelected; the constructor accepts it typed as
     * SingleImagePicker.
     */
    private final SelectionListener listener;

    // --- UI Elements ---
    private final LinearLayout rootLayout;
    /**
     * Looked up inside rootLayout after the albums are loaded; selectDefaultAlbum and every later
     * load need these three views.
     */
    private final ListView albumList;
    private final GridView imageGrid;
    private final TextView emptyText;

    // --- Adapters ---
    private AlbumAdapter albumAdapter;

    // --- Data ---
    private ArrayList<Album> albums;
    /**
     * Replaced by a new list on every loadBucketImages call; ImageAdapter.getCount and
     * ImageClickListener read this field directly, so grid positions index into it.
     */
    private ArrayList<String> imagePaths;
    /**
     * Set to true by loadAlbums; taps on album rows are ignored while it is false.
     */
    private boolean albumSelectable;

    // --- Image loader ---
    private final DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader;

    // --- Cache & Flags ---
    private final ArrayList<Album> cachedItems = new ArrayList<>();
    /**
     * Gates cover loading in AlbumAdapter.getView: an album tap clears it before the list is
     * redrawn, so that redraw only swaps icons and names, and any change of scroll state sets it
     * again.
     */
    private boolean loadImages = true;

    /**
     * Constructor initializes UI components, listeners, adapters, and loads albums.
     */
    public AlbumGalleryController(LinearLayout rootLayout, SingleImagePicker listener) {
        // rootLayout must be assigned before loadAlbums runs, because loadAlbums reaches the
        // ContentResolver through its context.
        this.rootLayout = rootLayout;
        this.imageLoader = ImageLoader.getInstance();
        this.listener = listener;

        // Runs before the adapter is built, because the adapter keeps a reference to this albums
        // list; reload replaces the list and so has to build a new adapter as well.
        loadAlbums();

        // Setup image loader options
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.drawable.ic_menu_gallery)
                .showImageOnFail(android.R.drawable.ic_menu_gallery)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // --- Init UI ---
        albumAdapter = new AlbumAdapter(rootLayout.getContext(), albums);
        albumList = rootLayout.findViewById(R.id.listViewImage);
        imageGrid = rootLayout.findViewById(R.id.gridGallery);
        emptyText = rootLayout.findViewById(R.id.textview_no_gallery_image);

        albumList.setAdapter(albumAdapter);

        // Scroll & click listeners
        albumList.setOnScrollListener(new ScrollStateListener());
        albumList.setOnItemClickListener(new AlbumClickListener());
        imageGrid.setOnItemClickListener(new ImageClickListener());

        // Runs last, since it needs the list, grid, empty text and adapter already in place.
        selectDefaultAlbum();
    }

    /**
     * Holds the albums list as a raw ArrayList and casts each element to Album whenever it reads
     * one.
     */
    public class AlbumAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList albums;

        public AlbumAdapter(Context context, ArrayList albums) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.albums = albums;
        }

        public int getCount() {
            return albums.size();
        }

        public Album getItem(int index) {
            return (Album) albums.get(index);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // A recycled row is reused as is and only a missing row is inflated; every field
                // below is then rewritten for the current position.
                if (convertView == null)
                    convertView = inflater.inflate(
                            R.layout.row_album_item, null);

                final ImageView img_1 = convertView.findViewById(R.id.folder_image);
                ImageView img = convertView.findViewById(R.id.imageView1);
                TextView album_name = convertView.findViewById(R.id.albumName);

                // The selected flag set by selectAlbum chooses between the two folder icons.
                if (((Album) albums.get(position)).isSelected())
                    img_1.setImageResource(R.mipmap.folder_icon1_select2);
                else {
                    img_1.setImageResource(R.mipmap.folder_icon1_select);
                }
                convertView.setContentDescription(
                        ((Album) albums.get(position)).name + "Images Folder");

                if (AlbumGalleryController.this.loadImages){
                    AlbumGalleryController.this.imageLoader.displayImage(
                            "file://" + ((Album) albums.get(position)).coverPath, img,
                            AlbumGalleryController.this.displayOptions, new AlbumImageLoadListener());
                }

                album_name.setText(((Album) albums.get(position)).getName());
            } catch (Exception e) {

                e.printStackTrace();
            }
            return convertView;
        }

        class AlbumImageLoadListener extends SimpleImageLoadingListener {
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }
    }

    class ScrollStateListener implements AbsListView.OnScrollListener {

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        /**
         * Every change of scroll state, including the start of a drag, turns cover loading back
         * on.
         */
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            AlbumGalleryController.this.loadImages = true;
        }
    }

    class AlbumClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (AlbumGalleryController.this.albumSelectable) {
                AlbumGalleryController.this.loadImages = false;
                AlbumGalleryController.this.selectAlbum(position);
                // The row position doubles as an albums index, because the list adapter reads this
                // same albums list.
                AlbumGalleryController.this.loadBucketImages(
                        ((Album) AlbumGalleryController.this.albums.get(position)).bucketId);
            }
        }
    }

    class ImageClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is valid because the grid's item count is imagePaths.size(), so every
            // clickable cell has an entry in the current list.
            AlbumGalleryController.this.listener.onImageSelected((String) AlbumGalleryController.this.imagePaths.get(position));
        }
    }

    /**
     * Grid adapter for one bucket: each cell shows the image at imagePaths[position]. getItem
     * returns null, so callers must work with the position, and checkedStates is filled only
     * through CheckedListener.
     */
    public class ImageAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList paths;
        SparseBooleanArray checkedStates;
        CompoundButton.OnCheckedChangeListener checkListener = new CheckedListener();

        public ImageAdapter(Context context, ArrayList paths) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.checkedStates = new SparseBooleanArray();
            this.paths = paths;
        }

        public int getCount() {
            return AlbumGalleryController.this.imagePaths.size();
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                if (convertView == null)
                    convertView = inflater.inflate(
                            R.layout.row_multiphoto_item, null);
                convertView.setContentDescription("image" + position + "selected");

                // Initialises the loader with a default configuration before each display call, so
                // a configuration exists even when none was set anywhere else.
                AlbumGalleryController.this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
                AlbumGalleryController.this.imageLoader.displayImage(
                        "file://" + (String) AlbumGalleryController.this.imagePaths.get(position),

                        (ImageView) convertView.findViewById(R.id.imageView1), AlbumGalleryController.this.displayOptions,
                        new ImageLoadListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class CheckedListener implements CompoundButton.OnCheckedChangeListener {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Keyed by the Integer stored as the button's tag, so that tag must be set before
                // this listener can fire.
                ImageAdapter.this.checkedStates.put(((Integer) buttonView.getTag()).intValue(), isChecked);
            }
        }

        class ImageLoadListener extends SimpleImageLoadingListener {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }
    }

    /**
     * Row model: bucketId is read directly by the click listener and by the default selection,
     * while coverPath has no getter and is read by AlbumAdapter through outer-class access.
     */
    public class Album {

        public String bucketId;
        private String name;
        private String coverPath;
        private boolean selected;

        public boolean isSelected() {
            return this.selected;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Add the path in the given column if its file is not empty.
     */
    private void addPathIfValid(Cursor cursor, int column){
        // File.length() is 0 both for an empty file and for a path that does not exist, so both
        // are skipped; a null path makes the File constructor throw, and that exception is caught
        // and printed.
        try {
            if (new File(cursor.getString(column)).length() == 0d) {
                //skip file
            } else {
                imagePaths.add(cursor.getString(column));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * A bucket named camera, compared ignoring case, wins at once and stops the loop; otherwise
     * the bucket with the most rows wins, and ties keep the earlier one because the test is
     * strictly greater. For example, counts 5, 9, 9 with no camera bucket give index 1. A count of
     * -1 or 0 never beats the starting maxCount of 0, so with no camera bucket and no images
     * nothing is shown.
     */
    private void selectDefaultAlbum() {

        int defaultIndex = -1;
        int maxCount = 0;

        if (albums != null) {
            for (int i = 0; i < albums.size(); i++) {

                // Prefer camera album
                try {
                    // A null name throws here; the exception is printed and the album still takes
                    // part in the count below.
                    if (albums.get(i).getName().equalsIgnoreCase("camera")) {
                        defaultIndex = i;
                        break;
                    }
                }catch (Exception e){e.printStackTrace();}

                // Otherwise: track album with most images
                int count = countImagesInBucket(albums.get(i).bucketId);
                if (count > maxCount) {
                    maxCount = count;
                    defaultIndex = i;
                }
            }
        }

        // Show the chosen album, if any
        if (defaultIndex != -1 && albumList != null) {
            // Selection comes first, so the highlighted row and the grid contents refer to the
            // same album.
            selectAlbum(defaultIndex);
            loadBucketImages(albums.get(defaultIndex).bucketId);

            // Smooth scroll to the chosen album
            albumList.post(new AlbumScrollTask(defaultIndex));
        }

    }

    /**
     * Load all albums (buckets) from MediaStore.
     */
    private void loadAlbums() {
        // Starts from an empty list on each call, so a reload keeps no albums from an earlier
        // scan.
        albumSelectable = true;
        albums = new ArrayList<>();

        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID
        };

        // Sorted newest first, so the first row seen for each bucket, which is the one kept,
        // supplies the newest image as the cover. For example, bucket rows p3, p2, p1 in that
        // order give cover p3.
        Cursor cursor = rootLayout.getContext().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, "datetaken DESC ");

        // Holds bucket ids rather than display names, so two folders with the same name still
        // appear as separate albums.
        HashSet<String> albumNames = new HashSet<String>();

        if (cursor != null) {
            // Every image row is visited, so this loop costs one pass over the whole image table.
            // Only the first row of each bucket is kept.
            for (int i = 0; i < cursor.getCount(); i++) {
                Album album = new Album();
                cursor.moveToPosition(i);
                int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

                String name = cursor.getString(nameIndex);

                album.setName(name);
                album.setCoverPath(cursor.getString(pathIndex));
                album.bucketId = cursor.getString(bucketIndex);

                // Avoid duplicate albums
                if (albumNames.add(album.bucketId)) {
                    // HashSet.add returns false for a bucket id already seen, so later rows of
                    // that bucket are dropped.
                    albums.add(album);
                }
            }
            cursor.close();
        }
    }

    /**
     * Queries only the rows of one bucket, newest first, keeps the paths of non-empty files and
     * gives the grid a new adapter; on any exception the error is printed and the grid keeps
     * whatever it showed before.
     */
    private void loadBucketImages(String bucketId) {

        try {
            Cursor cursor = rootLayout.getContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{bucketId}, "datetaken DESC");

            // A fresh list is assigned even when the cursor is null, which then leads to the
            // empty-state branch below.
            this.imagePaths = new ArrayList<>();
            if (cursor != null) {
                for (int index = 0; index < cursor.getCount(); index++) {
                    cursor.moveToPosition(index);
                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    addPathIfValid(cursor, column);
                }
                cursor.close();
            }

            // The grid is shown first and only hidden again below when no path survived.
            this.emptyText.setVisibility(View.GONE);
            this.imageGrid.setVisibility(View.VISIBLE);
            ImageAdapter imageAdapter = new ImageAdapter(
                    rootLayout.getContext(), this.imagePaths);

            this.imageGrid.setAdapter(imageAdapter);
            if (this.imagePaths != null && this.imagePaths.size() > 0) return;
            this.emptyText.setVisibility(View.VISIBLE);
            this.imageGrid.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts every row in the bucket, including zero-length files that loadBucketImages would
     * skip, and returns -1 when the query yields no cursor.
     */
    private int countImagesInBucket(String bucketId) {

        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID};

        String selection = MediaStore.Images.Media.BUCKET_ID + "=?";
        Cursor c = rootLayout.getContext().getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, selection, new String[]{bucketId}, "datetaken DESC");

        if (c == null) return -1;

        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * Select album and highlight it.
     */
    private void selectAlbum(int position) {

        if (albums == null || albums.size() <= 0) {
            return;
        }

        // Deselect all
        for (int i = 0; i < albums.size(); i++) {
            // Clearing every flag first leaves exactly one album selected afterwards.
            albums.get(i).setSelected(false);
        }

        // Select clicked album
        albums.get(position).setSelected(true);

        if (albumAdapter != null && albumList != null) {
            albumAdapter.notifyDataSetChanged();
            // The scroll is queued with post, so it runs after the current call and the data
            // change notice have been handled.
            albumList.post(new AlbumScrollTask(position));
        }
    }

    private class AlbumScrollTask implements Runnable {
        private final int position;

        AlbumScrollTask(int position) {
            this.position = position;
        }

        public void run() {
            albumList.smoothScrollToPosition(position);
        }
    }

    /**
     * Rescans MediaStore and swaps in a new album adapter; the new Album objects all start
     * unselected, and the image grid is not reloaded here.
     */
    public void reload() {
        if (this.cachedItems != null) {
            this.cachedItems.clear();
        }
        loadAlbums();
        if (this.albumAdapter != null) {
            // A new adapter is needed because the old one still holds the previous albums list.
            this.albumAdapter = new AlbumAdapter(rootLayout.getContext(), this.albums);
            this.albumList.setAdapter(this.albumAdapter);
        }

    }

}
