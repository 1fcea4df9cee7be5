// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: a title of a
// CommonNavigator; told when it is selected, left or entered during a swipe.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs 0..1 while the page at index moves away. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs 0..1 while the page at index comes in. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
