/*
 * Runs the app's home screen: a navigation drawer, labels in four languages, six horizontal
 * thumbnail strips, three main buttons, and banner, native and interstitial ads. A picked photo
 * goes through getRealPathFromUri and a size-limited decode into a static bitmap holder, and then
 * the matching editor activity starts. Storage and media permission requests record the wanted
 * action in pendingMode or pendingAction, and onRequestPermissionsResult carries that action out
 * once a grant arrives. On creation two remote text files are downloaded into the app's files
 * directory, and the more-apps link parsed from one of them is kept in moreAppsLink. Static fields
 * such as mainActivity, localContext and localResources, plus ad state held in
 * SplashScreenActivity, are shared with other screens and must be set in onCreate before any
 * handler here uses them.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.Main_class;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.creations.Creations;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.custom_galry_multiple.GalleryActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.exitads.ExitAddsActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.mirror_pht_editor.DisplayMirrorImage;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto.PipActivity12;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.DataUrls;
import ads.InterstitialState;
import ads.LocaleUtils;
import ads.NativeAdHolder;

import collage.SharedImageHolder;

import editordata.BitmapHolder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Returns true only when the platform reports an active network that is also connected. With
     * no active network, for example in airplane mode, getActiveNetworkInfo gives null and the
     * result is false. This check decides whether ads load, whether both downloads run and what
     * the back key does.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }
    /**
     * In-memory copy of the "permission_count" preference. Once it reaches 1, the drawer's My
     * Creations entry stops asking the system directly and goes through showMediaDialog or
     * showStorageDialog instead.
     */
    int permissionCount = 0;

    /**
     * Screen waiting for a permission grant, numbered as in openScreen: 1 is the collage gallery
     * and 2 is Creations, while -1 means nothing is waiting. onRequestPermissionsResult only acts
     * on values above 0 and resets the field to -1 after use.
     */
    int pendingMode = -1;
    TextView adLoadingText;
    /**
     * Path of the most recently picked image. Every call to getRealPathFromUri overwrites it, with
     * null when neither the query nor the copy yields a path.
     */
    String picturePath;
    /**
     * Native ad delivered by loadNativeAd, kept so it can be destroyed when a newer ad replaces
     * it.
     */
    private NativeAd currentNativeAd;
    /**
     * Read once while the activity is constructed and may be null, so every ad check tests it
     * before calling canShowAds.
     */
    MyApplication appInstance = MyApplication.getInstance();
    RelativeLayout adLayout;
    private TypedArray menuIcons;
    private MenuAdapter menuAdapter;
    /**
     * Holds MenuEntry objects. Entry k appears at drawer position k + 1 because the header view
     * takes position 0, so Home is 1, My Creations 2, More Apps 10 and Exit 11. selectMenuItem
     * depends on this order, so inserting an entry shifts every later action.
     */
    private ArrayList menuItems;
    /**
     * Static so the static openDrawer method can reach the drawer and its list.
     */
    public static DrawerLayout drawerLayout;
    public static ListView drawerList;
    private ImageView menuIcon;
    private TextView appNameText;
    private TextView pipMoreText;
    private TextView mirrorMoreText;
    private TextView singleMoreText;
    private TextView doubleMoreText;
    private TextView tripleMoreText;
    private TextView fourMoreText;
    /**
     * File in the app's files directory that caches the downloaded more-apps JSON. It is assigned
     * in onCreate before the download starts and before the offline parse reads it.
     */
    private String jsonFilePath;
    /**
     * Link parsed from the cached JSON by loadMoreAppsFromFile. It stays null until a parse
     * succeeds, and while it is null the More Apps entry starts a download instead of opening a
     * page.
     */
    private String moreAppsLink;
    /**
     * Destination file for the text fetched by JsonDownloadTask.
     */
    private String photoEditorFilePath;
    TextView helloText;
    TextView collageTitleText;
    TextView createCollageText;
    TextView photoEditText;
    TextView myCreationsText;
    TextView photoInPhotoText;
    TextView photoMirrorText;
    TextView singleFrameText;
    TextView dualFrameText;
    TextView tripleFrameText;
    TextView fourFrameText;
    /**
     * Context wrapped with the chosen locale. Its resources supply every translated label, and
     * getRealPathFromUri uses its content resolver, so it must be set before either of those runs.
     */
    public static Context localContext;
    public static Resources localResources;
    LinearLayout languageButton;
    /**
     * Each launcher is registered while the activity is being constructed, which the activity
     * result API requires. It passes the picked Uri, or null on cancel, to a single handler.
     */
    ActivityResultLauncher<PickVisualMediaRequest> editorPicker = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> handlePhotoEditorResult(uri)
    );
    ActivityResultLauncher<PickVisualMediaRequest> pipPicker = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> handlePipResult(uri)
    );
    ActivityResultLauncher<PickVisualMediaRequest> mirrorPicker = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> handleMirrorResult(uri)
    );

    /**
     * Array order is position order: the index of a tapped thumbnail is what animateItem hands to
     * GalleryLaunchListener, so reordering entries changes which template a position refers to.
     * There are fourteen entries here, fifteen mirror thumbnails and six in each frame array.
     */
    private final int[] pipIds = {
            R.drawable.bubble_thumbnail,
            R.drawable.book_thumbnail,
            R.drawable.alarm_thumbnail,
            R.drawable.phone_thumbnail,
            R.drawable.framehand_thumbnail,
            R.drawable.camera_thumbnail,
            R.drawable.tv_thumbnail,
            R.drawable.apple_thumbnail,
            R.drawable.bag_thumbnail,
            R.drawable.computer_thumbnail,
            R.drawable.sevenup_thumbnail,
            R.drawable.baloon_thumbnail,
            R.drawable.glasses_thumbnail,
            R.drawable.watch_thumbnail,
    };
    private final int[] mirrorIds = {
            R.drawable.m1,
            R.drawable.m2,
            R.drawable.m3,
            R.drawable.m4,
            R.drawable.m5,
            R.drawable.m6,
            R.drawable.m7,
            R.drawable.m8,
            R.drawable.m9,
            R.drawable.m10,
            R.drawable.m11,
            R.drawable.m12,
            R.drawable.m13,
            R.drawable.m14,
            R.drawable.m15
    };
    /**
     * Listed in display order, not numeric order. Position 0 of this strip shows single_5_thumb.
     */
    int[] singleIds = {
            R.drawable.single_5_thumb,
            R.drawable.single_4_thumb,
            R.drawable.single_6_thumb,
            R.drawable.single_1_thumb,
            R.drawable.single_2_thumb,
            R.drawable.single_3_thumb
    };
    int[] doubleIds = {
            R.drawable.double_3_thumb,
            R.drawable.double_4_thumb,
            R.drawable.double_2_thumb,
            R.drawable.double_1_thumb,
            R.drawable.double_5_thumb,
            R.drawable.double_6_thumb
    };
    int[] tripleIds = {
            R.drawable.triple_4_thumb,
            R.drawable.triple_2_thumb,
            R.drawable.triple_1_thumb,
            R.drawable.triple_3_thumb,
            R.drawable.triple_5_thumb,
            R.drawable.triple_6_thumb
    };
    int[] fourIds = {
            R.drawable.four_1_thumb,
            R.drawable.four_2_thumb,
            R.drawable.four_3_thumb,
            R.drawable.four_4_thumb,
            R.drawable.four_5_thumb,
            R.drawable.four_6_thumb
    };

    /**
     * Static self-reference assigned at the start of onCreate. Many methods below use it as their
     * context and depend on onCreate having run first.
     */
    public static MainActivity mainActivity;
    /**
     * The most recently built explanation dialog. Its button listeners dismiss it through this
     * field.
     */
    Dialog permissionDialog;
    LinearLayout collageButton;
    LinearLayout editorButton;
    LinearLayout galleryButton;
    /**
     * Each strip's adapter overwrites this in turn during onCreate, so it ends up holding the
     * four-frame adapter.
     */
    private ItemSelector lastAdapter;
    TextView languageText;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    RecyclerView pipRecycler;
    /**
     * Sent as the "pos" extra to the pip and mirror screens.
     */
    int selectedPos;
    RecyclerView mirrorRecycler;
    RecyclerView singleRecycler;
    RecyclerView doubleRecycler;
    RecyclerView tripleRecycler;
    RecyclerView fourRecycler;
    /**
     * When this is 1 and pendingMode has nothing waiting, a granted media or storage permission
     * opens GalleryActivity with framesCount, imagePos and tabPos as extras.
     */
    public static int galleryMode;
    /**
     * The explanation dialogs replace their message text only while this is 0. Otherwise the
     * layout's own text stays.
     */
    int permissionStage = 0;
    /**
     * Names the picker to launch after request code 5 is granted: "pipItem", "mirrorItem" or
     * "photoEditor". Null means no picker is waiting.
     */
    String pendingAction;
    SharedImageHolder.FrameItem framesCount;
    int imagePos;
    int tabPos;
    /**
     * True for two seconds after a first offline back press. A second press inside that window
     * finishes the activity.
     */
    boolean exitPending = false;

    /**
     * Remote text holding the more-apps JSON, fetched by MoreAppsTask.
     */
    public static String moreAppsUrl = "https://files.example/Moreapps/more%20apps%20link.txt?alt=media&token";
    /**
     * Last drawer position chosen. A tap on the header sets the checked state back to this row.
     */
    private int selectedMenuIndex = 1;

    public static float scaleFactor = 1f;
    /** How a picker is used: 0/1 collage photos (1 shows Done), 3 frame photos. */
    public static int pickMode = 1;
    /** 2 makes ImageSelectorAdapter show SharedImageHolder.bitmapSlot1. */
    public static int displayMode;



    /**
     * Immutable pair of a drawer row's title and icon resource. The whole list is rebuilt with
     * fresh titles when the language changes.
     */
    private class MenuEntry {
        private final String title;
        private final int iconRes;

        public int iconRes() {
            return iconRes;
        }

        public String title() {
            return title;
        }

        public MenuEntry(String titleText, int icon) {
            title = titleText;
            iconRes = icon;
        }
    }

    /**
     * Position 0 is the header view. It runs no action and only re-checks the previously selected
     * row.
     */
    public class MenuItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            if (position != 0) {
                selectedMenuIndex = position;
                selectMenuItem(position);
            } else {
                drawerList.setItemChecked(selectedMenuIndex, true);
            }
        }
    }

    /**
     * Runs the action for a drawer position: 2 My Creations, 3 rate this app, 4 social page, 5
     * share, 7 to 9 other apps' store pages, 10 more apps and 11 go to the home screen. Positions
     * 1 and 6 have no branch of their own, and the drawer is closed at the end in every case.
     */
    private void selectMenuItem(int position) {
        if (position == 2) {
            // Re-read from preferences on each call, so the count survives app restarts.
            permissionCount = prefs.getInt("permission_count", 0);

            // On API 34 and up, either READ_MEDIA_IMAGES or partial access through
            // READ_MEDIA_VISUAL_USER_SELECTED is enough. A check result of 0 is
            // PERMISSION_GRANTED, so "!= 0" on both means neither is granted.
            if (Build.VERSION.SDK_INT >= 34) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != 0 &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != 0) {
                    // Only the first attempt asks the system directly, with request code 20. Once
                    // the stored count is 1 or more, showMediaDialog chooses between an
                    // explanation and the settings page. Either way, pendingMode 2 makes a later
                    // grant open Creations.
                    if (permissionCount < 1) {
                        pendingAction = null;
                        pendingMode = 2;
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                        }, 20);
                        permissionCount = permissionCount + 1;
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        prefsEditor.putInt("permission_count", permissionCount).apply();
                    } else {
                        pendingAction = null;
                        pendingMode = 2;
                        showMediaDialog();
                    }
                } else {
                    try {
                        startActivity(new Intent(MainActivity.this, Creations.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Below API 34 the accepted grant depends on the level: API 33 needs
                // READ_MEDIA_IMAGES, while API 32 and below accept either write or read external
                // storage. For example, on API 30 with only READ_EXTERNAL_STORAGE granted,
                // Creations opens straight away.
                if ((Build.VERSION.SDK_INT == 33 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == 0) ||
                        (Build.VERSION.SDK_INT <= 32 &&
                                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 ||
                                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 0))) {
                    try {
                        startActivity(new Intent(MainActivity.this, Creations.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (permissionCount < 1) {
                        pendingAction = null;
                        pendingMode = 2;
                        // The result comes back under request code 10. onRequestPermissionsResult
                        // treats READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE as enough for that
                        // code.
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 10);
                        permissionCount = permissionCount + 1;
                        prefsEditor.putInt("permission_count", permissionCount).apply();
                    } else {
                        pendingAction = null;
                        pendingMode = 2;
                        showStorageDialog();
                    }
                }
            }
        }

        if (position == 3) {
            try {
                // The store app's package is set on the intent. If that app is missing,
                // startActivity throws, and the exception is only logged.
                Uri uri = Uri.parse("market://details?id=com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.android.vending");
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (position == 4) {
            try {
                // facebookIntent returns either the installed app's own URI scheme or a plain web
                // address.
                startActivity(facebookIntent(mainActivity.getApplicationContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (position == 5) {
            try {
                String subject = getString(R.string.share_title);
                String preview = getString(R.string.share_text_prefix);
                String content = getString(R.string.share_text_content);

                // Plain-text share whose subject and body come from three string resources. The
                // chooser is titled with this activity's title.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, preview + content);
                startActivity(Intent.createChooser(intent, mainActivity.getTitle()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // MORE APPS (index 10)
        if (position == 10) {
            try {
                // With no parsed link yet, an online tap only starts the download. MoreAppsTask
                // saves and parses the file, so the link can open on a later tap.
                if (moreAppsLink != null) {
                    Uri uri = Uri.parse(moreAppsLink);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    if (isNetworkAvailable(mainActivity)) {
                        new MoreAppsTask(moreAppsUrl).execute(new String[0]);
                    } else {
                        Toast.makeText(mainActivity, "No internet connection,Please check your mobile data or wifi.", Toast.LENGTH_SHORT).show();

                    }
                }

            } catch (Exception e) {
                // The fallback repeats the same steps, and a second failure is caught here.
                try {
                    if (moreAppsLink != null) {
                        Uri uri = Uri.parse(moreAppsLink);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                        e.printStackTrace();
                    } else {
                        if (isNetworkAvailable(mainActivity)) {
                            new MoreAppsTask(moreAppsUrl).execute(new String[0]);
                        } else {
                            Toast.makeText(mainActivity, "No internet connection,Please check your mobile data or wifi.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Positions 7, 8 and 9 open store pages for three other package ids, built the same way as
        // the rate entry.
        if (position == 7) {
            try {
                Uri uri = Uri.parse("market://details?id=com.bramevia.birthdayvideomakerwithmusic.birthday.video.maker.music.slideshow.editor");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.android.vending");
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (position == 8) {
            try {
                Uri uri = Uri.parse("market://details?id=com.bramevia.name.photo.art.creation.photos.editor");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.android.vending");
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (position == 9) {
            try {
                Uri uri = Uri.parse("market://details?id=com.bramevia.nature.photo.editor.background.changer.eraser.nature.photo.frames");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.android.vending");
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // EXIT / HOME (index 11)
        if (position == 11) {
            // Brings up the launcher's home screen. This activity is not finished and stays in its
            // task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // Runs after every branch, including those that started another activity.
        drawerLayout.closeDrawer(drawerList);
    }


    /**
     * Turns the Uri into a file path, decodes that file into BitmapHolder.bitmap, then opens
     * Main_class with the path as the "path" extra. A null Uri means the picker was cancelled, and
     * only a log line is written.
     */
    private void handlePhotoEditorResult(Uri uri) {
        String result;

        if (uri != null) {
            picturePath = getRealPathFromUri(uri);
            System.out.println("wwwwwwwwwwwwwweeeeeeeeee:  picturepath  " + picturePath);

            // A holder instance is created here and receives the decoded bitmap and the path after
            // the static field has been filled.
            BitmapHolder bp = new BitmapHolder();

            storeEditorBitmap(picturePath);
            // storeEditorBitmap leaves the field null for a null path, an unreadable file or an
            // out-of-memory decode. In those cases a toast is shown and no screen opens.
            if (BitmapHolder.bitmap == null) {
                Toast.makeText(this, "Unable to load image", Toast.LENGTH_SHORT).show();
                return;
            }

            bp.setBitmap(BitmapHolder.bitmap);
            bp.setPath(picturePath);

            Intent intent = new Intent(MainActivity.this.getApplicationContext(), Main_class.class);
            intent.putExtra("path", picturePath);
            startActivity(intent);

            result = "Selected URI: " + uri;
        } else {
            result = "No media selected";
        }

        Log.d("PhotoPicker", result);
    }

    /**
     * Same chain as the editor result, but the bitmap goes to SharedImageHolder.sharedBitmap, and
     * selectedPos travels as "pos" to PipActivity12 with a fade transition.
     */
    private void handlePipResult(Uri uri) {
        String result;

        if (uri != null) {
            picturePath = getRealPathFromUri(uri);
            System.out.println("wwwwwwwwwwwwwweeeeeeeeee:  " + picturePath);

            storeSharedBitmap(picturePath);
            if (SharedImageHolder.sharedBitmap == null) {
                Toast.makeText(this, "Unable to load image", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(MainActivity.this.getApplicationContext(), PipActivity12.class);
            intent.putExtra("pos", selectedPos);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            result = "Selected URI: " + uri;
        } else {
            result = "No media selected";
        }

        Log.d("PhotoPicker", result);
    }

    /**
     * Same as handlePipResult, but it opens DisplayMirrorImage and keeps the default transition.
     */
    private void handleMirrorResult(Uri uri) {
        String result;

        if (uri != null) {
            picturePath = getRealPathFromUri(uri);
            storeSharedBitmap(picturePath);
            if (SharedImageHolder.sharedBitmap == null) {
                Toast.makeText(this, "Unable to load image", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(MainActivity.this.getApplicationContext(), DisplayMirrorImage.class);
            intent.putExtra("pos", selectedPos);
            startActivity(intent);

            result = "Selected URI: " + uri;
        } else {
            result = "No media selected";
        }

        Log.d("PhotoPicker", result);
    }
    /**
     * The clicked view is ignored. Only the static drawer fields assigned in onCreate are used.
     */
    private static void openDrawer(View view) {
        drawerLayout.openDrawer(drawerList);
    }

    /**
     * Plays the scale animation on the pip "more" label, and OpenPipListener reacts to the
     * animation's events. A new Animation is loaded on every click, so each listener belongs to
     * its own animation. Attaching the listener just after startAnimation still catches the start,
     * because the animation begins with the next drawn frame.
     */
    private void animatePipMore(View targetView) {
        Animation scaleAnim = AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.scale);
        pipMoreText.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new OpenPipListener(this));
    }

    /**
     * Same pattern with OpenMirrorListener. The four frame-strip versions below differ only in the
     * label they animate and the tab listener they attach.
     */
    private void animateMirrorMore(View v) {
        Animation anim = AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.scale);
        mirrorMoreText.startAnimation(anim);
        anim.setAnimationListener(new OpenMirrorListener(this));
    }

    private void animateSingleMore(View v) {
        Animation anim = AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.scale);
        singleMoreText.startAnimation(anim);
        anim.setAnimationListener(new OpenFramesTab0Listener(this));
    }

    private void animateDoubleMore(View v) {
        Animation anim = AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.scale);
        doubleMoreText.startAnimation(anim);
        anim.setAnimationListener(new OpenFramesTab1Listener(this));
    }

    private void animateTripleMore(View v) {
        Animation anim = AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.scale);
        tripleMoreText.startAnimation(anim);
        anim.setAnimationListener(new OpenFramesTab2Listener(this));
    }

    private void animateFourMore(View v) {
        Animation anim = AnimationUtils.loadAnimation(mainActivity.getApplicationContext(), R.anim.scale);
        fourMoreText.startAnimation(anim);
        anim.setAnimationListener(new OpenFramesTab3Listener(this));
    }

    /**
     * btnAnim is one Animation object shared by the collage, editor and gallery buttons, so each
     * call replaces its listener. The listener from the most recent click is the one that receives
     * the animation's events.
     */
    private void startCollageAnimation(Animation anim, View v) {
        v.startAnimation(anim);
        anim.setAnimationListener(new PermissionFallbackListener(this));
    }

    /**
     * Same shared animation, this time with PhotoEditorPermissionListener attached.
     */
    private void startEditorAnimation(Animation anim, View v) {
        v.startAnimation(anim);
        anim.setAnimationListener(new PhotoEditorPermissionListener(this));
    }

    /**
     * Same shared animation, this time with PermissionRequestListener attached.
     */
    private void startGalleryAnimation(Animation anim, View v) {
        v.startAnimation(anim);
        anim.setAnimationListener(new PermissionRequestListener(this));
    }

    /**
     * When none of the three permissions calls for a rationale, the user is sent to this app's
     * system settings page with a toast. Otherwise a full-width dialog explains the request, and
     * its Continue button asks again with request code 10. shouldShowRequestPermissionRationale is
     * false both before any request and after the user has refused for good.
     */
    final void showStorageDialog() {
        Dialog dialog;
        if (!ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.READ_MEDIA_IMAGES)
                && !ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and
            // the recents list once the user leaves it. NEW_TASK starts it in a task of its own.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);

            Toast.makeText(mainActivity, "Click on Permissions and Allow Permissions", Toast.LENGTH_LONG).show();

        } else {
            dialog = new Dialog(mainActivity);
            permissionDialog = dialog;

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            permissionDialog.setContentView(R.layout.permission_continue_notnow);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows.
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            permissionDialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(permissionDialog.getWindow().getAttributes());
            // -1 is MATCH_PARENT, so the dialog spans the screen width. The other window
            // attributes are copied first, so only the width changes.
            params.width = -1;
            permissionDialog.getWindow().setAttributes(params);

            TextView dialogText = (TextView) permissionDialog.findViewById(R.id.delete_text);

            if (permissionStage == 0) {
                dialogText.setText( "Allow " + getResources().getString(R.string.app_name) + " to Access Permissions");
            }

            Button positiveButton = (Button) permissionDialog.findViewById(R.id.gallery_positive_button_dialog);
            Button negativeButton = (Button) permissionDialog.findViewById(R.id.gallery_negative_button_dialog);


            // Asks for all three permissions again. The result arrives in
            // onRequestPermissionsResult under request code 10.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(mainActivity, new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 10);

                    permissionDialog.dismiss();
                }
            });

            negativeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });

            permissionDialog.show();
        }
    }
    /**
     * Counterpart of showStorageDialog for the API 34 media permissions. If either permission
     * calls for a rationale, the dialog is shown and Continue re-requests with code 20; otherwise
     * the settings page opens.
     */
    final void showMediaDialog() {
        Dialog dialog;
        if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.READ_MEDIA_IMAGES)
                || ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {

            dialog = new Dialog(mainActivity);
            permissionDialog = dialog;

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            permissionDialog.setContentView(R.layout.permission_continue_notnow);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            permissionDialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(permissionDialog.getWindow().getAttributes());
            params.width = -1;
            permissionDialog.getWindow().setAttributes(params);

            TextView dialogText = (TextView) permissionDialog.findViewById(R.id.delete_text);

            if (permissionStage == 0) {
                dialogText.setText("Allow " + getResources().getString(R.string.app_name) + " to Access Permissions");
            }

            Button positiveButton = (Button) permissionDialog.findViewById(R.id.gallery_positive_button_dialog);
            Button negativeButton = (Button) permissionDialog.findViewById(R.id.gallery_negative_button_dialog);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(mainActivity, new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    }, 20);
                    permissionDialog.dismiss();
                }
            });

            negativeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });

            permissionDialog.show();

        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);

            Toast.makeText(mainActivity, "Click on Permissions and Allow Permissions", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Variant for write and read external storage that re-requests with code 5. The result of that
     * code launches the picker named by pendingAction.
     */
    final void showWriteStorageDialog() {
        Dialog dialog;
        if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            dialog = new Dialog(mainActivity);
            permissionDialog = dialog;

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            permissionDialog.setContentView(R.layout.permission_continue_notnow);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            permissionDialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(permissionDialog.getWindow().getAttributes());
            params.width = -1;
            permissionDialog.getWindow().setAttributes(params);

            TextView dialogText = (TextView) permissionDialog.findViewById(R.id.delete_text);

            if (permissionStage == 0) {
                dialogText.setText( "Allow " + getResources().getString(R.string.app_name) + " to Access Permissions");
            }

            Button positiveButton = (Button) permissionDialog.findViewById(R.id.gallery_positive_button_dialog);
            Button negativeButton = (Button) permissionDialog.findViewById(R.id.gallery_negative_button_dialog);

            positiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(mainActivity, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 5);
                    permissionDialog.dismiss();
                }
            });

            negativeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });

            permissionDialog.show();

        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);

            Toast.makeText(mainActivity, "Click on Permissions and Allow Permissions", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens screen 1 or 2 through openScreen, sometimes after an interstitial. The callback
     * attached here makes both dismissal and failure to show count the ad, restart splashTimer,
     * load the next ad and then open the screen. So when an ad is shown, the screen opens only
     * from those callbacks.
     */
    final void openScreenWithAd(int screen) {
        MyApplication app = this.appInstance;
        if (app != null && app.canShowAds()) {
            InterstitialAd interstitial = SplashScreenActivity.interstitialAd;
            if (interstitial != null) {
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clears the flag that was set when show was called.
                        InterstitialState.isShowingAd = false;
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();

                        MainActivity.this.loadInterstitialAd();
                        MainActivity.this.openScreen(screen);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        SplashScreenActivity.adShownCount++;
                        SplashScreenActivity.splashTimer.start();

                        MainActivity.this.loadInterstitialAd();
                        MainActivity.this.openScreen(screen);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The static ad is cleared as soon as it appears, so it cannot be shown
                        // twice. A replacement is requested from the dismiss or failure callback.
                        SplashScreenActivity.interstitialAd = null;
                    }
                });
            }

            // The interstitial is shown on the first open, or on later opens once timerFinished is set
            if (!SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount == 0
                    || SplashScreenActivity.timerFinished && SplashScreenActivity.adShownCount > 0) {
                // The ad path runs for (timerFinished, adShownCount) equal to (false, 0) or (true,
                // 2). Pairs such as (false, 1) or (true, 0) skip straight to openScreen.
                InterstitialAd readyAd = SplashScreenActivity.interstitialAd;
                if (readyAd != null) {
                    readyAd.show(mainActivity);
                    InterstitialState.isShowingAd = true;
                    return;
                }
                // When an ad is due but none is loaded yet, a load is started and the screen opens
                // without waiting for it.
                loadInterstitialAd();
            }
        }
        // Also reached when ads are not allowed or the application instance is null.
        openScreen(screen);
    }

    /**
     * Requires localContext to be set, since its content resolver runs the query. The result is
     * also stored in picturePath.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        // The query asks only for the DATA column, which holds a file path. If it gives none, the
        // picked item is copied into the cache; null is returned if that fails too.
        picturePath = null;
        // getColumnIndexOrThrow throws when the provider has no DATA column, and that lands in the
        // catch and leads to the copy below. The try-with-resources closes the cursor on every
        // path.
        try (Cursor cursor = localContext.getContentResolver().query(contentUri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                picturePath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (picturePath == null) {
            picturePath = PipActivity12.copyPickedPhoto(localContext, contentUri);
        }
        return picturePath;
    }



    /**
     * Adds an adaptive anchored banner to the banner container and loads it. Any failure is only
     * logged, leaving the container as it was.
     */
    public void loadBannerAd(){
        try{
            FrameLayout bannerAdContainer=(FrameLayout)findViewById(R.id.add_bannerlayout);
            BaseAdView adView=new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_banner_id));
            bannerAdContainer.addView(adView);
            AdRequest adRequest=new AdRequest.Builder().build();
            Display deviceDisplay=mainActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics=new DisplayMetrics();
            deviceDisplay.getMetrics(displayMetrics);
            // The adaptive size takes a width in dp, so pixels are divided by density. For
            // example, 1080 px at density 2.75 gives 392.7, cast down to 392.
            int displayWidth=(int)(((float)displayMetrics.widthPixels)/displayMetrics.density);
            AdSize adSize=AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity,displayWidth);
            // The size is set before loadAd, because a banner needs its size before it can load.
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Reads the cached file line by line, parses it as a JSON object and takes "moreapps" from
     * each element of the "playstorename" array. Each element overwrites moreAppsLink, so the last
     * one wins, and an empty array leaves the link unchanged. A missing file or bad JSON is
     * logged, and the link keeps its previous value.
     */
    public void loadMoreAppsFromFile(){
        try{
            File moreAppsFile = new File(jsonFilePath);
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader=new BufferedReader(new FileReader(moreAppsFile));
            String nextLine="";
            while ((nextLine=bufferedReader.readLine())!=null){
                stringBuilder.append(nextLine);
                stringBuilder.append('\n');
            }
            bufferedReader.close();
            String strMoreApps= stringBuilder.toString();
            JSONObject jsonMoreApps = new JSONObject(strMoreApps);
            JSONArray moreAppsArray = jsonMoreApps.getJSONArray("playstorename");
            for(int jsonIndex=0;jsonIndex<moreAppsArray.length();jsonIndex++){
                JSONObject jsonObj = moreAppsArray.getJSONObject(jsonIndex);
                moreAppsLink=jsonObj.getString("moreapps");
            }
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Stores the request in SplashScreenActivity.adRequest and the loaded ad in
     * SplashScreenActivity.interstitialAd, which the splash screen shares. A failed load sets that
     * field to null, so openScreenWithAd then finds no ad to show.
     */
    private void loadInterstitialAd() {
        AdRequest request = new AdRequest.Builder().build();
        SplashScreenActivity.adRequest = request;

        InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                SplashScreenActivity.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                setInterstitial(ad);
            }

            public void setInterstitial(InterstitialAd ad) {
                SplashScreenActivity.interstitialAd = ad;
            }
        };

        InterstitialAd.load(
                mainActivity,
                getString(R.string.intertitial_splash_id),
                request,
                callback
        );
    }
    /**
     * Shows a preloaded native ad: it inflates the ad layout, fills the NativeAdView found inside
     * it, and replaces whatever the frame held.
     */
    public void showNativeAd(FrameLayout frame, NativeAd nativeAd) {
        try {
            View layout = getLayoutInflater().inflate(R.layout.ad_unified, null);
            populateNativeAdView(nativeAd, (NativeAdView) layout.findViewById(R.id.ad));
            frame.removeAllViews();
            frame.addView(layout);
            frame.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Handles only 1 and 2; any other value does nothing. Screen 1 gets fixed extras: not opened
     * from home, 9 frames, an empty frame type, and image and tab position 0.
     */
    private void openScreen(int screen) {
        if (screen == 1) {
            Intent intent = new Intent(MainActivity.this.mainActivity, CollageGalleryActivity.class);
            intent.putExtra("home", false);
            intent.putExtra("no_of_frames", 9);
            intent.putExtra("key_frame_type", "");
            intent.putExtra("key_image_pos", 0);
            intent.putExtra("key_tab_pos", 0);
            startActivity(intent);
            mainActivity.overridePendingTransition(R.anim.slide_left_enter, R.anim.slide_left_exit);
        } else if (screen == 2) {
            Intent intent2 = new Intent(mainActivity.getApplicationContext(), Creations.class);
            startActivity(intent2);
        }
    }
    /**
     * Re-reads every home label from localResources, so it must run after each locale change.
     * appNameText belongs to the drawer header, not the main layout.
     */
    public void updateTexts() {
        collageTitleText.setText(localResources.getString(R.string.collage_maker));
        createCollageText.setText(localResources.getString(R.string.create_collage));
        photoEditText.setText(localResources.getString(R.string.photo_edit));
        myCreationsText.setText(localResources.getString(R.string.my_creations));
        photoInPhotoText.setText(localResources.getString(R.string.photoinphoto));
        photoMirrorText.setText(localResources.getString(R.string.photomirror));
        singleFrameText.setText(localResources.getString(R.string.singlephotoframe));
        dualFrameText.setText(localResources.getString(R.string.dualphotoframe));
        tripleFrameText.setText(localResources.getString(R.string.triplephotoframe));
        fourFrameText.setText(localResources.getString(R.string.fourphotoframe));

        appNameText.setText(localResources.getString(R.string.app_name));
        pipMoreText.setText(localResources.getString(R.string.allmore));
        mirrorMoreText.setText(localResources.getString(R.string.allmore));
        singleMoreText.setText(localResources.getString(R.string.allmore));
        doubleMoreText.setText(localResources.getString(R.string.allmore));
        tripleMoreText.setText(localResources.getString(R.string.allmore));
        fourMoreText.setText(localResources.getString(R.string.allmore));
    }
    /**
     * Registers each asset view with the ad view before setNativeAd, so the SDK knows which views
     * to track. A missing body, call to action, price, store or rating becomes INVISIBLE and keeps
     * its space, while a missing icon is GONE and collapses. An exception part-way through is
     * logged and leaves the view partly filled.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeAd);
            adLoadingText.setVisibility(View.GONE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests one native ad for the content unit. When it arrives, the previous ad is destroyed,
     * the new one is kept in currentNativeAd, and the frame's children are replaced. If loading
     * fails, nothing here runs and the loading text stays visible.
     */
    private void loadNativeAd(FrameLayout frame) {
        AdLoader.Builder builder =
                new AdLoader.Builder(
                        mainActivity,
                        getString(R.string.admob_content_unit_id)
                );

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                if (currentNativeAd != null) {
                    currentNativeAd.destroy();
                }
                currentNativeAd = nativeAd;

                NativeAdView adView =
                        (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);

                populateNativeAdView(nativeAd, adView);

                frame.removeAllViews();
                frame.addView(adView);
                adLoadingText.setVisibility(View.GONE);
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Decodes the file at str into SharedImageHolder.sharedBitmap in two passes. A bounds-only
     * pass reads the size, a second pass decodes with a sample size, and the result is rotated to
     * match the EXIF orientation. The field is cleared first, so a null path or any caught failure
     * leaves it null, which the pick handlers test for.
     */
    private void storeSharedBitmap(String str) {
        Throwable e;
        InputStream is;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        SharedImageHolder.sharedBitmap = null;
        if (str == null) return;
        try {
            // With inJustDecodeBounds set, decodeStream returns null and only fills outWidth and
            // outHeight.
            options.inJustDecodeBounds = true;
            is = new FileInputStream(str);
            BitmapFactory.decodeStream(is, null, options);
            // Downsample so that the longer side ends up around 800 px
            int width = 800;
            // For a 4000 x 3000 photo the sample size is 4000 / 800 = 5, which BitmapFactory may
            // round down to a power of two, giving 4. A longest side of 1200 gives 1 by integer
            // division, as does any side of 800 or less.
            if (Math.max(options.outWidth, options.outHeight) > width) {
                width = Math.max(options.outWidth, options.outHeight) / width;
            } else {
                width = 1;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = width;
            // EXIF values 6, 3 and 8 rotate by 90, 180 and 270 degrees. Any other value, including
            // the default 0 when the tag is absent, leaves the matrix as identity.
            int res = new ExifInterface(str).getAttributeInt("Orientation", 0);
            Matrix mat = new Matrix();
            if (res == 6) {
                mat.postRotate(90.0f);
            } else if (res == 3) {
                mat.postRotate(180.0f);
            } else if (res == 8) {
                mat.postRotate(270.0f);
            }
            // A new stream is opened because the bounds pass already consumed the first one.
            SharedImageHolder.sharedBitmap = BitmapFactory.decodeStream(new FileInputStream(str), null, options);
            // The decoded image is replaced by a rotated copy when the decode succeeds.
            if (SharedImageHolder.sharedBitmap != null) {
                SharedImageHolder.sharedBitmap = Bitmap.createBitmap(SharedImageHolder.sharedBitmap, 0, 0, SharedImageHolder.sharedBitmap.getWidth(), SharedImageHolder.sharedBitmap.getHeight(), mat, true);
            }
        } catch (FileNotFoundException e2) {
            e = e2;
            e.printStackTrace();
        } catch (OutOfMemoryError e3) {
            e = e3;
            e.printStackTrace();
        } catch (IOException e4) {
            e = e4;
            e.printStackTrace();
        }
    }

    /**
     * Same decode as storeSharedBitmap, but the result goes to BitmapHolder.bitmap for the photo
     * editor.
     */
    private void storeEditorBitmap(String str) {
        Throwable e;
        InputStream is;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        BitmapHolder.bitmap = null;
        if (str == null) return;
        try {
            options.inJustDecodeBounds = true;
            is = new FileInputStream(str);
            BitmapFactory.decodeStream(is, null, options);
            // Downsample so that the longer side ends up around 800 px
            int width = 800;
            if (Math.max(options.outWidth, options.outHeight) > width) {
                width = Math.max(options.outWidth, options.outHeight) / width;
            } else {
                width = 1;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = width;
            int res = new ExifInterface(str).getAttributeInt("Orientation", 0);
            Matrix mat = new Matrix();
            if (res == 6) {
                mat.postRotate(90.0f);
            } else if (res == 3) {
                mat.postRotate(180.0f);
            } else if (res == 8) {
                mat.postRotate(270.0f);
            }
            BitmapHolder.bitmap = BitmapFactory.decodeStream(new FileInputStream(str), null, options);
            // The decoded image is replaced by a rotated copy when the decode succeeds.
            if (BitmapHolder.bitmap != null) {
                BitmapHolder.bitmap = Bitmap.createBitmap(BitmapHolder.bitmap, 0, 0, BitmapHolder.bitmap.getWidth(), BitmapHolder.bitmap.getHeight(), mat, true);
            }
        } catch (FileNotFoundException e2) {
            e = e2;
            e.printStackTrace();
        } catch (OutOfMemoryError e3) {
            e = e3;
            e.printStackTrace();
        } catch (IOException e4) {
            e = e4;
            e.printStackTrace();
        }
    }

    /**
     * Replaces the file at photoEditorFilePath with str, creating parent folders first. That path
     * is assigned later in onCreate than the download that calls this method is started. This
     * still works because onPostExecute runs on the main thread, and only after onCreate has
     * returned.
     */
    private void saveEditorData(String str) {
        FileOutputStream outputStream = null;
        try {
            File jsonFile=new File(photoEditorFilePath);
            jsonFile.getParentFile().mkdirs();
            if(jsonFile.exists()){
                jsonFile.delete();
            }
            outputStream = new FileOutputStream(jsonFile);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            outputStream.write(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Same replace-and-write for the more-apps JSON. MoreAppsTask reads the file back straight
     * away through loadMoreAppsFromFile.
     */
    private void saveJsonData(String str) {
        FileOutputStream outputStream = null;
        try {
            File jsonFile=new File(jsonFilePath);
            jsonFile.getParentFile().mkdirs();
            if(jsonFile.exists()){
                jsonFile.delete();
            }
            outputStream = new FileOutputStream(jsonFile);
            outputStream.write(str.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the whole screen inside one try block, so an exception at any step skips the rest of
     * the setup and is only logged. The order is: static reference and preferences, ads,
     * downloads, drawer, thumbnail strips, buttons, labels and the language dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try{
            setContentView(R.layout.app_bar_main);
            mainActivity=this;
            // Request code 100 has no branch in onRequestPermissionsResult. Its result only
            // triggers the more-apps download at the top of that method.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
            prefs=PreferenceManager.getDefaultSharedPreferences(this);
            prefsEditor=prefs.edit();
            // isShowingAd starts as true while the screen is being set up.
            InterstitialState.isShowingAd=true;

            RelativeLayout bannerAdLayout=(RelativeLayout)findViewById(R.id.ad_lay);

            // The banner loads only when the device is online and canShowAds returns true;
            // otherwise its container is hidden.
            if(isNetworkAvailable(mainActivity)&& appInstance != null && appInstance.canShowAds()){
                loadBannerAd();
                bannerAdLayout.setVisibility(View.VISIBLE);
            }
            else{
                bannerAdLayout.setVisibility(View.GONE);
            }

            adLayout=(RelativeLayout)findViewById(R.id.adLayout);
            adLoadingText= (TextView)findViewById(R.id.adload);
            FrameLayout frameLayoutNativeAd=(FrameLayout)findViewById(R.id.fl_adplaceholder);

            if(isNetworkAvailable(mainActivity)&& appInstance != null && appInstance.canShowAds()){
                // A null or empty preload list falls through to a fresh request.
                if(SplashScreenActivity.adLoaders!=null&&SplashScreenActivity.adLoaders.size()>0){
                    // Picks one preloaded ad at random; with three holders, nextInt(3) returns 0,
                    // 1 or 2. If the chosen holder is not loaded yet, a fresh request is made
                    // instead of trying another holder.
                    NativeAdHolder preloadedAd=(NativeAdHolder) SplashScreenActivity.adLoaders.get(new Random().nextInt(SplashScreenActivity.adLoaders.size()));
                    if(preloadedAd.isLoaded()){
                        adLoadingText.setVisibility(View.GONE);
                        showNativeAd(frameLayoutNativeAd,preloadedAd.getNativeAd());
                    }
                    else
                    {
                        loadNativeAd(frameLayoutNativeAd);
                    }
                }
                else
                {
                    loadNativeAd(frameLayoutNativeAd);
                }
            }
            else{
                adLayout.setVisibility(View.GONE);
            }

            // Must be set before the download and the offline parse below. When offline, the file
            // saved on an earlier run supplies moreAppsLink.
            jsonFilePath=mainActivity.getFilesDir()+File.separator+"bramevia"+File.separator+"Jsondata.txt";
            if(isNetworkAvailable(mainActivity)){
                try{
                    new MoreAppsTask(moreAppsUrl).execute(new String[0]);
                }
                catch(Exception exception){
                    exception.printStackTrace();
                }
            }
            else{
                loadMoreAppsFromFile();
            }

            if(isNetworkAvailable(mainActivity)){
                try{
                    // The editor data is fetched only when online; there is no offline read of it
                    // here.
                    new JsonDownloadTask(DataUrls.photoEditorDataUrl).execute(new String[0]);
                }
                catch(Exception exception){
                    exception.printStackTrace();
                }
            }
            drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
            menuIcon=(ImageView)findViewById(R.id.menu_id);
            drawerList=(ListView)findViewById(R.id.left_drawer);

            menuItems=new ArrayList();

            // Indexes 0 to 10 of this typed array supply the icons for the eleven entries, with -1
            // when an index has no resource.
            menuIcons=getResources().obtainTypedArray(R.array.color_picture);
            View headerView=getLayoutInflater().inflate(R.layout.header,null);

            appNameText=(TextView)headerView.findViewById(R.id.header_text);
            menuIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainActivity.openDrawer(view);
                }
            });

            // Added before setAdapter, the order ListView required on older platform versions. The
            // header becomes position 0.
            drawerList.addHeaderView(headerView);
            LinearLayout backButton = (LinearLayout) headerView.findViewById(R.id.back);

            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The header's back button runs the same logic as the system back key.
                    onBackPressed();
                }
            });

            // The locale is set here so the drawer titles built just below come out translated.
            // The same chain runs again further down because the labels it also fills are looked
            // up only after the menu exists. If the stored code is none of the four, localContext
            // and localResources are left as they were.
            if (LocaleUtils.getLanguage(this).equalsIgnoreCase("en")) {
                localContext = LocaleUtils.setLocale(this, "en");
                localResources = localContext.getResources();
                SplashScreenActivity.languageIndex = 0;
            } else if (LocaleUtils.getLanguage(this).equalsIgnoreCase("hi")) {
                localContext = LocaleUtils.setLocale(this, "hi");
                localResources = localContext.getResources();
                SplashScreenActivity.languageIndex = 1;
            } else if (LocaleUtils.getLanguage(this).equalsIgnoreCase("kn")) {
                localContext = LocaleUtils.setLocale(this, "kn");
                localResources = localContext.getResources();
                SplashScreenActivity.languageIndex = 2;
            } else if (LocaleUtils.getLanguage(this).equalsIgnoreCase("te")) {
                localContext = LocaleUtils.setLocale(this, "te");
                localResources = localContext.getResources();
                SplashScreenActivity.languageIndex = 3;
            }
            this.menuItems.add(new MenuEntry(localResources.getString(R.string.home),menuIcons.getResourceId(0, -1)));
            this.menuItems.add(new MenuEntry(localResources.getString(R.string.my_creations),menuIcons.getResourceId(1, -1)));

            this.menuItems.add(new MenuEntry(localResources.getString(R.string.rate_us),menuIcons.getResourceId(2, -1)));
            this.menuItems.add(new MenuEntry(localResources.getString(R.string.like_us), menuIcons.getResourceId(3, -1)));
            this.menuItems.add(new MenuEntry(localResources.getString(R.string.share_friends), menuIcons.getResourceId(4, -1)));
            this.menuItems.add(new MenuEntry(localResources.getString(R.string.tryads), menuIcons.getResourceId(5, -1)));
            this.menuItems.add(new MenuEntry(localResources.getString(R.string.navappname1), menuIcons.getResourceId(6, -1)));
            this.menuItems.add(new MenuEntry(localResources.getString(R.string.navappname2), menuIcons.getResourceId(7, -1)));
            this.menuItems.add(new MenuEntry(localResources.getString(R.string.navappname3), menuIcons.getResourceId(8, -1)));
            this.menuItems.add(new MenuEntry(localResources.getString(R.string.more_apps), menuIcons.getResourceId(9, -1)));
            this.menuItems.add(new MenuEntry(localResources.getString(R.string.exit_app), menuIcons.getResourceId(10, -1)));
            this.menuAdapter = new MenuAdapter(this.menuItems);
            drawerList.setAdapter(this.menuAdapter);
            drawerList.setOnItemClickListener(new MenuItemClickListener());
            // Runs the Home entry once on first creation, which only closes the drawer. It is
            // skipped when the activity is restored.
            if (savedInstanceState == null) {
                selectMenuItem(1);
                this.selectedMenuIndex = 1;
            }
            // Folder and file name for the editor download. Only saveEditorData reads this path.
            this.photoEditorFilePath = this.mainActivity.getFilesDir() + File.separator + "Photo Collage Grid Maker" + File.separator + "Photo Editor.txt";
            this.pipRecycler = (RecyclerView) findViewById(R.id.pipframerecyclerview);
            this.pipRecycler.setHasFixedSize(true);
            // Orientation 0 is HORIZONTAL, and reverseLayout is false.
            this.pipRecycler.setLayoutManager(new LinearLayoutManager(this.mainActivity, 0, false));
            // The pip and mirror strips both use tab 0 and SINGLE_PHT, and their item types "pip"
            // and "mirror" make the cells square. The four frame strips pass tabs 0 to 3 with the
            // matching FrameItem and an empty type.
            ItemSelector frameRecyclerAdapter = new ItemSelector(this.pipIds, 0, SharedImageHolder.FrameItem.SINGLE_PHT,"pip");
            this.lastAdapter = frameRecyclerAdapter;
            this.pipRecycler.setAdapter(frameRecyclerAdapter);
            this.mirrorRecycler = (RecyclerView) findViewById(R.id.mirrorrecyclerview);
            this.mirrorRecycler.setHasFixedSize(true);
            this.mirrorRecycler.setLayoutManager(new LinearLayoutManager(this.mainActivity, 0, false));
            frameRecyclerAdapter = new ItemSelector( this.mirrorIds, 0, SharedImageHolder.FrameItem.SINGLE_PHT,"mirror");
            this.lastAdapter = frameRecyclerAdapter;
            this.mirrorRecycler.setAdapter(frameRecyclerAdapter);
            this.singleRecycler = (RecyclerView) findViewById(R.id.singleframerecyclerview);
            this.singleRecycler.setHasFixedSize(true);
            this.singleRecycler.setLayoutManager(new LinearLayoutManager(this.mainActivity, 0, false));
            ItemSelector frameRecyclerAdapter2 = new ItemSelector( this.singleIds, 0,  SharedImageHolder.FrameItem.SINGLE_PHT,"");
            this.lastAdapter = frameRecyclerAdapter2;
            this.singleRecycler.setAdapter(frameRecyclerAdapter2);
            this.doubleRecycler = (RecyclerView) findViewById(R.id.doubleframerecyclerview);
            this.doubleRecycler.setHasFixedSize(true);
            this.doubleRecycler.setLayoutManager(new LinearLayoutManager(this.mainActivity, 0, false));
            frameRecyclerAdapter2 = new ItemSelector(doubleIds, 1, SharedImageHolder.FrameItem.DOUBLE_PHT,"");
            this.lastAdapter = frameRecyclerAdapter2;
            this.doubleRecycler.setAdapter(frameRecyclerAdapter2);
            this.tripleRecycler = (RecyclerView) findViewById(R.id.tripleframerecyclerview);
            this.tripleRecycler.setHasFixedSize(true);
            this.tripleRecycler.setLayoutManager(new LinearLayoutManager(this.mainActivity, 0, false));
            frameRecyclerAdapter2 = new ItemSelector(tripleIds, 2, SharedImageHolder.FrameItem.TRIPLE_PHT,"");
            this.lastAdapter = frameRecyclerAdapter2;
            this.tripleRecycler.setAdapter(frameRecyclerAdapter2);
            this.fourRecycler = (RecyclerView) findViewById(R.id.fourframerecyclerview);
            this.fourRecycler.setHasFixedSize(true);
            this.fourRecycler.setLayoutManager(new LinearLayoutManager(this.mainActivity, 0, false));
            frameRecyclerAdapter2 = new ItemSelector( this.fourIds, 3, SharedImageHolder.FrameItem.FOUR_PHT,"");
            this.lastAdapter = frameRecyclerAdapter2;
            this.fourRecycler.setAdapter(frameRecyclerAdapter2);
            this.mirrorMoreText = (TextView) findViewById(R.id.mirrormore);
            this.pipMoreText = (TextView) findViewById(R.id.pipmore);
            this.singleMoreText = (TextView) findViewById(R.id.singlemore);
            this.doubleMoreText = (TextView) findViewById(R.id.doublemore);
            this.tripleMoreText = (TextView) findViewById(R.id.triplemore);
            this.fourMoreText = (TextView) findViewById(R.id.fourmore);
            // Each "more" label first plays the scale animation, and its listener acts when the
            // animation's events fire.
            this.pipMoreText.setOnClickListener(view -> animatePipMore(view));
            this.mirrorMoreText.setOnClickListener(view -> animateMirrorMore(view));
            this.singleMoreText.setOnClickListener(view -> animateSingleMore(view));
            this.doubleMoreText.setOnClickListener(view -> animateDoubleMore(view));
            this.tripleMoreText.setOnClickListener(view -> animateTripleMore(view));
            this.fourMoreText.setOnClickListener(view -> animateFourMore(view));
            this.collageButton = (LinearLayout) findViewById(R.id.photo_collage);
            this.editorButton = (LinearLayout) findViewById(R.id.photo_editor);
            this.galleryButton = (LinearLayout) findViewById(R.id.photo_gallery);
            // Loaded once and shared by all three buttons, so they share a single listener slot.
            Animation btnAnim = AnimationUtils.loadAnimation(this.mainActivity.getApplicationContext(), R.anim.scale);
            this.collageButton.setOnClickListener(view -> startCollageAnimation(btnAnim, view));
            this.editorButton.setOnClickListener(view -> startEditorAnimation(btnAnim, view));
            this.galleryButton.setOnClickListener(view -> startGalleryAnimation(btnAnim, view));
            this.helloText = (TextView) findViewById(R.id.helloworld);
            this.collageTitleText = (TextView) findViewById(R.id.textcollage);
            this.createCollageText = (TextView) findViewById(R.id.createcollage);
            this.photoEditText = (TextView) findViewById(R.id.photoeditor);
            this.myCreationsText = (TextView) findViewById(R.id.mycreation);
            this.photoInPhotoText = (TextView) findViewById(R.id.photoinphoto);
            this.photoMirrorText = (TextView) findViewById(R.id.photomirror);
            this.singleFrameText = (TextView) findViewById(R.id.singlephotoframes);
            this.dualFrameText = (TextView) findViewById(R.id.dualphotoframes);
            this.tripleFrameText = (TextView) findViewById(R.id.triplephotoframes);
            this.fourFrameText = (TextView) findViewById(R.id.fourphotoframes);
            this.languageText = (TextView) findViewById(R.id.dialog_language);
            this.languageButton = (LinearLayout) findViewById(R.id.showlangdialog);
            // Second pass over the same four codes. It now also fills the language label, the
            // greeting, the title and all section labels through updateTexts.
            if (LocaleUtils.getLanguage(this).equalsIgnoreCase("en")) {
                localContext = LocaleUtils.setLocale(this, "en");
                localResources = localContext.getResources();
                this.languageText.setText("English");
                this.helloText.setText(localResources.getString(R.string.hello_world));
                setTitle(localResources.getString(R.string.app_name));
                updateTexts();
                SplashScreenActivity.languageIndex = 0;
            } else if (LocaleUtils.getLanguage(this).equalsIgnoreCase("hi")) {
                localContext = LocaleUtils.setLocale(this, "hi");
                localResources = localContext.getResources();
                this.languageText.setText("हिन्दी");
                this.helloText.setText(localResources.getString(R.string.hello_world));
                setTitle(localResources.getString(R.string.app_name));
                updateTexts();
                SplashScreenActivity.languageIndex = 1;
            } else if (LocaleUtils.getLanguage(this).equalsIgnoreCase("kn")) {
                localContext = LocaleUtils.setLocale(this, "kn");
                localResources = localContext.getResources();
                this.languageText.setText("ಕನ್ನಡ");
                this.helloText.setText(localResources.getString(R.string.hello_world));
                setTitle(localResources.getString(R.string.app_name));
                updateTexts();
                SplashScreenActivity.languageIndex = 2;
            } else if (LocaleUtils.getLanguage(this).equalsIgnoreCase("te")) {
                localContext = LocaleUtils.setLocale(this, "te");
                localResources = localContext.getResources();
                this.languageText.setText("తెలుగు");
                this.helloText.setText(localResources.getString(R.string.hello_world));
                setTitle(localResources.getString(R.string.app_name));
                updateTexts();
                SplashScreenActivity.languageIndex = 3;
            }

            this.languageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An array index equals SplashScreenActivity.languageIndex (0 English, 1
                    // Hindi, 2 Kannada, 3 Telugu), so the dialog opens with the current language
                    // checked.
                    final String[] languages = {"English", "हिन्दी", "ಕನ್ನಡ", "తెలుగు"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Select a Language").setSingleChoiceItems(languages, SplashScreenActivity.languageIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            // A choice takes effect as soon as it is tapped. The OK button only
                            // closes the dialog.
                            languageText.setText(languages[i]);

                            if (languages[i].equals("English")) {
                                localContext = LocaleUtils.setLocale(MainActivity.this, "en");
                                localResources = localContext.getResources();
                                SplashScreenActivity.languageIndex = 0;

                                // The menu is rebuilt and a new adapter is set so that the rows
                                // show the new language.
                                menuItems.clear();
                                menuItems.add(new MenuEntry(localResources.getString(R.string.home), menuIcons.getResourceId(0, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.my_creations), menuIcons.getResourceId(1, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.rate_us), menuIcons.getResourceId(2, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.like_us), menuIcons.getResourceId(3, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.share_friends), menuIcons.getResourceId(4, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.tryads), menuIcons.getResourceId(5, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname1), menuIcons.getResourceId(6, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname2), menuIcons.getResourceId(7, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname3), menuIcons.getResourceId(8, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.more_apps), menuIcons.getResourceId(9, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.exit_app), menuIcons.getResourceId(10, -1)));

                                menuAdapter = new MenuAdapter(menuItems);
                                drawerList.setAdapter(menuAdapter);
                                menuAdapter.notifyDataSetChanged();

                                helloText.setText(localResources.getString(R.string.hello_world));
                                setTitle(localResources.getString(R.string.app_name));
                                updateTexts();
                            }

                            if (languages[i].equals("हिन्दी")) {
                                localContext = LocaleUtils.setLocale(MainActivity.this, "hi");
                                localResources = localContext.getResources();
                                SplashScreenActivity.languageIndex = 1;

                                menuItems.clear();
                                menuItems.add(new MenuEntry(localResources.getString(R.string.home), menuIcons.getResourceId(0, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.my_creations), menuIcons.getResourceId(1, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.rate_us), menuIcons.getResourceId(2, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.like_us), menuIcons.getResourceId(3, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.share_friends), menuIcons.getResourceId(4, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.tryads), menuIcons.getResourceId(5, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname1), menuIcons.getResourceId(6, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname2), menuIcons.getResourceId(7, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname3), menuIcons.getResourceId(8, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.more_apps), menuIcons.getResourceId(9, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.exit_app), menuIcons.getResourceId(10, -1)));

                                menuAdapter = new MenuAdapter(menuItems);
                                drawerList.setAdapter(menuAdapter);
                                menuAdapter.notifyDataSetChanged();

                                helloText.setText(localResources.getString(R.string.hello_world));
                                setTitle(localResources.getString(R.string.app_name));
                                updateTexts();
                            }

                            if (languages[i].equals("ಕನ್ನಡ")) {
                                localContext = LocaleUtils.setLocale(MainActivity.this, "kn");
                                localResources = localContext.getResources();
                                SplashScreenActivity.languageIndex = 2;

                                menuItems.clear();
                                menuItems.add(new MenuEntry(localResources.getString(R.string.home), menuIcons.getResourceId(0, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.my_creations), menuIcons.getResourceId(1, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.rate_us), menuIcons.getResourceId(2, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.like_us), menuIcons.getResourceId(3, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.share_friends), menuIcons.getResourceId(4, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.tryads), menuIcons.getResourceId(5, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname1), menuIcons.getResourceId(6, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname2), menuIcons.getResourceId(7, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname3), menuIcons.getResourceId(8, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.more_apps), menuIcons.getResourceId(9, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.exit_app), menuIcons.getResourceId(10, -1)));

                                menuAdapter = new MenuAdapter(menuItems);
                                drawerList.setAdapter(menuAdapter);
                                menuAdapter.notifyDataSetChanged();

                                helloText.setText(localResources.getString(R.string.hello_world));
                                setTitle(localResources.getString(R.string.app_name));
                                updateTexts();
                            }

                            if (languages[i].equals("తెలుగు")) {
                                localContext = LocaleUtils.setLocale(MainActivity.this, "te");
                                localResources = localContext.getResources();
                                SplashScreenActivity.languageIndex = 3;

                                helloText.setText(localResources.getString(R.string.hello_world));

                                menuItems.clear();
                                menuItems.add(new MenuEntry(localResources.getString(R.string.home), menuIcons.getResourceId(0, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.my_creations), menuIcons.getResourceId(1, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.rate_us), menuIcons.getResourceId(2, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.like_us), menuIcons.getResourceId(3, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.share_friends), menuIcons.getResourceId(4, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.tryads), menuIcons.getResourceId(5, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname1), menuIcons.getResourceId(6, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname2), menuIcons.getResourceId(7, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.navappname3), menuIcons.getResourceId(8, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.more_apps), menuIcons.getResourceId(9, -1)));
                                menuItems.add(new MenuEntry(localResources.getString(R.string.exit_app), menuIcons.getResourceId(10, -1)));

                                menuAdapter = new MenuAdapter(menuItems);
                                drawerList.setAdapter(menuAdapter);
                                menuAdapter.notifyDataSetChanged();

                                setTitle(localResources.getString(R.string.app_name));
                                updateTexts();
                            }
                        }
                    }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    Dialog dialog = builder.create();
                    dialog.show();
                }
            });




        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Downloads a text file on a background thread and, if anything was read, passes it to
     * saveEditorData on the main thread.
     */
    private class JsonDownloadTask extends AsyncTask<String, Void, String> {
        private HttpURLConnection conn;
        String url;

        JsonDownloadTask(String str) {
            this.url = str;
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder result = new StringBuilder();
            BufferedReader reader;
            InputStream input;
            try {
                URL url = new URL(this.url);
                conn= (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set, at 10 000 ms.
                conn.setConnectTimeout(10000);
                input = new BufferedInputStream(conn.getInputStream());
                reader = new BufferedReader(new InputStreamReader(input));
                while (true) {
                    String readLine = reader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // readLine drops line breaks, so a multi-line file is stored as a single line.
                    result.append(readLine);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // A failure before the first line leaves an empty string. onPostExecute skips an empty
            // result, so the previously saved file stays.
            return result.toString();
        }

        protected void onPostExecute(String jsonData) {
            super.onPostExecute(jsonData);
            if (!jsonData.isEmpty()) {
                try {
                    saveEditorData(jsonData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
    /**
     * Closes an open drawer first. Otherwise, when online, it opens ExitAddsActivity; when
     * offline, it needs a second press within two seconds before the default back handling
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        try{
            if(drawerLayout.isDrawerOpen(drawerList)){
                drawerLayout.closeDrawer(drawerList);
            }
            else{
                // This activity stays open underneath the exit screen.
                if(isNetworkAvailable(this)){
                    Intent intent=new Intent(getApplicationContext(),ExitAddsActivity.class);
                    startActivity(intent);
                }
                else{
                    if (exitPending) {
                        super.onBackPressed();
                        return;
                    }

                    // Example: a press at 0 ms sets the flag and shows the toast, and a press at
                    // 1500 ms finishes the activity. If the next press comes at 2500 ms, the
                    // Runnable has already cleared the flag, so the toast appears again.
                    exitPending = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);
                }
            }
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }
    /**
     * On every permission result, including the notification request, the more-apps download
     * restarts when online. Code 20 (API 34 media) and code 10 (storage or media) open the waiting
     * screen or the gallery, and code 5 launches the picker named by pendingAction.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(isNetworkAvailable(mainActivity)){
            try{
                new MoreAppsTask(moreAppsUrl).execute(new String[0]);
            }catch(Exception exception){
                exception.printStackTrace();
            }
        }

        if (requestCode == 20) {
            // A grant of either media permission counts.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == 0 ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == 0) {
                // pendingMode takes precedence over galleryMode. Clearing it after the call is
                // fine, because the call already received the value as its argument.
                if (pendingMode > 0) {
                    openScreenWithAd(pendingMode);
                    pendingMode = -1;
                } else if (galleryMode == 1) {
                    Intent intent = new Intent(mainActivity, GalleryActivity.class);
                    intent.putExtra("home", false);
                    intent.putExtra("no_of_frames", framesCount);
                    intent.putExtra("key_image_pos", imagePos);
                    intent.putExtra("key_tab_pos", tabPos);
                    startActivity(intent);
                }
            }
        }

        if (requestCode == 10) {
            // For this code, WRITE_EXTERNAL_STORAGE alone does not count as a grant.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == 0 ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
                if (pendingMode > 0) {
                    openScreenWithAd(pendingMode);
                    pendingMode = -1;
                } else if (galleryMode == 1) {
                    Intent intent = new Intent(mainActivity, GalleryActivity.class);
                    intent.putExtra("home", false);
                    intent.putExtra("no_of_frames", framesCount);
                    intent.putExtra("key_image_pos", imagePos);
                    intent.putExtra("key_tab_pos", tabPos);
                    startActivity(intent);
                }
            }
        }

        if (requestCode == 5) {

            // Code 5 is judged by WRITE_EXTERNAL_STORAGE alone.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
                if (pendingAction != null && pendingAction.equals("pipItem")) {
                    pipPicker.launch(
                            new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build()
                    );
                } else if (pendingAction != null && pendingAction.equals("mirrorItem")) {
                    mirrorPicker.launch(
                            new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build()
                    );
                } else if (pendingAction != null && pendingAction.equals("photoEditor")) {
                    editorPicker.launch(
                            new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build()
                    );
                } else {
                    // An unknown or null action returns before the reset and launches nothing.
                    return;
                }

                // Cleared so that a later grant does not reopen the same picker.
                pendingAction = null;
            }
        }
    }
    /**
     * Keeps a reference to the list it is given, not a copy, so clearing menuItems also empties
     * this adapter until the new one is set.
     */
    private class MenuAdapter extends BaseAdapter {
        ArrayList items;

        public MenuAdapter(ArrayList list) {
            items=list;
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int pos) {
            return this.items.get(pos);
        }

        public long getItemId(int pos) {
            return (long) pos;
        }

        /**
         * A recycled view is reused, and its text and icon are set again for the given position.
         */
        public View getView(int pos, View v, ViewGroup vg) {
            // A recycled row is reused; only a missing one is inflated.
            if (v == null) {
                v = ((LayoutInflater) MainActivity.this.mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_adapter, null);
            }
            ImageView imgMenu = (ImageView) v.findViewById(R.id.img);
            ((TextView) v.findViewById(R.id.name)).setText(((MenuEntry) this.items.get(pos)).title());
            imgMenu.setImageResource(((MenuEntry) this.items.get(pos)).iconRes());
            return v;
        }
    }
    /**
     * If the package lookup succeeds, the returned intent uses the app's own URI scheme. If
     * getPackageInfo throws because the package is not installed, a plain web address is used
     * instead.
     */
    public static Intent facebookIntent(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent("android.intent.action.VIEW", Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/examplepage"));
        } catch (Exception e) {
            return new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplepage"));
        }
    }
    /**
     * Same download as JsonDownloadTask, but the result is saved to jsonFilePath and parsed at
     * once, so moreAppsLink updates when the task finishes. It is started from onCreate, from the
     * More Apps entry and from every permission result, and execute runs such tasks one after
     * another.
     */
    private class MoreAppsTask extends AsyncTask<String, Void, String> {
        String url;
        private HttpURLConnection conn;

        @Override
        protected String doInBackground(String[] params) {
            StringBuilder result = new StringBuilder();

            try {
                URL url = new URL(this.url);
                this.conn = (HttpURLConnection) url.openConnection();
                this.conn.setConnectTimeout(10000);
                InputStream input = new BufferedInputStream(this.conn.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    result.append(line);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (this.conn != null) {
                    this.conn.disconnect();
                }
            }
            return result.toString();
        }

        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // An empty result from a failed download keeps the cached file and the current link.
            if (!str.isEmpty()) {
                try {
                    saveJsonData(str);
                    loadMoreAppsFromFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        MoreAppsTask(String str) {
            this.url = str;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Adapter for one horizontal thumbnail strip. tabPos and frameCount are kept per strip, and
     * itemType "pip" or "mirror" switches the cells from portrait to square.
     */
    public class ItemSelector extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Drawable ids for this strip. The array length sets the item count, and an index is the
         * position a tap reports.
         */
        int[] frameIds;
        final MainActivity host = MainActivity.this;
        SharedImageHolder.FrameItem frameCount;
        String itemType;
        int tabPos;
        private final LayoutInflater inflater;
        DisplayMetrics displayMetrics;
        /**
         * One bounce animation per strip adapter. Each tap replaces its listener, so the last
         * tapped position is the one GalleryLaunchListener receives.
         */
        Animation bounceAnim;

        public ItemSelector(int[] frameIds, int tabPos, SharedImageHolder.FrameItem frameCount, String itemType) {
            this.frameIds = frameIds;
            this.frameCount = frameCount;
            this.itemType = itemType;
            this.tabPos = tabPos;
            inflater = LayoutInflater.from(MainActivity.this.mainActivity);
            displayMetrics = MainActivity.this.getResources().getDisplayMetrics();
            bounceAnim = AnimationUtils.loadAnimation(MainActivity.this.mainActivity.getApplicationContext(), R.anim.bounce);
        }

        /**
         * Plays the bounce on the tapped card. The position is handed to GalleryLaunchListener,
         * which acts on the animation's events; the clicked view itself is unused.
         */
        private void animateItem(FrameHolder holder, int position, View view) {
            holder.card.startAnimation(bounceAnim);
            bounceAnim.setAnimationListener(new GalleryLaunchListener(this, position));
        }

        @Override
        public int getItemCount() {
            return frameIds.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindFrame((FrameHolder) holder, position);
        }

        /**
         * Glide caches the drawable on disk but skips the memory cache, so a rebound cell reloads
         * from disk. The spinner placeholder shows until the image is ready, and then the custom
         * animation plays.
         */
        public void onBindFrame(FrameHolder holder, int position) {
            Glide.with(MainActivity.this)
                    .load(frameIds[position])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.kprogresshud_spinner)
                    .transition(GenericTransitionOptions.with(R.anim.viewanimation))
                    .into(holder.image);
            // The click listener is set on every bind because holders are reused for other
            // positions. The lambda captures the position of this bind.
            holder.image.setOnClickListener(view -> animateItem(holder, position, view));
        }

        @Override
        public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each new holder inflates its own row layout, and FrameHolder then sizes it.
            View view = inflater.inflate(R.layout.recycleritemsfront, null);
            return new FrameHolder(view);
        }

        class FrameHolder extends RecyclerView.ViewHolder {
            private final ImageView image;
            private final CardView card;

            /**
             * Sizes the thumbnail and its card as fractions of the screen width, so cells scale
             * with the device.
             */
            FrameHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.imageview);
                card = (CardView) view.findViewById(R.id.card);
                ViewGroup.LayoutParams layoutParams;
                float size;
                // Frame thumbnails are portrait, pip and mirror thumbnails are square
                if (!ItemSelector.this.itemType.equals("pip") && !ItemSelector.this.itemType.equals("mirror")) {
                    // On a 1080 px wide screen, frame cells are 1080 / 4 = 270 px wide and 1080 /
                    // 2.8 = 385 px tall after the cast. Pip and mirror cells are 1080 / 3 = 360 px
                    // on each side.
                    image.getLayoutParams().width = (int) (ItemSelector.this.displayMetrics.widthPixels / 4.0F);
                    image.getLayoutParams().height = (int) (ItemSelector.this.displayMetrics.widthPixels / 2.8F);
                    card.getLayoutParams().width = (int) (ItemSelector.this.displayMetrics.widthPixels / 4.0F);
                    layoutParams = card.getLayoutParams();
                    size = ItemSelector.this.displayMetrics.widthPixels / 2.8F;
                } else {
                    image.getLayoutParams().width = (int) (ItemSelector.this.displayMetrics.widthPixels / 3.0F);
                    image.getLayoutParams().height = (int) (ItemSelector.this.displayMetrics.widthPixels / 3.0F);
                    card.getLayoutParams().width = (int) (ItemSelector.this.displayMetrics.widthPixels / 3.0F);
                    layoutParams = card.getLayoutParams();
                    size = ItemSelector.this.displayMetrics.widthPixels / 3.0F;
                }
                // The card height uses the same value as the image height chosen in the branch
                // above.
                layoutParams.height = (int) size;
            }
        }
    }

}
