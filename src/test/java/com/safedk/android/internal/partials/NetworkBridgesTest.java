/*
 * Checks the KIDOZ and SuperAwesome network bridges against a LocalServer. While a bridge's
 * network is on, a request goes through and is recorded in NetworkBridge.records. While it is off,
 * opening a connection throws, network info reads as absent and WebView loads are dropped. Network
 * on/off is set per package name through NetworkBridge.setNetworkEnabled. That state outlives a
 * single test, so the @After method switches both packages back on.
 */
package com.safedk.android.internal.partials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.seltevel.ane.AirSelteVel.AirHost.LocalServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkBridgesTest {

  /**
   * This is the Robolectric application context, also used to build the WebViews.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private final ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);

  @After
  public void networksOn() {
    // Without this reset, a test that turns a network off would make later tests fail, whatever
    // order they run in.
    NetworkBridge.setNetworkEnabled("com.kidoz", true);
    NetworkBridge.setNetworkEnabled("tv.superawesome", true);
  }

  @Test
  public void kidozRequestGoesThroughAndIsMonitoredWhileItsNetworkIsOn() throws Exception {
    try (LocalServer server = new LocalServer("kidoz page")) {
      // Each step of the request (open, response code, input stream) goes through the bridge's own
      // methods.
      HttpURLConnection connection = (HttpURLConnection) KIDOZNetworkBridge.urlOpenConnection(new URL(server.url("/ad")));
      assertEquals(200, KIDOZNetworkBridge.httpUrlConnectionGetResponseCode(connection));
      assertEquals("kidoz page", new String(KIDOZNetworkBridge.urlConnectionGetInputStream(connection).readAllBytes(), StandardCharsets.UTF_8));
      // anyMatch is used because records may hold other entries, and startsWith because only the
      // package and URL at the start of a record are checked.
      assertTrue(NetworkBridge.records.stream().anyMatch(r -> r.startsWith("request com.kidoz " + server.url("/ad"))));
    }
  }

  @Test
  public void kidozCallsAreRefusedWhileItsNetworkIsOff() throws Exception {
    NetworkBridge.setNetworkEnabled("com.kidoz", false);
    // Nothing listens at this URL, but the test expects the bridge to throw IOException while the
    // network is off.
    assertThrows(IOException.class, () -> KIDOZNetworkBridge.urlOpenConnection(new URL("http://localhost/")));
    // While the network is off, the bridge reports no active network.
    assertNull(KIDOZNetworkBridge.connectivityManagerGetActiveNetworkInfo(connectivity));
    WebView webView = new WebView(context);
    KIDOZNetworkBridge.webviewLoadUrl(webView, "http://localhost/");
    // The load is dropped, so the WebView never records a loaded URL.
    assertNull(shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void superAwesomeRequestGoesThroughAndIsMonitoredWhileItsNetworkIsOn() throws Exception {
    try (LocalServer server = new LocalServer("superawesome page")) {
      HttpURLConnection connection = (HttpURLConnection) SuperAwesomeNetworkBridge.urlOpenConnection(new URL(server.url("/ad")));
      assertEquals(200, SuperAwesomeNetworkBridge.httpUrlConnectionGetResponseCode(connection));
      assertEquals("superawesome page", new String(SuperAwesomeNetworkBridge.urlConnectionGetInputStream(connection).readAllBytes(), StandardCharsets.UTF_8));
      assertTrue(NetworkBridge.records.stream().anyMatch(r -> r.startsWith("request tv.superawesome " + server.url("/ad"))));
    }
  }

  @Test
  public void superAwesomeCallsAreRefusedWhileItsNetworkIsOff() throws Exception {
    NetworkBridge.setNetworkEnabled("tv.superawesome", false);
    assertThrows(IOException.class, () -> SuperAwesomeNetworkBridge.urlOpenConnection(new URL("http://localhost/")));
    assertNull(SuperAwesomeNetworkBridge.connectivityManagerGetActiveNetworkInfo(connectivity));
    // The network info comes straight from the real ConnectivityManager, yet the bridge still
    // reports it as not connected.
    assertFalse(SuperAwesomeNetworkBridge.networkInfoIsConnected(connectivity.getActiveNetworkInfo()));
    WebView webView = new WebView(context);
    SuperAwesomeNetworkBridge.webviewLoadUrl(webView, "http://localhost/");
    assertNull(shadowOf(webView).getLastLoadedUrl());
  }
}
