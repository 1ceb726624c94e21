// Stand-in for the banner library's OnBannerClickListener (com.youth.banner.listener): taps, with 1-based page positions.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
