/*
 * Holds a title in English and in Spanish plus a creation value and a record id; only the Spanish
 * text has a getter, while equals, hashCode and toString use all four fields in the order
 * contentEn, contentEs, createdAt, identifier.
 */
package com.mivador.aes.core.api.aes;

import json.JsonKey;
import util.ObjectUtils;

/**
 * Título con contenido en inglés y en español.
 */
public final class TitleContent {
    
    /**
     * Título en inglés.
     */
    @JsonKey("content_en")
    private String contentEn;

    /**
     * Título en español.
     */
    @JsonKey("content_es")
    private String contentEs;

    /**
     * Fecha de creación del registro.
     */
    @JsonKey("created_at")
    private Object createdAt;

    /**
     * Identificador del registro.
     */
    @JsonKey("id")
    private Integer identifier;
    
    /**
     * Leaves all four fields null, and no shown member sets them.
     */
    public TitleContent() {
    }

    public final String getContentEs() {
        return contentEs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TitleContent)) return false;

        TitleContent that = (TitleContent) other;
        if (!ObjectUtils.areEqual(this.contentEn, that.contentEn)) return false;
        if (!ObjectUtils.areEqual(this.contentEs, that.contentEs)) return false;
        if (!ObjectUtils.areEqual(this.createdAt, that.createdAt)) return false;
        if (!ObjectUtils.areEqual(this.identifier, that.identifier)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = result * 31 + (contentEn == null ? 0 : contentEn.hashCode());
        result = result * 31 + (contentEs == null ? 0 : contentEs.hashCode());
        // createdAt is typed Object, so it contributes the hashCode of whatever runtime type it
        // holds; identifier, a boxed Integer, hashes to its own int value.
        result = result * 31 + (createdAt == null ? 0 : createdAt.hashCode());
        result = result * 31 + (identifier == null ? 0 : identifier.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints under the label Title and shows identifier as id.
        return "Title(" +
                "contentEn=" + contentEn + ", " +
                "contentEs=" + contentEs + ", " +
                "createdAt=" + createdAt + ", " +
                "id=" + identifier + ")";
    }
}
