package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.garrafen.hindistory.R;

import java.util.List;

public class AppsGridAdapter extends BaseAdapter {

    private Context context;
    private List<AppsName> apps;
    private RequestQueue queue;

    public AppsGridAdapter(Context context, List<AppsName> apps) {
        this.context = context;
        this.apps = apps;
        this.queue = Volley.newRequestQueue(context);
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
        return cell(context, queue, parent, apps.get(position).app_logo, apps.get(position).app_name);
    }

    /**
     * A grid cell with the name, and the logo loaded from its URL. Each call makes a new cell, so a
     * logo that arrives late never lands in a cell that shows another entry.
     */
    static View cell(Context context, RequestQueue queue, ViewGroup parent, String logoUrl, String name) {
        View cell = LayoutInflater.from(context).inflate(R.layout.grid_cell, parent, false);
        ((TextView) cell.findViewById(R.id.name)).setText(name);
        final ImageView logo = (ImageView) cell.findViewById(R.id.logo);
        queue.add(new ImageRequest(logoUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                logo.setImageBitmap(bitmap);
            }
        }, 0, 0, null, null));
        return cell;
    }
}
