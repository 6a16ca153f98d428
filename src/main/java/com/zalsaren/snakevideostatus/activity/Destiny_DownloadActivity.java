/*
 * Lists the files in the folder named after the app under the public Downloads directory and opens
 * the tapped one in the player screen. The file's name goes in the "name" extra and its absolute
 * path in the "videourl" extra. The files array built in onCreate feeds both the list rows and the
 * click handler, so row position and array index always agree.
 */
package com.zalsaren.snakevideostatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalsaren.snakevideostatus.R;
import com.zalsaren.snakevideostatus.baseclass.Destiny_BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the videos that the player downloaded to Downloads/<app name>/; tapping one plays it.
 */
public class Destiny_DownloadActivity extends Destiny_BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        showToolBar(true, "Downloads", false);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name));
        // listFiles() gives null when the folder does not exist yet.
        File[] found = folder.listFiles();
        final File[] files = found == null ? new File[0] : found;
        // File compares by path name, so files in this one folder come out in name order, for
        // example a.mp4 before b.mp4; names is filled only after the sort so it matches files
        // index for index.
        Arrays.sort(files);
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Destiny_PlayerActivity.class);
                // position indexes files directly, which holds because each row was added from the
                // same sorted array in the same order.
                intent.putExtra("name", files[position].getName());
                intent.putExtra("videourl", files[position].getAbsolutePath());
                startActivity(intent);
            }
        });
    }
}
