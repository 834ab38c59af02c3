/*
 * Robolectric tests that drive MainActivity through its WebView and the JavaScript interface it
 * registers as "Android". They check the landscape lock, the asset page and ad requests logged
 * under the AirPlay tag. They also check that a player and key saved through putParam come back on
 * a later start as escaped script, and that the exit dialog guards finishing. Values saved in one
 * activity are read by the next setupActivity within the same test.
 */
package atrapa.un.billon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String PAGE = "file:///android_asset/www/index.html";

	private static MainActivity.WebAppInterface page(MainActivity activity) {
		WebView webView = activity.findViewById(R.id.webView);
		return (MainActivity.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
	}

	/** Starts the app, finishes loading the page and returns the script written into its first p. */
	private static String shown() {
		WebView webView = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.webView);
		// Robolectric's WebView loads no page, so the finish callback is fired by hand; the script
		// it injects becomes the last loaded URL.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
		return shadowOf(webView).getLastLoadedUrl();
	}

	@Test
	public void startLoadsThePageInLandscapeAndAsksForAnAd() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		WebView webView = activity.findViewById(R.id.webView);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
		assertNotNull(page(activity));
		// Throws if www/index.html is not packaged as an asset.
		activity.getAssets().open("www/index.html").close();
		assertEquals("startSmartWallAd", ShadowLog.getLogsForTag("AirPlay").get(0).msg);
	}

	@Test
	public void savedPlayerIsShownEscapedOnTheNextStart() {
		page(Robolectric.setupActivity(MainActivity.class)).putParam("O'Neil", "secreta");
		// The apostrophe is escaped for the single-quoted script string, and the fields are
		// written as user,clave, with a trailing comma.
		assertTrue(shown().contains("innerHTML = 'O\\'Neil,secreta,';"));
	}

	@Test
	public void noUserAndEmptyClaveShowNotengousuario() {
		// The first check runs with nothing saved; after saving an empty clave the page shows the
		// same placeholder.
		assertTrue(shown().contains("innerHTML = 'notengousuario,,';"));
		page(Robolectric.setupActivity(MainActivity.class)).putParam("Pedro", "");
		assertTrue(shown().contains("innerHTML = 'notengousuario,,';"));
	}

	@Test
	public void showToastShowsTheCachedAd() {
		page(Robolectric.setupActivity(MainActivity.class)).showToast("anuncio");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AirPlay");
		// The cached-ad request is expected second to last, so one more AirPlay entry follows it.
		assertEquals("showCachedAd smartwall", logs.get(logs.size() - 2).msg);
	}

	@Test
	public void salirAsksAndCancelarKeepsTheAppOpen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		page(activity).Salir();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog.findViewById(R.id.text);
		assertEquals("¿Seguro que quieres salir?", text.getText().toString());
		// button1 cancels the dialog, leaving the activity running.
		dialog.findViewById(R.id.button1).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backAsksTheSameAndOnlySalirFinishes() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// button2 confirms, and only then does the activity finish.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertTrue(activity.isFinishing());
	}
}
