/*
 * Shows guest donation entries in a RecyclerView, where each row is either a filled card with
 * name, amount and status or an empty placeholder card. The host supplies the backing list and a
 * callback. Row taps go to that callback, while the close icon removes the row through
 * deleteGuest. The add, update, delete and change methods all edit or replace the same list, then
 * redraw every row with notifyDataSetChanged.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.model.form.GuestDonationOnly;

import java.util.List;

public class GuestDonationOnlyAdapter extends RecyclerView.Adapter<GuestDonationOnlyAdapter.ViewHolder>
{
    /**
     * Captured from the parent in onCreateViewHolder and used by onBindViewHolder for strings and
     * colors, so it stays null until the first holder is created.
     */
    private Context context;
    private List<GuestDonationOnly> guestDonationOnlyList;
    private GuestDonationOnlyAdapterCallback adapterCallback;


    /**
     * Keeps the given list itself rather than a copy, so later edits through this adapter also
     * change the caller's list.
     */
    public GuestDonationOnlyAdapter(List<GuestDonationOnly> guestDonationOnlyList, GuestDonationOnlyAdapterCallback adapterCallback)
    {
        this.guestDonationOnlyList = guestDonationOnlyList;
        this.adapterCallback = adapterCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_donation_only, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        String name = guestDonationOnlyList.get(position).getName();
        Double amount = guestDonationOnlyList.get(position).getAmount();
        Double otherAmount = guestDonationOnlyList.get(position).getOtherAmount();

        // A null or empty name hides the guest card and shows the empty card. Both visibilities
        // are set on every bind because a recycled row keeps its previous state.
        if (name == null || name.equals("")) {
            holder.cardGuest.setVisibility(View.GONE);
            holder.cardEmptyGuest.setVisibility(View.VISIBLE);
        }
        else {
            holder.cardEmptyGuest.setVisibility(View.GONE);
            holder.cardGuest.setVisibility(View.VISIBLE);
            holder.txtName.setText(name);
        }

        // amount takes precedence and is shown with the info color. Only when amount is null does
        // otherAmount count, shown with the success color. With neither value, the row shows "-"
        // and the not_complete status in the warning color.
        if (amount == null) {
            if (otherAmount != null) {
                holder.txtAmount.setText(TransactionHelper.round(otherAmount));
                holder.txtStatus.setText(context.getString(R.string.complete));
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.colorSuccess));
            }
            else {
                holder.txtAmount.setText("-");
                holder.txtStatus.setText(context.getString(R.string.not_complete));
                holder.txtStatus.setTextColor(context.getResources().getColor(R.color.softColorWarning));
            }
        }
        else {
            holder.txtAmount.setText(TransactionHelper.round(amount));
            holder.txtStatus.setText(context.getString(R.string.complete));
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.colorInfo));
        }

        // Rows are numbered from one, so position 0 shows the contributor label followed by 1.
        String contributorNumber = context.getString(R.string.contributor) + " " + String.valueOf(position + 1);
        holder.txtContributorNumber.setText(contributorNumber);

        holder.linearGuest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The callback is optional; when it is null, tapping the row does nothing.
                if (adapterCallback != null)
                    adapterCallback.onItemClicked(guestDonationOnlyList.get(position), position);
            }
        });

        holder.imgClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Uses the position captured at bind time; deleteGuest then redraws all rows,
                // which rebinds them with their new positions.
                deleteGuest(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return guestDonationOnlyList.size();
    }

    /**
     * Replaces the entry at position and redraws all rows; a position outside the list makes
     * List.set throw IndexOutOfBoundsException.
     */
    public void updateGuest(GuestDonationOnly guestDonationOnly, int position)
    {
        guestDonationOnlyList.set(position, guestDonationOnly);
        notifyDataSetChanged();
    }

    public void addGuest(GuestDonationOnly guestDonationOnly)
    {
        guestDonationOnlyList.add(guestDonationOnly);
        notifyDataSetChanged();
    }

    /**
     * Removes by index (the int overload of remove) and redraws all rows, which also renumbers the
     * contributor labels.
     */
    public void deleteGuest(int position)
    {
        guestDonationOnlyList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so callers see the adapter's data and can change it.
     */
    public List<GuestDonationOnly> getAll()
    {
        return this.guestDonationOnlyList;
    }

    /**
     * Swaps in a new list reference; later add, update and delete calls act on this new list.
     */
    public void change(List<GuestDonationOnly> guestDonationOnlyList)
    {
        this.guestDonationOnlyList = guestDonationOnlyList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private View view;
        private TextView txtContributorNumber, txtName, txtAmount, txtStatus;
        private CardView cardEmptyGuest, cardGuest;
        private LinearLayout linearGuest;
        private ImageView imgClose;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            view = (View) itemView.getParent();
            linearGuest = itemView.findViewById(R.id.linearGuest);
            txtContributorNumber = itemView.findViewById(R.id.txtContributorNumber);
            txtName = itemView.findViewById(R.id.txtName);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            cardEmptyGuest = itemView.findViewById(R.id.cardEmptyGuest);
            cardGuest = itemView.findViewById(R.id.cardGuest);
            imgClose = itemView.findViewById(R.id.imgClose);
        }
    }
}
