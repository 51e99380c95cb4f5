/*
 * Drives a photo picker that reads MediaStore images into albums grouped by bucket id, shows one
 * album's photos in a grid, and gathers tapped photos into a horizontal strip of selections. The
 * constructor loads albums and picks a default album at once, then wires adapters and listeners;
 * the outer fields albums, photoPaths, selectedAlbumIndex and reloadImages are shared with the
 * inner adapters and listeners. How many photos a tap may add depends on static fields of
 * CollageGalleryActivity and MainActivity.pickMode. Tapping the done view plays a scale animation,
 * and when it ends CollageLaunchTask decodes the selected photos into CollageResources slots and
 * CollageGalleryActivity.selectedBitmaps, then starts CrossCollageActivity and finishes the
 * picker.
 */
package gallery.collage.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossCollageActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.hlistview.widget.HListView;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.kprogresshud.KProgressHUD;

import collage.editor.CollageResources;
import collage.editor.SlotState;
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

/**
 * The context given to the constructor must be a CollageGalleryActivity, because it is cast to
 * one. The views passed in must already hold the child ids looked up below.
 */
public class CollageGalleryController implements OnClickListener {

	/**
	 * Used to show the progress HUD, to report the selection count and to finish the picker once
	 * the collage screen starts.
	 */
	private final CollageGalleryActivity activity;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions displayOptions;
	private final LinearLayout parentView;
	private AlbumListAdapter albumAdapter;
	private final GridView photoGrid;
	private MultiPhotoGridAdapter gridAdapter;
	private final ListView albumList;

	private SelectedPhotosAdapter selectedAdapter;
	private HListView hListView;

	/**
	 * Caps the selected-photo strip inside SelectedPhotosAdapter.addPath. PhotoClickListener
	 * applies its own per-mode limit as well, so the smaller of the two decides.
	 */
	private final int maxSelection;

	private final TextView emptyText;
	/**
	 * Index of the highlighted album, or -1 when no default album was found. Album rows compare
	 * their position with it to choose the folder icon.
	 */
	private int selectedAlbumIndex;
	/**
	 * Paths of the album now shown in the grid. MultiPhotoGridAdapter reads this outer field for
	 * its count and images, so loadPhotosForAlbum must replace it before setting the new adapter.
	 */
	private ArrayList<String> photoPaths;

	/**
	 * One entry per bucket id, in the order each bucket's newest photo appears.
	 */
	private ArrayList<AlbumInfo> albums;
	private final LinearLayout bottomLayout;
	/**
	 * Set by loadAlbums; album clicks are ignored until it is true.
	 */
	private boolean albumsLoaded;
	/**
	 * Assigned by the AlbumListAdapter constructor. Album rows read it to size their thumbnail
	 * frames.
	 */
	private DisplayMetrics displayMetrics = null;

	/**
	 * Indexed by selection size minus one, so three selected photos send frameCounts[2],
	 * THREEFRAMES.
	 */
	CollageResources.FrameCount frameCounts[] = { CollageResources.FrameCount.SINGLEFRAMES,
			CollageResources.FrameCount.TWOFRAMES, CollageResources.FrameCount.THREEFRAMES,
			CollageResources.FrameCount.FOURFRAMES, CollageResources.FrameCount.FIVEFRAMES,
			CollageResources.FrameCount.SIXFRAMES, CollageResources.FrameCount.SEVENFRAMES,
			CollageResources.FrameCount.EIGHTFRAMES, CollageResources.FrameCount.NINEFRAMES };
	/**
	 * Created in CollageLaunchTask.onPreExecute and dismissed by onPostExecute.
	 */
	public KProgressHUD progressHud;
	/**
	 * Sent to the collage screen as the theme_id extra.
	 */
	private int themeId;
	/**
	 * When false, album rows keep their thumbnails instead of starting a new load. An album click
	 * clears it; a newly inflated row or any scroll state change sets it again.
	 */
	private boolean reloadImages = true;

	@SuppressWarnings("deprecation")
	public CollageGalleryController(Context context, LinearLayout parentView, HListView parentSelector,
			LinearLayout bottomLayout2, final int maximumSelectionAllowed) {
		this.maxSelection = maximumSelectionAllowed;
		this.parentView = parentView;
		activity = (CollageGalleryActivity) context;
		imageLoader = ImageLoader.getInstance();
		albumList = (ListView) parentView.findViewById(R.id.listViewImage);
		emptyText = (TextView) parentView.findViewById(R.id.textview_no_gallery_image);
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(android.R.drawable.ic_menu_gallery)
				.showImageForEmptyUri(android.R.drawable.ic_menu_gallery).cacheInMemory(true).cacheOnDisc(true)
				.build();
		hListView = (HListView) parentSelector.findViewById(R.id.hListView1);
		hListView.setHeaderDividersEnabled(true);
		hListView.setFooterDividersEnabled(true);

		photoGrid = (GridView) parentView.findViewById(R.id.gridGallery);
		bottomLayout = (LinearLayout) parentSelector.findViewById(R.id.linearBottom);
		LinearLayout done = (LinearLayout) bottomLayout2.findViewById(R.id.imageDone1);

		// loadAlbums runs selectDefaultAlbum, which uses albumList, emptyText and photoGrid, so
		// those must be found above before this call. The album adapter is built after it because
		// it takes the albums list this call creates.
		loadAlbums();

		albumAdapter = new AlbumListAdapter(parentView.getContext(), albums);
		// The strip starts empty; every later add or remove goes through this adapter's own list.
		selectedAdapter = new SelectedPhotosAdapter(context, new ArrayList<String>());
		hListView.setAdapter(selectedAdapter);
		albumList.setAdapter(albumAdapter);
		albumList.setOnItemClickListener(new AlbumClickListener());
		albumList.setOnScrollListener(new AlbumScrollListener());
		photoGrid.setOnItemClickListener(new PhotoClickListener(context));
		// Loaded once and reused for every tap on the done view.
		final Animation anim = AnimationUtils.loadAnimation(parentView.getContext(), R.anim.scale);
		done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(anim);
				// Setting a new listener replaces the old one, so each animation end starts one
				// launch task.
				anim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						new CollageLaunchTask().execute();
					}
				});
			}
		});
	}

	/**
	 * The limit check is left to addPath, which shows a toast instead of adding once maxSelection
	 * is reached.
	 */
	private void addSelected(String imagePath) {
		selectedAdapter.addPath(imagePath);

	}

	// Prefer the "camera" album, otherwise the album holding the most photos.
	private void selectDefaultAlbum() {
		// -1 means no album qualifies, for example when there are no images. An album with zero
		// photos can never win either, because the count must beat 0.
		int defaultAlbumIndex = -1;
		int maxImagesInAlbum = 0;
		if (albums != null) {

			for (int i = 0; i < albums.size(); i++) {
				// A null display name makes equalsIgnoreCase throw; the exception is only logged
				// and the album still competes on its photo count below.
				try {
					if (albums.get(i).getDisplayName().equalsIgnoreCase("camera")) {
						defaultAlbumIndex = i;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A match on "camera" wins whatever the counts, because the loop breaks there.
				// Otherwise only a strictly larger count replaces the choice, so ties keep the
				// earlier album: counts 5, 12, 12 pick index 1. A null cursor gives -1 and never
				// wins.
				if (countPhotosInBucket(albums.get(i).bucketId) > maxImagesInAlbum) {
					try {
						maxImagesInAlbum = countPhotosInBucket(albums.get(i).bucketId);
						defaultAlbumIndex = i;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}

		// With no default album, the grid adapter is not created and the grid keeps whatever it
		// showed before.
		if (defaultAlbumIndex != -1 && albumList != null) {
			albums.get(defaultAlbumIndex).setChecked(true);
			loadPhotosForAlbum(albums.get(defaultAlbumIndex).bucketId);

			// Posting waits until the list has been laid out, so the scroll can reach the row.
			albumList.post(new ScrollToAlbumRunnable(defaultAlbumIndex));
		}
		selectedAlbumIndex = defaultAlbumIndex;

	}

	/**
	 * Returns the number of image rows in the bucket, or -1 when the resolver returns no cursor.
	 * The projection and sort order do not change the count.
	 */
	private int countPhotosInBucket(String bucketId) {

		Cursor cursor = parentView.getContext().getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID }, "bucket_id=?",
						new String[] { bucketId }, "datetaken DESC");
		if (cursor == null)
			return -1;
		int totalAlbumcount = cursor.getCount();
		cursor.close();
		return totalAlbumcount;

	}

	private void loadAlbums() {

		// Set before the query so album clicks are accepted once the constructor has run.
		albumsLoaded = true;
		albums = new ArrayList<AlbumInfo>();
		// One query covers every image, newest first; albums are built from it instead of from a
		// separate bucket query.
		Cursor imagecursor = parentView.getContext().getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media.DATA,
						MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Images.Media.BUCKET_ID },
				null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC ");

		HashSet<String> hashset = new HashSet<String>();

		for (int i = 0; i < imagecursor.getCount(); i++) {
			AlbumInfo albumInfo = new AlbumInfo();
			imagecursor.moveToPosition(i);

			int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
			int displayNameIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			int bucketIdColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
			// BUCKET_DISPLAY_NAME can be null for some rows, and that null is stored as the album
			// name.
			String name = imagecursor.getString(displayNameIndex);

			albumInfo.setDisplayName(name);
			String onePathAlbum = imagecursor.getString(dataColumnIndex);
			albumInfo.setFirstPath(onePathAlbum);
			albumInfo.bucketId = imagecursor.getString(bucketIdColumnIndex);
			// Albums are de-duplicated by bucket id, so two folders sharing a name stay apart. Because
			// rows are sorted newest first, firstPath is that album's most recent photo.
			if (hashset.add(albumInfo.bucketId)) {
				albums.add(albumInfo);
			}

		}

		// Runs after the list is rebuilt, so a refresh selects the default album again and reloads
		// its grid.
		selectDefaultAlbum();
	}

	/**
	 * Rebuilds photoPaths and creates a new grid adapter each time, so checked toggles from the
	 * previous album do not carry over. Any exception here is only logged.
	 */
	private void loadPhotosForAlbum(String bucketId) {
		try {
			Cursor imagecursor = parentView.getContext().getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID }, "bucket_id=?",
					new String[] { bucketId }, "datetaken DESC");
			photoPaths = new ArrayList<String>();
			for (int i = 0; i < imagecursor.getCount(); i++) {
				imagecursor.moveToPosition(i);
				int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
				addPhotoIfNonEmpty(imagecursor, dataColumnIndex);
			}
			// The grid is shown first and hidden again below when the album turns out empty.
			// INVISIBLE keeps the grid's space in the layout while the empty text shows.
			emptyText.setVisibility(View.GONE);
			photoGrid.setVisibility(View.VISIBLE);
			gridAdapter = new MultiPhotoGridAdapter(parentView.getContext(), photoPaths);
			photoGrid.setAdapter(gridAdapter);
			if (photoPaths == null || photoPaths.size() <= 0) {
				emptyText.setVisibility(View.VISIBLE);
				photoGrid.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * File.length() returns 0 both for empty files and for paths that do not exist, so both kinds
	 * are left out of the grid. A null DATA value makes new File throw, and the caller's catch
	 * logs it.
	 */
	private void addPhotoIfNonEmpty(Cursor imagecursor, int dataColumnIndex) {
		File file = new File(imagecursor.getString(dataColumnIndex));
		if (file.length() != 0) {
			photoPaths.add(imagecursor.getString(dataColumnIndex));
		}
	}

	/**
	 * position must be a valid index into albums. The caller sets selectedAlbumIndex first, so the
	 * redraw requested here shows the new folder icon.
	 */
	@SuppressWarnings("deprecation")
	private void selectAlbum(int position) {
		int i;
		if (albums != null && albums.size() > 0) {
			for (i = 0; i < albums.size(); i++) {
				// Every flag is cleared first, so exactly one album is marked checked after this
				// method.
				albums.get(i).setChecked(false);
			}

			albums.get(position).setChecked(true);
			if (albumAdapter != null) {
				albumAdapter.notifyDataSetChanged();
				albumList.post(new ScrollToPhotoRunnable(position));
			}
		}
	}

	/**
	 * position is the strip index captured when the row was bound. removePath throws for an
	 * out-of-range index, and SelectedItemClickListener catches it.
	 */
	private void removeSelected(int position) {
		selectedAdapter.removePath(position);
		selectedAdapter.notifyDataSetChanged();
		// The activity is sent the new count so it can show it.
		activity.updateSelectionCount(selectedAdapter.getCount());
	}

	/**
	 * Clicks on the controller itself do nothing; the done view has its own listener set in the
	 * constructor.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Clears the bottom views, then reloads albums, which also reselects the default album and
	 * reloads the grid. The selected-photo strip is left as it was.
	 */
	public void refresh() {
		if (bottomLayout != null)
			bottomLayout.removeAllViews();

		loadAlbums();

		// A new adapter is needed because loadAlbums replaced the albums list the old adapter
		// points to.
		if (albumAdapter != null) {
			albumAdapter = new AlbumListAdapter(parentView.getContext(), albums);
			albumList.setAdapter(albumAdapter);
		}
	}

	/**
	 * Holds the albums list given at construction, so it must be rebuilt whenever loadAlbums
	 * replaces that list.
	 */
	public class AlbumListAdapter extends BaseAdapter {
		ArrayList<AlbumInfo> albums = new ArrayList<AlbumInfo>();
		Context context;
		LayoutInflater inflater;

		public AlbumListAdapter(Context c, ArrayList<AlbumInfo> albums) {
			context = c;
			inflater = LayoutInflater.from(context);
			this.albums = new ArrayList<AlbumInfo>();
			this.albums = albums;
			// Sets the outer displayMetrics field; getView depends on this having run.
			displayMetrics = context.getResources().getDisplayMetrics();
		}

		@Override
		public int getCount() {
			return albums.size();
		}

		@Override
		public AlbumInfo getItem(int position) {
			return (AlbumInfo) albums.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;

			if (row == null) {
				row = inflater.inflate(R.layout.grid_collage_row_album_item1, null);
				// A newly inflated row has no thumbnail yet, so loading is turned back on for it.
				reloadImages = true;
			}
			ImageView rowImage = (ImageView) row.findViewById(R.id.imageView1);
			ImageView folderImage = (ImageView) row.findViewById(R.id.folder_image);
			LinearLayout linear_folder_image = (LinearLayout) row.findViewById(R.id.dd);
			// The thumbnail frame is a square a quarter of the screen width; a 1080-pixel-wide
			// screen gives 270 by 270 pixels.
			linear_folder_image.getLayoutParams().width = (int) (displayMetrics.widthPixels * 0.25);
			linear_folder_image.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.25);

			TextView rowAlbumName = (TextView) row.findViewById(R.id.albumName);

			if (selectedAlbumIndex == position) {
				folderImage.setImageResource(R.mipmap.folder_icon1_select2);
			} else {
				folderImage.setImageResource(R.mipmap.folder_icon1_select);
			}
			// An album click sets reloadImages to false before the list redraws, so that redraw
			// updates the folder icons without restarting thumbnail loads.
			if (reloadImages) {
				// Gives the shared loader a configuration before displayImage is called.
				imageLoader.init(ImageLoaderConfiguration.createDefault(context));
				imageLoader.displayImage("file://" + albums.get(position).firstPath, rowImage, displayOptions,
						new AlbumImageLoadListener());
			}
			rowAlbumName.setText(albums.get(position).displayName);

			return row;
		}

		class AlbumImageLoadListener extends SimpleImageLoadingListener {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
		}
	}

	/**
	 * Toggle states are stored by grid position in checkedStates, so a recycled row gets back its
	 * own state from getView rather than the state of the row it was reused from.
	 */
	public class MultiPhotoGridAdapter extends BaseAdapter {
		ArrayList<String> photoPaths = new ArrayList<String>();
		Context context;
		LayoutInflater inflater;
		SparseBooleanArray checkedStates;
		CheckChangeListener checkListener = new CheckChangeListener();

		public MultiPhotoGridAdapter(Context context1, ArrayList<String> paths) {
			context = context1;
			inflater = LayoutInflater.from(context);
			checkedStates = new SparseBooleanArray();
			photoPaths = new ArrayList<>();
			this.photoPaths = paths;
		}

		/**
		 * Walks positions in order and keeps the paths whose flag is set; with paths a, b, c, d
		 * and positions 0 and 3 checked it returns a and d.
		 */
		public ArrayList<String> getSelectedPaths() {
			ArrayList<String> selectedCache = new ArrayList<String>();
			for (int i = 0; i < photoPaths.size(); i++) {
				if (checkedStates.get(i)) {
					selectedCache.add(photoPaths.get(i));

				}
			}
			return selectedCache;
		}

		@Override
		public int getCount() {
			// Reads the outer photoPaths, not this adapter's own field; loadPhotosForAlbum passes
			// that same outer list in.
			return CollageGalleryController.this.photoPaths.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				row = inflater.inflate(R.layout.grid_collage_row_multiphoto_item, null);
			}
			ToggleButton toggleButton = (ToggleButton) row.findViewById(R.id.toggleButton1);
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			imageLoader.displayImage("file://" + CollageGalleryController.this.photoPaths.get(position),
					(ImageView) row.findViewById(R.id.imageView1), displayOptions, new GridImageLoadListener());
			// The tag must hold the new position before setChecked runs. A recycled button still
			// has the shared listener attached, so setChecked writes the value checkedStates
			// already holds to that position.
			toggleButton.setTag(position);
			toggleButton.setChecked(checkedStates.get(position));
			toggleButton.setOnCheckedChangeListener(checkListener);
			return row;
		}

		class CheckChangeListener implements OnCheckedChangeListener {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The button's tag holds the grid position set in getView, which becomes the key.
				checkedStates.put((Integer) buttonView.getTag(), isChecked);
				gridAdapter.getSelectedPaths().size();
			}
		}

		class GridImageLoadListener extends SimpleImageLoadingListener {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
		}
	}

	/**
	 * Keeps paths in tap order, and CollageLaunchTask fills collage slots in that order. The same
	 * path can be added more than once.
	 */
	public class SelectedPhotosAdapter extends BaseAdapter {
		ArrayList<String> selectedPaths = new ArrayList<String>();
		Context context;
		LayoutInflater inflater;

		public SelectedPhotosAdapter(Context c, ArrayList<String> selected_paths) {
			context = c;
			inflater = LayoutInflater.from(context);
			selectedPaths = new ArrayList<String>();
			selectedPaths = selected_paths;
		}

		@Override
		public int getCount() {
			return selectedPaths.size();
		}

		@Override
		public String getItem(int position) {
			return (String) selectedPaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				row = inflater.inflate(R.layout.grid_collage_test_item_2, null);
			}
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			imageLoader.displayImage("file://" + (String) selectedPaths.get(position),
					(ImageView) row.findViewById(R.id.image), displayOptions, new SelectedImageLoadListener());
			// Tapping the row or its delete view removes the photo at the bound position.
			// notifyDataSetChanged then rebinds the rows, so later positions get updated
			// listeners.
			row.setOnClickListener(new SelectedItemClickListener(position));
			row.findViewById(R.id.delete).setOnClickListener(new SelectedItemClickListener(position));
			row.setContentDescription("Gallery Items Selection " + position);
			return row;
		}

		private void addPath(String path) {

			// Below maxSelection the path is appended; at the limit, for example 9 of 9, a styled
			// toast is shown and nothing is added.
			if (selectedPaths.size() < maxSelection) {
				selectedPaths.add(path);
				notifyDataSetChanged();

			} else {

				Toast toast = Toast.makeText(context, "Maximum 2 photos can be selected.", Toast.LENGTH_SHORT);
				View view = toast.getView();
				view.setPadding(30, 30, 30, 30);
				view.setBackgroundResource(R.drawable.custom_toast);
				toast.show();
			}
		}

		/**
		 * Throws if position is out of range, before the list is redrawn.
		 */
		private void removePath(int position) {
			selectedPaths.remove(position);
			notifyDataSetChanged();
		}

		class SelectedImageLoadListener extends SimpleImageLoadingListener {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
		}

		class SelectedItemClickListener implements OnClickListener {
			private final int position;

			SelectedItemClickListener(int newPosition) {
				position = newPosition;
			}

			@Override
			public void onClick(View v) {
				try {
					removeSelected(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * One album per bucket: firstPath is the newest photo in the bucket, used as its thumbnail,
	 * and bucketId is the key used in queries.
	 */
	public class AlbumInfo {
		public String firstPath;
		public String bucketId;
		public String displayName;
		private boolean checked;

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public void setFirstPath(String firstPath) {
			this.firstPath = firstPath;
		}

		public void setChecked(boolean b) {
			checked = b;
		}
	}

	// Decodes a downscaled, EXIF-rotated copy of the photo into the given collage slot.
	private void decodeAndStore(int index, String path) {

		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inScaled = false;
		option.inDither = false;
		option.inPreferredConfig = Bitmap.Config.ARGB_8888;

		try {

			option.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(path), null, option);
			// Integer division sets the factor: a 4000x3000 photo gives 4000 / 800 = 5, while a
			// 1200-pixel side gives 1 and is decoded at full size.
			int scale = 1;
			int themaxscale = Math.max(option.outWidth, option.outHeight);
			if (themaxscale > 800) {
				scale = Math.max(option.outWidth, option.outHeight) / 800;
			}

			option.inJustDecodeBounds = false;
			option.inSampleSize = scale;

			ExifInterface exif = new ExifInterface(path.toString());
			// EXIF values 6, 3 and 8 are the standard rotate-90, rotate-180 and rotate-270
			// orientations. Any other value, mirrored ones included, leaves the identity matrix.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			Matrix mat = new Matrix();
			if (orientation == 6) {
				mat.postRotate(90);

			} else if (orientation == 3) {
				mat.postRotate(180);

			} else if (orientation == 8) {
				mat.postRotate(270);

			}

			// index picks which CollageResources slot gets the result, and each result is also
			// appended to selectedBitmaps, so that list follows the call order. An index outside 0
			// to 8 decodes nothing. A null decode makes getWidth throw, and the caller's catch
			// handles it.
			if (index == 0) {
				CollageResources.defaultBitmap1 = BitmapFactory.decodeStream(new FileInputStream(path), null, option);
				CollageResources.defaultBitmap1 = Bitmap.createBitmap(CollageResources.defaultBitmap1, 0, 0,
						CollageResources.defaultBitmap1.getWidth(), CollageResources.defaultBitmap1.getHeight(), mat,
						true);
				CollageGalleryActivity.selectedBitmaps.add(CollageResources.defaultBitmap1);

			} else if (index == 1) {
				CollageResources.defaultBitmap2 = BitmapFactory.decodeStream(new FileInputStream(path), null, option);
				CollageResources.defaultBitmap2 = Bitmap.createBitmap(CollageResources.defaultBitmap2, 0, 0,
						CollageResources.defaultBitmap2.getWidth(), CollageResources.defaultBitmap2.getHeight(), mat,
						true);
				CollageGalleryActivity.selectedBitmaps.add(CollageResources.defaultBitmap2);

			} else if (index == 2) {
				CollageResources.defaultBitmap3 = BitmapFactory.decodeStream(new FileInputStream(path), null, option);
				CollageResources.defaultBitmap3 = Bitmap.createBitmap(CollageResources.defaultBitmap3, 0, 0,
						CollageResources.defaultBitmap3.getWidth(), CollageResources.defaultBitmap3.getHeight(), mat,
						true);
				CollageGalleryActivity.selectedBitmaps.add(CollageResources.defaultBitmap3);

			} else if (index == 3) {
				CollageResources.defaultBitmap4 = BitmapFactory.decodeStream(new FileInputStream(path), null, option);
				CollageResources.defaultBitmap4 = Bitmap.createBitmap(CollageResources.defaultBitmap4, 0, 0,
						CollageResources.defaultBitmap4.getWidth(), CollageResources.defaultBitmap4.getHeight(), mat,
						true);
				CollageGalleryActivity.selectedBitmaps.add(CollageResources.defaultBitmap4);

			} else if (index == 4) {
				CollageResources.defaultBitmap5 = BitmapFactory.decodeStream(new FileInputStream(path), null, option);
				CollageResources.defaultBitmap5 = Bitmap.createBitmap(CollageResources.defaultBitmap5, 0, 0,
						CollageResources.defaultBitmap5.getWidth(), CollageResources.defaultBitmap5.getHeight(), mat,
						true);
				CollageGalleryActivity.selectedBitmaps.add(CollageResources.defaultBitmap5);

			} else if (index == 5) {
				CollageResources.defaultBitmap6 = BitmapFactory.decodeStream(new FileInputStream(path), null, option);
				CollageResources.defaultBitmap6 = Bitmap.createBitmap(CollageResources.defaultBitmap6, 0, 0,
						CollageResources.defaultBitmap6.getWidth(), CollageResources.defaultBitmap6.getHeight(), mat,
						true);
				CollageGalleryActivity.selectedBitmaps.add(CollageResources.defaultBitmap6);

			} else if (index == 6) {
				CollageResources.defaultBitmap7 = BitmapFactory.decodeStream(new FileInputStream(path), null, option);
				CollageResources.defaultBitmap7 = Bitmap.createBitmap(CollageResources.defaultBitmap7, 0, 0,
						CollageResources.defaultBitmap7.getWidth(), CollageResources.defaultBitmap7.getHeight(), mat,
						true);
				CollageGalleryActivity.selectedBitmaps.add(CollageResources.defaultBitmap7);

			} else if (index == 7) {
				CollageResources.defaultBitmap8 = BitmapFactory.decodeStream(new FileInputStream(path), null, option);
				CollageResources.defaultBitmap8 = Bitmap.createBitmap(CollageResources.defaultBitmap8, 0, 0,
						CollageResources.defaultBitmap8.getWidth(), CollageResources.defaultBitmap8.getHeight(), mat,
						true);
				CollageGalleryActivity.selectedBitmaps.add(CollageResources.defaultBitmap8);

			} else if (index == 8) {
				CollageResources.defaultBitmap9 = BitmapFactory.decodeStream(new FileInputStream(path), null, option);
				CollageResources.defaultBitmap9 = Bitmap.createBitmap(CollageResources.defaultBitmap9, 0, 0,
						CollageResources.defaultBitmap9.getWidth(), CollageResources.defaultBitmap9.getHeight(), mat,
						true);
				CollageGalleryActivity.selectedBitmaps.add(CollageResources.defaultBitmap9);

			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * The background step only waits two seconds while the HUD spins. All decoding and the
	 * activity launch happen in onPostExecute on the UI thread.
	 */
	public class CollageLaunchTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			progressHud = KProgressHUD.create(activity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
					.setLabel(MainActivity.localContext.getString(R.string.loadingtext)).setMaxProgress(100).show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (selectedAdapter.selectedPaths.size() > 0) {
					CollageGalleryActivity.launchMode = 1;

					Context ctx = parentView.getContext();
					Intent collageIntent = new Intent(parentView.getContext(), CrossCollageActivity.class);
					// Clearing first keeps bitmaps from an earlier launch out of this collage.
					if (CollageGalleryActivity.selectedBitmaps != null)
						CollageGalleryActivity.selectedBitmaps.clear();

					// A selection of n photos, from 1 to 9, decodes paths 0 to n-1 into slots 0 to
					// n-1 and sends frameCounts[n-1]. A larger selection falls to default, so
					// nothing is decoded, no no_of_frames extra is set and piece_size is 0.
					switch (selectedAdapter.selectedPaths.size()) {

					case 1:
						decodeAndStore(0, (String) selectedAdapter.selectedPaths.get(0));
						collageIntent.putExtra("no_of_frames", frameCounts[0]);
						break;

					case 2:
						decodeAndStore(0, (String) selectedAdapter.selectedPaths.get(0));
						decodeAndStore(1, (String) selectedAdapter.selectedPaths.get(1));
						collageIntent.putExtra("no_of_frames", frameCounts[1]);
						break;

					case 3:
						decodeAndStore(0, (String) selectedAdapter.selectedPaths.get(0));
						decodeAndStore(1, (String) selectedAdapter.selectedPaths.get(1));
						decodeAndStore(2, (String) selectedAdapter.selectedPaths.get(2));
						collageIntent.putExtra("no_of_frames", frameCounts[2]);
						break;

					case 4:
						decodeAndStore(0, (String) selectedAdapter.selectedPaths.get(0));
						decodeAndStore(1, (String) selectedAdapter.selectedPaths.get(1));
						decodeAndStore(2, (String) selectedAdapter.selectedPaths.get(2));
						decodeAndStore(3, (String) selectedAdapter.selectedPaths.get(3));
						collageIntent.putExtra("no_of_frames", frameCounts[3]);
						break;

					case 5:
						decodeAndStore(0, (String) selectedAdapter.selectedPaths.get(0));
						decodeAndStore(1, (String) selectedAdapter.selectedPaths.get(1));
						decodeAndStore(2, (String) selectedAdapter.selectedPaths.get(2));
						decodeAndStore(3, (String) selectedAdapter.selectedPaths.get(3));
						decodeAndStore(4, (String) selectedAdapter.selectedPaths.get(4));
						collageIntent.putExtra("no_of_frames", frameCounts[4]);
						break;

					case 6:
						decodeAndStore(0, (String) selectedAdapter.selectedPaths.get(0));
						decodeAndStore(1, (String) selectedAdapter.selectedPaths.get(1));
						decodeAndStore(2, (String) selectedAdapter.selectedPaths.get(2));
						decodeAndStore(3, (String) selectedAdapter.selectedPaths.get(3));
						decodeAndStore(4, (String) selectedAdapter.selectedPaths.get(4));
						decodeAndStore(5, (String) selectedAdapter.selectedPaths.get(5));
						collageIntent.putExtra("no_of_frames", frameCounts[5]);
						break;

					case 7:
						decodeAndStore(0, (String) selectedAdapter.selectedPaths.get(0));
						decodeAndStore(1, (String) selectedAdapter.selectedPaths.get(1));
						decodeAndStore(2, (String) selectedAdapter.selectedPaths.get(2));
						decodeAndStore(3, (String) selectedAdapter.selectedPaths.get(3));
						decodeAndStore(4, (String) selectedAdapter.selectedPaths.get(4));
						decodeAndStore(5, (String) selectedAdapter.selectedPaths.get(5));
						decodeAndStore(6, (String) selectedAdapter.selectedPaths.get(6));
						collageIntent.putExtra("no_of_frames", frameCounts[6]);
						break;

					case 8:
						decodeAndStore(0, (String) selectedAdapter.selectedPaths.get(0));
						decodeAndStore(1, (String) selectedAdapter.selectedPaths.get(1));
						decodeAndStore(2, (String) selectedAdapter.selectedPaths.get(2));
						decodeAndStore(3, (String) selectedAdapter.selectedPaths.get(3));
						decodeAndStore(4, (String) selectedAdapter.selectedPaths.get(4));
						decodeAndStore(5, (String) selectedAdapter.selectedPaths.get(5));
						decodeAndStore(6, (String) selectedAdapter.selectedPaths.get(6));
						decodeAndStore(7, (String) selectedAdapter.selectedPaths.get(7));
						collageIntent.putExtra("no_of_frames", frameCounts[7]);
						break;

					case 9:
						decodeAndStore(0, (String) selectedAdapter.selectedPaths.get(0));
						decodeAndStore(1, (String) selectedAdapter.selectedPaths.get(1));
						decodeAndStore(2, (String) selectedAdapter.selectedPaths.get(2));
						decodeAndStore(3, (String) selectedAdapter.selectedPaths.get(3));
						decodeAndStore(4, (String) selectedAdapter.selectedPaths.get(4));
						decodeAndStore(5, (String) selectedAdapter.selectedPaths.get(5));
						decodeAndStore(6, (String) selectedAdapter.selectedPaths.get(6));
						decodeAndStore(7, (String) selectedAdapter.selectedPaths.get(7));
						decodeAndStore(8, (String) selectedAdapter.selectedPaths.get(8));
						collageIntent.putExtra("no_of_frames", frameCounts[8]);
						break;

					default:
						break;
					}

					collageIntent.putExtra("type", 0);
					collageIntent.putExtra("clickpos", 0);
					// Counts the bitmaps that decoded successfully, not the paths that were
					// selected.
					collageIntent.putExtra("piece_size", CollageGalleryActivity.selectedBitmaps.size());
					collageIntent.putExtra("theme_id", themeId);

					ctx.startActivity(collageIntent);
					// The picker is finished once the collage screen has been started, so Back
					// does not return to it.
					activity.finish();
					progressHud.dismiss();
				} else {

					if (selectedAdapter.selectedPaths.size() == 0) {
						progressHud.dismiss();

						// With nothing selected, a borderless, non-cancelable message dialog is
						// shown. The Timer dismisses it after 1000 ms and then cancels itself so
						// its thread ends.
						final Dialog dlgmsg = new Dialog(parentView.getContext());
						dlgmsg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
						dlgmsg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
						dlgmsg.setContentView(R.layout.custom_dialog_please);
						TextView txt = (TextView) dlgmsg.findViewById(R.id.message);
						txt.setText(MainActivity.localContext.getString(R.string.textmsg_please));
						dlgmsg.setCancelable(false);
						dlgmsg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						dlgmsg.show();

						final Timer timer2 = new Timer();
						timer2.schedule(new TimerTask() {
							public void run() {
								dlgmsg.dismiss();
								timer2.cancel();
							}
						}, 1000);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				progressHud.dismiss();
			}

		}

	}

	/**
	 * Sets selectedAlbumIndex before selectAlbum runs, so the redraw shows the right folder icon.
	 */
	class AlbumClickListener implements android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
			selectedAlbumIndex = position;
			if (albumsLoaded) {
				selectAlbum(position);
				loadPhotosForAlbum(albums.get(position).bucketId);
				reloadImages = false;

			}
		}
	}

	/**
	 * Any change of scroll state turns thumbnail loading back on for album rows.
	 */
	class AlbumScrollListener implements android.widget.AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			reloadImages = true;
		}

		@Override
		public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

		}
	}

	/**
	 * Handles a tap on a grid photo: it works out the selection limit for the current pick mode
	 * and either adds the photo or shows a limit toast. Modes other than 0, 1 and 3 add nothing.
	 */
	class PhotoClickListener implements android.widget.AdapterView.OnItemClickListener {

		private final Context context;

		PhotoClickListener(Context ctx) {
			this.context = ctx;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {

			// Counted on every tap, including rejected ones; a rejection resets it to the limit.
			CollageGalleryActivity.selectedCount++;

			if (MainActivity.pickMode == 3) {
				int selectionLimit = 1;
				try {

					// A null frameCount makes the enum switch throw; the catch logs it and the
					// limit stays 1.
					switch (CollageGalleryActivity.frameCount) {

					case TWOFRAMES:
						selectionLimit = 2;
						break;

					case THREEFRAMES:
						selectionLimit = 3;
						break;

					case FOURFRAMES:
						selectionLimit = 4;
						break;

					case FIVEFRAMES:
						selectionLimit = 5;
						break;

					case SIXFRAMES:
						selectionLimit = 6;
						break;

					case SEVENFRAMES:
						selectionLimit = 7;
						break;

					case EIGHTFRAMES:
						selectionLimit = 8;
						break;

					case NINEFRAMES:
						selectionLimit = 9;
						break;

					default:
						selectionLimit = 1;
						break;

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Accepts the tap while fewer than selectionLimit photos are chosen; with a limit
				// of 4, a fifth tap shows the toast. addPath may still refuse the photo at
				// maxSelection, yet the count update below runs either way.
				if (selectedAdapter.selectedPaths.size() <= (selectionLimit - 1)) {
					String imagePath = photoPaths.get(position);
					addSelected(imagePath);
					((CollageGalleryActivity) context).updateSelectionCount(selectedAdapter.getCount());
					SlotState.filled = false;

				} else {
					// The toast text is built from the maximum string, the limit and the suffix
					// string, so a limit of 3 shows 3 between them.
					CollageGalleryActivity.selectedCount = selectionLimit;
					CollageGalleryActivity.toast.setDuration(Toast.LENGTH_SHORT);
					CollageGalleryActivity.toast.setGravity(Gravity.CENTER, 0, 100);
					CollageGalleryActivity.toastText.setTextColor(Color.WHITE);
					CollageGalleryActivity.toastText.setText(
							MainActivity.localContext.getString(R.string.maximum) + CollageGalleryActivity.selectedCount
									+ MainActivity.localContext.getString(R.string.photoscanbeselected));

					CollageGalleryActivity.toast.show();

				}
			}

			if (MainActivity.pickMode == 0 || MainActivity.pickMode == 1) {

				int selectionLimit = 1;
				// pieceCount values 2 to 9 map to themselves; any other value, such as 0, 1 or 10,
				// leaves the limit at 1.
				switch (CollageGalleryActivity.pieceCount) {
				case 2:
					selectionLimit = 2;
					break;
				case 3:
					selectionLimit = 3;
					break;
				case 4:
					selectionLimit = 4;
					break;
				case 5:
					selectionLimit = 5;
					break;
				case 6:
					selectionLimit = 6;
					break;
				case 7:
					selectionLimit = 7;
					break;
				case 8:
					selectionLimit = 8;
					break;
				case 9:
					selectionLimit = 9;
					break;
				default:
					break;

				}

				if (selectedAdapter.selectedPaths.size() <= (selectionLimit - 1)) {
					String imagePath = photoPaths.get(position);
					addSelected(imagePath);
					((CollageGalleryActivity) context).updateSelectionCount(selectedAdapter.getCount());
					SlotState.filled = false;

				} else {
					CollageGalleryActivity.selectedCount = selectionLimit;
					CollageGalleryActivity.toast.setDuration(Toast.LENGTH_SHORT);
					CollageGalleryActivity.toast.setGravity(Gravity.CENTER, 0, 100);
					CollageGalleryActivity.toastText.setTextColor(Color.WHITE);
					CollageGalleryActivity.toastText.setText(
							MainActivity.localContext.getString(R.string.maximum) + CollageGalleryActivity.selectedCount
									+ MainActivity.localContext.getString(R.string.photoscanbeselected));

					CollageGalleryActivity.toast.show();

				}

			}
		}
	}

	/**
	 * Posted by selectDefaultAlbum so the scroll runs after the album list has been laid out.
	 */
	class ScrollToAlbumRunnable implements Runnable {
		private final int position;

		ScrollToAlbumRunnable(int pos) {
			position = pos;
		}

		@SuppressWarnings("deprecation") @Override
		public void run() {
			albumList.smoothScrollToPosition(position);

		}
	}

	/**
	 * Scrolls the album list to the clicked album; selectAlbum posts it after asking the list to
	 * redraw.
	 */
	class ScrollToPhotoRunnable implements Runnable {
		private final int position;

		ScrollToPhotoRunnable(int pos) {
			position = pos;
		}

		@SuppressWarnings("deprecation") @Override
		public void run() {
			albumList.smoothScrollToPosition(position);

		}
	}
}
