/*
 * Opens the payment page in a WebView by sending a form-encoded POST built from intent extras:
 * donation id, guest id, amount, rupiah rate and payment note, plus the saved language. JavaScript
 * and script-opened windows are enabled, and PaymentWebViewClients receives the loading view.
 */
package norlevel.diskominfos.lovebali.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.PaymentWebViewClients;
import norlevel.diskominfos.lovebali.helper.Preferences;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PaymentWebViewActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webview;

    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;

    @BindView(R.id.imgLoading)
    ImageView imgLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);

        ButterKnife.bind(this);

        setDefault();
        setWebView();
    }

    private void setDefault() {
        GlideHelper.gifLoading(this, imgLoading);
    }

    private void setWebView() {
        // The payment page address can be overridden with the JVM system property
        // lovebali.payment.url; otherwise the built-in address is used.
        String url = System.getProperty("lovebali.payment.url", "http://203.0.113.10:8082/payment/pages/group/group.jsp");
        String postData = null;

        String idDonation = getIntent().getStringExtra("id_donation");

        try {
            // Every value is URL-encoded as UTF-8. The invoice is "LB00" plus the donation id, so
            // id "57" gives "LB0057". Missing int and double extras become "0" and "0.0". The
            // id_donation, guest_id and payment_note extras must be non-null, since
            // URLEncoder.encode throws on null.
            postData = "id_donation=" + URLEncoder.encode(idDonation, "UTF-8") +
                    "&invoice=" + URLEncoder.encode("LB00" + idDonation, "UTF-8") +
                    "&language=" + URLEncoder.encode(Preferences.getLang(getApplicationContext()), "UTF-8") +
                    "&id_guest=" + URLEncoder.encode(getIntent().getStringExtra("guest_id"), "UTF-8") +
                    "&currency_origin=" + URLEncoder.encode("USD", "UTF-8") +
                    "&nominal_total=" + URLEncoder.encode(String.valueOf(getIntent().getIntExtra("amount_total", 0)), "UTF-8") +
                    "&currency_rate=" + URLEncoder.encode(String.valueOf(getIntent().getDoubleExtra("rupiah_rate", 0)), "UTF-8") +
                    "&payment_note=" + URLEncoder.encode(getIntent().getStringExtra("payment_note"), "UTF-8");
        }

        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("web view", postData);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new PaymentWebViewClients(this, this, viewLoading));

        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The body holds only URL-encoded ASCII, so getBytes gives the same bytes whatever the
        // platform charset is.
        webview.postUrl(url, postData.getBytes());
    }


}
