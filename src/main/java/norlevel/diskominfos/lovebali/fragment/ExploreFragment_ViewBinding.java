/*
 * Connects ExploreFragment's view fields to the views of an inflated layout and later clears them.
 * The constructor finds each view by id in source and assigns it to the matching field of the
 * target. unbind sets all the same fields to null and drops the target, so a second call fails.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ss.com.bannerslider.Slider;

/**
 * Holds the fragment only from construction until unbind; a null target marks the binding as
 * cleared.
 */
public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  @UiThread
  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.imgNarrative = Utils.findRequiredViewAsType(source, R.id.imgNarrative, "field 'imgNarrative'", ImageView.class);
    target.viewMore = Utils.findRequiredViewAsType(source, R.id.viewMore, "field 'viewMore'", LinearLayout.class);
    target.viewLess = Utils.findRequiredViewAsType(source, R.id.viewLess, "field 'viewLess'", LinearLayout.class);
    target.viewSwitch = Utils.findRequiredViewAsType(source, R.id.viewSwitch, "field 'viewSwitch'", LinearLayout.class);
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.imgSwitch, "field 'imgSwitch'", ImageView.class);
    target.txtSwitch = Utils.findRequiredViewAsType(source, R.id.txtSwitch, "field 'txtSwitch'", TextView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.viewScroll, "field 'viewScroll'", NestedScrollView.class);
    target.wvLess = Utils.findRequiredViewAsType(source, R.id.wvLess, "field 'wvLess'", WebView.class);
    target.wvMore = Utils.findRequiredViewAsType(source, R.id.wvMore, "field 'wvMore'", WebView.class);
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.viewRefresh, "field 'viewRefresh'", LinearLayout.class);
    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.viewPlace = Utils.findRequiredViewAsType(source, R.id.viewPlace, "field 'viewPlace'", LinearLayout.class);
    target.viewHotel = Utils.findRequiredViewAsType(source, R.id.viewHotel, "field 'viewHotel'", LinearLayout.class);
    target.viewRestaurant = Utils.findRequiredViewAsType(source, R.id.viewRestaurant, "field 'viewRestaurant'", LinearLayout.class);
    target.viewEvent = Utils.findRequiredViewAsType(source, R.id.viewEvent, "field 'viewEvent'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
    target.txtConservation = Utils.findRequiredViewAsType(source, R.id.txtConservation, "field 'txtConservation'", TextView.class);
    target.txtPopularEvent = Utils.findRequiredViewAsType(source, R.id.txtPopularEvent, "field 'txtPopularEvent'", TextView.class);
    // The id txtInteresPlace and the field txtInterestPlace are spelled differently; renaming
    // either side means changing this line.
    target.txtInterestPlace = Utils.findRequiredViewAsType(source, R.id.txtInteresPlace, "field 'txtInterestPlace'", TextView.class);
    target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txtPlace, "field 'txtPlace'", TextView.class);
    target.txtEvent = Utils.findRequiredViewAsType(source, R.id.txtEvent, "field 'txtEvent'", TextView.class);
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", Slider.class);
    // The ids bottomsheet and coordinatLayout differ from their field names, so a lookup by field
    // name would not find them.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheet'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreFragment target = this.target;
    // The target is cleared before the fields, so any later unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references into the view tree; the fragment must not
    // use these views after unbind.
    target.imgNarrative = null;
    target.viewMore = null;
    target.viewLess = null;
    target.viewSwitch = null;
    target.imgSwitch = null;
    target.txtSwitch = null;
    target.viewScroll = null;
    target.wvLess = null;
    target.wvMore = null;
    target.viewRefresh = null;
    target.imgRefresh = null;
    target.content = null;
    target.viewPlace = null;
    target.viewHotel = null;
    target.viewRestaurant = null;
    target.viewEvent = null;
    target.imgLoading = null;
    target.txtConservation = null;
    target.txtPopularEvent = null;
    target.txtInterestPlace = null;
    target.txtPlace = null;
    target.txtEvent = null;
    target.carouselView = null;
    target.bottomSheet = null;
    target.coordinatorLayout = null;
  }
}
