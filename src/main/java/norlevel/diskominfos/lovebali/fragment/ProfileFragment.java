/*
 * Drives the account tab from Preferences. onViewCreated binds the views, shows the version and
 * attaches every click handler once, and onResume reapplies the login state, username and photo
 * each time the tab returns. The handlers open the login, register, profile-editing, password and
 * settings activities, or open WebViewActivity with one of five server pages passed as the "url"
 * extra. The view fields are usable only between ButterKnife.bind in onViewCreated and
 * unbinder.unbind in onDestroyView.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import norlevel.diskominfos.lovebali.BuildConfig;
import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.activity.ChangePasswordActivity;
import norlevel.diskominfos.lovebali.activity.EditProfileActivity;
import norlevel.diskominfos.lovebali.activity.EditTravelAgentProfileActivity;
import norlevel.diskominfos.lovebali.activity.LoginActivity;
import norlevel.diskominfos.lovebali.activity.MainActivity;
import norlevel.diskominfos.lovebali.activity.RegisterActivity;
import norlevel.diskominfos.lovebali.activity.SettingActivity;
import norlevel.diskominfos.lovebali.activity.WebViewActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.helper.Preferences;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The account tab: login and register when logged out; the user's name, photo, profile, password
 * and logout when logged in; settings, info pages and the app version always.
 */
public class ProfileFragment extends Fragment {

    /**
     * Each page is Path.BASE_URL plus a fixed suffix, so a change to BASE_URL moves all five
     * together.
     */
    private static final String URL_NARRATIVE = Path.BASE_URL + "narrative";
    private static final String URL_FAQ = Path.BASE_URL + "faq";
    private static final String URL_PRIVACY_POLICY = Path.BASE_URL + "privacy-policy";
    private static final String URL_TERMS_OF_USE = Path.BASE_URL + "terms-of-use";
    private static final String URL_GOV_NOTICE = Path.BASE_URL + "government-notice";

    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.viewSetting)
    LinearLayout viewSetting;
    @BindView(R.id.viewIsLogin)
    LinearLayout viewIsLogin;
    @BindView(R.id.viewIsNotLogin)
    LinearLayout viewIsNotLogin;
    @BindView(R.id.viewLogout)
    LinearLayout viewLogout;
    @BindView(R.id.viewChangePassword)
    LinearLayout viewChangePassword;
    @BindView(R.id.viewNaracy)
    LinearLayout viewNaracy;
    @BindView(R.id.viewFAQ)
    LinearLayout viewFAQ;
    @BindView(R.id.viewPrivacyPolicy)
    LinearLayout viewPrivacyPolicy;
    @BindView(R.id.viewTermsOfUse)
    LinearLayout viewTermsOfUse;
    @BindView(R.id.viewGovNotice)
    LinearLayout viewGovNotice;
    @BindView(R.id.txtRegister)
    TextView txtRegister;
    @BindView(R.id.txtEditProfile)
    TextView txtEditProfile;
    @BindView(R.id.txtLogout)
    TextView txtLogout;
    @BindView(R.id.txtUsername)
    TextView txtUsername;
    @BindView(R.id.txtVersion)
    TextView txtVersion;

    /**
     * Holds the binding made in onViewCreated, and onDestroyView releases it.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any view field is touched. Every line after it in this method
        // depends on it.
        unbinder = ButterKnife.bind(this, view);

        txtVersion.setText(BuildConfig.VERSION_NAME);
        // Handlers are attached whatever the login state. setProfile only hides the rows that do
        // not apply, so a hidden row cannot be tapped.
        setAction();
    }

    /**
     * Refreshed on every resume, since the profile screens reached from here change the name and
     * photo.
     */
    @Override
    public void onResume() {
        super.onResume();
        setProfile();
    }

    private void setProfile() {
        // Each branch sets all four state views, so a change in either direction leaves no group
        // from the earlier state visible.
        if (Preferences.isLogin(getContext())) {
            viewIsNotLogin.setVisibility(View.GONE);
            viewIsLogin.setVisibility(View.VISIBLE);
            viewChangePassword.setVisibility(View.VISIBLE);
            viewLogout.setVisibility(View.VISIBLE);

            txtUsername.setText(Preferences.getUsername(getContext()));
        } else {
            viewIsLogin.setVisibility(View.GONE);
            viewChangePassword.setVisibility(View.GONE);
            viewLogout.setVisibility(View.GONE);
            viewIsNotLogin.setVisibility(View.VISIBLE);
        }

        String photo = Preferences.getPhoto(getContext());
        // With no photo (always so when logged out) Glide gets no address and shows the avatar
        // placeholder in place of any earlier photo.
        GlideHelper.circle(getContext(), imgProfile, photo == null || photo.isEmpty() ? null : Path.getGuestImage(photo));
    }

    private void setAction() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });

        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), RegisterActivity.class));
            }
        });

        txtEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Only Constant.IS_TRAVEL_AGENT opens the travel-agent editor. Any other stored
                // type opens EditProfileActivity.
                if (Preferences.getUserType(getContext()) == Constant.IS_TRAVEL_AGENT) {
                    intent = new Intent(getContext(), EditTravelAgentProfileActivity.class);
                } else {
                    intent = new Intent(getContext(), EditProfileActivity.class);
                }
                startActivity(intent);
            }
        });

        viewChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ChangePasswordActivity.class));
            }
        });

        // One listener serves both the logout row and its text, so a tap on either logs out.
        View.OnClickListener logout = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        };
        viewLogout.setOnClickListener(logout);
        txtLogout.setOnClickListener(logout);

        viewSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
            }
        });

        setWebViewAction(viewNaracy, URL_NARRATIVE);
        setWebViewAction(viewFAQ, URL_FAQ);
        setWebViewAction(viewPrivacyPolicy, URL_PRIVACY_POLICY);
        setWebViewAction(viewTermsOfUse, URL_TERMS_OF_USE);
        setWebViewAction(viewGovNotice, URL_GOV_NOTICE);
    }

    /**
     * url is final so the anonymous listener can capture it, and each view gets its own listener
     * with its own address.
     */
    private void setWebViewAction(View view, final String url) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the logged-out state at once, then restarts MainActivity on this tab so the bottom
     * bar (the "join" title, the donate item) matches it too.
     */
    private void logout() {
        Preferences.logout(getContext());
        // Runs after Preferences.logout, so setProfile reads the logged-out state.
        setProfile();

        Intent intent = new Intent(getContext(), MainActivity.class);
        // MAIN_PROFILE goes under the FRAGMENT_ACTIVE key. CLEAR_TOP finishes any activities above
        // an existing MainActivity and, in the standard launch mode, recreates it.
        intent.putExtra(Constant.FRAGMENT_ACTIVE, Constant.MAIN_PROFILE);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, for example on the back stack, so the bound fields
        // are released here. A second unbind on the same binder would throw.
        unbinder.unbind();
    }
}
