/*
 * Holds the reply carrying the "auth_token", "message" and "status" keys. It declares no
 * constructor or setters, and getAuthToken is its only accessor. equals and hashCode include the
 * token even though toString does not.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final /* data */ class AuthResponse {

	@JsonKey(value = "auth_token")
	private String authToken;
	@JsonKey(value = "message")
	private String message;
	@JsonKey(value = "status")
	private String status;

	public final String getAuthToken() {
		return this.authToken;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof AuthResponse)) return false;
		AuthResponse that = (AuthResponse) other;
		// The token takes part in equality, so two replies that differ only in token are not
		// equal.
		if (!ObjectUtils.areEqual(this.authToken, that.authToken)) return false;
		if (!ObjectUtils.areEqual(this.message, that.message)) return false;
		if (!ObjectUtils.areEqual(this.status, that.status)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// With only authToken set to "a" (hash 97), the result is 97, then 97*31 = 3007, then
		// 3007*31 = 93217.
		int result = this.authToken != null ? this.authToken.hashCode() : 0;
		result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
		result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
		return result;
	}

	/**
	 * The session token is left out, so a logged response does not show it.
	 */
	@Override
	public String toString() {
		return "AuthResponse(message=" + this.message
			+ ", status=" + this.status
			+ ")";
	}
}
