/*
 * Holds one history row of seven String fields: csmoFact, fFact, impFact, nisRad, numRecibo,
 * status and urlRecibo, each tagged with its @JsonKey name. equals and hashCode cover all seven
 * fields in declaration order. Getters exist for every field except nisRad.
 */
package com.mivador.aes.core.api.aes;

import annotations.JsonKey;
import util.ObjectUtils;

public final class DataHistory {
    @JsonKey("csmo_fact")
    private String csmoFact;
    @JsonKey("f_fact")
    private String fFact;
    @JsonKey("imp_fact")
    private String impFact;
    @JsonKey("nis_rad")
    private String nisRad;
    @JsonKey("num_recibo")
    private String numRecibo;
    @JsonKey("status")
    private String status;
    @JsonKey("url_recibo")
    private String urlRecibo;

    public DataHistory() {
    }

    /**
     * A null or non-DataHistory argument returns false. Otherwise the seven strings are compared
     * in declaration order, and the first mismatch returns false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DataHistory)) {
            return false;
        } else {
            DataHistory other = (DataHistory)obj;
            if (!ObjectUtils.areEqual(this.csmoFact, other.csmoFact)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.fFact, other.fFact)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.impFact, other.impFact)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.nisRad, other.nisRad)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.numRecibo, other.numRecibo)) {
                return false;
            } else if (!ObjectUtils.areEqual(this.status, other.status)) {
                return false;
            } else {
                return ObjectUtils.areEqual(this.urlRecibo, other.urlRecibo);
            }
        }
    }

    /**
     * Folds the seven strings with result = (result + h) * 31, where a null field counts as 0.
     * With only urlRecibo = "a" the result is 97; with only status = "a" it is 97 * 31 = 3007.
     */
    public int hashCode() {
        String csmo = this.csmoFact;
        int result = (csmo != null ? csmo.hashCode() : 0) * 31;
        String text = this.fFact;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.impFact;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.nisRad;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.numRecibo;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.status;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.urlRecibo;
        return result + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "DataHistory(csmoFact=" + this.csmoFact + ", fFact=" + this.fFact + ", impFact=" + this.impFact + ", nisRad=" + this.nisRad + ", numRecibo=" + this.numRecibo + ", status=" + this.status + ", urlRecibo=" + this.urlRecibo + ")";
    }

    public String getCsmoFact() {
        return this.csmoFact;
    }

    /**
     * The getter name keeps the field's casing, so fFact becomes getFFact.
     */
    public String getFFact() {
        return this.fFact;
    }

    public String getImpFact() {
        return this.impFact;
    }

    public String getNumRecibo() {
        return this.numRecibo;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUrlRecibo() {
        return this.urlRecibo;
    }
}
