// Stand-in for zhpan ViewPagerIndicator's IIndicator (io.github.zhpanvip:viewpagerindicator), which no
// registry serves: the type BannerViewPager takes as its indicator view, told the number of pages.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);
}
