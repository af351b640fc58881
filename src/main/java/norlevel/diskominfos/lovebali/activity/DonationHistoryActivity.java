/*
 * Loads the signed-in guest's donation history using the stored bearer token and guest id, sums
 * the donation nominals, and lists each entry. The loading overlay is shown in onCreate and hidden
 * when the request ends. The list and total appear only for an HTTP 200 reply with a body, and a
 * failed call shows a toast. Leaving the screen reopens MainActivity on its contribution tab.
 */
package norlevel.diskominfos.lovebali.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.DonationAdapter;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.GuestHistoryInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.model.guestHistory.GetGuestHistoriesResponse;
import norlevel.diskominfos.lovebali.model.guestHistory.GuestHistory;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonationHistoryActivity extends BaseActivity {

    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.recyclerDonation)
    RecyclerView recyclerDonation;
    @BindView(R.id.viewLoading)
    LinearLayout viewLoading;
    @BindView(R.id.imgLoading)
    ImageView imgLoading;

    /**
     * Replaced by the server's list on success. The adapter is given this same list.
     */
    private List<GuestHistory> guestHistoryList;
    private DonationAdapter donationAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private String bearerToken;
    /**
     * Sum of the nominals shown in txtTotal. It starts at zero, and onCreate issues one request,
     * so the sum covers one reply.
     */
    private Double total = 0.00;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_history);
        ButterKnife.bind(this);

        bearerToken = "Bearer " + Preferences.getToken(this);

        setDefault();
        setActionBack();
        getDonationList();
    }

    private void setDefault() {
        GlideHelper.gifLoading(DonationHistoryActivity.this, imgLoading);
        viewLoading.setVisibility(View.VISIBLE);
    }


    private void getDonationList() {

        GuestHistoryInterface guestHistoryInterface = ApiClient.getClient().create(GuestHistoryInterface.class);

        Call<GetGuestHistoriesResponse> getGuestHistories = guestHistoryInterface.getGuestHistoryByGuestId(bearerToken, Preferences.getGuestId(this));

        getGuestHistories.enqueue(new Callback<GetGuestHistoriesResponse>() {
            @Override
            public void onResponse(Call<GetGuestHistoriesResponse> call, Response<GetGuestHistoriesResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    guestHistoryList = response.body().getData();

                    // Entries with a null nominal are skipped. Example: nominals 20, null and 5
                    // give a total of 25.0, formatted by TransactionHelper.getDollar.
                    for (GuestHistory guestHistory : guestHistoryList){
                        if (guestHistory.getNominalDonation() != null) {
                            total = total + guestHistory.getNominalDonation();
                        }
                    }

                    txtTotal.setText(TransactionHelper.getDollar(total));

                    // The adapter is attached only after a successful reply, so on any other reply
                    // the recycler stays empty.
                    setRecyclerDonation();
                }

                // The overlay is hidden after any response, successful or not.
                viewLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetGuestHistoriesResponse> call, Throwable t) {
                viewLoading.setVisibility(View.GONE);
                Toast.makeText(DonationHistoryActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setRecyclerDonation() {
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerDonation.setLayoutManager(layoutManager);
        donationAdapter = new DonationAdapter(guestHistoryList);
        recyclerDonation.setAdapter(donationAdapter);
    }

    @Override
    public void onBackPressed() {
        // After leaving, MainActivity is brought back with CLEAR_TOP and told to show the
        // contribution tab.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Constant.FRAGMENT_ACTIVE, Constant.MAIN_CONTRIBUTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
