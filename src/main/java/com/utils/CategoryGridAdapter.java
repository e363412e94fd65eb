/*
 * Feeds the category grid. Each position becomes a cell built by AppsGridAdapter.cell from that
 * category's name and logo URL. Logos are fetched through a loader whose cache is keyed by URL.
 * Item ids are simply the positions.
 */
package com.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryName> categories;
    private ImageLoader loader;

    public CategoryGridAdapter(Context context, List<CategoryName> categories) {
        this.context = context;
        this.categories = categories;
        // Each adapter gets its own loader and cache, so logos already fetched for the app wall
        // are not reused here.
        this.loader = AppsGridAdapter.logoLoader(context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new cell is made on every call.
        return AppsGridAdapter.cell(context, loader, parent, categories.get(position).category_logo,
                categories.get(position).category_name);
    }
}
