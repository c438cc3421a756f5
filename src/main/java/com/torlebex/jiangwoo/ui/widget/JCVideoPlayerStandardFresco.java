package com.torlebex.jiangwoo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torlebex.jiangwoo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The jiecao standard player whose thumb is a Fresco SimpleDraweeView (ivThumb), so the thumb
 * can be loaded with FrescoUtil. Its layout is jc_layout_standard_fresco.
 */
public class JCVideoPlayerStandardFresco extends JCVideoPlayerStandard {

    public SimpleDraweeView ivThumb;

    /**
     * Also used by the library when it opens the player full screen.
     */
    public JCVideoPlayerStandardFresco(Context context) {
        super(context);
    }

    public JCVideoPlayerStandardFresco(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The library already took this view as its thumbImageView (click to start).
        ivThumb = (SimpleDraweeView) findViewById(R.id.thumb);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_standard_fresco;
    }

    /**
     * Sets the video for the normal (in-page) screen with the given title.
     */
    public void setUp(String url, String title) {
        setUp(url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title);
    }
}
