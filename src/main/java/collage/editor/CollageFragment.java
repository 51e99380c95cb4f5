/*
 * Fragment that shows up to nine photo slots of a grid collage, fills them from the bitmaps held
 * in CollageResources and keeps their frame margins in step with it. onCreate reads the mode from
 * the arguments, builds touch handlers for slots 1 to 4 and builds the layout params for every
 * slot, and onActivityCreated then fills whichever slot views are non-null. When mode is 1, a tap
 * reported through onPhotoSelected opens ImageActivity with the slot number as the request code.
 * onActivityResult then clears that slot's loaded flag in CollageSaveState and puts the default
 * bitmap back. Bitmaps, margin and flags live in static fields of CollageResources and
 * CollageSaveState, so every instance of the fragment sees the same values.
 */
package collage.editor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity.ImageActivity;

import app.collage.gesture.MultiTouchDetector;
import app.collage.gesture.OnPhotoSelectedListener;
import app.collage.gesture.Vector2D;
import app.zoom.TouchHandler;

// Photo-slot layout fragment for the collage editor.
public class CollageFragment extends Fragment implements GestureDetector.OnGestureListener,OnPhotoSelectedListener {


    /**
     * Takes a slot number and a matrix and does nothing with them.
     */
    public void onImageMatrixChanged(int slot, Matrix matrix) {
    }
    /**
     * Created in onCreate for slots 1 to 4, each with its own TransformGestureListener and this
     * fragment passed as both listeners; slots 5 to 9 get no handler.
     */
    public TouchHandler touchHandler1,touchHandler2,touchHandler3,touchHandler4;
    /**
     * Read once in onCreate from the argument "allcollage", which defaults to 0 when absent; only
     * the value 1 lets onPhotoSelected open the picker.
     */
    private int mode;
    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static LinearLayout sharedBottomLayout;
    /**
     * Background holder of the grid collage shown now; the editor sets its colour, pattern or
     * gradient through it.
     */
    public static LinearLayout overlayLayout;
    /**
     * Its margins are set through bottomParams in applyMargins, in the same way as the slots.
     */
    public LinearLayout bottomLayout;
    /**
     * The views for slots 1 to 9 may be null: onActivityCreated and applyMargins skip any null
     * one, while onActivityResult needs the view of the slot it refreshes to be set.
     */
    public ImageView slotView10, slotView12, slotView13, slotView14, slotView15, slotView16, slotView17, slotView18, slotView11, slot5View, slot3View, slot8View, slot6View, slot7View, slot9View , slot4View, slot2View, slot1View;
    public TextView titleView;
    /**
     * Built in onCreate with MATCH_PARENT size and frameMargin on all four sides. applyMargins
     * changes these same objects, so a new margin reaches a view only if that view was given this
     * instance.
     */
    public RelativeLayout.LayoutParams slot1Params, slot2Params,slot3Params, slot4Params, slot5Params, slot6Params, slot7Params, slot8Params, slot9Params;   // For 9 slots
    public LinearLayout.LayoutParams bottomParams;
    public Integer collageType = 1;
    public int lastPosition = 0;

    /**
     * Slot the picker was last opened for. It starts at 1, so a result that arrives before any tap
     * makes the second switch in onActivityResult refresh slot 1.
     */
    public int pendingSlot = 1;
    /**
     * Ignores taps unless mode is 1. In mode 1 it records the slot before starting the picker, so
     * onActivityResult can refresh that slot from pendingSlot as well as from the request code.
     */
    @Override
    public void onPhotoSelected(int position) {
        // Open the image picker for the tapped slot
        if (mode == 1) {
            pendingSlot = position;
            Intent picker = new Intent(getActivity(), ImageActivity.class);
            picker.putExtra("pos", position);
            // The request code is the slot, so both switches in onActivityResult() refresh the
            // same slot.
            startActivityForResult(picker, position);
        }
    }
    // Reapplies the current frame margin to every slot's layout params
    public void applyMargins() {
        // Needs onCreate to have run first, because the params objects are built there and the
        // null check covers only the view. Call this after changing CollageResources.frameMargin:
        // setMargins takes pixels, so a margin of 9 insets each slot by 9 pixels on every side.
        if (slot1View != null) {
            slot1Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
            // requestLayout is needed because changing a params object in place does not by itself
            // re-measure the view.
            slot1View.requestLayout();
        }
        if (slot2View != null) {
            slot2Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
            slot2View.requestLayout();
        }
        if (slot3View != null) {
            slot3Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
            slot3View.requestLayout();
        }
        if (slot4View != null) {
            slot4Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
            slot4View.requestLayout();
        }
        if (slot5View != null) {
            slot5Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
            slot5View.requestLayout();
        }
        if (slot6View != null) {
            slot6Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
            slot6View.requestLayout();
        }
        if (slot7View != null) {
            slot7Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
            slot7View.requestLayout();
        }
        if (slot8View != null) {
            slot8Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
            slot8View.requestLayout();
        }
        if (slot9View != null) {
            slot9Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
            slot9View.requestLayout();
        }
        // The bottom layout uses LinearLayout params but gets the same margin as the slots.
        if (bottomLayout != null) {
            bottomParams.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
            bottomLayout.requestLayout();
        }
    }

    /**
     * Fills every non-null slot view from the shared bitmaps. When neither bitmap applies, the
     * view keeps whatever image it had but still gets CENTER_CROP and a redraw; for example, slot
     * 2 with slot2Loaded false and defaultBitmap2 null keeps its current image.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (slot1View != null) {
            // Show the custom bitmap when slot 1's flag is set, else the default bitmap if there is one
            if (CollageSaveState.slot1Loaded) {
                slot1View.setImageBitmap(CollageResources.customBitmap1);
            } else if (CollageResources.defaultBitmap1 != null) {
                slot1View.setImageBitmap(CollageResources.defaultBitmap1);
            }
            // CENTER_CROP scales the bitmap to fill the slot and trims the overflow, so photos of
            // any aspect ratio cover the frame without stretching.
            slot1View.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot1View.invalidate();
        }
        if (slot2View != null) {
            // Show the custom bitmap when slot 2's flag is set, else the default bitmap if there is one
            if (CollageSaveState.slot2Loaded) {
                slot2View.setImageBitmap(CollageResources.customBitmap2);
            } else if (CollageResources.defaultBitmap2 != null) {
                slot2View.setImageBitmap(CollageResources.defaultBitmap2);
            }
            slot2View.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot2View.invalidate();
        }
        if (slot3View != null) {
            // Show the custom bitmap when slot 3's flag is set, else the default bitmap if there is one
            if (CollageSaveState.slot3Loaded) {
                slot3View.setImageBitmap(CollageResources.customBitmap3);
            } else if (CollageResources.defaultBitmap3 != null) {
                slot3View.setImageBitmap(CollageResources.defaultBitmap3);
            }
            slot3View.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot3View.invalidate();
        }
        if (slot4View != null) {
            // Show the custom bitmap when slot 4's flag is set, else the default bitmap if there is one
            if (CollageSaveState.slot4Loaded) {
                slot4View.setImageBitmap(CollageResources.customBitmap4);
            } else if (CollageResources.defaultBitmap4 != null) {
                slot4View.setImageBitmap(CollageResources.defaultBitmap4);
            }
            slot4View.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot4View.invalidate();
        }
        if (slot5View != null) {
            // Show the custom bitmap when slot 5's flag is set, else the default bitmap if there is one
            if (CollageSaveState.slot5Loaded) {
                slot5View.setImageBitmap(CollageResources.customBitmap5);
            } else if (CollageResources.defaultBitmap5 != null) {
                slot5View.setImageBitmap(CollageResources.defaultBitmap5);
            }
            slot5View.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot5View.invalidate();
        }
        if (slot6View != null) {
            // Slots 6 to 9 only show the default bitmap if there is one
            if (CollageResources.defaultBitmap6 != null) {
                slot6View.setImageBitmap(CollageResources.defaultBitmap6);
            }
            slot6View.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot6View.invalidate();
        }
        if (slot7View != null) {
            if (CollageResources.defaultBitmap7 != null) {
                slot7View.setImageBitmap(CollageResources.defaultBitmap7);
            }
            slot7View.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot7View.invalidate();
        }
        if (slot8View != null) {
            if (CollageResources.defaultBitmap8 != null) {
                slot8View.setImageBitmap(CollageResources.defaultBitmap8);
            }
            slot8View.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot8View.invalidate();
        }
        if (slot9View != null) {
            if (CollageResources.defaultBitmap9 != null) {
                slot9View.setImageBitmap(CollageResources.defaultBitmap9);
            }
            slot9View.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot9View.invalidate();
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled picker, returns before any slot or flag
     * changes. For an OK result it clears the matching loaded flag and restores the default
     * bitmap, first for requestCode and then for pendingSlot. With requestCode 3 and pendingSlot
     * 3, slot 3 is handled twice with the same outcome, and values outside 1 to 6 match no case.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        // Refresh the slot matching the request code
        switch (requestCode) {
            case 1: {
                CollageSaveState.slot1Loaded = false;
                // The view for the matched slot must be set, since it is used here without a null
                // check.
                if (CollageResources.defaultBitmap1 != null) slot1View.setImageBitmap(CollageResources.defaultBitmap1);
                slot1View.invalidate();
                break;
            }
            case 2: {
                CollageSaveState.slot2Loaded = false;
                if (CollageResources.defaultBitmap2 != null) slot2View.setImageBitmap(CollageResources.defaultBitmap2);
                slot2View.invalidate();
                break;
            }
            case 3: {
                CollageSaveState.slot3Loaded = false;
                if (CollageResources.defaultBitmap3 != null) slot3View.setImageBitmap(CollageResources.defaultBitmap3);
                slot3View.invalidate();
                break;
            }
            case 4: {
                CollageSaveState.slot4Loaded = false;
                if (CollageResources.defaultBitmap4 != null) slot4View.setImageBitmap(CollageResources.defaultBitmap4);
                slot4View.invalidate();
                break;
            }
            case 5: {
                CollageSaveState.slot5Loaded = false;
                if (CollageResources.defaultBitmap5 != null) slot5View.setImageBitmap(CollageResources.defaultBitmap5);
                slot5View.invalidate();
                break;
            }
            case 6: {
                // Unlike slots 1 to 5, slot 6 is redrawn only when it has a default bitmap.
                CollageSaveState.slot6Loaded = false;
                if (CollageResources.defaultBitmap6 != null) {
                    slot6View.setImageBitmap(CollageResources.defaultBitmap6);
                    slot6View.invalidate();
                }
                break;
            }
        }
        // Refresh the slot the picker was last opened for
        switch (pendingSlot) {
            case 1: {
                CollageSaveState.slot1Loaded = false;
                if (CollageResources.defaultBitmap1 != null) slot1View.setImageBitmap(CollageResources.defaultBitmap1);
                slot1View.invalidate();
                break;
            }
            case 2: {
                CollageSaveState.slot2Loaded = false;
                if (CollageResources.defaultBitmap2 != null) slot2View.setImageBitmap(CollageResources.defaultBitmap2);
                slot2View.invalidate();
                break;
            }
            case 3: {
                CollageSaveState.slot3Loaded = false;
                if (CollageResources.defaultBitmap3 != null) slot3View.setImageBitmap(CollageResources.defaultBitmap3);
                slot3View.invalidate();
                break;
            }
            case 4: {
                CollageSaveState.slot4Loaded = false;
                if (CollageResources.defaultBitmap4 != null) slot4View.setImageBitmap(CollageResources.defaultBitmap4);
                slot4View.invalidate();
                break;
            }
            case 5: {
                CollageSaveState.slot5Loaded = false;
                if (CollageResources.defaultBitmap5 != null) slot5View.setImageBitmap(CollageResources.defaultBitmap5);
                slot5View.invalidate();
                break;
            }
            case 6: {
                CollageSaveState.slot6Loaded = false;
                if (CollageResources.defaultBitmap6 != null) {
                    slot6View.setImageBitmap(CollageResources.defaultBitmap6);
                    slot6View.invalidate();
                }
                break;
            }
        }
        // System.gc() only asks the runtime to collect garbage after the bitmaps were swapped; the
        // runtime may do nothing.
        System.gc();
    }

    /**
     * The fragment must be created with an arguments Bundle, since getArguments() is read without
     * a null check. Each handler receives the slot view field as it is at this moment. Every
     * params object starts with the margin that CollageResources holds now.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getArguments().getInt("allcollage", 0);
        touchHandler1 = new TouchHandler(1, this, new TransformGestureListener(), slot1View, this);
        touchHandler2= new TouchHandler(2, this, new TransformGestureListener(), slot2View, this);
        touchHandler3= new TouchHandler(3, this, new TransformGestureListener(), slot3View, this);
        touchHandler4= new TouchHandler(4, this, new TransformGestureListener(), slot4View, this);
        slot1Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slot1Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
        slot2Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slot2Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
        slot3Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slot3Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
        slot4Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slot4Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
        slot5Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slot5Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
        slot6Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slot6Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
        slot7Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slot7Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
        slot8Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slot8Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
        slot9Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        slot9Params.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
        bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        bottomParams.setMargins(CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin, CollageResources.frameMargin);
    }

    /**
     * Turns a multi-touch gesture into scale, rotation and translation measured from where the
     * gesture began. Each flag switches its part off by using the neutral value instead: 1 for
     * scale, 0 for rotation and translation.
     */
    public class TransformGestureListener extends MultiTouchDetector.SimpleListener {
        boolean rotateEnabled = true;
        boolean translateEnabled = true;
        boolean scaleEnabled = true;
        /**
         * Scale bounds copied into each TransformInfo; this class does not clamp the scale with
         * them.
         */
        float minScale = 0.1f;
        float maxScale = 10.0f;
        private float startX;
        private float startY;
        /**
         * Final and reused for every gesture; onGestureBegin overwrites its components instead of
         * replacing the object.
         */
        private final Vector2D startSpan = new Vector2D();

        @Override
        public boolean onGestureBegin(View view, MultiTouchDetector detector) {
            // The focus point and span at the start become the baseline for every later
            // onGestureUpdate() call in the same gesture.
            startX = detector.getFocusX();
            startY = detector.getFocusY();
            // The detector hands out a copy, so later pointer moves do not move the baseline.
            startSpan.set(detector.getCurrentSpanVector());
            return true;
        }

        /**
         * Translation is measured from the start focus, not from the previous event: a focus that
         * started at (100, 200) and is now at (130, 180) gives translateX 30 and translateY -20.
         * The pivot stays at the start focus for the whole gesture. Rotation is the angle from the
         * starting span vector to the current one, so it grows as the fingers turn.
         */
        @Override
        public boolean onGestureUpdate(View view, MultiTouchDetector detector) {
            TransformInfo info = new TransformInfo();
            info.scale = scaleEnabled ? detector.getScaleFactor() : 1f;
            info.rotation = rotateEnabled ? Vector2D.angleBetween(startSpan, detector.getCurrentSpanVector()) : 0f;
            info.translateX = translateEnabled ? detector.getFocusX() - startX : 0f;
            info.translateY = translateEnabled ? detector.getFocusY() - startY : 0f;
            info.pivotX = startX;
            info.pivotY = startY;
            info.minScale = minScale;
            info.maxScale = maxScale;
            return false;
        }
    }
    /**
     * Values of one gesture update: scale factor, rotation, translation since the gesture began,
     * pivot, and the allowed scale range.
     */
    private class TransformInfo {
        float scale;
        float rotation;
        float translateX;
        float translateY;
        float pivotX;
        float pivotY;
        float minScale;
        float maxScale;
    }

    /**
     * Each GestureDetector callback here does nothing, and those that return a result return
     * false, so the event is reported as not consumed.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
  
}
