package norlevel.diskominfos.lovebali.adapter;

import norlevel.diskominfos.lovebali.model.form.GuestTrip;

/**
 * Notified when a guest row is tapped, with that guest and its position.
 */
public interface GuestAdapterCallback {
    void onItemClicked(GuestTrip guestTrip, int position);
}
