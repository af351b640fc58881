/*
 * Connects ChooseSettingActivity's six view fields to views in its layout by id, and clears them
 * in unbind. The one-argument constructor searches the activity's decor view; the other
 * constructor takes any root view. Utils.findRequiredViewAsType throws if an id is missing or the
 * view has the wrong type, so the layout must contain every id looked up here.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseSettingActivity_ViewBinding implements Unbinder {
  private ChooseSettingActivity target;

  public ChooseSettingActivity_ViewBinding(ChooseSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSettingActivity_ViewBinding(ChooseSettingActivity target, View source) {
    this.target = target;

    target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txtSkip, "field 'txtSkip'", TextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    target.spinnerLang = Utils.findRequiredViewAsType(source, R.id.spinnerLang, "field 'spinnerLang'", Spinner.class);
    target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'spinnerCurrency'", Spinner.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.viewLoading, "field 'viewLoading'", LinearLayout.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseSettingActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSkip = null;
    target.btnContinue = null;
    target.spinnerLang = null;
    target.spinnerCurrency = null;
    target.viewLoading = null;
    target.imgLoading = null;
  }
}
