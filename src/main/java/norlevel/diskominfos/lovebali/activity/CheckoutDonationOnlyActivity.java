/*
 * Runs a donation-only checkout using the guest donation entries and two exchange rates passed in
 * the Intent. It keeps only the entries that carry an amount, totals them, and shows that total
 * with up to two converted equivalents. It then lists the kept entries and wires the contribute
 * button to post them. onCreate must call setRecyclerPaymentNote before save, because save reads
 * the filtered guestDonationList that the first call builds. save builds the form once and sends
 * it with the stored bearer token. An HTTP 201 reply opens PaymentWebViewActivity with the details
 * of the created donation.
 */
package norlevel.diskominfos.lovebali.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.PaymentNoteInDonationOnlyAdapter;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.DonationInterface;
import norlevel.diskominfos.lovebali.base.BaseActivity;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.model.donation.DonationData;
import norlevel.diskominfos.lovebali.model.donation.PostDonationResponse;
import norlevel.diskominfos.lovebali.model.form.GuestDonationOnly;

import butterknife.BindView;
import butterknife.ButterKnife;


import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutDonationOnlyActivity  extends BaseActivity {

    @BindView(R.id.txtEquivalent)
    TextView txtEquivalent;
    @BindView(R.id.txtEquivalentOrigin)
    TextView txtEquivalentOrigin;
    @BindView(R.id.txtContribute)
    TextView txtContribute;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtAmountTotal)
    TextView txtAmountTotal;
    @BindView(R.id.recyclerPaymentNote)
    RecyclerView recyclerPaymentNote;

    /**
     * Kept entries in their Intent order. The list adapter and the posted form both read this
     * list, so their rows line up.
     */
    private List<GuestDonationOnly> guestDonationList;
    /**
     * Unfiltered list exactly as received from the Intent extra.
     */
    private List<GuestDonationOnly> guestDonationListTmp;
    private PaymentNoteInDonationOnlyAdapter paymentNoteAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Running sum of the amount chosen for each kept entry. It starts at zero and is added to only
     * in setRecyclerPaymentNote.
     */
    private Double amountTotal = 0.00;
    /**
     * Multiplier for the IDR equivalent. It is 0.0 when the extra is missing, which makes that
     * equivalent read as zero.
     */
    private Double rupiahRate = 0.00;
    private String currency;
    /**
     * Multiplier for the equivalent in the stored currency, with the same 0.0 default as
     * rupiahRate.
     */
    private Double originRate = 0.00;
    private String bearerToken;
    private Dialog dialogLoading;
    private ImageView imgLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_donation_only);
        ButterKnife.bind(this);

        // Read once here and reused by every contribute tap.
        bearerToken = "Bearer " + Preferences.getToken(this);
        rupiahRate = getIntent().getDoubleExtra("rupiahRate", 0.00);
        originRate = getIntent().getDoubleExtra("originRate", 0.00);


        // save reads guestDonationList, so setRecyclerPaymentNote has to run before it.
        setActionBack();
        setRecyclerPaymentNote();
        setDialogLoading();
        save();
    }

    private void setDialogLoading() {
        dialogLoading = new Dialog(this);
        dialogLoading.setContentView(R.layout.dialog_loading);
        // Stretches the dialog to full width and clears the window background so only the layout's
        // own views show.
        dialogLoading.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        imgLoading = dialogLoading.findViewById(R.id.imgLoading);
        GlideHelper.gifLoading(getApplicationContext(), imgLoading);

        // setCancelable(false) stops Back from dismissing the dialog. Only the request callbacks
        // close it.
        dialogLoading.setCancelable(false);
    }

    private void setRecyclerPaymentNote() {
        guestDonationListTmp = getIntent().getParcelableArrayListExtra(Constant.GET_GUEST_DONATION_ONLY_LIST);
        guestDonationList = new ArrayList<>();
        for (GuestDonationOnly guestDonation : guestDonationListTmp) {

            // This test reduces to "amount or other amount is non-null". An entry with both null
            // is dropped and adds nothing to the total.
            if (guestDonation.getAmount() != null || (guestDonation.getAmount() == null && guestDonation.getOtherAmount() != null)) {
                guestDonationList.add(guestDonation);

                // Amount wins over other amount when both are set. Example: entries {10, null},
                // {null, 5} and {null, null} keep two rows and give a total of 15.0.
                amountTotal += (guestDonation.getAmount() != null) ? guestDonation.getAmount() : guestDonation.getOtherAmount();

            }

        }

        txtAmountTotal.setText(TransactionHelper.getDollar(amountTotal));

        // The two checks are independent. IDR hides the rupiah line, USD hides the origin line,
        // and any other currency shows both. Example: a total of 15 with rupiahRate 15000 shows
        // "Equivalent to IDR " plus round5Digit(225000.0).
        if (Preferences.getCurrency(getApplicationContext()).equals("IDR")) {
            txtEquivalent.setVisibility(View.GONE);
        } else {
            txtEquivalent.setText("Equivalent to IDR " + TransactionHelper.round5Digit(amountTotal * rupiahRate));
        }

        if (Preferences.getCurrency(getApplicationContext()).equals("USD")) {
            txtEquivalentOrigin.setVisibility(View.GONE);
        } else {
            txtEquivalentOrigin.setText("Equivalent to " + Preferences.getCurrency(this) + " " + TransactionHelper.round5Digit(amountTotal * originRate));
        }

        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerPaymentNote.setLayoutManager(layoutManager);
        paymentNoteAdapter = new PaymentNoteInDonationOnlyAdapter(guestDonationList);
        recyclerPaymentNote.setAdapter(paymentNoteAdapter);

    }

    private void save() {
        // The body is built once, when the activity is created, so every tap posts the same form.
        FormBody.Builder builder = new FormBody.Builder();

        // Fixed fields: an empty payment location, not a community donation, and an empty
        // community name.
        builder.add("currency_type", Preferences.getCurrency(getApplicationContext()))
                .add("id_payment_location", "")
                .add("is_community", "0")
                .add("community_name", "");

        // guest_id[] and nominal_donation[] are added in pairs, so index i of each array refers to
        // the same entry. The nominal uses the same amount-over-other-amount rule as the total.
        for (GuestDonationOnly guestDonation : guestDonationList) {
            builder.add("guest_id[]", String.valueOf(guestDonation.getId()))
                    .add("nominal_donation[]", String.valueOf((guestDonation.getAmount() != null) ? guestDonation.getAmount() : guestDonation.getOtherAmount()));
        }

        RequestBody requestBody = builder.build();

        DonationInterface donationInterface = ApiClient.getClient().create(DonationInterface.class);

        txtContribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is shown before the call is queued, and each callback path dismisses
                // it.
                dialogLoading.show();

                Call<PostDonationResponse> storeDonation = donationInterface.storeDonationOnly(bearerToken, requestBody);
                storeDonation.enqueue(new Callback<PostDonationResponse>() {
                    @Override
                    public void onResponse(Call<PostDonationResponse> call, Response<PostDonationResponse> response) {
                        // Only a 201 reply with a body counts as success. Any other reply just
                        // closes the dialog, with no message.
                        if (response.body() != null && response.code() == 201) {
                            DonationData donationData = response.body().getData();

                            // The two rates are forwarded from this screen. The id, guest id,
                            // total and payment note come from the server reply rather than from
                            // the local amountTotal.
                            Intent intent = new Intent(CheckoutDonationOnlyActivity.this, PaymentWebViewActivity.class);
                            intent.putExtra("id_donation", String.valueOf(donationData.getDonation().getId()));
                            intent.putExtra("origin_rate", originRate);
                            intent.putExtra("rupiah_rate", rupiahRate);
                            intent.putExtra("guest_id", donationData.getDonation().getGuestId());
                            intent.putExtra("amount_total", donationData.getDonation().getNominalTotal());
                            intent.putExtra("payment_note", donationData.getDonation().getPaymentNote());

                            startActivity(intent);
                        }

                        dialogLoading.dismiss();
                    }

                    @Override
                    public void onFailure(Call<PostDonationResponse> call, Throwable t) {
                        // Failures are logged under the tag "error", and the user sees only a
                        // generic toast.
                        Log.d("error", t.toString());
                        dialogLoading.dismiss();
                        Toast.makeText(CheckoutDonationOnlyActivity.this, "Error", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

}
