/*
 * Builds an image picker over the device's MediaStore images: a list of albums, a grid of the
 * chosen album's images and a horizontal strip of picked photos. Construction queries the albums,
 * picks a default one (an album named camera, otherwise the one with the most images) and fills
 * the grid. Grid taps add paths to the strip, capped by a per-mode frame count and by
 * maxSelection, and strip taps remove them. In pickMode 1 the done button checks that the count
 * equals tabPos + 1, then FrameLaunchTask decodes each pick into a SharedImageHolder slot and
 * starts PhotoFrameActivity; on tab 0 a single grid tap launches directly through
 * SingleImageLaunchTask. State is shared through static fields on GalleryActivity, MainActivity
 * and PickerState, and the reloadThumbs flag links album scrolling and clicks to thumbnail
 * reloading.
 */
package collage.gallery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.custom_galry_multiple.GalleryActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.hlistview.widget.HListView;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames.PhotoFrameActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import ads.AdLoader;
import collage.PickerState;
import collage.SharedImageHolder;

/**
 * Owns the three adapters and the listeners that connect them; the hosting context must be a
 * GalleryActivity.
 */
public class GalleryPicker implements View.OnClickListener {
    public LinearLayout rootView;
    protected ImageLoader imageLoader;

    /**
     * Album entries, one per bucket, ordered by each bucket's newest image; rebuilt by every
     * loadAlbums call.
     */
    private ArrayList albums;
    /**
     * File paths of the current album's images, newest first; the grid adapter and
     * ImageClickListener both index into it by grid position, and it is replaced on every album
     * change.
     */
    private ArrayList imagePaths;

    /**
     * Shared by all three adapters: the gallery icon shows while loading or on failure, and
     * results are cached in memory and on disk.
     */
    private final DisplayImageOptions displayOptions;
    private final ListView albumList;
    private final GridView imageGrid;
    private final TextView emptyText;
    private final HListView horizontalList;
    private final LinearLayout bottomBar;

    /**
     * Created anew just before each launch task is executed, because both tasks show it in
     * onPreExecute and dismiss it when they finish.
     */
    public AdLoader loadingDialog;

    private AlbumAdapter albumAdapter;
    private AlbumImageAdapter albumImageAdapter;
    /**
     * Its photos list is the selection that the done button and FrameLaunchTask count and read, in
     * the order the images were tapped.
     */
    final SelectedPhotosAdapter selectedAdapter;

    /**
     * Set at the start of loadAlbums; AlbumClickListener ignores taps until it is true.
     */
    private boolean loaded;
    private ArrayList selection;

    /**
     * Starts true so the first album rows load thumbnails; album clicks clear it and scrolling or
     * a newly inflated row sets it again.
     */
    boolean reloadThumbs = true;
    private final GalleryActivity activity;
    /**
     * Upper bound enforced by SelectedPhotosAdapter.addPhoto, separate from the per-mode frame
     * limits in ImageClickListener.
     */
    private int maxSelection;

    public GalleryPicker(Context context, LinearLayout rootView, HListView horizontalList, LinearLayout bottomBar, int maxSelection) {
        this.maxSelection = maxSelection;
        this.rootView = rootView;
        this.horizontalList = horizontalList;
        // Throws ClassCastException unless the context is a GalleryActivity.
        this.activity = ((GalleryActivity) context);
        this.imageLoader = ImageLoader.getInstance();
        albumList = (ListView) this.rootView.findViewById(R.id.listViewImage);
        emptyText = (TextView) this.rootView.findViewById(R.id.textview_no_gallery_image);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.drawable.ic_menu_gallery).showImageOnFail(android.R.drawable.ic_menu_gallery).cacheInMemory(true).cacheOnDisk(true).build();

        // The selected strip and its bottom bar are looked up inside horizontalList, not rootView.
        HListView selectedHList = (HListView) horizontalList.findViewById(R.id.hListView1);
        selectedHList.setHeaderDividersEnabled(true);
        selectedHList.setFooterDividersEnabled(true);
        imageGrid = ((GridView) this.rootView.findViewById(R.id.gridGallery));
        // The field takes the linearBottom layout found in horizontalList; the done button below
        // is found in the bottomBar parameter instead.
        this.bottomBar = ((LinearLayout) horizontalList.findViewById(R.id.linearBottom));

        LinearLayout imageDoneButton = (LinearLayout) bottomBar.findViewById(R.id.imageDone1);

        // Must run after albumList, imageGrid and emptyText are assigned, since loadAlbums goes on
        // to select a default album and fill the grid. If the query fails, albums stays the list
        // loadAlbums had already created, possibly empty.
        try {
            loadAlbums();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built after loading so it wraps the filled album list; refresh replaces it later.
        albumAdapter = new AlbumAdapter(this.rootView.getContext(), albums);
        selectedAdapter = new SelectedPhotosAdapter(context, new ArrayList());
        selectedHList.setAdapter(selectedAdapter);
        albumList.setAdapter(albumAdapter);
        albumList.setOnItemClickListener(new AlbumClickListener());
        albumList.setOnScrollListener(new GalleryScrollListener());
        imageGrid.setOnItemClickListener(new ImageClickListener(context));

        // The scale animation plays on the tapped button, and the real work waits for its end.
        final Animation myAnim1 = AnimationUtils.loadAnimation(this.rootView.getContext(), R.anim.scale);
        imageDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(myAnim1);
                myAnim1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation paramAnonymous2Animation) {
                        // Fresh loader per tap; FrameLaunchTask.onPreExecute shows it, so it must
                        // exist before execute.
                        loadingDialog = new AdLoader(context);
                        // Only pickMode 1 acts here, and the required count is tabPos + 1: tab 2
                        // launches only with exactly 3 picks, otherwise a toast names the needed
                        // count. Any other tab does nothing.
                        if (MainActivity.pickMode == 1) {
                            switch (GalleryActivity.tabPos) {
                                case 0:
                                    if (selectedAdapter.photos.size() == 1) {
                                        new FrameLaunchTask().execute(new Void[0]);
                                        return;
                                    }
                                    Toast.makeText(context, "please select 1 image", Toast.LENGTH_SHORT).show();
                                    return;
                                case 1:
                                    if (selectedAdapter.photos.size() == 2) {
                                        new FrameLaunchTask().execute(new Void[0]);
                                        return;
                                    }
                                    Toast.makeText(context, MainActivity.localResources.getString(R.string.pleaseslecttwoimages), Toast.LENGTH_SHORT).show();
                                    return;
                                case 2:
                                    if (selectedAdapter.photos.size() == 3) {
                                        new FrameLaunchTask().execute(new Void[0]);
                                        return;
                                    }
                                    Toast.makeText(context, MainActivity.localResources.getString(R.string.pleaseslectthreeimages), Toast.LENGTH_SHORT).show();
                                    return;
                                case 3:
                                    if (selectedAdapter.photos.size() == 4) {
                                        new FrameLaunchTask().execute(new Void[0]);
                                        return;
                                    }
                                    Toast.makeText(context, MainActivity.localResources.getString(R.string.pleaseslectfourimages), Toast.LENGTH_SHORT).show();
                                    return;
                                default:
                                    return;
                            }

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation paramAnonymous2Animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation paramAnonymous2Animation) {
                    }
                });
            }
        });
    }

    // Decodes the image downscaled to about 800px, rotates it by its EXIF orientation
    // and stores it in the shared slot with the given index.
    private void loadPhotoSlot(int index,String path) {

        // No density scaling, and full 32-bit colour for the decoded bitmap.
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inScaled = false;
        localOptions.inDither = false;
        localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {

            // First pass fills only outWidth and outHeight; the pixel decode later opens a new
            // stream on the same path.
            localOptions.inJustDecodeBounds = true;
            FileInputStream fileInputStream = new FileInputStream(path);
            BitmapFactory.decodeStream(fileInputStream, null, localOptions);

            // Sample size is the larger side divided by 800, using integer division: a 4000x3000
            // photo gives 5, while 1000x600 gives 1 because 1000 / 800 truncates to 1.
            int i = 1;
            if (Math.max(localOptions.outWidth, localOptions.outHeight) > 800) {
                i = Math.max(localOptions.outWidth, localOptions.outHeight)
                        / 800;
            }

            localOptions.inJustDecodeBounds = false;
            localOptions.inSampleSize = i;

            // The EXIF orientation tag decides the rotation; a missing tag reads as
            // ORIENTATION_UNDEFINED.
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            // Stays identity for undefined, normal and mirrored orientations, so those images keep
            // their pixels as stored.
            Matrix m = new Matrix();

            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                m.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                m.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                m.postRotate(270);
            }
            // Index 0 to 8 map to bitmapSlot1 to bitmapSlot9, and any other index stores nothing.
            // Each branch first stores the decode and then replaces it with the rotated, filtered
            // copy.
            if (index == 0) {
                SharedImageHolder.bitmapSlot1 = BitmapFactory.decodeStream(new FileInputStream(path),null, localOptions);
                SharedImageHolder.bitmapSlot1 = Bitmap.createBitmap(
                        SharedImageHolder.bitmapSlot1, 0, 0,
                        SharedImageHolder.bitmapSlot1.getWidth(),
                        SharedImageHolder.bitmapSlot1.getHeight(), m, true);
            }else if(index == 1){
                SharedImageHolder.bitmapSlot2 = BitmapFactory.decodeStream(new FileInputStream(path),null, localOptions);
                SharedImageHolder.bitmapSlot2 = Bitmap.createBitmap(
                        SharedImageHolder.bitmapSlot2, 0, 0,
                        SharedImageHolder.bitmapSlot2.getWidth(),
                        SharedImageHolder.bitmapSlot2.getHeight(), m, true);
            }
            else if(index == 2){
                SharedImageHolder.bitmapSlot3 = BitmapFactory.decodeStream(new FileInputStream(path),null, localOptions);
                SharedImageHolder.bitmapSlot3 = Bitmap.createBitmap(
                        SharedImageHolder.bitmapSlot3, 0, 0,
                        SharedImageHolder.bitmapSlot3.getWidth(),
                        SharedImageHolder.bitmapSlot3.getHeight(), m, true);
            }
            else if(index == 3){
                SharedImageHolder.bitmapSlot4 = BitmapFactory.decodeStream(new FileInputStream(path),null, localOptions);
                SharedImageHolder.bitmapSlot4 = Bitmap.createBitmap(
                        SharedImageHolder.bitmapSlot4, 0, 0,
                        SharedImageHolder.bitmapSlot4.getWidth(),
                        SharedImageHolder.bitmapSlot4.getHeight(), m, true);
            }
            else if(index == 4){
                SharedImageHolder.bitmapSlot5 = BitmapFactory.decodeStream(new FileInputStream(path),null, localOptions);
                SharedImageHolder.bitmapSlot5 = Bitmap.createBitmap(
                        SharedImageHolder.bitmapSlot5, 0, 0,
                        SharedImageHolder.bitmapSlot5.getWidth(),
                        SharedImageHolder.bitmapSlot5.getHeight(), m, true);
            }
            else if(index == 5){
                SharedImageHolder.bitmapSlot6 = BitmapFactory.decodeStream(new FileInputStream(path),null, localOptions);
                SharedImageHolder.bitmapSlot6 = Bitmap.createBitmap(
                        SharedImageHolder.bitmapSlot6, 0, 0,
                        SharedImageHolder.bitmapSlot6.getWidth(),
                        SharedImageHolder.bitmapSlot6.getHeight(), m, true);
            }
            else if(index == 6){
                SharedImageHolder.bitmapSlot7 = BitmapFactory.decodeStream(new FileInputStream(path),null, localOptions);
                SharedImageHolder.bitmapSlot7 = Bitmap.createBitmap(
                        SharedImageHolder.bitmapSlot7, 0, 0,
                        SharedImageHolder.bitmapSlot7.getWidth(),
                        SharedImageHolder.bitmapSlot7.getHeight(), m, true);
            }
            else if(index == 7){
                SharedImageHolder.bitmapSlot8 = BitmapFactory.decodeStream(new FileInputStream(path),null, localOptions);
                SharedImageHolder.bitmapSlot8 = Bitmap.createBitmap(
                        SharedImageHolder.bitmapSlot8, 0, 0,
                        SharedImageHolder.bitmapSlot8.getWidth(),
                        SharedImageHolder.bitmapSlot8.getHeight(), m, true);
            }
            else if(index == 8){
                SharedImageHolder.bitmapSlot9 = BitmapFactory.decodeStream(new FileInputStream(path),null, localOptions);
                SharedImageHolder.bitmapSlot9 = Bitmap.createBitmap(
                        SharedImageHolder.bitmapSlot9, 0, 0,
                        SharedImageHolder.bitmapSlot9.getWidth(),
                        SharedImageHolder.bitmapSlot9.getHeight(), m, true);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // Prefers the "camera" album, otherwise the album holding the most images.
    private void selectDefaultAlbum() {
        // Stays -1 when no album qualifies, in which case nothing is selected and the grid is not
        // filled.
        int index = -1;
        if (this.albums != null) {
            int mostPhotoBucket = -1;
            int mostPhotosCount = 0;
            boolean cameraFound = false;

            // Breaking on camera leaves index at that album. Example with no camera: counts A=5,
            // B=12, C=12 pick B at index 1, because the comparison below is strict and ties keep
            // the earlier album. A null name throws inside the try, is printed, and the album is
            // still counted.
            for (index = 0; index < this.albums.size(); index++) {
                try {
                    if (((Album) this.albums.get(index)).getName().equalsIgnoreCase("camera")) {
                        cameraFound = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // countImages runs a fresh query for each album, and a null cursor's -1 can never
                // beat the starting 0.
                if (countImages(((Album) this.albums.get(index)).bucketId) > mostPhotosCount) {
                    mostPhotosCount = countImages(((Album) this.albums.get(index)).bucketId);
                    mostPhotoBucket = index;
                }
            }
            // Without a break the loop leaves index equal to albums.size(), so it must be replaced
            // by the best bucket, which is -1 if every count was 0.
            if (!cameraFound) {
                index = mostPhotoBucket;
            }
        }
        // In the constructor this runs before albumList has an adapter, so the scroll is posted to
        // run after the current work on the UI thread.
        if ((index != -1) && (this.albumList != null)) {
            ((Album) this.albums.get(index)).setSelected(true);
            loadAlbumImages(((Album) this.albums.get(index)).bucketId);
            this.albumList.post(new ScrollToPositionRunnable(index));
        }
    }

    private void loadAlbums() {
        // Set before querying, so album taps are accepted even if the query below fails.
        this.loaded = true;
        this.albums = new ArrayList();
        // Every external image, newest first by DATE_TAKEN, with its path, id, bucket name and
        // bucket id.
        Cursor c = rootView.getContext().getContentResolver()
                .query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media._ID,
                                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                                MediaStore.Images.Media.BUCKET_ID },
                        null, null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC "
                );

        // HashSet.add returns true only the first time a bucket id appears, so each album keeps
        // its newest image as firstPath and albums are ordered by their newest image.
        HashSet folderSet = new HashSet();
        for (int j = 0; j < c.getCount(); j++) {
            GalleryPicker.Album album = new GalleryPicker.Album();
            c.moveToPosition(j);

            int i = c.getColumnIndex(MediaStore.Images.Media.DATA);
            int nameColumn = c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdColumn = c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            c.getColumnIndex(MediaStore.Images.Media._ID);

            String name = c.getString(nameColumn);
            album.setName(name);
            album.setFirstPath(c.getString(i));
            album.bucketId = c.getString(bucketIdColumn);

            // Only the first (newest) image of each album is kept
            if (folderSet.add(album.bucketId)) {
                this.albums.add(album);
            }
        }
        // Also fills the grid with the chosen album's images and scrolls the album list to it.
        selectDefaultAlbum();
    }

    private void loadAlbumImages(String bucketId) {
        // The bucket id is passed as a selection argument, so only images in that bucket are
        // returned, newest first.
        String bucketSelection = "bucket_id=?";
        Cursor c = rootView.getContext().getContentResolver()
                .query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media._ID },
                        bucketSelection,
                        new String[] { bucketId },
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // A new list and a new adapter on each call, so checked states in the grid start empty for
        // every album.
        this.imagePaths = new ArrayList();
        for (int j = 0; j < c.getCount(); j++) {
            c.moveToPosition(j);
            addImageIfNotEmpty(c, c.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        this.emptyText.setVisibility(View.GONE);
        this.imageGrid.setVisibility(View.VISIBLE);
        this.albumImageAdapter = new AlbumImageAdapter(rootView.getContext(), this.imagePaths);
        this.imageGrid.setAdapter(this.albumImageAdapter);
        // An empty album hides the grid, leaving its space reserved, and shows the no-image text
        // instead.
        if ((this.imagePaths == null) || (this.imagePaths.size() <= 0)) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.imageGrid.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Counts the images in one bucket by running the same query as loadAlbumImages, closing the
     * cursor afterwards.
     */
    private int countImages(String bucketId) {
        String bucketSelection = "bucket_id=?";
        Cursor c = rootView.getContext().getContentResolver()
                .query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media._ID },
                        bucketSelection,
                        new String[] { bucketId },
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // -1 marks a failed query; selectDefaultAlbum treats it as smaller than any real count.
        if (c == null) return -1;
        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * Clears every album's selected flag and sets only the one at index, so exactly one folder
     * icon shows as selected after the redraw.
     */
    private void selectAlbum(int index) {
        if ((this.albums != null) && (this.albums.size() > 0)) {
            for (int i = 0; i < this.albums.size(); i++) {
                ((Album) this.albums.get(i)).setSelected(false);
            }
            ((Album) this.albums.get(index)).setSelected(true);
            if (this.albumAdapter != null) {
                // The redraw swaps folder icons; the scroll is posted so it runs after the list
                // has refreshed.
                this.albumAdapter.notifyDataSetChanged();
                this.albumList.post(new ScrollToSelectedRunnable(index));
            }
        }
    }

    /**
     * removePhoto already notifies the strip; the extra notify and count update keep the strip and
     * the activity's counter in step.
     */
    private void removeSelected(int index) {
        selectedAdapter.removePhoto(index);
        selectedAdapter.notifyDataSetChanged();
        activity.updateSelectedCount(selectedAdapter.getCount());
    }

    /**
     * Goes through addPhoto, which enforces maxSelection.
     */
    private void addSelected(String path) {
        selectedAdapter.addPhoto(path);
    }

    // Skips files that are empty or missing
    private void addImageIfNotEmpty(Cursor c, int columnIndex) {
        // File.length gives 0 both for empty files and for paths that do not exist, so both are
        // left out of the grid.
        if (new File(c.getString(columnIndex)).length() != 0.0D) {
            this.imagePaths.add(c.getString(columnIndex));
        }
    }

    /**
     * Clears any selection, empties the bottom bar's children and rebuilds albums, which also
     * reselects the default album and refills the grid, then rebinds the list to a new adapter.
     */
    public void refresh() {
        if (this.selection != null) this.selection.clear();
        if (this.bottomBar != null) this.bottomBar.removeAllViews();
        loadAlbums();
        if (this.albumAdapter != null) {
            // albumAdapter is set in the constructor, so after construction this branch always
            // replaces it.
            this.albumAdapter = new AlbumAdapter(rootView.getContext(), this.albums);
            this.albumList.setAdapter(this.albumAdapter);
        }
    }

    public void setActive(boolean active) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Selecting an album marks it, reloads the grid from its bucket and then clears reloadThumbs.
     */
    class AlbumClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (GalleryPicker.this.loaded) {
                GalleryPicker.this.selectAlbum(position);
                GalleryPicker.this.loadAlbumImages(((GalleryPicker.Album) GalleryPicker.this.albums.get(position)).bucketId);
                // Cleared after selectAlbum's notify; the redraw that notify requests runs after
                // this handler returns, so recycled album rows keep their thumbnails instead of
                // reloading them.
                GalleryPicker.this.reloadThumbs = false;
            }
        }
    }

    /**
     * Turns a grid tap into either an added selection or, on tab 0 of pickMode 1, an immediate
     * single-image launch.
     */
    class ImageClickListener implements AdapterView.OnItemClickListener {
        private final Context context;
        ImageClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int pickCounter;
            // The static counter grows on every tap and is overwritten with the limit only when a
            // tap is refused.
            GalleryActivity.pickCounter +=1;
            if (MainActivity.pickMode == 1) {
                // Maps the frame-count setting to a limit of 1 to 4 images; any other value allows
                // 1.
                switch (GalleryActivity.noOfFrames) {
                    case DOUBLE_PHT:
                        pickCounter = 2;
                        break;

                    case TRIPLE_PHT:
                        pickCounter = 3;
                        break;

                    case FOUR_PHT:
                        pickCounter = 4;
                        break;

                    default:
                        pickCounter = 1;
                        break;
                }

                // Tabs other than 0 collect several picks; tab 0 launches straight away with the
                // tapped image.
                if (GalleryActivity.tabPos != 0) {
                    // Adds only while size is below the limit: with a limit of 3, size 2 adds a
                    // third pick, while size 3 shows the maximum toast instead. addPhoto can still
                    // refuse the path if maxSelection is lower.
                    if (selectedAdapter.photos.size() <= pickCounter - 1) {
                        String item = (String) imagePaths.get(position);
                        addSelected(item);
                        ((GalleryActivity) context).updateSelectedCount(selectedAdapter.getCount());
                        // Cleared after each accepted pick, in both modes.
                        PickerState.isEnabled = false;

                    } else {
                        GalleryActivity.pickCounter = pickCounter;
                        Toast.makeText(context, "Maximum " + GalleryActivity.pickCounter + " images only", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Loader created first because SingleImageLaunchTask shows it in onPreExecute.
                    loadingDialog = new AdLoader(activity);
                    new SingleImageLaunchTask(position).execute(new Void[0]);
                }

            }
            // A separate check rather than else-if; pickMode 0 allows 2 to 9 images by frame
            // setting, with 1 for any other value.
            if (MainActivity.pickMode == 0) {
                switch (GalleryActivity.noOfFrames) {
                    case TWOFRAMES:
                        pickCounter = 2;
                        break;
                    case THREEFRAMES:
                        pickCounter = 3;
                        break;

                    case FOURFRAMES:
                        pickCounter = 4;
                        break;
                    case FIVEFRAMES:
                        pickCounter = 5;
                        break;

                    case SIXFRAMES:
                        pickCounter = 6;
                        break;

                    case SEVENFRAMES:
                        pickCounter = 7;
                        break;

                    case EIGHTFRAMES:
                        pickCounter = 8;
                        break;

                    case NINEFRAMES:
                        pickCounter = 9;
                        break;

                    default:
                        pickCounter = 1;
                        break;
                }

                // Same rule as above: a limit of 5 accepts a tap while 4 or fewer are picked.
                if (selectedAdapter.photos.size() <= pickCounter - 1) {
                    String item = (String) imagePaths.get(position);
                    addSelected(item);
                    ((GalleryActivity) context).updateSelectedCount(selectedAdapter.getCount());
                    PickerState.isEnabled = false;

                } else {
                    GalleryActivity.pickCounter = pickCounter;
                    Toast.makeText(context, "Maximum " + GalleryActivity.pickCounter + " images only", Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    /**
     * Any change of scroll state sets reloadThumbs, so album rows bound while scrolling load their
     * thumbnails.
     */
    class GalleryScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            GalleryPicker.this.reloadThumbs = true;
        }
    }

    /**
     * Posted by selectDefaultAlbum so the smooth scroll runs after the list is bound.
     */
    class ScrollToPositionRunnable implements Runnable {

        private final int position;
        ScrollToPositionRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            GalleryPicker.this.albumList.smoothScrollToPosition(this.position);
        }
    }

    /**
     * Posted by selectAlbum so the scroll runs after the data-set change has been handled.
     */
    class ScrollToSelectedRunnable implements Runnable {
        private final int position;

        ScrollToSelectedRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            GalleryPicker.this.albumList.smoothScrollToPosition(this.position);
        }
    }

    /**
     * One MediaStore bucket: display name, bucket id, the path of its newest image used as
     * thumbnail, and whether it is the selected album.
     */
    public class Album {
        private String firstPath;
        private String name;
        public String bucketId;
        private boolean selected;

        public Album() {
        }

        public String getName() {
            return this.name;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFirstPath(String firstPath) {
            this.firstPath = firstPath;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Renders album rows; the folder icon shows selection and the thumbnail loads only while
     * reloadThumbs is true.
     */
    public class AlbumAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList albums;

        public AlbumAdapter(Context context, ArrayList albums) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            ArrayList selectedPaths = new ArrayList();
            this.albums = albums;
        }

        @Override
        public Album getItem(int position) {
            return (Album) this.albums.get(position);
        }

        @Override
        public int getCount() {
            return this.albums.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            try {
                if (v == null) {
                    v = this.inflater.inflate(R.layout.grid_collage_row_album_item, null);
                    // A freshly inflated row has no thumbnail yet, so the flag is set to make sure
                    // this row gets one.
                    GalleryPicker.this.reloadThumbs = true;
                }
                ImageView imgThumb = (ImageView) v.findViewById(R.id.imageView1);
                TextView txtTitle = (TextView) v.findViewById(R.id.albumName);
                ImageView txtfolder = (ImageView) v.findViewById(R.id.folder_image);
                v.setContentDescription(((GalleryPicker.Album) this.albums.get(position)).getName() + "images");
                // The selected album gets the select2 folder icon and every other album gets the
                // plain one.
                if (((GalleryPicker.Album) this.albums.get(position)).isSelected()) {
                    txtfolder.setImageResource(R.mipmap.folder_icon1_select2);
                } else {
                    txtfolder.setImageResource(R.mipmap.folder_icon1_select);
                }
                if (GalleryPicker.this.reloadThumbs) {
                    GalleryPicker.this.imageLoader.displayImage("file://" + ((GalleryPicker.Album) this.albums.get(position)).firstPath, imgThumb, GalleryPicker.this.displayOptions, new GalleryPicker.AlbumAdapter.AlbumImageLoadListener());
                }
                txtTitle.setText(((GalleryPicker.Album) this.albums.get(position)).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }

        class AlbumImageLoadListener extends SimpleImageLoadingListener {
            AlbumImageLoadListener() {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }
    }

    /**
     * Renders the current album's images with a toggle per cell whose checked state is kept by
     * position.
     */
    public class AlbumImageAdapter extends BaseAdapter {
        android.content.Context context;
        LayoutInflater inflater;
        CompoundButton.OnCheckedChangeListener checkListener = new GalleryPicker.AlbumImageAdapter.CheckedChangeListener();
        ArrayList paths;
        /**
         * Keyed by grid position; positions never toggled read as false.
         */
        SparseBooleanArray checkedStates;

        class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
            CheckedChangeListener() {
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position comes from the tag set in getView, so the state follows the row's
                // current position.
                GalleryPicker.AlbumImageAdapter.this.checkedStates.put(((Integer) buttonView.getTag()).intValue(), isChecked);
                GalleryPicker.this.albumImageAdapter.getSelectedPaths().size();
            }
        }

        class ImageLoadListener extends SimpleImageLoadingListener {
            ImageLoadListener() {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }

        public AlbumImageAdapter(android.content.Context context, ArrayList paths) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.checkedStates = new SparseBooleanArray();
            this.paths = paths;
        }

        /**
         * Walks every path and keeps those whose position is checked, in grid order.
         */
        public ArrayList getSelectedPaths() {
            ArrayList result = new ArrayList();
            for (int i = 0; i < this.paths.size(); i++) {
                if (this.checkedStates.get(i)) {
                    result.add((String) this.paths.get(i));
                }
            }
            return result;
        }

        @Override
        public int getCount() {
            // Counts the picker's imagePaths, which loadAlbumImages also passes in as paths.
            return GalleryPicker.this.imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null; ImageClickListener reads imagePaths by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            try {
                if (v == null) {
                    v = this.inflater.inflate(R.layout.grid_collage_row_multiphoto_item, null);
                }
                v.setContentDescription("image" + position);
                ToggleButton toggleButton1 = (ToggleButton) v.findViewById(R.id.toggleButton1);
                // Configures the shared loader singleton with defaults before displayImage is
                // used.
                GalleryPicker.this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
                GalleryPicker.this.imageLoader.displayImage("file://" + (String) GalleryPicker.this.imagePaths.get(position), (ImageView) v.findViewById(R.id.imageView1), GalleryPicker.this.displayOptions, new GalleryPicker.AlbumImageAdapter.ImageLoadListener());
                // The tag is set before setChecked, so if a recycled toggle's listener fires, it
                // writes to this row's position with the value it already holds.
                toggleButton1.setTag(Integer.valueOf(position));
                toggleButton1.setChecked(this.checkedStates.get(position));
                toggleButton1.setOnCheckedChangeListener(this.checkListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /**
     * Backs the horizontal strip of picked paths; tapping an item removes it.
     */
    public class SelectedPhotosAdapter extends BaseAdapter {
        Context context;

        LayoutInflater inflater;
        ArrayList photos;

        public SelectedPhotosAdapter(Context context, ArrayList selectedImages) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            ArrayList selectedPaths = new ArrayList();
            this.photos = selectedImages;
        }

        private void addPhoto(String path) {
            try {
                // Rejects additions once maxSelection paths are held, showing a toast with a
                // custom background.
                if (this.photos.size() < maxSelection) {
                    this.photos.add(path);
                    notifyDataSetChanged();
                } else {
                    Toast toast = Toast.makeText(context, MainActivity.localResources.getString(R.string.maximum) + "2" + MainActivity.localResources.getString(R.string.photoscanbeselected), Toast.LENGTH_SHORT);
                    View view = toast.getView();
                    view.setPadding(30, 30, 30, 30);
                    view.setBackgroundResource(R.drawable.custom_toast);
                    toast.show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        /**
         * The index comes from PhotoClickListener; the notify rebinds rows so later positions
         * shift down.
         */
        private void removePhoto(int index) {
            this.photos.remove(index);
            notifyDataSetChanged();
        }

        class SelectedImageLoadListener extends SimpleImageLoadingListener {
            SelectedImageLoadListener() {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        }

        /**
         * Holds the position from the last bind; the rebind after each removal gives every item
         * its new position.
         */
        class PhotoClickListener implements View.OnClickListener {
            private final int position;

            PhotoClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                GalleryPicker.this.removeSelected(this.position);
            }
        }

        @Override
        public String getItem(int position) {
            return (String) this.photos.get(position);
        }

        @Override
        public int getCount() {
            return this.photos.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            try {
                if (v == null) {
                    v = this.inflater.inflate(R.layout.grid_collage_test_item_1, null);
                }
                GalleryPicker.this.imageLoader.displayImage("file://" + (String) this.photos.get(position), (ImageView) v.findViewById(R.id.image), GalleryPicker.this.displayOptions, new GalleryPicker.SelectedPhotosAdapter.SelectedImageLoadListener());
                // A new listener per bind so the captured position matches the row being shown.
                v.setOnClickListener(new GalleryPicker.SelectedPhotosAdapter.PhotoClickListener(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /**
     * Shows the loading dialog, waits two seconds off the main thread, then on the main thread
     * decodes the picks and opens PhotoFrameActivity.
     */
    public class FrameLaunchTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the main thread from onPostExecute. The count is checked again here, after the
         * delay; the photo decoding also runs on this thread.
         */
        protected void launchFrameEditor(Void v) {
            super.onPostExecute(v);
            try {
                if (GalleryPicker.this.selectedAdapter.photos.size() > 0) {
                    String str = null;
                    // Set before checking the count, so it changes even when no launch follows.
                    GalleryActivity.pickState = 1;
                    if (MainActivity.pickMode == 1) {

                        // Each tab needs tabPos + 1 picks, loaded into slots 0 to tabPos in the
                        // order they were picked. Tab 0 with the wrong count neither launches nor
                        // sets a message.
                        switch (GalleryActivity.tabPos) {
                            case 0:
                                if (GalleryPicker.this.selectedAdapter.photos.size() == 1) {
                                    GalleryPicker.this.loadPhotoSlot(0,(String) GalleryPicker.this.selectedAdapter.photos.get(0));
                                    Intent i = new Intent(GalleryPicker.this.rootView.getContext(), PhotoFrameActivity.class);
                                    // tell carries the number of images loaded; the other extras
                                    // copy GalleryActivity's static state.
                                    i.putExtra("tell", 1);
                                    i.putExtra("key_tab_pos", GalleryActivity.tabPos);
                                    i.putExtra("home", GalleryActivity.home);
                                    i.putExtra("no_of_frames", GalleryActivity.noOfFrames);
                                    i.putExtra("key_image_pos", GalleryActivity.imagePos);
                                    i.setFlags(335544320);
                                    GalleryPicker.this.rootView.getContext().startActivity(i);
                                    activity.finish();
                                }
                                break;

                            case 1:
                                if (GalleryPicker.this.selectedAdapter.photos.size() != 2) {
                                    str = MainActivity.localResources.getString(R.string.pleaseslecttwoimages);
                                    break;
                                }
                                GalleryPicker.this.loadPhotoSlot(0, (String) GalleryPicker.this.selectedAdapter.photos.get(0));
                                GalleryPicker.this.loadPhotoSlot(1, (String) GalleryPicker.this.selectedAdapter.photos.get(1));
                                Intent i1 = new Intent(GalleryPicker.this.rootView.getContext(), PhotoFrameActivity.class);
                                i1.putExtra("tell", 2);
                                i1.putExtra("key_tab_pos", GalleryActivity.tabPos);
                                i1.putExtra("home", GalleryActivity.home);
                                i1.putExtra("no_of_frames", GalleryActivity.noOfFrames);
                                i1.putExtra("key_image_pos", GalleryActivity.imagePos);
                                i1.setFlags(335544320);
                                GalleryPicker.this.rootView.getContext().startActivity(i1);
                                PickerState.isEnabled = false;
                                activity.finish();
                                break;

                            case 2:
                                if (GalleryPicker.this.selectedAdapter.photos.size() != 3) {
                                    str = MainActivity.localResources.getString(R.string.pleaseslectthreeimages);
                                    break;
                                }
                                GalleryPicker.this.loadPhotoSlot(0,(String) GalleryPicker.this.selectedAdapter.photos.get(0));
                                GalleryPicker.this.loadPhotoSlot(1,(String) GalleryPicker.this.selectedAdapter.photos.get(1));
                                GalleryPicker.this.loadPhotoSlot(2,(String) GalleryPicker.this.selectedAdapter.photos.get(2));
                                Intent i13 = new Intent(GalleryPicker.this.rootView.getContext(), PhotoFrameActivity.class);
                                i13.putExtra("tell", 3);
                                i13.putExtra("key_tab_pos", GalleryActivity.tabPos);
                                i13.putExtra("home", GalleryActivity.home);
                                i13.putExtra("no_of_frames", GalleryActivity.noOfFrames);
                                i13.putExtra("key_image_pos", GalleryActivity.imagePos);
                                i13.setFlags(335544320);
                                GalleryPicker.this.rootView.getContext().startActivity(i13);
                                PickerState.isEnabled = false;
                                activity.finish();
                                break;

                            case 3:
                                if (GalleryPicker.this.selectedAdapter.photos.size() != 4) {
                                    str = MainActivity.localResources.getString(R.string.pleaseslectfourimages);
                                    break;
                                }
                                GalleryPicker.this.loadPhotoSlot(0,(String) GalleryPicker.this.selectedAdapter.photos.get(0));
                                GalleryPicker.this.loadPhotoSlot(1,(String) GalleryPicker.this.selectedAdapter.photos.get(1));
                                GalleryPicker.this.loadPhotoSlot(2,(String) GalleryPicker.this.selectedAdapter.photos.get(2));
                                GalleryPicker.this.loadPhotoSlot(3,(String) GalleryPicker.this.selectedAdapter.photos.get(3));

                                Intent i15 = new Intent(GalleryPicker.this.rootView.getContext(), PhotoFrameActivity.class);
                                i15.putExtra("tell", 4);
                                i15.putExtra("key_tab_pos", GalleryActivity.tabPos);
                                i15.putExtra("home", GalleryActivity.home);
                                i15.putExtra("no_of_frames", GalleryActivity.noOfFrames);
                                i15.putExtra("key_image_pos", GalleryActivity.imagePos);
                                i15.setFlags(335544320);
                                GalleryPicker.this.rootView.getContext().startActivity(i15);
                                PickerState.isEnabled = false;
                                activity.finish();
                                break;
                        }
                    }

                    // Set only by a count mismatch on tabs 1 to 3.
                    if (str != null) {
                        Toast.makeText(GalleryPicker.this.rootView.getContext(), str, Toast.LENGTH_SHORT).show();
                    }
                } else if ((GalleryPicker.this.selectedAdapter.photos.size() == 0)) {
                    final Dialog dialog = new Dialog(GalleryPicker.this.rootView.getContext());
                    dialog.getWindow().requestFeature(1);
                    dialog.getWindow().setFlags(1024, 256);
                    dialog.setContentView(R.layout.custom_dialog_please);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.show();

                    final Timer time = new Timer();
                    TimerTask tt = new TimerTask() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            time.cancel();
                        }

                    };
                    time.schedule(tt, 1000L);
                }
            }catch (Exception e){
            }

            // Reached on every path, since exceptions above are swallowed, so the loader is always
            // dismissed.
            loadingDialog.dismiss();
        }

        /**
         * Runs on the worker thread and only sleeps two seconds; an interruption is printed and
         * shortens the wait.
         */
        protected Void delayBeforeLaunch(Void... params) {

            try
            {
                Thread.sleep(2000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected Void doInBackground(Void... paramVarArgs) {
            return delayBeforeLaunch(paramVarArgs);
        }

        @Override
        protected void onPostExecute(Void paramVoid) {
            launchFrameEditor(paramVoid);
        }

        /**
         * Requires loadingDialog to have been assigned before execute.
         */
        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }
    }


    /**
     * Launches the frame editor with the single grid image at the captured position.
     */
    public class SingleImageLaunchTask extends AsyncTask<Void, Void, Void> {
        int position;
        public SingleImageLaunchTask(int position) {
              this.position = position;
        }

        /**
         * Runs entirely on the worker thread: a two-second sleep, then decoding into slot 0,
         * starting the activity and finishing this one. Any exception is swallowed.
         */
        protected Void launchSingleFrame(Void... params) {
            try
            {
                Thread.sleep(2000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            try {
                // position indexes imagePaths as it was when the tap happened.
                GalleryPicker.this.loadPhotoSlot(0,(String) GalleryPicker.this.imagePaths.get(position));

                Intent i = new Intent(GalleryPicker.this.rootView.getContext(), PhotoFrameActivity.class);
                i.putExtra("tell", 1);
                i.putExtra("key_tab_pos", GalleryActivity.tabPos);
                i.putExtra("home", GalleryActivity.home);
                i.putExtra("no_of_frames", GalleryActivity.noOfFrames);
                i.putExtra("key_image_pos", GalleryActivity.imagePos);
                i.setFlags(335544320);
                GalleryPicker.this.rootView.getContext().startActivity(i);
                activity.finish();
            }catch (Exception e){
            }

            return null;

        }

        /**
         * The loader is dismissed once the background work has returned.
         */
        protected void finishLaunch(Void paramVoid) {
            super.onPostExecute(paramVoid);
            loadingDialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... paramVarArgs) {
            return launchSingleFrame(paramVarArgs);
        }

        @Override
        protected void onPostExecute(Void paramVoid) {
            finishLaunch(paramVoid);
        }

        /**
         * Requires loadingDialog to have been assigned before execute.
         */
        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }
    }
}
