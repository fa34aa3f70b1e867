// Stand-in for zhpan ViewPagerIndicator's IIndicator (io.github.zhpanvip:viewpagerindicator), which no
// registry serves: the type BannerViewPager takes as its indicator view.
package com.zhpan.indicator.base;

public interface IIndicator {
}
