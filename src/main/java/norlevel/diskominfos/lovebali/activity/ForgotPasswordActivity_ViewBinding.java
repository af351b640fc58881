/*
 * Binds the three views of the forgot-password form into ForgotPasswordActivity's fields by id,
 * from the decor view or from a given root, and unbind sets them back to null.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    // These assignments only compile while the activity's fields are visible in this package, so
    // those fields cannot be private.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.txtValidEmail = Utils.findRequiredViewAsType(source, R.id.txtValidEmail, "field 'txtValidEmail'", TextView.class);
    target.btnForgotPassword = Utils.findRequiredViewAsType(source, R.id.btnForgotPassword, "field 'btnForgotPassword'", Button.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Unbinding twice is an error rather than a no-op, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.txtValidEmail = null;
    target.btnForgotPassword = null;
  }
}
