package com.zalsaren.snakevideostatus.api;

import com.zalsaren.snakevideostatus.pojo.Destiny_CategoryResponse;
import com.zalsaren.snakevideostatus.pojo.Destiny_VideoListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video API, relative to the base_url string resource.
 */
public interface RequestAPI {

    @GET("categories")
    Call<Destiny_CategoryResponse> GetCategoryNameList();

    /**
     * An empty categoryId asks for the videos of all categories.
     */
    @GET("videos")
    Call<Destiny_VideoListResponse> getVideoList(@Query("category_id") String categoryId,
                                                 @Query("limit") String limit,
                                                 @Query("start") String start);
}
