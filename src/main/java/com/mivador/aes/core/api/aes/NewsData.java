/*
 * Holds one news item of seven fields. Four strings have getters; the visibility flag, the id and
 * the creation value are read only by equals, hashCode and toString. No constructor is declared,
 * so instances come from the implicit no-argument one, and nothing in the class assigns the
 * fields.
 */
package com.mivador.aes.core.api.aes;

import hf.i_2;
import rb.c_2;

public final class NewsData {
    @c_2("is_visible")
    private Boolean isVisible;

    @c_2("content_url")
    private String contentUrl;

    /**
     * Typed Object, so equals and hashCode for createdAt depend on whatever runtime type is stored
     * in it.
     */
    @c_2("created_at")
    private Object createdAt;

    /**
     * Boxed Integer, so null means no id, and hashCode then counts it as 0. toString prints it
     * under id=.
     */
    @c_2("id")
    private Integer newsId;

    @c_2("body_content")
    private String bodyContent;

    @c_2("title")
    private String title;
    public final String getBodyContent() {
        return this.bodyContent;
    }
    public final String getContentUrl() {
        return this.contentUrl;
    }
    public final String getPicUrl() {
        return this.picUrl;
    }
    public final String getTitle() {
        return this.title;
    }

    /**
     * Declared after the getters, but field position plays no part here. equals and hashCode take
     * picUrl sixth.
     */
    @c_2("pic_url")
    private String picUrl;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NewsData)) return false;
        NewsData that = (NewsData)other;
        if (!i_2.a(this.bodyContent, that.bodyContent)) return false;
        if (!i_2.a(this.contentUrl, that.contentUrl)) return false;
        if (!i_2.a(this.createdAt, that.createdAt)) return false;
        if (!i_2.a(this.newsId, that.newsId)) return false;
        if (!i_2.a(this.isVisible, that.isVisible)) return false;
        if (!i_2.a(this.picUrl, that.picUrl)) return false;
        if (!i_2.a(this.title, that.title)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds bodyContent, contentUrl, createdAt, newsId, isVisible, picUrl and title in the
        // same order as equals, not in declaration order. The variable i is reused as the running
        // total, and the title hash is added without a further multiply.
        String str = this.bodyContent;
        int i = ((str != null) ? str.hashCode() : 0) * 31;
        str = this.contentUrl;
        int j = (i + ((str != null) ? str.hashCode() : 0)) * 31;
        Object object = this.createdAt;
        int k = (j + ((object != null) ? object.hashCode() : 0)) * 31;
        Integer num = this.newsId;
        i = (k + ((num != null) ? num.hashCode() : 0)) * 31;
        Boolean bool = this.isVisible;
        int m = (i + ((bool != null) ? bool.hashCode() : 0)) * 31;
        str = this.picUrl;
        i = (m + ((str != null) ? str.hashCode() : 0)) * 31;
        str = this.title;
        return ((str != null) ? str.hashCode() : 0) + i;
    }

    @Override
    public String toString() {
        return "DataNews(bodyContent=" + this.bodyContent + ", contentUrl=" + this.contentUrl + ", createdAt=" + this.createdAt + ", id=" + this.newsId + ", isVisible=" + this.isVisible + ", picUrl=" + this.picUrl + ", title=" + this.title + ")";
    }
}
