// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; implementations are Views. */
public interface IPagerTitleView {
    /**
     * The library also declares onEnter and onLeave.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
