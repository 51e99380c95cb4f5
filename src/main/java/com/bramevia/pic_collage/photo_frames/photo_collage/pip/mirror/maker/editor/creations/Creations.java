/*
 * Shows the images in the MediaStore bucket "Photo Collage Grid Maker" in a two-column grid, and
 * lets the user open, share or delete them; native ads are mixed into the grid when the device is
 * online and ads are allowed. onCreate first fills mediaItems on the main thread. A single-thread
 * executor then fills the static imagePaths and posts back to the main thread, where populateGrid
 * picks the ad adapter or the plain adapter and records the choice in mode. A long click starts a
 * contextual action mode whose callback reads the selected positions from the adapter that mode
 * names. Deletion uses a MediaStore delete request on Android 11 and later (answered in
 * onActivityResult with code 101), or deletes the files directly on older versions; either way the
 * activity restarts.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.creations;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ads.LocaleUtils;
import model.MediaItem;

public class Creations extends AppCompatActivity {
    /**
     * Holds "online" when the ad adapter is in use and "offline" for the plain adapter. It stays
     * null until populateGrid runs; the selection code and the action mode callback branch on it.
     */
    String mode;
    private RecyclerView recyclerView;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private CreationsAdapter offlineAdapter;
    /**
     * Static, so every instance shares it. queryImages empties it before each scan, and
     * populateGrid reverses it in place.
     */
    public static ArrayList imagePaths = new ArrayList();
    private int selectedCount;
    /**
     * Content URIs handed to the share intent; the share action empties and refills it each time.
     */
    ArrayList sharedUris = new ArrayList();

    private ActionMode actionMode;
    private final Creations.ActionModeCallback actionModeCallback = new Creations.ActionModeCallback();
    Toolbar toolbar;
    SharedPreferences preferences;
    public final String prefsName = "rate_dailog_";
    /**
     * A mixed list for the ad adapter: image indexes with ad objects inserted among them. It is
     * kept in step with positionTypes.
     */
    private final List positions = new ArrayList<>();
    /**
     * One entry per entry of positions, at the same index; an inserted ad always gets the value 0.
     */
    private final List positionTypes = new ArrayList<>();

    TextView emptyText;

    /**
     * The number of loaded native ads at the time populateGrid runs; it is the exclusive bound for
     * the random ad pick.
     */
    int adCount = 0;
    private CreationsAdAdapter onlineAdapter;
    /**
     * MediaItem entries from loadDeviceImages. The viewer and the delete request index this list
     * by grid or selection position.
     */
    private final ArrayList mediaItems = new ArrayList<>();
    /**
     * The MediaItem entries of the current selection; they are passed to createDeleteIntentSender.
     */
    private final ArrayList selectedItems = new ArrayList<>();
    MyApplication application = MyApplication.getInstance();
    private Creations activity;
    ImageView noImagesView;



    /**
     * The views, toolbar and connectivity info are fetched after startLoading is called. This
     * still works because the background task posts its result to the main looper, and that
     * runnable cannot run until onCreate returns. Any exception in setup is printed and the
     * activity stays open with whatever was set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        activity = this;


        try {


            // The placeholder image is sized to a third of the screen width on both sides, so 1080
            // px wide gives a 360 by 360 px square.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            // Both lists are fields filled by the ad insertion, so they are emptied before any new
            // fill.
            if (positions != null) {
                positions.clear();
            }

            if (positionTypes != null) {
                positionTypes.clear();
            }
            loadDeviceImages();

            // The query returns the newest first; reversing puts mediaItems in oldest-first order.
            // populateGrid reverses imagePaths the same way.
            Collections.reverse(mediaItems);
            startLoading();


            noImagesView = findViewById(R.id.no_images);
            noImagesView.getLayoutParams().width = displayMetrics.widthPixels / 3;
            noImagesView.getLayoutParams().height = displayMetrics.widthPixels / 3;


            // Connectivity is read once here. populateGrid uses this snapshot to decide whether
            // ads may be shown.
            connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();

            toolbar = findViewById(R.id.toolbar);
            // setSupportActionBar and getSupportActionBar are overridden to go through the
            // activity field, so that field must be set first, as it is above.
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.my_creations));
            toolbar.setTitleTextAppearance(Creations.this, R.style.ToolbarTextAppearance);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);

            toolbar.setTitleTextColor(Color.parseColor("#FF4081"));

            emptyText = findViewById(R.id.textempty);

            preferences = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

            recyclerView = findViewById(R.id.recyclerView);


            // The localized empty text and title are set only for these four language codes. The
            // strings come from MainActivity.mainActivity, so that activity must already exist.
            if (LocaleUtils.getLanguage(this).equalsIgnoreCase("en") || LocaleUtils.getLanguage(this).equalsIgnoreCase("hi")
                    || LocaleUtils.getLanguage(this).equalsIgnoreCase("kn") || LocaleUtils.getLanguage(this).equalsIgnoreCase("te")) {

                setEmptyTexts();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new single-thread executor on each call and hands it the main-thread Handler, so
     * queryImages can deliver its result back to the UI thread.
     */
    private void startLoading() {
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            queryImages(handler);
        });
    }

    /**
     * Reads the strings through the static MainActivity.mainActivity rather than this activity's
     * own resources.
     */
    private void setEmptyTexts() {
        emptyText.setText(MainActivity.mainActivity.getString(R.string.No_Images_Saved));
        toolbar.setTitle(MainActivity.mainActivity.getString(R.string.my_creations));
    }


    /**
     * Turns each MediaItem's stored URI string into a Uri. On API 30 (R) and later it asks
     * MediaStore for a system delete-confirmation request and returns its IntentSender. On older
     * versions, or if anything throws, it returns null, and callers take null to mean the files
     * must be deleted directly.
     */
    public IntentSender createDeleteIntentSender(List list) {

        try {

            List target = new ArrayList();

            for (MediaItem item : (List<MediaItem>) list) {
                target.add(Uri.parse(item.getUri()));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent p = MediaStore.createDeleteRequest(activity.getContentResolver(), target);
                return p.getIntentSender();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * Runs on the main thread once the scan finishes. With no paths it only shows the empty-state
     * views. Otherwise the ad adapter is used when the device is online, the application allows
     * ads and a native ad is available: a random pick from the loaded list is preferred, the
     * single loaded ad is the fallback. In every other case the plain adapter is used. Whichever
     * branch runs sets mode to match.
     */
    private void populateGrid() {

        if (imagePaths.size() != 0) {
            Collections.reverse(imagePaths);
            emptyText.setVisibility(View.INVISIBLE);

            noImagesView.setVisibility(View.GONE);


            if (networkInfo != null && networkInfo.isConnectedOrConnecting() && application != null && application.canShowAds()) {

                // The assignment stores the list size in adCount before the comparison, so
                // insertRandomAds can use it as the random bound.
                if ((adCount = SplashScreenActivity.nativeAds.size()) > 0) {

                    insertRandomAds();

                    onlineAdapter = new CreationsAdAdapter(new CreationsAdAdapter.CreationsAdViewHolder.AdItemClickListener() {
                        @Override
                        public boolean onItemLongClick(int poss) {

                            // The first long click opens the action mode. Later long clicks reuse
                            // the open one and only toggle the item.
                            if (actionMode == null) {
                                actionMode = activity.startSupportActionMode(actionModeCallback);
                            }
                            toggleOnlineSelection(poss);
                            return true;
                        }

                        @Override
                        public void onItemClick(int pos) {

                            // While the action mode is open, a tap changes the selection instead
                            // of opening the viewer.
                            if (actionMode != null) {
                                toggleOnlineSelection(pos);
                            } else {
                                // Opens the viewer for the mediaItems entry at the tapped
                                // position, with request code 1. Any RESULT_OK that comes back
                                // makes onActivityResult restart this activity.
                                Intent i = new Intent(activity.getApplicationContext(), ImageViewer.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("media_object", (Parcelable) mediaItems.get(pos));
                                i.putExtras(bundle);
                                i.putExtra("position", pos);
                                i.putExtra("show", false);
                                i.putExtra("from", "gallery");
                                startActivityForResult(i, 1);


                            }


                        }
                    }, activity, positions, positionTypes);
                    GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), 2);
                    // Full-row items take both of the two columns and ordinary items take one. The
                    // mapping depends on the view types that CreationsAdAdapter reports.
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            switch (onlineAdapter.getItemViewType(position)) {
                                case 1:
                                    return 2;
                                case 0:
                                    return 1;
                                default:
                                    return -1;

                            }
                        }
                    });
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(onlineAdapter);
                    mode = "online";
                } else {
                    // No ad list is available, but a single loaded ad may be, so that one ad is
                    // repeated instead.
                    if (SplashScreenActivity.nativeAdLoaded) {
                        insertFixedAd();
                        onlineAdapter = new CreationsAdAdapter(new CreationsAdAdapter.CreationsAdViewHolder.AdItemClickListener() {
                            @Override
                            public boolean onItemLongClick(int poss) {

                                if (actionMode == null) {
                                    actionMode = activity.startSupportActionMode(actionModeCallback);
                                }
                                toggleOnlineSelection(poss);
                                return true;
                            }

                            @Override
                            public void onItemClick(int pos) {

                                if (actionMode != null) {
                                    toggleOnlineSelection(pos);
                                } else {
                                    Intent i = new Intent(activity.getApplicationContext(), ImageViewer.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("media_object", (Parcelable) mediaItems.get(pos));
                                    i.putExtras(bundle);
                                    i.putExtra("position", pos);
                                    i.putExtra("show", false);
                                    i.putExtra("from", "gallery");
                                    startActivityForResult(i, 1);


                                }


                            }
                        }, activity, positions, positionTypes);

                        GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), 2);

                        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                switch (onlineAdapter.getItemViewType(position)) {
                                    case 1:
                                        return 2;
                                    case 0:
                                        return 1;
                                    default:
                                        return -1;

                                }
                            }
                        });
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(onlineAdapter);
                        mode = "online";
                    } else {
                        GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), 2);

                        recyclerView.setLayoutManager(layoutManager);
                        offlineAdapter = new CreationsAdapter(new CreationsAdapter.CreationsViewHolder.ItemClickListener() {
                            @Override
                            public boolean onItemLongClick(int poss) {
                                if (actionMode == null) {
                                    actionMode = activity.startSupportActionMode(actionModeCallback);
                                }
                                toggleOfflineSelection(poss);
                                return true;
                            }

                            @Override
                            public void onItemClick(int pos) {

                                if (actionMode != null) {
                                    toggleOfflineSelection(pos);
                                } else {
                                    Intent i = new Intent(activity.getApplicationContext(), ImageViewer.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("media_object", (Parcelable) mediaItems.get(pos));
                                    i.putExtras(bundle);
                                    i.putExtra("position", pos);
                                    i.putExtra("show", false);
                                    i.putExtra("from", "gallery");
                                    startActivityForResult(i, 1);


                                }


                            }
                        }, activity);

                        recyclerView.setAdapter(offlineAdapter);
                        mode = "offline";

                    }

                }
            } else {
                // This is the branch for no connection or ads not allowed: a plain two-column grid
                // with no entries inserted.
                GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), 2);

                recyclerView.setLayoutManager(layoutManager);
                offlineAdapter = new CreationsAdapter(new CreationsAdapter.CreationsViewHolder.ItemClickListener() {
                    @Override
                    public boolean onItemLongClick(int poss) {
                        if (actionMode == null) {
                            actionMode = activity.startSupportActionMode(actionModeCallback);
                        }
                        toggleOfflineSelection(poss);
                        return true;
                    }

                    @Override
                    public void onItemClick(int pos) {

                        if (actionMode != null) {
                            toggleOfflineSelection(pos);
                        } else {
                            Intent i = new Intent(activity.getApplicationContext(), ImageViewer.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("media_object", (Parcelable) mediaItems.get(pos));
                            i.putExtras(bundle);
                            i.putExtra("position", pos);
                            i.putExtra("show", false);
                            i.putExtra("from", "gallery");
                            startActivityForResult(i, 1);


                        }


                    }
                }, activity);

                recyclerView.setAdapter(offlineAdapter);
                mode = "offline";

            }
        } else {
            // An empty scan leaves the adapter unset, so the grid stays blank behind these views.
            noImagesView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }


    }

    // Interleaves a randomly chosen native ad at every position where i % 13 == 2
    private void insertRandomAds() {

        // First fills positions with the plain indexes 0 to n-1, so the next loop has a base list
        // to insert ads into.
        for (int i = 0; i < imagePaths.size(); i++) {
            positions.add(i);
            positionTypes.add(i, i);
        }
        Random random = new Random();
        // The bound re-reads positions.size(), so the list grows as ads go in. With 20 images, ads
        // land at index 2 (size becomes 21) and then at 15 (size 22), and nothing else matches
        // before the loop ends.
        for (int i = 0; i < positions.size(); i++) {
            if ((i % 13) == 2) {
                // nextInt(adCount) gives an index from 0 to adCount-1, so a given ad can appear
                // more than once.
                positions.add(i, SplashScreenActivity.nativeAds.get(random.nextInt(adCount)));
                positionTypes.add(i, 0);
            }
        }
    }

    // Interleaves the single loaded native ad at every position where i % 13 == 2
    private void insertFixedAd() {


        // Builds the same base list as insertRandomAds; only the object inserted at the ad slots
        // differs.
        for (int i = 0; i < imagePaths.size(); i++) {
            positions.add(i);
            positionTypes.add(i, i);
        }
        Random random = new Random();
        for (int i = 0; i < positions.size(); i++) {
            if ((i % 13) == 2) {
                positions.add(i, SplashScreenActivity.nativeAd);
                positionTypes.add(i, 0);
            }
        }
    }


    private void onImagesLoaded() {

        try {
            populateGrid();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs on the executor thread. The list is emptied first so a repeated load does not stack
     * duplicates in the static list. Rows are read in a do-while loop after moveToFirst. Any
     * exception ends the scan early, and what was already read is kept. The result is posted to
     * the main thread in every case.
     */
    private void queryImages(Handler handler) {
        imagePaths.removeAll(imagePaths);

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA};
        // Same rows and order as loadDeviceImages, so imagePaths and mediaItems agree position by
        // position (the grid, the viewer and the delete request all index both lists alike).
        Cursor cursor = activity.getContentResolver().query(uri, projection,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=? ", new String[]{"Photo Collage Grid Maker"},
                MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.ImageColumns._ID + " DESC");

        try {

            if (cursor != null) {
                cursor.moveToFirst();

            }
            do {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String value = cursor.getString(columnIndex);

                // The same lowercase name filter as loadDeviceImages.
                if (value.endsWith(".jpg") || value.endsWith(".jpeg") || value.endsWith(".png")) {
                    imagePaths.add(value);

                }
            }
            while (cursor.moveToNext());
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> onImagesLoaded());
    }


    /**
     * CLEAR_TOP followed by finish leaves a single fresh instance, and that instance reloads both
     * lists from MediaStore.
     */
    private void restartActivity() {
        try {
            Intent intent = new Intent(getApplicationContext(), Creations.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Toggles one item in the plain adapter, then updates the action mode subtitle with the new
     * count. A count of zero closes the action mode, which clears the selection through
     * onDestroyActionMode. The whole grid is redrawn afterwards so the selection marks update.
     */
    private void toggleOfflineSelection(int position) {
        offlineAdapter.toggleSelection(position);
        int count = offlineAdapter.getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
        } else if (count == 1) {
            actionMode.setSubtitle(count + " item selected");
        } else {
            actionMode.setSubtitle(count + " items selected");
            actionMode.invalidate();
        }
        offlineAdapter.notifyDataSetChanged();
    }


    /**
     * Does the same as toggleOfflineSelection for the ad adapter; both read the shared actionMode
     * field, which must already be open.
     */
    private void toggleOnlineSelection(int position) {
        onlineAdapter.toggleSelection(position);
        int count = onlineAdapter.getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
        } else if (count == 1) {
            actionMode.setSubtitle(count + " item selected");
        } else {
            actionMode.setSubtitle(count + " items selected");
            actionMode.invalidate();
        }
        onlineAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSupportActionBar(Toolbar mToolbar) {
        activity.getDelegate().setSupportActionBar(mToolbar);
    }

    /**
     * Support menu items
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow acts as Back, and the item is still passed on to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public ActionBar getSupportActionBar() {
        return activity.getDelegate().getSupportActionBar();
    }

    /**
     * Reads the _ID and DISPLAY_NAME of every image in the bucket, newest first, with ties broken
     * by higher id. Only names ending in lowercase .jpg, .jpeg or .png are kept. Each id becomes a
     * content URI on EXTERNAL_CONTENT_URI, for example id 42 becomes that URI with "/42" appended,
     * and is stored in a MediaItem. Any exception stops the load and keeps the items already
     * added.
     */
    public void loadDeviceImages() {
        try {
            String str[] = {"Photo Collage Grid Maker"};

            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME},
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=? ",
                    str,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.ImageColumns._ID + " DESC");

            if (cursor != null) {

                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));

                    if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));

                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        MediaItem media = new MediaItem();
                        media.setUri(contentUri.toString());
                        media.setName(name);
                        media.setId(id);
                        mediaItems.add(media);

                    }

                }
                cursor.close();


            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }


    /**
     * Code 101 is the answer to the system delete request started from the confirm button. Any
     * RESULT_OK, whether from the viewer (code 1) or from the delete request, restarts this
     * activity so the grid is built from a fresh query.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            try {
                if (createDeleteIntentSender(selectedItems) == null) {
                    restartActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (resultCode == Activity.RESULT_OK) {

            try {
                Intent intent = new Intent(getApplicationContext(), Creations.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



    /**
     * Closes an action mode that is still open when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionMode != null) {
            actionMode.finish();
        }
    }


    /**
     * Drives the contextual bar that appears after a long click: it sets the title and menu,
     * carries out share and delete, and clears the adapter's selection when the bar closes.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        private final String tag = Creations.ActionModeCallback.class.getSimpleName();

        /**
         * Shows "1 item selected" because the mode is opened by a long click, and the toggle that
         * follows sets the real count.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.setTitle("Select Items");
            mode.setSubtitle("1 item selected");
            mode.getMenuInflater().inflate(R.menu.gallery_menu, menu);
            return true;
        }

        /**
         * Returning false tells the framework the menu was not changed.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        /**
         * Collects the selected items before acting. For each adapter position, the path comes
         * from imagePaths and the item from mediaItems at that index. The field is qualified as
         * Creations.this.mode because the ActionMode parameter is also called mode.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();
            List<String> selectedPaths = new ArrayList<>();
            // Only the current selection counts; items of an earlier share or cancelled delete go.
            selectedItems.clear();

            if (Creations.this.mode.equals("online")) {

                for (int i = 0; i < onlineAdapter.getSelectedPositions().size(); i++) {

                    selectedPaths.add((String) imagePaths.get((Integer) onlineAdapter.getSelectedPositions().get(i)));
                    selectedItems.add(mediaItems.get((Integer) onlineAdapter.getSelectedPositions().get(i)));

                }
            } else {

                for (int i = 0; i < offlineAdapter.getSelectedPositions().size(); i++) {

                    selectedPaths.add((String) imagePaths.get((Integer) offlineAdapter.getSelectedPositions().get(i)));
                    selectedItems.add(mediaItems.get((Integer) offlineAdapter.getSelectedPositions().get(i)));

                }
            }
            selectedCount = selectedPaths.size();

            switch (id) {
                // The files are shared through FileProvider content URIs under the app's
                // fileprovider authority, and ACTION_SEND_MULTIPLE carries them in EXTRA_STREAM.
                // Finishing the mode clears the selection.
                case R.id.share1:

                    sharedUris.removeAll(sharedUris);

                    for (int i = 0; i < selectedPaths.size(); i++) {
                        sharedUris.add(FileProvider.getUriForFile(activity,
                                "com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.fileprovider",
                                new File(selectedPaths.get(i))));
                    }
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND_MULTIPLE);
                    i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharedUris);
                    i.setType("image/*");
                    startActivity(Intent.createChooser(i, "Share images to.."));
                    mode.finish();
                    break;
                case R.id.delete1:

                    // The dialog cannot be dismissed by Back or an outside tap, so only its two
                    // buttons close it.
                    final Dialog dialog = new Dialog(activity);
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog_completed);


                    dialog.setCancelable(false);

                    TextView dialouge_text = dialog.findViewById(R.id.dialouge_text);

                    // The wording depends on the count: with 3 selected it asks to delete this 3
                    // images; with exactly 1 it uses the single-image sentence.
                    String text = selectedCount != 1 ? "<font color='#000000'> Are you sure you want to delete this </font></font><font color='#000000'>" + selectedCount + "<font color='#000000'> images? </font>" : "<font color='#000000'>Are you sure you want to delete this image?</font>";
                    dialouge_text.setText(Html.fromHtml(text));

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    (dialog.findViewById(R.id.positive_button)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.cancel();

                            // The selectedItems that this request is built from must still be
                            // filled here; they are cleared only after the request has been
                            // started.
                            IntentSender target = createDeleteIntentSender(selectedItems);

                            if (target != null) {
                                try {
                                    // Code 101 ties the system's answer to the branch in
                                    // onActivityResult.
                                    startIntentSenderForResult(target, 101, null, 0, 0, 0, null);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Deletes each file directly and broadcasts a media scan for it so
                                // MediaStore drops the entry. It also removes the path from the
                                // static list, then restarts the activity to rebuild the grid.
                                for (int j = 0; j < selectedPaths.size(); j++) {

                                    File file = new File(selectedPaths.get(j));
                                    file.delete();
                                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(selectedPaths.get(j)))));
                                    imagePaths.remove(selectedPaths.get(j));


                                }
                                restartActivity();
                            }
                            mode.finish();
                            // The selection is cleared once delete is confirmed, so it is not
                            // carried into the next action.
                            selectedItems.clear();
                        }
                    });

                    (dialog.findViewById(R.id.negative_button)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the dialog; the action mode and its selection
                            // stay as they were.
                            dialog.dismiss();

                        }
                    });

                    dialog.show();

                    break;

            }
            return true;
        }

        /**
         * Clears the selection in whichever adapter mode names.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (Creations.this.mode.equals("online")) {
                onlineAdapter.clearSelections();

            } else {
                offlineAdapter.clearSelections();

            }


            // Nulling the field lets the next long click open a new action mode.
            actionMode = null;
        }
    }
}
