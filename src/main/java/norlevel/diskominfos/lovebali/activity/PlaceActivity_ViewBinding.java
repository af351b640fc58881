/*
 * Connects PlaceActivity's annotated view fields to views looked up by id in a source view, and
 * clears those fields again on unbind.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlaceActivity_ViewBinding implements Unbinder {
  private PlaceActivity target;

  public PlaceActivity_ViewBinding(PlaceActivity target) {
    // With only the activity given, views are found from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceActivity_ViewBinding(PlaceActivity target, View source) {
    this.target = target;

    // Each lookup is by id and cast to the field's type. The quoted field name labels the
    // exception thrown when the view is missing or has another type.
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.viewRefresh, "field 'viewRefresh'", LinearLayout.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    target.recyclerPlace = Utils.findRequiredViewAsType(source, R.id.recyclerPlace, "field 'recyclerPlace'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.imgLoadMoreLoading = Utils.findRequiredViewAsType(source, R.id.imgLoadMoreLoading, "field 'imgLoadMoreLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlaceActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of clearing
    // twice.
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
