/*
 * Holds one notification's id, title, message, image and creation time in plain fields with
 * getters and setters. MainActivity builds one from JSON in the launching intent with Gson and
 * shows its title and message in an alert.
 */
package com.meldalio.counter.models;

public final class NotificationModel {
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int id;
    private String title;
    private String message;
    private String image;
    private String createAt;

    /**
     * Strings start empty, so when Gson creates this through the no-argument constructor, fields
     * absent from the JSON stay empty rather than null.
     */
    public NotificationModel() {
        this.title = "";
        this.message = "";
        this.image = "";
        this.createAt = "";
    }

    public final String getCreateAt() {
        return createAt;
    }

    public final int getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final String getMessage() {
        return message;
    }

    public final String getTitle() {
        return title;
    }

    public final void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
