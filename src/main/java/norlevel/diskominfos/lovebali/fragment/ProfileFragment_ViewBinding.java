/*
 * Binds ProfileFragment's seventeen view fields, one ImageView, one Button, ten LinearLayouts and
 * five TextViews, to the views with matching ids in source. unbind sets the same fields to null
 * and drops the target, and throws IllegalStateException if it is called again. The constructor
 * and unbind must name the same fields, so adding a view means changing both.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards signals that the bindings were
   * cleared.
   */
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, when the id is absent from source or the view
    // has another type, so the layout must contain all seventeen ids.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.viewSetting = Utils.findRequiredViewAsType(source, R.id.viewSetting, "field 'viewSetting'", LinearLayout.class);
    // viewIsLogin and viewIsNotLogin are both required lookups, so the layout must contain both
    // views.
    target.viewIsLogin = Utils.findRequiredViewAsType(source, R.id.viewIsLogin, "field 'viewIsLogin'", LinearLayout.class);
    target.viewIsNotLogin = Utils.findRequiredViewAsType(source, R.id.viewIsNotLogin, "field 'viewIsNotLogin'", LinearLayout.class);
    target.viewLogout = Utils.findRequiredViewAsType(source, R.id.viewLogout, "field 'viewLogout'", LinearLayout.class);
    target.viewChangePassword = Utils.findRequiredViewAsType(source, R.id.viewChangePassword, "field 'viewChangePassword'", LinearLayout.class);
    target.viewNaracy = Utils.findRequiredViewAsType(source, R.id.viewNaracy, "field 'viewNaracy'", LinearLayout.class);
    target.viewFAQ = Utils.findRequiredViewAsType(source, R.id.viewFAQ, "field 'viewFAQ'", LinearLayout.class);
    target.viewPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.viewPrivacyPolicy, "field 'viewPrivacyPolicy'", LinearLayout.class);
    target.viewTermsOfUse = Utils.findRequiredViewAsType(source, R.id.viewTermsOfUse, "field 'viewTermsOfUse'", LinearLayout.class);
    target.viewGovNotice = Utils.findRequiredViewAsType(source, R.id.viewGovNotice, "field 'viewGovNotice'", LinearLayout.class);
    target.txtRegister = Utils.findRequiredViewAsType(source, R.id.txtRegister, "field 'txtRegister'", TextView.class);
    target.txtEditProfile = Utils.findRequiredViewAsType(source, R.id.txtEditProfile, "field 'txtEditProfile'", TextView.class);
    target.txtLogout = Utils.findRequiredViewAsType(source, R.id.txtLogout, "field 'txtLogout'", TextView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'txtUsername'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field first means any later unbind hits the null
    // check.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field; the fragment must not touch these views after unbind.
    target.imgProfile = null;
    target.btnLogin = null;
    target.viewSetting = null;
    target.viewIsLogin = null;
    target.viewIsNotLogin = null;
    target.viewLogout = null;
    target.viewChangePassword = null;
    target.viewNaracy = null;
    target.viewFAQ = null;
    target.viewPrivacyPolicy = null;
    target.viewTermsOfUse = null;
    target.viewGovNotice = null;
    target.txtRegister = null;
    target.txtEditProfile = null;
    target.txtLogout = null;
    target.txtUsername = null;
    target.txtVersion = null;
  }
}
