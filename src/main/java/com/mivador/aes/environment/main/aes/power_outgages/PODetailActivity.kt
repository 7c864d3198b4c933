/*
 * Shows one power outage's details: a title, an event date and the affected zones read from the
 * launching intent's extras, and a map centred on the outage's coordinates. onCreate inflates the
 * layout and calls setupViews, which asks for the map asynchronously and fills the text fields.
 * onMapReady then uses the latitude and longitude strings that setupViews stored in fields.
 */
package com.mivador.aes.environment.main.aes.power_outgages

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.mivador.aes.R
import lc.ResourceIds
import app.ui.applyStatusBarStyle

class PODetailActivity : AppCompatActivity(), OnMapReadyCallback {

    private var map: GoogleMap? = null

    private var title: String = ""
    private var eventDate: String = ""
    private var affectedZones: String = ""
    private var latitude: String = ""
    private var longitude: String = ""

    fun setupViews() {

        applyStatusBarStyle(R.color.colorPrimary)

        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.mapLocations) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Each of the five extras must be present: a missing one throws a NullPointerException
        // here.
        title = intent.getStringExtra("title")!!
        affectedZones = intent.getStringExtra("affected_zones")!!
        eventDate = intent.getStringExtra("dt_event")!!
        latitude = intent.getStringExtra("lat")!!
        longitude = intent.getStringExtra("lng")!!

        findViewById<TextView>(ResourceIds.title_pod_name_id).text = title
        findViewById<TextView>(ResourceIds.pda_event_date_id).text = eventDate
        findViewById<TextView>(ResourceIds.pda_affected_address_id).text = affectedZones

        findViewById<RelativeLayout>(ResourceIds.genericCloseButton).setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_p_o_detail)

        setupViews()
    }


    override fun onMapReady(googleMap: GoogleMap?) {

        map = googleMap
        val location = LatLng(latitude.toDouble(), longitude.toDouble())
        map!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                location, 12f
            )
        )
    }
}
