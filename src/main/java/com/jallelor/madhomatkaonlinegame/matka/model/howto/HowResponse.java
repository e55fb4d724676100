/*
 * Gson-filled help reply: a status flag, the how-to-play text and a video link, both strings taken
 * as sent; missing keys leave null.
 */
package com.jallelor.madhomatkaonlinegame.matka.model.howto;

import com.google.gson.annotations.SerializedName;

public class HowResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("how_to_play_content")
    private String howToPlayContent;

    @SerializedName("video_link")
    private String videoLink;

    public boolean isStatus() {
        return status;
    }

    public String getHowToPlayContent() {
        return howToPlayContent;
    }

    public String getVideoLink() {
        return videoLink;
    }
}
