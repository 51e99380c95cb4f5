package webkit;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import webkitinternal.FeatureFlags;
import webkitinternal.FrameworkWebViewApi;
import webkitinternal.WebViewFactoryProvider;
import webkitinternal.WebViewGlue;
import webkitinternal.WebViewProviderWrapper;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Each call checks its feature and throws if neither the framework nor the installed WebView
 * supports it.
 */
public abstract class WebViewSupport {
    private static final Uri EMPTY_URI = Uri.parse("");
    private static final Uri WILDCARD_URI = Uri.parse("*");

    public interface WebMessageListener {
        void onMessageReceived(WebView webView, WebMessagePayload webMessagePayload, Uri uri, boolean isMainFrame, WebViewMessage webViewMessage);
    }

    private static WebViewProviderBoundaryInterface createWebViewProvider(WebView webView) {
        return getFactory().createWebView(webView);
    }

    public static WebViewClient createWebViewClient(WebView webView) {
        // Framework support wins; the WebView provider is asked only when the platform lacks the
        // call.
        if (FeatureFlags.GET_WEB_VIEW_CLIENT.isSupportedByFramework()) {
            return FrameworkWebViewApi.getWebViewClient(webView);
        }
        if (FeatureFlags.GET_WEB_VIEW_CLIENT.isSupportedByWebView()) {
            return getProvider(webView).getWebViewClient();
        }
        throw FeatureFlags.unsupportedException();
    }

    private static WebViewFactoryProvider getFactory() {
        return WebViewGlue.getFactory();
    }

    public static PackageInfo getCurrentWebViewPackage() {
        // From API 26 the framework exposes this directly; older versions go through reflection.
        if (Build.VERSION.SDK_INT >= 26) {
            return FrameworkWebViewApi.getCurrentWebViewPackage();
        }
        try {
            return getLoadedPackageInfoReflectively();
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException unused) {
            return null;
        }
    }

    private static PackageInfo getLoadedPackageInfoReflectively() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The receiver is null because the method is static. Any reflection failure makes the
        // caller return null.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", new Class[0]).invoke((Object) null, new Object[0]);
    }

    private static WebViewProviderWrapper getProvider(WebView webView) {
        // Creates a new provider wrapper on every call; nothing is cached.
        return new WebViewProviderWrapper(createWebViewProvider(webView));
    }

    public static boolean isMultiProcessEnabled() {
        if (FeatureFlags.MULTI_PROCESS.isSupportedByWebView()) {
            return getFactory().getStatics().isMultiProcessEnabled();
        }
        throw FeatureFlags.unsupportedException();
    }

    public static void setForceDarkEnabled(WebView webView, boolean enabled) {
        if (FeatureFlags.FORCE_DARK.isSupportedByWebView()) {
            getProvider(webView).setForceDarkEnabled(enabled);
            return;
        }
        throw FeatureFlags.unsupportedException();
    }

    public static void addWebMessageListener(WebView webView, String objectName, Set<String> allowedOrigins, WebMessageListener webMessageListener) {
        if (FeatureFlags.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            // The origin set is copied to an array in the set's iteration order.
            getProvider(webView).addWebMessageListener(objectName, (String[]) allowedOrigins.toArray(new String[0]), webMessageListener);
            return;
        }
        throw FeatureFlags.unsupportedException();
    }

    public static void removeWebMessageListener(WebView webView, String objectName) {
        if (FeatureFlags.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            getProvider(webView).removeWebMessageListener(objectName);
            return;
        }
        throw FeatureFlags.unsupportedException();
    }
}
