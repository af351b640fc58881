/*
 * RecyclerView adapter for a guest's donation history. onCreateViewHolder stores the parent's
 * context in a field. onBindViewHolder then uses that context for strings, colours and starting
 * activities, which works because RecyclerView creates a holder before binding it. Each row shows
 * the status, the amount in dollars, the creation date and the donation type. A tap opens
 * DonateDetailActivity.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.activity.DonateDetailActivity;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.model.guestHistory.GuestHistory;

import java.util.List;

public class DonationAdapter extends RecyclerView.Adapter<DonationAdapter.ViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder; it is null until the first holder is created.
     */
    private Context context;
    private List<GuestHistory> guestHistoryList;

    public DonationAdapter(List<GuestHistory> guestHistoryList) {
        this.guestHistoryList = guestHistoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_donation, parent, false);
        DonationAdapter.ViewHolder viewHolder = new DonationAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GuestHistory guestHistory = guestHistoryList.get(position);

        // Status 1 is shown as success in the success colour; every other value is shown as
        // pending in the warning colour.
        if(guestHistory.getDonationStatus() == 1) {
            holder.txtStatus.setText(context.getString(R.string.success));
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.colorSuccess));
        } else {
            holder.txtStatus.setText(context.getString(R.string.pending));
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.softColorWarning));
        }

        // A null nominal donation is formatted as 0 rather than failing on doubleValue().
        Double nominalDonation = guestHistory.getNominalDonation() != null ? guestHistory.getNominalDonation().doubleValue() : 0;
        holder.txtNominalOrigin.setText(TransactionHelper.getDollar(nominalDonation));


        holder.txtDate.setText(guestHistory.getCreatedAt());
        // A null purpose of visit marks a contribution-only entry; any non-null purpose marks a
        // contribution combined with a trip.
        holder.txtType.setText(guestHistory.getPurposeOfVisit() == null ? context.getString(R.string.contribution_only) : context.getString(R.string.contribute_and_trip));

        holder.linearDonation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so it does not tell the detail screen which row
                // was tapped.
                context.startActivity(new Intent(context, DonateDetailActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        return guestHistoryList.size();
    }


    /**
     * Looks up the row's views once, so binding only sets their values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearDonation;

        private TextView txtStatus;
        private TextView txtNominalOrigin;
        private TextView txtDate;
        private TextView txtType;

        public ViewHolder(View view) {
            super(view);

            linearDonation = view.findViewById(R.id.linearDonation);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtNominalOrigin = view.findViewById(R.id.txtNominalOrigin);
            txtDate = view.findViewById(R.id.txtDate);
            txtType = view.findViewById(R.id.txtType);
        }
    }


}
