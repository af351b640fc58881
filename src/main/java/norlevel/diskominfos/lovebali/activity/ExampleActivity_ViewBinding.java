/*
 * Connects ExampleActivity's six annotated view fields to its layout and later releases them. The
 * constructors find each view by id under a root view and cast it to the field's type. unbind sets
 * those fields back to null and can be called only once.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExampleActivity_ViewBinding implements Unbinder {
  private ExampleActivity target;

  /**
   * The decor view is the root, so setContentView must already have run, as ExampleActivity does
   * before ButterKnife.bind.
   */
  public ExampleActivity_ViewBinding(ExampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExampleActivity_ViewBinding(ExampleActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with this id.
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.viewRefresh, "field 'viewRefresh'", LinearLayout.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    target.recyclerPlace = Utils.findRequiredViewAsType(source, R.id.recyclerPlace, "field 'recyclerPlace'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.imgLoadMoreLoading = Utils.findRequiredViewAsType(source, R.id.imgLoadMoreLoading, "field 'imgLoadMoreLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExampleActivity target = this.target;
    // Guards against a second unbind; the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRefresh = null;
    target.imgRefresh = null;
    target.recyclerPlace = null;
    target.viewLoading = null;
    target.imgLoading = null;
    target.imgLoadMoreLoading = null;
  }
}
