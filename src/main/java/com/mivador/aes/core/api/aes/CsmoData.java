/*
 * Holds a CSMO identifier and an F_FACT value as two strings, with value equality, hashing and a
 * printed form built from both fields; nothing in the class writes either field after the empty
 * constructor.
 */
package com.mivador.aes.core.api.aes;

import json.JsonKey;
import util.ObjectUtils;

/**
 * Respuesta con datos de CSMO y F_FACT.
 */
public final class CsmoData {
    
    /**
     * Identificador CSMO.
     */
    @JsonKey("CSMO")
    private String csmo;

    /**
     * Valor F_FACT.
     */
    @JsonKey("F_FACT")
    private String fFact;
    
    public CsmoData() {
    }

    public final String getCsmo() {
        return csmo;
    }

    public final String getFFact() {
        return fFact;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CsmoData)) return false;

        CsmoData that = (CsmoData) other;
        if (!ObjectUtils.areEqual(this.csmo, that.csmo)) return false;
        if (!ObjectUtils.areEqual(this.fFact, that.fFact)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The hash builds left to right as result*31 plus each field's hash, with null counting as
        // 0: csmo "a" (hash 97) and a null fFact give 97*31 = 3007.
        result = result * 31 + (csmo == null ? 0 : csmo.hashCode());
        result = result * 31 + (fFact == null ? 0 : fFact.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CsmoData(" +
                "cSMO=" + csmo + ", " +
                "fFACT=" + fFact + ")";
    }
}
