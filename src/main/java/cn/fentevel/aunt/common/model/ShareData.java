package cn.fentevel.aunt.common.model;

import java.util.List;

/**
 * Share text for the invite page, plus the announcements shown on the grab page.
 */
public class ShareData {

    private String title;
    private String content;
    private String img;
    private List<String> gonggaos;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public List<String> getGonggaos() {
        return gonggaos;
    }
}
