/*
 * Shows the web page whose address arrives in the "url" intent extra. onCreate binds the views,
 * starts the loading animation, then configures the WebView and loads the page. Page events go to
 * PaymentWebViewClients, which is given this activity and the loading layout.
 */
package norlevel.diskominfos.lovebali.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.PaymentWebViewClients;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WebViewActivity extends AppCompatActivity {
    @BindView(R.id.webView)
    WebView webview;

    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;

    @BindView(R.id.imgLoading)
    ImageView imgLoading;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        setDefault();
        setWebView();
    }

    private void setDefault() {
        GlideHelper.gifLoading(WebViewActivity.this, imgLoading);
    }

    private void setWebView() {
        String url = getIntent().getStringExtra("url");

        // JavaScript is enabled before loadUrl, so scripts on the first page already run.
        webview.getSettings().setJavaScriptEnabled(true);
        // The client receives this activity twice, as context and as activity, plus viewLoading.
        webview.setWebViewClient(new PaymentWebViewClients(this, WebViewActivity.this, viewLoading));
        // Lets page scripts open windows, for example through window.open, without a user gesture.
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.loadUrl(url);
    }
}
