/*
 * Robolectric tests for two sticker pickers, each set up, tapped and checked for the result it
 * finishes with. Sticker_Selection builds its tabs and grids from a JSON catalogue file that the
 * test writes under the app's files dir. Its sticker URL points at a loopback HTTP server, started
 * in @Before, that serves an 8x8 red PNG. The tapped catalogue sticker finishes the screen only
 * after Glide's background fetch, so that test polls the main looper. StickerActivity, the offline
 * grid, finishes right away with the tapped position.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.stickers_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.R;
import com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor.StartScreen.MainActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The online sticker catalogue screen and the offline grid, opened the way the editors open them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String stickerUrl;

    @Before
    public void serveSticker() throws Exception {
        // The PNG is encoded once, so every request gets the same fixed-length body.
        Bitmap sticker = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        sticker.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        // Port 0 makes the system pick a free port, and binding to loopback keeps the server
        // local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/heart.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The declared length equals body.length, so the client reads exactly the PNG bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The URL uses the address and port actually bound, which differ from run to run.
        stickerUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/heart.png";
        // Set before any activity is built, because these tests never start MainActivity itself.
        MainActivity.localResources = context.getResources();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Glide.tearDown drops the Glide singleton, so the next test starts with a fresh instance
        // and no cached sticker.
        Glide.tearDown();
    }

    private void writeCatalogue(String json) throws Exception {
        // Gives the path <filesDir>/Photo Collage Grid Maker/Photo Editor.txt, which the
        // no-catalogue test deletes.
        File dir = new File(context.getFilesDir(), "Photo Collage Grid Maker");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "Photo Editor.txt"))) {
            writer.write(json);
        }
    }

    /** Runs the main looper until the activity finishes (Glide fetches on its own threads). */
    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // Waits at most 200 rounds of 25 ms, about 5 s, and returns quietly on timeout, leaving
        // the caller's asserts to fail.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            // Idling runs tasks posted to the main thread, such as Glide's result delivery, and
            // the sleep gives its worker threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void catalogueTabsAndTappedStickerUrlIsReturned() throws Exception {
        // Two tabs: "Love" holds one sticker at the local server URL and "Party" holds none.
        writeCatalogue("{\"Stickers\":[{\"name\":\"Love\"},{\"name\":\"Party\"}],"
                + "\"Love Stickers\":[{\"id\":\"1\",\"url\":\"" + stickerUrl + "\"}],"
                + "\"Party Stickers\":[]}");

        Sticker_Selection activity = Robolectric.buildActivity(Sticker_Selection.class).setup().get();
        // Flushes work that setup posted, such as fragment transactions, so the tabs and pages
        // exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Love", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Party", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());

        Fragment firstPage = null;
        // Pages are matched by their "position" argument rather than list order, since the pager
        // may also hold neighbouring pages.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == 0) firstPage = f;
        }
        RecyclerView grid = firstPage.getView().findViewById(R.id.recyclerview_stickers);
        // The single entry of "Love Stickers".
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageview).performClick();
        // The click does not finish the screen at once, so the test polls until it does.
        waitUntilFinishing(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned "path" is the sticker's URL itself.
        assertEquals(stickerUrl, shadowOf(activity).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void withoutCatalogueTheScreenOpensWithNoTabs() {
        // Removes any catalogue an earlier test left behind. If there is none, delete just returns
        // false.
        new File(context.getFilesDir(), "Photo Collage Grid Maker/Photo Editor.txt").delete();

        Sticker_Selection activity = Robolectric.buildActivity(Sticker_Selection.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tablayout)).getTabCount());
        // A missing catalogue leaves the screen open rather than finishing it.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void offlineGridReturnsTheTappedPosition() {
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerview_stickers);

        // Taps the second cell, so the expected "pos" is 1.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview).performClick();

        // Finishes synchronously on click, so unlike the online screen no polling is needed.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 tells a missing extra apart from position 0.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("pos", -1));
    }
}
