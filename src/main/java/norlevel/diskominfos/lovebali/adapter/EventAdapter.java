/*
 * Shows events as cards with a title, a start date and an image, adds further pages through
 * loadMore, and opens EventDetailActivity with the event's id when a card is tapped. The list
 * given to the constructor is the one shown and extended, and the context comes from the parent
 * when a view is created.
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
import norlevel.diskominfos.lovebali.activity.EventDetailActivity;
import norlevel.diskominfos.lovebali.helper.DateFormat;
import norlevel.diskominfos.lovebali.helper.GlideHelper;
import norlevel.diskominfos.lovebali.helper.Path;
import norlevel.diskominfos.lovebali.model.event.Event;

import java.util.List;

/**
 * Grid of events; each card opens the detail screen for its id.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder>
{
    /**
     * Taken from the parent in onCreateViewHolder, before any bind, and used by both the image
     * loader and the detail intent.
     */
    private Context context;
    private List<Event> eventList;

    public EventAdapter(List<Event> eventList)
    {
        this.eventList = eventList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_event, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        Event event = eventList.get(position);

        holder.txtTitle.setText(event.getTitle());
        holder.txtDate.setText(DateFormat.change(event.getStartDate()));
        GlideHelper.load(context, holder.imgEvent, Path.getEvent(event.getImgFile()));

        holder.viewDetail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, EventDetailActivity.class);
                // Reads the list when tapped, at the position saved at this row's last bind.
                intent.putExtra("id", eventList.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Counts the shared list, so it includes every page appended so far.
        return eventList.size();
    }

    public void loadMore(List<Event> eventList)
    {
        // Adds to the list given to the constructor, so the caller's list grows as well; with 12
        // events shown and a page of 12 appended, rows 12 to 23 are the new ones.
        this.eventList.addAll(eventList);
        // Rebinds everything, so the click listeners get fresh positions.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imgEvent;
        private TextView txtTitle;
        private TextView txtDate;
        private CardView viewDetail;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            imgEvent = itemView.findViewById(R.id.imgEvent);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDate = itemView.findViewById(R.id.txtDate);
            // The card itself is the tap target.
            viewDetail = itemView.findViewById(R.id.viewDetail);
        }
    }
}
