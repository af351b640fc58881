/*
 * Finds each required view of ArticleDetailActivity by id, assigns it to the matching field, and
 * sets those fields back to null on unbind.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Without an explicit root, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    target.imgArticle = Utils.findRequiredViewAsType(source, R.id.imgArticle, "field 'imgArticle'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.webViewDescription = Utils.findRequiredViewAsType(source, R.id.webViewDescription, "field 'webViewDescription'", WebView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgArticle = null;
    target.txtName = null;
    target.webViewDescription = null;
    target.viewLoading = null;
    target.imgLoading = null;
  }
}
