/*
 * Gson model of the categories answer: a status code and a list of categories, each an id and a
 * name read from the JSON key categorie_name; keys absent from the JSON leave 0 or null.
 */
package com.zalsaren.snakevideostatus.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Destiny_CategoryResponse {

    private int status;
    private List<Categorielist> categorielist;

    public int getStatus() {
        return status;
    }

    public List<Categorielist> getCategorielist() {
        return categorielist;
    }

    public static class Categorielist {

        private String id;
        @SerializedName("categorie_name")
        private String categorieName;

        public String getId() {
            return id;
        }

        public String getCategorieName() {
            return categorieName;
        }
    }
}
