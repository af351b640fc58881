/*
 * Shows tourist destinations as cards with a name and a photo, and opens PlaceDetailActivity with
 * the destination's id when a card is tapped. Photos load through GlideHelper from the path that
 * Path.getTouristDestination builds. loadMore appends each further batch to the same list and
 * redraws, so pages build up in the order they arrive.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.activity.PlaceDetailActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestination;

import java.util.List;

public class TouristDestinationAdapter extends RecyclerView.Adapter<TouristDestinationAdapter.ViewHolder>
{
    /**
     * Captured in onCreateViewHolder and used for loading images and starting the detail screen.
     */
    private Context context;
    private List<TouristDestination> touristDestinationList;

    public TouristDestinationAdapter(List<TouristDestination> touristDestinationList)
    {
        // The list is kept by reference, and loadMore appends to it, so the caller's list grows as
        // well.
        this.touristDestinationList = touristDestinationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_tourist_destination, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        String image = touristDestinationList.get(position).getPhoto();
        String name = touristDestinationList.get(position).getName();

        holder.txtName.setText(name);
        GlideHelper.loadNoBorderRadius(context, holder.imgPlace, Path.getTouristDestination(image));

        // Only the viewDetail card responds to taps; the intent carries the destination id under
        // the key "id".
        holder.viewDetail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, PlaceDetailActivity.class);
                intent.putExtra("id", touristDestinationList.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return touristDestinationList.size();
    }

    /**
     * Appends the new batch after the current items and redraws all rows; an empty batch adds
     * nothing, but the redraw still happens.
     */
    public void loadMore(List<TouristDestination> touristDestinationList)
    {
        this.touristDestinationList.addAll(touristDestinationList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imgPlace;
        private TextView txtName;
        private CardView viewDetail;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            imgPlace = itemView.findViewById(R.id.imgPlace);
            txtName = itemView.findViewById(R.id.txtName);
            viewDetail = itemView.findViewById(R.id.viewDetail);
        }
    }
}
