/*
 * Shows accommodations as cards with a name and a photo, and the caller adds further pages through
 * loadMore. The list passed in is the one held and extended, and the context for the image loader
 * is taken from the parent when a view is created.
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
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.model.accommodation.Accommodation;

import java.util.List;

/**
 * Paged staggered grid of accommodations; the cards have no detail screen to open.
 */
public class AccommodationAdapter extends RecyclerView.Adapter<AccommodationAdapter.ViewHolder>
{
    /**
     * Null until the first onCreateViewHolder; a row is always created before it is bound, so
     * onBindViewHolder can rely on it.
     */
    private Context context;
    private List<Accommodation> accommodationList;

    public AccommodationAdapter(List<Accommodation> accommodationList)
    {
        // Kept by reference, so loadMore's addAll also grows the list the caller passed in.
        this.accommodationList = accommodationList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_accommodation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        Accommodation accommodation = accommodationList.get(position);

        holder.txtName.setText(accommodation.getName());
        // fitCenter keeps each photo's own height, which the staggered grid is for.
        GlideHelper.thumbnailWithRadius(context, holder.imgAccommodation, Path.getAccommodation(accommodation.getPhoto()));
    }

    @Override
    public int getItemCount()
    {
        // An empty list gives zero rows and no bind calls.
        return accommodationList.size();
    }

    public void loadMore(List<Accommodation> accommodationList)
    {
        // Appends after the existing rows: a page of 10 added to 20 rows fills positions 20 to 29.
        this.accommodationList.addAll(accommodationList);
        // A full refresh redraws every row, not only the newly added range.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imgAccommodation;
        private TextView txtName;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            imgAccommodation = itemView.findViewById(R.id.imgAccommodation);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}
