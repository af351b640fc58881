/*
 * Lists a guest's trips, where each row shows the purpose of visit, the entry and exit dates, the
 * accommodation name and the group token. Each row stores only a purpose id, which is turned into
 * a name by searching the list from Constant.getPurposeOfVisit. That lookup list is loaded in
 * onCreateViewHolder, which runs before any holder is bound.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.helper.Constant;
import norlevel.diskominfos.lovebali.model.PurposeOfVisit;
import norlevel.diskominfos.lovebali.model.guestHistory.GuestHistory;

import java.util.List;
import java.util.Objects;

public class TripAdapter extends RecyclerView.Adapter<TripAdapter.VielHolder>
{
    private Context context;
    private List<PurposeOfVisit> purposeOfVisitList;
    private List<GuestHistory> guestHistoryList;

    public TripAdapter(List<GuestHistory> guestHistoryList) {
        this.guestHistoryList = guestHistoryList;
    }

    @NonNull
    @Override
    public VielHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Both context and the purpose list are reloaded each time a holder is created, and
        // onBindViewHolder relies on both being set.
        context = parent.getContext();
        purposeOfVisitList = Constant.getPurposeOfVisit(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_trip, parent, false);
        VielHolder vielHolder = new VielHolder(view);
        return vielHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VielHolder holder, int position)
    {
        GuestHistory guestHistory = guestHistoryList.get(position);

        Integer purposeOfVisitId = guestHistoryList.get(position).getPurposeOfVisit();

        // A recycled row keeps its last text, so an id that matches no entry shows "-".
        holder.txtPurposeOfVisit.setText("-");
        // Linear search in which the first entry whose id equals the row's id wins; for example, a
        // row id of 2 matching an entry with id 2 shows that entry's name. Objects.equals also
        // lets a null row id match an entry with a null id, and that case shows "-".
        for (PurposeOfVisit purposeOfVisit : purposeOfVisitList)
        {
            if (!Objects.equals(purposeOfVisit.getId(), purposeOfVisitId))
                continue;

            if (purposeOfVisit.getId() == null)
                holder.txtPurposeOfVisit.setText("-");
            else
                holder.txtPurposeOfVisit.setText(purposeOfVisit.getName());
            break;
        }

        // The dates are shown as given, joined by " - ", and a null date prints as "null".
        holder.txtDate.setText(guestHistory.getDateOfEntry() + " - " + guestHistory.getDateOfExit());
        // A missing accommodation shows "-" instead of calling getName on null.
        holder.txtHotel.setText(guestHistory.getAccommodation() != null ? guestHistory.getAccommodation().getName() : "-");
        // Shows the group_token label followed by the token; a null token prints as "null".
        holder.txtTokenGroup.setText(context.getString(R.string.group_token) + " : " + guestHistory.getTokenGroup());
    }

    @Override
    public int getItemCount()
    {
        return guestHistoryList.size();
    }


    public class VielHolder extends RecyclerView.ViewHolder
    {
        private ImageView imgHotel;
        private TextView txtPurposeOfVisit, txtDate, txtHotel, txtTokenGroup;

        public VielHolder(@NonNull View itemView)
        {
            super(itemView);
            txtPurposeOfVisit = itemView.findViewById(R.id.txtPurposeOfVisit);
            txtHotel = itemView.findViewById(R.id.txtHotel);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtTokenGroup = itemView.findViewById(R.id.txtTokenGroup);
        }
    }
}
