/*
 * Holds a list of Place plus the message and status strings. It can also be built with no
 * arguments, which fills in defaults through the masked constructor. hashCode calls each field's
 * hashCode directly, so it needs all three fields to be non-null.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import rb.JsonKey;

public final /* data */ class PlacesModel {

	public final List<Place> getData() {
		return this.data;
	}
	@JsonKey(value = "data")
	private List<Place> data;
	@JsonKey(value = "message")
	private String message;
	@JsonKey(value = "status")
	private String status;

	public PlacesModel(List<Place> data, String message, String status) {
		this.data = data;
		this.message = message;
		this.status = status;
	}

	// Each set bit in mask selects the default for that argument: empty list, "" and ""
	public PlacesModel(List data, String message, String status, int mask, DefaultConstructorMarker defaultConstructorMarker) {
		// Bit 1 maps to data, bit 2 to message and bit 4 to status. Mask 5 (1+4) gives an empty
		// list and a "" status while keeping the message that was passed in.
		this((mask & 1) != 0 ? CollectionsKt.emptyList() : data, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? "" : status);
	}

	public PlacesModel() {
		// Mask 7 sets all three bits, so the no-argument instance has an empty list and two empty
		// strings, never nulls.
		this(null, null, null, 7, null);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof PlacesModel)) return false;
		PlacesModel that = (PlacesModel) other;
		if (!ObjectUtils.areEqual(this.data, that.data)) return false;
		if (!ObjectUtils.areEqual(this.message, that.message)) return false;
		if (!ObjectUtils.areEqual(this.status, that.status)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Each field's hash is used as is, with no null guard. For the defaults, an empty list
		// hashes to 1 and "" to 0, so the steps give 1, 31, then 961.
		int result = this.data.hashCode();
		result = result * 31 + this.message.hashCode();
		result = result * 31 + this.status.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "PlacesModel(data=" + this.data
			+ ", message=" + this.message
			+ ", status=" + this.status
			+ ")";
	}
}
