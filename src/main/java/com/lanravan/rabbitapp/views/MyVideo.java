/*
 * Subclasses JZVideoPlayerStandard and adds only the constructor that layout inflation calls.
 */
package com.lanravan.rabbitapp.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The course video player.
 */
public class MyVideo extends JZVideoPlayerStandard {

    public MyVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
