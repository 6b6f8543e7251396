package com.calrizo.rootapp.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.backupfolder.CancelActionListener2;
import app.backupfolder.ClickActionListener2;
import app.branding.BrandManager;

/**
 * The in-app activation screen that the login form opens (request 2270) where the brand enables
 * in-app activation: it shows the brand's activation page. Leaving it returns to the login form
 * with RESULT_CANCELED, which the login form ignores.
 */
public final class ActivateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        WebView webView = new WebView(this);
        // Links of the activation page stay inside this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(BrandManager.getInstance(this).stringConfig.inAppActivateUrl);
    }

    /**
     * A message whose close button or cancel ends the activation screen (ClickActionListener2
     * kind 11, CancelActionListener2's default kind).
     */
    public static final class FinishDialog {
        public final ActivateActivity this$0;

        public FinishDialog(ActivateActivity activity) {
            this.this$0 = activity;
        }

        public AlertDialog show(CharSequence message) {
            return new AlertDialog.Builder(this$0)
                    .setMessage(message)
                    .setPositiveButton(com.openaccess.R.string.close, new ClickActionListener2(this, 11))
                    .setOnCancelListener(new CancelActionListener2(this, 6))
                    .show();
        }
    }
}
