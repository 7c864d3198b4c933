/*
 * Holds a reply with a list of TransactionData under "data" and the "message" and "status"
 * strings, each field tagged with its JsonKey name. Only the list has a getter. equals, hashCode
 * and toString use the three fields in declaration order.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import java.util.List;
import rb.JsonKey;

public final /* data */ class AppointmentsTrxModel {

	public final List<TransactionData> getData() {
		return this.data;
	}
	@JsonKey(value = "data")
	private List<TransactionData> data;
	@JsonKey(value = "message")
	private String message;
	@JsonKey(value = "status")
	private String status;

	public AppointmentsTrxModel(List<TransactionData> data, String message, String status) {
		this.data = data;
		this.message = message;
		this.status = status;
	}

	@Override
	public boolean equals(Object other) {
		// The same-instance check returns true at once, and the instanceof check rejects null and
		// every other type before any cast.
		if (this == other) return true;
		if (!(other instanceof AppointmentsTrxModel)) return false;
		AppointmentsTrxModel that = (AppointmentsTrxModel) other;
		if (!ObjectUtils.areEqual(this.data, that.data)) return false;
		if (!ObjectUtils.areEqual(this.message, that.message)) return false;
		if (!ObjectUtils.areEqual(this.status, that.status)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A null field adds 0 at its step. With only status set to "b" (hash 98), the steps give
		// 0, 0, then 98. The same "b" in data's place would instead give 98*31*31 = 94178.
		int result = this.data != null ? this.data.hashCode() : 0;
		result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
		result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AppointmentsTrxModel(data=" + this.data
			+ ", message=" + this.message
			+ ", status=" + this.status
			+ ")";
	}
}
