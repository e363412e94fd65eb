/*
 * Holds one category's name and logo URL, as filled in by the category loader.
 */
package com.utils;

public class CategoryName {

    public String category_name;

    public String category_logo;


    public CategoryName(String category_name,String category_logo) {
        this.category_logo = category_logo;
        this.category_name = category_name;
    }
    public CategoryName() {

    }
}
