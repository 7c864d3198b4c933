/*
 * Holds a reply with a list of PowerOutageData under "data" and the "message" and "status"
 * strings, each tagged with its JsonKey name. Only the list has a getter. equals, hashCode and
 * toString cover the three fields in the same order.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import java.util.List;
import rb.JsonKey;

public final /* data */ class PowerOutagesModel {

	public final List<PowerOutageData> getData() {
		return this.data;
	}
	@JsonKey(value = "data")
	private List<PowerOutageData> data;
	@JsonKey(value = "message")
	private String message;
	@JsonKey(value = "status")
	private String status;

	/**
	 * Stores the arguments unchanged, with no null checks.
	 */
	public PowerOutagesModel(List<PowerOutageData> data, String message, String status) {
		this.data = data;
		this.message = message;
		this.status = status;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof PowerOutagesModel)) return false;
		PowerOutagesModel that = (PowerOutagesModel) other;
		if (!ObjectUtils.areEqual(this.data, that.data)) return false;
		if (!ObjectUtils.areEqual(this.message, that.message)) return false;
		if (!ObjectUtils.areEqual(this.status, that.status)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A null field adds 0. With only status "b" (hash 98), the result is 98, and the same "b"
		// as message would give 98*31 = 3038.
		int result = this.data != null ? this.data.hashCode() : 0;
		result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
		result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "PowerOutgagesModel(data=" + this.data
			+ ", message=" + this.message
			+ ", status=" + this.status
			+ ")";
	}
}
