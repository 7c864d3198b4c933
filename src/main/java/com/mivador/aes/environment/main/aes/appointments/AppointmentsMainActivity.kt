/*
 * Shows a map of offices that accept reservations, with a snapping card list kept in step with it,
 * and lets the user open one office to book an appointment or open an existing appointment from a
 * banner. onCreate calls initViews, which builds the filter dialog, requests the map
 * asynchronously, injects the view-model factory, wires the list and starts location updates. The
 * first location fix loads places at that position; a denied permission loads places with no
 * position instead. Each place response clears `places` and the map markers, re-adds only
 * reservable places and rebuilds the adapter, so the map must already be ready when a response
 * arrives. The filter dialog's department and city dropdowns read a SugarRecord cache and fetch
 * remotely when it is empty, and its search button passes the chosen ids to loadPlacesByDeptoMuni.
 */
package com.mivador.aes.environment.main.aes.appointments

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.gson.Gson
import com.mivador.aes.R
import com.mivador.aes.core.api.aes.DeptosPersistesModel
import com.mivador.aes.core.api.aes.MuniPersistedModel
import com.mivador.aes.core.api.aes.MyAppointmentData
import com.mivador.aes.core.api.aes.Place
import com.orm.SugarRecord
import aes.viewmodel.AesViewModel
import app.ui.ItemAdapter
import app.ui.applyStatusBarStyle
import app.ui.findSnapPosition
import app.ui.hideWithAnimation
import app.ui.setupRecyclerView
import app.ui.showErrorToast
import app.ui.showWithAnimation
import di.AppContainer
import javax.inject.Inject

/**
 * Receives the map through onMapReady because it implements OnMapReadyCallback. The map, the
 * `places` list and the selected filter ids are shared by the loaders, the list callbacks and the
 * location listener.
 */
class AppointmentsMainActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Recreated on each setupPlacesList call over the same `places` list, so adapter positions are
     * indices into `places`.
     */
    private lateinit var adapterDataPlaces: ItemAdapter<Place>
    /**
     * Created and given its layout in initViews before loadDepartments and loadMunicipalities look
     * up views in it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dialogFilter: Dialog
    /**
     * Filled by AppContainer.graphHolder.get().inject(this) in initViews; the lazy viewModel below
     * must not be read before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the injected factory is read only on first use, which in initViews comes after
     * injection.
     */
    private val viewModel: AesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AesViewModel::class.java)
    }

    /**
     * Null until onMapReady runs; marker, camera and location code dereference it with !!.
     */
    private var map : GoogleMap? = null
    /**
     * These ids stay empty strings until the user picks from the filter dropdowns; picking another
     * department empties the city id again. They are sent as is when the filter is confirmed.
     */
    private var selectedDepartmentId = ""
    private var selectedMunicipalityId = ""
    /**
     * Only the first fix moves the camera and loads places; later fixes only hide the spinner and
     * log.
     */
    private var firstLocationUpdate = true
    /**
     * Kept only when updates were actually requested, so onDestroy removes exactly that listener.
     */
    private var locationListener: LocationListener? = null
    /**
     * Holds only places whose reservation flag is set, in the order they were added as markers, so
     * a snapped card position maps straight to its place.
     */
    private val places = ArrayList<Place>()
    private val appointments = ArrayList<MyAppointmentData>()

    /**
     * Gets the adapter position of the card that has just become the snapped one.
     */
    interface SnapPositionListener {
        fun onPositionChanged(position: Int)
    }

    /**
     * Asks the snap helper for the snapped position on every scroll callback and reports it only
     * when it differs from the last reported one and is valid. Example: dragging slowly across
     * card 2 fires many onScrolled calls but one onPositionChanged(2).
     */
    class SnapScrollListener(
        private val mSnapHelper: SnapHelper,
        private val mOnSnapPositionChangeListener: SnapPositionListener
    ) : RecyclerView.OnScrollListener() {
        /**
         * Starts at NO_POSITION so the first real snapped position is always reported.
         */
        private var lastSnapPosition = RecyclerView.NO_POSITION

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val snapPosition = mSnapHelper.findSnapPosition(recyclerView)
            if (lastSnapPosition != snapPosition && snapPosition != RecyclerView.NO_POSITION) {
                mOnSnapPositionChangeListener.onPositionChanged(snapPosition)
                lastSnapPosition = snapPosition
            }
        }
    }

    /**
     * Parses the coordinate strings after trimming; an empty string counts as 0.0. A null argument
     * throws at the !!, and text that is not a number throws NumberFormatException.
     */
    private fun addMarker(sLatitude: String?, sLongitude: String?, title: String?, description: String?) {
        val latitude = if (sLatitude!!.isNotEmpty()) sLatitude.trim().toDouble() else 0.0
        val longitude = if (sLongitude!!.isNotEmpty()) sLongitude.trim().toDouble() else 0.0

        // A zero longitude means no usable position and skips the marker, while a zero latitude
        // alone is still placed. Example: lat "13.7", lng "" gives longitude 0.0, so no marker is
        // added.
        if (longitude != 0.0) {
            val position = LatLng(latitude, longitude)
            val icon = BitmapDescriptorFactory.fromResource(R.drawable.aes_marker)

            val marker = MarkerOptions()
                .position(position)
                .title(title)
                .snippet(description)
                .icon(icon)

            // The map must already have been set in onMapReady(); calling this earlier throws
            // NullPointerException.
            map!!.addMarker(marker)
            // Moves the camera for every marker, so after a loop the view rests on the last place
            // added, at zoom 17.
            map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17f))
        }
    }

    /**
     * Uses the same parsing and zero-longitude rule as addMarker but animates instead of jumping.
     * `position` must be a valid index into `places`.
     */
    private fun centerOnPlace(position: Int) {
        val sLatitude = places[position].lat
        val sLongitude = places[position].lng
        val latitude = if (sLatitude.isNotEmpty()) sLatitude.trim().toDouble() else 0.0
        val longitude = if (sLongitude.isNotEmpty()) sLongitude.trim().toDouble() else 0.0

        if (longitude != 0.0) {
            val position = LatLng(latitude, longitude)
            map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 17f))
        }
    }

    /**
     * Non-cancellable: the positive button opens the system location settings, and the negative
     * one closes this screen.
     */
    private fun showGpsDialog() {
        val builder = AlertDialog.Builder(this)
        builder
            .setMessage("Para ubicar la oficina más cercana, AES necesita acceder a tu ubicación por medio del GPS")
            .setCancelable(false)
            .setPositiveButton("Si, habilitar") { dialog, id ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton("No, cancelar") { dialog, id -> this.finish() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Builds a new adapter whose binder fills each card from its Place, loads the picture with
     * Glide, and on tap starts NewAppointmentActivity with the place's fields as string and
     * boolean extras.
     */
    private fun setupPlacesList() {
        adapterDataPlaces = ItemAdapter(R.layout.location_card, places) { _, v, ex, _ ->
            v.findViewById<TextView>(R.id.txtPlaceTitle).text = ex.title
            v.findViewById<TextView>(R.id.txtPlaceAddress).text = ex.address
            v.findViewById<TextView>(R.id.txtSchedule1).text = ex.bsched1
            v.findViewById<TextView>(R.id.txtSchedule2).text = ex.bsched2
            v.findViewById<TextView>(R.id.txtPlaceLocation).text = ex.city + ", " + ex.municipality

            Glide
                .with(this)
                .load(ex.picUrl)
                .into(v.findViewById<ImageView>(R.id.imgOC))

            v.setOnClickListener {
                // Serializes each service with Gson and joins them with commas, then drops the
                // trailing comma and wraps in brackets. Example: two services {a} and {b} give
                // "{a},{b}," then "{a},{b}" then "[{a},{b}]". With no services, removeLastChar
                // returns null and toString() yields "null", so the extra becomes "[null]".
                var services = ""
                val gson = Gson()
                for (service in ex.services) {
                    services += gson.toJson(service) + ","
                }

                services = removeLastChar(services).toString()

                Log.e("ID SELECTED : " ,ex.id.toString())
                val intent = Intent(this, NewAppointmentActivity::class.java)
                intent.putExtra("id", ex.id.toString())
                intent.putExtra("title", ex.title)
                intent.putExtra("address", ex.address)
                intent.putExtra("reservation", ex.reservation)
                intent.putExtra("bsched1", ex.bsched1)
                intent.putExtra("bsched2", ex.bsched2)
                intent.putExtra("lat", ex.lat)
                intent.putExtra("lng", ex.lng)
                intent.putExtra("phone", ex.phone)
                intent.putExtra("picurl", ex.picUrl)
                intent.putExtra("services", "[$services]")
                intent.putExtra("distance", ex.distance)
                intent.putExtra("cod_unicom", ex.codUnicom)
                startActivity(intent)
            }
        }

        // Attaches the freshly built adapter to the card list, replacing the previous one.
        findViewById<RecyclerView>(R.id.rvTips).setupRecyclerView(adapterDataPlaces, false)
        adapterDataPlaces.notifyDataSetChanged()
    }



    /**
     * Used when location permission is denied. Registers a getUserInfo observer and then triggers
     * fetchPlacesAppointments; an empty response shows an alert instead of changing the list.
     */
    private fun loadPlacesNearby() {

        viewModel.getUserInfo().observe(this) { response ->
            if (response.data.isNotEmpty()) {
                places.clear()
                // The old markers go with the old places.
                map!!.clear()
                // Discards card views cached by the RecyclerView before the adapter is rebuilt.
                findViewById<RecyclerView>(R.id.rvTips).recycledViewPool.clear()
                for (place in response.data) {
                    // Places without the reservation flag are neither listed nor marked.
                    if (place.reservation) {
                        places.add(place)
                        addMarker(place.lat, place.lng, place.title, place.address)
                    }
                }
                // Rebuilt after the loop so the new adapter starts with the complete filtered
                // list.
                setupPlacesList()

            } else {
                showAlert("Atención", "No hay agencias o puntos de pago en los lugares seleccionados")
            }
        }

        viewModel.fetchPlacesAppointments()
    }

    /**
     * Same update path as loadPlacesNearby but for the coordinates of the first fix, passed as
     * decimal strings; an empty response leaves the current list and markers untouched.
     */
    private fun loadPlacesAt(latitude: String, longitude: String) {
        viewModel.getUserInfo().observe(this) { response ->
            if (response.data.isNotEmpty()) {
                places.clear()
                map!!.clear()
                findViewById<RecyclerView>(R.id.rvTips).recycledViewPool.clear()
                for (place in response.data) {
                    if (place.reservation) {
                        places.add(place)
                        addMarker(place.lat, place.lng, place.title, place.address)
                    }
                }
                setupPlacesList()
            }
        }

        viewModel.loadPlacesByPosition(latitude, longitude)
    }

    private fun loadMunicipalities(sDepartmentId: String) {
        val list = ArrayList<String>()
        val listID = ArrayList<String>()
        list.clear()
        // A new department drops the city picked for the previous one.
        selectedMunicipalityId = ""
        dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio).setText("")

        // Cities are cached per department. A department with no cached rows triggers a remote
        // fetch that saves each city, so later selections read from the cache. One observer,
        // registered before the first fetch, handles each fetch's response.
        val cacheCities = SugarRecord.find(MuniPersistedModel::class.java, "deptoId = ?", sDepartmentId)

        if (cacheCities.size == 0) {
            if (!viewModel.getAppointments2().hasObservers()) viewModel.getAppointments2().observe(this) { response ->
                if (response.data!!.isNotEmpty()) {
                    list.clear()
                    listID.clear()
                    dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio).setText("")
                    for (city in response.data!!) {
                        list.add(city.name!!)
                        listID.add(city.id!!.toString())
                        // Each fetched city is saved to the cache, and save() returns the stored
                        // row's id, which is only logged.
                        Log.d("guardando ciudad ----> ", MuniPersistedModel(
                            city.id,
                            city.name,
                            city.code.toString(),
                            city.departmentId
                        ).save().toString())
                    }

                    val cityAdapter = ArrayAdapter(this, android.R.layout.select_dialog_item, list)
                    dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio)
                        .setAdapter(cityAdapter)

                    dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio)
                        .setOnItemClickListener { adapterView, view, i, l ->
                            selectedMunicipalityId = listID[i]
                        }
                }
            }

            viewModel.getCitiesByDepartment(sDepartmentId)

        } else {
            // Cached rows supply the dropdown in query order; listID[i] holds the id for list[i],
            // which the click handler relies on.
            for (cacheCity in cacheCities) {
                list.add(cacheCity.name!!)
                listID.add(cacheCity.iddb!!.toString())
            }

            val cityAdapter = ArrayAdapter(this, android.R.layout.select_dialog_item, list)
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio)
                .setAdapter(cityAdapter)

            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio)
                .setOnItemClickListener { adapterView, view, i, l ->
                    selectedMunicipalityId = listID[i]
                }
        }
    }

    /**
     * Fills the department dropdown from the SugarRecord cache when it has rows; otherwise it
     * observes getNicState and calls fetchGeoDepartments. The remote branch only fills the
     * dropdown and saves nothing here. Either way, picking a department stores its id and reloads
     * the cities.
     */
    private fun loadDepartments() {
        val list = ArrayList<String>()
        val listID = ArrayList<String>()

        val cacheDepartments = SugarRecord.listAll(DeptosPersistesModel::class.java)

        if (cacheDepartments.size > 0) {
            for (cacheDepartment in cacheDepartments) {
                list.add(cacheDepartment.name!!)
                listID.add(cacheDepartment.iddb!!.toString())
            }

            val departmentsAdapter = ArrayAdapter(this, android.R.layout.select_dialog_item, list)
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboDepartamento)
                .setAdapter(departmentsAdapter)
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboDepartamento)
                .setOnItemClickListener { adapterView, view, i, l ->
                    selectedDepartmentId = listID[i]
                    // Choosing a department stores its id and reloads the city list for it, which
                    // drops a previously chosen municipality id.
                    loadMunicipalities(listID[i])
                }
        } else {
            viewModel.getNicState().observe(this) { response ->
                if (response.data!!.isNotEmpty()) {
                    for (department in response.data!!) {
                        list.add(department.departmentName!!)
                        listID.add(department.departmentId!!.toString())
                    }

                    val departmentsAdapter = ArrayAdapter(this, android.R.layout.select_dialog_item, list)
                    dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboDepartamento)
                        .setAdapter(departmentsAdapter)

                    dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboDepartamento)
                        .setOnItemClickListener { adapterView, view, i, l ->
                            selectedDepartmentId = listID[i]
                            loadMunicipalities(listID[i])
                        }

                }
            }

            viewModel.fetchGeoDepartments()
        }
    }

    fun checkGpsEnabled() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Only the network provider, the one the updates come from, is checked, and declining in
        // the dialog closes this screen.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            showGpsDialog()
    }

    /**
     * Shows the appointments banner when the getInnoForms response has data. Tapping it opens
     * AppointmentDetailActivity with only the first appointment's fields, each sent as a string.
     */
    fun observeAppointments() {
        viewModel.getInnoForms().observe(this) { response ->
            if (response.data!!.isNotEmpty()) {
                appointments.clear()
                if (response.data!!.size > 0) {
                    Log.e("VERBA:" , response.data.toString())
                    findViewById<RelativeLayout>(R.id.haveAppointments).showWithAnimation()
                    findViewById<RelativeLayout>(R.id.haveAppointments).setOnClickListener {
                        Log.e("VERBA:" , response.data.toString())
                        Log.e("VERBA:" , response.data!!.get(0).placeId.toString())
                        val intent = Intent(this, AppointmentDetailActivity::class.java)
                        intent.putExtra("id_place", response.data!!.get(0).placeId.toString())
                        intent.putExtra("appointment_at", response.data!!.get(0).appointmentAt.toString())
                        intent.putExtra("appointment_at_time", response.data!!.get(0).appointmentAtTime.toString())
                        intent.putExtra("open_code", response.data!!.get(0).openCode.toString())
                        intent.putExtra("trx_id", response.data!!.get(0).trxId.toString())
                        startActivity(intent)
                    }
                }
            }
        }

        viewModel.fetchAppointments()
    }

    /**
     * Without fine-location permission it asks for it with request code 100 and returns;
     * onRequestPermissionsResult calls back in once it is granted.
     */
    fun startLocationUpdates() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        val locationListener = object : LocationListener {
            @SuppressLint("MissingPermission")
            override fun onLocationChanged(location: Location) {
                val latitude = location.latitude
                val longitude = location.longitude

                // Hidden on every fix; it was shown in onCreate and again by the filter search.
                findViewById<ProgressBar>(R.id.pgspinnerloader1).hideWithAnimation()

                if (firstLocationUpdate) {
                    // Turns on the my-location layer and centers at zoom 17, so the map must be
                    // ready before the first fix arrives.
                    map!!.setMyLocationEnabled(true)
                    map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 17f))
                    firstLocationUpdate = false
                    loadPlacesAt(latitude.toString(), longitude.toString())
                }

                Log.i("test", "Latitute: $latitude ; Longitute: $longitude")
            }
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) { }
            override fun onProviderDisabled(provider: String) {}
        }

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 100)
            return
        }

        // A minimum time of 0 ms and distance of 0 m deliver fixes as often as the network
        // provider produces them.
        locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, locationListener)
        this.locationListener = locationListener
    }

    /**
     * Stops location updates so the listener no longer runs once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationListener?.let { (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
    }

    /**
     * Order matters: the dialog gets its content view before loadDepartments reads its dropdowns,
     * and injection happens before observeAppointments first reads viewModel.
     */
    fun initViews() {
        checkGpsEnabled()
        dialogFilter = Dialog(this@AppointmentsMainActivity)
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter.setCancelable(true)
        dialogFilter.setContentView(R.layout.geo_filter)
        applyStatusBarStyle(R.color.colorPrimary)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapLocations) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Must precede any viewModel access, since the lazy delegate needs viewModelFactory.
        AppContainer.graphHolder.get().inject(this)

        findViewById<RelativeLayout>(R.id.rlLayoutSuperiorPantalla).setOnClickListener {
            finish()
        }

        findViewById<RelativeLayout>(R.id.btnfilterAppointment).setOnClickListener {
            showFilterDialog()
        }

        observeAppointments()

        val snapHelper: SnapHelper = LinearSnapHelper()
        val recyclerView = findViewById<RecyclerView>(R.id.rvTips).apply {
            // SnapHelper.attachToRecyclerView throws IllegalStateException when an OnFlingListener
            // is already set, so it is cleared first.
            onFlingListener = null
        }
        snapHelper.attachToRecyclerView(recyclerView)
        // Each new snapped card moves the map to that place.
        recyclerView.addOnScrollListener(SnapScrollListener(snapHelper, object : SnapPositionListener {
            override fun onPositionChanged(position: Int) {
                centerOnPlace(position)
            }
        }))
        startLocationUpdates()


        // Obtén la view del fragmento
        var view = supportFragmentManager
            .findFragmentById(R.id.mapLocations)!!.view
        // Obtiene el padre de la vista de mapterior
        val mapterior = (view?.findViewById<View>("1".toInt())?.parent as View).findViewById<View>("2".toInt())
        // Obtiene los parámetros de diseño de la vista a mover
        val layoutParams = mapterior.layoutParams as RelativeLayout.LayoutParams

        // Limpiar las reglas de alineación existentes
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
        // The view is pinned to the parent's bottom instead of its top, then offset by the margins
        // below, which setMargins takes in pixels. The lookups above throw if either id is missing
        // from the map fragment's view.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)

        // Establece los márgenes (izquierda, arriba, derecha, abajo)
        layoutParams.setMargins(0, 0, 130, 500)

        // Runs after the dialog's layout is set, since it looks up the department dropdown in it.
        loadDepartments()

        dialogFilter.findViewById<RelativeLayout>(R.id.btnSearch)
            .setOnClickListener {
                dialogFilter.dismiss()
                findViewById<ProgressBar>(R.id.pgspinnerloader1).showWithAnimation()
                // Sends the selected ids as they stand, which may still be empty strings if
                // nothing was picked.
                viewModel.loadPlacesByDeptoMuni(selectedDepartmentId, selectedMunicipalityId)
            }

    }

    /**
     * Drops the final character. Example: "ab," gives "ab"; an empty or null input gives null.
     */
    fun removeLastChar(s: String?): String? {
        return if (s != null && s.isNotEmpty()) s.substring(0, s.length - 1) else null
    }

    private fun showFilterDialog() {
        dialogFilter.show()
        // The window is sized after show() so the dialog spans the full screen width and wraps its
        // height.
        val window = dialogFilter.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun showAlert(title: String, message: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(android.R.string.yes) { dialog, which -> dialog.dismiss() }
        dialogBuilder.show()
    }

    /**
     * The spinner shown here stays up until the first location fix hides it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointments_main)
        findViewById<ProgressBar>(R.id.pgspinnerloader1).showWithAnimation()
        initViews()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 100 matches the request in startLocationUpdates. An empty result array is ignored;
        // granting restarts updates, while denying shows a toast and loads places without a
        // position.
        if (requestCode == 100 && grantResults.isNotEmpty()) {
            when(grantResults[0]) {
                PackageManager.PERMISSION_GRANTED -> {
                    startLocationUpdates()
                }
                PackageManager.PERMISSION_DENIED -> {
                    showErrorToast("Para una mejor experiencia, habilita la ubicación")
                    loadPlacesNearby()
                }
            }
        }
    }

    /**
     * Stores the map that the marker and camera code read. The idle listener only logs the camera
     * target.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        map = googleMap
        googleMap!!.setOnCameraIdleListener {
            Log.e("MOVIDO A: ", map!!.cameraPosition.target.toString())
        }
    }

    companion object
}
