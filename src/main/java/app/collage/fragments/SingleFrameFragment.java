/*
 * Builds a one-frame collage screen: onCreateView reads a layout, one mask resource and two flip
 * flags from the fragment arguments, decodes the mask into the inherited first frame bitmap and
 * flips it when asked. A transparent overlay the size of the mask takes the touches and passes
 * them to a PhotoTouchListener that moves frame1View. The background is picked from static
 * CollageResources state, and the zoom layout is scaled by MainActivity.scaleFactor.
 */
package app.collage.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.collage.gesture.CollageFragment;
import app.collage.gesture.PhotoTouchListener;
import collage.editor.CollageResources;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;

/**
 * Collage fragment with a single photo frame.
 */
public class SingleFrameFragment extends CollageFragment {

    /**
     * Empty bitmap shown in the touch overlay view, sized like the frame mask
     */

    Bitmap blankBitmap;
    /**
     * Overlay above the frame that only carries a transparent bitmap and the touch listener for
     * frame1View.
     */
    public ImageView cornerView;

    /**
     * Inflates the layout, loads the frame mask (mirrored if requested) and wires
     * touch handling for the frame.
     *
     * @param inflater           inflater for resource layout
     * @param container          parent view of the inflated layout
     * @param savedInstanceState saved fragment state
     * @return the inflated fragment view
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Arguments must be set, as args is used without a null check; missing keys fall back to
        // the single-frame layout and the grid11 mipmap.
        Bundle args = getArguments();
        int layout = args.getInt("layout", R.layout.single_1_fragment_layout);
        int frame1 = args.getInt("frame1", R.mipmap.grid11);
        boolean mirror = args.getBoolean("flip", false);
        boolean mirror_vert = args.getBoolean("flip_vert", false);
        View fragView = inflater.inflate(layout, container, false);
        frame1View = (ImageView) fragView.findViewById(R.id.image_division2_firstframe_1);
        RelativeLayout rell = (RelativeLayout) fragView.findViewById(R.id.zoomIn);

        frame1Bitmap = BitmapFactory.decodeResource(getActivity().getResources(), frame1);
        // Sized from the mask before any flip, which keeps its dimensions; a new ARGB_8888 bitmap
        // is fully transparent, so a 500x500 mask yields a 500x500 invisible overlay image.
        blankBitmap = Bitmap.createBitmap(frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (mirror) {
            Matrix m = new Matrix();
            // mirror_vert matters only when flip is true: it swaps the left-right flip (-1, 1) for
            // a top-bottom flip (1, -1).
            if (!mirror_vert)
                m.setScale(-1, 1);
            else
                m.setScale(1, -1);
            frame1Bitmap = Bitmap.createBitmap(frame1Bitmap, 0, 0, frame1Bitmap.getWidth(), frame1Bitmap.getHeight(), m, true);

        }
        cornerView = (ImageView) fragView.findViewById(R.id.image_division2_secondframe_corner);
        // this. selects the inherited field, which the container parameter shadows.
        this.container = (LinearLayout) fragView.findViewById(R.id.linny);
        // screenHeight selects the background source: 0 the color in selectedFrame, 1
        // backgroundDrawable, 2 the resource id in frameWidth, and any other value the color in
        // itemCount.
        if (CollageResources.screenHeight == 0) {
            this.container.setBackgroundColor(CollageResources.selectedFrame);
        } else if (CollageResources.screenHeight == 1) {
            this.container.setBackground(CollageResources.backgroundDrawable);
        } else if (CollageResources.screenHeight == 2) {
            this.container.setBackgroundResource(CollageResources.frameWidth);
        } else  {
            this.container.setBackgroundColor(CollageResources.itemCount);
        }
        this.container.invalidate();
        // rell is the zoomIn view itself, so findViewById returns it and both axes get the same
        // MainActivity.scaleFactor.
        rell.findViewById(R.id.zoomIn).setScaleX(MainActivity.scaleFactor);
        rell.findViewById(R.id.zoomIn).setScaleY(MainActivity.scaleFactor);
        // The frame is registered with the number 11, and touches reach it only through
        // cornerView.
        mainFrameHandler = new PhotoTouchListener(11, this, new TransformGestureListener(), frame1View, this);
        cornerView.setOnTouchListener(mainFrameHandler);
        cornerView.setImageBitmap(blankBitmap);
        System.out.println("vvvvv "+ blankBitmap);
       frame1View.invalidate();
        return fragView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a collection once the superclass teardown is done.
        System.gc();
    }

}
