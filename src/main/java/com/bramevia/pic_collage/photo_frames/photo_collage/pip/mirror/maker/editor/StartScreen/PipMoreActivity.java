/*
 * Shows a two-column grid of frames for either the picture-in-picture editor or the mirror editor,
 * lets the user pick one image and hands it to the matching editor screen. onCreate reads the
 * "type" extra, fills the grid through setupGrid and localizes the title. A tap arrives in
 * onFrameSelected, which stores the position and opens the system photo picker, first asking for
 * storage permission on older Android releases. The picked Uri goes through getPathFromUri and
 * loadBitmap, which leave the image in SharedImageHolder.sharedBitmap before the editor starts
 * with the tapped position as "pos".
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.mirror_pht_editor.DisplayMirrorImage;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto.PipActivity12;

import collage.SharedImageHolder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Both grid adapters are built with this activity as their FrameSelectListener, so every tap comes
 * back to onFrameSelected.
 */
public class PipMoreActivity extends AppCompatActivity implements
		SimpleFrameAdapter.FrameSelectListener {
	
	RecyclerView frameRecycler;
	private SimpleFrameAdapter adapter;
	private GroupedFrameAdapter gridAdapter;
	private TextView titleText;
	/**
	 * Read once from the launching intent: "pip" selects the pip frames and picker, and any other
	 * value is treated as mirror.
	 */
	private String type;
	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Dialog permissionDialog;
	/**
	 * How many times the system permission prompt has been shown, mirrored in the
	 * "permission_count" preference so the count survives restarts.
	 */
	int permissionCount = 0;
	int promptState = 0;
	/**
	 * Remembers which picker to open once the permission result arrives, because
	 * onRequestPermissionsResult has no other way to know which type was tapped.
	 */
	String pendingType;
	/**
	 * Grid contents for the grouped adapter: Integer frame indices with ad objects inserted
	 * between them.
	 */
	private final List items = new ArrayList();
	/**
	 * Runs alongside items: the frame index for each frame entry and 0 for each inserted ad entry.
	 */
	private final List itemPositions = new ArrayList();
	/**
	 * Grid position of the last tapped frame, forwarded to the editor as the "pos" extra once an
	 * image is picked.
	 */
	int position;
	/**
	 * Ads go at every index i where i % gapInterval == 2, so with 5 they sit at indices 2, 7, 12
	 * and so on.
	 */
	public static int gapInterval = 5;
	/**
	 * Holds the number of preloaded native ads, set in setupGrid and used as the bound when
	 * picking a random ad.
	 */
	int thumbnailCount = 0;
	/**
	 * May be null, and setupGrid treats null the same as ads not being allowed.
	 */
	MyApplication app = MyApplication.getInstance();
	/**
	 * Resources of the locale context from onCreate; it stays null when the saved language is not
	 * one of the four handled codes.
	 */
	Resources resources;

	/**
	 * Registered as a field initializer because registerForActivityResult must run before the
	 * activity is started. The callback gets null when the user closes the picker without
	 * choosing.
	 */
	ActivityResultLauncher pipPicker =
			registerForActivityResult(
					new ActivityResultContracts.PickVisualMedia(),
					uri -> this.onPipImagePicked(uri));

	
	ActivityResultLauncher mirrorPicker =
			registerForActivityResult(
					new ActivityResultContracts.PickVisualMedia(),
					uri -> this.onMirrorImagePicked(uri));
	
	private final int[] thumbnailIds = {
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
		R.drawable.watch_thumbnail
	};
	
	private final int[] frameIds = {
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
	String selectedPath;
	/**
	 * Requires resources to be set, so it is only called from the locale block in onCreate, right
	 * after the assignment.
	 */
	private void updateTitle() {
		if(type.equals("pip")){
			titleText.setText(resources.getString(R.string.photoinphoto));
		}
		else {
			titleText.setText(resources.getString(R.string.photomirror));
		}
	}
	/**
	 * Decodes the image at path into SharedImageHolder.sharedBitmap, downsampled and turned
	 * upright by its EXIF orientation. Callers check the holder, not a return value: it stays null
	 * on a null path, a missing file, an I/O error or undecodable data.
	 */
	private void loadBitmap(String path) {
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inScaled = false;
		bitmapOptions.inDither = false;
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// Cleared first so an image from an earlier pick is never passed on when this decode
		// fails.
		SharedImageHolder.sharedBitmap = null;
		if (path == null) return;
		try {
			final int REQUIRED_SIZE = 800;

			// This first pass reads only the dimensions and allocates no pixels.
			bitmapOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(path), null, bitmapOptions);

			int width_tmp = bitmapOptions.outWidth, height_tmp = bitmapOptions.outHeight;
			int scale = 1;

			// Integer division gives the sample size. For example, 2000x1500 gives 2000/800 = 2
			// and decodes at 1000x750, while 1000x600 gives 1 and is not reduced.
			if (width_tmp > REQUIRED_SIZE || height_tmp > REQUIRED_SIZE) {
				scale = Math.max(width_tmp, height_tmp) / REQUIRED_SIZE;
			}

			bitmapOptions.inJustDecodeBounds = false;
			bitmapOptions.inSampleSize = scale;

			// Read EXIF orientation and correct
			ExifInterface exif = new ExifInterface(path);
			// A missing tag gives ORIENTATION_UNDEFINED, which leaves the matrix as identity, as
			// do the flip and transpose values.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			Matrix matrix = new Matrix();
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				matrix.postRotate(90);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				matrix.postRotate(180);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				matrix.postRotate(270);
			}

			// Load and rotate bitmap
			Bitmap original = BitmapFactory.decodeStream(new FileInputStream(path), null, bitmapOptions);
			// BitmapFactory returns null for data it cannot read, and the holder is then still
			// null from the reset above.
			if (original == null) return;
			SharedImageHolder.sharedBitmap = original; //original bitmap
			// The holder briefly holds the unrotated bitmap, so its height here equals original's.
			// createBitmap then replaces it with the rotated copy, swapping width and height for
			// 90 and 270. If that copy throws OutOfMemoryError, the catch leaves the unrotated
			// original in the holder.
			SharedImageHolder.sharedBitmap = Bitmap.createBitmap(original, 0, 0,
					original.getWidth(), SharedImageHolder.sharedBitmap.getHeight(), matrix, true);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resolves a content Uri to a file path through the MediaStore DATA column and also stores the
	 * result in selectedPath.
	 */
	private String getPathFromUri(Uri uri) {
		String[] projection = {MediaStore.Images.Media.DATA};

		selectedPath = null;
		// try-with-resources closes the cursor even when reading the column throws.
		try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				selectedPath = cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If the query gives no row or throws, this returns null.
		return selectedPath;
	}


	/**
	 * First adds one entry per frame, then inserts a random preloaded ad at each index i where i %
	 * gapInterval == 2. The second loop reads items.size() again after each insert. Example with 8
	 * frames: the insert at 2 gives [0,1,A,2,3,4,5,6,7], and the insert at 7 gives
	 * [0,1,A,2,3,4,5,A,6,7].
	 */
	private void fillRandomItems(int thumbnailCount) {
		int i;
		for (i = 0; i < thumbnailCount; i++) {
			items.add(i);
			itemPositions.add(i,i);
		}
		Random random = new Random();
		for (i = 0; i < items.size(); i++) {
			// Add ad banner every 5th position
			if (i % gapInterval == 2) {
				// The random index uses the field thumbnailCount, which is the ad count, not the
				// parameter, so it stays inside nativeAds. setupGrid calls this only when that
				// count is positive, as nextInt requires.
				items.add(i, SplashScreenActivity.nativeAds.get(random.nextInt(this.thumbnailCount)));
				itemPositions.add(i,0);
			}
		}
	}
	/**
	 * Same layout as fillRandomItems, but every ad slot gets the single
	 * SplashScreenActivity.nativeAd.
	 */
	private void fillDefaultItems(int thumbnailCount) {
		int i;
		for (i = 0; i < thumbnailCount; i++) {
			items.add(i);
			itemPositions.add(i,i);
		}
		Random random = new Random();
		for (i = 0; i < items.size(); i++) {
			// Add ad banner every 5th position
			if (i % gapInterval == 2) {
				items.add(i, SplashScreenActivity.nativeAd);
				itemPositions.add(i,0);
			}
		}
	}
	/**
	 * Nothing opens when the bitmap could not be produced; the user sees a toast instead.
	 */
	private void onPipImagePicked(Uri uri) {
		if (uri != null) {
			selectedPath = getPathFromUri(uri);
			System.out.println("wwwwwwwwwwwwwweeeeeeeeee:  "+selectedPath);
			loadBitmap(selectedPath);
			// The editor takes the image from the shared holder, not from the intent, so the
			// holder must be non-null before the editor starts.
			if (SharedImageHolder.sharedBitmap == null) {
				Toast.makeText(this, "Unable to load image", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(getApplicationContext(), PipActivity12.class);
			intent.putExtra("pos", position);
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);	
            Log.d("PhotoPicker", "Selected URI: " + uri);
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

	/**
	 * Same decode and check as onPipImagePicked, then opens DisplayMirrorImage without the fade
	 * transition.
	 */
	private void onMirrorImagePicked(Uri uri) {
		if (uri != null) {
			selectedPath = getPathFromUri(uri);
			loadBitmap(selectedPath);
			if (SharedImageHolder.sharedBitmap == null) {
				Toast.makeText(this, "Unable to load image", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(getApplicationContext(), DisplayMirrorImage.class);
			intent.putExtra("pos",position);
			startActivity(intent);
			Log.d("PhotoPicker", "Selected URI: " + uri);
		} else {
			Log.d("PhotoPicker", "No media selected");
		}
	}
 
	private void onBackClicked(View view) {
		onBackPressed();
	}
	/**
	 * If Android will still show a rationale for either storage permission, a custom dialog offers
	 * to ask again. Otherwise the app's details page in Settings opens with a hint toast.
	 */
	private void showPermissionDialog() {
		if(ActivityCompat.shouldShowRequestPermissionRationale(PipMoreActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(PipMoreActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			permissionDialog = new Dialog(PipMoreActivity.this);
			permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			permissionDialog.setContentView(R.layout.permission_continue_notnow);
			permissionDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			permissionDialog.setCanceledOnTouchOutside(true);
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.copyFrom(permissionDialog.getWindow().getAttributes());
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			permissionDialog.getWindow().setAttributes(layoutParams);
			TextView nameText = (TextView) permissionDialog.findViewById(R.id.delete_text);
			// When promptState is 0 the prompt names the app; any other value keeps the layout's
			// own text.
			if (promptState == 0) {
				nameText.setText("Allow " + getResources().getString(R.string.app_name) + " to Access Permissions");
			}
			Button positiveButton = (Button) permissionDialog.findViewById(R.id.gallery_positive_button_dialog);
			Button negativeButton = (Button) permissionDialog.findViewById(R.id.gallery_negative_button_dialog);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses request code 5, the code onRequestPermissionsResult checks, so a grant
					// from here also opens the pending picker.
					ActivityCompat.requestPermissions(PipMoreActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
					permissionDialog.dismiss();
				}
			});
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					permissionDialog.dismiss();
				}
			});
			permissionDialog.show();

		}
		else {
			// These flags open the settings page in its own task, kept out of the back stack and
			// out of recents.
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(Uri.parse("package:" + getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			startActivity(intent);
			Toast.makeText(PipMoreActivity.this, "Click on Permissions and Allow Permissions", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Without ads allowed, or with no ad available, uses a plain SimpleFrameAdapter. Otherwise a
	 * non-empty nativeAds list fills the grid through fillRandomItems, or a loaded single nativeAd
	 * fills it through fillDefaultItems, both shown through GroupedFrameAdapter.
	 */
	public void setupGrid(int[] frameResIds, String type) {

		items.clear();
		frameRecycler.setVisibility(View.VISIBLE);
		thumbnailCount = SplashScreenActivity.nativeAds.size();
		if (app == null || !app.canShowAds()) {
			frameRecycler.setLayoutManager(new GridLayoutManager(this, 2));
			adapter = new SimpleFrameAdapter(this, frameResIds, type, this);
			frameRecycler.setAdapter(adapter);
		} else {
			if(thumbnailCount>0) {
				if(frameResIds!=null)
					fillRandomItems(frameResIds.length);
				gridAdapter = new GroupedFrameAdapter(this, frameResIds, type, items,itemPositions, this);
				GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

				// Set the span size lookup to handle different view types
				gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						// View type 0 takes one of the two columns and type 1 spans both, so each
						// type 1 entry gets a full-width row.
						int viewType = gridAdapter.getItemViewType(position);
						switch (viewType) {
							case 0:
								return 1; // Take up one column
							case 1:
								return 2; // Take up both columns
							default:
								return -1;
						}
					}
				});

				frameRecycler.setLayoutManager(gridLayoutManager);
				frameRecycler.setAdapter(gridAdapter);
			}
			else if(SplashScreenActivity.nativeAdLoaded){
				// Reached only when nativeAds is empty and the single nativeAd has loaded.
				fillDefaultItems(frameResIds.length);
				gridAdapter = new GroupedFrameAdapter(this, frameResIds, type, items,itemPositions, this);
				GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

				// Set the span size lookup to handle different view types
				gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						int viewType = gridAdapter.getItemViewType(position);
						switch (viewType) {
							case 0:
								return 1; // Take up one column
							case 1:
								return 2; // Take up both columns
							default:
								return -1;
						}
					}
				});

				frameRecycler.setLayoutManager(gridLayoutManager);
				frameRecycler.setAdapter(gridAdapter);
			}
			else {
				// Ads are allowed but none is ready, so the plain adapter is used.
				frameRecycler.setLayoutManager(new GridLayoutManager(this, 2));
				adapter = new SimpleFrameAdapter(this, frameResIds, type, this);
				frameRecycler.setAdapter(adapter);
			}
		}
	}

	/**
	 * Above API 29 the picker opens at once, with no storage permission request. On API 29 and
	 * below the picker waits only when both storage permissions are denied: the first tap shows
	 * the system prompt, later taps go to showPermissionDialog. If either permission is held, the
	 * picker opens right away.
	 */
	@Override
	public void onFrameSelected(int position,String type) {
		permissionCount = prefs.getInt("permission_count", 0);
        if (type.equals("pip")) {
            this.position = position;
            if (Build.VERSION.SDK_INT > 29) {
                pipPicker.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());

            } else {
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
                    pendingType = "pip";
                    // The increment is saved with apply, so later taps, even after a restart, take
                    // the dialog path.
                    if (permissionCount < 1) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        permissionCount++;
                        prefsEditor.putInt("permission_count", permissionCount).apply();
                    } else {
                        showPermissionDialog();
                    }
                } else {

                    pipPicker.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());

                }
            }
        }
        else {
            this.position = position;
            if (Build.VERSION.SDK_INT > 29) {
                mirrorPicker.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());

            } else {
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
                    pendingType = "mirror";
                    if (permissionCount < 1) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                        permissionCount++;
                        prefsEditor.putInt("permission_count", permissionCount).apply();
                    } else {
                        showPermissionDialog();
                    }
                } else {

                    mirrorPicker.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());

                }
            }
        }
	}

	/**
	 * The intent must carry a "type" extra, since it is used without a null check. The title is
	 * set here from the default resources and set again in the locale block when the saved
	 * language is en, hi, kn or te.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pip_more);
		android.widget.ImageView    backbtn = (ImageView) findViewById(R.id.btn_back); 
		titleText = (TextView)findViewById(R.id.editclgtitle); 

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		backbtn.setOnClickListener(v -> onBackClicked(v));
		type = getIntent().getStringExtra("type");
		if(type.equals("pip")){
			titleText.setText(getResources().getString(R.string.photoinphoto));
		}
		else {
			titleText.setText(getResources().getString(R.string.photomirror));
		}
		frameRecycler = (RecyclerView) findViewById(R.id.pipframerecyclerview);
		frameRecycler.setHasFixedSize(true);
		frameRecycler.setLayoutManager(new GridLayoutManager(this, 2));
		// "pip" shows the fourteen thumbnails; any other type shows the fifteen m frames.
		if(type.equals("pip")) 
			setupGrid(thumbnailIds, type);
		else 
			setupGrid(frameIds, type);

		// Each branch swaps in resources for the saved language, refreshes the title and stores
		// the language's index (0 en, 1 hi, 2 kn, 3 te) in SplashScreenActivity.languageIndex.
		title_update:
		{
			if(ads.LocaleUtils.getLanguage(this).equalsIgnoreCase("en")) {
				context = ads.LocaleUtils.setLocale(this, "en");
				resources = context.getResources();
				updateTitle();
				SplashScreenActivity.languageIndex = 0;
				
			}
			else if(ads.LocaleUtils.getLanguage(this).equalsIgnoreCase("hi")) {
				context = ads.LocaleUtils.setLocale(this, "hi");
				resources = context.getResources();
				updateTitle();
				SplashScreenActivity.languageIndex = 1;
				break title_update;
			}
			else if(ads.LocaleUtils.getLanguage(this).equalsIgnoreCase("kn")) {
				context = ads.LocaleUtils.setLocale(this, "kn");
				resources = context.getResources();
				updateTitle();
				SplashScreenActivity.languageIndex = 2;
				break title_update;
			}
			else if(ads.LocaleUtils.getLanguage(this).equalsIgnoreCase("te")) {
				context = ads.LocaleUtils.setLocale(this, "te");
				resources = context.getResources();
				updateTitle();
				SplashScreenActivity.languageIndex = 3;
				break title_update;
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Check for permission granted in response to your request
		if (requestCode == 5) {
			// Checks whether the write permission is now held, not grantResults. If it is, the
			// picker named by pendingType opens, and a null pendingType opens nothing.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				if (pendingType != null && pendingType.equals("pip")) {
					pipPicker.launch(new PickVisualMediaRequest.Builder()
							.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
							.build());
				} else if (pendingType != null && pendingType.equals("mirror")) {
					mirrorPicker.launch(new PickVisualMediaRequest.Builder()
							.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
							.build());
				}
			}
		}
	}
}
