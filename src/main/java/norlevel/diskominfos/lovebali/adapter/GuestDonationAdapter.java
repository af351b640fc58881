/*
 * RecyclerView adapter showing each guest's donation amount. A row with neither an amount nor an
 * other amount shows an empty card with the guest's name. Otherwise it shows the guest card with
 * the name and the rounded amount, preferring amount over otherAmount. A row tap passes the item
 * and its position to the callback. updateAmount edits one entry in place, change swaps the whole
 * list, and both refresh every row; getAll returns the current list.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.model.form.GuestDonation;

import java.util.List;

public class GuestDonationAdapter extends RecyclerView.Adapter<GuestDonationAdapter.ViewHolder> {
    private Context context;
    private List<GuestDonation> guestDonationList;
    private GuestDonationAdapterCallback guestDonationAdapterCallback;

    public GuestDonationAdapter(List<GuestDonation> guestDonationList, GuestDonationAdapterCallback guestDonationAdapterCallback) {
        this.guestDonationList = guestDonationList;
        this.guestDonationAdapterCallback = guestDonationAdapterCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_guest_donation, parent, false);
        GuestDonationAdapter.ViewHolder viewHolder = new GuestDonationAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = guestDonationList.get(position).getName();
        Double amount = guestDonationList.get(position).getAmount();
        Double otherAmount = guestDonationList.get(position).getOtherAmount();

        // Precedence trace: amount 10.0 with otherAmount 25.0 shows round(10.0); amount null with
        // otherAmount 25.0 shows round(25.0); both null shows the empty card.
        if (amount == null) {
            if(otherAmount == null) {
                holder.cardGuest.setVisibility(View.GONE);
                holder.cardEmptyAmount.setVisibility(View.VISIBLE);
                // In the empty state the name goes to txtGuestName; in the filled states it goes
                // to txtName, a separate view.
                holder.txtGuestName.setText(name);
            } else {
                holder.cardEmptyAmount.setVisibility(View.GONE);
                holder.cardGuest.setVisibility(View.VISIBLE);
                holder.txtName.setText(name);
                holder.txtAmount.setText(TransactionHelper.round(otherAmount));
            }
        } else {
            holder.cardEmptyAmount.setVisibility(View.GONE);
            holder.cardGuest.setVisibility(View.VISIBLE);
            holder.txtName.setText(name);
            holder.txtAmount.setText(TransactionHelper.round(amount));
        }

        holder.linearGuestDonation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is called without a null check, so the constructor must receive a
                // non-null one.
                guestDonationAdapterCallback.onItemClicked(guestDonationList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return guestDonationList.size();
    }

    /**
     * The existing object is changed in place, and set stores the same reference again. Passing
     * null for both amounts returns the row to the empty card.
     */
    public void updateAmount(int position, Double amount, Double otherAmount) {
        GuestDonation guestDonation = guestDonationList.get(position);
        guestDonation.setAmount(amount);
        guestDonation.setOtherAmount(otherAmount);
        guestDonationList.set(position, guestDonation);
        notifyDataSetChanged();
    }

    public List<GuestDonation> getAll() {
        return this.guestDonationList;
    }

    /**
     * Replaces the list reference, so getAll afterwards returns the new list.
     */
    public void change(List<GuestDonation> guestDonationList) {
        this.guestDonationList = guestDonationList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Name view inside the empty-amount card, separate from txtName in the guest card.
         */
        private TextView txtGuestName;

        private TextView txtName;
        private TextView txtAmount;
        private CardView cardEmptyAmount;
        private CardView cardGuest;
        private LinearLayout linearGuestDonation;

        public ViewHolder(View view) {
            super(view);

            txtGuestName = view.findViewById(R.id.txtGuestName);

            txtName = view.findViewById(R.id.txtName);
            txtAmount = view.findViewById(R.id.txtAmount);
            cardEmptyAmount = view.findViewById(R.id.cardEmptyAmount);
            cardGuest = view.findViewById(R.id.cardGuest);
            linearGuestDonation = view.findViewById(R.id.linearGuestDonation);
        }
    }
}
