/*
 * Drives a WebView through a payment page. The loading view is shown when the client is built and
 * hidden when a page finishes. When a link leads to one of two completion URLs, it opens the
 * donation history screen and closes the hosting activity.
 */
package norlevel.diskominfos.lovebali.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import norlevel.diskominfos.lovebali.activity.DonationHistoryActivity;

public class PaymentWebViewClients extends WebViewClient {

    private Context context;
    private Activity activity;
    private LinearLayout viewLoading;

    public PaymentWebViewClients(Context context, Activity activity, LinearLayout viewLoading) {
        this.context = context;
        this.activity = activity;
        this.viewLoading = viewLoading;

        this.viewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true below stops the WebView from loading the URL itself, so it is loaded here
        // explicitly.
        view.loadUrl(url);

        // finishing the payment
        if (url.equals("https://lovebali.norlevel.go.id/user/donation/done") ||
                url.equals("https://lovebali.norlevel.go.id/user/profile")) {
            // Matching is exact, so a variant with a query string or trailing slash does not count
            // as finished.
            Intent intent = new Intent(context, DonationHistoryActivity.class);
            context.startActivity(intent);
            activity.finish();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs for every page; the loading view shown in the constructor is not shown again for
        // later pages.
        viewLoading.setVisibility(View.GONE);
    }
}
