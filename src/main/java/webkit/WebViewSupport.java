/*
 * Static helpers over androidx.webkit internals for calls that a WebView may or may not support.
 * All public methods but getCurrentWebViewPackage first check a WebViewFeatureInternal feature.
 * They then use the framework API or go through the glue layer's provider factory, and otherwise
 * throw the exception from getUnsupportedOperationException. A provider adapter is built fresh on
 * each call through getProvider; nothing is cached here.
 */
package webkit;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderAdapter;
import androidx.webkit.internal.WebViewProviderFactory;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewSupport {
    private static final Uri EMPTY_URI = Uri.parse("");
    private static final Uri WILDCARD_URI = Uri.parse("*");

    /**
     * Asks the glue factory for the provider boundary object bound to this WebView.
     */
    private static WebViewProviderBoundaryInterface createWebViewProvider(WebView webView) {
        return getFactory().createWebView(webView);
    }

    public static WebViewClient createWebViewClient(WebView webView) {
        // Tries the framework first, then the installed WebView; returns the client currently set
        // on the view rather than building one.
        if (WebViewFeatureInternal.GET_WEB_VIEW_CLIENT.isSupportedByFramework()) {
            return webView.getWebViewClient();
        }
        if (WebViewFeatureInternal.GET_WEB_VIEW_CLIENT.isSupportedByWebView()) {
            return getProvider(webView).getWebViewClient();
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    private static WebViewProviderFactory getFactory() {
        return WebViewGlueCommunicator.getFactory();
    }

    public static PackageInfo getCurrentWebViewPackage() {
        // API 26 and later have a public call; earlier versions read the loaded package through
        // reflection.
        if (Build.VERSION.SDK_INT >= 26) {
            return WebView.getCurrentWebViewPackage();
        }
        try {
            return getLoadedPackageInfoReflectively();
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException unused) {
            return null;
        }
    }

    private static PackageInfo getLoadedPackageInfoReflectively() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getLoadedPackageInfo is static and takes no parameters, hence the null receiver and
        // empty argument arrays.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo", new Class[0]).invoke((Object) null, new Object[0]);
    }

    private static WebViewProviderAdapter getProvider(WebView webView) {
        // A new adapter per call; nothing is kept between calls.
        return new WebViewProviderAdapter(createWebViewProvider(webView));
    }

    public static boolean isMultiProcessEnabled() {
        // Only the WebView provider can answer this; there is no framework path.
        if (WebViewFeatureInternal.MULTI_PROCESS.isSupportedByWebView()) {
            return getFactory().getStatics().isMultiProcessEnabled();
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    public static void setForceDarkEnabled(WebView webView, boolean enabled) {
        if (WebViewFeatureInternal.FORCE_DARK.isSupportedByWebView()) {
            // The boolean maps to FORCE_DARK_ON or FORCE_DARK_OFF on the compat view of this
            // WebView's settings.
            WebViewGlueCommunicator.getCompatConverter().convertSettings(webView.getSettings()).setForceDark(enabled ? WebSettingsCompat.FORCE_DARK_ON : WebSettingsCompat.FORCE_DARK_OFF);
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    public static void addWebMessageListener(WebView webView, String objectName, Set<String> allowedOrigins, WebViewCompat.WebMessageListener webMessageListener) {
        if (WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            // The origin set becomes an array in its iteration order; a null set throws
            // NullPointerException here.
            getProvider(webView).addWebMessageListener(objectName, (String[]) allowedOrigins.toArray(new String[0]), webMessageListener);
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    public static void removeWebMessageListener(WebView webView, String objectName) {
        if (WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            // Removes the listener registered under the same objectName passed to
            // addWebMessageListener.
            getProvider(webView).removeWebMessageListener(objectName);
            return;
        }
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }
}
