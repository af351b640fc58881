/*
 * RecyclerView adapter for the editable list of trip guests. It holds the caller's list by
 * reference, and getAll returns that same instance. Each row shows "Guest N", counted from 1, and
 * the nationality. It also shows either the guest card with the name or an empty placeholder card.
 * Tapping a row reports the item and its position to GuestAdapterCallback, and the close icon
 * deletes the row. addGuest, updateGuest and deleteGuest change the list and call
 * notifyDataSetChanged, so every row rebinds and its number follows its new position.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.model.form.GuestTrip;

import java.util.List;

public class GuestAdapter extends RecyclerView.Adapter<GuestAdapter.ViewHolder> {
    private Context context;
    private List<GuestTrip> guestTripList;
    private GuestAdapterCallback adapterCallback;

    public GuestAdapter(List<GuestTrip> guestTripList, GuestAdapterCallback adapterCallback) {
        this.guestTripList = guestTripList;
        this.adapterCallback = adapterCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_guest, parent, false);
        GuestAdapter.ViewHolder viewHolder = new GuestAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GuestTrip guestTrip = guestTripList.get(position);

        String name = guestTrip.getName();
        // A null or empty name shows the placeholder card; both cards are set each time because
        // recycled holders keep the visibility from earlier binds.
        if(name == null || name.equals("")) {
            holder.cardGuest.setVisibility(View.GONE);
            holder.cardEmptyGuest.setVisibility(View.VISIBLE);
        } else {
            holder.cardEmptyGuest.setVisibility(View.GONE);
            holder.cardGuest.setVisibility(View.VISIBLE);
            holder.txtName.setText(name);
        }

        // Numbering is position + 1, so the first row reads the guest label followed by 1.
        String travelerNumber = context.getString(R.string.guest) + " " + String.valueOf(position + 1);
        holder.txtTravelerNumber.setText(travelerNumber);
        holder.txtNationality.setText(guestTrip.getNationalityStr());

        holder.linearGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback may be null; taps are then ignored.
                if (adapterCallback != null) {
                    adapterCallback.onItemClicked(guestTripList.get(position), position);
                }
            }
        });

        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting rebinds every row, so the rows that follow are renumbered and receive
                // their new positions.
                deleteGuest(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return guestTripList.size();
    }

    /**
     * The position must be inside the list, or List.set throws IndexOutOfBoundsException.
     */
    public void updateGuest(GuestTrip newGuest, int position) {
        guestTripList.set(position, newGuest);
        notifyDataSetChanged();
    }

    public void addGuest(GuestTrip newGuest) {
        this.guestTripList.add(newGuest);
        notifyDataSetChanged();
    }

    public void deleteGuest(int position) {
        // remove(int) removes by index, not by object, so the guest at that position is dropped.
        this.guestTripList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so the caller sees every later add, update and delete.
     */
    public List<GuestTrip> getAll() {
        return this.guestTripList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;

        private LinearLayout linearGuest;
        private TextView txtTravelerNumber;
        private TextView txtName;
        private TextView txtNationality;
        private CardView cardEmptyGuest;
        private CardView cardGuest;

        private ImageView imgClose;

        public ViewHolder(View view) {
            super(view);

            this.view = (View)view.getParent();

            linearGuest = view.findViewById(R.id.linearGuest);
            txtTravelerNumber = view.findViewById(R.id.txtTravelerNumber);
            txtName = view.findViewById(R.id.txtName);
            txtNationality = view.findViewById(R.id.txtNationality);
            cardEmptyGuest = view.findViewById(R.id.cardEmptyGuest);
            cardGuest = view.findViewById(R.id.cardGuest);

            imgClose = view.findViewById(R.id.imgClose);
        }
    }
}
