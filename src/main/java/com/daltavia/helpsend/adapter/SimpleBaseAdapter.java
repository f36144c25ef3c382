/*
 * Lists generic items. getView inflates the subclass's row layout only when no recycled view is
 * offered, attaches a new ViewHolder as that view's tag, and on reuse takes the holder back from
 * the tag before passing position, view and holder to getItemView. The ViewHolder looks up child
 * views by id on first request and caches them for the life of the row view. replaceAll swaps in a
 * new list and triggers a redraw.
 */
package com.daltavia.helpsend.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base list adapter: inflates getItemResource() once per row view and hands subclasses a
 * ViewHolder that caches the row's child views.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;

    public SimpleBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and neither getItem nor
        // getView is reached.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void replaceAll(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag is what lets the else branch cast it back when the
            // view is recycled; a view without this tag would fail that cast.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    protected abstract int getCounts();

    public static class ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // A null cached entry counts as a miss, so an id absent from the row is searched again
            // on every call.
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
