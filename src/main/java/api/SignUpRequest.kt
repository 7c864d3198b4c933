package api

import com.google.gson.annotations.SerializedName

/** Body of UsersApi.signUp; RegisterViewModel sends (name, Firebase uid, "0", "0", email). */
data class SignUpRequest(
    @SerializedName("name") val name: String,
    @SerializedName("firebase_uuid") val firebaseUuid: String,
    @SerializedName("notifications") val notifications: String,
    @SerializedName("general_notifications") val generalNotifications: String,
    @SerializedName("email") val email: String
)

/** Answer of UsersApi.signUp: the account as stored (prefs USER_NAME, ID, USER_EMAIL, USER_PICTURE). */
data class SignUpResponse(
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: String,
    @SerializedName("email") val email: String,
    @SerializedName("picture") val picture: String
)
