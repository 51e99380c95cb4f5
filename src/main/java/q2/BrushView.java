package q2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The upper layer of the blur editor: an image whose pixels are wiped away along the finger, so the
 * layer underneath shows through. In zoom mode touches are left to the zoomable parent.
 */
public class BrushView extends AppCompatImageView {
    /** Radius of the size preview circle drawn at the centre (0 hides it). */
    public static int brushRadius;
    /** Colour resource of the size preview circle. */
    public static int brushColor = android.R.color.transparent;

    public boolean zoomMode;
    /**
     * -1 means unset, so BrushSettings.brushSize is used. 0 is a real size and is kept.
     */
    private int brushSize = -1;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public BrushView(Context context) {
        super(context);
        // CLEAR makes the stroked pixels fully transparent instead of painting a colour, so the
        // lower layer shows.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // The layer takes the photo's shape, so the frame holding it is just the photo.
        setAdjustViewBounds(true);
    }

    /** Width of the wiping stroke in view pixels; until set, BrushSettings.brushSize counts. */
    public void setBrushSize(int size) {
        brushSize = size;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Canvas drawing needs a mutable bitmap. An immutable one is copied as ARGB_8888, which
        // keeps an alpha channel for the cleared pixels. Wiping then changes only the copy.
        bitmap = bm == null || bm.isMutable() ? bm : bm.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = bitmap == null ? null : new Canvas(bitmap);
        super.setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the zoomable parent take the gesture. With no bitmap there is
        // nothing to wipe.
        if (zoomMode || bitmapCanvas == null) {
            return false;
        }
        // Maps the touch from view pixels to bitmap pixels. Padding is removed first because the
        // image matrix starts at the padded content area.
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(p);
        // Bitmap pixels per view pixel, so the stroke keeps its on-screen width at any zoom. For
        // example, an image shown at half size gives scale 2, and a 40 px brush wipes 80 bitmap
        // pixels.
        float scale = inverse.mapRadius(1f);
        Paint paint = new Paint(erasePaint);
        paint.setStrokeWidth((brushSize >= 0 ? brushSize : BrushSettings.brushSize) * scale);
        switch (event.getActionMasked()) {
            // A press stamps a single dot and records the point where the next line starts.
            case MotionEvent.ACTION_DOWN:
                bitmapCanvas.drawPoint(p[0], p[1], paint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Joins to the previous point so a fast move leaves no gaps.
                bitmapCanvas.drawLine(lastX, lastY, p[0], p[1], paint);
                break;
            default:
                // Other actions, such as extra pointers or cancel, are consumed but draw nothing
                // and keep lastX/lastY.
                return true;
        }
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The preview is centred in the view, not at the finger, and its radius is in view pixels.
        if (brushRadius > 0) {
            Paint preview = new Paint(Paint.ANTI_ALIAS_FLAG);
            preview.setStyle(Paint.Style.STROKE);
            preview.setStrokeWidth(5);
            // brushColor is a colour resource id, resolved on every draw.
            preview.setColor(getResources().getColor(brushColor));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, brushRadius, preview);
        }
    }
}
