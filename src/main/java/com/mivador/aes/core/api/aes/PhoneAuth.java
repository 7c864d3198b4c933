/*
 * Carries four strings under the keys "firebase_uuid", "phone_language", "phone_number" and
 * "push_tok", set once by the constructor. It declares no getters or setters, so outside code can
 * only compare, hash or print an instance.
 */
package com.mivador.aes.core.api.aes;

import hf.ObjectUtils;
import rb.JsonKey;

public final /* data */ class PhoneAuth {

	@JsonKey(value = "firebase_uuid")
	private String firebaseUuid;
	@JsonKey(value = "phone_language")
	private String phoneLanguage;
	@JsonKey(value = "phone_number")
	private String phoneNumber;
	@JsonKey(value = "push_tok")
	private String pushTok;

	/**
	 * Takes the values in the same order as the fields and stores them as given, with no checks,
	 * so any of them may be null.
	 */
	public PhoneAuth(String firebaseUuid, String phoneLanguage, String phoneNumber, String pushTok) {
		this.firebaseUuid = firebaseUuid;
		this.phoneLanguage = phoneLanguage;
		this.phoneNumber = phoneNumber;
		this.pushTok = pushTok;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof PhoneAuth)) return false;
		PhoneAuth that = (PhoneAuth) other;
		if (!ObjectUtils.areEqual(this.firebaseUuid, that.firebaseUuid)) return false;
		if (!ObjectUtils.areEqual(this.phoneLanguage, that.phoneLanguage)) return false;
		if (!ObjectUtils.areEqual(this.phoneNumber, that.phoneNumber)) return false;
		if (!ObjectUtils.areEqual(this.pushTok, that.pushTok)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// With only pushTok set to "a" (hash 97), the first three steps give 0 and the last gives
		// 97. With only firebaseUuid "a", three multiplies follow, giving 97*29791 = 2889727.
		int result = this.firebaseUuid != null ? this.firebaseUuid.hashCode() : 0;
		result = result * 31 + (this.phoneLanguage != null ? this.phoneLanguage.hashCode() : 0);
		result = result * 31 + (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0);
		result = result * 31 + (this.pushTok != null ? this.pushTok.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Prints all four values, phoneNumber and pushTok included.
		return "PhoneAuth(firebaseUuid=" + this.firebaseUuid
			+ ", phoneLanguage=" + this.phoneLanguage
			+ ", phoneNumber=" + this.phoneNumber
			+ ", pushTok=" + this.pushTok
			+ ")";
	}
}
