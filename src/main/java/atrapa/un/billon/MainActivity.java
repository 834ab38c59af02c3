package atrapa.un.billon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.inapp.sdk.AdCallbackListener;
import com.inapp.sdk.AirPlay;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MainActivity extends Activity implements AdCallbackListener {

	AirPlay airpush;
	String nick, clave, puntos;

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Create object for AirPlay class
		if (airpush == null) {
			airpush = new AirPlay(this, this, true);
		}
		airpush.startSmartWallAd();
		setContentView(R.layout.recordland);

		// Fija la orientacion horizontal
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// configuracion webview
		WebView webView = findViewById(R.id.webView);
		webView.setHapticFeedbackEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		String databasePath = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webView.getSettings().setDatabasePath(databasePath);

		// definicion del nick y contraseña
		nick = "notengousuario";
		clave = "";
		puntos = "";
		try {
			BufferedReader entrada = new BufferedReader(new InputStreamReader(
					openFileInput("user.txt")));
			String cadena = entrada.readLine();
			entrada.close();
			// The file holds nick,clave,puntos. An empty file makes readLine return null, the
			// exception is caught, and the defaults above are kept.
			nick = cadena.split(",")[0];
			clave = cadena.split(",", -1)[1];
			if (clave.equals("")) {
				nick = "notengousuario";
			}
			// putParam writes a trailing comma, and split drops the empty last field, so this
			// index throws and puntos stays empty.
			puntos = cadena.split(",")[2];
		} catch (Exception e) { // lo dejo si atrapar error y se hace aunque haya un fallo
		}

		// Load the HTML code
		webView.setWebViewClient(new WebViewClient() {
			// Once the page has loaded, this writes the three values, joined by commas, into the
			// first <p> element. They are escaped because they sit inside a single-quoted
			// JavaScript string.
			@Override
			public void onPageFinished(WebView view, String url) {
				// When the page is finished loading, set the values in the
				// textfield
				webView.loadUrl("javascript:(function() { "
						+ "document.getElementsByTagName('p')[0].innerHTML = '"
						+ escapeJs(nick) + "," + escapeJs(clave) + ","
						+ escapeJs(puntos) + "';" + "})()");
			}
		});
		webView.loadUrl("file:///android_asset/www/index.html");

		// create a Javascript interface on the html page
		webView.addJavascriptInterface(new WebAppInterface(this), "Android");
	}

	// Escapa el texto para usarlo dentro de una cadena JavaScript entre comillas simples
	private static String escapeJs(String texto) {
		// Backslashes must be doubled before quotes are escaped, or the backslash added for each
		// quote would be doubled too. Example: it's becomes it\'s.
		return texto.replace("\\", "\\\\").replace("'", "\\'");
	}

	public void Appbrain() {
		airpush.showCachedAd(this, AdType.smartwall);
		airpush.startSmartWallAd();
	}

	public void Appbrains() {
		airpush.showCachedAd(this, AdType.smartwall);
		airpush.startSmartWallAd();
	}

	public void Salire() {
		// Dialogo de confirmacion de salida
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle("¿Salir?");
		dialog.show();

		TextView tv = dialog.findViewById(R.id.text);
		tv.setText("¿Seguro que quieres salir?");

		// button1 keeps the app open and button2 exits.
		Button cancelar = dialog.findViewById(R.id.button1);
		cancelar.setText("Cancelar");
		cancelar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Appbrain();
				dialog.cancel();
			}
		});

		Button salir = dialog.findViewById(R.id.button2);
		salir.setText("Salir");
		salir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Aplicación finalizada
				Appbrain();
				MainActivity.this.finish();
				dialog.cancel();
			}
		});
	}

	// Interfaz JavaScript de la pagina
	public class WebAppInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}

		/**
		 * From API 17 on, only methods with this annotation can be called from the page.
		 */
		@JavascriptInterface
		public void showToast(String toast) {
			// The argument is ignored; the call only shows the cached ad.
			Appbrain();
		}

		@JavascriptInterface
		public void Salir() {
			Salire();
		}

		@JavascriptInterface
		public void putParam(String nombre, String clave) {
			// Escribir en archivo privado
			try {
				OutputStreamWriter fout = new OutputStreamWriter(
						openFileOutput("user.txt", Context.MODE_PRIVATE));

				// This matches the format read in onCreate.
				fout.write(nombre + "," + clave + ",");
				fout.close();
			} catch (Exception ex) {

			}
		}
	}

	@Override
	public void onSDKIntegrationError(String message) {

	}

	@Override
	public void onAdError(String message) {

	}

	@Override
	public void onSmartWallAdShowing() {

	}

	@Override
	public void onSmartWallAdClosed() {

	}

	@Override
	public void onAdCached(AdType adtype) {

	}

	@Override
	public void onVideoAdFinished() {

	}

	@Override
	public void onVideoAdShowing() {

	}

	@Override
	public void onBackPressed() {
		airpush.showCachedAd(this, AdType.smartwall);
		Salire();
	}
}
