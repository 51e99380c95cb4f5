/*
 * Writes the finished image to the public Pictures folder, shows it, and offers ways to share it
 * or to start a new picture-in-picture edit. onCreate saves SharedImageHolder.resultBitmap, builds
 * a two-column frame grid that may mix in native ads, fills an ad slot, and lists image-share
 * targets with preferred packages first. Every share path uses a FileProvider Uri built from
 * savedImagePath, so the save must succeed before anything can be shared. Picking a frame opens
 * the photo picker, and the chosen image is decoded into SharedImageHolder.sharedBitmap before
 * PipActivity12 opens. A Play in-app review is requested on create, and a rating dialog appears if
 * that request fails.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.SimpleFrameAdapter;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.GroupedFrameAdapter;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.creations.ImageViewer;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto.PipActivity12;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ads.NativeAdHolder;

import collage.SharedImageHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoShare2 extends AppCompatActivity implements SimpleFrameAdapter.FrameSelectListener {

    /**
     * Sets the spacing of ad slots in the frame grid. Both list builders insert an ad wherever
     * index % frameAdInterval == 2, so with 7 the ads land at indices 2, 9, 16 and so on of the
     * growing list.
     */
    public static int frameAdInterval = 7;
    /**
     * Path of the most recently picked image. getRealPathFromUri writes it and onImagePicked reads
     * it.
     */
    String imagePath;
    /**
     * Frame position from the last onFrameSelected call. It is forwarded to PipActivity12 as "pos"
     * after the picker returns.
     */
    int selectedPosition;
    RecyclerView frameRecycler;

    private SimpleFrameAdapter simpleFrameAdapter;

    private GroupedFrameAdapter groupedFrameAdapter;

    TextView homeText;
    TextView toolbarTitle;
    TextView shareViaText;
    TextView whatsappText;
    TextView instagramText;
    TextView facebookText;
    TextView othersText;
    TextView appPromoText;
    TextView recommendedText;
    DisplayMetrics displayMetrics;
    int screenWidth;
    SharedPreferences.Editor prefsEditor;
    /**
     * Absolute path of the JPEG written in onCreate. getShareUri and onImageClick both read it,
     * and it stays null if saving failed.
     */
    private String savedImagePath;
    ImageView savedImageView;

    private NativeAd nativeAd;
    TextView adAttributionView;
    TextView adLoadingText;
    RelativeLayout adLayout;
    LinearLayout backButton;
    ImageView createCollageButton;
    RecyclerView sharingAppsRecycler;

    /**
     * Play review manager created in initConsent. requestConsentInfo and onConsentInfoUpdated use
     * it to run the in-app review flow.
     */
    private ReviewManager consentHelper;

    private LinearLayout shareVideoLayout;
    private LinearLayout whatsappShareLayout;
    private LinearLayout facebookShareLayout;
    private LinearLayout mailShareLayout;

    TextView saveText;


    /**
     * Mixed raw list behind GroupedFrameAdapter. It holds Integer frame indexes, with NativeAd
     * objects inserted at the ad slots.
     */
    private final List frameItems = new ArrayList();
    /**
     * Kept parallel to frameItems: each frame slot holds its own index and each ad slot holds 0.
     * Both lists take an insert at the same index, so they shift together.
     */
    private final List frameIds = new ArrayList();

    /**
     * Holds SplashScreenActivity.nativeAds.size() as set in setupFrameGrid. buildFrameListWithAds
     * draws a random ad index below it, so it must be positive there.
     */
    int frameCount = 0;
    /**
     * Thumbnail resources passed to setupFrameGrid. Their length, 14 here, decides how many frame
     * items the grid lists.
     */
    private final int[] frameThumbnails = new int[]{
            R.drawable.bubble_thumbnail, R.drawable.book_thumbnail, R.drawable.alarm_thumbnail,
            R.drawable.phone_thumbnail, R.drawable.framehand_thumbnail, R.drawable.camera_thumbnail,
            R.drawable.tv_thumbnail, R.drawable.apple_thumbnail, R.drawable.bag_thumbnail,
            R.drawable.computer_thumbnail, R.drawable.sevenup_thumbnail, R.drawable.baloon_thumbnail,
            R.drawable.glasses_thumbnail, R.drawable.watch_thumbnail
    };

    /**
     * Frame type label that setupFrameGrid passes unchanged to whichever frame adapter it builds.
     */
    private String frameType = "pip";


    /**
     * One ACTION_SEND intent shared by the package query in onCreate and by ShareAppsAdapter,
     * which reuses and changes it on every tap.
     */
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    /**
     * Taken when the activity is constructed and null-checked before each canShowAds call, so a
     * missing instance simply means no ads.
     */
    MyApplication app = MyApplication.getInstance();


    /**
     * Runs when the review-flow request completes. A usable ReviewInfo launches the review flow;
     * otherwise the fallback rating dialog appears.
     */
    private void onConsentInfoUpdated(Task result) {
        if (result.isSuccessful()) {
            ReviewInfo consentInfo = (ReviewInfo) result.getResult();
            consentHelper.launchReviewFlow(this, consentInfo)
                    .addOnCompleteListener(PhotoShare2::onConsentFormDismissed);
        } else {
            showRateDialog();
        }
    }

    private static void onConsentFormDismissed(Task formResult) {
    }

    /**
     * Only the positive answer acts. The negative, neutral and cancel handlers below do nothing,
     * so the dialog just closes.
     */
    private void onRatePositive(DialogInterface dialog, int which) {
        openStoreListing();
    }

    private static void onRateNegative(DialogInterface dialog, int which) {
    }

    private static void onRateNeutral(DialogInterface dialog, int which) {
    }

    private static void onRateCancelled(DialogInterface dialog) {
    }


    /**
     * Registers every asset view of the ad layout with the NativeAdView, then fills each one from
     * the ad.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            // Each asset view must be registered before the matching getter below can return it
            // for filling.
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));


            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            // Null optional assets are hidden. Body, call to action, price, store and stars use
            // INVISIBLE and keep their space, while a missing icon uses GONE and collapses.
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

            // Bound only after every asset view is set and filled, so the SDK registers the
            // finished view for this ad.
            adView.setNativeAd(nativeAd);

            adLoadingText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Requests a fresh native ad from the content ad unit and, once it loads, swaps it into
     * placeHolder. Used when no preloaded ad is ready.
     */
    private void loadNativeAd(FrameLayout placeHolder) {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_content_unit_id));

        builder.forNativeAd(nativeAd -> {

            // release the previously shown ad before replacing it
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }

            // Keeping the reference lets the next load destroy this ad before it is dropped.
            this.nativeAd = nativeAd;
            NativeAdView adView =
                    (NativeAdView) this.getLayoutInflater().inflate(R.layout.ad_unified_small, null);
            populateAdView(nativeAd, adView);
            // Clearing the slot first ensures only the newest ad view is shown.
            placeHolder.removeAllViews();
            placeHolder.addView(adView);
            adLoadingText.setVisibility(View.GONE);

        }).build().loadAd(new AdRequest.Builder().build());

    }


    /**
     * Writes the bitmap as JPEG quality 90 under Pictures/Photo Collage Grid Maker. The name uses
     * the current time in milliseconds. An earlier file with the same name is deleted and
     * overwritten.
     */
    private String saveBitmapToGallery(Bitmap bitmap) {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Images go to a fixed subfolder of the public Pictures directory. mkdirs creates it on
        // first use and simply returns false when it already exists.
        File myDir = new File(picturesDir.getAbsolutePath() + "/Photo Collage Grid Maker/");
        myDir.mkdirs();
        // The millisecond timestamp gives each save a new name, so the delete below only matters
        // if two saves fall in the same millisecond.
        String fname = "Image-" + System.currentTimeMillis() + ".jpg";
        File photoFile = new File(myDir, fname);
        if (photoFile.exists()) {
            photoFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(photoFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Nothing was saved, so there is nothing to show or share: say so and go back.
            e.printStackTrace();
            Toast.makeText(this, "Unable to save image", Toast.LENGTH_SHORT).show();
            finish();
            return null;
        }


        // Asks the media scanner to index the new file so gallery apps can find it. The completion
        // callback onMediaScanned does nothing, and the path is returned without waiting for the
        // scan.
        MediaScannerConnection.scanFile(this, new String[]{photoFile.toString()}, null,
                PhotoShare2::onMediaScanned);


        // onCreate keeps this path in savedImagePath, and the preview and every share Uri come
        // from it.
        return photoFile.getAbsolutePath();
    }


    /**
     * Fallback when the review flow cannot be requested: a rate-the-app dialog whose positive
     * button opens the store listing.
     */
    private void showRateDialog() {
        try {

            new MaterialAlertDialogBuilder(this).setTitle(R.string.rate_app_title).setMessage(R.string.rate_app_message)
                    .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> onRatePositive(dialog, which)).setNegativeButton(R.string.rate_btn_neg, PhotoShare2::onRateNegative)
                    .setNeutralButton(R.string.rate_btn_nut, PhotoShare2::onRateNeutral).setOnCancelListener(PhotoShare2::onRateCancelled).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the toolbar and share labels from MainActivity.localResources instead of this
     * activity's own resources. If that lookup throws, the exception is logged and the labels keep
     * their layout text.
     */
    private void applyTranslatedLabels() {
        try {
            toolbarTitle.setText(MainActivity.localResources.getString(R.string.shareimage));
            homeText.setText(MainActivity.localResources.getString(R.string.home));
            adLoadingText.setText(MainActivity.localResources.getString(R.string.ad_is_loading));
            shareViaText.setText(MainActivity.localResources.getString(R.string.shareimagevia));
            whatsappText.setText(MainActivity.localResources.getString(R.string.whatsapp));
            facebookText.setText(MainActivity.localResources.getString(R.string.facebook));
            instagramText.setText(MainActivity.localResources.getString(R.string.instagram));
            othersText.setText(MainActivity.localResources.getString(R.string.others));
            appPromoText.setText(MainActivity.localResources.getString(R.string.piccollagemakereditor));
            recommendedText.setText(MainActivity.localResources.getString(R.string.recomendedforyou));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void onMediaScanned(String path, Uri uri) {
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * leaves the result false. GET_META_DATA only widens what is fetched.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager packageManager = this.getPackageManager();
        boolean isInstalled = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return isInstalled;
    }

    /**
     * Decodes the picked image at reduced size and applies its EXIF rotation. The result goes into
     * SharedImageHolder.sharedBitmap for the next screen. On any caught failure sharedBitmap keeps its
     * previous value.
     */
    private void decodeAndRotateImage(String imagePath) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;


        try {
            if (imagePath == null) {
                return;
            }
            // The first pass with inJustDecodeBounds decodes no pixels, only outWidth and
            // outHeight, which are used to choose a sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(imagePath), null, options);
            int SIZE = 800;
            int k = 1;
            // The sample factor is the larger side divided by 800 using integer division. A
            // 4000x3000 image gives 5, while a 1000x700 image gives 1 and decodes at full size.
            if (Math.max(options.outWidth, options.outHeight) > SIZE) {
                k = Math.max(options.outWidth, options.outHeight) / SIZE;

            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = k;


            // Orientation is read from the file's EXIF data. Values 6, 3 and 8 map to 90, 180 and
            // 270 degree rotations, and any other value leaves the matrix as identity.
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }

            // The second decode needs a fresh stream because the bounds pass already read the
            // first one.
            FileInputStream fis = new FileInputStream(imagePath);

            bitmap = BitmapFactory.decodeStream(fis, null, options);
            // A null decode returns before touching sharedBitmap, and onImagePicked detects that
            // as no change.
            if (bitmap == null) {
                return;
            }


            SharedImageHolder.sharedBitmap = bitmap;

            // Replaces the decoded bitmap with a copy transformed by the matrix, with filtering
            // on. For 90 or 270 degrees, width and height swap.
            SharedImageHolder.sharedBitmap = Bitmap.createBitmap(SharedImageHolder.sharedBitmap, 0, 0, SharedImageHolder.sharedBitmap.getWidth(), SharedImageHolder.sharedBitmap.getHeight(), matrix, true);


        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //getting the savedimage as URI
    private Uri getShareUri() {
        // The authority is the app package plus ".fileprovider". FileProvider throws
        // IllegalArgumentException if the file lies outside the paths configured for that
        // authority.
        String authority = getPackageName() + ".fileprovider";
        return FileProvider.getUriForFile(this, authority, new File(savedImagePath));
    }

    //resolving the file path behind a content Uri
    private String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        imagePath = null;
        try {
            Cursor cursor;
            cursor = this.getContentResolver().query(contentUri, proj, null, null, null);

            // try-with-resources closes the cursor, and a null cursor is allowed because close is
            // skipped for null resources.
            try (Cursor retCur = cursor) {
                if (retCur != null && retCur.moveToFirst()) {

                    int columnIndex = retCur.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    imagePath = retCur.getString(columnIndex);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the query fails, returns no row, or yields a null DATA value, the path comes from
        // PipActivity12.copyPickedPhoto instead.
        if (imagePath == null) {
            imagePath = PipActivity12.copyPickedPhoto(this, contentUri);
        }

        return imagePath;
    }


    @Override
    public void onBackPressed() {
        // Back simply closes this screen, and onBackClick routes here too.
        finish();
    }

    /**
     * Fills frameItems and frameIds with 0 to itemCount-1, then inserts a randomly chosen
     * preloaded native ad at each ad slot.
     */
    private void buildFrameListWithAds(int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            frameItems.add(i);
            frameIds.add(i, i);
        }

        // insert an ad slot wherever index % frameAdInterval == 2
        Random random = new Random();
        // The loop bound is re-read on each pass, so inserted ads extend the loop. With 14 frames
        // and interval 7, an ad goes in at 2 (size 15) and at 9 (size 16), and index 16 ends the
        // loop with 16 items.
        for (int index = 0; index < frameItems.size(); index++) {
            if (index % frameAdInterval == 2) {
                // random.nextInt(frameCount) needs frameCount > 0, and setupFrameGrid only calls
                // this method after checking that.
                frameItems.add(index, SplashScreenActivity.nativeAds.get(random.nextInt(frameCount)));
                frameIds.add(index, 0);
            }
        }
    }

    /**
     * Builds the same layout as buildFrameListWithAds, but every ad slot gets the single
     * SplashScreenActivity.nativeAd.
     */
    private void buildFrameList(int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            frameItems.add(i);
            frameIds.add(i, i);
        }

        Random random = new Random();
        for (int index = 0; index < frameItems.size(); index++) {
            if (index % frameAdInterval == 2) {
                frameItems.add(index, SplashScreenActivity.nativeAd);
                frameIds.add(index, 0);
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.photo_share2);

            // Starts the review-flow request early. Its result arrives later, asynchronously,
            // through onConsentInfoUpdated.
            initConsent();


            saveText = findViewById(R.id.text_save);
            adLayout = findViewById(R.id.adLayout);
            adAttributionView = findViewById(R.id.adattrid);
            adLoadingText = findViewById(R.id.adload);

            frameRecycler = findViewById(R.id.pipframerecyclerview);
            frameRecycler.setHasFixedSize(true);
            // setupFrameGrid then replaces this layout manager with its own GridLayoutManager in
            // every branch.
            frameRecycler.setLayoutManager(new GridLayoutManager(this, 2));

            // frameRecycler must be found before this call, because setupFrameGrid sets its layout
            // and adapter.
            setupFrameGrid(frameThumbnails, frameType);

            backButton = findViewById(R.id.back);
            backButton.setOnClickListener(this::onBackClick);

            FrameLayout adPlaceHolder = findViewById(R.id.fl_adplaceholder);


            // Ads show only with an active network, an app instance and canShowAds true; otherwise
            // the whole ad area is hidden.
            if (this.isNetworkConnected(this) && app != null && app.canShowAds()) {

                if (SplashScreenActivity.adLoaders != null && SplashScreenActivity.adLoaders.size() > 0) {
                    // Picks one preloaded holder at random. If its ad has not finished loading, a
                    // fresh request is made instead.
                    NativeAdHolder adLoad = (NativeAdHolder) SplashScreenActivity.adLoaders.get(new Random().nextInt(SplashScreenActivity.adLoaders.size()));
                    if (adLoad.isLoaded()) {
                        // A ready preloaded ad is shown at once, so the loading label is hidden
                        // before the ad view is built.
                        adLoadingText.setVisibility(View.GONE);
                        showNativeAd(adPlaceHolder, adLoad.getNativeAd());
                    } else {
                        loadNativeAd(adPlaceHolder);
                    }
                } else {
                    loadNativeAd(adPlaceHolder);
                }

            } else {
                adLayout.setVisibility(View.GONE);
            }


            // Writes the finished image to storage before anything reads savedImagePath. If
            // writing fails, saveBitmapToGallery has already called finish.
            savedImagePath = saveBitmapToGallery(SharedImageHolder.resultBitmap);


            savedImageView = findViewById(R.id.saved_image);
            // The preview is decoded back from the saved file, so it shows exactly what was
            // written.
            savedImageView.setImageBitmap(BitmapFactory.decodeFile(savedImagePath));
            savedImageView.setVisibility(View.VISIBLE);
            displayMetrics = new DisplayMetrics();

            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            // Square preview of half the screen width: on a 1080-pixel-wide screen it is 540 by
            // 540.
            savedImageView.getLayoutParams().width = screenWidth / 2;
            savedImageView.getLayoutParams().height = screenWidth / 2;

            SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            prefsEditor = appSharedPrefs.edit();

            toolbarTitle = findViewById(R.id.toolbar_title);
            shareViaText = findViewById(R.id.imagev);
            whatsappText = findViewById(R.id.sharewhatsapp);
            instagramText = findViewById(R.id.sharefacebook);
            facebookText = findViewById(R.id.shareinstagram);
            othersText = findViewById(R.id.shareothers);
            appPromoText = findViewById(R.id.piccollagemakereditor);
            recommendedText = findViewById(R.id.recomendedforyou);

            homeText = findViewById(R.id.home);
            homeText.setOnClickListener(this::onHomeClick);

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            savedImageView.setOnClickListener(this::onImageClick);

            shareVideoLayout = findViewById(R.id.share_video);
            whatsappShareLayout = findViewById(R.id.whatsappshare);
            facebookShareLayout = findViewById(R.id.fbshare);
            mailShareLayout = findViewById(R.id.mailshare);


            // One animation instance is shared by every click on the create button, and
            // onCreateCollageClick attaches the gallery listener to it.
            final Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);

            createCollageButton = findViewById(R.id.createsharecollage);


            createCollageButton.setOnClickListener(v -> onCreateCollageClick(scaleAnimation, v));

            shareVideoLayout.setOnClickListener(this::onShareClick);
            whatsappShareLayout.setOnClickListener(this::shareToWhatsapp);
            facebookShareLayout.setOnClickListener(this::shareToFacebook);
            mailShareLayout.setOnClickListener(this::shareToInstagram);

            sharingAppsRecycler = findViewById(com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R.id.sharingapps);
            sharingAppsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            sharingAppsRecycler = findViewById(R.id.sharingapps);
            sharingAppsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            PackageManager pm = getApplicationContext().getPackageManager();
            // getShareUri reads savedImagePath, so this step depends on the save above having
            // produced a path.
            Uri uri = getShareUri();
            shareIntent.setType("image/*");
            // Lists every activity that accepts ACTION_SEND with an image MIME type; flags 0 adds
            // no extra filtering.
            List<ResolveInfo> appList = pm.queryIntentActivities(shareIntent, 0);

            List<ResolveInfo> orderedAppList = new ArrayList<>();

            ArrayList<Integer> arrayList = new ArrayList<>();
            ArrayList<String> nameList = new ArrayList<>();

            // Preferred share targets in display order. The loop below reads exactly these six
            // entries.
            String[] pkgName = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.hike.chat.stickers", "com.twitter.android", "com.google.android.gm"};

            for (int i = 0; i < appList.size(); i++) {
                String n1 = appList.get(i).activityInfo.packageName;
                nameList.add(n1);
            }
            // preferred apps come first, in the order of pkgName
            for (int j = 0; j < 6; j++) {

                String p = pkgName[j];
                if (nameList.contains(p)) {

                    for (int i = 0; i < nameList.size(); i++) {
                        String n1 = nameList.get(i);
                        if (p.equals(n1)) {
                            ResolveInfo rInfo = appList.get(i);
                            orderedAppList.add(rInfo);
                            arrayList.add(i);
                        }

                    }

                }

            }
            // Every index the preferred pass did not take is appended in its original relative
            // order.
            for (int m = 0; m < appList.size(); m++) {

                if (!arrayList.contains(m)) {

                    orderedAppList.add(appList.get(m));
                }
            }

            // The adapter receives the shared shareIntent and the file Uri. Tapping an icon sends
            // the image straight to that app's component.
            ShareAppsAdapter shareAppsAdapter = new ShareAppsAdapter(pm, (List) orderedAppList, this, shareIntent, uri);

            sharingAppsRecycler.setAdapter(shareAppsAdapter);

            // Runs after all the label views are found, since it sets text on each of them.
            applyTranslatedLabels();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initConsent() {
        consentHelper = ReviewManagerFactory.create(this);
        requestConsentInfo();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * CLEAR_TOP brings back an existing MainActivity and removes the activities above it, and this
     * screen is finished as well.
     */
    private void onHomeClick(View v) {
        try {
            Intent hdsave = new Intent(getApplicationContext(), MainActivity.class);
            hdsave.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(hdsave);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the saved file path, the show flag and a source tag to ImageViewer.
     */
    private void onImageClick(View v) {
        try {
            Intent intent = new Intent(PhotoShare2.this, ImageViewer.class);
            intent.putExtra("filepath", savedImagePath);
            intent.putExtra("show", true);
            intent.putExtra("from", "photoshare");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCreateCollageClick(Animation anim, View v) {


        // The gallery opens from the listener's onAnimationEnd, so the button finishes its scale
        // animation first. Each click sets a new listener on the same shared animation.
        v.startAnimation(anim);
        anim.setAnimationListener(new OpenGalleryAnimationListener(this));

    }

    private void onShareClick(View v) {
        // Generic chooser share, with the app name as the accompanying text.
        shareImage("image/*", getResources().getString(R.string.app_name));
    }

    /**
     * Targets one fixed package and checks that it is installed first; if it is missing, a toast
     * says so and nothing starts. FLAG_ACTIVITY_NEW_DOCUMENT opens the target in its own document
     * task.
     */
    private void shareToWhatsapp(View v) {
        if (isAppInstalled("com.whatsapp")) {
            try {


                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("image/*");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, getShareUri());
                whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(whatsappIntent);
            } catch (Exception e) {

                e.printStackTrace();
            }


        } else {
            Toast.makeText(getApplicationContext(), "WhatsApp is not currently installed on your phone", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same pattern as shareToWhatsapp, for a different fixed package.
     */
    private void shareToFacebook(View v) {
        if (isAppInstalled("com.facebook.katana")) {
            try {
                Intent Facebookintent = new Intent(Intent.ACTION_SEND);
                Facebookintent.setType("image/*");
                Facebookintent.setPackage("com.facebook.katana");
                Facebookintent.putExtra(Intent.EXTRA_STREAM, getShareUri());
                Facebookintent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(Facebookintent);
            } catch (Exception e) {

                e.printStackTrace();
            }


        } else {
            Toast.makeText(getApplicationContext(), "Facebook is not currently installed on your phone", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * No install check here. A missing package surfaces as ActivityNotFoundException from
     * startActivity, and the catch turns it into a toast.
     */
    private void shareToInstagram(View v) {

        try {


            Intent instashare = new Intent(Intent.ACTION_SEND);
            instashare.setType("image/*");
            instashare.setPackage("com.instagram.android");
            instashare.putExtra(Intent.EXTRA_STREAM, getShareUri());
            instashare.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(instashare);

        } catch (Exception e) {
            Toast.makeText(PhotoShare2.this, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The store link uses this app's package name as its id. The market scheme goes to an
     * installed store app, and when no activity handles it, the web page for the same listing
     * opens.
     */
    public void openStoreListing() {
        String launcherActivityName = getPackageName();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + launcherActivityName)));
        } catch (ActivityNotFoundException activityNotFoundException) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + launcherActivityName)));
        }
    }


    /**
     * Chooses among three grid setups. With ads allowed and preloaded ads present, it uses a
     * grouped adapter with random ads. With ads allowed and none preloaded but nativeAdLoaded set,
     * it uses a grouped adapter repeating SplashScreenActivity.nativeAd. Otherwise it uses a plain
     * SimpleFrameAdapter.
     */
    public void setupFrameGrid(final int[] frame, final String type) {


        frameItems.clear();
        frameRecycler.setVisibility(View.VISIBLE);

        frameCount = SplashScreenActivity.nativeAds.size();

        if (app != null && app.canShowAds()) {


            if (frameCount > 0) {

                // With a null frame array, no items are built and the grouped adapter receives the
                // lists as they stand.
                if (frame != null) {

                    buildFrameListWithAds(frame.length);

                }
                groupedFrameAdapter = new GroupedFrameAdapter(this, frame, type, frameItems, frameIds, this);
                GridLayoutManager grid = new GridLayoutManager(this, 2);
                // View type 1 fills both columns of the two-column grid and type 0 takes one
                // column. The lookup asks the adapter for each position's type.
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        switch (groupedFrameAdapter.getItemViewType(i)) {
                            case 1:
                                return 2;
                            case 0:
                                return 1;
                            default:
                                return -1;
                        }
                    }
                });
                frameRecycler.setLayoutManager(grid);
                frameRecycler.setAdapter(groupedFrameAdapter);


            }

            else {
                if (SplashScreenActivity.nativeAdLoaded) {


                    buildFrameList(frame.length);

                    groupedFrameAdapter = new GroupedFrameAdapter(this, frame, type, frameItems, frameIds, this);
                    GridLayoutManager grid = new GridLayoutManager(this, 2);
                    grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int i) {
                            switch (groupedFrameAdapter.getItemViewType(i)) {
                                case 1:
                                    return 2;
                                case 0:
                                    return 1;
                                default:
                                    return -1;
                            }
                        }
                    });
                    frameRecycler.setLayoutManager(grid);
                    frameRecycler.setAdapter(groupedFrameAdapter);


                } else {

                    GridLayoutManager grid = new GridLayoutManager(this, 2);
                    frameRecycler.setLayoutManager(grid);
                    simpleFrameAdapter = new SimpleFrameAdapter(this, frame, type, this);
                    frameRecycler.setAdapter(simpleFrameAdapter);
                }
            }

        } else {

            GridLayoutManager grid = new GridLayoutManager(this, 2);
            frameRecycler.setLayoutManager(grid);
            simpleFrameAdapter = new SimpleFrameAdapter(this, frame, type, this);
            frameRecycler.setAdapter(simpleFrameAdapter);


        }


    }

    /**
     * Wraps the share in a system chooser titled "Share to", so the user picks the target each
     * time. Any failure is only logged.
     */
    public void shareImage(String imageType, String shareText) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(imageType);
            share.putExtra(Intent.EXTRA_STREAM, getShareUri());
            share.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(share, "Share to"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestReviewFlow runs asynchronously, and onConsentInfoUpdated receives the Task when it
     * completes.
     */
    public void requestConsentInfo() {
        this.consentHelper.requestReviewFlow().addOnCompleteListener(PhotoShare2.this::onConsentInfoUpdated);

    }

    /**
     * Shows an ad that was already loaded elsewhere. It inflates the small ad layout, finds the
     * NativeAdView by R.id.ad inside it, fills it, and replaces whatever the placeholder held.
     */
    public void showNativeAd(FrameLayout placeHolder, final NativeAd nativeAd1) {
        try {
            View adView =
                    this.getLayoutInflater().inflate(R.layout.ad_unified_small, null);

            NativeAdView view = (NativeAdView) adView.findViewById(R.id.ad);

            populateAdView(nativeAd1, view);
            placeHolder.removeAllViews();
            placeHolder.addView(adView);
            placeHolder.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Called by the frame adapters when a frame is tapped. The position is stored because the
     * picker result arrives later in a separate callback.
     */
    @Override
    public void onFrameSelected(int position, String frameTypeLabel) {


        selectedPosition = position;

        imagePickerLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> onImagePicked(uri));

    /**
     * A null uri means the user cancelled the picker. Otherwise the image is decoded into
     * SharedImageHolder.sharedBitmap first and then PipActivity12 opens.
     */
    private void onImagePicked(Uri uri){
        if (uri != null) {


            // getRealPathFromUri also sets the imagePath field, and this assignment keeps the same
            // returned value.
            imagePath = getRealPathFromUri(uri);

            System.out.println("wwwwwwwwwwwwwweeeeeeeeee:  "+imagePath);

            Bitmap previousBitmap = SharedImageHolder.sharedBitmap;
            decodeAndRotateImage(imagePath);
            // decodeAndRotateImage leaves sharedBitmap unchanged on failure, so a null or
            // unchanged reference after the call means the image could not be opened.
            if (SharedImageHolder.sharedBitmap == null || SharedImageHolder.sharedBitmap == previousBitmap) {
                Toast.makeText(this, "Unable to open this image", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(this, PipActivity12.class);

            // OpenGalleryAnimationListener sends the same "cameFrom" value. "pos" carries the
            // frame chosen in onFrameSelected.
            intent.putExtra("cameFrom", "sharePage");
            intent.putExtra("pos", selectedPosition);
            startActivity(intent);

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


            Log.d("PhotoPicker", "Selected URI: " + uri);
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * Horizontal list of share targets with one row per ResolveInfo in the ordered list. Each icon
     * sends the image directly to its app.
     */
    class ShareAppsAdapter extends RecyclerView.Adapter {
        PackageManager packageManager;
        Uri shareUri;
        Intent shareIntent;
        List apps;
        Activity activity;

        private final LayoutInflater inflater;

        class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView labelView;

            AppViewHolder(View itemView) {
                super(itemView);
                labelView = itemView.findViewById(R.id.label);
                iconView = itemView.findViewById(R.id.icon);
            }
        }

        @Override
        public int getItemCount() {
            return this.apps.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindAppItem((AppViewHolder) viewHolder, i);
        }

        /**
         * Replays the zoom-out animation on the icon each time a row is bound, then fills the
         * label and icon from the ResolveInfo.
         */
        public void bindAppItem(AppViewHolder viewHolder, int position) {
            viewHolder.iconView.startAnimation(AnimationUtils.loadAnimation(PhotoShare2.this.getApplicationContext(), R.anim.stickerviewsticker_scale_zoom_out));
            viewHolder.labelView.setText(((ResolveInfo) this.apps.get(position)).loadLabel(this.packageManager));
            viewHolder.iconView.setImageDrawable(((ResolveInfo) this.apps.get(position)).loadIcon(this.packageManager));
            viewHolder.iconView.setOnClickListener(view -> shareToApp(position, view));
        }

        /**
         * Grants the target package permission on the file Uri, then sends the intent to that
         * app's exact activity. setComponent replaces the component left by any earlier tap.
         */
        private void shareToApp(int pos, View v) {
            try {
                ApplicationInfo applicationInfo = ((ResolveInfo) this.apps.get(pos)).activityInfo.applicationInfo;
                ActivityInfo activityInfo1 = ((ResolveInfo) this.apps.get(pos)).activityInfo;
                ComponentName componentName = new ComponentName(applicationInfo.packageName, activityInfo1.name);
                this.activity.grantUriPermission(applicationInfo.packageName, this.shareUri, 3);
                // This is the activity's shareIntent itself, not a copy, so the extras, category
                // and component set here carry into later taps.
                Intent intent = this.shareIntent;
                intent.putExtra("android.intent.extra.STREAM", this.shareUri);
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setFlags(270532608);
                intent.setComponent(componentName);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.row, null);
            return new AppViewHolder(view);
        }

        /**
         * Stores the ordered app list, the shared intent and the file Uri, and takes its inflater
         * from the activity.
         */
        ShareAppsAdapter(PackageManager pm, List apps, Activity activity, Intent shareIntent, Uri shareUri) {
            this.inflater = LayoutInflater.from(activity);
            this.packageManager = pm;
            this.apps = apps;
            this.activity = activity;
            this.shareIntent = shareIntent;
            this.shareUri = shareUri;
        }
    }

}
