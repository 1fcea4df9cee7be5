// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: the contract of a
// navigator shown inside a MagicIndicator.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onAttachToMagicIndicator();
}
