// Stand-in for the banner library's BannerConfig (com.youth.banner): the style and indicator constants callers use.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int RIGHT = 7;
}
