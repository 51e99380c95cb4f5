/*
 * Edits a single collage photo in place and writes each result straight back into static state
 * owned by the collage screens, rather than returning it through the activity result. onCreate
 * picks the photo by editMode: mode 0 uses CrossCollageActivity.sharedBitmap and its puzzleView,
 * while modes 1 to 9 and 11 use one of CollageResources.defaultBitmap1..9 together with the
 * matching index of CollageGalleryActivity.selectedBitmaps. Flip, rotate and replace change the
 * stored photo directly, the five sliders filter workingBitmap and store the result when the thumb
 * is released, and the filter strip renders thirteen FilterEffects previews from sourceBitmap and
 * stores the chosen one after a click animation. Flips, rotations, replacements and filter picks
 * also move workingBitmap and sourceBitmap forward, but slider results do not, so each slider
 * starts again from workingBitmap. Back first closes an open panel and finishes only when none is
 * open.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.FilterEffects;
import ads.InterstitialState;
import collage.editor.CollageResources;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.CrossCollage.CrossCollageActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.photocollage.custom_galry_multiple.CollageGalleryActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class ImageActivity extends AppCompatActivity {
    LinearLayout filterTab;
    LinearLayout flipHorTab;
    LinearLayout flipVerTab;
    LinearLayout rotateTab;
    LinearLayout cropTab;
    LinearLayout replaceTab;
    LinearLayout adjustTab;
    /**
     * adjustPanel and filtersPanel are the two overlays. Their visibility is the only state
     * onBackPressed reads to choose between closing a panel and leaving the activity.
     */
    LinearLayout adjustPanel;
    LinearLayout sharpenTab;
    private LinearLayout filtersPanel;
    LinearLayout brightnessTab;
    LinearLayout contrastTab;
    LinearLayout saturationTab;
    LinearLayout tintTab;
    /**
     * Hidden whenever one of the two panels opens and shown again when onBackPressed closes that
     * panel, so finishing through this button is only offered while no panel is open.
     */
    LinearLayout okButton;
    LinearLayout backButton;
    ImageView imageView;
    /**
     * Read from the "pos" extra. 0 edits CrossCollageActivity.sharedBitmap; 1 to 9 edit
     * CollageResources.defaultBitmap1..9 and selectedBitmaps index editMode − 1; 11 does exactly
     * what 1 does. Any other value loads nothing in onCreate and matches no case in the store
     * switches.
     */
    int editMode;
    /**
     * Read from the "listpos" extra and used only in mode 0. It is the selectedBitmaps index
     * written when that list holds more than one photo, and it picks the defaultBitmap field to
     * update: 0 maps to defaultBitmap1 and 8 to defaultBitmap9. Values outside 0 to 8 update none
     * of those fields.
     */
    int listPosition;
    /**
     * Screen size in pixels, used only to choose the decode target when a photo is replaced: 400
     * on a 320 × 480 screen, 1000 on any other.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Latest result of a replace or a filter pick. It is then copied into sourceBitmap and
     * workingBitmap and into the slot for editMode.
     */
    private Bitmap editedBitmap;
    /**
     * Only one of the five sliders is visible at a time; each slider selector shows its own bar
     * and hides the other four.
     */
    SeekBar sharpenSeekBar;
    SeekBar saturationSeekBar;
    SeekBar tintSeekBar;
    SeekBar brightnessSeekBar;
    SeekBar contrastSeekBar;

    RecyclerView filtersRecycler;
    /**
     * Created in onCreate after the start photo is loaded. Flips, rotations, a replace and a
     * filter pick call notifyDataSetChanged on it so every thumbnail is recomputed from the new
     * sourceBitmap.
     */
    private FilterAdapter filtersAdapter;
    FloatingActionButton filtersApplyButton;
    FloatingActionButton adjustApplyButton;
    /**
     * Input to every slider. It starts as the slot's bitmap and moves forward on flips, rotations,
     * replacements and filter picks, but not on slider results, so two sliders never stack: the
     * second one again starts from this bitmap.
     */
    Bitmap workingBitmap;
    /**
     * Base image for the filter thumbnails and filter picks. After a filter is chosen it becomes
     * the filtered result, so the next filter is applied on top of the previous one. Flips,
     * rotations and a replace update it too.
     */
    Bitmap sourceBitmap;
    /**
     * Latest slider output. Sharpen refreshes it on every progress change, the other sliders only
     * on release, and onStopTrackingTouch writes it into the slot for editMode.
     */
    Bitmap tempBitmap;
    /**
     * Sharpen kernel centre weight is sharpenMin + sharpenStep × progress for progress above 10.
     * With a maximum of 20 that spans 4.5 + 0.05 × 11 = 5.05 up to 4.5 + 0.05 × 20 = 5.5, the
     * value of sharpenMax.
     */
    final float sharpenStep = 0.05f;
    final float sharpenMax = 5.5f;
    final float sharpenMin = 4.5f;


    // Flips the current image horizontally
    private void flipHorizontal(View view)
    {
        // Bitmap.createBitmap with the mirror matrix returns a new bitmap rather than changing the
        // old one, so every holder of the old bitmap is pointed at the new one: sharedBitmap, the
        // selectedBitmaps entry, the preview, the puzzle view and the defaultBitmap field for
        // listPosition. With puzzleView null the whole mode-0 update is skipped, while the flip of
        // workingBitmap and sourceBitmap at the end still runs.
        if(editMode == 0)// 0 means user is editing image from cross collage activity
        {
            if(CrossCollageActivity.puzzleView != null) {
                Matrix matrix = new Matrix();
                matrix.setScale(-1, 1);
                CrossCollageActivity.sharedBitmap = Bitmap.createBitmap(CrossCollageActivity.sharedBitmap, 0, 0, CrossCollageActivity.sharedBitmap.getWidth(), CrossCollageActivity.sharedBitmap.getHeight(), matrix, true);

                // With several photos the result goes to index listPosition; with a single photo
                // it goes to index 0 and to defaultBitmap1, whatever listPosition holds.
                if(CollageGalleryActivity.selectedBitmaps.size()>1){
                    CollageGalleryActivity.selectedBitmaps.set(listPosition,CrossCollageActivity.sharedBitmap);
                }
                else {
                    CollageGalleryActivity.selectedBitmaps.set(0,CrossCollageActivity.sharedBitmap);
                    CollageResources.defaultBitmap1 = CrossCollageActivity.sharedBitmap;
                }

                imageView.setImageBitmap(CrossCollageActivity.sharedBitmap);
                // replaceBitmap hands the new bitmap to the collage view and invalidate schedules
                // its redraw, so the collage shows the flip without being rebuilt.
                CrossCollageActivity.puzzleView.replaceBitmap(CrossCollageActivity.sharedBitmap);
                CrossCollageActivity.puzzleView.invalidate();

                // Keeps the per-position default field in step with the collage: listPosition 4,
                // for example, updates defaultBitmap5. With a single photo and listPosition 0,
                // defaultBitmap1 is assigned twice with the same bitmap, which is harmless.
                if(listPosition == 0){
                    CollageResources.defaultBitmap1 = CrossCollageActivity.sharedBitmap;
                }else if(listPosition == 1){
                    CollageResources.defaultBitmap2 = CrossCollageActivity.sharedBitmap;
                }else if(listPosition == 2){
                    CollageResources.defaultBitmap3 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 3){
                    CollageResources.defaultBitmap4 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 4){
                    CollageResources.defaultBitmap5 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 5){
                    CollageResources.defaultBitmap6 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 6){
                    CollageResources.defaultBitmap7 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 7){
                    CollageResources.defaultBitmap8 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 8){
                    CollageResources.defaultBitmap9 = CrossCollageActivity.sharedBitmap;
                }


            }
        }
        else // User is editing an image set onto a puzzle item
        {
            // Mode N from 1 to 9 mirrors CollageResources.defaultBitmapN and writes it to
            // selectedBitmaps index N − 1, so mode 3 uses defaultBitmap3 and index 2. Mode 11
            // repeats mode 1. A null slot breaks out with nothing changed, and an editMode outside
            // these values matches no case.
            switch (editMode)
            {
                case 1: if(CollageResources.defaultBitmap1 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1,1);
                    CollageResources.defaultBitmap1 = Bitmap.createBitmap(CollageResources.defaultBitmap1, 0, 0, CollageResources.defaultBitmap1.getWidth(), CollageResources.defaultBitmap1.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(0,CollageResources.defaultBitmap1);
                    imageView.setImageBitmap(CollageResources.defaultBitmap1);}
                    break;
                case 2: if(CollageResources.defaultBitmap2 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1,1);
                    CollageResources.defaultBitmap2 = Bitmap.createBitmap(CollageResources.defaultBitmap2, 0, 0, CollageResources.defaultBitmap2.getWidth(), CollageResources.defaultBitmap2.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(1,CollageResources.defaultBitmap2);
                    imageView.setImageBitmap(CollageResources.defaultBitmap2);}
                    break;
                case 3: if(CollageResources.defaultBitmap3 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1,1);
                    CollageResources.defaultBitmap3 = Bitmap.createBitmap(CollageResources.defaultBitmap3, 0, 0, CollageResources.defaultBitmap3.getWidth(), CollageResources.defaultBitmap3.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(2,CollageResources.defaultBitmap3);
                    imageView.setImageBitmap(CollageResources.defaultBitmap3);}
                    break;
                case 4: if(CollageResources.defaultBitmap4 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1,1);
                    CollageResources.defaultBitmap4 = Bitmap.createBitmap(CollageResources.defaultBitmap4, 0, 0, CollageResources.defaultBitmap4.getWidth(), CollageResources.defaultBitmap4.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(3,CollageResources.defaultBitmap4);
                    imageView.setImageBitmap(CollageResources.defaultBitmap4);}
                    break;
                case 5: if(CollageResources.defaultBitmap5 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1,1);
                    CollageResources.defaultBitmap5 = Bitmap.createBitmap(CollageResources.defaultBitmap5, 0, 0, CollageResources.defaultBitmap5.getWidth(), CollageResources.defaultBitmap5.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(4,CollageResources.defaultBitmap5);
                    imageView.setImageBitmap(CollageResources.defaultBitmap5);}
                    break;
                case 6:  if(CollageResources.defaultBitmap6 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1,1);
                    CollageResources.defaultBitmap6 = Bitmap.createBitmap(CollageResources.defaultBitmap6, 0, 0, CollageResources.defaultBitmap6.getWidth(), CollageResources.defaultBitmap6.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(5,CollageResources.defaultBitmap6);
                    imageView.setImageBitmap(CollageResources.defaultBitmap6);}
                    break;
                case 7: if(CollageResources.defaultBitmap7 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1,1);
                    CollageResources.defaultBitmap7 = Bitmap.createBitmap(CollageResources.defaultBitmap7, 0, 0, CollageResources.defaultBitmap7.getWidth(), CollageResources.defaultBitmap7.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(6,CollageResources.defaultBitmap7);
                    imageView.setImageBitmap(CollageResources.defaultBitmap7);}
                    break;
                case 8: if(CollageResources.defaultBitmap8 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1,1);
                    CollageResources.defaultBitmap8 = Bitmap.createBitmap(CollageResources.defaultBitmap8, 0, 0, CollageResources.defaultBitmap8.getWidth(), CollageResources.defaultBitmap8.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(7,CollageResources.defaultBitmap8);
                    imageView.setImageBitmap(CollageResources.defaultBitmap8);}
                    break;
                case 9: if(CollageResources.defaultBitmap9 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1,1);
                    CollageResources.defaultBitmap9 = Bitmap.createBitmap(CollageResources.defaultBitmap9, 0, 0, CollageResources.defaultBitmap9.getWidth(), CollageResources.defaultBitmap9.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(8,CollageResources.defaultBitmap9);
                    imageView.setImageBitmap(CollageResources.defaultBitmap9);}
                    break;
                case 11: if(CollageResources.defaultBitmap1 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1,1);
                    CollageResources.defaultBitmap1 = Bitmap.createBitmap(CollageResources.defaultBitmap1, 0, 0, CollageResources.defaultBitmap1.getWidth(), CollageResources.defaultBitmap1.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(0,CollageResources.defaultBitmap1);
                    imageView.setImageBitmap(CollageResources.defaultBitmap1);}
                    break;
            }
        }

        // Runs for every mode after the branch above: workingBitmap and sourceBitmap get the same
        // mirror so later sliders, thumbnails and filter picks keep the displayed orientation.
        // Both must be non-null here, which onCreate only arranges when the selected slot held a
        // bitmap.
        Matrix matrix = new Matrix();
        matrix.setScale(-1,1);
        workingBitmap = Bitmap.createBitmap(workingBitmap, 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight(), matrix, true);
        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        filtersAdapter.notifyDataSetChanged();



    }

    /**
     * Rotates the hue of every pixel by degrees in integer fixed point. Sine and cosine are scaled
     * by 256, each pixel is split into luma Y = 0.30R + 0.59G + 0.11B and the differences R − Y
     * and B − Y, that pair is rotated by the angle, G − Y is rebuilt from it, and Y is added back
     * with each channel clamped to 0..255. The result is a new bitmap of the same size and config;
     * the source is only read.
     */
    public Bitmap rotateHue(Bitmap source, int degrees)
    {
        final int width = source.getWidth();
        final int height = source.getHeight();
        // One int per pixel: a 1000 × 750 image needs 750,000 ints, about 3 MB, on top of the
        // output bitmap.
        final int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        // PI is a short approximation, so at 90 degrees the angle is just under π/2 and sin × 256
        // comes out just below 256; the int cast truncates it to 255 while the cosine term becomes
        // 0.
        final double PI = 3.14159;

        final double radians = degrees * PI / 180.0;
        final int sinX256 = (int) (Math.sin(radians) * 256.0);
        final int cosX256 = (int) (Math.cos(radians) * 256.0);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Get pixel
                final int index = y * width + x;
                final int argb = pixels[index];

                // Get red, green and blue levels
                final int r = (argb >> 16) & 0xFF;
                final int b = argb & 0xFF;
                // Green is weighted by 59 and blue by 11 once here, and both products are reused
                // in all three sums below.
                final int g59 = ((argb >> 8) & 0xFF) * 59;
                final int b11 = b * 11;

                // Split into luma and two colour-difference components
                final int ry = (r * 70 - g59 - b11) / 100;
                final int by = (r * -30 - g59 + b * 89) / 100;
                // The luma weights 30, 59 and 11 sum to 100, so a gray pixel (g, g, g) gives luma
                // g and both differences 0; gray pixels therefore come out unchanged at any angle.
                final int luma = (r * 30 + g59 + b11) / 100;

                // Rotate the colour-difference components by the hue angle
                final int ryRotated = (sinX256 * by + cosX256 * ry) / 256;
                final int byRotated = (by * cosX256 - ry * sinX256) / 256;
                // G − Y follows from the other two differences because Y is fixed: 0.59(G − Y) =
                // −0.30(R − Y) − 0.11(B − Y), which gives the weights −0.51 and −0.19.
                final int gyRotated = (ryRotated * -51 - byRotated * 19) / 100;

                // Traced for pure red (255, 0, 0) at 0 degrees: ry = 178, by = −76 because integer
                // division truncates toward zero, luma = 76; with sin 0 and cos 256 both
                // differences stay put, gy = (−9078 + 1444) / 100 = −76, and the output is (254,
                // 0, 0). At 90 degrees, with sin 255 and cos 0, the same red becomes (1, 147, 0).
                final int red = Math.min(Math.max(ryRotated + luma, 0), 255);
                final int green = Math.min(Math.max(gyRotated + luma, 0), 255);
                final int blue = Math.min(Math.max(luma + byRotated, 0), 255);

                // Alpha is forced to 0xFF, so transparent or translucent pixels come out fully
                // opaque.
                pixels[index] = red << 16 | 0xFF000000 | green << 8 | blue;
            }
        }

        final Bitmap output = Bitmap.createBitmap(width, height, source.getConfig());
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * Receives the gallery pick started by pickImage. The file is decoded at reduced size, turned
     * upright from its EXIF orientation, stored into the slot chosen by editMode and made the new
     * base for sliders and filters.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Set on every return to this activity, before the request and result codes are checked,
        // so a cancelled pick sets it too.
        InterstitialState.returnedFromActivity = true;
        // Only request code 100, the code pickImage uses, with RESULT_OK and an Intent is handled;
        // a cancelled pick leaves the image and every slot unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null)
        {
            Uri _uri = data.getData();
            Cursor cursor = null;
            String fileSrc = null;
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Context context = getApplicationContext();
            // Resolves the picked content URI to a file path through the MediaStore DATA column.
            // A missing cursor, row or path leaves fileSrc null, and the decodes below then
            // return null.
            cursor = context.getContentResolver().query(_uri, filePathColumn, null, null, null);
            if (cursor != null) {
                int idx = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && idx >= 0) fileSrc = cursor.getString(idx);
                cursor.close();
            }

            // The first pass with inJustDecodeBounds only fills outWidth and outHeight without
            // allocating pixels, so the sample size can be chosen before the real decode.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileSrc, options);
            int InSampleSize = calculateSampleSize(options, (screenWidth == 320 && screenHeight == 480) ? 400 : 1000);



            // Example: a 4000 × 3000 photo against target 1000 gives sample size 4 and decodes at
            // about 1000 × 750. A long side under 500 pixels rounds to 0, which BitmapFactory
            // treats as 1, so small images decode at full size.
            options.inSampleSize = InSampleSize;
            options.inJustDecodeBounds = false;
            editedBitmap = BitmapFactory.decodeFile(fileSrc, options);
            // A null decode, from a path that could not be found or a file that could not be read,
            // ends the handling before any slot or field is touched.
            if (editedBitmap == null) return;

            // Only the three pure rotation tags are applied; mirrored EXIF orientations fall to
            // the default branch and keep the decoded layout. Any failure while reading the tags
            // or building the rotated copy is caught below, and the bitmap keeps the state it had
            // before that step.
            try {
                ExifInterface exifInterface = new ExifInterface(fileSrc);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                switch (orientation) {

                    case ExifInterface.ORIENTATION_ROTATE_90:
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0, editedBitmap.getWidth(), editedBitmap.getHeight(),
                                matrix, true);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix = new Matrix();
                        matrix.postRotate(180);
                        editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0, editedBitmap.getWidth(), editedBitmap.getHeight(),
                                matrix, true);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix = new Matrix();
                        matrix.postRotate(270);
                        editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0, editedBitmap.getWidth(), editedBitmap.getHeight(),
                                matrix, true);
                        break;
                    // Normal and unrecognised orientations still pass through Bitmap.createBitmap,
                    // here with an identity matrix, so size and orientation stay as decoded.
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        matrix = new Matrix();
                        editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0, editedBitmap.getWidth(), editedBitmap.getHeight(),
                                matrix, true);
                        break;
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }


            // Stores the picked photo like the other edits: mode 0 needs puzzleView, while modes 1
            // to 9 and 11 replace a slot only when it already holds a bitmap. The assignment after
            // this switch runs in every case, so sliders and filters then start from the picked
            // photo even when no slot was updated.
            switch (editMode)
            {
                case 0: {
                    if (CrossCollageActivity.puzzleView != null) {
                        CrossCollageActivity.sharedBitmap = editedBitmap;

                        if (CollageGalleryActivity.selectedBitmaps.size() > 1) {
                            CollageGalleryActivity.selectedBitmaps.set(listPosition, editedBitmap);
                        } else {
                            CollageGalleryActivity.selectedBitmaps.set(0, editedBitmap);
                            CollageResources.defaultBitmap1 = editedBitmap;
                        }

                        imageView.setImageBitmap(editedBitmap);
                        CrossCollageActivity.puzzleView.replaceBitmap(editedBitmap);
                        CrossCollageActivity.puzzleView.invalidate();

                        if (listPosition == 0) {
                            CollageResources.defaultBitmap1 = editedBitmap;
                        } else if (listPosition == 1) {
                            CollageResources.defaultBitmap2 = editedBitmap;
                        } else if (listPosition == 2) {
                            CollageResources.defaultBitmap3 = editedBitmap;
                        } else if (listPosition == 3) {
                            CollageResources.defaultBitmap4 = editedBitmap;
                        } else if (listPosition == 4) {
                            CollageResources.defaultBitmap5 = editedBitmap;
                        } else if (listPosition == 5) {
                            CollageResources.defaultBitmap6 = editedBitmap;
                        } else if (listPosition == 6) {
                            CollageResources.defaultBitmap7 = editedBitmap;
                        } else if (listPosition == 7) {
                            CollageResources.defaultBitmap8 = editedBitmap;
                        } else if (listPosition == 8) {
                            CollageResources.defaultBitmap9 = editedBitmap;
                        }

                    }
                }
                break;

                // Mode 1 writes selectedBitmaps before the slot field, the other modes the other
                // way round; both receive the same bitmap, so the order has no effect.
                case 1: {
                    if (CollageResources.defaultBitmap1 == null) break;
                    CollageGalleryActivity.selectedBitmaps.set(0, editedBitmap);
                    CollageResources.defaultBitmap1 = editedBitmap;
                    imageView.setImageBitmap(editedBitmap);
                }
                break;

                case 11: {
                    if (CollageResources.defaultBitmap1 == null) break;
                    CollageResources.defaultBitmap1 = editedBitmap;
                    CollageGalleryActivity.selectedBitmaps.set(0, CollageResources.defaultBitmap1);
                    imageView.setImageBitmap(editedBitmap);
                }
                break;
                case 2: {
                    if (CollageResources.defaultBitmap2 == null) break;
                    CollageResources.defaultBitmap2 = editedBitmap;
                    CollageGalleryActivity.selectedBitmaps.set(1, CollageResources.defaultBitmap2);
                    imageView.setImageBitmap(editedBitmap);
                }
                break;
                case 3: {
                    if (CollageResources.defaultBitmap3 == null) break;
                    CollageResources.defaultBitmap3 = editedBitmap;
                    CollageGalleryActivity.selectedBitmaps.set(2, CollageResources.defaultBitmap3);
                    imageView.setImageBitmap(editedBitmap);
                }
                break;
                case 4: {
                    if (CollageResources.defaultBitmap4 == null) break;
                    CollageResources.defaultBitmap4 = editedBitmap;
                    CollageGalleryActivity.selectedBitmaps.set(3, CollageResources.defaultBitmap4);
                    imageView.setImageBitmap(editedBitmap);
                }
                break;
                case 5: {
                    if (CollageResources.defaultBitmap5 == null) break;
                    CollageResources.defaultBitmap5 = editedBitmap;
                    CollageGalleryActivity.selectedBitmaps.set(4, CollageResources.defaultBitmap5);
                    imageView.setImageBitmap(editedBitmap);
                }
                break;
                case 6: {
                    if (CollageResources.defaultBitmap6 == null) break;
                    CollageResources.defaultBitmap6 = editedBitmap;
                    CollageGalleryActivity.selectedBitmaps.set(5, CollageResources.defaultBitmap6);
                    imageView.setImageBitmap(editedBitmap);
                }
                break;
                case 7: {
                    if (CollageResources.defaultBitmap7 == null) break;
                    CollageResources.defaultBitmap7 = editedBitmap;
                    CollageGalleryActivity.selectedBitmaps.set(6, CollageResources.defaultBitmap7);
                    imageView.setImageBitmap(editedBitmap);
                }
                break;
                case 8: {
                    if (CollageResources.defaultBitmap8 == null) break;
                    CollageResources.defaultBitmap8 = editedBitmap;
                    CollageGalleryActivity.selectedBitmaps.set(7, CollageResources.defaultBitmap8);
                    imageView.setImageBitmap(editedBitmap);
                }
                break;
                case 9: {
                    if (CollageResources.defaultBitmap9 == null) break;
                    CollageResources.defaultBitmap9 = editedBitmap;
                    CollageGalleryActivity.selectedBitmaps.set(8, CollageResources.defaultBitmap9);
                    imageView.setImageBitmap(editedBitmap);
                }
                break;


            }

            // Later slider edits and filters now start from the replaced image.
            sourceBitmap = workingBitmap = editedBitmap;
            filtersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the system picker over the shared images collection. The request code 100 is the value
     * onActivityResult tests for, so the two must change together.
     */
    private void pickImage(View view)
    {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 100);
    }


    // Finishes the editing activity and returns to the source one
    private void finishWithResult(View view)
    {
        // Every edit is already in the shared static fields by this point, so the result is just
        // RESULT_OK with no data Intent.
        setResult(Activity.RESULT_OK);
        finish();
    }



    /**
     * Opening the adjust panel hides okButton; onBackPressed, which the adjust panel's apply
     * button also calls, reverses both.
     */
    private void showAdjustPanel(View view)
    {
        adjustPanel.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.GONE);
    }

    /**
     * Each slider selector shows its own bar and hides the other four. Switching does not reset
     * any bar's progress and does not recompute the image.
     */
    private void showSharpenSlider(View view)
    {
        contrastSeekBar.setVisibility(View.GONE);
        saturationSeekBar.setVisibility(View.GONE);
        tintSeekBar.setVisibility(View.GONE);
        sharpenSeekBar.setVisibility(View.VISIBLE);
        brightnessSeekBar.setVisibility(View.GONE);
    }

    /**
     * Maps progress to a ColorMatrix saturation factor by dividing by 256: progress 256 gives 1.0
     * and leaves colours unchanged, 128 gives 0.5, halfway to gray, and 0 gives full grayscale.
     * The result is shown at once and returned for the caller to store.
     */
    private Bitmap applySaturation(Bitmap bitmap)
    {
        float value = saturationSeekBar.getProgress() / 256f;
        Bitmap temp = saturateBitmap(bitmap, value);

        imageView.setImageBitmap(temp);
        return temp;
    }

    /**
     * Uses the raw progress as the hue angle in degrees, so progress 0 is the identity apart from
     * the rounding rotateHue introduces, and progress 90 turns pure red into roughly (1, 147, 0).
     */
    private Bitmap applyTint(Bitmap bitmap)
    {
        int value = tintSeekBar.getProgress();
        Bitmap temp = rotateHue(bitmap, value);

        imageView.setImageBitmap(temp);
        return temp;
    }
    /**
     * Passes the raw progress to adjustContrast, whose gain is progress + 1. Progress 0 leaves the
     * image unchanged, and each further step adds a whole unit of gain, so progress 2 already
     * triples contrast around mid-gray.
     */
    private Bitmap applyContrast(Bitmap bitmap)
    {
        int value = contrastSeekBar.getProgress();
        Bitmap temp = adjustContrast(bitmap, value);

        imageView.setImageBitmap(temp);
        return temp;
    }

    // Below 10 blurs with a box kernel, above 10 sharpens, 10 leaves the image unchanged
    private Bitmap applySharpen(Bitmap bitmap, int progress)
    {
        float[] mMatrix_sharpen = null;
        Bitmap temp = null;
        // Every progress from 0 to 9 applies the same box blur: each output pixel becomes the mean
        // of its 3 × 3 neighbourhood, and because the nine weights sum to 1 the overall brightness
        // is kept. The strength does not vary inside that range.
        if( progress < 10 )
        {
            mMatrix_sharpen = new float[] {
                    1.f/9, 1.f/9, 1.f/9,
                    1.f/9, 1.f/9, 1.f/9,
                    1.f/9, 1.f/9, 1.f/9
            };

            temp = convolve(bitmap, mMatrix_sharpen);
            imageView.setImageBitmap(temp);

        }
        else if( progress > 10 ) {
            // Above 10 the kernel is a Laplacian-style sharpen with centre a; its weights sum to a
            // − 4. Progress 11 gives a = 5.05 and a sum of 1.05, progress 20 gives a = 5.5 and a
            // sum of 1.5, so on flat areas stronger settings also brighten the image by that
            // factor.
            float a = sharpenMin + sharpenStep * progress;


            mMatrix_sharpen = new float[]{
                    0.f, -1.f, 0.f,
                    -1.f, a, -1.f,
                    0.f, -1.f, 0.f
            };

            temp = convolve(bitmap, mMatrix_sharpen);
            imageView.setImageBitmap(temp);



        }
        else if( progress == 10 )
            imageView.setImageBitmap(bitmap);

        // At exactly 10 the input bitmap itself is returned, not a copy, so storing it puts
        // workingBitmap back into the slot. convolve returns null for a bitmap without a config,
        // and that null is shown and returned as is.
        if( progress == 10 )
            return bitmap;
        else
            return temp;
    }

    /**
     * Adds the raw progress to the red, green and blue channels through adjustBrightness: progress
     * 40 turns a pixel (100, 200, 230) into (140, 240, 255), the last channel clamped at 255.
     */
    private Bitmap applyBrightness(Bitmap bitmap)
    {
        int value = brightnessSeekBar.getProgress();
        Bitmap temp = adjustBrightness(bitmap, value);

        imageView.setImageBitmap(temp);
        return temp;
    }

    /**
     * Draws the bitmap through a saturation ColorMatrix onto a new canvas. Unlike adjustBrightness
     * and adjustContrast, the output config is fixed to ARGB_8888 instead of copied from the
     * source.
     */
    private Bitmap saturateBitmap(Bitmap bitmap, float amount)
    {
        Bitmap dest = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(amount);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return dest;
    }


    /**
     * Divides the longer side by the target and rounds to the nearest integer. 1400 pixels against
     * 1000 gives 1.4 and rounds to 1, keeping full size; 1600 gives 1.6 and rounds to 2, so the
     * decoded long side is 800, below the target. The result is not limited to powers of two.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int expectedSize) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int temp = 0;
        if (width >= height) {
            temp = width;
        } else {
            temp = height;
        }
        // Float division keeps the fraction so Math.round can round to nearest; integer division
        // would floor 1.6 to 1.
        float f = ((float) temp) / ((float) expectedSize);
        return Math.round(f);
    }

    /**
     * Builds a ColorMatrix whose fifth column adds value to red, green and blue and leaves alpha
     * alone, then draws the source through it into a new bitmap of the same size and config.
     * Channel results are clamped to 0..255, and a negative value darkens.
     */
    public static Bitmap adjustBrightness(Bitmap src, float value)
    {
        ColorMatrix cmB = new ColorMatrix();
        // Rows are red, green, blue and alpha; in each row the first four entries form the
        // identity and the fifth is the offset, in 0..255 units.
        cmB.set(new float[]
                {
                        1,0,0,0, value,
                        0,1,0,0, value,
                        0,0,1,0, value,
                        0,0,0,1,0,
                });

        ColorMatrix mBContract = new ColorMatrix();
        mBContract.set(cmB);
        ColorMatrixColorFilter mF = new ColorMatrixColorFilter(mBContract);

        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(mF);
        canvas.drawBitmap(src, 0, 0, paint);
        return bitmap;
    }

    /**
     * Scales each colour channel around mid-gray. After the increment the gain is s = value + 1
     * and the offset is 127.5 × (1 − s), so 127.5 maps to itself. With value 1, s = 2 and the
     * offset is −127.5: 200 becomes 272.5 and clamps to 255, 100 becomes 72.5, and 0 clamps at 0.
     * Alpha passes through unchanged.
     */
    public static Bitmap adjustContrast(Bitmap src, float value)
    {
        value++;

        float StartPoint = (0.5f * -value + 0.5f) * 255.0f;
        float[] MagicArray = { value, 0, 0, 0, StartPoint,
                0, value, 0, 0, StartPoint,
                0, 0, value, 0, StartPoint,
                0, 0, 0, 1.0f, 0 };

        ColorMatrix matAdjustContrast = new ColorMatrix(MagicArray);
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matAdjustContrast));
        canvas.drawBitmap(src, 0, 0, paint);
        return bitmap;
    }

    /**
     * Runs a 3 × 3 convolution through the RenderScript intrinsic, with the nine coefficients read
     * row by row. The U8_4 element means four unsigned bytes per pixel, matching an ARGB_8888
     * bitmap. A RenderScript context is created and destroyed on every call, and a source with a
     * null config yields null before any work.
     */
    private Bitmap convolve(Bitmap src, float[] matrix)
    {
        Bitmap dest = src.getConfig() != null ? Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                src.getConfig()) : null;
        if (dest == null) return null;
        RenderScript rs = RenderScript.create(ImageActivity.this);
        Allocation tmpIn = Allocation.createFromBitmap(rs, src);
        Allocation tmpOut = Allocation.createFromBitmap(rs, dest);


        ScriptIntrinsicConvolve3x3 theIntrinsic = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.setCoefficients(matrix);

        // forEach runs the kernel over every pixel of the output Allocation, reading neighbours
        // from the input set above.
        theIntrinsic.forEach(tmpOut);
        // copyTo moves the computed pixels from the output Allocation into dest; it has to happen
        // before rs.destroy releases the context.
        tmpOut.copyTo(dest);
        rs.destroy();

        return dest;
    }



    // Leaves the editing activity through the back handling
    private void goBack(View view)
    {
        onBackPressed();
    }



    /**
     * The filters panel's apply button only closes the panel through onBackPressed. A filter is
     * already stored when its thumbnail is tapped, so nothing more is applied here.
     */
    private void applyFilters(View view)
    {
        onBackPressed();
    }

    private void showBrightnessSlider(View view)
    {
        contrastSeekBar.setVisibility(View.GONE);
        saturationSeekBar.setVisibility(View.GONE);
        tintSeekBar.setVisibility(View.GONE);
        sharpenSeekBar.setVisibility(View.GONE);
        brightnessSeekBar.setVisibility(View.VISIBLE);
    }

    private void showContrastSlider(View view)
    {
        contrastSeekBar.setVisibility(View.VISIBLE);
        saturationSeekBar.setVisibility(View.GONE);
        tintSeekBar.setVisibility(View.GONE);
        sharpenSeekBar.setVisibility(View.GONE);
        brightnessSeekBar.setVisibility(View.GONE);
    }

    private void showSaturationSlider(View view)
    {
        contrastSeekBar.setVisibility(View.GONE);
        saturationSeekBar.setVisibility(View.VISIBLE);
        tintSeekBar.setVisibility(View.GONE);
        sharpenSeekBar.setVisibility(View.GONE);
        brightnessSeekBar.setVisibility(View.GONE);
    }

    private void showTintSlider(View view)
    {
        contrastSeekBar.setVisibility(View.GONE);
        saturationSeekBar.setVisibility(View.GONE);
        tintSeekBar.setVisibility(View.VISIBLE);

        sharpenSeekBar.setVisibility(View.GONE);
        brightnessSeekBar.setVisibility(View.GONE);
    }
    private void showFiltersPanel(View view)
    {
        filtersPanel.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.GONE);
    }

    /**
     * Same for the adjust panel: slider results are stored when the thumb is released, so this
     * only closes the panel.
     */
    private void applyAdjustments(View view)
    {
        onBackPressed();
    }



    /**
     * Rotates the current photo 90 degrees clockwise, which swaps width and height; four calls
     * bring the original orientation back, each through a new resampled bitmap. The slot handling
     * matches flipHorizontal, and afterwards workingBitmap and sourceBitmap are rotated the same
     * way.
     */
    private void rotate90(View view)
    {
        switch (editMode)
        {
            // In mode 0 a null puzzleView skips the slot update entirely, while the rotation of
            // workingBitmap and sourceBitmap after the switch still runs.
            case 0: if(CrossCollageActivity.puzzleView == null) break; else {

                Matrix matrix = new Matrix();
                matrix.setRotate(90);
                CrossCollageActivity.sharedBitmap = Bitmap.createBitmap(CrossCollageActivity.sharedBitmap, 0, 0, CrossCollageActivity.sharedBitmap.getWidth(), CrossCollageActivity.sharedBitmap.getHeight(), matrix, true);
                if(CollageGalleryActivity.selectedBitmaps.size()>1){
                    CollageGalleryActivity.selectedBitmaps.set(listPosition,CrossCollageActivity.sharedBitmap);
                }
                else {
                    CollageGalleryActivity.selectedBitmaps.set(0,CrossCollageActivity.sharedBitmap);
                    CollageResources.defaultBitmap1 = CrossCollageActivity.sharedBitmap;
                }
                imageView.setImageBitmap(CrossCollageActivity.sharedBitmap);
                CrossCollageActivity.puzzleView.replaceBitmap(CrossCollageActivity.sharedBitmap);
                CrossCollageActivity.puzzleView.invalidate();

                if(listPosition == 0){
                    CollageResources.defaultBitmap1 = CrossCollageActivity.sharedBitmap;
                }else if(listPosition == 1){
                    CollageResources.defaultBitmap2 = CrossCollageActivity.sharedBitmap;
                }else if(listPosition == 2){
                    CollageResources.defaultBitmap3 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 3){
                    CollageResources.defaultBitmap4 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 4){
                    CollageResources.defaultBitmap5 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 5){
                    CollageResources.defaultBitmap6 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 6){
                    CollageResources.defaultBitmap7 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 7){
                    CollageResources.defaultBitmap8 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 8){
                    CollageResources.defaultBitmap9 = CrossCollageActivity.sharedBitmap;
                }

              }
            break;
            case 1: if(CollageResources.defaultBitmap1 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    CollageResources.defaultBitmap1 = Bitmap.createBitmap(CollageResources.defaultBitmap1, 0, 0, CollageResources.defaultBitmap1.getWidth(), CollageResources.defaultBitmap1.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(0,CollageResources.defaultBitmap1);
                    imageView.setImageBitmap(CollageResources.defaultBitmap1);}
            break;
            case 2: if(CollageResources.defaultBitmap2 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    CollageResources.defaultBitmap2 = Bitmap.createBitmap(CollageResources.defaultBitmap2, 0, 0, CollageResources.defaultBitmap2.getWidth(), CollageResources.defaultBitmap2.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(1,CollageResources.defaultBitmap2);
                    imageView.setImageBitmap(CollageResources.defaultBitmap2);}
            break;
            case 3: if(CollageResources.defaultBitmap3 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    CollageResources.defaultBitmap3 = Bitmap.createBitmap(CollageResources.defaultBitmap3, 0, 0, CollageResources.defaultBitmap3.getWidth(), CollageResources.defaultBitmap3.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(2,CollageResources.defaultBitmap3);
                    imageView.setImageBitmap(CollageResources.defaultBitmap3);}
            break;
            case 4: if(CollageResources.defaultBitmap4 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    CollageResources.defaultBitmap4 = Bitmap.createBitmap(CollageResources.defaultBitmap4, 0, 0, CollageResources.defaultBitmap4.getWidth(), CollageResources.defaultBitmap4.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(3,CollageResources.defaultBitmap4);
                    imageView.setImageBitmap(CollageResources.defaultBitmap4);}
            break;
            case 5: if(CollageResources.defaultBitmap5 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    CollageResources.defaultBitmap5 = Bitmap.createBitmap(CollageResources.defaultBitmap5, 0, 0, CollageResources.defaultBitmap5.getWidth(), CollageResources.defaultBitmap5.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(4,CollageResources.defaultBitmap5);
                    imageView.setImageBitmap(CollageResources.defaultBitmap5);}
            break;
            case 6:  if(CollageResources.defaultBitmap6 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    CollageResources.defaultBitmap6 = Bitmap.createBitmap(CollageResources.defaultBitmap6, 0, 0, CollageResources.defaultBitmap6.getWidth(), CollageResources.defaultBitmap6.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(5,CollageResources.defaultBitmap6);
                    imageView.setImageBitmap(CollageResources.defaultBitmap6);}
            break;
            case 7: if(CollageResources.defaultBitmap7 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    CollageResources.defaultBitmap7 = Bitmap.createBitmap(CollageResources.defaultBitmap7, 0, 0, CollageResources.defaultBitmap7.getWidth(), CollageResources.defaultBitmap7.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(6,CollageResources.defaultBitmap7);
                    imageView.setImageBitmap(CollageResources.defaultBitmap7);}
            break;
            case 8: if(CollageResources.defaultBitmap8 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    CollageResources.defaultBitmap8 = Bitmap.createBitmap(CollageResources.defaultBitmap8, 0, 0, CollageResources.defaultBitmap8.getWidth(), CollageResources.defaultBitmap8.getHeight(), matrix, true);
                    CollageGalleryActivity.selectedBitmaps.set(7,CollageResources.defaultBitmap8);
                    imageView.setImageBitmap(CollageResources.defaultBitmap8);}
            break;
            case 9: if(CollageResources.defaultBitmap9 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    CollageResources.defaultBitmap9 = Bitmap.createBitmap(CollageResources.defaultBitmap9, 0, 0, CollageResources.defaultBitmap9.getWidth(), CollageResources.defaultBitmap9.getHeight(), matrix, true);

                    CollageGalleryActivity.selectedBitmaps.set(8,CollageResources.defaultBitmap9);
                    imageView.setImageBitmap(CollageResources.defaultBitmap9);}

                break;
            // As the last case, mode 11 needs no break; it repeats mode 1.
            case 11: if(CollageResources.defaultBitmap1 == null) break; else {
                Matrix matrix = new Matrix();
                matrix.setRotate(90);
                CollageResources.defaultBitmap1 = Bitmap.createBitmap(CollageResources.defaultBitmap1, 0, 0, CollageResources.defaultBitmap1.getWidth(), CollageResources.defaultBitmap1.getHeight(), matrix, true);
                CollageGalleryActivity.selectedBitmaps.set(0,CollageResources.defaultBitmap1);
                imageView.setImageBitmap(CollageResources.defaultBitmap1);}

        }

        // Rotating workingBitmap and sourceBitmap keeps sliders and filter thumbnails aligned with
        // the preview; notifyDataSetChanged then recomputes the thumbnails from the rotated base.
        Matrix matrix = new Matrix();
        matrix.setRotate(90);
        workingBitmap = Bitmap.createBitmap(workingBitmap, 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight(), matrix, true);
        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        filtersAdapter.notifyDataSetChanged();


    }


    /**
     * Mirrors the photo top to bottom with scale (1, −1), following the same mode rules as
     * flipHorizontal.
     */
    private void flipVertical(View view)
    {
        if(editMode == 0)// 0 means user is editing image from cross collage activity
        {
            if(CrossCollageActivity.puzzleView != null) {
                Matrix matrix = new Matrix();
                matrix.setScale(1, -1);
                CrossCollageActivity.sharedBitmap = Bitmap.createBitmap(CrossCollageActivity.sharedBitmap, 0, 0, CrossCollageActivity.sharedBitmap.getWidth(), CrossCollageActivity.sharedBitmap.getHeight(), matrix, true);
                if(CollageGalleryActivity.selectedBitmaps.size()>1){
                    CollageGalleryActivity.selectedBitmaps.set(listPosition,CrossCollageActivity.sharedBitmap);
                }
                else {
                    CollageGalleryActivity.selectedBitmaps.set(0,CrossCollageActivity.sharedBitmap);
                    CollageResources.defaultBitmap1 = CrossCollageActivity.sharedBitmap;
                }
                imageView.setImageBitmap(CrossCollageActivity.sharedBitmap);
                CrossCollageActivity.puzzleView.replaceBitmap(CrossCollageActivity.sharedBitmap);
                CrossCollageActivity.puzzleView.invalidate();
                if(listPosition == 0){
                    CollageResources.defaultBitmap1 = CrossCollageActivity.sharedBitmap;
                }else if(listPosition == 1){
                    CollageResources.defaultBitmap2 = CrossCollageActivity.sharedBitmap;
                }else if(listPosition == 2){
                    CollageResources.defaultBitmap3 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 3){
                    CollageResources.defaultBitmap4 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 4){
                    CollageResources.defaultBitmap5 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 5){
                    CollageResources.defaultBitmap6 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 6){
                    CollageResources.defaultBitmap7 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 7){
                    CollageResources.defaultBitmap8 = CrossCollageActivity.sharedBitmap;
                }
                else if(listPosition == 8){
                    CollageResources.defaultBitmap9 = CrossCollageActivity.sharedBitmap;
                }
            }
        }
        else
            {
            // Here each slot case writes selectedBitmaps only when that list is not empty,
            // checking the size rather than the index it writes; the slot field and the preview
            // are updated either way.
            switch (editMode)
            {
                case 1: if(CollageResources.defaultBitmap1 == null) break; else {
                        Matrix matrix = new Matrix();
                        matrix.setScale(1,-1);
                        CollageResources.defaultBitmap1 = Bitmap.createBitmap(CollageResources.defaultBitmap1, 0, 0, CollageResources.defaultBitmap1.getWidth(), CollageResources.defaultBitmap1.getHeight(), matrix, true);
                    if(CollageGalleryActivity.selectedBitmaps.size()>0)
                        {
                           CollageGalleryActivity.selectedBitmaps.set(0,CollageResources.defaultBitmap1);
                        }
                        imageView.setImageBitmap(CollageResources.defaultBitmap1);}
                break;
                case 2: if(CollageResources.defaultBitmap2 == null) break; else {
                        Matrix matrix = new Matrix();
                        matrix.setScale(1,-1);
                        CollageResources.defaultBitmap2 = Bitmap.createBitmap(CollageResources.defaultBitmap2, 0, 0, CollageResources.defaultBitmap2.getWidth(), CollageResources.defaultBitmap2.getHeight(), matrix, true);
                    if(CollageGalleryActivity.selectedBitmaps.size()>0)
                        {
                            CollageGalleryActivity.selectedBitmaps.set(1,CollageResources.defaultBitmap2);
                        }
                        imageView.setImageBitmap(CollageResources.defaultBitmap2);}
                break;
                case 3: if(CollageResources.defaultBitmap3 == null) break; else {
                        Matrix matrix = new Matrix();
                        matrix.setScale(1,-1);
                        CollageResources.defaultBitmap3 = Bitmap.createBitmap(CollageResources.defaultBitmap3, 0, 0, CollageResources.defaultBitmap3.getWidth(), CollageResources.defaultBitmap3.getHeight(), matrix, true);
                    if(CollageGalleryActivity.selectedBitmaps.size()>0)
                        {
                            CollageGalleryActivity.selectedBitmaps.set(2,CollageResources.defaultBitmap3);
                        }
                        imageView.setImageBitmap(CollageResources.defaultBitmap3);}
                break;
                case 4: if(CollageResources.defaultBitmap4 == null) break; else {
                        Matrix matrix = new Matrix();
                        matrix.setScale(1,-1);
                        CollageResources.defaultBitmap4 = Bitmap.createBitmap(CollageResources.defaultBitmap4, 0, 0, CollageResources.defaultBitmap4.getWidth(), CollageResources.defaultBitmap4.getHeight(), matrix, true);
                    if(CollageGalleryActivity.selectedBitmaps.size()>0)
                        {
                            CollageGalleryActivity.selectedBitmaps.set(3,CollageResources.defaultBitmap4);
                        }
                        imageView.setImageBitmap(CollageResources.defaultBitmap4);}
                break;
                case 5: if(CollageResources.defaultBitmap5 == null) break; else {
                        Matrix matrix = new Matrix();
                        matrix.setScale(1,-1);
                        CollageResources.defaultBitmap5 = Bitmap.createBitmap(CollageResources.defaultBitmap5, 0, 0, CollageResources.defaultBitmap5.getWidth(), CollageResources.defaultBitmap5.getHeight(), matrix, true);
                    if(CollageGalleryActivity.selectedBitmaps.size()>0)
                        {
                            CollageGalleryActivity.selectedBitmaps.set(4,CollageResources.defaultBitmap5);
                        }
                        imageView.setImageBitmap(CollageResources.defaultBitmap5);}
                break;
                case 6: if(CollageResources.defaultBitmap6 == null) break; else {
                        Matrix matrix = new Matrix();
                        matrix.setScale(1,-1);
                        CollageResources.defaultBitmap6 = Bitmap.createBitmap(CollageResources.defaultBitmap6, 0, 0, CollageResources.defaultBitmap6.getWidth(), CollageResources.defaultBitmap6.getHeight(), matrix, true);
                    if(CollageGalleryActivity.selectedBitmaps.size()>0)
                        {
                            CollageGalleryActivity.selectedBitmaps.set(5,CollageResources.defaultBitmap6);
                        }
                        imageView.setImageBitmap(CollageResources.defaultBitmap6);}
                break;
                case 7: if(CollageResources.defaultBitmap7 == null) break; else {
                        Matrix matrix = new Matrix();
                        matrix.setScale(1,-1);
                        CollageResources.defaultBitmap7 = Bitmap.createBitmap(CollageResources.defaultBitmap7, 0, 0, CollageResources.defaultBitmap7.getWidth(), CollageResources.defaultBitmap7.getHeight(), matrix, true);
                    if(CollageGalleryActivity.selectedBitmaps.size()>0)
                        {
                            CollageGalleryActivity.selectedBitmaps.set(6,CollageResources.defaultBitmap7);
                        }
                        imageView.setImageBitmap(CollageResources.defaultBitmap7);}
                break;
                case 8: if(CollageResources.defaultBitmap8 == null) break; else {
                        Matrix matrix = new Matrix();
                        matrix.setScale(1,-1);
                        CollageResources.defaultBitmap8 = Bitmap.createBitmap(CollageResources.defaultBitmap8, 0, 0, CollageResources.defaultBitmap8.getWidth(), CollageResources.defaultBitmap8.getHeight(), matrix, true);
                    if(CollageGalleryActivity.selectedBitmaps.size()>0)
                        {
                            CollageGalleryActivity.selectedBitmaps.set(7,CollageResources.defaultBitmap8);
                        }
                        imageView.setImageBitmap(CollageResources.defaultBitmap8);}
                break;
                case 9: if(CollageResources.defaultBitmap9 == null) break; else {
                        Matrix matrix = new Matrix();
                        matrix.setScale(1,-1);
                        CollageResources.defaultBitmap9 = Bitmap.createBitmap(CollageResources.defaultBitmap9, 0, 0, CollageResources.defaultBitmap9.getWidth(), CollageResources.defaultBitmap9.getHeight(), matrix, true);
                    if(CollageGalleryActivity.selectedBitmaps.size()>0)
                        {
                            CollageGalleryActivity.selectedBitmaps.set(8,CollageResources.defaultBitmap9);
                        }
                        imageView.setImageBitmap(CollageResources.defaultBitmap9);}
                break;

                case 11: if(CollageResources.defaultBitmap1 == null) break; else {
                    Matrix matrix = new Matrix();
                    matrix.setScale(1,-1);
                    CollageResources.defaultBitmap1 = Bitmap.createBitmap(CollageResources.defaultBitmap1, 0, 0, CollageResources.defaultBitmap1.getWidth(), CollageResources.defaultBitmap1.getHeight(), matrix, true);
                    if(CollageGalleryActivity.selectedBitmaps.size()>0)
                    {
                        CollageGalleryActivity.selectedBitmaps.set(0,CollageResources.defaultBitmap1);
                    }
                    imageView.setImageBitmap(CollageResources.defaultBitmap1);}
            }
        }

        // Applied for every mode, like the other transforms, so workingBitmap and sourceBitmap
        // track the preview.
        Matrix matrix = new Matrix();
        matrix.setScale(1,-1);
        workingBitmap = Bitmap.createBitmap(workingBitmap, 0, 0, workingBitmap.getWidth(), workingBitmap.getHeight(), matrix, true);
        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        filtersAdapter.notifyDataSetChanged();


    }

    /**
     * Binds views, loads the start photo for editMode, builds the filter strip and connects every
     * control. The launching Intent must carry extras, because getExtras() is dereferenced without
     * a check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // A missing "pos" or "listpos" key reads as 0, so a launch without "pos" edits the
        // CrossCollageActivity photo.
        editMode = getIntent().getExtras().getInt("pos");
        listPosition = getIntent().getExtras().getInt("listpos");
        backButton = findViewById(R.id.back);
        okButton = findViewById(R.id.okbtn);
        filtersApplyButton = findViewById(R.id.filters_apply);
        adjustApplyButton = findViewById(R.id.adjust_apply);
        sharpenTab = findViewById(R.id.sharpen);
        brightnessTab = findViewById(R.id.brightness);
        contrastTab = findViewById(R.id.contrast);
        saturationTab = findViewById(R.id.saturation);
        tintTab = findViewById(R.id.tint);
        filtersPanel = findViewById(R.id.filters);
        imageView = findViewById(R.id.image);
        adjustTab = findViewById(R.id.adjust);
        filterTab = findViewById(R.id.filter);
        flipHorTab = findViewById(R.id.flip_hor);
        flipVerTab = findViewById(R.id.flip_ver);
        rotateTab = findViewById(R.id.rotate);
        cropTab = findViewById(R.id.crop);

        replaceTab = findViewById(R.id.replace);

        // The back button goes through onBackPressed, so it closes an open panel before it leaves
        // the activity.
        backButton.setOnClickListener(v -> goBack(v));

        // Both working fields start as the very bitmap held in the shared slot, not a copy; the
        // transforms never change it in place but build new bitmaps and reassign the fields. An
        // empty slot, or an editMode outside 0 to 9 and 11, leaves both fields null and the
        // preview blank.
        switch (editMode)
        {
            case 0: if(CrossCollageActivity.sharedBitmap != null){
                sourceBitmap = CrossCollageActivity.sharedBitmap;
                workingBitmap = CrossCollageActivity.sharedBitmap;
                imageView.setImageBitmap(CrossCollageActivity.sharedBitmap);
            }
                break;
            case 1:
                if(CollageResources.defaultBitmap1 != null)
                {
                    sourceBitmap = CollageResources.defaultBitmap1;
                    workingBitmap = CollageResources.defaultBitmap1;
                    imageView.setImageBitmap(CollageResources.defaultBitmap1);
                }
            break;
            case 11:
                if(CollageResources.defaultBitmap1 != null)
                {
                    sourceBitmap = CollageResources.defaultBitmap1;
                    workingBitmap = CollageResources.defaultBitmap1;
                    imageView.setImageBitmap(CollageResources.defaultBitmap1);
                }
                break;
            case 2:
                if(CollageResources.defaultBitmap2 != null)
                {
                    sourceBitmap = CollageResources.defaultBitmap2;
                    workingBitmap = CollageResources.defaultBitmap2;
                    imageView.setImageBitmap(CollageResources.defaultBitmap2);
                }
                break;
            case 3:
                if(CollageResources.defaultBitmap3 != null)
                {
                    sourceBitmap = CollageResources.defaultBitmap3;
                    workingBitmap = CollageResources.defaultBitmap3;
                    imageView.setImageBitmap(CollageResources.defaultBitmap3);
                }
                break;
            case 4:
                if(CollageResources.defaultBitmap4 != null)
                {
                    sourceBitmap = CollageResources.defaultBitmap4;
                    workingBitmap = CollageResources.defaultBitmap4;
                    imageView.setImageBitmap(CollageResources.defaultBitmap4);
                }
                break;
            case 5:
                if(CollageResources.defaultBitmap5 != null)
                {
                    sourceBitmap = CollageResources.defaultBitmap5;
                    workingBitmap = CollageResources.defaultBitmap5;
                    imageView.setImageBitmap(CollageResources.defaultBitmap5);
                }
                break;
            case 6:
                if(CollageResources.defaultBitmap6 != null)
                {
                    sourceBitmap = CollageResources.defaultBitmap6;
                    workingBitmap = CollageResources.defaultBitmap6;
                    imageView.setImageBitmap(CollageResources.defaultBitmap6);
                }
                break;
            case 7:
                if(CollageResources.defaultBitmap7 != null)
                {
                    sourceBitmap = CollageResources.defaultBitmap7;
                    workingBitmap = CollageResources.defaultBitmap7;
                    imageView.setImageBitmap(CollageResources.defaultBitmap7);
                }
                break;
            case 8:
                if(CollageResources.defaultBitmap8 != null)
                {
                    sourceBitmap = CollageResources.defaultBitmap8;
                    workingBitmap = CollageResources.defaultBitmap8;
                    imageView.setImageBitmap(CollageResources.defaultBitmap8);
                }
                break;
            case 9:
                if(CollageResources.defaultBitmap9 != null)
                {
                    sourceBitmap = CollageResources.defaultBitmap9;
                    workingBitmap = CollageResources.defaultBitmap9;
                    imageView.setImageBitmap(CollageResources.defaultBitmap9);
                }
                break;

        }


        // The adapter is created after the start photo is loaded because binding reads
        // sourceBitmap, and before the flip, rotate and replace handlers are connected, since each
        // of them calls notifyDataSetChanged on it.
        filtersRecycler = findViewById(R.id.recyclerfilters);
        filtersRecycler.setLayoutManager(new LinearLayoutManager(ImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        filtersAdapter = new FilterAdapter();
        filtersRecycler.setAdapter(filtersAdapter);


        filtersApplyButton.setOnClickListener(v -> applyFilters(v));
        adjustApplyButton.setOnClickListener(v -> applyAdjustments(v));

        flipHorTab.setOnClickListener(v -> flipHorizontal(v));

        flipVerTab.setOnClickListener(v -> flipVertical(v));

        rotateTab.setOnClickListener(v -> rotate90(v));

        replaceTab.setOnClickListener(v -> pickImage(v));

        // okButton finishes at once, without the panel steps of onBackPressed; it is hidden while
        // a panel is open.
        okButton.setOnClickListener(v -> finishWithResult(v));

        adjustTab = findViewById(R.id.adjust);
        // adjustPanel is bound here, and onBackPressed reads its visibility, so it must be set
        // before any back press is handled.
        adjustPanel = findViewById(R.id.adjust_layout);

        adjustTab.setOnClickListener(v -> showAdjustPanel(v));

        sharpenSeekBar = findViewById(R.id.seekBar_sharpen);
        brightnessSeekBar = findViewById(R.id.seekBar_bright);
        contrastSeekBar = findViewById(R.id.seekBar_contrast);
        saturationSeekBar = findViewById(R.id.seekBar_saturation);
        tintSeekBar = findViewById(R.id.seekBar_tint);

        // With a maximum of 20, the neutral value 10 of applySharpen sits at the midpoint: 0 to 9
        // blur and 11 to 20 sharpen.
        sharpenSeekBar.setMax(20);

        // Sharpen is the only slider that previews while dragging: each progress change convolves
        // the full-size workingBitmap on the UI thread and shows the result. The other sliders
        // compute only when the thumb is released.
        sharpenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // tempBitmap holds the latest preview; it reaches the shared slots only when the
                // thumb is released.
                tempBitmap = applySharpen(workingBitmap, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Stores the sharpen result into the slots. It is recomputed from the current
            // progress, because this also fires when progress was never changed.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                tempBitmap = applySharpen(workingBitmap, seekBar.getProgress());
                // Stores the result for editMode. In mode 0 with puzzleView null nothing is
                // stored; in modes 1 to 9 and 11 a null slot ends the handler; any other editMode
                // keeps only the preview. Each store writes selectedBitmaps index editMode − 1,
                // index 0 for mode 11, and the matching defaultBitmap field.
                if( editMode == 0 )
                {
                    if (CrossCollageActivity.puzzleView != null) {
                        // Every slider and the filter path update sharedBitmap, so a later flip
                        // or rotate in mode 0 starts from the edited image.
                        CrossCollageActivity.sharedBitmap = tempBitmap;
                        if (CollageGalleryActivity.selectedBitmaps.size() > 1) {
                            CollageGalleryActivity.selectedBitmaps.set(listPosition, tempBitmap);
                        } else {
                            CollageGalleryActivity.selectedBitmaps.set(0, tempBitmap);
                            CollageResources.defaultBitmap1 = tempBitmap;
                        }
                        CrossCollageActivity.puzzleView.replaceBitmap(tempBitmap);
                        CrossCollageActivity.puzzleView.invalidate();

                        if (listPosition == 0) {
                            CollageResources.defaultBitmap1 = tempBitmap;
                        } else if (listPosition == 1) {
                            CollageResources.defaultBitmap2 = tempBitmap;
                        } else if (listPosition == 2) {
                            CollageResources.defaultBitmap3 = tempBitmap;
                        } else if (listPosition == 3) {
                            CollageResources.defaultBitmap4 = tempBitmap;
                        } else if (listPosition == 4) {
                            CollageResources.defaultBitmap5 = tempBitmap;
                        } else if (listPosition == 5) {
                            CollageResources.defaultBitmap6 = tempBitmap;
                        } else if (listPosition == 6) {
                            CollageResources.defaultBitmap7 = tempBitmap;
                        } else if (listPosition == 7) {
                            CollageResources.defaultBitmap8 = tempBitmap;
                        } else if (listPosition == 8) {
                            CollageResources.defaultBitmap9 = tempBitmap;
                        }

                    }
                }
                else if( editMode == 1)
                {
                    if(CollageResources.defaultBitmap1 == null)return;

                    CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                    CollageResources.defaultBitmap1 = tempBitmap;
                }
                else if( editMode == 11)
                {
                    if(CollageResources.defaultBitmap1 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                    CollageResources.defaultBitmap1 = tempBitmap;
                }
                else if( editMode == 2)
                {
                    if(CollageResources.defaultBitmap2 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(1,tempBitmap);
                    CollageResources.defaultBitmap2 = tempBitmap;
                }
                else if( editMode == 3)
                {
                    if(CollageResources.defaultBitmap3 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(2,tempBitmap);
                    CollageResources.defaultBitmap3 = tempBitmap;
                }
                else if( editMode == 4)
                {
                    if(CollageResources.defaultBitmap4 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(3,tempBitmap);
                    CollageResources.defaultBitmap4 = tempBitmap;
                }
                else if( editMode == 5)
                {
                    if(CollageResources.defaultBitmap5 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(4,tempBitmap);
                    CollageResources.defaultBitmap5 = tempBitmap;
                }
                else if( editMode == 6)
                {
                    if(CollageResources.defaultBitmap6 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(5,tempBitmap);
                    CollageResources.defaultBitmap6 = tempBitmap;
                }
                else if( editMode == 7)
                {
                    if(CollageResources.defaultBitmap7 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(6,tempBitmap);
                    CollageResources.defaultBitmap7 = tempBitmap;
                }
                else if( editMode == 8)
                {
                    if(CollageResources.defaultBitmap8 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(7,tempBitmap);
                    CollageResources.defaultBitmap8 = tempBitmap;
                }
                else if( editMode == 9)
                {
                    if(CollageResources.defaultBitmap9 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(8,tempBitmap);
                    CollageResources.defaultBitmap9 = tempBitmap;
                }

            }
        });

        // Saturation, tint, brightness and contrast compute nothing while dragging; the preview
        // changes only when the thumb is released.
        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Starts from workingBitmap, not from tempBitmap, so a saturation result replaces
                // any earlier slider result in the slot instead of adding to it.
                tempBitmap = applySaturation(workingBitmap);
                if( editMode == 0 )
                {
                    if (CrossCollageActivity.puzzleView != null) {
                        CrossCollageActivity.sharedBitmap = tempBitmap;

                        if (CollageGalleryActivity.selectedBitmaps.size() > 1) {
                            CollageGalleryActivity.selectedBitmaps.set(listPosition, tempBitmap);
                        } else {
                            CollageGalleryActivity.selectedBitmaps.set(0, tempBitmap);
                            CollageResources.defaultBitmap1 = tempBitmap;
                        }
                        CrossCollageActivity.puzzleView.replaceBitmap(tempBitmap);
                        CrossCollageActivity.puzzleView.invalidate();

                        if (listPosition == 0) {
                            CollageResources.defaultBitmap1 = tempBitmap;
                        } else if (listPosition == 1) {
                            CollageResources.defaultBitmap2 = tempBitmap;
                        } else if (listPosition == 2) {
                            CollageResources.defaultBitmap3 = tempBitmap;
                        } else if (listPosition == 3) {
                            CollageResources.defaultBitmap4 = tempBitmap;
                        } else if (listPosition == 4) {
                            CollageResources.defaultBitmap5 = tempBitmap;
                        } else if (listPosition == 5) {
                            CollageResources.defaultBitmap6 = tempBitmap;
                        } else if (listPosition == 6) {
                            CollageResources.defaultBitmap7 = tempBitmap;
                        } else if (listPosition == 7) {
                            CollageResources.defaultBitmap8 = tempBitmap;
                        } else if (listPosition == 8) {
                            CollageResources.defaultBitmap9 = tempBitmap;
                        }
                    }
                }
                else if( editMode == 1)
                {
                    if(CollageResources.defaultBitmap1 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                    CollageResources.defaultBitmap1 = tempBitmap;
                }
                else if( editMode == 11)
                {
                    if(CollageResources.defaultBitmap1 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                    CollageResources.defaultBitmap1 = tempBitmap;
                }
                else if( editMode == 2)
                {
                    if(CollageResources.defaultBitmap2 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(1,tempBitmap);
                    CollageResources.defaultBitmap2 = tempBitmap;
                }
                else if( editMode == 3)
                {
                    if(CollageResources.defaultBitmap3 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(2,tempBitmap);
                    CollageResources.defaultBitmap3 = tempBitmap;
                }
                else if( editMode == 4)
                {
                    if(CollageResources.defaultBitmap4 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(3,tempBitmap);
                    CollageResources.defaultBitmap4 = tempBitmap;
                }
                else if( editMode == 5)
                {
                    if(CollageResources.defaultBitmap5 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(4,tempBitmap);
                    CollageResources.defaultBitmap5 = tempBitmap;
                }
                else if( editMode == 6)
                {
                    if(CollageResources.defaultBitmap6 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(5,tempBitmap);
                    CollageResources.defaultBitmap6 = tempBitmap;
                }
                else if( editMode == 7)
                {
                    if(CollageResources.defaultBitmap7 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(6,tempBitmap);
                    CollageResources.defaultBitmap7 = tempBitmap;
                }
                else if( editMode == 8)
                {
                    if(CollageResources.defaultBitmap8 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(7,tempBitmap);
                    CollageResources.defaultBitmap8 = tempBitmap;
                }
                else if( editMode == 9)
                {
                    if(CollageResources.defaultBitmap9 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(8,tempBitmap);
                    CollageResources.defaultBitmap9 = tempBitmap;
                }



            }
        });

        tintSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // The hue rotation walks every pixel in Java on the UI thread; its result is then
                // stored under the same mode rules as the other sliders.
                tempBitmap = applyTint(workingBitmap);
                if( editMode == 0 )
                {
                    if (CrossCollageActivity.puzzleView != null) {
                        CrossCollageActivity.sharedBitmap = tempBitmap;

                        if (CollageGalleryActivity.selectedBitmaps.size() > 1) {
                            CollageGalleryActivity.selectedBitmaps.set(listPosition, tempBitmap);
                        } else {
                            CollageGalleryActivity.selectedBitmaps.set(0, tempBitmap);
                            CollageResources.defaultBitmap1 = tempBitmap;
                        }
                        CrossCollageActivity.puzzleView.replaceBitmap(tempBitmap);
                        CrossCollageActivity.puzzleView.invalidate();

                        if (listPosition == 0) {
                            CollageResources.defaultBitmap1 = tempBitmap;
                        } else if (listPosition == 1) {
                            CollageResources.defaultBitmap2 = tempBitmap;
                        } else if (listPosition == 2) {
                            CollageResources.defaultBitmap3 = tempBitmap;
                        } else if (listPosition == 3) {
                            CollageResources.defaultBitmap4 = tempBitmap;
                        } else if (listPosition == 4) {
                            CollageResources.defaultBitmap5 = tempBitmap;
                        } else if (listPosition == 5) {
                            CollageResources.defaultBitmap6 = tempBitmap;
                        } else if (listPosition == 6) {
                            CollageResources.defaultBitmap7 = tempBitmap;
                        } else if (listPosition == 7) {
                            CollageResources.defaultBitmap8 = tempBitmap;
                        } else if (listPosition == 8) {
                            CollageResources.defaultBitmap9 = tempBitmap;
                        }
                    }
                }
                else if( editMode == 1)
                {
                    if(CollageResources.defaultBitmap1 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                    CollageResources.defaultBitmap1 = tempBitmap;
                }
                else if( editMode == 11)
                {
                    if(CollageResources.defaultBitmap1 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                    CollageResources.defaultBitmap1 = tempBitmap;
                }
                else if( editMode == 2)
                {
                    if(CollageResources.defaultBitmap2 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(1,tempBitmap);
                    CollageResources.defaultBitmap2 = tempBitmap;
                }
                else if( editMode == 3)
                {
                    if(CollageResources.defaultBitmap3 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(2,tempBitmap);
                    CollageResources.defaultBitmap3 = tempBitmap;
                }
                else if( editMode == 4)
                {
                    if(CollageResources.defaultBitmap4 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(3,tempBitmap);
                    CollageResources.defaultBitmap4 = tempBitmap;
                }
                else if( editMode == 5)
                {
                    if(CollageResources.defaultBitmap5 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(4,tempBitmap);
                    CollageResources.defaultBitmap5 = tempBitmap;
                }
                else if( editMode == 6)
                {
                    if(CollageResources.defaultBitmap6 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(5,tempBitmap);
                    CollageResources.defaultBitmap6 = tempBitmap;
                }
                else if( editMode == 7)
                {
                    if(CollageResources.defaultBitmap7 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(6,tempBitmap);
                    CollageResources.defaultBitmap7 = tempBitmap;
                }
                else if( editMode == 8)
                {
                    if(CollageResources.defaultBitmap8 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(7,tempBitmap);
                    CollageResources.defaultBitmap8 = tempBitmap;
                }
                else if( editMode == 9)
                {
                    if(CollageResources.defaultBitmap9 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(8,tempBitmap);
                    CollageResources.defaultBitmap9 = tempBitmap;
                }

            }
        });

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Brightness also starts from workingBitmap; raising contrast and then brightness,
                // for example, leaves only the brightness result in the slot.
                tempBitmap = applyBrightness(workingBitmap);
                if( editMode == 0 )
                {
                    // Mode 0 returns early when puzzleView is null, which has the same effect as
                    // the nested check in the sharpen, saturation and tint handlers.
                    if(CrossCollageActivity.puzzleView == null) return;
                    CrossCollageActivity.sharedBitmap = tempBitmap;

                    if(CollageGalleryActivity.selectedBitmaps.size()>1){
                        CollageGalleryActivity.selectedBitmaps.set(listPosition,tempBitmap);
                    }
                    else {
                        CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                        CollageResources.defaultBitmap1 = tempBitmap;
                    }
                    CrossCollageActivity.puzzleView.replaceBitmap(tempBitmap);
                    CrossCollageActivity.puzzleView.invalidate();

                    if(listPosition == 0){
                        CollageResources.defaultBitmap1 = tempBitmap;
                    }else if(listPosition == 1){
                        CollageResources.defaultBitmap2 = tempBitmap;
                    }else if(listPosition == 2){
                        CollageResources.defaultBitmap3 = tempBitmap;
                    }
                    else if(listPosition == 3){
                        CollageResources.defaultBitmap4 = tempBitmap;
                    }
                    else if(listPosition == 4){
                        CollageResources.defaultBitmap5 = tempBitmap;
                    }
                    else if(listPosition == 5){
                        CollageResources.defaultBitmap6 = tempBitmap;
                    }
                    else if(listPosition == 6){
                        CollageResources.defaultBitmap7 = tempBitmap;
                    }
                    else if(listPosition == 7){
                        CollageResources.defaultBitmap8 = tempBitmap;
                    }
                    else if(listPosition == 8){
                        CollageResources.defaultBitmap9 = tempBitmap;
                    }
                }
                else if( editMode == 1)
                {
                    if(CollageResources.defaultBitmap1 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                    CollageResources.defaultBitmap1 = tempBitmap;
                }
                else if( editMode == 11)
                {
                    if(CollageResources.defaultBitmap1 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                    CollageResources.defaultBitmap1 = tempBitmap;
                }
                else if( editMode == 2)
                {
                    if(CollageResources.defaultBitmap2 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(1,tempBitmap);
                    CollageResources.defaultBitmap2 = tempBitmap;
                }
                else if( editMode == 3)
                {
                    if(CollageResources.defaultBitmap3 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(2,tempBitmap);
                    CollageResources.defaultBitmap3 = tempBitmap;
                }
                else if( editMode == 4)
                {
                    if(CollageResources.defaultBitmap4 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(3,tempBitmap);
                    CollageResources.defaultBitmap4 = tempBitmap;
                }
                else if( editMode == 5)
                {
                    if(CollageResources.defaultBitmap5 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(4,tempBitmap);
                    CollageResources.defaultBitmap5 = tempBitmap;
                }
                else if( editMode == 6)
                {
                    if(CollageResources.defaultBitmap6 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(5,tempBitmap);
                    CollageResources.defaultBitmap6 = tempBitmap;
                }
                else if( editMode == 7)
                {
                    if(CollageResources.defaultBitmap7 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(6,tempBitmap);
                    CollageResources.defaultBitmap7 = tempBitmap;
                }
                else if( editMode == 8)
                {
                    if(CollageResources.defaultBitmap8 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(7,tempBitmap);
                    CollageResources.defaultBitmap8 = tempBitmap;
                }
                else if( editMode == 9)
                {
                    if(CollageResources.defaultBitmap9 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(8,tempBitmap);
                    CollageResources.defaultBitmap9 = tempBitmap;
                }


            }
        });

        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Contrast follows the same store rules; at progress 0 adjustContrast is the
                // identity, so releasing there stores an unchanged copy of workingBitmap.
                tempBitmap = applyContrast(workingBitmap);
                if( editMode == 0 )
                {
                    if(CrossCollageActivity.puzzleView == null) return;
                    CrossCollageActivity.sharedBitmap = tempBitmap;

                    if(CollageGalleryActivity.selectedBitmaps.size()>1){
                        CollageGalleryActivity.selectedBitmaps.set(listPosition,tempBitmap);
                    }
                    else {
                        CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                        CollageResources.defaultBitmap1 = tempBitmap;
                    }
                    CrossCollageActivity.puzzleView.replaceBitmap(tempBitmap);
                    CrossCollageActivity.puzzleView.invalidate();

                    if(listPosition == 0){
                        CollageResources.defaultBitmap1 = tempBitmap;
                    }else if(listPosition == 1){
                        CollageResources.defaultBitmap2 = tempBitmap;
                    }else if(listPosition == 2){
                        CollageResources.defaultBitmap3 = tempBitmap;
                    }
                    else if(listPosition == 3){
                        CollageResources.defaultBitmap4 = tempBitmap;
                    }
                    else if(listPosition == 4){
                        CollageResources.defaultBitmap5 = tempBitmap;
                    }
                    else if(listPosition == 5){
                        CollageResources.defaultBitmap6 = tempBitmap;
                    }
                    else if(listPosition == 6){
                        CollageResources.defaultBitmap7 = tempBitmap;
                    }
                    else if(listPosition == 7){
                        CollageResources.defaultBitmap8 = tempBitmap;
                    }
                    else if(listPosition == 8){
                        CollageResources.defaultBitmap9 = tempBitmap;
                    }
                }

                else if( editMode == 1)
                {
                    if(CollageResources.defaultBitmap1 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                    CollageResources.defaultBitmap1 = tempBitmap;
                }
                else if( editMode == 11)
                {
                    if(CollageResources.defaultBitmap1 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(0,tempBitmap);
                    CollageResources.defaultBitmap1 = tempBitmap;
                }
                else if( editMode == 2)
                {
                    if(CollageResources.defaultBitmap2 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(1,tempBitmap);
                    CollageResources.defaultBitmap2 = tempBitmap;
                }
                else if( editMode == 3)
                {
                    if(CollageResources.defaultBitmap3 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(2,tempBitmap);
                    CollageResources.defaultBitmap3 = tempBitmap;
                }
                else if( editMode == 4)
                {
                    if(CollageResources.defaultBitmap4 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(3,tempBitmap);
                    CollageResources.defaultBitmap4 = tempBitmap;
                }
                else if( editMode == 5)
                {
                    if(CollageResources.defaultBitmap5 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(4,tempBitmap);
                    CollageResources.defaultBitmap5 = tempBitmap;
                }
                else if( editMode == 6)
                {
                    if(CollageResources.defaultBitmap6 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(5,tempBitmap);
                    CollageResources.defaultBitmap6 = tempBitmap;
                }
                else if( editMode == 7)
                {
                    if(CollageResources.defaultBitmap7 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(6,tempBitmap);
                    CollageResources.defaultBitmap7 = tempBitmap;
                }
                else if( editMode == 8)
                {
                    if(CollageResources.defaultBitmap8 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(7,tempBitmap);
                    CollageResources.defaultBitmap8 = tempBitmap;
                }
                else if( editMode == 9)
                {
                    if(CollageResources.defaultBitmap9 == null)return;
                    CollageGalleryActivity.selectedBitmaps.set(8,tempBitmap);
                    CollageResources.defaultBitmap9 = tempBitmap;
                }

            }
        });



        // Tab clicks only change which slider or panel is visible; nothing is recomputed until a
        // slider is released or, for sharpen, moved.
        saturationTab.setOnClickListener(v -> showSaturationSlider(v));


        brightnessTab.setOnClickListener(v -> showBrightnessSlider(v));

        contrastTab.setOnClickListener(v -> showContrastSlider(v));

        tintTab.setOnClickListener(v -> showTintSlider(v));

        filterTab.setOnClickListener(v -> showFiltersPanel(v));

        sharpenTab.setOnClickListener(v -> showSharpenSlider(v));

    }

    /**
     * Back works in steps: an open adjust panel closes first, then an open filters panel, each
     * bringing okButton back. Only with both closed does the activity set RESULT_OK and finish, so
     * leaving this way always reports RESULT_OK and never takes back stored edits.
     */
    @Override
    public void onBackPressed() {
        if( adjustPanel.getVisibility() == View.VISIBLE )
        {
            adjustPanel.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }
        else if(filtersPanel.getVisibility() == View.VISIBLE)
        {
            filtersPanel.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }
        else
        {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }
    }
    /**
     * Horizontal strip of thirteen filter previews. Each bind runs one FilterEffects filter over
     * the full-size sourceBitmap, so every bound thumbnail costs one full filter run. A tap plays
     * the shared click animation and applies the filter for real once it ends.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder>
    {
        /**
         * Sizes the thumbnail and its card to a square one fifth of the screen width, for example
         * 216 × 216 pixels on a 1080-pixel-wide screen, so about five items fit across.
         */
        class FilterViewHolder extends RecyclerView.ViewHolder
        {
            private final ImageView thumbnail;
            private final CardView card;
            FilterViewHolder(View v)
            {
                super(v);
                thumbnail = (ImageView)v.findViewById(R.id.imageview);
                card = (CardView)v.findViewById(R.id.card);
                // displayMetrics is the adapter's field, filled in the adapter constructor, which
                // has run before any holder is created.
                thumbnail.getLayoutParams().width =(int)( displayMetrics.widthPixels / 5f);
                thumbnail.getLayoutParams().height =(int)( displayMetrics.widthPixels / 5f);
                card.getLayoutParams().width =(int)( displayMetrics.widthPixels / 5f);
                card.getLayoutParams().height =(int)( displayMetrics.widthPixels / 5f);
            }
        }

        final FilterEffects filterEffects;
        final ImageActivity activity = ImageActivity.this;
        private final LayoutInflater inflater;
        DisplayMetrics displayMetrics;
        /**
         * One Animation instance shared by every item; each click installs a new listener on it,
         * so the listener from the latest click decides which filter is applied.
         */
        Animation clickAnimation;

        public FilterAdapter()
        {
            filterEffects = new FilterEffects();
            inflater = LayoutInflater.from(ImageActivity.this);
            // Read once when the adapter is built; the holders size themselves from it.
            displayMetrics  = getResources().getDisplayMetrics();
            clickAnimation = AnimationUtils.loadAnimation(ImageActivity.this, R.anim.scale);
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View root = inflater.inflate(R.layout.recycleritemsfront, null);


            return new FilterViewHolder(root);
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position)
        {
            bindFilterImage(holder, position);
        }

        /**
         * Position selects the filter: 0 to 12 call the thirteen FilterEffects methods in order,
         * and FilterClickListener uses the same numbering. The click listener is set again on
         * every bind and captures this position; the list never reorders, so the position stays
         * correct.
         */
        public void bindFilterImage(FilterViewHolder holder, int position)
        {
            switch (position)
            {
                // Each thumbnail is the full-size filtered bitmap shown in a small view; the image
                // is not scaled down before filtering.
                case 0: holder.thumbnail.setImageBitmap(filterEffects.firstFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 1: holder.thumbnail.setImageBitmap(filterEffects.secondFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 2:holder.thumbnail.setImageBitmap(filterEffects.thirdFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 3:holder.thumbnail.setImageBitmap(filterEffects.fourthFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 4:holder.thumbnail.setImageBitmap(filterEffects.fifthFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 5:holder.thumbnail.setImageBitmap(filterEffects.sixthFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 6:holder.thumbnail.setImageBitmap(filterEffects.seventhFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 7:holder.thumbnail.setImageBitmap(filterEffects.eighthFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 8:holder.thumbnail.setImageBitmap(filterEffects.ninthFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 9:holder.thumbnail.setImageBitmap(filterEffects.tenthFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 10:holder.thumbnail.setImageBitmap(filterEffects.eleventhFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 11:holder.thumbnail.setImageBitmap(filterEffects.twelfthFilter(ImageActivity.this, sourceBitmap));
                    break;
                case 12:holder.thumbnail.setImageBitmap(filterEffects.thirteenthFilter(ImageActivity.this, sourceBitmap));
                    break;


            }

            holder.thumbnail.setOnClickListener(v -> animateItemClick(holder, position, v));
        }

        /**
         * The listener is attached after startAnimation; the animation runs on later frames, so
         * onAnimationEnd still reaches it.
         */
        private void animateItemClick(FilterViewHolder holder, int position, View view)
        {
            holder.card.startAnimation(clickAnimation);
            clickAnimation.setAnimationListener(new FilterClickListener(position));
        }

        /**
         * Must stay 13 to match the cases in bindFilterImage and onAnimationEnd; positions without
         * a case would set no image and apply no filter.
         */
        @Override
        public int getItemCount()
        {
            return 13;
        }

        // Applies the chosen filter once the click animation ends
        class FilterClickListener implements Animation.AnimationListener
        {
            /**
             * Fixed when the click happens, so a rebind after the filter is applied cannot change
             * which filter this listener runs.
             */
            private final int position;
            FilterClickListener(int position)
            {
                this.position = position;
            }

            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            /**
             * Runs the chosen filter over sourceBitmap again, since the thumbnail's bitmap was
             * handed to its view and not kept. The result becomes the new base and is then stored
             * for editMode.
             */
            @Override
            public void onAnimationEnd(Animation animation)
            {
                switch (position)
                {
                    case 0: editedBitmap = filterEffects.firstFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 1:editedBitmap = filterEffects.secondFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 2:editedBitmap = filterEffects.thirdFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 3:editedBitmap = filterEffects.fourthFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 4:editedBitmap = filterEffects.fifthFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 5:editedBitmap = filterEffects.sixthFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 6:editedBitmap = filterEffects.seventhFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 7:editedBitmap = filterEffects.eighthFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 8:editedBitmap = filterEffects.ninthFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 9:editedBitmap = filterEffects.tenthFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 10:editedBitmap = filterEffects.eleventhFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 11:editedBitmap = filterEffects.twelfthFilter(ImageActivity.this, sourceBitmap);
                        break;
                    case 12:editedBitmap = filterEffects.thirteenthFilter(ImageActivity.this, sourceBitmap);
                        break;


                }
                // Filters chain: the next filter starts from this result, not from the image first
                // opened, and the sliders start from it too.
                sourceBitmap = workingBitmap = editedBitmap;
                // Recomputes every thumbnail from the new base, so the strip now previews each
                // filter applied on top of the one just chosen.
                filtersAdapter.notifyDataSetChanged();

                // Stores the filtered photo for editMode. Unlike the sliders, modes 1 to 9 and 11
                // overwrite the slot without first checking that it held a bitmap, and return only
                // when the filter produced null. The preview is set inside each case, so mode 0
                // with puzzleView null and unknown modes leave it showing the earlier image.
                switch (editMode)
                {
                    case 0: if(CrossCollageActivity.puzzleView != null) {
                        CrossCollageActivity.sharedBitmap = sourceBitmap;
                        if(CollageGalleryActivity.selectedBitmaps.size()>1){
                            CollageGalleryActivity.selectedBitmaps.set(listPosition,sourceBitmap);
                        }
                        else {
                            CollageGalleryActivity.selectedBitmaps.set(0,sourceBitmap);
                            CollageResources.defaultBitmap1 = sourceBitmap;
                        }

                        imageView.setImageBitmap(sourceBitmap);
                        CrossCollageActivity.puzzleView.replaceBitmap(sourceBitmap);
                        CrossCollageActivity.puzzleView.invalidate();

                        // The defaultBitmap fields are filled from
                        // CrossCollageActivity.sharedBitmap, which was just set to sourceBitmap,
                        // so they receive the same bitmap as in the other transforms.
                        if(listPosition == 0){
                            CollageResources.defaultBitmap1 = CrossCollageActivity.sharedBitmap;
                        }else if(listPosition == 1){
                            CollageResources.defaultBitmap2 = CrossCollageActivity.sharedBitmap;
                        }else if(listPosition == 2){
                            CollageResources.defaultBitmap3 = CrossCollageActivity.sharedBitmap;
                        }
                        else if(listPosition == 3){
                            CollageResources.defaultBitmap4 = CrossCollageActivity.sharedBitmap;
                        }
                        else if(listPosition == 4){
                            CollageResources.defaultBitmap5 = CrossCollageActivity.sharedBitmap;
                        }
                        else if(listPosition == 5){
                            CollageResources.defaultBitmap6 = CrossCollageActivity.sharedBitmap;
                        }
                        else if(listPosition == 6){
                            CollageResources.defaultBitmap7 = CrossCollageActivity.sharedBitmap;
                        }
                        else if(listPosition == 7){
                            CollageResources.defaultBitmap8 = CrossCollageActivity.sharedBitmap;
                        }
                        else if(listPosition == 8){
                            CollageResources.defaultBitmap9 = CrossCollageActivity.sharedBitmap;
                        }
                    }
                        break;

                    // A null filter result ends the handler before the slot is touched;
                    // sourceBitmap and workingBitmap already hold that null from the assignment
                    // above.
                    case 1: if( sourceBitmap == null ) return;   else {
                        CollageResources.defaultBitmap1 = sourceBitmap;
                        CollageGalleryActivity.selectedBitmaps.set(0,CollageResources.defaultBitmap1);
                        imageView.setImageBitmap(CollageResources.defaultBitmap1);
                    }
                        break;
                    case 11:if( sourceBitmap == null ) return;   else {
                        CollageResources.defaultBitmap1 = sourceBitmap;

                        CollageGalleryActivity.selectedBitmaps.set(0,CollageResources.defaultBitmap1);
                        imageView.setImageBitmap(CollageResources.defaultBitmap1);
                    }
                        break;
                    case 2: if( sourceBitmap == null ) return;   else {
                        CollageResources.defaultBitmap2 = sourceBitmap;
                        CollageGalleryActivity.selectedBitmaps.set(1,CollageResources.defaultBitmap2);
                        imageView.setImageBitmap(CollageResources.defaultBitmap2);
                    }
                        break;
                    case 3: if( sourceBitmap == null ) return;   else {
                        CollageResources.defaultBitmap3 = sourceBitmap;
                        CollageGalleryActivity.selectedBitmaps.set(2,CollageResources.defaultBitmap3);
                        imageView.setImageBitmap(CollageResources.defaultBitmap3);
                    }
                        break;
                    case 4: if( sourceBitmap == null ) return;   else {
                        CollageResources.defaultBitmap4 = sourceBitmap;
                        CollageGalleryActivity.selectedBitmaps.set(3,CollageResources.defaultBitmap4);
                        imageView.setImageBitmap(CollageResources.defaultBitmap4);
                    }
                        break;
                    case 5: if( sourceBitmap == null ) return;   else {
                        CollageResources.defaultBitmap5 = sourceBitmap;
                        CollageGalleryActivity.selectedBitmaps.set(4,CollageResources.defaultBitmap5);
                        imageView.setImageBitmap(CollageResources.defaultBitmap5);
                    }
                        break;
                    case 6: if( sourceBitmap == null ) return;   else {
                        CollageResources.defaultBitmap6 = sourceBitmap;
                        CollageGalleryActivity.selectedBitmaps.set(5,CollageResources.defaultBitmap6);
                        imageView.setImageBitmap(CollageResources.defaultBitmap6);
                    }
                        break;
                    case 7: if( sourceBitmap == null ) return;   else {
                        CollageResources.defaultBitmap7 = sourceBitmap;
                        CollageGalleryActivity.selectedBitmaps.set(6,CollageResources.defaultBitmap7);
                        imageView.setImageBitmap(CollageResources.defaultBitmap7);
                    }
                        break;
                    case 8: if( sourceBitmap == null ) return;   else {
                        CollageResources.defaultBitmap8 = sourceBitmap;
                        CollageGalleryActivity.selectedBitmaps.set(7,CollageResources.defaultBitmap8);
                        imageView.setImageBitmap(CollageResources.defaultBitmap8);
                    }
                        break;
                    case 9: if( sourceBitmap == null ) return;   else {
                        CollageResources.defaultBitmap9 = sourceBitmap;
                        CollageGalleryActivity.selectedBitmaps.set(8,CollageResources.defaultBitmap9);
                        imageView.setImageBitmap(CollageResources.defaultBitmap9);
                    }
                        break;



                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        }
    }
}
