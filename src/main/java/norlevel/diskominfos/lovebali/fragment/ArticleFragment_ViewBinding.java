/*
 * ButterKnife binding for ArticleFragment: it assigns recyclerArticle from the inflated view and
 * nulls it again on unbind.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks recyclerArticle or that id is not a RecyclerView, so a layout
    // mismatch fails right at bind time.
    target.recyclerArticle = Utils.findRequiredViewAsType(source, R.id.recyclerArticle, "field 'recyclerArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerArticle = null;
  }
}
