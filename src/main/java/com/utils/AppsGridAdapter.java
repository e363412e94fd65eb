package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.garrafen.hindistory.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsGridAdapter extends BaseAdapter {

    private Context context;
    private List<AppsName> apps;
    private ImageLoader loader;

    public AppsGridAdapter(Context context, List<AppsName> apps) {
        this.context = context;
        this.apps = apps;
        this.loader = logoLoader(context);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return cell(context, loader, parent, apps.get(position).app_logo, apps.get(position).app_name);
    }

    /**
     * Loads logos with Volley and keeps each one, so that a cell made again (as a grid does while it
     * lays out and scrolls) does not fetch its logo again.
     */
    static ImageLoader logoLoader(Context context) {
        return new ImageLoader(GetAppsDataFromServer.queue(context), new ImageLoader.ImageCache() {
            private final Map<String, Bitmap> logos = new HashMap<String, Bitmap>();

            @Override
            public Bitmap getBitmap(String url) {
                return logos.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                logos.put(url, bitmap);
            }
        });
    }

    /**
     * A grid cell with the name, and the logo loaded from its URL. Each call makes a new cell, so a
     * logo that arrives late never lands in a cell that shows another entry.
     */
    static View cell(Context context, ImageLoader loader, ViewGroup parent, String logoUrl, String name) {
        View cell = LayoutInflater.from(context).inflate(R.layout.grid_cell, parent, false);
        ((TextView) cell.findViewById(R.id.name)).setText(name);
        loader.get(logoUrl, ImageLoader.getImageListener(cell.findViewById(R.id.logo), 0, 0));
        return cell;
    }
}
