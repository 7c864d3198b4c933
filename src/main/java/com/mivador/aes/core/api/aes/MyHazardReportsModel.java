/*
 * Holds a reply with a list of DataHazard under "data" and the "message" and "status" strings,
 * each tagged with its JsonKey name. Only the list has a getter. equals, hashCode and toString use
 * the three fields in the same order.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import java.util.List;
import rb.JsonKey;

public final /* data */ class MyHazardReportsModel {

	public final List<DataHazard> getData() {
		return this.data;
	}
	@JsonKey(value = "data")
	private List<DataHazard> data;

	@JsonKey(value = "message")
	private String message;

	@JsonKey(value = "status")
	private String status;

	/**
	 * Stores the arguments as given, with no null checks, so the other methods must allow for null
	 * fields.
	 */
	public MyHazardReportsModel(List<DataHazard> data, String message, String status) {
		this.data = data;
		this.message = message;
		this.status = status;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof MyHazardReportsModel)) return false;
		MyHazardReportsModel that = (MyHazardReportsModel) other;
		if (!ObjectUtils.areEqual(this.data, that.data)) return false;
		if (!ObjectUtils.areEqual(this.message, that.message)) return false;
		if (!ObjectUtils.areEqual(this.status, that.status)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A null field adds 0. With only message "a" (hash 97), the steps give 0, 97, then 3007.
		int result = this.data != null ? this.data.hashCode() : 0;
		result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
		result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "MyHazardReportsModel(data=" + this.data
			+ ", message=" + this.message
			+ ", status=" + this.status
			+ ")";
	}
}
