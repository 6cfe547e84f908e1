/*
 * Starts MainActivity under Robolectric, then checks the app name, that the bridge's WebView
 * loaded the local origin, and that the local server answers a request for the root with HTML
 * whose head opens with a script tag.
 */
package ba.bookbih.app;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void servesTheWebApp() throws Exception {
        // A fake WebView package is registered before the activity is built, so it is already in
        // place when setup runs.
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo() {{ packageName = "com.android.webview"; versionName = "120.0"; }});
        var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Program", activity.getString(R.string.app_name));
        assertEquals("https://localhost", activity.getBridge().getWebView().getUrl());
        // A dynamic proxy acts as the request: getUrl returns the site root and every other method
        // returns an empty map, which fits getRequestHeaders.
        var request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of());
        var page = activity.getBridge().getLocalServer().shouldInterceptRequest(request).getData().readAllBytes();
        assertTrue(new String(page).contains("<head>\n<script"));
    }
}
