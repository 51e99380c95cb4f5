/*
 * Places up to four photo slots inside a decorative frame and refreshes the canvas. Each slot's
 * margins are computed from the photo's pixel size and a frame-style index. applyFrameLayout
 * receives the number of slots and writes per-style margins into reusable LayoutParams objects. It
 * hands those objects to the slot containers and sets every laid-out image to CENTER_CROP. The
 * frameChanged flag decides whether bitmaps are reloaded from SharedImageHolder's static fields or
 * the images already shown are kept. The views, params, photo size, frameStyle and the static
 * canvasLayout must all be assigned before the method runs, or the first access throws
 * NullPointerException.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photo_frames;

import android.view.GestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import images.SharedImageHolder;
import widgets.ColorChangeHolder;
import widgets.StickerTextView;

/**
 * Declaring these three interfaces lets the activity be passed wherever a gesture listener or a
 * ColorChangeHolder or StickerTextView listener is expected. The frame layout logic below does not
 * use them.
 */
public class PhotoFrameActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, ColorChangeHolder.Listener, StickerTextView.Listener {

    float scaleFactor;

    /**
     * Each image view sits inside the container with the same number. Layout code sets its bitmap,
     * scale type and click listener, and replaces its LayoutParams.
     */
    ImageView imageView1, imageView2, imageView3, imageView4;
    /**
     * Containers 1 to 4 receive frame1Params to frame4Params. Their margins decide where each
     * photo slot sits inside the frame.
     */
    private RelativeLayout container1, container2, container3, container4, editPanel;

    /**
     * One shared instance is given to every image view that gets laid out. Mutating it later would
     * change all of them at once.
     */
    private RelativeLayout.LayoutParams clickLayoutParams;

    /**
     * photoWidth and photoHeight are the base for every margin; a margin is one of them divided by
     * a style constant and truncated to int. frameStyle picks the constant set and has cases 0 to
     * 5 only. Any other value matches no case, so the params keep their previous margins but are
     * still applied.
     */
    private int photoHeight, photoWidth, frameStyle;
    /**
     * These objects are mutated in place by setMargins on every call and then reassigned to their
     * containers. Layouts with fewer slots leave the higher-numbered params untouched, e.g.
     * frame3Params keeps whatever a previous three- or four-slot layout wrote.
     */
    private RelativeLayout.LayoutParams frame1Params, frame2Params, frame3Params, frame4Params;
    /**
     * Each flag is reset to false for every slot that is re-laid out. A one-slot layout resets
     * only firstFlipped; a four-slot layout resets all four.
     */
    private boolean image2Cleared = false, image3Cleared = false, firstFlipped, fourthFlipped;
    /**
     * When false, each laid-out slot reloads its bitmap from SharedImageHolder. When true, margins
     * and scale types are still applied but the current bitmaps stay in place.
     */
    boolean frameChanged;
    /**
     * Static, so it is shared by every instance of the activity. It is invalidated at the end of
     * layout so the whole composition redraws after containers move.
     */
    public static RelativeLayout canvasLayout;


    // Positions the photo containers of the given layout inside the current frame style.
    public void applyFrameLayout(int layoutType) {

        // One-slot layout: only container1 and imageView1 are touched.
        if (layoutType == 1) {

            // Both branches compute identical margins. The only difference is that this one
            // reloads the first bitmap.
            if (!frameChanged) {

                switch (frameStyle) {
                    case 0:
                    case 1:
                        // Worked example with a 1080x1920 photo: left 1080/12.8=84.375 gives 84,
                        // top 1920/7 is integer division giving 274, right 1080/15.5≈69.7 gives
                        // 69, bottom 1920/6.5≈295.4 gives 295. Styles 0, 1, 4 and 5 share these
                        // values.
                        frame1Params.setMargins((int) (photoWidth / 12.8F), photoHeight / 7, (int) (photoWidth / 15.5F), (int) (photoHeight / 6.5F));
                        break;
                    case 2:
                        // Style 2 differs only in the right margin. With a 1080-wide photo that is
                        // 1080/5.98≈180.6, so 180 instead of 69, which narrows the slot from the
                        // right.
                        frame1Params.setMargins((int) (photoWidth / 12.8F), photoHeight / 7, (int) (photoWidth / 5.98F), (int) (photoHeight / 6.5F));
                        break;
                    case 3:
                        // Style 3 uses the same inset at top and bottom. For a 1920-high photo
                        // both are 1920/10=192, which makes the slot taller than in the other
                        // styles.
                        frame1Params.setMargins((int) (photoWidth / 12.8F), (int) (photoHeight / 10.0F), (int) (photoWidth / 15.5F), (int) (photoHeight / 10.0F));
                        break;
                    case 4:
                    case 5:
                        frame1Params.setMargins((int) (photoWidth / 12.8F), photoHeight / 7, (int) (photoWidth / 15.5F), (int) (photoHeight / 6.5F));
                        break;
                }

                // The params must be assigned after setMargins. The margins only take effect on
                // the next layout pass once the container holds the updated params.
                container1.setLayoutParams(frame1Params);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                firstFlipped = false;
                // The scale type and flag are set before the bitmap here, but the order does not
                // matter. CENTER_CROP scales the bitmap to fill the slot and crops the overflow.
                imageView1.setImageBitmap(SharedImageHolder.firstBitmap);
            } else {

                // Same margins as above without reloading the bitmap, so an image the user already
                // placed stays in slot 1.
                switch (frameStyle) {
                    case 0:
                    case 1:
                        frame1Params.setMargins((int) (photoWidth / 12.8F), photoHeight / 7, (int) (photoWidth / 15.5F), (int) (photoHeight / 6.5F));
                        break;
                    case 2:
                        frame1Params.setMargins((int) (photoWidth / 12.8F), photoHeight / 7, (int) (photoWidth / 5.98F), (int) (photoHeight / 6.5F));
                        break;
                    case 3:
                        frame1Params.setMargins((int) (photoWidth / 12.8F), (int) (photoHeight / 10.0F), (int) (photoWidth / 15.5F), (int) (photoHeight / 10.0F));
                        break;
                    case 4:
                    case 5:
                        frame1Params.setMargins((int) (photoWidth / 12.8F), photoHeight / 7, (int) (photoWidth / 15.5F), (int) (photoHeight / 6.5F));
                        break;
                }

                container1.setLayoutParams(frame1Params);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                firstFlipped = false;
            }

            // Clear the click listener of imageView1

            imageView1.setOnClickListener(null);
            // Replacing imageView1's params with the shared clickLayoutParams happens for both
            // frameChanged states, after the container has moved.
            imageView1.setLayoutParams(clickLayoutParams);

            // Requests a redraw of the slot so the new params and image are drawn. The canvas
            // itself is invalidated near the end of the method.
            container1.invalidate();


        } else if (layoutType == 2) {

            // Two-slot layout: slot 1 takes the upper part of the frame and slot 2 the lower part.
            if (!frameChanged) {

                switch (frameStyle) {
                    case 0:
                        // For a 1080x1920 photo: left 1080/23.5≈45.96 gives 45, top 1920/24=80,
                        // right 1080/24=45, bottom 1920/2=960. The slot spans y 80 to 960, so it
                        // ends at the vertical midpoint where slot 2 begins.
                        frame1Params.setMargins((int) (photoWidth / 23.5F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));
                        break;
                    case 1:
                        frame1Params.setMargins((int) (photoWidth / 9.5F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));
                        break;
                    case 2:
                        frame1Params.setMargins((int) (photoWidth / 14.2F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));
                        break;
                    case 3:
                        frame1Params.setMargins((int) (photoWidth / 14.5F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));
                        break;
                    case 4:
                        frame1Params.setMargins((int) (photoWidth / 9.5F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));

                        break;
                    case 5:
                        frame1Params.setMargins((int) (photoWidth / 25.9F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));
                        break;
                }

                container1.setLayoutParams(frame1Params);
                // Slot 1 gets the first shared bitmap only in this non-frameChanged branch.
                imageView1.setImageBitmap(SharedImageHolder.firstBitmap);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                firstFlipped = false;

                // Slot 2 margins are the same for styles 0 to 4. For a 1080x1920 photo: left
                // 1080/13.8≈78.3 gives 78, top 960, right 1080/12=90, bottom 1920/20=96. Style 5
                // only changes the left margin to 1080/24.8≈43.5, giving 43.
                switch (frameStyle) {
                    case 0:
                        frame2Params.setMargins((int) (photoWidth / 13.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));
                        break;
                    case 1:
                        frame2Params.setMargins((int) (photoWidth / 13.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));
                        break;
                    case 2:
                        frame2Params.setMargins((int) (photoWidth / 13.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));
                        break;
                    case 3:
                        frame2Params.setMargins((int) (photoWidth / 13.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));
                        break;
                    case 4:
                        frame2Params.setMargins((int) (photoWidth / 13.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));

                        break;
                    case 5:
                        frame2Params.setMargins((int) (photoWidth / 24.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));
                        break;
                }

                // Assigned after setMargins so container2 lays out with the lower-half position
                // computed above.
                container2.setLayoutParams(frame2Params);
                imageView2.setImageBitmap(SharedImageHolder.secondBitmap);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Reset together with the new second bitmap so the flag matches the freshly loaded
                // image.
                image2Cleared = false;

                // Clear the click listener of imageView1
                imageView1.setOnClickListener(null);
                imageView1.setLayoutParams(clickLayoutParams);
                container1.invalidate();


            } else {

                // frameChanged branch: the same two margin sets as above, applied without touching
                // either bitmap.
                switch (frameStyle) {
                    case 0:
                        frame1Params.setMargins((int) (photoWidth / 23.5F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));
                        break;
                    case 1:
                        frame1Params.setMargins((int) (photoWidth / 9.5F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));
                        break;
                    case 2:
                        frame1Params.setMargins((int) (photoWidth / 14.2F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));
                        break;
                    case 3:
                        frame1Params.setMargins((int) (photoWidth / 14.5F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));
                        break;
                    case 4:
                        frame1Params.setMargins((int) (photoWidth / 9.5F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));

                        break;
                    case 5:
                        frame1Params.setMargins((int) (photoWidth / 25.9F), (int) (photoHeight / 24.0F), (int) (photoWidth / 24.0F), (int) (photoHeight / 2.0F));
                        break;
                }

                container1.setLayoutParams(frame1Params);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                firstFlipped = false;

                switch (frameStyle) {
                    case 0:
                        frame2Params.setMargins((int) (photoWidth / 13.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));
                        break;
                    case 1:
                        frame2Params.setMargins((int) (photoWidth / 13.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));
                        break;
                    case 2:
                        frame2Params.setMargins((int) (photoWidth / 13.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));
                        break;
                    case 3:
                        frame2Params.setMargins((int) (photoWidth / 13.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));
                        break;
                    case 4:
                        frame2Params.setMargins((int) (photoWidth / 13.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));

                        break;
                    case 5:
                        frame2Params.setMargins((int) (photoWidth / 24.8F), (int) (photoHeight / 2.0F), (int) (photoWidth / 12.0F), (int) (photoHeight / 20.0F));
                        break;
                }

                // Slot 2 is moved but keeps its current image because no setImageBitmap call is
                // made in this branch.
                container2.setLayoutParams(frame2Params);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image2Cleared = false;

                // Clear the click listener of imageView1
                imageView1.setOnClickListener(null);
                imageView1.setLayoutParams(clickLayoutParams);
                container1.invalidate();

            }

            // Clear the click listener of imageView2
            imageView2.setOnClickListener(null);
            // Runs after either branch, so imageView2 always ends with the shared
            // clickLayoutParams and no click listener in the two-slot layout.
            imageView2.setLayoutParams(clickLayoutParams);
            container2.invalidate();


        } else if (layoutType == 3) {

            // Three-slot layout. Unlike layouts 1 and 2, the frameChanged case is tested first
            // here; margins are again identical in both branches.
            if (frameChanged) {

                switch (frameStyle) {
                    case 0:
                        // For a 1080x1920 photo: slot 1 bottom 1920/1.95≈984.6 gives 984, so it
                        // spans y 0 to 936. Slot 2 top 1920/2.15≈893, right 1080/2.15≈502, bottom
                        // 1920/4.75≈404, so x 0 to 578 and y 893 to 1516. Slot 3 left
                        // 1080/1.9≈568, top 1920/1.49≈1288, so x 568 to 1080 and y 1288 to 1920.
                        frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.95F));
                        frame2Params.setMargins(0, (int) (photoHeight / 2.15F), (int) (photoWidth / 2.15F), (int) (photoHeight / 4.75F));
                        frame3Params.setMargins((int) (photoWidth / 1.9F), (int) (photoHeight / 1.49F), 0, 0);
                        break;
                    case 1:
                        // Style 1 indents slot 1 on both sides by 1080/15=72 px for a 1080-wide
                        // photo and ends it at 1920-1920/1.6=720 px. Slot 3 is kept off the right
                        // edge by 1080/20=54.
                        frame1Params.setMargins((int) (photoWidth / 15.0F), 0, (int) (photoWidth / 15.0F), (int) (photoHeight / 1.6F));
                        frame2Params.setMargins((int) (photoWidth / 11.0F), (int) (photoHeight / 2.7F), 0, (int) (photoHeight / 3.0F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.44F), (int) (photoWidth / 20.0F), 0);
                        break;

                    case 2:
                        frame1Params.setMargins((int) (photoWidth / 15.0F), 0, (int) (photoWidth / 15.0F), (int) (photoHeight / 1.6F));
                        frame2Params.setMargins((int) (photoWidth / 16.0F), (int) (photoHeight / 2.7F), 0, (int) (photoHeight / 3.0F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.5F), (int) (photoWidth / 20.0F), 0);
                        break;
                    case 3:
                        // Styles 3 and 4 use identical margins for all three slots. Slot 1 ends at
                        // 1920-1920/1.55≈681 px and slot 3 begins at 1238 px for a 1920-high
                        // photo.
                        frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.55F));
                        frame2Params.setMargins((int) (photoWidth / 30.0F), (int) (photoHeight / 2.9F), 0, (int) (photoHeight / 3.0F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.55F), (int) (photoWidth / 20.0F), 0);
                        break;
                    case 4:
                        frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.55F));
                        frame2Params.setMargins((int) (photoWidth / 30.0F), (int) (photoHeight / 2.9F), 0, (int) (photoHeight / 3.0F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.55F), (int) (photoWidth / 20.0F), 0);
                        break;
                    case 5:
                        frame1Params.setMargins((int) (photoWidth / 15.0F), 0, (int) (photoWidth / 15.0F), (int) (photoHeight / 1.6F));
                        frame2Params.setMargins((int) (photoWidth / 20.0F), (int) (photoHeight / 2.7F), 0, (int) (photoHeight / 3.0F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.55F), (int) (photoWidth / 20.0F), 0);
                        break;

                }

                // Each container gets its params and each image gets CENTER_CROP, but no bitmap is
                // reloaded in the frameChanged case.
                container1.setLayoutParams(frame1Params);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

                container2.setLayoutParams(frame2Params);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);

                container3.setLayoutParams(frame3Params);
                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // All three per-slot flags are cleared because all three slots were repositioned.
                firstFlipped = false;
                image2Cleared = false;
                image3Cleared = false;
                return;
            } else {

                // Non-frameChanged branch: the same three margin sets, followed by a reload of all
                // three bitmaps.
                switch (frameStyle) {
                    case 0:
                        frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.95F));
                        frame2Params.setMargins(0, (int) (photoHeight / 2.15F), (int) (photoWidth / 2.15F), (int) (photoHeight / 4.75F));
                        frame3Params.setMargins((int) (photoWidth / 1.9F), (int) (photoHeight / 1.49F), 0, 0);
                        break;
                    case 1:
                        frame1Params.setMargins((int) (photoWidth / 15.0F), 0, (int) (photoWidth / 15.0F), (int) (photoHeight / 1.6F));
                        frame2Params.setMargins((int) (photoWidth / 11.0F), (int) (photoHeight / 2.7F), 0, (int) (photoHeight / 3.0F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.44F), (int) (photoWidth / 20.0F), 0);
                        break;

                    case 2:
                        frame1Params.setMargins((int) (photoWidth / 15.0F), 0, (int) (photoWidth / 15.0F), (int) (photoHeight / 1.6F));
                        frame2Params.setMargins((int) (photoWidth / 16.0F), (int) (photoHeight / 2.7F), 0, (int) (photoHeight / 3.0F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.5F), (int) (photoWidth / 20.0F), 0);
                        break;
                    case 3:
                        frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.55F));
                        frame2Params.setMargins((int) (photoWidth / 30.0F), (int) (photoHeight / 2.9F), 0, (int) (photoHeight / 3.0F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.55F), (int) (photoWidth / 20.0F), 0);
                        break;
                    case 4:
                        frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.55F));
                        frame2Params.setMargins((int) (photoWidth / 30.0F), (int) (photoHeight / 2.9F), 0, (int) (photoHeight / 3.0F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.55F), (int) (photoWidth / 20.0F), 0);
                        break;
                    case 5:
                        frame1Params.setMargins((int) (photoWidth / 15.0F), 0, (int) (photoWidth / 15.0F), (int) (photoHeight / 1.6F));
                        frame2Params.setMargins((int) (photoWidth / 20.0F), (int) (photoHeight / 2.7F), 0, (int) (photoHeight / 3.0F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.55F), (int) (photoWidth / 20.0F), 0);
                        break;

                }

                // Bitmaps are assigned slot by slot from SharedImageHolder's first, second and
                // third fields, so slot order follows that numbering.
                container1.setLayoutParams(frame1Params);
                imageView1.setImageBitmap(SharedImageHolder.firstBitmap);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

                container2.setLayoutParams(frame2Params);
                imageView2.setImageBitmap(SharedImageHolder.secondBitmap);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);


                container3.setLayoutParams(frame3Params);
                imageView3.setImageBitmap(SharedImageHolder.thirdBitmap);
                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Reset after the reload so the flags describe the newly loaded images.
                firstFlipped = false;
                image2Cleared = false;
                image3Cleared = false;

            }

            // Clear the click listener of imageView1
            imageView1.setOnClickListener(null);
            // The three reset blocks below run only for the non-frameChanged branch, because the
            // other branch returns before reaching them.
            imageView1.setLayoutParams(clickLayoutParams);
            container1.invalidate();


            // Clear the click listener of imageView2

            imageView2.setOnClickListener(null);
            // Gives imageView2 the same shared params object as imageView1.
            imageView2.setLayoutParams(clickLayoutParams);
            container2.invalidate();

            // Clear the click listener of imageView3

            imageView3.setOnClickListener(null);
            // Slot 3 is handled like slots 1 and 2 so all three images end up in the same state.
            imageView3.setLayoutParams(clickLayoutParams);
            container3.invalidate();

        } else if (layoutType == 4) {

            // Four-slot layout, with the frameChanged case tested first as in the three-slot
            // layout.
            if (frameChanged) {

                switch (frameStyle) {
                    case 0:
                        // For a 1080x1920 photo: slot 1 right 1080/2.89≈373.7 gives 373, bottom
                        // 1920/1.48≈1297, so x 0 to 707 and y 0 to 623. Slot 2 spans x 551 to 1080
                        // and y 588 to 1185. Slot 3 spans x 0 to 540 and y 1037 to 1553. Slot 4
                        // spans x 540 to 1080 and y 1280 to 1920.
                        frame1Params.setMargins(0, 0, (int) (photoWidth / 2.89F), (int) (photoHeight / 1.48F));
                        frame2Params.setMargins((int) (photoWidth / 1.96F), (int) (photoHeight / 3.26F), 0, (int) (photoHeight / 2.61F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.85F), (int) (photoWidth / 2.00F), (int) (photoHeight / 5.22F));
                        frame4Params.setMargins((int) (photoWidth / 2.00F), (int) (photoHeight / 1.5F), 0, 0);
                        break;
                    case 1:
                        // Style 1 mirrors slot 1 to the right side: left 1080/2.2≈490, so it spans
                        // x 490 to 1080. The remaining slots alternate between the left and right
                        // halves.
                        frame1Params.setMargins((int) (photoWidth / 2.20F), 0, 0, (int) (photoHeight / 1.48F));
                        frame2Params.setMargins(0, (int) (photoHeight / 3.29F), (int) (photoWidth / 2.00F), (int) (photoHeight / 3.36F));
                        frame3Params.setMargins((int) (photoWidth / 2.00F), (int) (photoHeight / 3.50F), 0, (int) (photoHeight / 7.0F));
                        frame4Params.setMargins(0, (int) (photoHeight / 1.65F), (int) (photoWidth / 2.00F), 0);
                        break;

                    case 2:
                        frame1Params.setMargins(0, 0, (int) (photoWidth / 2.0F), (int) (photoHeight / 1.48F));
                        frame2Params.setMargins((int) (photoWidth / 1.96F), (int) (photoHeight / 3.46F), 0, (int) (photoHeight / 2.11F));
                        frame3Params.setMargins(0, (int) (photoHeight / 2.25F), (int) (photoWidth / 1.96F), (int) (photoHeight / 3.22F));
                        frame4Params.setMargins((int) (photoWidth / 2.36F), (int) (photoHeight / 1.5F), 0, 0);
                        break;
                    case 3:
                        // Style 3 with a 1080x1920 photo: slot 1 spans y 0 to 596 (1920/1.45≈1324
                        // bottom). Slots 2 and 3 split y 640 to 1280 into left and right halves at
                        // x 540. Slot 4 starts at x 421 and y 1324.
                        frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.45F));
                        frame2Params.setMargins(0, (int) (photoHeight / 3.0F), (int) (photoWidth / 2.0F), (int) (photoHeight / 3.0F));
                        frame3Params.setMargins((int) (photoWidth / 2.0F), (int) (photoHeight / 3.0F), 0, (int) (photoHeight / 3.0F));
                        frame4Params.setMargins((int) (photoWidth / 2.56F), (int) (photoHeight / 1.45F), 0, 0);
                        break;
                    case 4:
                        frame1Params.setMargins(0, 0, (int) (photoWidth / 2.89F), (int) (photoHeight / 1.48F));
                        frame2Params.setMargins((int) (photoWidth / 1.96F), (int) (photoHeight / 3.26F), 0, (int) (photoHeight / 2.61F));
                        frame3Params.setMargins(0, (int) (photoHeight / 2.25F), (int) (photoWidth / 2.00F), (int) (photoHeight / 3.22F));
                        frame4Params.setMargins((int) (photoWidth / 2.36F), (int) (photoHeight / 1.5F), 0, 0);
                        break;
                    case 5:
                        // Style 5 is the only four-slot style that gives slot 1 a top inset. For a
                        // 1920-high photo that is 1920/12=160, and the slot is kept off the right
                        // edge by 1080/17.9≈60.
                        frame1Params.setMargins((int) (photoWidth / 2.2F), (int) (photoHeight / 12.0F), (int) (photoWidth / 17.9F), (int) (photoHeight / 1.80F));
                        frame2Params.setMargins(0, (int) (photoHeight / 10.7F), (int) (photoWidth / 2.2F), (int) (photoHeight / 2.4F));
                        frame3Params.setMargins((int) (photoWidth / 2.00F), (int) (photoHeight / 2.0F), 0, 0);
                        frame4Params.setMargins(0, (int) (photoHeight / 1.65F), (int) (photoWidth / 1.95F), 0);
                        break;

                }

                // Containers and scale types are applied in slot order; no bitmaps are reloaded in
                // the frameChanged case.
                container1.setLayoutParams(frame1Params);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

                container2.setLayoutParams(frame2Params);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Both container params are set before the two scale types below. Each call
                // touches a different view, so the order has no effect on the result.
                container3.setLayoutParams(frame3Params);

                container4.setLayoutParams(frame4Params);
                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // All four flags are cleared since all four slots were repositioned.
                firstFlipped = false;
                image2Cleared = false;
                image3Cleared = false;
                fourthFlipped = false;
                return;

            } else {

                // Non-frameChanged branch: the same four margin sets as above, then all four
                // bitmaps are reloaded.
                switch (frameStyle) {
                    case 0:
                        frame1Params.setMargins(0, 0, (int) (photoWidth / 2.89F), (int) (photoHeight / 1.48F));
                        frame2Params.setMargins((int) (photoWidth / 1.96F), (int) (photoHeight / 3.26F), 0, (int) (photoHeight / 2.61F));
                        frame3Params.setMargins(0, (int) (photoHeight / 1.85F), (int) (photoWidth / 2.00F), (int) (photoHeight / 5.22F));
                        frame4Params.setMargins((int) (photoWidth / 2.00F), (int) (photoHeight / 1.5F), 0, 0);
                        break;
                    case 1:
                        frame1Params.setMargins((int) (photoWidth / 2.20F), 0, 0, (int) (photoHeight / 1.48F));
                        frame2Params.setMargins(0, (int) (photoHeight / 3.29F), (int) (photoWidth / 2.00F), (int) (photoHeight / 3.36F));
                        frame3Params.setMargins((int) (photoWidth / 2.00F), (int) (photoHeight / 3.50F), 0, (int) (photoHeight / 7.0F));
                        frame4Params.setMargins(0, (int) (photoHeight / 1.65F), (int) (photoWidth / 2.00F), 0);
                        break;

                    case 2:
                        frame1Params.setMargins(0, 0, (int) (photoWidth / 2.0F), (int) (photoHeight / 1.48F));
                        frame2Params.setMargins((int) (photoWidth / 1.96F), (int) (photoHeight / 3.46F), 0, (int) (photoHeight / 2.11F));
                        frame3Params.setMargins(0, (int) (photoHeight / 2.25F), (int) (photoWidth / 1.96F), (int) (photoHeight / 3.22F));
                        frame4Params.setMargins((int) (photoWidth / 2.36F), (int) (photoHeight / 1.5F), 0, 0);
                        break;
                    case 3:
                        frame1Params.setMargins(0, 0, 0, (int) (photoHeight / 1.45F));
                        frame2Params.setMargins(0, (int) (photoHeight / 3.0F), (int) (photoWidth / 2.0F), (int) (photoHeight / 3.0F));
                        frame3Params.setMargins((int) (photoWidth / 2.0F), (int) (photoHeight / 3.0F), 0, (int) (photoHeight / 3.0F));
                        frame4Params.setMargins((int) (photoWidth / 2.56F), (int) (photoHeight / 1.45F), 0, 0);
                        break;
                    case 4:
                        frame1Params.setMargins(0, 0, (int) (photoWidth / 2.89F), (int) (photoHeight / 1.48F));
                        frame2Params.setMargins((int) (photoWidth / 1.96F), (int) (photoHeight / 3.26F), 0, (int) (photoHeight / 2.61F));
                        frame3Params.setMargins(0, (int) (photoHeight / 2.25F), (int) (photoWidth / 2.00F), (int) (photoHeight / 3.22F));
                        frame4Params.setMargins((int) (photoWidth / 2.36F), (int) (photoHeight / 1.5F), 0, 0);
                        break;
                    case 5:
                        frame1Params.setMargins((int) (photoWidth / 2.2F), (int) (photoHeight / 12.0F), (int) (photoWidth / 17.9F), (int) (photoHeight / 1.80F));
                        frame2Params.setMargins(0, (int) (photoHeight / 10.7F), (int) (photoWidth / 2.2F), (int) (photoHeight / 2.4F));
                        frame3Params.setMargins((int) (photoWidth / 2.00F), (int) (photoHeight / 2.0F), 0, 0);
                        frame4Params.setMargins(0, (int) (photoHeight / 1.65F), (int) (photoWidth / 1.95F), 0);
                        break;

                }

                // Slots 1 to 4 take SharedImageHolder's first to fourth bitmaps in order.
                container1.setLayoutParams(frame1Params);
                imageView1.setImageBitmap(SharedImageHolder.firstBitmap);
                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

                container2.setLayoutParams(frame2Params);
                imageView2.setImageBitmap(SharedImageHolder.secondBitmap);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);


                container3.setLayoutParams(frame3Params);
                imageView3.setImageBitmap(SharedImageHolder.thirdBitmap);
                imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);


                container4.setLayoutParams(frame4Params);
                imageView4.setImageBitmap(SharedImageHolder.fourthBitmap);
                imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Cleared after the reload, matching the freshly assigned images.
                firstFlipped = false;
                image2Cleared = false;
                image3Cleared = false;
                fourthFlipped = false;

            }

            // Clear the click listener of imageView1
            imageView1.setOnClickListener(null);
            // The four reset blocks below run only in the non-frameChanged branch, since the other
            // branch returns first.
            imageView1.setLayoutParams(clickLayoutParams);
            container1.invalidate();


            // Clear the click listener of imageView2

            imageView2.setOnClickListener(null);
            imageView2.setLayoutParams(clickLayoutParams);
            container2.invalidate();

            // Clear the click listener of imageView3

            imageView3.setOnClickListener(null);
            imageView3.setLayoutParams(clickLayoutParams);
            container3.invalidate();

            // Clear the click listener of imageView4

            imageView4.setOnClickListener(null);
            // The last slot gets the same shared params object, so all four image views now share
            // one LayoutParams instance.
            imageView4.setLayoutParams(clickLayoutParams);
            container4.invalidate();


            // The four-slot layout invalidates the canvas itself before returning, rather than
            // sharing the invalidate at the end of the method.
            canvasLayout.invalidate();
            return;


        } else if (layoutType == 5) {

            // Single-image layout without margins. Neither container1's params nor frame1Params
            // are changed, so the slot keeps its current position.
            if (!frameChanged) {

                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                firstFlipped = false;
                imageView1.setImageBitmap(SharedImageHolder.firstBitmap);
            } else {

                imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                firstFlipped = false;
            }

            // Clear the click listener of imageView1

            imageView1.setOnClickListener(null);
            // Even without a margin change, imageView1 still has its params replaced and its
            // listener removed, matching the other layouts.
            imageView1.setLayoutParams(clickLayoutParams);
            container1.invalidate();

        } else {
            // Other layout types leave the views untouched
            return;
        }
        // Reached by layouts 1, 2 and 5, and by layout 3 only when frameChanged is false. Redraws
        // the whole canvas after the slot containers have been invalidated.
        canvasLayout.invalidate();


        System.gc();
    }


}
