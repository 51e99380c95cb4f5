package app.collage.res;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editors' sticker button opens the online catalogue only when this says the device is online (J10). */
@RunWith(RobolectricTestRunner.class)
public class CollageResourcesTest {
    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(CollageResources.isNetworkConnected(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(CollageResources.isNetworkConnected(context));
    }
}
