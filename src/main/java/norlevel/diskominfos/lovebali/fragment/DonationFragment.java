/*
 * Donation tab that shows either a donation panel or a login prompt based on stored login state,
 * and routes each button to the matching activity. onViewCreated binds the views, then setAction
 * sets visibility once and attaches every click listener. Visibility is not refreshed later, so it
 * reflects login state at the moment the view was created. Both donate buttons first check
 * Preferences.isUpdateProfile and send users whose profile is not updated to EditProfileActivity
 * with an extra naming which flow they came from. The unbinder from onViewCreated is released in
 * onDestroyView, and Glide's memory cache is cleared when the fragment itself is destroyed.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.activity.DonationHistoryActivity;
import norlevel.diskominfos.lovebali.activity.DonationOnlyActivity;
import norlevel.diskominfos.lovebali.activity.EditProfileActivity;
import norlevel.diskominfos.lovebali.activity.LoginActivity;
import norlevel.diskominfos.lovebali.activity.TripActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.Preferences;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

public class DonationFragment extends Fragment {

    @BindView(R.id.btnDonate)
    Button btnDonate;
    @BindView(R.id.btnDonateOnTrip)
    Button btnDonateOnTrip;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnDonationHistory)
    Button btnDonationHistory;
    @BindView(R.id.viewDonation)
    LinearLayout viewDonation;
    @BindView(R.id.viewLogin)
    LinearLayout viewLogin;

    /**
     * Returned by ButterKnife.bind and kept until onDestroyView, where it releases the bound view
     * references.
     */
    private Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_donation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setAction();
    }

    private void setAction(){
        // show donation actions to logged-in users, the login prompt otherwise
        if (Preferences.isLogin(getContext())){
            viewDonation.setVisibility(View.VISIBLE);
            viewLogin.setVisibility(View.GONE);
        }else {
            viewDonation.setVisibility(View.GONE);
            viewLogin.setVisibility(View.VISIBLE);
        }

        btnDonate.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile check runs on every click rather than once in setAction, so a
                // profile completed in EditProfileActivity takes effect the next time the button
                // is pressed.
                if (Preferences.isUpdateProfile(getContext())){
                    Intent intent = new Intent(getContext(), DonationOnlyActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), EditProfileActivity.class);
                    // FROM_DONATION_ONLY tells EditProfileActivity which flow started it; the trip
                    // button passes FROM_TRIP instead, with the same extra key.
                    intent.putExtra(Constant.NEW_INTENT_STATUS, Constant.FROM_DONATION_ONLY);
                    startActivity(intent);
                }
            }
        });

        btnDonateOnTrip.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Preferences.isUpdateProfile(getContext())){
                    Intent intent = new Intent(getContext(), TripActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), EditProfileActivity.class);
                    intent.putExtra(Constant.NEW_INTENT_STATUS, Constant.FROM_TRIP);
                    startActivity(intent);
                }

            }
        });

        btnLogin.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });

        btnDonationHistory.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History opens directly, with no login or profile check in this handler.
                Intent intent = new Intent(getContext(), DonationHistoryActivity.class);
                startActivity(intent);
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding belongs here rather than in onDestroy because the fragment can outlive its
        // view, and the bound fields must not hold views that have already been torn down.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide.get returns the app-wide Glide instance, so this clears the whole in-memory image
        // cache, not only images this fragment loaded.
        Glide.get(getContext()).clearMemory();
    }

}
