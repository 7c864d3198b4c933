/*
 * Holds a reply with three parts: a list of ApplianceData under the "data" key and the "message"
 * and "status" strings, each field tagged with its JsonKey name. Only the list has a getter.
 * equals, hashCode and toString each cover all three fields in the same order.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import java.util.List;
import rb.JsonKey;

public final /* data */ class AppliancesModel {

	public final List<ApplianceData> getData() {
		return this.data;
	}
	@JsonKey(value = "data")
	private List<ApplianceData> data;
	@JsonKey(value = "message")
	private String message;
	@JsonKey(value = "status")
	private String status;

	public AppliancesModel(List<ApplianceData> data, String message, String status) {
		this.data = data;
		this.message = message;
		this.status = status;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof AppliancesModel)) return false;
		AppliancesModel that = (AppliancesModel) other;
		// Fields are compared in declaration order, and the method returns false at the first one
		// that differs.
		if (!ObjectUtils.areEqual(this.data, that.data)) return false;
		if (!ObjectUtils.areEqual(this.message, that.message)) return false;
		if (!ObjectUtils.areEqual(this.status, that.status)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Each step multiplies the running result by 31 and adds the next field's hash, with a
		// null field adding 0. With data and status null and message "a" (hash 97), the result
		// goes 0, then 97, then 3007.
		int result = this.data != null ? this.data.hashCode() : 0;
		result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
		result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AppliancesModel(data=" + this.data
			+ ", message=" + this.message
			+ ", status=" + this.status
			+ ")";
	}
}
