/*
 * Connects the seven annotated view fields of ChangePasswordActivity to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * it has to run after setContentView. Each lookup throws if its id is missing or has the wrong
 * type, and the quoted field name appears in the message.
 */
package norlevel.diskominfos.lovebali.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Uses the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        target.edtPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.edtPasswordConfirmation, "field 'edtPasswordConfirmation'", EditText.class);
        target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edtOldPassword, "field 'edtOldPassword'", EditText.class);
        target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
        target.txtValidPassword = Utils.findRequiredViewAsType(source, R.id.txtValidPassword, "field 'txtValidPassword'", TextView.class);
        target.txtValidPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.txtValidPasswordConfirmation, "field 'txtValidPasswordConfirmation'", TextView.class);
        target.txtValidOldPassword = Utils.findRequiredViewAsType(source, R.id.txtValidOldPassword, "field 'txtValidOldPassword'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // The first unbind releases the fields; a second call throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtPassword = null;
        target.edtPasswordConfirmation = null;
        target.edtOldPassword = null;
        target.btnChangePassword = null;
        target.txtValidPassword = null;
        target.txtValidPasswordConfirmation = null;
        target.txtValidOldPassword = null;
    }
}
