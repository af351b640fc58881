/*
 * Shows events in a two-column grid after fetching one page from the server. onViewCreated binds
 * the views, seeds eventList with an empty list and calls getEventList. Its Retrofit callback
 * replaces the list, then calls setRecyclerEvent to attach the layout manager and adapter. Until a
 * 200 response with a body arrives, the RecyclerView has neither, and a failed request leaves it
 * that way.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.EventAdapter;
import norlevel.diskominfos.lovebali.api.ApiClient;
import norlevel.diskominfos.lovebali.api.EventInterface;
import norlevel.diskominfos.lovebali.helper.Preferences;
import norlevel.diskominfos.lovebali.model.event.Event;
import norlevel.diskominfos.lovebali.model.event.GetEventPaginationResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventFragment extends Fragment {

    @BindView(R.id.recyclerEvent)
    RecyclerView recyclerEvent;

    /**
     * Points at the empty list from onViewCreated until a successful response swaps in the
     * server's list.
     */
    private List<Event> eventList;

    private RecyclerView.LayoutManager layoutManager;
    private EventAdapter eventAdapter;
    private Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        eventList = new ArrayList<>();
        getEventList();
    }

    /**
     * Must run after eventList holds the response data, because the adapter is built from whatever
     * list the field points to at this moment; each call builds a fresh layout manager and
     * adapter.
     */
    public void setRecyclerEvent() {
        // A span count of 2 lays the events out two per row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerEvent.setLayoutManager(layoutManager);
        eventAdapter = new EventAdapter(eventList);
        recyclerEvent.setAdapter(eventAdapter);
    }

    public void getEventList() {
        EventInterface eventInterface = ApiClient.getClient().create(EventInterface.class);
        // The stored language and the fixed values 10 and 1 are sent, so every view creation
        // repeats the same request.
        Call<GetEventPaginationResponse> getEventPagination = eventInterface.getEventPagination(Preferences.getLang(getContext()),
                10, 1);
        getEventPagination.enqueue(new Callback<GetEventPaginationResponse>() {
            @Override
            public void onResponse(Call<GetEventPaginationResponse> call, Response<GetEventPaginationResponse> response) {
                if (response.body() != null && response.code() == 200) {
                    // getData().getData() unwraps the pagination response down to its item list
                    // before the grid is built from it.
                    eventList = response.body().getData().getData();
                    setRecyclerEvent();
                }
            }

            @Override
            public void onFailure(Call<GetEventPaginationResponse> call, Throwable t) {

            }
        });
    }

}
