/*
 * Binds the five views of the settings screen into fields of a SettingActivity and clears them
 * again. Each lookup must find a view of the named type under the window decor view or the given
 * root. unbind nulls every field, so the activity must not touch these views afterwards.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Searches the activity's whole window, so the content view must be set before this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.radioGroupLang = Utils.findRequiredViewAsType(source, R.id.radioGroupLang, "field 'radioGroupLang'", RadioGroup.class);
    target.radioEn = Utils.findRequiredViewAsType(source, R.id.radioEn, "field 'radioEn'", RadioButton.class);
    target.radioId = Utils.findRequiredViewAsType(source, R.id.radioId, "field 'radioId'", RadioButton.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txtSave, "field 'txtSave'", TextView.class);
    target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'spinnerCurrency'", Spinner.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroupLang = null;
    target.radioEn = null;
    target.radioId = null;
    target.txtSave = null;
    target.spinnerCurrency = null;
  }
}
