/*
 * Holds a list of NewsData entries together with a message and a status, all set once in the
 * constructor and tagged with @JsonKey names. equals and hashCode cover the three fields in order,
 * and only the list has a getter.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import java.util.List;
import util.ObjectUtils;

public final class NewsModel {
    @JsonKey("data")
    private List<NewsData> data;
    @JsonKey("message")
    private String message;
    @JsonKey("status")
    private String status;

    /**
     * The list reference is kept as passed, not copied, so changes made through the caller's list
     * are visible here.
     */
    public NewsModel(List<NewsData> data, String message, String status) {
        this.data = data;
        this.message = message;
        this.status = status;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NewsModel)) {
            return false;
        } else {
            NewsModel other = (NewsModel)obj;
            if (!ObjectUtils.areEqual(this.data, other.data)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.message, other.message)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.status, other.status);
            }
        }
    }

    /**
     * The list contributes List.hashCode, which depends on element order; a null list, message or
     * status counts as 0.
     */
    public int hashCode() {
        List list = this.data;
        int result = (list != null ? list.hashCode() : 0) * 31;
        String text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.status;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "NewsModel(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<NewsData> getData() {
        return this.data;
    }
}
