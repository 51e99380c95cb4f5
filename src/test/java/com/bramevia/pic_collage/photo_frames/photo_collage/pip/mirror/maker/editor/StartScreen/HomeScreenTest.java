/*
 * Tests the home screen against local HTTP stubs and Robolectric's shadows of connectivity,
 * permissions, dialogs and toasts. Before each test, the two download URLs held in static fields
 * are pointed at a loopback server, and they are restored afterwards. tap drives a button's press
 * animation to its end, because the home buttons act only then. startedScreens drains the
 * activity's queue of started intents, so each call sees only what was started since the previous
 * call. offline removes the active network, for tests that need the offline branches.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.SplashScreenActivity;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.exitads.ExitAddsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.DataUrls;
import ads.LocaleUtils;

/** The home screen as the launcher reaches it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private HttpServer server;
    private String oldMoreApps;
    private String oldEditorData;

    @Before
    public void serveDownloads() throws Exception {
        // The two background downloads are pointed at a server on this machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/more", "{\"playstorename\":[{\"moreapps\":\"https://apps.example/first\"},{\"moreapps\":\"https://apps.example/dev\"}]}");
        serve("/editor", "{\"stickers\":[]}");
        server.start();
        String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        // The old values are kept because these are static fields and would otherwise stay pointed
        // at a stopped server after this test.
        oldMoreApps = MainActivity.moreAppsUrl;
        oldEditorData = DataUrls.photoEditorDataUrl;
        MainActivity.moreAppsUrl = base + "/more";
        DataUrls.photoEditorDataUrl = base + "/editor";
    }

    @After
    public void stopServer() {
        server.stop(0);
        MainActivity.moreAppsUrl = oldMoreApps;
        DataUrls.photoEditorDataUrl = oldEditorData;
    }

    private void serve(String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is given exactly, and closing the body stream completes the
            // exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, the connectivity shadow reports the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a home button and lets its press animation run to the end, where the button acts. */
    private static void tap(View view) {
        view.performClick();
        Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            // Setting the start time to 0 and asking for a transformation far in the future puts
            // the animation past its end, so its end listener fires. The idle then runs what that
            // listener posts.
            animation.setStartTime(0);
            animation.getTransformation(Long.MAX_VALUE / 4, new Transformation());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens the activity has started since the last call (system permission prompts left out). */
    private static List<String> startedScreens(Activity activity) {
        List<String> screens = new ArrayList<>();
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            // Permission prompts go to Robolectric's permission controller package and are
            // skipped, so only the app's own navigation is returned.
            if (!"org.robolectric.permissioncontroller".equals(i.getPackage())) {
                // Implicit intents have no component, so they are recorded by action, for example
                // the app-details settings action.
                screens.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
            }
        }
        return screens;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherReachesHomeWithSixStripsFilled() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Three seconds of looper time lets the splash start the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] strips = {R.id.pipframerecyclerview, R.id.mirrorrecyclerview, R.id.singleframerecyclerview,
                R.id.doubleframerecyclerview, R.id.tripleframerecyclerview, R.id.fourframerecyclerview};
        int[] sizes = {14, 15, 6, 6, 6, 6};
        for (int i = 0; i < strips.length; i++) {
            RecyclerView strip = activity.findViewById(strips[i]);
            assertEquals(sizes[i], strip.getAdapter().getItemCount());
            // A child count above zero shows that each strip was laid out and bound, not just
            // given an adapter.
            assertTrue(strip.getChildCount() > 0);
        }
        assertEquals("Create Collage", text(activity, R.id.createcollage));
        // The drawer adapter holds one entry more than 11.
        assertEquals(11, MainActivity.drawerList.getAdapter().getCount() - 1);
    }

    @Test
    public void languageSwitchRelabelsHomeAndIsKept() {
        MainActivity activity = home();
        tap(activity.findViewById(R.id.showlangdialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second language in the list, index 1, which the assertions below tie to
        // language code "hi" and languageIndex 1.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("हिन्दी", text(activity, R.id.dialog_language));
        assertEquals("कोलाज बनाएं", text(activity, R.id.createcollage));
        assertEquals("मेरी रचनाएँ", text(activity, R.id.mycreation));
        assertEquals("और देखें", text(activity, R.id.pipmore));
        View homeRow = MainActivity.drawerList.getAdapter().getView(1, null, MainActivity.drawerList);
        assertEquals("होम", ((TextView) homeRow.findViewById(R.id.name)).getText().toString());
        assertEquals(1, SplashScreenActivity.languageIndex);
        assertEquals("hi", LocaleUtils.getLanguage(activity));

        // The choice survives a new start of the home screen.
        MainActivity again = home();
        assertEquals("कोलाज बनाएं", text(again, R.id.createcollage));
    }

    @Test
    public void deniedPermissionShowsTheDialogAndNotTheGallery() {
        offline();
        MainActivity activity = home();
        // With rationale set to true, the second tap must explain the request in a dialog instead
        // of asking again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        View collage = activity.findViewById(R.id.photo_collage);

        tap(collage);
        assertEquals(20, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(20,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED},
                new int[]{-1, -1});
        assertEquals(new ArrayList<>(), startedScreens(activity));

        // The system prompt is shown once per install; the next tap explains instead.
        tap(collage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Allow Photo Collage Maker to Access Permissions",
                ((TextView) dialog.findViewById(R.id.delete_text)).getText().toString());
        assertEquals(new ArrayList<>(), startedScreens(activity));
    }

    @Test
    public void withoutRationaleTheAppSettingsOpen() {
        offline();
        MainActivity activity = home();
        View collage = activity.findViewById(R.id.photo_collage);
        // Without a rationale, the first tap issues the request (filtered out as a prompt) and the
        // second opens the app's settings page with a toast.
        tap(collage);
        tap(collage);
        assertEquals(Arrays.asList(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), startedScreens(activity));
        assertEquals("Click on Permissions and Allow Permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnlineOpensExitPromptAndNoReturns() {
        MainActivity activity = home();
        // The test runs online, which is the default network state here, so back opens the exit
        // screen instead of the double-press toast.
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitAddsActivity.class.getName(), next.getComponent().getClassName());

        ExitAddsActivity exit = Robolectric.buildActivity(ExitAddsActivity.class, next).setup().get();
        exit.findViewById(R.id.btnno).performClick();
        assertTrue(exit.isFinishing());
        // "No" closes only the exit screen; home stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOfflineLeavesOnlyOnTheSecondPress() {
        offline();
        MainActivity activity = home();
        activity.onBackPressed();
        // Offline, the first back press only warns and the second one finishes home.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsDownloadIsSavedAndOpenedFromTheDrawer() throws Exception {
        MainActivity activity = home();
        File saved = new File(activity.getFilesDir(), "bramevia/Jsondata.txt");
        File catalogue = new File(activity.getFilesDir(), "Photo Collage Grid Maker/Photo Editor.txt");
        // The downloads run off the main thread, so this polls up to 200 times at 25 ms, about 5
        // seconds, idling the main looper between checks so that callbacks posted from the
        // downloads run.
        for (int i = 0; i < 200 && !(saved.exists() && catalogue.exists()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("apps.example/dev"));
        assertEquals("{\"stickers\":[]}", new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8));

        // Drawer position 10 is "more apps"; the last entry of the list is the link.
        MainActivity.drawerList.performItemClick(null, 10, 10);
        // The drawer item opens the last moreapps entry of the served list as a VIEW intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://apps.example/dev", opened.getDataString());
    }
}
