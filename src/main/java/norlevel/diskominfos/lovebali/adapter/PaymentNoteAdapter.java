/*
 * Lists each GuestDonation as a row showing the name and the amount formatted by
 * TransactionHelper.getDollar. The list is shown as given, with no clicks and no updates after
 * construction, and it uses the same item_payment_note row as PaymentNoteInDonationOnlyAdapter.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.model.form.GuestDonation;

import java.util.List;

/**
 * The checkout's payment note: each contributor's name and amount in dollars.
 */
public class PaymentNoteAdapter extends RecyclerView.Adapter<PaymentNoteAdapter.ViewHolder>
{
    private List<GuestDonation> guestDonationList;

    public PaymentNoteAdapter(List<GuestDonation> guestDonationList)
    {
        this.guestDonationList = guestDonationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflates with the parent's context and without attaching, because the RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_note, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        GuestDonation guestDonation = guestDonationList.get(position);
        // The checkout keeps only contributors with an amount; the fixed amount wins over the
        // other amount, as in the checkout's total.
        Double amount = guestDonation.getAmount() != null ? guestDonation.getAmount() : guestDonation.getOtherAmount();

        holder.txtName.setText(guestDonation.getName());
        // With amount 25 and other amount 40 the row shows 25 in dollars; with amount null it
        // shows 40.
        holder.txtAmount.setText(TransactionHelper.getDollar(amount));
    }

    @Override
    public int getItemCount()
    {
        // One row per contributor in the list.
        return guestDonationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView txtName;
        private TextView txtAmount;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtAmount = itemView.findViewById(R.id.txtAmount);
        }
    }
}
