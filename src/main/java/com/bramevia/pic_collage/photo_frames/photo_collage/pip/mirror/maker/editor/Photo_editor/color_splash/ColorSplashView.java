/*
 * An image view that removes parts of a picture with four touch tools: a clearing brush, a brush
 * that paints the original back through a tiled shader, a tolerance-based magic-wand fill, and a
 * closed lasso. setImageBitmap keeps a copy of the input as sourceBitmap and draws it into
 * finalBitmap, which the view displays and maskCanvas edits. onTouch records each finished edit in
 * five parallel history lists at historyIndex + 1, and onDraw applies pending work to finalBitmap
 * before drawing the tool cursor. Undo and redo rebuild finalBitmap from sourceBitmap and replay
 * the entries up to historyIndex. The magic wand fills a copy on a worker thread and clears the
 * recorded pixels on the UI thread.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.Photo_editor.color_splash;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import sticker.DimensionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

/**
 * A bitmap must be set through setImageBitmap before use: magic-wand touches read finalBitmap, and
 * onDraw does no work while maskCanvas is null.
 */
public class ColorSplashView extends AppCompatImageView implements View.OnTouchListener {
    /**
     * Cursor position in view coordinates, already shifted up by offsetY; the starting values
     * place the cursor before the first touch.
     */
    float touchX = 100.0f;
    float touchY = 100.0f;
    private Bitmap sourceBitmap;
    private int seedColor;
    /**
     * Offset as passed to setOffset; offsetY holds the same value divided by scale and is what
     * touch handling and drawing use.
     */
    private int offset = 200;
    private final int initialOffset = 200;
    private boolean touchEnabled = true;
    /**
     * Set by every brush or pattern touch event so the next onDraw draws pendingPath into
     * finalBitmap once; onDraw clears it.
     */
    private boolean pendingStroke = false;
    /**
     * While false, onDraw skips history replay and, in lasso mode, draws the dashed outline of the
     * lasso being drawn; applyMaskPath and magic-wand drawing set it back to true.
     */
    private boolean pathReady = true;
    /**
     * Set when a lasso is closed; the next onDraw in lasso mode applies maskPath and clears it.
     */
    private boolean maskPending = false;
    /**
     * Makes the next onDraw skip its stroke-or-replay step once; onDraw resets it after drawing
     * the cursor.
     */
    private boolean dirty = false;
    // Edit history: one entry per stroke, lasso or magic-wand fill
    private final ArrayList<Path> paths = new ArrayList<>();
    /**
     * Parallel to paths: index i of every list describes the same edit, so each insert or removal
     * must touch all five lists at the same index.
     */
    private final ArrayList<Integer> strokeWidths = new ArrayList<>();
    private final ArrayList<Integer> modes = new ArrayList<>();
    /**
     * Pixels cleared by a magic-wand entry; null for brush, pattern and lasso entries.
     */
    private final ArrayList<Vector<Point>> floodPoints = new ArrayList<>();
    private final ArrayList<Boolean> inverts = new ArrayList<>();
    /**
     * Index of the last applied history entry; -1 means no edit is applied, and entries above it
     * are redo steps.
     */
    private int historyIndex = -1;
    private UndoRedoListener undoRedoListener;
    /**
     * Stroke width in pixels for brush and pattern strokes; the cursor circle uses half of it, so
     * it outlines the round brush tip.
     */
    private int radius = 18;
    /**
     * Diameter of the magic-wand and lasso cursor circle and the length of its crosshair lines.
     */
    private int cursorSize = 18;
    private int brushSize = 18;
    private int markerSize = 18;
    Paint brushPaint = new Paint();
    Canvas maskCanvas;
    Paint circlePaint = new Paint();
    Paint dashPaint = new Paint();
    Path strokePath = new Path();
    Path pendingPath = new Path();
    Path maskPath = new Path();
    /**
     * Per-channel tolerance for colorsMatch; a red, green or blue difference above it stops the
     * fill.
     */
    private int threshold = 30;
    /**
     * Vertical gap between finger and working point: touches use y minus this value, and a dot is
     * drawn back at the finger.
     */
    private int offsetY = 200;
    /**
     * The edited layer shown by the view; null until setImageBitmap runs.
     */
    Bitmap finalBitmap = null;
    /**
     * Lasso start point, used to close the path on release.
     */
    float lastX;
    float lastY;
    private final int clearColor = 0;
    /**
     * Tool codes accepted by setMODE and stored in the modes history list.
     */
    private final int modeEraser = 1;
    private final int modeMagicWand = 2;
    private final int modeLasso = 3;
    private final int modePattern = 4;
    private int mode = this.modeEraser;
    /**
     * Stored with each history entry and passed to applyMaskPath; with true the lasso clears the
     * pixels inside the path.
     */
    private final boolean invert = true;
    ProgressDialog progressDialog;
    /**
     * Pixel the magic-wand fill starts from, set on a release inside the bitmap.
     */
    public Point seedPoint;
    /**
     * Divisor scaleValue applies to sizes; at 1.0 sizes pass through unchanged.
     */
    float scale = 1.0f;
    Context context;
    int outlineWidth = DimensionUtils.dpToPx(getContext(), 2);

    /**
     * Lets the host enable or disable undo and redo controls as the history changes.
     */
    public interface UndoRedoListener {
        void setRedoEnabled(boolean enabled);

        void setUndoEnabled(boolean enabled);
    }

    /**
     * Started from onTouch with the seed pixel's colour; fills around seedPoint on a copy, then
     * onFillDone clears the same pixels in finalBitmap and records one magic-wand history entry.
     */
    private class FloodFillTask extends AsyncTask {
        /**
         * Pixels cleared by the fill, in visit order; stays null when the seed colour is 0, which
         * makes onFillDone add no entry.
         */
        Vector filledPoints;
        int seedColor;
        /**
         * Taken on the UI thread before the worker starts, so the fill reads a snapshot that later
         * edits to finalBitmap don't change.
         */
        Bitmap fillBitmap;

        /**
         * Runs on a worker thread and fills only the copy taken in onPreExecute; onFillDone then
         * writes finalBitmap and the history lists on the UI thread, where onDraw reads them.
         */
        protected Bitmap computeFill(Void... voidArr) {
            // A seed colour of 0 never passes colorsMatch, so the fill is skipped and filledPoints
            // stays null.
            if (this.seedColor != 0) {
                this.filledPoints = new Vector();
                floodFill(this.fillBitmap, ColorSplashView.this.seedPoint, this.seedColor, 0);
            }
            // The result is not used: onFillDone works from filledPoints.
            return null;
        }

        /**
         * Same trimming as the outer discardRedoHistory, reached from onFillDone after the new
         * entry is inserted.
         */
        private void discardRedoHistory() {
            int size = ColorSplashView.this.paths.size();
            int i = ColorSplashView.this.historyIndex + 1;
            for (; size > i; size = ColorSplashView.this.paths.size()) {
                ColorSplashView.this.paths.remove(i);
                ColorSplashView.this.strokeWidths.remove(i);
                ColorSplashView.this.modes.remove(i);
                ColorSplashView.this.floodPoints.remove(i);
                ColorSplashView.this.inverts.remove(i);
            }
            if (ColorSplashView.this.undoRedoListener != null) {
                ColorSplashView.this.undoRedoListener.setUndoEnabled(true);
                ColorSplashView.this.undoRedoListener.setRedoEnabled(false);
            }
        }

        // Scanline flood fill that records every replaced pixel
        private void floodFill(Bitmap bitmap, Point point, int i, int i2) {
            // Works through a queue of seed points: each polled point that still matches is
            // extended left and right along its row, and matching pixels directly above and below
            // each filled pixel are queued.
            if (i != 0) {
                LinkedList linkedList = new LinkedList();
                linkedList.add(point);
                while (linkedList.size() > 0) {
                    Point poll = (Point) linkedList.poll();
                    // A point can be queued several times; once its pixel is set to i2 (0 here),
                    // colorsMatch rejects it, so later copies are skipped and the queue drains.
                    if (colorsMatch(bitmap.getPixel(poll.x, poll.y), i)) {
                        // The right-hand walk starts one column past the polled point because the
                        // left-hand walk fills the polled pixel itself.
                        Point point2 = new Point(poll.x + 1, poll.y);
                        while (true) {
                            if (poll.x <= 0 || !colorsMatch(bitmap.getPixel(poll.x, poll.y), i)) {
                                break;
                            }
                            // The pixel is overwritten before the walk moves on, so it can never
                            // match again and filledPoints holds no duplicates.
                            bitmap.setPixel(poll.x, poll.y, i2);
                            this.filledPoints.add(new Point(poll.x, poll.y));
                            if (poll.y > 0 && colorsMatch(bitmap.getPixel(poll.x, poll.y - 1), i)) {
                                linkedList.add(new Point(poll.x, poll.y - 1));
                            }
                            if (poll.y < bitmap.getHeight() - 1 && colorsMatch(bitmap.getPixel(poll.x, poll.y + 1), i)) {
                                linkedList.add(new Point(poll.x, poll.y + 1));
                            }
                            poll.x--;
                        }
                        while (point2.x < bitmap.getWidth() - 1 && colorsMatch(bitmap.getPixel(point2.x, point2.y), i)) {
                            bitmap.setPixel(point2.x, point2.y, i2);
                            this.filledPoints.add(new Point(point2.x, point2.y));
                            if (point2.y > 0 && colorsMatch(bitmap.getPixel(point2.x, point2.y - 1), i)) {
                                linkedList.add(new Point(point2.x, point2.y - 1));
                            }
                            if (point2.y < bitmap.getHeight() - 1 && colorsMatch(bitmap.getPixel(point2.x, point2.y + 1), i)) {
                                linkedList.add(new Point(point2.x, point2.y + 1));
                            }
                            point2.x++;
                        }
                    }
                }
            }
        }

        /**
         * i is the seed colour read from finalBitmap at seedPoint.
         */
        public FloodFillTask(int i) {
            this.seedColor = i;
        }

        protected void onFillDone(Bitmap bitmap) {
            // Null only when the seed colour was 0; the dialog is then still dismissed, but no
            // entry is added.
            if (this.filledPoints != null) {
                for (int i = 0; i < this.filledPoints.size(); i++) {
                    Point point = (Point) this.filledPoints.get(i);
                    // The fill ran on the copy; each recorded pixel is cleared in finalBitmap here.
                    ColorSplashView.this.finalBitmap.setPixel(point.x, point.y, 0);
                }
                // The entry gets an empty path because replay uses only the recorded points for
                // magic-wand entries.
                ColorSplashView.this.paths.add(ColorSplashView.this.historyIndex + 1, new Path());
                ColorSplashView.this.strokeWidths.add(ColorSplashView.this.historyIndex + 1, Integer.valueOf(ColorSplashView.this.radius));
                ColorSplashView.this.modes.add(ColorSplashView.this.historyIndex + 1, Integer.valueOf(ColorSplashView.this.modeMagicWand));
                // Replay clears these recorded points instead of running the fill again, so a
                // later threshold change doesn't alter past fills.
                ColorSplashView.this.floodPoints.add(ColorSplashView.this.historyIndex + 1, new Vector(this.filledPoints));
                ColorSplashView.this.inverts.add(ColorSplashView.this.historyIndex + 1, Boolean.valueOf(ColorSplashView.this.invert));
                ColorSplashView.this.historyIndex = ColorSplashView.this.historyIndex + 1;
                discardRedoHistory();
                // Makes the next onDraw skip its replay step, since the pixels are already
                // cleared.
                ColorSplashView.this.dirty = true;
            }
            ColorSplashView.this.progressDialog.dismiss();
            ColorSplashView.this.invalidate();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A mutable ARGB_8888 copy, so setPixel can write to it.
            this.fillBitmap = ColorSplashView.this.finalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            ColorSplashView.this.progressDialog = new ProgressDialog(ColorSplashView.this.getContext());
            ColorSplashView.this.progressDialog.setMessage("Done" + "...");
            // Back presses can't dismiss the dialog; only onFillDone does.
            ColorSplashView.this.progressDialog.setCancelable(false);
            ColorSplashView.this.progressDialog.show();
        }

        /**
         * Alpha is ignored. Example with threshold 30: red 100 against 126, with green and blue
         * equal, differs by 26 and matches; a 31 difference in any channel fails.
         */
        public boolean colorsMatch(int i, int i2) {
            // 0 is rejected on either side, which is what stops the fill at pixels it has already
            // cleared.
            if (!(i == 0 || i2 == 0)) {
                if (i == i2) {
                    return true;
                }
                int abs = Math.abs(Color.red(i) - Color.red(i2));
                int abs2 = Math.abs(Color.green(i) - Color.green(i2));
                int abs3 = Math.abs(Color.blue(i) - Color.blue(i2));
                if (abs <= ColorSplashView.this.threshold && abs2 <= ColorSplashView.this.threshold && abs3 <= ColorSplashView.this.threshold) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            // onTouch calls execute with a Void[] array, so the cast succeeds.
            return computeFill((Void[]) objArr);
        }

        @Override
        protected void onPostExecute(Object obj) {
            onFillDone((Bitmap) obj);
        }
    }

    /**
     * Only this constructor is offered; initView converts the default sizes to pixels.
     */
    public ColorSplashView(Context context) {
        super(context);
        initView(context);
    }

    private void applyMaskPath(Path path, boolean z) {
        // Drawing a fully transparent colour with SRC_IN leaves transparent pixels wherever the
        // path covers, clearing the inside of the lasso.
        if (z) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            this.maskCanvas.drawPath(path, paint);
        } else {
            // The snapshot is taken before the clear, because the clear wipes finalBitmap, the
            // source of the copy.
            Bitmap copy = this.finalBitmap.copy(this.finalBitmap.getConfig(), true);
            new Canvas(copy).drawBitmap(this.finalBitmap, 0.0f, 0.0f, null);
            // Clears the whole layer, draws the path as a mask, then draws the snapshot through
            // SRC_IN so only the inside of the path survives.
            this.maskCanvas.drawColor(this.clearColor, PorterDuff.Mode.CLEAR);
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            this.maskCanvas.drawPath(path, paint2);
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            this.maskCanvas.drawBitmap(copy, 0.0f, 0.0f, paint2);
        }
        // Marks the lasso as applied, so onDraw stops drawing the dashed outline and history
        // replay may run again.
        this.maskPending = false;
        this.pathReady = true;
    }

    /**
     * Builds a fresh paint on each call, so a previous mode's shader or xfermode doesn't carry
     * over; i is a tool code, i2 the stroke width.
     */
    private Paint createBrushPaint(int i, int i2) {
        this.brushPaint = new Paint();
        this.brushPaint.setAlpha(0);
        this.brushPaint.setStyle(Paint.Style.STROKE);
        this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
        this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushPaint.setAntiAlias(true);
        this.brushPaint.setStrokeWidth((float) i2);
        if (i == this.modeEraser) {
            this.brushPaint.setColor(0);
            // CLEAR turns every pixel under the stroke fully transparent.
            this.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (i == this.modePattern) {
            // setColor resets alpha to opaque, undoing the setAlpha(0) above; the shader is not
            // translated, so pixel (x, y) of sourceBitmap lands at (x, y) of finalBitmap and the
            // stroke paints the original back.
            this.brushPaint.setColor(Color.WHITE);
            BitmapShader bitmapShader = new BitmapShader(this.sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            this.brushPaint.setShader(bitmapShader);
        }
        return this.brushPaint;
    }

    private void initView(Context context) {
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Sizes start as dp values and become pixels here.
        this.radius = DimensionUtils.dpToPx(getContext(), this.radius);
        this.brushSize = DimensionUtils.dpToPx(getContext(), this.radius);
        this.cursorSize = DimensionUtils.dpToPx(getContext(), 50);
        this.markerSize = DimensionUtils.dpToPx(getContext(), 50);
        // The starting brush is the same clearing paint createBrushPaint builds for the eraser.
        this.brushPaint.setAlpha(0);
        this.brushPaint.setColor(0);
        this.brushPaint.setStyle(Paint.Style.STROKE);
        this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
        this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.brushPaint.setAntiAlias(true);
        this.brushPaint.setStrokeWidth(scaleValue(this.brushSize, this.scale));
        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setColor(-65536);
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeJoin(Paint.Join.MITER);
        this.circlePaint.setStrokeWidth(scaleValue(this.outlineWidth, this.scale));
        this.dashPaint = new Paint();
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setColor(-65536);
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setStrokeJoin(Paint.Join.MITER);
        this.dashPaint.setStrokeWidth(scaleValue(this.outlineWidth, this.scale));
        // Dashes of 10 on and 20 off, used for the lasso outline while it is drawn.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
    }

    /**
     * Replays entries 0 to historyIndex in order onto the current finalBitmap; undo and redo reset
     * it with setImageBitmap first. Brush and pattern entries use their path and width, magic-wand
     * entries their pixel list, lasso entries their path and invert flag.
     */
    private void redrawHistory() {
        for (int i = 0; i <= this.historyIndex; i++) {
            if (((Integer) this.modes.get(i)).intValue() == this.modeEraser || ((Integer) this.modes.get(i)).intValue() == this.modePattern) {
                // Copies the stored path, so the reset below leaves the history entry intact.
                this.pendingPath = new Path((Path) this.paths.get(i));
                this.brushPaint = createBrushPaint(((Integer) this.modes.get(i)).intValue(), ((Integer) this.strokeWidths.get(i)).intValue());
                this.maskCanvas.drawPath(this.pendingPath, this.brushPaint);
                this.pendingPath.reset();
            }
            if (((Integer) this.modes.get(i)).intValue() == this.modeMagicWand) {
                Vector vector = (Vector) this.floodPoints.get(i);
                for (int i2 = 0; i2 < vector.size(); i2++) {
                    Point point = (Point) vector.get(i2);
                    this.finalBitmap.setPixel(point.x, point.y, this.clearColor);
                }
            }
            if (((Integer) this.modes.get(i)).intValue() == this.modeLasso) {
                applyMaskPath(new Path((Path) this.paths.get(i)), ((Boolean) this.inverts.get(i)).booleanValue());
            }
        }
    }

    private void discardRedoHistory() {
        int size = this.paths.size();
        int i = this.historyIndex + 1;
        // Removes index historyIndex + 1 until the size equals it: with 5 entries and historyIndex
        // 2, index 3 is removed twice, leaving 3.
        for (; size > i; size = this.paths.size()) {
            this.paths.remove(i);
            this.strokeWidths.remove(i);
            this.modes.remove(i);
            this.floodPoints.remove(i);
            this.inverts.remove(i);
        }
        // Runs only right after an entry is added, so undo becomes available and redo is switched
        // off.
        if (this.undoRedoListener != null) {
            this.undoRedoListener.setUndoEnabled(true);
            this.undoRedoListener.setRedoEnabled(false);
        }
    }

    /**
     * Attaches or detaches this view as its own touch listener.
     */
    public void setTouchEnabled(boolean z) {
        this.touchEnabled = z;
        if (z) {
            setOnTouchListener(this);
        } else {
            setOnTouchListener(null);
        }
    }

    public boolean isTouchEnabled() {
        return this.touchEnabled;
    }

    /**
     * Example: 3 entries and historyIndex 1 step to 2, all three entries are replayed, and since 3
     * >= 3 redo is switched off.
     */
    public void redo() {
        if (this.historyIndex + 1 < this.paths.size()) {
            setImageBitmap(this.sourceBitmap);
            this.historyIndex++;
            redrawHistory();
            if (this.historyIndex + 1 >= this.paths.size() && this.undoRedoListener != null) {
                this.undoRedoListener.setRedoEnabled(false);
            }
            if (this.undoRedoListener != null) {
                this.undoRedoListener.setUndoEnabled(true);
            }
        }
    }

    public void undo() {
        // The layer is reset even when there is nothing to undo.
        setImageBitmap(this.sourceBitmap);
        if (this.historyIndex >= 0) {
            // Example: historyIndex 0 becomes -1, the replay loop runs zero times, the original
            // image is left, and undo is switched off.
            this.historyIndex--;
            redrawHistory();
            if (this.historyIndex < 0 && this.undoRedoListener != null) {
                this.undoRedoListener.setUndoEnabled(false);
            }
            if (this.undoRedoListener != null) {
                this.undoRedoListener.setRedoEnabled(true);
            }
        }
    }

    /**
     * Divides a pixel size by scale: 36 with scale 2.0 gives 18.0.
     */
    public float scaleValue(int i, float f) {
        return ((float) i) / f;
    }

    /**
     * Returns the layer the view edits, not a copy; undo, redo and setImageBitmap replace it with
     * a new bitmap.
     */
    public Bitmap getFinalBitmap() {
        return this.finalBitmap;
    }

    public int getOffset() {
        return this.offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.maskCanvas != null) {
            if (!this.dirty) {
                if (this.pendingStroke) {
                    this.brushPaint = createBrushPaint(this.mode, this.radius);
                    this.maskCanvas.drawPath(this.pendingPath, this.brushPaint);
                    this.pendingStroke = false;
                } else if (this.historyIndex >= 0 && this.pathReady) {
                    redrawHistory();
                }
            }
            // Magic-wand cursor: a circle of cursorSize with a crosshair at the working point,
            // plus a dot at the finger.
            if (this.mode == this.modeMagicWand) {
                Paint paint = new Paint();
                paint.setColor(-65536);
                this.circlePaint.setStrokeWidth(scaleValue(this.outlineWidth, this.scale));
                canvas.drawCircle(this.touchX, this.touchY, (float) (this.cursorSize / 2), this.circlePaint);
                // touchY was shifted up by offsetY, so adding it back puts the dot under the
                // finger.
                canvas.drawCircle(this.touchX, this.touchY + ((float) this.offsetY), scaleValue(DimensionUtils.dpToPx(getContext(), 7), this.scale), paint);
                paint.setStrokeWidth(scaleValue(DimensionUtils.dpToPx(getContext(), 1), this.scale));
                canvas.drawLine(this.touchX - ((float) (this.cursorSize / 2)), this.touchY, this.touchX + ((float) (this.cursorSize / 2)), this.touchY, paint);
                canvas.drawLine(this.touchX, this.touchY - ((float) (this.cursorSize / 2)), this.touchX, this.touchY + ((float) (this.cursorSize / 2)), paint);
                // Set after the replay check, so the draw right after a magic-wand touch skips
                // replay and later draws run it.
                this.pathReady = true;
            }
            if (this.mode == this.modeLasso) {
                Paint paint2 = new Paint();
                paint2.setColor(-65536);
                this.circlePaint.setStrokeWidth(scaleValue(this.outlineWidth, this.scale));
                canvas.drawCircle(this.touchX, this.touchY, (float) (this.cursorSize / 2), this.circlePaint);
                canvas.drawCircle(this.touchX, this.touchY + ((float) this.offsetY), scaleValue(DimensionUtils.dpToPx(getContext(), 7), this.scale), paint2);
                paint2.setStrokeWidth(scaleValue(DimensionUtils.dpToPx(getContext(), 1), this.scale));
                canvas.drawLine(this.touchX - ((float) (this.cursorSize / 2)), this.touchY, this.touchX + ((float) (this.cursorSize / 2)), this.touchY, paint2);
                canvas.drawLine(this.touchX, this.touchY - ((float) (this.cursorSize / 2)), this.touchX, this.touchY + ((float) (this.cursorSize / 2)), paint2);
                // Applies the closed lasso once; applyMaskPath clears maskPending and sets
                // pathReady.
                if (this.maskPending) {
                    applyMaskPath(this.maskPath, this.invert);
                }
                // The dashed outline shows only until the lasso is applied.
                if (!this.pathReady) {
                    this.dashPaint.setStrokeWidth(scaleValue(this.outlineWidth, this.scale));
                    canvas.drawPath(this.maskPath, this.dashPaint);
                }
            }
            if (this.mode == this.modeEraser || this.mode == this.modePattern) {
                Paint paint3 = new Paint();
                paint3.setColor(-65536);
                this.circlePaint.setStrokeWidth(scaleValue(this.outlineWidth, this.scale));
                // The stroke is radius pixels wide, so a circle of radius / 2 outlines its tip:
                // with radius 54 the circle has radius 27.
                canvas.drawCircle(this.touchX, this.touchY, (float) (this.radius / 2), this.circlePaint);
                canvas.drawCircle(this.touchX, this.touchY + ((float) this.offsetY), scaleValue(DimensionUtils.dpToPx(getContext(), 7), this.scale), paint3);
            }
            // dirty suppresses the mask work for one draw only.
            this.dirty = false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.mode == this.modeMagicWand) {
            // Any magic-wand event holds off history replay until the next onDraw sets pathReady
            // back.
            this.pathReady = false;
            this.touchX = motionEvent.getX();
            this.touchY = motionEvent.getY() - ((float) this.offsetY);
            switch (motionEvent.getAction()) {
                case 0:
                    invalidate();
                    break;
                case 1:
                    // Only a release inside the bitmap starts a fill; touch coordinates are used
                    // directly as bitmap pixels.
                    if (this.touchX >= 0.0f && this.touchY >= 0.0f && this.touchX < ((float) this.finalBitmap.getWidth()) && this.touchY < ((float) this.finalBitmap.getHeight())) {
                        this.seedPoint = new Point((int) this.touchX, (int) this.touchY);
                        // Read from finalBitmap, so an already cleared pixel gives 0 and the task
                        // fills nothing.
                        this.seedColor = this.finalBitmap.getPixel((int) this.touchX, (int) this.touchY);
                        new FloodFillTask(this.seedColor).execute(new Void[0]);
                    }
                    invalidate();
                    break;
                case 2:
                    invalidate();
                    break;
            }
        }
        if (this.mode == this.modeLasso) {
            this.touchX = motionEvent.getX();
            this.touchY = motionEvent.getY() - ((float) this.offsetY);
            switch (motionEvent.getAction()) {
                case 0:
                    this.pathReady = false;
                    // The start point is kept so the release can close the path back to it.
                    this.lastX = this.touchX;
                    this.lastY = this.touchY;
                    this.maskPath = new Path();
                    this.maskPath.moveTo(this.touchX, this.touchY);
                    invalidate();
                    break;
                case 1:
                    this.maskPath.lineTo(this.touchX, this.touchY);
                    // Returning to the start point makes the lasso a closed shape.
                    this.maskPath.lineTo(this.lastX, this.lastY);
                    this.maskPending = true;
                    // invalidate only schedules a draw, so the history insert and pathReady =
                    // false below run first; onDraw then applies the lasso and sets pathReady true
                    // again.
                    invalidate();
                    // A copy of maskPath is stored, since the next lasso replaces the field.
                    this.paths.add(this.historyIndex + 1, new Path(this.maskPath));
                    this.strokeWidths.add(this.historyIndex + 1, Integer.valueOf(this.radius));
                    this.modes.add(this.historyIndex + 1, Integer.valueOf(this.mode));
                    this.floodPoints.add(this.historyIndex + 1, null);
                    this.inverts.add(this.historyIndex + 1, Boolean.valueOf(this.invert));
                    this.historyIndex++;
                    discardRedoHistory();
                    this.pathReady = false;
                    break;
                case 2:
                    this.maskPath.lineTo(this.touchX, this.touchY);
                    invalidate();
                    break;
                // Other actions, such as cancel, are left unhandled and report false.
                default:
                    return false;
            }
        }
        if (this.mode == this.modeEraser || this.mode == this.modePattern) {
            this.touchX = motionEvent.getX();
            this.touchY = motionEvent.getY() - ((float) this.offsetY);
            // Every event, down included, asks the next onDraw to draw the whole pendingPath again
            // into finalBitmap.
            this.pendingStroke = true;
            switch (motionEvent.getAction()) {
                case 0:
                    this.brushPaint.setStrokeWidth((float) this.radius);
                    this.pendingPath = new Path();
                    this.pendingPath.moveTo(this.touchX, this.touchY);
                    this.strokePath.moveTo(this.touchX, this.touchY);
                    break;
                case 1:
                    this.strokePath.lineTo(this.touchX, this.touchY);
                    this.pendingPath.lineTo(this.touchX, this.touchY);
                    invalidate();
                    // The history keeps a copy because pendingPath is reset just below; the reset
                    // runs before the scheduled onDraw, so that draw uses an empty path and the
                    // stroke drawn on earlier moves stays.
                    this.paths.add(this.historyIndex + 1, new Path(this.pendingPath));
                    this.strokeWidths.add(this.historyIndex + 1, Integer.valueOf(this.radius));
                    this.modes.add(this.historyIndex + 1, Integer.valueOf(this.mode));
                    this.floodPoints.add(this.historyIndex + 1, null);
                    this.inverts.add(this.historyIndex + 1, Boolean.valueOf(this.invert));
                    this.pendingPath.reset();
                    this.historyIndex++;
                    discardRedoHistory();
                    // Returns before the invalidate below; the call above already scheduled the
                    // draw.
                    return true;
                case 2:
                    this.strokePath.lineTo(this.touchX, this.touchY);
                    this.pendingPath.lineTo(this.touchX, this.touchY);
                    break;
                default:
                    return false;
            }
            invalidate();
        }
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap leaves the current state unchanged.
        if (bitmap != null) {
            // The copy keeps the original for pattern strokes and for undo and redo, which pass it
            // back to this method.
            this.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // finalBitmap is a new ARGB_8888 layer of the same size, filled by drawing the input
            // through maskCanvas, which keeps pointing at it for later edits.
            this.finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            this.maskCanvas = new Canvas();
            this.maskCanvas.setBitmap(this.finalBitmap);
            this.maskCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            // Registers the touch listener again for the new bitmap.
            if (this.touchEnabled) {
                setTouchEnabled(this.touchEnabled);
            }
            // The view shows finalBitmap itself, so drawing on maskCanvas changes what appears
            // after invalidate.
            super.setImageBitmap(this.finalBitmap);
        }
    }

    /**
     * Takes the tool codes 1 to 4 for eraser, magic wand, lasso and pattern; any other value turns
     * off all touch tools and cursors.
     */
    public void setMODE(int i) {
        this.mode = i;
    }

    public void setOffset(int i) {
        this.offset = i;
        // Marks the view dirty, so the next draw only moves the cursor dot.
        this.offsetY = (int) scaleValue(i, this.scale);
        this.dirty = true;
    }

    /**
     * Takes a size in dp; the pixel value divided by scale becomes the width of later strokes,
     * while past history entries keep their own widths.
     */
    public void setRadius(int i) {
        this.brushSize = DimensionUtils.dpToPx(getContext(), i);
        this.radius = (int) scaleValue(this.brushSize, this.scale);
        this.dirty = true;
    }

    /**
     * Applies to the next fill only; past fills replay their recorded pixels.
     */
    public void setThreshold(int i) {
        this.threshold = i;
    }

    /**
     * May be null; every use checks for null first.
     */
    public void setUndoRedoListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }
}
