/*
 * Glide model loader that claims MediaStore image Uris. When the requested width and height pass
 * the thumbnail-size check, it serves the Uri through ThumbFetcher's image fetcher under a key
 * built from the Uri; otherwise it returns null, so this loader supplies nothing for that request.
 * Its nested factory hands each new loader the context it was given.
 */
package app.uri;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loader for image Uris. It supplies load data only for sizes that MediaStoreUtil.isThumbnailSize
 * accepts.
 */
public class UriModelLoader implements ModelLoader {
    private final Context context;

    public UriModelLoader(Context context) {
        // Only the application context is kept, so a loader held by Glide's registry does not pin
        // an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object any, int i, int i2, Options options) {
        // Glide passes the model as Object; this cast throws ClassCastException for anything that
        // is not a Uri.
        return loadUri((Uri) any, i, i2, options);
    }

    @Override
    public boolean handles(Object obj) {
        return handlesUri((Uri) obj);
    }

    public ModelLoader.LoadData loadUri(Uri model, int width, int height, Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            return new ModelLoader.LoadData(new ObjectKey(model), ThumbFetcher.buildImageFetcher(context, model));
        }
        return null;
    }

    public boolean handlesUri(Uri model) {
        return MediaStoreUtil.isMediaStoreImageUri(model);
    }

    public static class Factory implements ModelLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            // The context is stored as passed; the loader's constructor is what narrows it to the
            // application context.
            this.context = context;
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory modelLoaderRegistry) {
            return new UriModelLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
