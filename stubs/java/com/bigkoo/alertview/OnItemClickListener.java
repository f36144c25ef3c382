// Stand-in for AlertView (com.bigkoo:alertview, not served by any registry): the button callback.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
