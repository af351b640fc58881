/*
 * Shows the same payment note for GuestDonationOnly entries: one row per entry, with its name and
 * a dollar amount from TransactionHelper.getDollar. The list is kept as passed in and only read,
 * and the rows take no clicks.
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
import norlevel.diskominfos.lovebali.model.form.GuestDonationOnly;

import java.util.List;

/**
 * The checkout's payment note: each contributor's name and amount in dollars.
 */
public class PaymentNoteInDonationOnlyAdapter extends RecyclerView.Adapter<PaymentNoteInDonationOnlyAdapter.ViewHolder>
{
    /**
     * Held by reference and only read, so the number and order of rows come straight from the
     * caller.
     */
    private List<GuestDonationOnly> guestDonationOnlyList;

    public PaymentNoteInDonationOnlyAdapter(List<GuestDonationOnly> guestDonationOnlyList)
    {
        this.guestDonationOnlyList = guestDonationOnlyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The row is inflated against the parent but not attached; the RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_note, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        GuestDonationOnly guestDonationOnly = guestDonationOnlyList.get(position);
        // The checkout keeps only contributors with an amount; the fixed amount wins over the
        // other amount, as in the checkout's total.
        Double amount = guestDonationOnly.getAmount() != null ? guestDonationOnly.getAmount() : guestDonationOnly.getOtherAmount();

        holder.txtName.setText(guestDonationOnly.getName());
        // An entry with amount 10 and other amount 15 shows the 10, and one with amount null and
        // other amount 15 shows the 15.
        holder.txtAmount.setText(TransactionHelper.getDollar(amount));
    }

    @Override
    public int getItemCount()
    {
        // An empty list shows no rows.
        return guestDonationOnlyList.size();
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
