/*
 * Callback asked to bind the image slide at a given position.
 */
package norlevel.diskominfos.lovebali.adapter;

public interface MainSliderAdapterCallback
{
    void onBindImageSlide(int position);
}
