/*
 * Plain holder that SaveArrayListUtil writes as JSON; field names become the stored keys, so
 * renaming one makes earlier saved entries read back with that field null.
 */
package com.galvaro.eat.model;

/**
 * A saved recipe: id, cover image, name and tags (kept as title).
 */
public class MenuScBean {
    private String id;
    private String img;
    private String name;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
