// Stand-in for MagicIndicator (commonnavigator.abs.IMeasurablePagerTitleView, not served by any
// registry): a title that tells where its content (its text) lies, so an indicator can fit it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
