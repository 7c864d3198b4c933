/*
 * Holds a pair read from "descripcion" and "tipo_gestion". getName and getCode return the same two
 * fields as getDescripcion and getTipoGestion, so the two pairs of accessors are interchangeable.
 * equals and hashCode cover both fields.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final /* data */ class DataOpx {

	@JsonKey(value = "descripcion")
	private String descripcion;
	@JsonKey(value = "tipo_gestion")
	private String tipoGestion;

	public final String getDescripcion() {
		return this.descripcion;
	}

	public final String getTipoGestion() {
		return this.tipoGestion;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof DataOpx)) return false;
		DataOpx that = (DataOpx) other;
		if (!ObjectUtils.areEqual(this.descripcion, that.descripcion)) return false;
		if (!ObjectUtils.areEqual(this.tipoGestion, that.tipoGestion)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = this.descripcion != null ? this.descripcion.hashCode() : 0;
		// With descripcion "a" (hash 97) and tipoGestion null, the result is 97*31 = 3007.
		result = result * 31 + (this.tipoGestion != null ? this.tipoGestion.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "DataOPX(descripcion=" + this.descripcion
			+ ", tipoGestion=" + this.tipoGestion
			+ ")";
	}

    public final String getName() {
        return descripcion;
    }

    /**
     * Returns tipoGestion, the same value as getTipoGestion.
     */
    public final String getCode() {
        return tipoGestion;
    }
}
