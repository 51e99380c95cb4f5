package app.uri;

import android.content.Context;
import android.net.Uri;

import load.Options;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.ModelLoaderRegistry;
import media.UriChecks;
import media.UriFetchers;
import signature.UriModelKey;

/**
 * Loader for image Uris. It supplies load data only for sizes that UriChecks.isThumbnailSize
 * accepts.
 */
public class UriModelLoader implements ModelLoader {
    private final Context context;

    public UriModelLoader(Context context) {
        // The application context is kept so the loader holds no Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object any, int i, int i2, Options options) {
        // Any model that is not a Uri fails the cast.
        return loadUri((Uri) any, i, i2, options);
    }

    @Override
    public boolean handles(Object obj) {
        return handlesUri((Uri) obj);
    }

    public ModelLoader.LoadData loadUri(Uri model, int width, int height, Options options) {
        if (UriChecks.isThumbnailSize(width, height)) {
            return new ModelLoader.LoadData(new UriModelKey(model), UriFetchers.buildImageFetcher(context, model));
        }
        // null declines the request for any other size.
        return null;
    }

    public boolean handlesUri(Uri model) {
        return UriChecks.isImageUri(model);
    }

    public static class Factory implements ModelLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(ModelLoaderRegistry modelLoaderRegistry) {
            return new UriModelLoader(this.context);
        }
    }
}
