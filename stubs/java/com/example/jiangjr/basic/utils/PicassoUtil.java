// Stand-in for the jiangjr "basic" base library (not served by any registry): image loading through Picasso.
package com.example.jiangjr.basic.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Loads an image URL into an ImageView; an empty URL shows the placeholder. */
public class PicassoUtil {

    public static void load(Context context, String url, int placeholderRes, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
