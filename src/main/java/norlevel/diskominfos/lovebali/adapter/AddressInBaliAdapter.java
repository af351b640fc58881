/*
 * Lists accommodation names as rows, and tapping a row hands that accommodation and its position
 * to the AddressInBaliAdapterCallback. Searching swaps in a whole new list through search, and
 * every later bind, count and tap reads whichever list was set last.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.model.accommodation.Accommodation;

import java.util.List;

/**
 * Searchable list of accommodations to pick the address in Bali from; a tap reports the row to
 * the callback.
 */
public class AddressInBaliAdapter extends RecyclerView.Adapter<AddressInBaliAdapter.ViewHolder>
{
    private Context context;
    private List<Accommodation> addressInBaliList;
    /**
     * Must be non-null, because each row tap calls it without a check.
     */
    private AddressInBaliAdapterCallback adapterCallback;

    public AddressInBaliAdapter(List<Accommodation> addressInBaliList, AddressInBaliAdapterCallback adapterCallback)
    {
        this.addressInBaliList = addressInBaliList;
        this.adapterCallback = adapterCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_in_bali, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        // Only the name is shown; the rest of the accommodation reaches the caller through the
        // tap.
        holder.txtName.setText(addressInBaliList.get(position).getName());

        holder.linearAddressInBali.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads the current list at tap time, at the position captured at bind time;
                // search calls notifyDataSetChanged, which rebinds the rows so their captured
                // positions refer to the new list.
                adapterCallback.onItemClicked(addressInBaliList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // After a search that returns an empty list, the count is zero and no rows are shown.
        return addressInBaliList.size();
    }

    /**
     * Shows the given list in place of the current one; the previous list is left unchanged.
     */
    public void search(List<Accommodation> addressInBaliList)
    {
        // The reference is replaced, not copied, so later changes the caller makes to this list
        // appear on the next rebind.
        this.addressInBaliList = addressInBaliList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout linearAddressInBali;
        private TextView txtName;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            linearAddressInBali = itemView.findViewById(R.id.linearAddressInBali);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}
