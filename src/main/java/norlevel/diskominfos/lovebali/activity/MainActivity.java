/*
 * Hosts the main screen: a bottom navigation bar that swaps five fragments into
 * R.id.pageContainer, plus a floating button that opens the donation page. The starting tab comes
 * from the FRAGMENT_ACTIVE intent extra. Each tab switch also sets the status bar through
 * BaseActivity helpers; Explore keeps a transparent bar and the other tabs use an opaque white
 * one. Stored nationality and login state decide whether the donate tab exists and how the profile
 * tab is labelled. At start-up the Firebase instance token is fetched and only logged.
 */
package norlevel.diskominfos.lovebali.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.fragment.DonationFragment;
import norlevel.diskominfos.lovebali.fragment.ExploreFragment;
import norlevel.diskominfos.lovebali.fragment.NotifFragment;
import norlevel.diskominfos.lovebali.fragment.ProfileFragment;
import norlevel.diskominfos.lovebali.fragment.TripFragment;
import norlevel.diskominfos.lovebali.helper.LocaleHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class MainActivity extends BaseActivity {
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.floatingContribute)
    FloatingActionButton floatingContribute;

    private Integer fragmentActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the saved language is in effect before
        // any layout or string is inflated.
        LocaleHelper.setLocale(this, Preferences.getLang(this));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        setBottomNavigationView();
        getCurrentFirebaseToken();

    }

    private void setBottomNavigationView() {
        // A missing extra yields 0, which falls to the default branch of setFragmentActive unless
        // one of the MAIN_ constants equals 0.
        fragmentActive = getIntent().getIntExtra(Constant.FRAGMENT_ACTIVE, 0);

        setTransparentStatusBar(true);

        // For stored nationality 0 or 104 the donate menu item is removed and the floating button
        // hidden; INVISIBLE still reserves the button's layout space.
        if (Preferences.getNationality(this) == 0 || Preferences.getNationality(this) == 104) {
            bottomNavigationView.getMenu().removeItem(R.id.donate);
            floatingContribute.setVisibility(View.INVISIBLE);
        }

        // Guests who have not logged in see the profile tab labelled with the join string.
        if (!Preferences.isLogin(this)) {
            bottomNavigationView.getMenu().findItem(R.id.profile).setTitle(getString(R.string.join));
        }

        // Runs before the item listener is attached at 314, so its setSelectedItemId calls only
        // move the highlight and the fragment is placed directly by setFragmentActive.
        setFragmentActive();

        floatingContribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached by the time this runs, so selecting donate here also
                // passes through its donate case.
                bottomNavigationView.setSelectedItemId(R.id.donate);
                setColorStaturBar(Color.WHITE);
                setBlackSystemUIVisibility();

                getFragmentPage(new DonationFragment());
            }
        });

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment = null;
                // Stays false when the tapped tab is already checked. Returning false leaves the
                // selection as it is, so a repeat tap does not rebuild the fragment.
                Boolean setFragment = false;

                switch (item.getItemId()) {
                    case R.id.donate :
                        // Each case runs only when its tab is not yet checked; this guard is what
                        // turns a repeat tap into a no-op.
                        if (!bottomNavigationView.getMenu().findItem(R.id.donate).isChecked()) {
                            fragment = new DonationFragment();
                            setTransparentStatusBar(false);
                            setColorStaturBar(Color.WHITE);
                            setBlackSystemUIVisibility();
                            setFragment = getFragmentPage(fragment);
                        }

                        break;

                    case R.id.explore :
                        if (!bottomNavigationView.getMenu().findItem(R.id.explore).isChecked()) {
                            fragment = new ExploreFragment();
                            // Explore is the only tab that turns the transparent status bar back
                            // on; every other tab turns it off and sets it to white.
                            setTransparentStatusBar(true);
                            setWhiteSystemUIVisibility();
                            setFragment =  getFragmentPage(fragment);
                        }

                        break;

                    case R.id.notif :
                        if (!bottomNavigationView.getMenu().findItem(R.id.notif).isChecked()) {
                            fragment = new NotifFragment();
                            setTransparentStatusBar(false);
                            setColorStaturBar(Color.WHITE);
                            setBlackSystemUIVisibility();
                            setFragment =  getFragmentPage(fragment);
                        }

                        break;

                    case R.id.profile :
                        if (!bottomNavigationView.getMenu().findItem(R.id.profile).isChecked()) {
                            fragment = new ProfileFragment();
                            setTransparentStatusBar(false);
                            setColorStaturBar(Color.WHITE);
                            setBlackSystemUIVisibility();
                            setFragment = getFragmentPage(fragment);
                        }

                        break;

                    case R.id.trip :
                        if (!bottomNavigationView.getMenu().findItem(R.id.trip).isChecked()) {
                            fragment = new TripFragment();
                            setTransparentStatusBar(false);
                            setColorStaturBar(Color.WHITE);
                            setBlackSystemUIVisibility();
                            setFragment = getFragmentPage(fragment);
                        }

                        break;
                }

                return setFragment;
            }
        });
    }

    /**
     * Maps the FRAGMENT_ACTIVE value to its fragment, status bar setup and highlighted tab, then
     * places that fragment. Example: MAIN_TRAVEL gives TripFragment, a white status bar and the
     * trip item checked.
     */
    private void setFragmentActive() {
        Fragment fragment;

        switch (fragmentActive) {
            case Constant.MAIN_EXPLORE :
                fragment = new ExploreFragment();
                setTransparentStatusBar(true);
                setWhiteSystemUIVisibility();
                bottomNavigationView.setSelectedItemId(R.id.explore);
                break;

            case Constant.MAIN_TRAVEL :
                fragment = new TripFragment();
                setTransparentStatusBar(false);
                setColorStaturBar(Color.WHITE);
                setBlackSystemUIVisibility();
                bottomNavigationView.setSelectedItemId(R.id.trip);
                break;

            case Constant.MAIN_CONTRIBUTION :
                fragment = new DonationFragment();
                setTransparentStatusBar(false);
                setColorStaturBar(Color.WHITE);
                setBlackSystemUIVisibility();
                bottomNavigationView.setSelectedItemId(R.id.donate);
                break;

            case Constant.MAIN_NOTIF :
                fragment = new NotifFragment();
                setTransparentStatusBar(false);
                setColorStaturBar(Color.WHITE);
                setBlackSystemUIVisibility();
                bottomNavigationView.setSelectedItemId(R.id.notif);
                break;

            case Constant.MAIN_PROFILE :
                fragment = new ProfileFragment();
                setTransparentStatusBar(false);
                setColorStaturBar(Color.WHITE);
                bottomNavigationView.setSelectedItemId(R.id.profile);
                setBlackSystemUIVisibility();
                break;

            // An unknown value shows Explore but leaves the selection and status bar as they
            // already are; setBottomNavigationView has already made the bar transparent.
            default:
                fragment = new ExploreFragment();
                break;
        }

        getFragmentPage(fragment);
    }

    /**
     * Replaces whatever is in pageContainer and commits asynchronously. Returns true when a
     * transaction was issued and false for null, which the navigation listener passes on as its
     * selection result.
     */
    private Boolean getFragmentPage(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.pageContainer, fragment).commit();

            return true;
        }

        return false;
    }

    /**
     * The token is requested asynchronously and, in this class, only written to the debug log.
     */
    private void getCurrentFirebaseToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure the exception is logged as a warning and the token is not
                        // read, since getResult would not hold one.
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "getInstanceId failed", task.getException());
                            return;
                        }

                        String token = task.getResult().getToken();
                        Log.d("currentToken", token);
                    }
                });
    }
}
