// Stand-in for RollViewPager 1.4.x (com.jude.rollviewpager) OnItemClickListener, which is not served.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
