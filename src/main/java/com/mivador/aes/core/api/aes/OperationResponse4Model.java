/*
 * Holds a reply made of a code, a history URL, an Integer id, a message and a status, all set once
 * in the constructor and tagged with @JsonKey names. equals and hashCode cover the five fields in
 * declaration order. getHistoryUrl and getUrl both return historyUrl, and no getter exposes id.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import util.ObjectUtils;

public final class OperationResponse4Model {
    @JsonKey("code")
    private String code;
    @JsonKey("history_url")
    private String historyUrl;
    @JsonKey("id")
    private Integer id;
    @JsonKey("message")
    private String message;
    @JsonKey("status")
    private String status;

    /**
     * The parameters follow field order. Passing the two leading Strings in swapped order still
     * compiles, but it stores the code as historyUrl.
     */
    public OperationResponse4Model(String code, String historyUrl, Integer id, String message, String status) {
        this.code = code;
        this.historyUrl = historyUrl;
        this.id = id;
        this.message = message;
        this.status = status;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof OperationResponse4Model)) {
            return false;
        } else {
            OperationResponse4Model other = (OperationResponse4Model)obj;
            if (!ObjectUtils.areEqual(this.code, other.code)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.historyUrl, other.historyUrl)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.id, other.id)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.message, other.message)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.status, other.status);
            }
        }
    }

    /**
     * With only id = 1 and every String null, the result is 1 * 31 * 31 = 961.
     */
    public int hashCode() {
        String text = this.code;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.historyUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.id;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        text = this.message;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.status;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "OperationResponse4Model(code=" + this.code + ", historyUrl=" + this.historyUrl + ", id=" + this.id + ", message=" + this.message + ", status=" + this.status + ")";
    }

    public String getCode() {
        return this.code;
    }

    public String getHistoryUrl() {
        return this.historyUrl;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * getMessage and getUrl are declared final, unlike the other getters; in a final class this
     * changes nothing.
     */
    public final String getMessage() {
        return message;
    }

    /**
     * Returns the same field as getHistoryUrl.
     */
    public final String getUrl() {
        return historyUrl;
    }
}
