/*
 * Renders up to nine photo frames of a collage, each an ImageView whose picture is a photo clipped
 * to the shape of that frame's own bitmap. onCreate reads the "allcollage" argument, builds one
 * PhotoTouchListener per frame with ids 11 and 2 to 9, and prepares margined layout params.
 * onActivityCreated then draws the frames that layoutType calls for through drawFrame, reading
 * each listener's matrix, so onCreate must have run first. Later redraws go through updateFrame
 * or, after the picker activity returns, through onActivityResult; both use drawMaskedBitmap.
 * Photos, custom flags and margins come from static CollageResources and FrameFlags fields that
 * other classes share.
 */
package app.collage.gesture;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.activity.ImageActivity;
import collage.editor.CollageResources;

/**
 * Receives photo picks from its frames through OnPhotoSelectedListener and supplies the plain
 * gesture callbacks; pan, zoom and rotate are measured by the inner TransformGestureListener.
 */
public class CollageFragment extends Fragment implements GestureDetector.OnGestureListener,
		OnPhotoSelectedListener {

	/**
	 * Id of the frame last picked in onPhotoSelected, using the listener ids from onCreate (11 for
	 * frame 1, 2 to 9 for the rest); onActivityResult redraws the frame with this id.
	 */
	public int selectedFrame = 1;
	/**
	 * One view per frame slot, numbered 1 to 9; layoutType decides how many of them
	 * onActivityCreated draws.
	 */
	public ImageView frame1View, frame2View, frame3View, frame4View,
			frame5View, frame6View, frame7View, frame8View, frame9View;// frames
																		// for
																		// collage
	public RelativeLayout.LayoutParams frame1Params, frame2Params,
			frame3Params, frame4Params, frame5Params, frame6Params,
			frame7Params, frame8Params, frame9Params, defaultParams;
	public LinearLayout container;
	/**
	 * Frame shape bitmaps used as masks: their alpha decides which photo pixels survive, and their
	 * size sets the size of each rendered image.
	 */
	public Bitmap frame1Bitmap, frame2Bitmap, frame3Bitmap, frame4Bitmap,
			frame5Bitmap, frame6Bitmap, frame7Bitmap, frame8Bitmap,
			frame9Bitmap;
	/**
	 * Copied from the "allcollage" argument in onCreate; only the value 1 lets onPhotoSelected
	 * open the picker.
	 */
	private int allCollageMode;
	/**
	 * Chooses which frames onActivityCreated draws; the default draws frame 1 alone.
	 */
	public CollageResources.FrameCount layoutType = CollageResources.FrameCount.SINGLEFRAMES;
	/**
	 * Pan/zoom handlers, one per frame, created in onCreate with ids 11 and 2 to 9; their
	 * getMatrix() supplies the photo placement for every draw.
	 */
	public PhotoTouchListener mainFrameHandler, frame2Handler, frame3Handler,
			frame4Handler, frame5Handler, frame6Handler, frame7Handler,
			frame8Handler, frame9Handler;
	/**
	 * Last matrix passed to updateFrame.
	 */
	private Matrix frameMatrix = new Matrix();

	@Override
	public void onPhotoSelected(int pos) {
		if (allCollageMode == 1) {
			selectedFrame = pos;
			Intent intent = new Intent(getActivity(),
					ImageActivity.class);
			intent.putExtra("pos", pos);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Fills a new bitmap with gray, draws the custom or default photo over it through matrix, then
	 * draws frameBitmap with DST_IN so only pixels under the frame's opaque areas remain. Parts of
	 * the frame the photo does not cover therefore show gray, whereas drawFrame leaves them
	 * transparent. The matrix is only read here, never changed. Nothing is caught, so a null
	 * frameBitmap throws from getWidth() straight to the caller.
	 */
	public void drawMaskedBitmap(ImageView frame, Bitmap frameBitmap,
			Matrix matrix, boolean isCustomBitmap, Bitmap customBitmap,
			Bitmap defaultBitmap) {

		// A new ARGB_8888 bitmap is allocated on every call at the frame bitmap's size, so the
		// output resolution follows the mask, not the view.
		final Bitmap tempBitmap = Bitmap.createBitmap(frameBitmap.getWidth(),
				frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(tempBitmap);
		tempCanvas.drawColor(Color.GRAY);

		tempCanvas = new Canvas(tempBitmap);
		final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_IN keeps what is already drawn (the photo) and multiplies its alpha by the alpha of
		// the bitmap drawn next: a photo pixel under a frame pixel of alpha 0 vanishes, and under
		// alpha 255 it stays as is.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		if (isCustomBitmap) {
			tempCanvas.drawBitmap(customBitmap, matrix, null);
		} else {
			tempCanvas.drawBitmap(defaultBitmap, matrix, null);
		}
		// The mask has to be drawn last; if it were drawn first, DST_IN would act only on the gray
		// fill, and the photo drawn afterwards would paint over it unclipped.
		tempCanvas.drawBitmap(frameBitmap, 0, 0, maskPaint);

		maskPaint.setXfermode(null);
		frame.setImageBitmap(tempBitmap);
		frame.invalidate();
		System.gc();
	}

	/**
	 * Renders a frame for the first layout pass. A custom photo is placed by matrix as given,
	 * while a default photo is first scaled to cover the whole frame; both are then clipped by
	 * frameBitmap with DST_IN. There is no gray fill, so uncovered areas stay transparent. Any
	 * Exception, such as a null frameBitmap, is printed and leaves the view's old image in place,
	 * and invalidate and gc still run. OutOfMemoryError is not an Exception and escapes.
	 */
	public void drawFrame(Bitmap frameBitmap, ImageView frame, Matrix matrix,
			Bitmap defaultBitmap, Bitmap customBitmap, boolean isCustomBitmap) {
		try {
			final Bitmap tempBitmap = Bitmap.createBitmap(frameBitmap.getWidth(),
					frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(tempBitmap);
			final Paint frmPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Same DST_IN clip as in drawMaskedBitmap, so the frame bitmap's alpha shapes the
			// photo.
			frmPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			frmPaint.setStrokeWidth(5);
			frmPaint.setColor(Color.BLUE);

			if (isCustomBitmap) {
				canvas.drawBitmap(customBitmap, matrix, null);// customhai to
																// matrix
																// le lo or
																// agr default
																// hai to..
																// usi ko frame
																// ke bratobar
																// fit krdo..
			} else {
				// Cover scale: the larger of the width and height ratios, so that both sides reach
				// the frame. Example: a 600x400 frame and a 300x400 photo give ratios 2.0 and 1.0,
				// so the scale is 2.0 and the photo becomes 600x800, filling the width and
				// overflowing the height.
				float scale = Math.max(
						(float) frameBitmap.getWidth() / defaultBitmap.getWidth(),
						(float) frameBitmap.getHeight() / defaultBitmap.getHeight());
				// postScale changes the passed matrix object itself, so the caller keeps the
				// scaled matrix, and a second call on the same object scales again (2.0, then
				// 4.0).
				matrix.postScale(scale, scale);
				canvas.drawBitmap(defaultBitmap, matrix, null);
			}
			canvas.drawBitmap(frameBitmap, 0, 0, frmPaint);

			frame.setImageBitmap(tempBitmap);

		} catch (Exception e) {
			e.printStackTrace();
		}
		frame.invalidate();
		System.gc();
	}

	/**
	 * Redraws one frame with drawMaskedBitmap using the given matrix. n is a listener id from
	 * onCreate: 11 selects frame 1 and 2 to 9 select the others, while any other value, including
	 * 1, only stores the matrix. When that frame's default photo is null, the method returns
	 * without drawing, even if a custom photo exists.
	 */
	public void updateFrame(int n, Matrix matrix) {
		// The stored matrix is shared with the caller, not copied.
		frameMatrix = matrix;
		switch (n) {
		case 11:
			if (CollageResources.defaultBitmap1 == null)
				return;
			drawMaskedBitmap(frame1View, frame1Bitmap, matrix,
					FrameFlags.isCustom1, CollageResources.customBitmap1,
					CollageResources.defaultBitmap1);
			break;

		case 2:
			if (CollageResources.defaultBitmap2 == null)
				return;
			drawMaskedBitmap(frame2View, frame2Bitmap, matrix,
					FrameFlags.isCustom2, CollageResources.customBitmap2,
					CollageResources.defaultBitmap2);
			break;
		case 3:
			if (CollageResources.defaultBitmap3 == null)
				return;
			drawMaskedBitmap(frame3View, frame3Bitmap, matrix,
					FrameFlags.isCustom3, CollageResources.customBitmap3,
					CollageResources.defaultBitmap3);
			break;
		case 4:
			if (CollageResources.defaultBitmap4 == null)
				return;
			drawMaskedBitmap(frame4View, frame4Bitmap, matrix,
					FrameFlags.isCustom4, CollageResources.customBitmap4,
					CollageResources.defaultBitmap4);
			break;
		case 5:
			if (CollageResources.defaultBitmap5 == null)
				return;
			drawMaskedBitmap(frame5View, frame5Bitmap, matrix,
					FrameFlags.isCustom5, CollageResources.customBitmap5,
					CollageResources.defaultBitmap5);
			break;
		case 6:
			if (CollageResources.defaultBitmap6 == null)
				return;
			// Frames 6 to 9 read their own FrameFlags entry here, so their custom or default
			// choice follows their own flag.
			drawMaskedBitmap(frame6View, frame6Bitmap, matrix,
					FrameFlags.isCustom6, CollageResources.customBitmap6,
					CollageResources.defaultBitmap6);
			break;
		case 7:
			if (CollageResources.defaultBitmap7 == null)
				return;
			drawMaskedBitmap(frame7View, frame7Bitmap, matrix,
					FrameFlags.isCustom7, CollageResources.customBitmap7,
					CollageResources.defaultBitmap7);
			break;
		case 8:
			if (CollageResources.defaultBitmap8 == null)
				return;
			drawMaskedBitmap(frame8View, frame8Bitmap, matrix,
					FrameFlags.isCustom8, CollageResources.customBitmap8,
					CollageResources.defaultBitmap8);
			break;
		case 9:
			if (CollageResources.defaultBitmap9 == null)
				return;
			drawMaskedBitmap(frame9View, frame9Bitmap, matrix,
					FrameFlags.isCustom9, CollageResources.customBitmap9,
					CollageResources.defaultBitmap9);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		switch (layoutType) {
		case SINGLEFRAMES:
			drawFrame(frame1Bitmap, frame1View, mainFrameHandler.getMatrix(), CollageResources.defaultBitmap1,
					CollageResources.customBitmap1, FrameFlags.isCustom1);
			break;
		case EIGHTFRAMES:
			drawFrame(frame1Bitmap, frame1View, mainFrameHandler.getMatrix(), CollageResources.defaultBitmap1,
					CollageResources.customBitmap1, FrameFlags.isCustom1);
			drawFrame(frame2Bitmap, frame2View, frame2Handler.getMatrix(), CollageResources.defaultBitmap2,
					CollageResources.customBitmap2, FrameFlags.isCustom2);
			drawFrame(frame3Bitmap, frame3View, frame3Handler.getMatrix(), CollageResources.defaultBitmap3,
					CollageResources.customBitmap3, FrameFlags.isCustom3);
			drawFrame(frame4Bitmap, frame4View, frame4Handler.getMatrix(), CollageResources.defaultBitmap4,
					CollageResources.customBitmap4, FrameFlags.isCustom4);
			drawFrame(frame5Bitmap, frame5View, frame5Handler.getMatrix(), CollageResources.defaultBitmap5,
					CollageResources.customBitmap5, FrameFlags.isCustom5);
			drawFrame(frame6Bitmap, frame6View, frame6Handler.getMatrix(), CollageResources.defaultBitmap6,
					CollageResources.customBitmap6, FrameFlags.isCustom6);
			drawFrame(frame7Bitmap, frame7View, frame7Handler.getMatrix(), CollageResources.defaultBitmap7,
					CollageResources.customBitmap7, FrameFlags.isCustom7);
			drawFrame(frame8Bitmap, frame8View, frame8Handler.getMatrix(), CollageResources.defaultBitmap8,
					CollageResources.customBitmap8, FrameFlags.isCustom8);
			break;
		case FOURFRAMES:
			drawFrame(frame1Bitmap, frame1View, mainFrameHandler.getMatrix(), CollageResources.defaultBitmap1,
					CollageResources.customBitmap1, FrameFlags.isCustom1);
			drawFrame(frame2Bitmap, frame2View, frame2Handler.getMatrix(), CollageResources.defaultBitmap2,
					CollageResources.customBitmap2, FrameFlags.isCustom2);
			drawFrame(frame3Bitmap, frame3View, frame3Handler.getMatrix(), CollageResources.defaultBitmap3,
					CollageResources.customBitmap3, FrameFlags.isCustom3);
			drawFrame(frame4Bitmap, frame4View, frame4Handler.getMatrix(), CollageResources.defaultBitmap4,
					CollageResources.customBitmap4, FrameFlags.isCustom4);
			break;
		case FIVEFRAMES:
			drawFrame(frame1Bitmap, frame1View, mainFrameHandler.getMatrix(), CollageResources.defaultBitmap1,
					CollageResources.customBitmap1, FrameFlags.isCustom1);
			drawFrame(frame2Bitmap, frame2View, frame2Handler.getMatrix(), CollageResources.defaultBitmap2,
					CollageResources.customBitmap2, FrameFlags.isCustom2);
			drawFrame(frame3Bitmap, frame3View, frame3Handler.getMatrix(), CollageResources.defaultBitmap3,
					CollageResources.customBitmap3, FrameFlags.isCustom3);
			drawFrame(frame4Bitmap, frame4View, frame4Handler.getMatrix(), CollageResources.defaultBitmap4,
					CollageResources.customBitmap4, FrameFlags.isCustom4);
			drawFrame(frame5Bitmap, frame5View, frame5Handler.getMatrix(), CollageResources.defaultBitmap5,
					CollageResources.customBitmap5, FrameFlags.isCustom5);
			break;
		case SIXFRAMES:
			drawFrame(frame1Bitmap, frame1View, mainFrameHandler.getMatrix(), CollageResources.defaultBitmap1,
					CollageResources.customBitmap1, FrameFlags.isCustom1);
			drawFrame(frame2Bitmap, frame2View, frame2Handler.getMatrix(), CollageResources.defaultBitmap2,
					CollageResources.customBitmap2, FrameFlags.isCustom2);
			drawFrame(frame3Bitmap, frame3View, frame3Handler.getMatrix(), CollageResources.defaultBitmap3,
					CollageResources.customBitmap3, FrameFlags.isCustom3);
			drawFrame(frame4Bitmap, frame4View, frame4Handler.getMatrix(), CollageResources.defaultBitmap4,
					CollageResources.customBitmap4, FrameFlags.isCustom4);
			drawFrame(frame5Bitmap, frame5View, frame5Handler.getMatrix(), CollageResources.defaultBitmap5,
					CollageResources.customBitmap5, FrameFlags.isCustom5);
			drawFrame(frame6Bitmap, frame6View, frame6Handler.getMatrix(), CollageResources.defaultBitmap6,
					CollageResources.customBitmap6, FrameFlags.isCustom6);
			break;
		case SEVENFRAMES:
			drawFrame(frame1Bitmap, frame1View, mainFrameHandler.getMatrix(), CollageResources.defaultBitmap1,
					CollageResources.customBitmap1, FrameFlags.isCustom1);
			drawFrame(frame2Bitmap, frame2View, frame2Handler.getMatrix(), CollageResources.defaultBitmap2,
					CollageResources.customBitmap2, FrameFlags.isCustom2);
			drawFrame(frame3Bitmap, frame3View, frame3Handler.getMatrix(), CollageResources.defaultBitmap3,
					CollageResources.customBitmap3, FrameFlags.isCustom3);
			drawFrame(frame4Bitmap, frame4View, frame4Handler.getMatrix(), CollageResources.defaultBitmap4,
					CollageResources.customBitmap4, FrameFlags.isCustom4);
			drawFrame(frame5Bitmap, frame5View, frame5Handler.getMatrix(), CollageResources.defaultBitmap5,
					CollageResources.customBitmap5, FrameFlags.isCustom5);
			drawFrame(frame6Bitmap, frame6View, frame6Handler.getMatrix(), CollageResources.defaultBitmap6,
					CollageResources.customBitmap6, FrameFlags.isCustom6);
			drawFrame(frame7Bitmap, frame7View, frame7Handler.getMatrix(), CollageResources.defaultBitmap7,
					CollageResources.customBitmap7, FrameFlags.isCustom7);
			break;
		case TWOFRAMES:
			drawFrame(frame1Bitmap, frame1View, mainFrameHandler.getMatrix(), CollageResources.defaultBitmap1,
					CollageResources.customBitmap1, FrameFlags.isCustom1);
			drawFrame(frame2Bitmap, frame2View, frame2Handler.getMatrix(), CollageResources.defaultBitmap2,
					CollageResources.customBitmap2, FrameFlags.isCustom2);

			break;
		case NINEFRAMES:
			drawFrame(frame1Bitmap, frame1View, mainFrameHandler.getMatrix(), CollageResources.defaultBitmap1,
					CollageResources.customBitmap1, FrameFlags.isCustom1);
			drawFrame(frame2Bitmap, frame2View, frame2Handler.getMatrix(), CollageResources.defaultBitmap2,
					CollageResources.customBitmap2, FrameFlags.isCustom2);
			drawFrame(frame3Bitmap, frame3View, frame3Handler.getMatrix(), CollageResources.defaultBitmap3,
					CollageResources.customBitmap3, FrameFlags.isCustom3);
			drawFrame(frame4Bitmap, frame4View, frame4Handler.getMatrix(), CollageResources.defaultBitmap4,
					CollageResources.customBitmap4, FrameFlags.isCustom4);
			drawFrame(frame5Bitmap, frame5View, frame5Handler.getMatrix(), CollageResources.defaultBitmap5,
					CollageResources.customBitmap5, FrameFlags.isCustom5);
			drawFrame(frame6Bitmap, frame6View, frame6Handler.getMatrix(), CollageResources.defaultBitmap6,
					CollageResources.customBitmap6, FrameFlags.isCustom6);
			drawFrame(frame7Bitmap, frame7View, frame7Handler.getMatrix(), CollageResources.defaultBitmap7,
					CollageResources.customBitmap7, FrameFlags.isCustom7);
			drawFrame(frame8Bitmap, frame8View, frame8Handler.getMatrix(), CollageResources.defaultBitmap8,
					CollageResources.customBitmap8, FrameFlags.isCustom8);
			drawFrame(frame9Bitmap, frame9View, frame9Handler.getMatrix(), CollageResources.defaultBitmap9,
					CollageResources.customBitmap9, FrameFlags.isCustom9);
			break;
		case THREEFRAMES:
			drawFrame(frame1Bitmap, frame1View, mainFrameHandler.getMatrix(), CollageResources.defaultBitmap1,
					CollageResources.customBitmap1, FrameFlags.isCustom1);
			drawFrame(frame2Bitmap, frame2View, frame2Handler.getMatrix(), CollageResources.defaultBitmap2,
					CollageResources.customBitmap2, FrameFlags.isCustom2);
			drawFrame(frame3Bitmap, frame3View, frame3Handler.getMatrix(), CollageResources.defaultBitmap3,
					CollageResources.customBitmap3, FrameFlags.isCustom3);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				// Frame 1 has no branch in this switch, so only the selectedFrame switch below can
				// redraw it.
				if (CollageResources.defaultBitmap2 != null) {
					frame2View.setImageBitmap(CollageResources.defaultBitmap2);
					frame2View.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				// invalidate runs even when the default photo is null, and the view then keeps its
				// previous image.
				frame2View.invalidate();
				break;
			case 3:
				if (CollageResources.defaultBitmap3 != null) {
					frame3View.setImageBitmap(CollageResources.defaultBitmap3);
					frame3View.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				frame3View.invalidate();
				break;
			case 4:
				if (CollageResources.defaultBitmap4 != null) {
					frame4View.setImageBitmap(CollageResources.defaultBitmap4);
					frame4View.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				frame4View.invalidate();
				break;
			case 5:
				if (CollageResources.defaultBitmap5 != null) {
					frame5View.setImageBitmap(CollageResources.defaultBitmap5);
					frame5View.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				frame5View.invalidate();
				break;
			case 6:
				if (CollageResources.defaultBitmap6 != null) {
					frame6View.setImageBitmap(CollageResources.defaultBitmap6);
					frame6View.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				frame6View.invalidate();
				break;
			case 7:
				if (CollageResources.defaultBitmap7 != null) {
					frame7View.setImageBitmap(CollageResources.defaultBitmap7);
					frame7View.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				frame7View.invalidate();
				break;
			case 8:
				if (CollageResources.defaultBitmap8 != null) {
					frame8View.setImageBitmap(CollageResources.defaultBitmap8);
					frame8View.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				frame8View.invalidate();
				break;
			case 9:
				if (CollageResources.defaultBitmap9 != null) {
					frame9View.setImageBitmap(CollageResources.defaultBitmap9);
					frame9View.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				frame9View.invalidate();
				break;

			default:
				break;
			}
			// Redraws the chosen frame with the mask and that frame's own pan/zoom matrix; id 11 is
			// frame 1, and the default value 1 matches nothing.
			switch (selectedFrame) {
			case 2:
				if (CollageResources.defaultBitmap2 != null) {
					// The raw photo set here is replaced at once by the bitmap from
					// drawMaskedBitmap, so the masked image is what stays on screen.
					frame2View.setImageBitmap(CollageResources.defaultBitmap2);
					drawMaskedBitmap(frame2View, frame2Bitmap, frame2Handler.getMatrix(),
							FrameFlags.isCustom2, CollageResources.customBitmap2,
							CollageResources.defaultBitmap2);
					frame2View.invalidate();
				}
				break;
			case 3:
				if (CollageResources.defaultBitmap3 != null) {
					frame3View.setImageBitmap(CollageResources.defaultBitmap3);
					drawMaskedBitmap(frame3View, frame3Bitmap, frame3Handler.getMatrix(),
							FrameFlags.isCustom3, CollageResources.customBitmap3,
							CollageResources.defaultBitmap3);
					frame3View.invalidate();
				}
				break;
			case 4:
				if (CollageResources.defaultBitmap4 != null) {
					frame4View.setImageBitmap(CollageResources.defaultBitmap4);
					drawMaskedBitmap(frame4View, frame4Bitmap, frame4Handler.getMatrix(),
							FrameFlags.isCustom4, CollageResources.customBitmap4,
							CollageResources.defaultBitmap4);
					frame4View.invalidate();
				}
				break;
			case 5:
				if (CollageResources.defaultBitmap5 != null) {
					frame5View.setImageBitmap(CollageResources.defaultBitmap5);
					drawMaskedBitmap(frame5View, frame5Bitmap, frame5Handler.getMatrix(),
							FrameFlags.isCustom5, CollageResources.customBitmap5,
							CollageResources.defaultBitmap5);
					frame5View.invalidate();
				}
				break;
			case 6:
				if (CollageResources.defaultBitmap6 != null) {
					frame6View.setImageBitmap(CollageResources.defaultBitmap6);
					// As in updateFrame, frames 6 to 9 take their own custom flag here.
					drawMaskedBitmap(frame6View, frame6Bitmap, frame6Handler.getMatrix(),
							FrameFlags.isCustom6, CollageResources.customBitmap6,
							CollageResources.defaultBitmap6);
					frame6View.invalidate();
				}
				break;
			case 7:
				if (CollageResources.defaultBitmap7 != null) {
					frame7View.setImageBitmap(CollageResources.defaultBitmap7);
					drawMaskedBitmap(frame7View, frame7Bitmap, frame7Handler.getMatrix(),
							FrameFlags.isCustom7, CollageResources.customBitmap7,
							CollageResources.defaultBitmap7);
					frame7View.invalidate();
				}
				break;
			case 8:
				if (CollageResources.defaultBitmap8 != null) {
					frame8View.setImageBitmap(CollageResources.defaultBitmap8);
					drawMaskedBitmap(frame8View, frame8Bitmap, frame8Handler.getMatrix(),
							FrameFlags.isCustom8, CollageResources.customBitmap8,
							CollageResources.defaultBitmap8);
					frame8View.invalidate();
				}
				break;
			case 9:
				if (CollageResources.defaultBitmap9 != null) {
					frame9View.setImageBitmap(CollageResources.defaultBitmap9);
					drawMaskedBitmap(frame9View, frame9Bitmap, frame9Handler.getMatrix(),
							FrameFlags.isCustom9, CollageResources.customBitmap9,
							CollageResources.defaultBitmap9);
					frame9View.invalidate();
				}
				break;
			case 11:
				if (CollageResources.defaultBitmap1 != null) {
					frame1View.setImageBitmap(CollageResources.defaultBitmap1);
					drawMaskedBitmap(frame1View, frame1Bitmap, mainFrameHandler.getMatrix(),
							FrameFlags.isCustom1, CollageResources.customBitmap1,
							CollageResources.defaultBitmap1);
					frame1View.invalidate();
				}
				break;

			default:
				break;
			}
			System.gc();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		allCollageMode = getArguments().getInt("allcollage", 0);
		mainFrameHandler = new PhotoTouchListener(11, this,
				new TransformGestureListener(), frame1View, this);
		frame2Handler = new PhotoTouchListener(2, this,
				new TransformGestureListener(), frame2View, this);
		frame3Handler = new PhotoTouchListener(3, this,
				new TransformGestureListener(), frame3View, this);
		frame4Handler = new PhotoTouchListener(4, this,
				new TransformGestureListener(), frame4View, this);
		frame5Handler = new PhotoTouchListener(5, this,
				new TransformGestureListener(), frame5View, this);
		frame6Handler = new PhotoTouchListener(6, this,
				new TransformGestureListener(), frame6View, this);
		frame7Handler = new PhotoTouchListener(7, this,
				new TransformGestureListener(), frame7View, this);
		frame8Handler = new PhotoTouchListener(8, this,
				new TransformGestureListener(), frame8View, this);
		frame9Handler = new PhotoTouchListener(9, this,
				new TransformGestureListener(), frame9View, this);
		// Nine params objects, plus defaultParams, all MATCH_PARENT in both directions with
		// CollageResources.frameMargin on all four sides.
		frame1Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		frame1Params.setMargins(CollageResources.frameMargin,
				CollageResources.frameMargin, CollageResources.frameMargin,
				CollageResources.frameMargin);
		frame2Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		frame2Params.setMargins(CollageResources.frameMargin,
				CollageResources.frameMargin, CollageResources.frameMargin,
				CollageResources.frameMargin);
		frame3Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		frame3Params.setMargins(CollageResources.frameMargin,
				CollageResources.frameMargin, CollageResources.frameMargin,
				CollageResources.frameMargin);
		frame4Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		frame4Params.setMargins(CollageResources.frameMargin,
				CollageResources.frameMargin, CollageResources.frameMargin,
				CollageResources.frameMargin);

		frame5Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		frame5Params.setMargins(CollageResources.frameMargin,
				CollageResources.frameMargin, CollageResources.frameMargin,
				CollageResources.frameMargin);
		frame6Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		frame6Params.setMargins(CollageResources.frameMargin,
				CollageResources.frameMargin, CollageResources.frameMargin,
				CollageResources.frameMargin);
		frame7Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		frame7Params.setMargins(CollageResources.frameMargin,
				CollageResources.frameMargin, CollageResources.frameMargin,
				CollageResources.frameMargin);
		frame8Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		frame8Params.setMargins(CollageResources.frameMargin,
				CollageResources.frameMargin, CollageResources.frameMargin,
				CollageResources.frameMargin);
		frame9Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		frame9Params.setMargins(CollageResources.frameMargin,
				CollageResources.frameMargin, CollageResources.frameMargin,
				CollageResources.frameMargin);

		defaultParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		defaultParams.setMargins(CollageResources.frameMargin,
				CollageResources.frameMargin, CollageResources.frameMargin,
				CollageResources.frameMargin);

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Turns a multi-touch gesture into one FrameTransform per update. onGestureBegin records the
	 * start focus and span vector, and onGestureUpdate measures scale, rotation and movement
	 * against them. When an enable flag is false, its part gets the identity value instead: scale
	 * 1, rotation 0, shift 0.
	 */
	public class TransformGestureListener extends MultiTouchDetector.SimpleListener {

		/**
		 * Span vector at gesture start; angleBetween normalizes it in place on each update, which
		 * keeps its direction, the only thing the angle uses.
		 */
		private final Vector2D focusPoint = new Vector2D();
		private float startX;
		private float startY;
		boolean rotateEnabled = true;
		boolean translateEnabled = true;
		boolean scaleEnabled = true;
		/**
		 * Bounds copied into each FrameTransform as frameMinScale and frameMaxScale; they are not
		 * applied in this class.
		 */
		float minScale = 0.1f;
		float maxScale = 10.0f;

		@Override
		public boolean onGestureBegin(View view, MultiTouchDetector gestureDetector) {
			startX = gestureDetector.getFocusX();
			startY = gestureDetector.getFocusY();
			focusPoint.set(gestureDetector.getCurrentSpanVector());
			return true;
		}

		@Override
		public boolean onGestureUpdate(View view, MultiTouchDetector gestureDetector) {
			FrameTransform tr = new FrameTransform();
			tr.scale = scaleEnabled ? gestureDetector.getScaleFactor() : 1.0f;
			tr.rotation = rotateEnabled ? Vector2D.angleBetween(focusPoint,
					gestureDetector.getCurrentSpanVector()) : 0.0f;
			tr.dx = translateEnabled ? gestureDetector.getFocusX() - startX : 0.0f;
			tr.dy = translateEnabled ? gestureDetector.getFocusY() - startY : 0.0f;
			tr.pivotX = startX;
			tr.pivotY = startY;
			tr.frameMinScale = minScale;
			tr.frameMaxScale = maxScale;
			return false;
		}
	}

	/**
	 * One update's result: scale factor, rotation in degrees, shift, pivot, and the allowed scale
	 * range.
	 */
	private class FrameTransform {
		float pivotX;
		float frameMinScale;
		float frameMaxScale;
		float scale;
		float rotation;
		float dx;
		float dy;
		float pivotY;
	}
}
