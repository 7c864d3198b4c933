/*
 * Holds a reply with a list of NicData under "data" and the "message" and "status" strings, each
 * tagged with its JsonKey name. The list and status have getters, but message does not. equals,
 * hashCode and toString cover all three fields in declaration order.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import java.util.List;
import rb.JsonKey;

public final /* data */ class MyNicsDataModel {

	public final List<NicData> getData() {
		return this.data;
	}

	/**
	 * Returns the raw status string with no interpretation here.
	 */
	public final String getStatus() {
		return this.status;
	}
	@JsonKey(value = "data")
	private List<NicData> data;
	@JsonKey(value = "message")
	private String message;
	@JsonKey(value = "status")
	private String status;

	public MyNicsDataModel(List<NicData> data, String message, String status) {
		this.data = data;
		this.message = message;
		this.status = status;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof MyNicsDataModel)) return false;
		MyNicsDataModel that = (MyNicsDataModel) other;
		if (!ObjectUtils.areEqual(this.data, that.data)) return false;
		if (!ObjectUtils.areEqual(this.message, that.message)) return false;
		if (!ObjectUtils.areEqual(this.status, that.status)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A null field adds 0. With only status "b" (hash 98), the result is 0, then 0, then 98.
		int result = this.data != null ? this.data.hashCode() : 0;
		result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
		result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "MyNicsDataModel(data=" + this.data
			+ ", message=" + this.message
			+ ", status=" + this.status
			+ ")";
	}
}
