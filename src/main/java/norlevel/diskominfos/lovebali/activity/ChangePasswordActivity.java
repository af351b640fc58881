/*
 * Lets the signed-in user change their password by sending the old, new and confirmation values to
 * the user API, and shows the result on the same screen. onCreate builds the auth header once,
 * prepares a non-cancelable loading dialog, then wires the button. Each tap reads and trims the
 * three fields, shows the dialog, hides earlier error markers and sends the request
 * asynchronously. The callback maps status codes to feedback: a success snackbar for 200, the
 * server message for 401, and per-field errors for 400. The field snapshots and the dialog are
 * shared between the click handler and the callback.
 */
package norlevel.diskominfos.lovebali.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.UserInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.JoinHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.base.BaseResponse;
import norlevel.diskominfos.lovebali.model.user.UserValidationResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtPasswordConfirmation)
    EditText edtPasswordConfirmation;
    @BindView(R.id.edtOldPassword)
    EditText edtOldPassword;
    @BindView(R.id.btnChangePassword)
    Button btnChangePassword;

    /**
     * Snapshots of the three inputs, refreshed on each tap before the request is built; values are
     * trimmed, so "  abc " is sent as "abc".
     */
    private String password;
    private String passwordConfirmation;
    private String oldPassword;

    @BindView(R.id.txtValidPassword)
    TextView txtValidPassword;
    @BindView(R.id.txtValidPasswordConfirmation)
    TextView txtValidPasswordConfirmation;
    @BindView(R.id.txtValidOldPassword)
    TextView txtValidOldPassword;

    /**
     * Authorization header value built once in onCreate from the stored token; a token stored
     * later is not seen while this activity instance lives.
     */
    private String bearerToken;
    /**
     * Loading overlay shown for the length of one request; it must exist before any tap, because
     * the click handler calls show on it.
     */
    private Dialog dialogChangePassword;
    private UserInterface userInterface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        bearerToken = "Bearer " + Preferences.getToken(this);

        setActionBack();
        // Order matters: the dialog is created before changePassword wires the button that shows
        // it.
        dialogChangePassword();
        changePassword();
    }

    /**
     * Builds the overlay as a full-width, wrap-height window with a transparent background, so
     * only the animated image shows; setCancelable(false) keeps the back key from closing it while
     * a request runs.
     */
    private void dialogChangePassword() {
        dialogChangePassword = new Dialog(this);
        dialogChangePassword.setContentView(R.layout.dialog_loading);
        dialogChangePassword.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogChangePassword.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView imgLoading = dialogChangePassword.findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(getApplicationContext(), imgLoading);
        dialogChangePassword.setCancelable(false);
    }

    private void changePassword() {
        // One API proxy is created at setup and reused by every tap.
        userInterface = ApiClient.getClient().create(UserInterface.class);
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                password = String.valueOf(edtPassword.getText()).trim();
                passwordConfirmation = String.valueOf(edtPasswordConfirmation.getText()).trim();
                oldPassword = String.valueOf(edtOldPassword.getText()).trim();

                dialogChangePassword.show();
                // Resets all fields to neutral before sending, so errors from an earlier attempt
                // do not linger; a 400 reply then re-marks only the fields it names.
                clearValid();

                // The user id is read from Preferences on each tap, unlike the token, which was
                // fixed in onCreate.
                Call<BaseResponse> changePassword = userInterface.changePassword(
                        bearerToken,
                        Preferences.getId(ChangePasswordActivity.this),
                        oldPassword,
                        password,
                        passwordConfirmation
                );
                changePassword.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Retrofit fills body only for successful codes and errorBody only for the
                        // rest, so at most one of these blocks runs; a success code other than 200
                        // shows no message.
                        if (response.body() != null) {
                            if (response.code() == 200) {
                                Snackbar snackbar = Snackbar.make(v, getString(R.string.saved), Snackbar.LENGTH_LONG);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorSuccess));
                                snackbar.show();
                            }
                        }
                        if (response.errorBody() != null) {
                            // A 401 error body is parsed as a BaseResponse and its message is
                            // shown as is.
                            if (response.code() == 401) {
                                Gson gson = new Gson();
                                BaseResponse baseResponse = gson.fromJson(
                                        response.errorBody().charStream(),
                                        BaseResponse.class
                                );
                                Snackbar.make(v, baseResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                            } else if (response.code() == 400) {
                                Gson gson = new Gson();
                                UserValidationResponse userValidationResponse = gson.fromJson(
                                        response.errorBody().charStream(),
                                        UserValidationResponse.class
                                );
                                setValid(userValidationResponse);
                            }
                        }
                        // Dismissed after either block, and also for codes that neither block
                        // handles.
                        dialogChangePassword.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        dialogChangePassword.dismiss();
                        Snackbar.make(v, "Error", Snackbar.LENGTH_LONG).show();
                        t.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Hides all three error texts and restores the normal input background on each field.
     */
    private void clearValid() {
        txtValidPassword.setVisibility(View.GONE);
        edtPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));

        txtValidPasswordConfirmation.setVisibility(View.GONE);
        edtPasswordConfirmation.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));

        txtValidOldPassword.setVisibility(View.GONE);
        edtOldPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
    }

    /**
     * Applies a 400 reply field by field: a field whose message list is present gets the joined
     * text and the danger background, and a field missing from the reply (null) is reset. For
     * example, a reply with only password errors marks edtPassword and leaves the confirmation and
     * old-password fields neutral.
     */
    private void setValid(UserValidationResponse userValidationResponse) {
        if (userValidationResponse.getMessage().getPassword() == null) {
            txtValidPassword.setVisibility(View.GONE);
            edtPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        } else {
            txtValidPassword.setText(JoinHelper.implode(userValidationResponse.getMessage().getPassword()));
            txtValidPassword.setVisibility(View.VISIBLE);
            edtPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }

        if (userValidationResponse.getMessage().getPasswordConfirmation() == null) {
            txtValidPasswordConfirmation.setVisibility(View.GONE);
            edtPasswordConfirmation.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        } else {
            txtValidPasswordConfirmation.setText(JoinHelper.implode(userValidationResponse.getMessage().getPasswordConfirmation()));
            txtValidPasswordConfirmation.setVisibility(View.VISIBLE);
            edtPasswordConfirmation.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }

        if (userValidationResponse.getMessage().getOldPassword() == null) {
            txtValidOldPassword.setVisibility(View.GONE);
            edtOldPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        } else {
            txtValidOldPassword.setText(JoinHelper.implode(userValidationResponse.getMessage().getOldPassword()));
            txtValidOldPassword.setVisibility(View.VISIBLE);
            edtOldPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }
    }
}
