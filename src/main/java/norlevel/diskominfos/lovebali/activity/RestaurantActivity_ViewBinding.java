/*
 * Binds the six views of the restaurant screen into fields of a RestaurantActivity and later
 * clears them. The view with id recyclerRestaurant goes into the field recylerRestaurant, the only
 * place where id and field name differ. Lookups run under the window decor view or a given root,
 * and unbind nulls each field once, failing on a second call.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RestaurantActivity_ViewBinding implements Unbinder {
  private RestaurantActivity target;

  public RestaurantActivity_ViewBinding(RestaurantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RestaurantActivity_ViewBinding(RestaurantActivity target, View source) {
    this.target = target;

    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.viewRefresh, "field 'viewRefresh'", LinearLayout.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.imgLoadMoreLoading = Utils.findRequiredViewAsType(source, R.id.imgLoadMoreLoading, "field 'imgLoadMoreLoading'", ImageView.class);
    target.recylerRestaurant = Utils.findRequiredViewAsType(source, R.id.recyclerRestaurant, "field 'recylerRestaurant'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RestaurantActivity target = this.target;
    // target is nulled just below, so a second unbind call is caught by this check instead of
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRefresh = null;
    target.imgRefresh = null;
    target.viewLoading = null;
    target.imgLoading = null;
    target.imgLoadMoreLoading = null;
    target.recylerRestaurant = null;
  }
}
