package com.mivador.aes.core.api.aes

import rb.JsonKey

/**
 * Body of appointments/create. Kotlin, not Java like the other models: NewAppointmentActivity
 * builds it with named arguments, which a Java constructor cannot take. The source gives no JSON
 * names, so each key is the name the caller uses (date "d/M/yyyy", NIC digits, record id,
 * time-slot id, place id, time label).
 */
data class AppointmentRequest(
    @field:JsonKey("pfDateCit") val pfDateCit: String,
    @field:JsonKey("pnNicAes") val pnNicAes: String,
    @field:JsonKey("pnIdDir") val pnIdDir: String,
    @field:JsonKey("pnNmrTimSlt") val pnNmrTimSlt: String,
    @field:JsonKey("pcTrnId") val pcTrnId: String,
    @field:JsonKey("pnNmrTime") val pnNmrTime: String
)
