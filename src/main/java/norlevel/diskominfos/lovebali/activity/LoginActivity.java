/*
 * Runs the guest sign-in screen. onCreate binds the views, wires the register and forgot-password
 * links, builds one loading dialog and installs the login button handler. Each tap sends the
 * trimmed username and password to the login endpoint with Retrofit. A 200 reply from a guest
 * account is copied into Preferences before MainActivity opens; a 400 reply marks the failing
 * fields and a 401 reply shows the server message. The shared dialog is shown before each request
 * and dismissed in both callbacks.
 */
package norlevel.diskominfos.lovebali.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.UserInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.JoinHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.base.BaseResponse;
import norlevel.diskominfos.lovebali.model.user.User;
import norlevel.diskominfos.lovebali.model.user.UserResponse;
import norlevel.diskominfos.lovebali.model.user.UserValidationResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.txtRegister)
    TextView txtRegister;

    @BindView(R.id.txtForgotPassword)
    TextView txtForgotPassword;

    @BindView(R.id.edtUsername)
    EditText edtUsername;

    @BindView(R.id.edtPassword)
    EditText edtPassword;

    @BindView(R.id.txtValidUsername)
    TextView txtValidUsername;

    @BindView(R.id.txtValidPassword)
    TextView txtValidPassword;

    private String username;
    private String password;

    private UserInterface userInterface;

    private Dialog dialogLogin;
    private ImageView imgLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        setActionBack();
        setAction();

        // Built once here and reused by every login attempt, so the click handler only has to show
        // it and the callbacks only have to dismiss it.
        dialogLogin();

        // Only installs the button listener; no request is sent until the user taps login.
        login();

    }

    private void setAction() {
        // Calling finish() after starting registration takes the login screen off the back stack,
        // while forgot-password at 96 leaves it there so Back returns here.
        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    private void dialogLogin() {
        dialogLogin = new Dialog(this);
        dialogLogin.setContentView(R.layout.dialog_loading);
        // Must run after setContentView so the window exists; full width and wrap-content height,
        // with a transparent background so only the loading layout is visible.
        dialogLogin.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogLogin.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        imgLoading = dialogLogin.findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(getApplicationContext(), imgLoading);

        // Back and outside taps cannot close the dialog, so it stays up until onResponse or
        // onFailure dismisses it.
        dialogLogin.setCancelable(false);
    }

    private void login() {
        // The Retrofit service is created once, when the listener is installed, and shared by
        // every later tap.
        userInterface = ApiClient.getClient().create(UserInterface.class);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both inputs are only trimmed, not checked locally; empty values are still sent
                // and any field errors come back as a 400 reply.
                username = String.valueOf(edtUsername.getText()).trim();
                password = String.valueOf(edtPassword.getText()).trim();

                dialogLogin.show();
                // Hides the error texts left over from the previous attempt before the new request
                // is made.
                clearValid();

                Call<UserResponse> loginResponseCall = userInterface.login(username,password);
                loginResponseCall.enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        try {
                            // Retrofit fills body() only for 2xx replies, so this branch runs only
                            // on exactly 200; any other 2xx reply matches neither this nor the
                            // errorBody branch.
                            if (response.body() != null && response.code() == 200) {
                                User user = response.body().getData();

                                // Only a user whose type equals Constant.IS_GUEST is stored and
                                // let in; any other type gets a snackbar and no Preferences are
                                // written.
                                if (user.getUserType() == Constant.IS_GUEST) {
                                    Preferences.setLogin(LoginActivity.this);
                                    Preferences.setId(LoginActivity.this, user.getId());
                                    Preferences.setUserType(LoginActivity.this, user.getUserType());
                                    Preferences.setToken(LoginActivity.this, user.getApiToken());
                                    Preferences.setUsername(LoginActivity.this, user.getUsername());
                                    Preferences.setEmail(LoginActivity.this, user.getEmail());

                                    // The guest record can be absent; then guest id, nationality
                                    // and photo are not written and no profile flag is set.
                                    if (user.getGuest() != null) {
                                        Preferences.setGuestId(LoginActivity.this, user.getGuest().getId());
                                        Preferences.setNationality(LoginActivity.this, user.getGuest().getNationalityId());
                                        Preferences.setPhoto(LoginActivity.this, user.getGuest().getPhotoUpload());

                                        // A non-null passport number is the only signal used to
                                        // mark the guest profile as already updated.
                                        if (user.getGuest().getPassportNumber() != null) {
                                            Preferences.setUpdateProfile(LoginActivity.this);
                                        }
                                    }

                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP makes Android remove any activities
                                    // above an existing MainActivity in the task instead of
                                    // stacking a second copy on top.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }

                                else {
                                    Snackbar.make(v, "You are not Guest", Snackbar.LENGTH_LONG).show();
                                }
                            }

                            // errorBody is set only for non-2xx replies. 400 is parsed as
                            // per-field validation and 401 as a plain message; other codes show
                            // nothing beyond closing the dialog.
                            if (response.errorBody() != null) {
                                if (response.code() == 400) {
                                    Gson gson = new Gson();
                                    UserValidationResponse userValidationResponse = gson.fromJson(response.errorBody().charStream(), UserValidationResponse.class);

                                    setValid(userValidationResponse);
                                }

                                else if (response.code() == 401) {
                                    Gson gson = new Gson();
                                    BaseResponse baseResponse = gson.fromJson(response.errorBody().charStream(), BaseResponse.class);

                                    Snackbar.make(v, baseResponse.getMessage(), Snackbar.LENGTH_LONG).show();
                                }

                            }
                        }

                        catch (Exception e) {
                            // Any exception raised while reading or parsing the reply is only
                            // printed, so the dismiss below still runs.
                            e.printStackTrace();
                        }

                        // Runs after every onResponse path, including the caught-exception path,
                        // so the loading dialog never stays up once a reply arrives.
                        dialogLogin.dismiss();
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        dialogLogin.dismiss();
                        Snackbar.make(v, "Error", Snackbar.LENGTH_LONG).show();

                        t.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Restores both fields to the normal input style and hides their error texts.
     */
    private void clearValid() {
        txtValidUsername.setVisibility(View.GONE);
        txtValidPassword.setVisibility(View.GONE);

        edtUsername.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        edtPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
    }

    /**
     * Each field is handled on its own. A null message list means that field passed, so it is
     * reset; otherwise the list is joined by JoinHelper.implode into the error text and the field
     * gets the danger background.
     */
    private void setValid(UserValidationResponse userValidationResponse) {
        if (userValidationResponse.getMessage().getUsername() == null) {
            txtValidUsername.setVisibility(View.GONE);
            edtUsername.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        }
        else {
            txtValidUsername.setText(JoinHelper.implode(userValidationResponse.getMessage().getUsername()));
            txtValidUsername.setVisibility(View.VISIBLE);
            edtUsername.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }

        if (userValidationResponse.getMessage().getPassword() == null) {
            txtValidPassword.setVisibility(View.GONE);
            edtPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input));
        }
        else {
            txtValidPassword.setText(JoinHelper.implode(userValidationResponse.getMessage().getPassword()));
            txtValidPassword.setVisibility(View.VISIBLE);
            edtPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_input_danger));
        }
    }
}
