/*
 * Holds a transaction's description and id as two strings, with getters for both, value equality
 * over both fields, a hash folded from them and a printed form.
 */
package com.mivador.aes.core.api.aes;

import json.JsonKey;
import util.ObjectUtils;

/**
 * Detalle de la transacción registrada.
 */
public final class TransactionData {
    
    /**
     * Descripción de la transacción.
     */
    @JsonKey("Descripcion")
    private String description;

    /**
     * Identificador único de la transacción.
     */
    @JsonKey("ID_Transaccion")
    private String transactionId;
    
    public TransactionData() {
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Returns the id string as stored; it is null when never set, since the constructor assigns
     * nothing.
     */
    public final String getTransactionId() {
        return transactionId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransactionData)) return false;

        TransactionData that = (TransactionData) other;
        if (!ObjectUtils.areEqual(this.description, that.description)) return false;
        if (!ObjectUtils.areEqual(this.transactionId, that.transactionId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (description == null ? 0 : description.hashCode());
        // The order is description, then transactionId: description "a" alone gives 97*31 = 3007,
        // while transactionId "a" alone gives 97.
        result = result * 31 + (transactionId == null ? 0 : transactionId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Labels the output DataTRX with the keys descripcion and iDTransaccion.
        return "DataTRX(" +
                "descripcion=" + description + ", " +
                "iDTransaccion=" + transactionId + ")";
    }
}
