/*
 * Callback receiving a tapped GuestDonation and its position, called by GuestDonationAdapter.
 */
package norlevel.diskominfos.lovebali.adapter;

import norlevel.diskominfos.lovebali.model.form.GuestDonation;

public interface GuestDonationAdapterCallback {
    void onItemClicked(GuestDonation guestDonation, int position);
}
