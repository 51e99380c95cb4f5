/*
 * Shows sticker previews from CollageResources.gridPreviewIds in a scrolling grid through
 * StickerAdapter, with an image button that acts like the back key.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;

import app.collage.res.CollageResources;
import stickers.StickerAdapter;

public class StickerActivity extends AppCompatActivity {

	private RecyclerView   stickerList;
	ImageView backButton;
	StickerAdapter adapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_stickers);

			backButton = (ImageView) findViewById(R.id.backbutton);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		stickerList = (RecyclerView) findViewById(R.id.recyclerview_stickers);


		// Three columns, with rows added as the item count needs: 10 previews fill four rows, and
		// the last row holds one.
		stickerList.setLayoutManager(new GridLayoutManager(this, 3));

		// Tells the RecyclerView that its own size does not depend on the adapter's contents, so
		// item changes avoid a full relayout.
		stickerList.setHasFixedSize(true);
		adapter = new StickerAdapter(this, CollageResources.gridPreviewIds);
		stickerList.setAdapter(adapter);

	}

}
