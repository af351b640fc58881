/*
 * Binds the seven views of the reset-password screen into fields of a ResetPasswordActivity, then
 * clears them again. The one-argument constructor looks the views up under the activity window's
 * decor view, and the two-argument one looks them up under any given root view. unbind nulls every
 * field and may run only once per binding object.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Searches the whole window, so this works only after the activity's content view has been set.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that quotes the given field text when the id is
    // missing under source or the view found is not an EditText.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.edtPasswordConfirmation, "field 'edtPasswordConfirmation'", EditText.class);
    target.edtOTPCode = Utils.findRequiredViewAsType(source, R.id.edtOTPCode, "field 'edtOTPCode'", EditText.class);
    target.btnResetPassword = Utils.findRequiredViewAsType(source, R.id.btnResetPassword, "field 'btnResetPassword'", Button.class);
    target.txtValidPassword = Utils.findRequiredViewAsType(source, R.id.txtValidPassword, "field 'txtValidPassword'", TextView.class);
    target.txtValidPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.txtValidPasswordConfirmation, "field 'txtValidPasswordConfirmation'", TextView.class);
    target.txtValidOTPCode = Utils.findRequiredViewAsType(source, R.id.txtValidOTPCode, "field 'txtValidOTPCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;
    target.edtPasswordConfirmation = null;
    target.edtOTPCode = null;
    target.btnResetPassword = null;
    target.txtValidPassword = null;
    target.txtValidPasswordConfirmation = null;
    target.txtValidOTPCode = null;
  }
}
