package com.mivador.aes.core.api.aes

import com.google.gson.annotations.SerializedName

/**
 * Body of AesService.emailAuth. LoginViewModel fills it as
 * (email, password, "", "", "email-password", Firebase uid, push token, "" or "en"/"es").
 */
data class EmailAuthRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("name") val name: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("provider") val provider: String,
    @SerializedName("firebase_uuid") val firebaseUuid: String,
    @SerializedName("push_tok") val pushTok: String,
    @SerializedName("phone_language") val phoneLanguage: String
)
