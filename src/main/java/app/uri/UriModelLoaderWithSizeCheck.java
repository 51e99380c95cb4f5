package app.uri;

import android.content.Context;
import android.net.Uri;

import decode.OptionKeys;
import load.Options;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.ModelLoaderRegistry;
import media.UriChecks;
import media.UriFetchers;
import signature.UriModelKey;

/**
 * Loader for video Uris. It answers only when the size passes UriChecks.isThumbnailSize and
 * FRAME_OPTION is exactly −1.
 */
public class UriModelLoaderWithSizeCheck implements ModelLoader {
    private final Context context;

    public UriModelLoaderWithSizeCheck(Context context) {
        this.context = context.getApplicationContext();
    }

    private boolean isOriginalSize(Options options) {
        Long size = (Long) options.get(OptionKeys.FRAME_OPTION);
        // A missing option or any other value gives false. The null check comes first because
        // comparing to −1L unboxes the Long.
        return size != null && size == -1L;
    }

    @Override
    public LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        return loadUri((Uri) obj, i, i2, options);
    }

    @Override
    public boolean handles(Object obj) {
        // Any model that is not a Uri fails the cast.
        return handlesUri((Uri) obj);
    }

    public LoadData loadUri(Uri model, int width, int height, Options options) {
        if (UriChecks.isThumbnailSize(width, height) && isOriginalSize(options)) {
            return new LoadData(new UriModelKey(model), UriFetchers.buildVideoFetcher(context, model));
        }
        // null declines the request whenever either condition fails.
        return null;
    }

    public boolean handlesUri(Uri model) {
        return UriChecks.isVideoUri(model);
    }

    public static class Factory implements ModelLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader build(ModelLoaderRegistry modelLoaderRegistry) {
            return new UriModelLoaderWithSizeCheck(this.context);
        }
    }
}
