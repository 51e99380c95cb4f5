package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.pipphoto;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the system photo picker hands back in the tests: a content Uri whose DATA column names a JPEG on disk, or
 * (PHOTO_WITHOUT_PATH, as a document or cloud photo) one whose DATA is empty and whose bytes only the resolver reads.
 */
public class PickedPhotoProvider extends ContentProvider {
    public static final String AUTHORITY = "pip.test.photos";
    public static final Uri PHOTO = Uri.parse("content://" + AUTHORITY + "/1");
    public static final Uri PHOTO_WITHOUT_PATH = Uri.parse("content://" + AUTHORITY + "/2");
    static String path;

    /** A 200x100 photo, red on the left half and blue on the right, saved as the picked file. */
    public static void writePhoto(File dir) throws IOException {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 100; y++) photo.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
        File file = new File(dir, "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        path = file.getAbsolutePath();
    }

    /** A file that no decoder reads, saved as the picked file. */
    public static void writeNotAPhoto(File dir) throws IOException {
        File file = new File(dir, "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a photo".getBytes());
        }
        path = file.getAbsolutePath();
    }

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{PHOTO.equals(uri) ? path : null});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
