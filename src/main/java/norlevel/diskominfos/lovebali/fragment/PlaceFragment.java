/*
 * Shows the popular destinations passed in as "placeList" in a horizontal RecyclerView. The list
 * is read once, when the view is created.
 */
package norlevel.diskominfos.lovebali.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.adapter.PopularTouristDestinationAdapter;
import norlevel.diskominfos.lovebali.model.touristDestination.TouristDestination;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of the popular destinations that ExploreFragment passes as the "placeList"
 * argument.
 */
public class PlaceFragment extends Fragment {

    /**
     * Null until ButterKnife.bind runs in onViewCreated.
     */
    @BindView(R.id.recyclerPlace)
    RecyclerView recyclerPlace;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_place, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Must come after binding, since it uses recyclerPlace.
        setPlaceList();
    }

    private void setPlaceList() {
        // With no arguments bundle, or no "placeList" key, the adapter gets an empty list and not
        // null, so the strip just shows nothing.
        List<TouristDestination> placeList = null;
        if (getArguments() != null) {
            placeList = getArguments().getParcelableArrayList("placeList");
        }
        if (placeList == null) {
            placeList = new ArrayList<>();
        }

        // Horizontal and not reversed, so the first destination sits at the start edge.
        recyclerPlace.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerPlace.setAdapter(new PopularTouristDestinationAdapter(placeList));
    }
}
