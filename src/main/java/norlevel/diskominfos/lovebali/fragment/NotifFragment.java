package norlevel.diskominfos.lovebali.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import norlevel.diskominfos.lovebali.R;

/**
 * The notification tab. The app has no source of notifications, so it only shows its empty
 * state.
 */
public class NotifFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False because the fragment manager attaches the view itself. The container only supplies
        // layout params.
        return inflater.inflate(R.layout.fragment_notif, container, false);
    }
}
