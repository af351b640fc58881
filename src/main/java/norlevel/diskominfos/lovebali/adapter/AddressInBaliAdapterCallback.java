/*
 * Callback receiving a clicked Accommodation together with its list position.
 */
package norlevel.diskominfos.lovebali.adapter;

import norlevel.diskominfos.lovebali.model.accommodation.Accommodation;

public interface AddressInBaliAdapterCallback {
    void onItemClicked(Accommodation accommodation, int position);
}
