/*
 * Builds a three-column sticker picker for one category tab. onCreateView works out the config
 * file and download folder paths, scans that folder, then reads the category's stickers (id and
 * url) from a JSON config into stickerItems. When online, setupStickerGrid either shows a plain
 * grid or mixes native ads into the items/itemTypes lists, which StickerAdAdapter reads to map
 * each row to an ad or back to a sticker index. Tapping a sticker loads its image with Glide and,
 * once it is ready, returns its URL under "path" as a RESULT_OK result and finishes the host
 * activity.
 */
package app.stickers;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.consentdialog.MyApplication;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity.Sticker_Selection;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ads.NativeAdViewHolder;

import app.collage.res.CollageResources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerSelectionFragment extends Fragment
{
	private JSONObject config;          //Json object read from the config file
	/**
	 * Filled by loadStickerConfig in config order; both adapters index into it, so it must be set
	 * before setupStickerGrid or showEmptyState runs.
	 */
	private ArrayList stickerItems;   //List holding sticker objects

	/**
	 * Read once when the fragment is built; setupStickerGrid treats a null instance the same as
	 * ads being disabled.
	 */
	MyApplication appInstance = MyApplication.getInstance();
	private StickerAdAdapter adapter;
	/**
	 * Number of preloaded ads in SplashScreenActivity.nativeAds, refreshed by setupStickerGrid and
	 * used as the bound for picking a random ad.
	 */
	private int itemCount = 0;
	/**
	 * Grid rows for the ad adapter: each entry is either a NativeAd or a placeholder Integer; only
	 * the NativeAd type is checked, never the Integer value.
	 */
	private final List items = new ArrayList();
	/**
	 * Parallel to items: at a sticker row it holds that sticker's index in stickerItems, at an ad
	 * row it holds 0.
	 */
	private final List itemTypes = new ArrayList();

	private RecyclerView stickerList;   //Actual UI list

	//Tab position passed in the arguments
	private int categoryIndex;
	private String configPath;          //Path for stickers json config
	private String stickerDir;          //Download folder of the current category
	private String categoryName;        //Name of the current sticker category
	private DisplayMetrics metrics;



	//Creates the download folder if it doesn't already exist
	private void ensureDownloadDir()
	{
		File saveDir = new File(stickerDir);
		if(!saveDir.exists())
			saveDir.mkdirs();
	}

	private ArrayList stickerPaths;
	private ArrayList stickerNames;

	//Scans for available stickers locally
	private void scanStickerFiles()
	{
		stickerNames = new ArrayList();
		stickerPaths = new ArrayList();
		File dir = new File(stickerDir);
		if(dir.isDirectory())
		{
			File[] files = dir.listFiles();
			for(File f : files)
			{
				String fName = f.getName();
				// Keeps the text before the first dot, so "star.png" gives "star" and "a.b.png"
				// gives "a".
				String bName = fName.substring(0,fName.indexOf("."));
				stickerNames.add(bName);
				stickerPaths.add(f.getAbsolutePath());
			}
		}
	}

	/**
	 * Adapter for the grid with ads mixed in; row count and row types come from the fragment's
	 * items list, and sticker rows are resolved through itemTypes.
	 */
	public class StickerAdAdapter extends RecyclerView.Adapter
	{
		public Animation clickAnimation;

		public StickerAdAdapter() {
			clickAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
		}

		@Override
		public int getItemViewType(int position)
		{
			// View type 1 marks an ad row and 0 a sticker row; the span lookups in
			// setupStickerGrid use the same two values.
			return items.get(position) instanceof NativeAd ? 1 : 0;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

			View itemView;

            if (i != 1) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item2, parent, false);
                return new StickerCardHolder(itemView);

            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                return new NativeAdViewHolder(itemView);
            }
        }

		@Override
		public int getItemCount()
		{
			return items.size();
		}


		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder_main, int position) {

			if (getItemViewType(position) != 1) {
				// Converts the row position into a sticker index, skipping the ad rows; e.g. with
				// an ad at row 12, row 13 maps to sticker 12.
				final int dataPosition = (int) itemTypes.get(position);
				final StickerCardHolder cardHolder = (StickerCardHolder) holder_main;
				final StickerItem item = (StickerItem) stickerItems.get(dataPosition);

				Glide.with(getContext()).load(item.getUrl())
						.skipMemoryCache(true)
						.transition(GenericTransitionOptions.with(R.anim.viewanimation))
						.placeholder(R.drawable.placeholder)
						.into(cardHolder.image);

				// Builds a label such as the category name followed by the sticker index with no
				// space between them.
				cardHolder.image.setContentDescription("select " + categoryName + dataPosition);
				//Selects Contents
				cardHolder.image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cardHolder.card.startAnimation(clickAnimation);
						// One animation object is shared by every card, so each click replaces the
						// listener and the item of the latest click is the one returned.
						clickAnimation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// The result is sent only after Glide delivers the image; if the
								// load fails, onResourceReady never runs and the screen stays
								// open.
								Glide.with(getContext()).load(item.getUrl())
										.placeholder(R.drawable.placeholder)
										.into(new CustomTarget<Drawable>() {

											@Override
											public void onLoadCleared(@Nullable Drawable placeholder) {

											}

											@Override
											public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
												Intent dataIntent = new Intent();
												dataIntent.putExtra("path", item.getUrl());
												dataIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												// -1 is Activity.RESULT_OK; the caller gets the
												// sticker's URL, not a local file path.
												getActivity().setResult(-1, dataIntent);
												getActivity().finish();
											}

										});
							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}
						});
					}
				});
			} else {
				populateAdView((NativeAd) items.get(position), ((NativeAdViewHolder) holder_main).getAdView());
			}
		}

		public class StickerCardHolder extends RecyclerView.ViewHolder
        {
        	private final ImageView image;
        	private final CardView card;

            StickerCardHolder(View itemView)
            {
				super(itemView);
				image = (ImageView) itemView.findViewById(R.id.imageview);
				card = (CardView) itemView.findViewById(R.id.card);
				// Makes each sticker a square a third of the screen wide, e.g. 1080 px wide gives
				// 360 x 360 px cells for the three columns.
				image.getLayoutParams().width = metrics.widthPixels / 3;
				image.getLayoutParams().height = metrics.widthPixels / 3;
            }
        }

		/**
		 * Copies the ad's fields into the inflated ad layout; setNativeAd is called last, after
		 * every view has been filled in.
		 */
		private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
			((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

			((TextView) adView.getBodyView()).setText(nativeAd.getBody());


			((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


			NativeAd.Image icon = nativeAd.getIcon();

			// INVISIBLE, rather than GONE, keeps the view's space so the ad layout does not shift
			// when an optional field is missing.
			if (icon == null) {
				adView.getIconView().setVisibility(View.INVISIBLE);
			} else {
				((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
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
		}
	}

	//Shows the stickers without ads
	private void showEmptyState()
	{
		// Replaces any current adapter with the plain grid; the layout manager set in onCreateView
		// gives every row one cell.
		StickerGridAdapter adapter = new StickerGridAdapter();
		stickerList.setAdapter(adapter);
	}

	public class StickerGridAdapter extends RecyclerView.Adapter
    {
		private final LayoutInflater inflater;

		StickerGridAdapter()
		{
			inflater = LayoutInflater.from(getContext());
		}

		@Override
		public StickerImageHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View convertView = inflater.inflate(R.layout.recycler_item2,null);
			return new StickerImageHolder(convertView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			StickerImageHolder holder_main = (StickerImageHolder) holder;
			bindSticker(holder_main, position);
		}

		@Override
		public int getItemCount()
		{
			// Counts stickers directly, since this adapter has no ad rows and positions equal
			// sticker indices.
			return stickerItems.size();
		}

        public void bindSticker(final StickerImageHolder cardHolder, final int position)
        {
			final StickerItem item = (StickerItem) stickerItems.get(position);

			Glide.with(getContext()).load(item.getUrl())
					.placeholder(R.drawable.placeholder)
					.into(cardHolder.image);
			cardHolder.image.setContentDescription("select sticker " + position);

            cardHolder.image.setOnClickListener(new View.OnClickListener()
            {@Override public void onClick(View view)
            {
				Glide.with(getContext()).load(item.getUrl())
						.placeholder(R.drawable.placeholder)
						.into(new CustomTarget<Drawable>() {

							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {

							}

							@Override
							public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
								Intent dataIntent = new Intent();
								dataIntent.putExtra("path", item.getUrl());
								dataIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								getActivity().setResult(-1, dataIntent);
								getActivity().finish();
							}

						});
            }});
        }
        class StickerImageHolder extends RecyclerView.ViewHolder
        {
        	private final ImageView image;

            StickerImageHolder(View itemView)
            {
				super(itemView);
				image = (ImageView) itemView.findViewById(R.id.imageview);
				image.getLayoutParams().width = metrics.widthPixels / 3;
				image.getLayoutParams().height = metrics.widthPixels / 3;
            }
        }

    }

	/**
	 * Used when only the single SplashScreenActivity.nativeAd is loaded; the same ad object fills
	 * every ad slot.
	 */
	private void addFixedAds(int size) {
		for (int i = 0; i < size; i++) {
			this.items.add(i);          //Data holder
			this.itemTypes.add(i, i);   //Data position in holder
		}

		// The loop bound is re-read each pass, so inserted ads lengthen the scan. For 14 stickers
		// an ad goes in at 0 and at 13, before sticker 12.
		for (int i = 0; i < this.items.size(); i++) {
			if (i % 13 == 0) {
				this.items.add(i, SplashScreenActivity.nativeAd);      //Item holder
				this.itemTypes.add(i, Integer.valueOf(0));             //Position holder
			}
		}

		// Drops the ad inserted at index 0 so the grid starts with a sticker; with zero stickers
		// no ad is inserted and nothing is removed.
		if (!this.items.isEmpty()) {
			// After removing the leading ad, ads sit at rows 12, 25, 38 and so on, each after 12
			// stickers, which is four full rows in the three-column grid.
			this.items.remove(0);
			this.itemTypes.remove(0);
		}
	}

	/**
	 * Same layout as addFixedAds, but each ad slot takes a random entry from
	 * SplashScreenActivity.nativeAds, so one ad may repeat.
	 */
	private void addRandomAds(int size) {

		for (int i = 0; i < size; i++) {
			this.items.add(i);          //Data holder
			this.itemTypes.add(i, i);   //Data position in holder
		}

		Random ran = new Random();

		for (int i = 0; i < this.items.size(); i++) {
			if (i % 13 == 0) {
				// nextInt needs a positive bound; setupStickerGrid only calls this method when
				// itemCount is above 0.
				this.items.add(i, SplashScreenActivity.nativeAds.get(ran.nextInt(itemCount)));      //Item holder
				this.itemTypes.add(i, Integer.valueOf(0));             //Position holder
			}
		}

		if (!this.items.isEmpty()) {
			this.items.remove(0);
			this.itemTypes.remove(0);
		}
	}


	//Shows the stickers with native ads when ads may be shown, else without
	public void setupStickerGrid() {

		// Clears the rows before rebuilding them so a repeat call does not stack a second copy of
		// the sticker and ad rows.
		this.items.clear();
		stickerList.setHasFixedSize(true);
		stickerList.setVisibility(View.VISIBLE);
		GridLayoutManager layoutManager;

		itemCount = SplashScreenActivity.nativeAds.size();

		// Ads are shown only when the application instance exists and allows them; otherwise the
		// plain grid is used.
		if (appInstance == null || !appInstance.canShowAds()) {
			showEmptyState();
		} else {
			// Several preloaded ads are preferred. A single loaded ad is the fallback, and with no
			// ad at all the plain grid is shown.
			if (itemCount > 0) {
				addRandomAds(stickerItems.size());
				this.adapter = new StickerAdAdapter();
				layoutManager = new GridLayoutManager(getContext(), 3);
				// Sticker rows take one of three columns and ad rows the whole row. Only types 0
				// and 1 are produced, so the default branch is not reached.
				layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						switch (adapter.getItemViewType(position)) {
							case 0:
								return 1;
							case 1:
								return 3;
							default:
								return -1;
						}
					}
				});
				stickerList.setLayoutManager(layoutManager);
				stickerList.setAdapter(adapter);
			} else if (SplashScreenActivity.nativeAdLoaded) {
				addFixedAds(stickerItems.size());
				this.adapter = new StickerAdAdapter();
				layoutManager = new GridLayoutManager(getContext(), 3);
				layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						switch (adapter.getItemViewType(position)) {
							case 0:
								return 1;
							case 1:
								return 3;
							default:
								return -1;
						}
					}
				});
				stickerList.setLayoutManager(layoutManager);
				stickerList.setAdapter(adapter);
			}else {
				showEmptyState();
			}
		}
	}

	/**
	 * Reads the whole config file, then builds stickerItems from the JSON array stored under the
	 * category key, e.g. the tab title plus " Stickers".
	 */
	private void loadStickerConfig(String category)
	{
		File confgFile = new File(configPath);

		{
			StringBuilder text = new StringBuilder();

			try
			{
				// Each line gets a newline back. If reading fails, the trace is printed and
				// whatever text was read is parsed.
				BufferedReader br = new BufferedReader(new FileReader(confgFile));
				String line;

				while ((line = br.readLine()) != null)
				{
					text.append(line);
					text.append('\n');
				}
				br.close();

			}

			catch (IOException e)
			{
				e.printStackTrace();
			}
		    String json = text.toString();
			try
			{
				// A parse failure leaves config unchanged; if it is still null the method returns
				// without showing any grid.
				config = new JSONObject(json);
			}

			catch (JSONException e)
			{
				e.printStackTrace();
			}

			if (config == null)
				return;

			//Reads the stickers listed under the category
			try
			{
				// A missing category key or an element without "id" or "url" throws JSONException;
				// the stickers added so far stay in stickerItems, but no grid is set up.
				JSONArray strings = config.getJSONArray(category);
				stickerItems =new ArrayList();

				for(int i=0;i<strings.length();i++){
					JSONObject stickerObject = strings.getJSONObject(i);
					String stickerID = stickerObject.getString("id");
					String stickerUrl = stickerObject.getString("url");
					StickerItem _item = new StickerItem();
					_item.setId(stickerID);
					_item.setUrl(stickerUrl);
					stickerItems.add(_item);
				}

				// With no connection the plain grid is still shown with the config URLs, but no
				// ads are mixed in.
				if(CollageResources.isNetworkConnected(getContext())){
					setupStickerGrid();
				}
				else {
					showEmptyState();
				}
			}

			catch (JSONException e)
			{
				// not present
				e.printStackTrace();
			}
		}
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View convertView = inflater.inflate(R.layout.all_fragment, container, false);

		// Must be set before any holder is created, because both holder classes size their images
		// from it.
		metrics = getResources().getDisplayMetrics();
		Bundle bundle = this.getArguments();
		if (bundle != null)
		{
			// Without arguments the first tab, index 0, is used.
			this.categoryIndex = bundle.getInt("position", 0);
		}

		configPath = getContext().getFilesDir() + File.separator + "Photo Collage Grid Maker" + File.separator + "Photo Editor.txt";

		// The same name is used as the download subfolder and as the JSON key in
		// loadStickerConfig.
		categoryName = Sticker_Selection.tabTitles.get(categoryIndex) + " Stickers";
		stickerDir = getContext().getFilesDir().getAbsolutePath() + File.separator
				+ "Photo Collage Grid Maker" + File.separator + "Downloads" + File.separator
				+ "Stickers" +  File.separator +  categoryName;
		// Creates the folder before scanStickerFiles lists it, so the scan finds an existing, if
		// empty, directory.
		ensureDownloadDir();
		stickerList = convertView.findViewById(R.id.recyclerview_stickers);
		stickerList.setLayoutManager(new GridLayoutManager(getContext(), 3));

		// stickerList must already exist at this point, because loadStickerConfig may set its
		// adapter right away.
		scanStickerFiles();
		loadStickerConfig(categoryName);

		return convertView;
	}
}
