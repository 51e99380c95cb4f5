package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import android.view.GestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import editing.ColorChangeHolder;
import editing.StickerTextView;
import images.SharedImageHolder;

public class PhotoFrameActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, StickerTextView.TextStickerListener, ColorChangeHolder.ColorChangeListener {

ImageView imageView1,imageView2,imageView3,imageView4;
    private RelativeLayout container1, container2, container3, container4;
    private RelativeLayout.LayoutParams frame1Params, frame2Params,frame3Params,frame4Params;
    private boolean firstFlipped = false, secondFlipped = false, thirdFlipped = false,fourthFlipped = false;
    boolean frameChanged;

    private RelativeLayout editPanel;


    float scaleFactor;
    private RelativeLayout.LayoutParams clickLayoutParams;
    private int photoWidth, photoHeight,frameWidth;
    public static RelativeLayout canvasLayout;


    // Resets the image slots for the given layout; frameWidth selects the margin set.
    public void applyLayout(int i) {
        switch (i) {
            case 1:
                // When frameChanged is false, the slot is reloaded from SharedImageHolder. When it
                // is true, only the geometry and scale type are reset, so the bitmap already on
                // screen is kept.
                if (!frameChanged) {
                    switch (frameWidth) {
                        case 0:
                        case 1:
                            // Margins run left, top, right, bottom. For a 1080 x 1920 photo: 1080
                            // / 12.8f = 84.375, cast to 84, and 1920 / 6.5f = 295.38, cast to 295.
                            // photoHeight / 7 divides two ints, so it truncates before the cast:
                            // 1920 / 7 = 274.
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 5.98f), (int) (photoHeight / 6.5f));
                            break;
                        case 3:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                        case 4:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 10f), (int) (photoWidth / 15.5f), (int) (photoHeight / 10f));
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                    }
                    // The params object is shared with container1 and mutated in place. Passing it
                    // back through setLayoutParams makes the new margins take effect on the next
                    // layout pass.
                    container1.setLayoutParams(frame1Params);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The flip flag is cleared whenever the slot is reset, so it matches the
                    // unflipped image now shown.
                    firstFlipped = false;

                    imageView1.setImageBitmap(SharedImageHolder.bitmap1);
                } else {
                    switch (frameWidth) {
                        case 0:
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 5.98f), (int) (photoHeight / 6.5f));
                            break;
                        case 3:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                        case 4:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 10f), (int) (photoWidth / 15.5f), (int) (photoHeight / 10f));
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 12.8f), (int) (photoHeight / 7), (int) (photoWidth / 15.5f), (int) (photoHeight / 6.5f));
                            break;
                    }
                    container1.setLayoutParams(frame1Params);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;


                }

                // This and the next two steps run for both branches of the single-slot layout.
                // They clear the view's click listener and restore the shared clickLayoutParams
                // size.
                imageView1.setOnClickListener(null);
                imageView1.setLayoutParams(clickLayoutParams);
                container1.invalidate();
                break;
            case 2:
                // Unlike the other layouts, this test is not negated, so the frameChanged case
                // comes first here.
                if (frameChanged) {

                    switch (frameWidth) {
                        case 0:
                            // Slot 1's bottom margin and slot 2's top margin are both photoHeight
                            // / 2. This splits the canvas at its midpoint: for 1920 px, slot 1
                            // ends 960 px above the bottom and slot 2 starts 960 px from the top.
                            frame1Params.setMargins((int) (photoWidth / 23.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 9.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 14.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 3:
                            frame1Params.setMargins((int) (photoWidth / 14.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 4:
                            frame1Params.setMargins((int) (photoWidth / 11.9f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 25.9f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 24.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;

                    }
                    container1.setLayoutParams(frame1Params);
                    container2.setLayoutParams(frame2Params);

                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;
                    secondFlipped = false;

                    // Only imageView1 is reset inside this branch. imageView2's listener and
                    // params are reset after the if, which covers both branches.
                    imageView1.setOnClickListener(null);
                    imageView1.setLayoutParams(clickLayoutParams);
                    container1.invalidate();

                } else {
                    switch (frameWidth) {
                        case 0:
                            frame1Params.setMargins((int) (photoWidth / 23.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 9.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 14.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 3:
                            frame1Params.setMargins((int) (photoWidth / 14.5f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 4:
                            frame1Params.setMargins((int) (photoWidth / 11.9f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 13.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 25.9f), (int) (photoHeight / 24f), (int) (photoWidth / 24f), (int) (photoHeight / 2f));
                            frame2Params.setMargins((int) (photoWidth / 24.8f), (int) (photoHeight / 2f), (int) (photoWidth / 12f), (int) (photoHeight / 20f));
                            break;
                    }
                    container1.setLayoutParams(frame1Params);

                    imageView1.setImageBitmap(SharedImageHolder.bitmap1);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;

                    imageView1.setOnClickListener(null);
                    imageView1.setLayoutParams(clickLayoutParams);
                    container1.invalidate();


                    container2.setLayoutParams(frame2Params);

                    imageView2.setImageBitmap(SharedImageHolder.bitmap2);
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    secondFlipped = false;


                }


                // Reached on both branches of the two-slot layout, so the second view always ends
                // with no click listener and the shared size.
                imageView2.setOnClickListener(null);

                imageView2.setLayoutParams(clickLayoutParams);


                container2.invalidate();

                break;
            case 3:
                // This branch returns early. It skips the listener and size reset on all three
                // views, the container redraws, the canvas invalidate and System.gc. Only the
                // margins, scale types and flip flags change.
                if (frameChanged) {
                    switch (frameWidth) {
                        case 0:
                            // With frameWidth 0, slot 1 covers the top, from 0 down to photoHeight
                            // / 1.95f above the bottom. For 1920 px that bottom margin is 984.
                            // Slot 2 begins at 1920 / 2.15f = 893 from the top.
                            frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.95f));
                            frame2Params.setMargins(0, (int) (photoHeight / 2.15f), (int) (photoWidth / 2.15f), (int) (photoHeight / 4.75f));
                            frame3Params.setMargins((int) (photoWidth / 1.9f), (int) (photoHeight / 1.49f), 0, 0);
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 11.0f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.44f), (int) (photoWidth / 20f), 0);
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 16f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.5f), (int) (photoWidth / 20f), 0);
                            break;
                        case 3:
                        case 4:
                            frame1Params.setMargins((0), (0), (0), (int) (photoHeight / 1.55f));
                            frame2Params.setMargins((int) (photoWidth / 30f), (int) (photoHeight / 2.9f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.55f), (int) (photoWidth / 20f), 0);
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 20f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.55f), (int) (photoWidth / 20f), 0);
                            break;

                    }
                    container1.setLayoutParams(frame1Params);

                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);


                    container2.setLayoutParams(frame2Params);

                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);


                    container3.setLayoutParams(frame3Params);

                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;
                    secondFlipped = false;
                    thirdFlipped = false;
                    // Returning here means canvasLayout is not invalidated on this path. Any
                    // redraw comes from the setLayoutParams calls requesting a new layout.
                    return;

                } else {
                    // Identical margin table to the frameChanged branch. Editing one without the
                    // other makes a frame render differently depending on whether it was just
                    // changed.
                    switch (frameWidth) {
                        case 0:
                            frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.95f));
                            frame2Params.setMargins(0, (int) (photoHeight / 2.15f), (int) (photoWidth / 2.15f), (int) (photoHeight / 4.75f));
                            frame3Params.setMargins((int) (photoWidth / 1.9f), (int) (photoHeight / 1.49f), 0, 0);
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 11.0f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.44f), (int) (photoWidth / 20f), 0);
                            break;
                        case 2:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 16f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.5f), (int) (photoWidth / 20f), 0);
                            break;
                        case 3:
                        case 4:
                            frame1Params.setMargins((0), (0), (0), (int) (photoHeight / 1.55f));
                            frame2Params.setMargins((int) (photoWidth / 30f), (int) (photoHeight / 2.9f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.55f), (int) (photoWidth / 20f), 0);
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 15.0f), (int) (0), (int) (photoWidth / 15.0f), (int) (photoHeight / 1.6f));
                            frame2Params.setMargins((int) (photoWidth / 20f), (int) (photoHeight / 2.7f), 0, (int) (photoHeight / 3.0f));
                            frame3Params.setMargins((0), (int) (photoHeight / 1.55f), (int) (photoWidth / 20f), 0);
                            break;
                    }
                    container1.setLayoutParams(frame1Params);

                    imageView1.setImageBitmap(SharedImageHolder.bitmap1);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView1.setOnClickListener(null);

                    firstFlipped = false;
                    secondFlipped = false;
                    thirdFlipped = false;

                    imageView1.setLayoutParams(clickLayoutParams);
                    container1.invalidate();


                    container2.setLayoutParams(frame2Params);

                    imageView2.setImageBitmap(SharedImageHolder.bitmap2);
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView2.setOnClickListener(null);
                    imageView2.setLayoutParams(clickLayoutParams);
                    container2.invalidate();


                    container3.setLayoutParams(frame3Params);

                    imageView3.setImageBitmap(SharedImageHolder.bitmap3);
                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView3.setOnClickListener(null);
                    imageView3.setLayoutParams(clickLayoutParams);


                }

                // Only the non-frameChanged path reaches this, because the other branch has
                // already returned.
                container3.invalidate();
                break;
            case 4:
                // As in the three-slot layout, this branch returns before any click or size reset,
                // invalidate or System.gc.
                if (frameChanged) {
                    switch (frameWidth) {
                        case 0:
                            // Four slots placed by margins alone. With frameWidth 0, slot 2 starts
                            // at photoWidth / 1.96f, which is 551 for 1080 px, and slot 4 at
                            // photoWidth / 2f = 540. Adjacent slots can overlap or leave gaps by a
                            // few pixels.
                            frame1Params.setMargins(0, 0, (int) (photoWidth / 2.89f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.26f), 0, (int) (photoHeight / 2.61f));
                            frame3Params.setMargins(0, (int) (photoHeight / 1.85f), (int) (photoWidth / 2f), (int) (photoHeight / 5.22f));
                            frame4Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 2.2f), 0, 0, (int) (photoHeight / 1.48f));
                            frame2Params.setMargins(0, (int) (photoHeight / 3.29f), (int) (photoWidth / 2f), (int) (photoHeight / 3.36f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 3.5f), 0, (int) (photoHeight / 7f));
                            // In this set, slot 4 keeps zero left and bottom margins, so it sits
                            // against the lower-left corner.
                            frame4Params.setMargins(0, (int) (photoHeight / 1.65f), (int) (photoWidth / 2f), 0);
                            break;
                        case 2:
                            frame1Params.setMargins((int) (0), (int) (0), (int) (photoWidth / 2f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.46f), 0, (int) (photoHeight / 2.11f));
                            frame3Params.setMargins((0), (int) (photoHeight / 2.25f), (int) (photoWidth / 1.96f), (int) (photoHeight / 3.22f));
                            frame4Params.setMargins((int) (photoWidth / 2.36f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 3:
                            frame1Params.setMargins((0), (0), (0), (int) (photoHeight / 1.45f));
                            frame2Params.setMargins((0), (int) (photoHeight / 3f), (int) (photoWidth / 2f), (int) (photoHeight / 3f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 3f), 0, (int) (photoHeight / 3f));
                            frame4Params.setMargins((int) (photoWidth / 2.56f), (int) (photoHeight / 1.45f), 0, 0);
                            break;
                        case 4:
                            frame1Params.setMargins(0, 0, (int) (photoWidth / 2.89f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.26f), 0, (int) (photoHeight / 2.61f));
                            frame3Params.setMargins(0, (int) (photoHeight / 2.25f), (int) (photoWidth / 2f), (int) (photoHeight / 3.22f));
                            frame4Params.setMargins((int) (photoWidth / 2.36f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 2.2f), (int) (photoHeight / 12f), (int) (photoWidth / 17.9f), (int) (photoHeight / 1.8f));
                            frame2Params.setMargins((0), (int) (photoHeight / 10.7f), (int) (photoWidth / 2.2f), (int) (photoHeight / 2.4f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 2f), (0), (0));
                            frame4Params.setMargins((0), (int) (photoHeight / 1.65f), (int) (photoWidth / 1.95f), (0));
                            break;


                    }
                    container1.setLayoutParams(frame1Params);

                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    container2.setLayoutParams(frame2Params);

                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    container3.setLayoutParams(frame3Params);

                    // container4 gets its params before imageView3's scale type is set. The order
                    // does not matter, because nothing is measured between these calls.
                    container4.setLayoutParams(frame4Params);

                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);


                    firstFlipped = false;
                    secondFlipped = false;
                    thirdFlipped = false;
                    fourthFlipped = false;
                    return;

                } else {
                    // Must stay in step with the frameChanged table above for each frameWidth. The
                    // two are meant to produce the same geometry.
                    switch (frameWidth) {
                        case 0:
                            frame1Params.setMargins(0, 0, (int) (photoWidth / 2.89f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.26f), 0, (int) (photoHeight / 2.61f));
                            frame3Params.setMargins(0, (int) (photoHeight / 1.85f), (int) (photoWidth / 2f), (int) (photoHeight / 5.22f));
                            frame4Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 1:
                            frame1Params.setMargins((int) (photoWidth / 2.2f), 0, 0, (int) (photoHeight / 1.48f));
                            frame2Params.setMargins(0, (int) (photoHeight / 3.29f), (int) (photoWidth / 2f), (int) (photoHeight / 3.36f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 3.5f), 0, (int) (photoHeight / 7f));
                            frame4Params.setMargins((0), (int) (photoHeight / 1.65f), (int) (photoWidth / 2f), (0));
                            break;
                        case 2:
                            frame1Params.setMargins((0), (0), (int) (photoWidth / 2f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.46f), 0, (int) (photoHeight / 2.11f));
                            frame3Params.setMargins((0), (int) (photoHeight / 2.25f), (int) (photoWidth / 1.96f), (int) (photoHeight / 3.22f));
                            frame4Params.setMargins((int) (photoWidth / 2.36f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 3:
                            frame1Params.setMargins((0), (0), (0), (int) (photoHeight / 1.45f));
                            frame2Params.setMargins((0), (int) (photoHeight / 3f), (int) (photoWidth / 2f), (int) (photoHeight / 3f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 3f), 0, (int) (photoHeight / 3f));
                            frame4Params.setMargins((int) (photoWidth / 2.56f), (int) (photoHeight / 1.45f), 0, 0);
                            break;
                        case 4:
                            frame1Params.setMargins((0), (0), (int) (photoWidth / 2.89f), (int) (photoHeight / 1.48f));
                            frame2Params.setMargins((int) (photoWidth / 1.96f), (int) (photoHeight / 3.26f), 0, (int) (photoHeight / 2.61f));
                            frame3Params.setMargins((0), (int) (photoHeight / 2.25f), (int) (photoWidth / 2f), (int) (photoHeight / 3.22f));
                            frame4Params.setMargins((int) (photoWidth / 2.36f), (int) (photoHeight / 1.5f), 0, 0);
                            break;
                        case 5:
                            frame1Params.setMargins((int) (photoWidth / 2.2f), (int) (photoHeight / 12f), (int) (photoWidth / 17.9f), (int) (photoHeight / 1.8f));
                            frame2Params.setMargins((0), (int) (photoHeight / 10.7f), (int) (photoWidth / 2.2f), (int) (photoHeight / 2.4f));
                            frame3Params.setMargins((int) (photoWidth / 2f), (int) (photoHeight / 2f), (0), (0));
                            frame4Params.setMargins((0), (int) (photoHeight / 1.65f), (int) (photoWidth / 1.95f), (0));
                            break;
                    }
                    container1.setLayoutParams(frame1Params);

                    imageView1.setImageBitmap(SharedImageHolder.bitmap1);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;
                    imageView1.setOnClickListener(null);
                    imageView1.setLayoutParams(clickLayoutParams);
                    container1.invalidate();


                    container2.setLayoutParams(frame2Params);

                    imageView2.setImageBitmap(SharedImageHolder.bitmap2);
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    secondFlipped = false;
                    imageView2.setOnClickListener(null);
                    imageView2.setLayoutParams(clickLayoutParams);
                    container2.invalidate();


                    container3.setLayoutParams(frame3Params);

                    imageView3.setImageBitmap(SharedImageHolder.bitmap3);
                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView3.setOnClickListener(null);
                    thirdFlipped = false;
                    imageView3.setLayoutParams(clickLayoutParams);
                    container3.invalidate();

                    container4.setLayoutParams(frame4Params);

                    imageView4.setImageBitmap(SharedImageHolder.bitmap4);
                    imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView4.setOnClickListener(null);
                    fourthFlipped = false;
                    imageView4.setLayoutParams(clickLayoutParams);
                    container4.invalidate();


                }

                // The non-frameChanged four-slot path redraws the canvas and then returns, so it
                // never reaches the System.gc below.
                canvasLayout.invalidate();
                return;
            case 5:
                // The five-slot layout sets no margins at all. Slot 1 keeps whatever margins its
                // params last held from an earlier layout.
                if (!frameChanged) {
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;

                    imageView1.setImageBitmap(SharedImageHolder.bitmap1);
                } else {
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    firstFlipped = false;


                }


                // Runs for both branches, so imageView1 always loses its click listener and gets
                // the shared size here.
                imageView1.setOnClickListener(null);

                imageView1.setLayoutParams(clickLayoutParams);


                container1.invalidate();


                break;
            // Unknown layout numbers do nothing, and there is no redraw or collection.
            default:
                return;
        }
        // Reached only by layouts 1, 2, 5 and the non-frameChanged path of layout 3. canvasLayout
        // is static, so it must already be assigned before any of these layouts is applied.
        canvasLayout.invalidate();
        // Requests a collection after old bitmaps may have been replaced by setImageBitmap. The
        // runtime may ignore the request.
        System.gc();
    }
}
