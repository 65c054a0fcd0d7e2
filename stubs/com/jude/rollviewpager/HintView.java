// Stand-in for RollViewPager 1.4.x (com.jude.rollviewpager) HintView, which is not served: the page marks a
// RollPagerView shows; initView gets the page count, setCurrent the shown page.
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}
