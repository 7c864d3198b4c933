/*
 * Shows one appointment: it reads the place, date, code and transaction id from the intent, asks
 * the view model for the place and the transaction list, and fills the text views from the
 * results. The map and the place data arrive by separate callbacks in either order. They share the
 * latitude, longitude, name and address fields, so whichever callback comes second draws the
 * marker. The directions button builds a geo URI from the same fields.
 */
package com.mivador.aes.environment.main.aes.appointments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mivador.aes.R
import com.mivador.aes.core.api.aes.AppointmentsTrxModel
import com.mivador.aes.core.api.aes.Place
import com.mivador.aes.core.api.aes.PlacesModel
import com.mivador.aes.core.api.aes.TransactionData
import di.AppContainer
import lc.ResourceIds
import app.ui.applyStatusBarStyle
import aes.viewmodel.AesViewModel
import javax.inject.Inject

class AppointmentDetailActivity : AppCompatActivity(), OnMapReadyCallback {
    private var googleMap: GoogleMap? = null


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory must already be injected on first access; initialize injects before
     * loadPlace and loadAppointments touch the view model.
     */
    private val viewModel: AesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AesViewModel::class.java)
    }

    /**
     * These stay empty until place data arrives; onMapReady treats an empty longitude as "no place
     * loaded yet".
     */
    private var placeId = ""
    private var appointmentAt = ""
    private var openCode = ""
    private var latitude = ""
    private var longitude = ""
    var trxId = ""
    private var amount = ""

    private var placeName = ""
    private var placeAddress = ""

    /**
     * Each emission of the transaction list is appended without clearing, and find then returns
     * the first entry whose id matches trxId.
     */
    val appointments = mutableListOf<TransactionData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_detail)
        initialize()
    }

    fun initialize() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapLocations) as SupportMapFragment
        mapFragment.getMapAsync(this)
        applyStatusBarStyle(R.color.colorPrimary)
        AppContainer.graphHolder.get().inject(this)
        // Each of these extras is required; a missing one makes !! throw and the screen fails to
        // open.
        placeId = intent.getStringExtra("id_place")!!
        appointmentAt = intent.getStringExtra("appointment_at")!!
        // Read only to require the extra; its value is not shown.
        val appointmentAtTime: String = intent.getStringExtra("appointment_at_time")!!
        openCode = intent.getStringExtra("open_code")!!
        trxId = intent.getStringExtra("trx_id")!!

        // With an empty place id neither request is made, so the address, marker and amount stay
        // unset.
        if (placeId != "") {
            loadPlace(
                placeId
            )
            loadAppointments()
        }

        findViewById<TextView>(ResourceIds.txtAppointmentDate).text = appointmentAt
        findViewById<TextView>(ResourceIds.txtOpenCode).text = openCode

        findViewById<View>(ResourceIds.btnDirections).setOnClickListener {
            openDirections()
        }

        findViewById<View>(ResourceIds.btnBack).setOnClickListener {
            closeScreen()
        }
    }


    private fun closeScreen() {
        finish()
    }

    private fun addMarker(
        latitude: String,
        longitude: String,
        placeName: String,
        placeAddress: String?
    ) {
        val latTemp = if (latitude.isNotEmpty()) latitude.trim().toDouble() else 0.0
        val lngTemp = if (longitude.isNotEmpty()) longitude.trim().toDouble() else 0.0

        // Only longitude is tested, so latitude "" with longitude "-58.4" still draws a marker at
        // (0.0, -58.4), and a longitude of exactly 0.0 draws nothing.
        if (lngTemp != 0.0) {
            val latLng = LatLng(latTemp, lngTemp)

            val markerIcon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.aes_marker)
            val markerOptions: MarkerOptions = MarkerOptions()
                .position(latLng)
                .title(placeName)
                .snippet(placeAddress)
                .icon(markerIcon)

            // googleMap is assigned only in onMapReady; place data that arrives first is drawn
            // from there.
            googleMap!!.addMarker(markerOptions)
            googleMap!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    17f
                )
            )
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        Log.e("EVENTO", "ONMAPREADY")
        this.googleMap = googleMap
        // Place data that arrived before the map gets its marker now.
        if (longitude.isNotEmpty()) addMarker(latitude, longitude, placeName, placeAddress)
    }

    fun loadPlace(idx: String) {
        this.viewModel.userInfo.observe(this) { placesModel: PlacesModel ->
            updatePlaceInfo(
                placesModel
            )
        }

        this.viewModel.getSinglePlaceById(idx)
    }

    private fun updatePlaceInfo(placesModel: PlacesModel) {
        // Only the first place in the response is used; an empty list leaves every field
        // unchanged.
        if (placesModel.data.size > 0) {
            val place: Place = placesModel.data[0]

            findViewById<TextView>(ResourceIds.txtAddress).text =
                place.address.toString()
            latitude = place.latitude.toString()
            longitude = place.longitude.toString()

            placeName = place.name
            placeAddress = place.address

            Log.e("EVENTO", "DATAOFPLACE")

            // Before the map is ready, onMapReady adds the marker from the fields set above.
            if (googleMap == null) return

            val latLng = LatLng(
                latitude.toDouble(),
                longitude.toDouble()
            )

            // This zoom-9 move is replaced when addMarker runs with a nonzero longitude and zooms
            // to 17, so 9 only remains when no marker is drawn.
            googleMap!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    9f
                )
            )

            addMarker(
                latitude,
                longitude,
                placeName,
                placeAddress
            )
        }
    }

    fun loadAppointments() {
        this.viewModel.trxList.observe(this) { trxModel: AppointmentsTrxModel ->
            updateAppointments(
                trxModel
            )
        }

        this.viewModel.getTrxAppointments()
    }

    private fun updateAppointments(trxModel: AppointmentsTrxModel) {
        // A null data list makes !! throw inside the observer.
        val searchList = trxModel.data!!

        if (searchList.size > 0) {
            for (data in searchList) {
                appointments.add(data)
            }

            val transaction: TransactionData? = appointments.find { trx -> trx.transactionId == trxId }

            // If no transaction matches, transaction is null and toString yields the text "null",
            // which is then shown as the amount.
            amount = transaction?.description.toString()

            findViewById<TextView>(ResourceIds.txtAmount).text = amount
        }
    }

    private fun openDirections() {
        // The query puts the place name in parentheses after the coordinates as the label; before
        // place data loads, both coordinates and the name are empty.
        val geoUri = "geo:0,0?q=$latitude,$longitude($placeName)"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)))
    }

}
