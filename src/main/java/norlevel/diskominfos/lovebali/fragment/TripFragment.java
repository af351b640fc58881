/*
 * Shows a guest's trip history as a vertical list, or a login panel when no one is logged in. Once
 * the view exists, onViewCreated binds the views, builds the bearer header from the stored token,
 * wires the buttons and pull-to-refresh, shows the animated loading view and starts a Retrofit
 * request. The callback keeps only entries that have a purpose of visit and hands them to
 * setRecyclerTrip. A refresh hides the list and the empty view, shows loading again and runs the
 * same request after one second. bearerToken and guestHistoryList carry state between the request
 * and the list setup.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.activity.EditProfileActivity;
import norlevel.diskominfos.lovebali.activity.LoginActivity;
import norlevel.diskominfos.lovebali.activity.TripActivity;
import norlevel.diskominfos.lovebali.adapter.TripAdapter;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.GuestHistoryInterface;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.guestHistory.GetGuestHistoriesResponse;
import norlevel.diskominfos.lovebali.model.guestHistory.GuestHistory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripFragment extends Fragment {
    /**
     * Views injected by ButterKnife in onViewCreated; they stay null until bind runs, so every
     * method that touches them must run after it.
     */
    @BindView(R.id.viewTrip) LinearLayout viewTrip;
    @BindView(R.id.recyclerTrip) RecyclerView recyclerTrip;
    @BindView(R.id.btnTraveling) Button btnTraveling;

    @BindView(R.id.imgLoading) ImageView imgLoading;
    @BindView(R.id.viewLoading) LinearLayout viewLoading;
    @BindView(R.id.viewLogin) LinearLayout viewLogin;
    @BindView(R.id.btnLogin) Button btnLogin;
    @BindView(R.id.viewTripEmpty) LinearLayout viewTripEmpty;

    // for swipe refresh layout
    @BindView(R.id.swiperefresh) SwipeRefreshLayout swipeRefresh;

    /**
     * Authorization header value, set in onViewCreated before the first getTripList reads it; e.g.
     * a stored token abc gives "Bearer abc".
     */
    private String bearerToken;

    /**
     * Handle returned by ButterKnife.bind for this fragment's views.
     */
    private Unbinder unbinder;

    /**
     * Entries from the latest 200 response that have a purpose of visit; replaced on each load and
     * read by setRecyclerTrip.
     */
    private List<GuestHistory> guestHistoryList;

    private TripAdapter tripAdapter;
    private RecyclerView.LayoutManager layoutManager;

    public TripFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to come before the calls below, since each of them uses the injected views.
        unbinder = ButterKnife.bind(this, view);

        bearerToken = "Bearer " + Preferences.getToken(getContext());

        // setAction comes first so the listeners exist before any data arrives; the loading view
        // shown next is hidden again by the response callback.
        setAction();
        setLoading();
        getTripList();
    }

    private void setLoading() {
        GlideHelper.gifLoading(getContext(), imgLoading);

        viewLoading.setVisibility(View.VISIBLE);
    }

    private void setAction() {
        // Login state only picks which panel is visible; the listeners below are set in both cases
        // and the request still runs.
        if (Preferences.isLogin(getContext())) {
            viewTrip.setVisibility(View.VISIBLE);
            viewLogin.setVisibility(View.GONE);
        } else {
            viewTrip.setVisibility(View.GONE);
            viewLogin.setVisibility(View.VISIBLE);
        }

        btnTraveling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest whose profile is not yet complete goes to the profile editor first;
                // FROM_TRIP makes it go on to the trip form once saved.
                if (Preferences.isUpdateProfile(getContext())) {
                    Intent intent = new Intent(getContext(), TripActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), EditProfileActivity.class);
                    intent.putExtra(Constant.NEW_INTENT_STATUS, Constant.FROM_TRIP);
                    startActivity(intent);
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the empty view and the list so only the loading view shows while
                // reloading; the response shows the list again, and setRecyclerTrip brings back
                // the empty view if nothing returns.
                viewTripEmpty.setVisibility(View.GONE);
                // The swipe spinner stops at once; the loading view from setLoading stands in for
                // it.
                swipeRefresh.setRefreshing(false);
                setLoading();
                recyclerTrip.setVisibility(View.GONE);

                // for loading
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A Handler made here is tied to the main thread's looper, so this runs on
                        // the UI thread 1000 ms after the swipe.
                        getTripList();
                    }
                }, 1000);

            }
        });
    }

    private void getTripList() {
        // A new service proxy is created from the shared client on every load.
        GuestHistoryInterface guestHistoryInterface = ApiClient.getClient().create(GuestHistoryInterface.class);
        Call<GetGuestHistoriesResponse> getGuestHistories = guestHistoryInterface
                .getGuestHistoryByGuestId(bearerToken, Preferences.getGuestId(getContext()));

        // Retrofit runs the call off the main thread and delivers the callback on it on Android,
        // so views can be changed directly inside.
        getGuestHistories.enqueue(new Callback<GetGuestHistoriesResponse>() {
            @Override
            public void onResponse(Call<GetGuestHistoriesResponse> call, Response<GetGuestHistoriesResponse> response) {
                // A null body or any status other than 200 leaves every view as it is.
                if (response.body() != null) {
                    if (response.code() == 200) {

                        List<GuestHistory> guestHistoryListTmp = new ArrayList<>();
                        // Entries with a null purpose of visit are dropped; e.g. three entries
                        // with one null purpose give a two-item list.
                        for (GuestHistory guestHistory : response.body().getData()) {
                            if (guestHistory.getPurposeOfVisit() != null) guestHistoryListTmp.add(guestHistory);
                        }

                        // A new list on each load, so an adapter from a previous load keeps its
                        // own list.
                        guestHistoryList = new ArrayList<>();
                        guestHistoryList.addAll( guestHistoryListTmp);
                        setRecyclerTrip();

                        // Also runs for an empty result; then the list has no adapter and the
                        // empty view from setRecyclerTrip is what the user sees.
                        viewLoading.setVisibility(View.GONE);
                        recyclerTrip.setVisibility(View.VISIBLE);


                    }
                }
            }

            @Override
            public void onFailure(Call<GetGuestHistoriesResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Needs guestHistoryList set first. An empty list shows the empty view and takes away any
     * earlier adapter.
     */
    private void setRecyclerTrip() {
        // A new layout manager and adapter are set on every non-empty load instead of updating the
        // old adapter.
        if (guestHistoryList.size() > 0) {
            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerTrip.setLayoutManager(layoutManager);

            tripAdapter = new TripAdapter(guestHistoryList);
            recyclerTrip.setAdapter(tripAdapter);
        }
        else {
            recyclerTrip.setAdapter(null);
            viewTripEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Glide.get(getContext()).clearMemory();
    }
}
