/*
 * Shows each trip guest as a row labelled with the guest string and a number, plus the guest's
 * name, nationality and passport, with no input or click handling. The list is read as given, and
 * the context from onCreateViewHolder supplies the label's string resource.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.model.form.GuestTrip;

import java.util.List;

/**
 * The trip's guests as plain rows, with no editing.
 */
public class GuestReadOnlyAdapter extends RecyclerView.Adapter<GuestReadOnlyAdapter.ViewHolder>
{
    /**
     * Needed in onBindViewHolder to read R.string.guest; it is set when the first row is created.
     */
    private Context context;
    private List<GuestTrip> guestTripList;

    public GuestReadOnlyAdapter(List<GuestTrip> guestTripList)
    {
        this.guestTripList = guestTripList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_guest_read_only, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Each row reads one guest and leaves the list unchanged.
        GuestTrip guestTrip = guestTripList.get(position);

        // Numbered from 1 by position, as in GuestAdapter.
        String travelerNumber = context.getString(R.string.guest) + " " + String.valueOf(position + 1);
        holder.txtTravelerNumber.setText(travelerNumber);
        holder.txtName.setText(guestTrip.getName());
        holder.txtNationality.setText(guestTrip.getNationalityStr());
        holder.txtPassport.setText(guestTrip.getPassport());
    }

    @Override
    public int getItemCount()
    {
        // Zero guests give an empty list.
        return guestTripList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView txtTravelerNumber;
        private TextView txtName;
        private TextView txtNationality;
        private TextView txtPassport;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            txtTravelerNumber = itemView.findViewById(R.id.txtTravelerNumber);
            txtName = itemView.findViewById(R.id.txtName);
            txtNationality = itemView.findViewById(R.id.txtNationality);
            txtPassport = itemView.findViewById(R.id.txtPassport);
        }
    }
}
