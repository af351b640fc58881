/*
 * Receives the tapped guest donation entry and its row position.
 */
package norlevel.diskominfos.lovebali.adapter;

import norlevel.diskominfos.lovebali.model.form.GuestDonationOnly;

public interface GuestDonationOnlyAdapterCallback
{
    void onItemClicked(GuestDonationOnly guestDonationOnly, int position);
}
