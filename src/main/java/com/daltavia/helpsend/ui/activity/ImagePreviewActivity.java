/*
 * Reads one string extra and hands it to PicassoUtil with a default image resource for the single
 * ImageView. A click on that same view finishes the activity.
 */
package com.daltavia.helpsend.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.jiangjr.basic.utils.PicassoUtil;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.ui.base.BaseAppActivity;

/**
 * Shows the image of the "image" extra full screen; a tap closes it.
 */
public class ImagePreviewActivity extends BaseAppActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        ImageView imageView = (ImageView) findViewById(R.id.iv_image_preview);
        // The default image resource goes to PicassoUtil together with the URL; a missing extra
        // arrives here as null.
        PicassoUtil.load(mContext, getIntent().getStringExtra("image"), R.mipmap.defaultimg, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
