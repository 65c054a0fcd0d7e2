// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator) IPagerTitleView, which is not served:
// a title the navigator marks selected or not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * MagicIndicator's interface also has onEnter and onLeave for scroll progress; this one has only
 * the selection calls.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
