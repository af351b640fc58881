/*
 * Binds the three PaymentWebViewActivity view fields. Each constructor looks up the web view, the
 * loading layout and the loading image by id in a source view, checks their types and stores them
 * in the target. unbind nulls those fields and the stored target. A second unbind throws
 * IllegalStateException.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentWebViewActivity_ViewBinding implements Unbinder {
  private PaymentWebViewActivity target;

  @UiThread
  public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target) {
    // With no source given, the activity window's decor view is searched, so the views must
    // already be inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentWebViewActivity_ViewBinding(PaymentWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the found view has another type; the
    // field name is passed for its error message.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentWebViewActivity target = this.target;
    // The target is cleared before the fields, so only the first unbind succeeds and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.viewLoading = null;
    target.imgLoading = null;
  }
}
