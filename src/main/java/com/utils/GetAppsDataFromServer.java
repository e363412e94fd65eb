/*
 * Fetches the app list from a URL kept in string resources and rebuilds the static applist from
 * the JSON reply. Creating an instance sends the GET at once on the shared Volley queue, with the
 * instance itself as both success and error listener. On a reply the list is cleared and refilled
 * from the "applist" array when "status" is true, then FirstActivity.Update is called if anything
 * was added. Otherwise, or on a network error, a toast asks the user to check the connection.
 */
package com.utils;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.garrafen.hindistory.FirstActivity;
import com.garrafen.hindistory.R;
import com.te.appwall.utils.CustomRequest;
import com.te.appwall.utils.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAppsDataFromServer implements Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * Static, so every instance and every getAppList caller sees the same list, which each reply
     * replaces.
     */
    public static List<AppsName> applist = new ArrayList<AppsName>();
    private Context context;
    private String GETAPPURL ;
    private static ResponseListener response;
    private static RequestQueue queue;

    public GetAppsDataFromServer(Context ctx) {
        this.context = ctx;
        GETAPPURL = ctx.getResources().getString(R.string.get_app_list);
        RequestQueue request = queue(ctx);
        CustomRequest jsonObj = new CustomRequest(Request.Method.GET, GETAPPURL, null, this, this);
        request.add(jsonObj);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(JSONObject response) {

        // Clearing first means a reply with status false leaves the list empty, which leads to the
        // toast below instead of an update.
        applist.clear();
        try {
            if (response.getBoolean("status")) {
                JSONArray appListInfo = response.getJSONArray("applist");
                for (int i = 0; i < appListInfo.length(); i++) {

                    JSONObject AppObject = appListInfo.getJSONObject(i);
                    AppsName ai = new AppsName();
                    ai.app_name = AppObject.getString("app_name");
                    ai.app_url = AppObject.getString("app_url");
                    ai.app_logo = AppObject.getString("app_logo");
                    // The server's "app_desc" text is what ends up in flag.
                    ai.flag = AppObject.getString("app_desc");
                    ai.download_url = AppObject.getString("app_large_url");
                    applist.add(ai);
                }
            }

        } catch (JSONException e) {
            // A missing key stops the loop partway; entries added before it stay, so a reply whose
            // third item lacks "app_logo" still yields two apps and calls Update.
            e.printStackTrace();
        }
        if (applist.size() > 0) {
           FirstActivity.Update();
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    public static void setResponseWhenTesting(ResponseListener as) {
        response = as;
    }

    public List<AppsName> getAppList() {
        return applist;
    }

    /**
     * The one request queue that the loaders, the story screens and the grids' logos share, made on
     * first use, so no load starts threads of its own.
     */
    public static RequestQueue queue(Context ctx) {
        // Built from the application context so the long-lived static queue does not hold on to
        // the calling activity.
        if (queue == null) queue = Volley.newRequestQueue(ctx.getApplicationContext());
        return queue;
    }
}
