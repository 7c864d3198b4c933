/*
 * Holds an operation result read from five keys, code, id, message, status and text_response, with
 * value equality over all five and a debug string. code, status, message and textResponse each
 * have a getter, and getDetail returns the same textResponse value as getTextResponse.
 */
package com.mivador.aes.core.api.aes;

import runtime.ObjectUtils;
import serialization.JsonKey;

public final class OperationsResponse2 {

    @JsonKey("code")
    private String code;

    /**
     * id is the only field that is not a String and it has no getter, but it still takes part in
     * equals and hashCode.
     */
    @JsonKey("id")
    private Integer id;

    @JsonKey("message")
    private String message;

    @JsonKey("status")
    private String status;

    @JsonKey("text_response")
    private String textResponse;

    public final String getCode() {
        return this.code;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTextResponse() {
        return this.textResponse;
    }

    public OperationsResponse2(String code, Integer id, String message, String status, String textResponse) {
        this.code = code;
        this.id = id;
        this.message = message;
        this.status = status;
        this.textResponse = textResponse;
    }

    /**
     * Compares code, id, message, status and textResponse in that order, returns false at the
     * first mismatch, and otherwise returns the result of the last comparison.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OperationsResponse2)) {
            return false;
        } else {
            OperationsResponse2 otherModel = (OperationsResponse2) other;
            if (!ObjectUtils.areEqual(this.code, otherModel.code)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.id, otherModel.id)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.message, otherModel.message)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.status, otherModel.status)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.textResponse, otherModel.textResponse);
            }
        }
    }

    @Override
    public int hashCode() {
        // The branch form of the usual fold: each field's hash, 0 for null, is added and the total
        // multiplied by 31; with only status set to "a" the result is 97*31 = 3007, and with only
        // code set to "a" it is 97*31^4 = 89581537.
        int nullHash = 0;
        int fieldHash;
        if (this.code == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.code.hashCode();
        }

        int result = (fieldHash + 0) * 31;
        if (this.id == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.id.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.message == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.message.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.status == null) {
            fieldHash = 0;
        } else {
            fieldHash = this.status.hashCode();
        }

        result = (result + fieldHash) * 31;
        if (this.textResponse == null) {
            fieldHash = nullHash;
        } else {
            fieldHash = this.textResponse.hashCode();
        }

        return result + fieldHash;
    }

    @Override
    public String toString() {
        String codeValue = this.code;
        // The output opens with OperationsResponse2Model(.
        return "OperationsResponse2Model(code=" + codeValue + ", id=" + this.id + ", message=" + this.message + ", status=" + this.status + ", textResponse=" + this.textResponse + ")";
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Returns the same field as getTextResponse, so both names always give the current
     * text_response value.
     */
    public final String getDetail() {
        return textResponse;
    }
}
