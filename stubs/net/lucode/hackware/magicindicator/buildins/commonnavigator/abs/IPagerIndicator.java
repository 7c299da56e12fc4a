// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/** The mark under the current title; implementations are Views laid over the titles. */
public interface IPagerIndicator {
    /** titles holds the title views in tab order. */
    void onPositionDataProvide(ViewGroup titles);

    /**
     * The library's method also takes the offset in pixels.
     */
    void onPageScrolled(int position, float positionOffset);
}
