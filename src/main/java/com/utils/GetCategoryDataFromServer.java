/*
 * Loads the category list the same way as the app list: the constructor sends a GET for a URL from
 * string resources on the queue shared with GetAppsDataFromServer. The reply fills the static
 * categorylist from its "applist" array, taking each name from the "category_list" key and each
 * logo from "category_logo". AllCategoriesList.Update is called when at least one category
 * results; otherwise a toast is shown.
 */
package com.utils;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrafen.hindistory.AllCategoriesList;
import com.garrafen.hindistory.R;
import com.te.appwall.utils.CustomRequest;
import com.te.appwall.utils.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCategoryDataFromServer implements Response.Listener<JSONObject>, Response.ErrorListener{

    public static List<CategoryName> categorylist = new ArrayList<CategoryName>();
    private Context context;
    private String Get_Category_Url ;
    private static ResponseListener response;

    public GetCategoryDataFromServer(Context ctx) {
        this.context = ctx;
        Get_Category_Url = ctx.getResources().getString(R.string.get_category_list);
        RequestQueue request = GetAppsDataFromServer.queue(ctx);
        CustomRequest jsonObj = new CustomRequest(Request.Method.GET, Get_Category_Url, null, this, this);
        request.add(jsonObj);
    }

    /**
     * Does nothing, so a network error leaves categorylist as it was and shows no message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {


    }

    @Override
    public void onResponse(JSONObject response) {

        // Cleared before parsing, so a reply with status false or a malformed first item ends with
        // an empty list and the toast.
        categorylist.clear();

        try {
            if (response.getBoolean("status")) {
                JSONArray appListInfo = response.getJSONArray("applist");
                for (int i = 0; i < appListInfo.length(); i++) {

                    JSONObject AppObject = appListInfo.getJSONObject(i);
                    CategoryName ai = new CategoryName();
                    ai.category_name = AppObject.getString("category_list");
                    ai.category_logo = AppObject.getString("category_logo");
                    categorylist.add(ai);
                }
            }

        } catch (JSONException e) {
            // Categories parsed before a missing key are kept and still count toward the size
            // check below.
            e.printStackTrace();
        }
        if (categorylist.size() > 0) {
            AllCategoriesList.Update();
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    public static void setResponseWhenTesting(ResponseListener as) {
        response = as;
    }

    public List<CategoryName> getCategoryList() {
        return categorylist;
    }
}
