package com.pelredor.dsexamination.view;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * Media interface of the live player. The ijkplayer native player cannot run here, so the live
 * stream plays through jzvd's android.media.MediaPlayer system.
 */
public class MyIJKMediaSystem extends JZMediaSystem {

    public MyIJKMediaSystem(Jzvd jzvd) {
        super(jzvd);
    }
}
