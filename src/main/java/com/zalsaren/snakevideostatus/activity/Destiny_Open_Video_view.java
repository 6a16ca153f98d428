package com.zalsaren.snakevideostatus.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalsaren.snakevideostatus.R;
import com.zalsaren.snakevideostatus.pojo.Destiny_VideoListResponse;

import java.util.ArrayList;

/**
 * The player screen for the video at "position" in "arraytransfer": the player is handed its
 * name, URL and id, and the screen adds the download button.
 */
public class Destiny_Open_Video_view extends Destiny_PlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ArrayList<Destiny_VideoListResponse.Videolist> arraytransfer = getIntent().getParcelableArrayListExtra("arraytransfer");
        Destiny_VideoListResponse.Videolist video = arraytransfer.get(getIntent().getIntExtra("position", 0));
        getIntent().putExtra("name", video.getName());
        getIntent().putExtra("videourl", video.getVideoUrl());
        videoId = video.getId();

        super.onCreate(savedInstanceState);

        Button btn_download = findViewById(R.id.btn_download);
        btn_download.setVisibility(View.VISIBLE);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer arrives in onRequestPermissionsResult, which starts the download.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
            }
        });
    }
}
