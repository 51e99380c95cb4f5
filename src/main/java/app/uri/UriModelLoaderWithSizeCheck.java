/*
 * Glide model loader for MediaStore video Uris that serves a thumbnail through ThumbFetcher's
 * video fetcher, keyed on the Uri, only when two conditions both hold. The requested size must
 * pass the thumbnail-size check, and the VideoDecoder.TARGET_FRAME option must be -1. In every
 * other case it returns null, so this loader supplies no data for the request.
 */
package app.uri;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loader for video Uris. It answers only when the size passes MediaStoreUtil.isThumbnailSize and
 * FRAME_OPTION is exactly −1.
 */
public class UriModelLoaderWithSizeCheck implements ModelLoader {
    private final Context context;

    public UriModelLoaderWithSizeCheck(Context context) {
        this.context = context.getApplicationContext();
    }

    private boolean isOriginalSize(Options options) {
        // Reads the target-frame option as a Long. Only exactly -1 counts, so a request for frame
        // 0 or any positive time gets false and loadUri declines it.
        Long size = (Long) options.get(VideoDecoder.TARGET_FRAME);
        // Checking for null before the comparison avoids a NullPointerException when the Long is
        // unboxed.
        return size != null && size == -1L;
    }

    @Override
    public LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        return loadUri((Uri) obj, i, i2, options);
    }

    @Override
    public boolean handles(Object obj) {
        return handlesUri((Uri) obj);
    }

    public LoadData loadUri(Uri model, int width, int height, Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height) && isOriginalSize(options)) {
            // Both checks must pass; a thumbnail-sized request that names a specific frame still
            // gets null.
            return new LoadData(new ObjectKey(model), ThumbFetcher.buildVideoFetcher(context, model));
        }
        return null;
    }

    public boolean handlesUri(Uri model) {
        return MediaStoreUtil.isMediaStoreVideoUri(model);
    }

    public static class Factory implements ModelLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory modelLoaderRegistry) {
            return new UriModelLoaderWithSizeCheck(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
