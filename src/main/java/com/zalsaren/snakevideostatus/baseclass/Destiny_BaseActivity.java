/*
 * Shared base for the app's screens. onCreate builds a Retrofit RequestAPI from the base_url
 * string resource with Gson conversion, and helper methods check connectivity, show the
 * no-internet dialog and set up the action bar. A subclass must call super.onCreate before using
 * requestAPI, which is null until then.
 */
package com.zalsaren.snakevideostatus.baseclass;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;

import com.zalsaren.snakevideostatus.R;
import com.zalsaren.snakevideostatus.api.RequestAPI;
import com.zalsaren.snakevideostatus.utils.Utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of every screen: the API client, the connection check, the no-internet dialog and the
 * toolbar.
 */
public class Destiny_BaseActivity extends Activity {

    public RequestAPI requestAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retrofit rejects a base URL that does not end in "/", and the relative paths
        // "categories" and "videos" resolve against it; each screen instance builds its own
        // client.
        requestAPI = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RequestAPI.class);
    }

    /**
     * Lets anonymous listener classes reach the activity without writing the outer-class this.
     */
    public Activity getActivity() {
        return this;
    }

    public boolean checkConnection() {
        return Utils.isOnline(this);
    }

    public void showNoInternetDialog() {
        new AlertDialog.Builder(this)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * A screen that is not the home screen gets a back arrow, which finishes it.
     */
    public void showToolBar(boolean show, String title, boolean isHome) {
        // Needs a theme that has an action bar; getActionBar returns null otherwise and the calls
        // below would throw.
        ActionBar actionBar = getActionBar();
        if (show) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(!isHome);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow that showToolBar enables for non-home screens;
        // returning true marks the tap as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
