/*
 * Shows tourist destinations as cards with a name and a photo, and opens PlaceDetailActivity with
 * the destination's id when a card is tapped. The photo path comes from Path.getTouristDestination
 * and is loaded through GlideHelper without rounded corners. The first card gets extra left
 * padding and the last card extra right padding, so the list starts and ends with a margin.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.activity.PlaceDetailActivity;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestination;

import java.util.List;

public class PopularTouristDestinationAdapter extends RecyclerView.Adapter<PopularTouristDestinationAdapter.ViewHolder>
{
    /**
     * Set in onCreateViewHolder and reused for binding, resources and starting the detail screen.
     */
    private Context context;
    private List<TouristDestination> touristDestinationList;

    public PopularTouristDestinationAdapter(List<TouristDestination> touristDestinationList) {
        this.touristDestinationList = touristDestinationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_popular_tourist_destination, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String name = touristDestinationList.get(position).getName();
        String image = touristDestinationList.get(position).getPhoto();


        holder.txtPlace.setText(name);
        GlideHelper.loadNoBorderRadius(context, holder.imgPlace, Path.getTouristDestination(image));

        // Converts 15 dp to pixels using the screen density, so a density of 2.0 gives 30 px; the
        // int cast drops any fraction.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        // Only the first row gets left padding and only the last row gets right padding. With a
        // single item, position 0 takes the first branch and so gets left padding only. Middle
        // rows are reset to zero because a recycled row keeps the padding of its previous
        // position.
        if (position == 0) {
            holder.linearPlace.setPadding(padding, 0, 0,0);
        }
        else
        if (position == touristDestinationList.size() - 1) {
            holder.linearPlace.setPadding(0, 0, padding,0);
        }
        else
            holder.linearPlace.setPadding(0, 0, 0,0);

        holder.linearPlace.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, PlaceDetailActivity.class);
                // The destination id is passed under the extra key "id".
                intent.putExtra("id", touristDestinationList.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return touristDestinationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imgPlace;
        private TextView txtPlace;
        private LinearLayout linearPlace;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtPlace = itemView.findViewById(R.id.txtPlace);
            imgPlace = itemView.findViewById(R.id.imgPlace);
            linearPlace = itemView.findViewById(R.id.linearPlace);
        }
    }
}
