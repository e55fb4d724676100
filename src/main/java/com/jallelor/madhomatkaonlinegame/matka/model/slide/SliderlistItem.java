/*
 * One slide, holding only the image string the server sends under "slider_image".
 */
package com.jallelor.madhomatkaonlinegame.matka.model.slide;

import com.google.gson.annotations.SerializedName;

public class SliderlistItem {
    @SerializedName("slider_image")
    private String sliderImage;

    public String getSliderImage() {
        return sliderImage;
    }
}
