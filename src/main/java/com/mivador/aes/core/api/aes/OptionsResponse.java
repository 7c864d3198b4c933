/*
 * Holds a list of DataOptions plus a message and status, each tagged with a JsonKey. No
 * constructor is declared, so all three fields start null, and only the list has a getter.
 */
package com.mivador.aes.core.api.aes;

import util.ObjectUtils;
import java.util.List;
import json.JsonKey;

public final class OptionsResponse {

	@JsonKey("data")
	private List<DataOptions> data;

	@JsonKey("message")
	private String message;

	@JsonKey("status")
	private String status;

	/**
	 * Returns the value of property data.
	 */
	public final List<DataOptions> getData() {
		// Returns the stored list itself, not a copy.
		return this.data;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof OptionsResponse))
			return false;
		OptionsResponse optioinsmodel = (OptionsResponse) other;
		if (!ObjectUtils.areEqual(this.data, optioinsmodel.data))
			return false;
		if (!ObjectUtils.areEqual(this.message, optioinsmodel.message))
			return false;
		if (!ObjectUtils.areEqual(this.status, optioinsmodel.status))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// With only status set to a string of hash s, the result is s; with only data set to hash
		// d, the result is d times 961.
		int result = data != null ? data.hashCode() : 0;
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + (status != null ? status.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "OptioinsModel(data=" + data + ", message=" + message + ", status=" + status + ')';
	}

}
