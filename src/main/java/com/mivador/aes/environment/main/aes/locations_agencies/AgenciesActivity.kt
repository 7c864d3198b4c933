/*
 * Shows agencies and payment places both as map markers and as cards in a snapping list, and keeps
 * the two in step through the shared places list: a place's index in that list is its marker tag
 * and also its list position. Places arrive through one view-model LiveData in three ways: from
 * the first location fix, from the department and municipality picked in a filter dialog, or from
 * a general request when location permission is denied. Each non-empty result replaces the list,
 * the markers and the adapter. The filter dialog fills its pickers from locally stored records
 * first and fetches from the view model only when none are stored.
 */
package com.mivador.aes.environment.main.aes.locations_agencies

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import coil.load

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.gson.Gson
import com.mivador.aes.R
import com.mivador.aes.core.api.aes.CitiesResponse
import com.mivador.aes.core.api.aes.DeptosPersistesModel
import com.mivador.aes.core.api.aes.DepartmentsModel
import com.mivador.aes.core.api.aes.MuniPersistedModel
import com.mivador.aes.core.api.aes.Place
import com.mivador.aes.core.api.aes.PlacesModel
import com.orm.SugarRecord
import di.AppContainer
import javax.inject.Inject
import app.ui.ItemAdapter
import app.ui.findSnapPosition
import app.ui.hideWithAnimation
import app.ui.setupRecyclerView
import app.ui.showMessage
import app.ui.showWithAnimation
import aes.viewmodel.AesViewModel

/**
 * Implements OnMapReadyCallback so that getMapAsync in initViews hands the map to onMapReady;
 * googleMap stays null until that callback runs.
 */
class AgenciesActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Created and given its layout in initViews, before loadDepartments and the municipality code
     * look up its pickers.
     */
    lateinit var dialogFilter: Dialog
    /**
     * Injected by AppContainer in initViews, which must run before the lazy viewModel below is
     * first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: AesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AesViewModel::class.java)
    }
    /**
     * Set in onMapReady; every marker and camera call reaches the map through this field.
     */
    private var googleMap: GoogleMap? = null
    private lateinit var adapterDataPlaces: ItemAdapter<Place>
    /**
     * Department id picked in the filter dialog; stays "" until a pick and is sent to
     * loadPlacesByDeptoMuni as is.
     */
    private var selectedDeptoId: String = ""
    private var selectedMuniId: String = ""
    /**
     * True until the first location fix, so only that fix moves the camera and starts a position
     * search.
     */
    private var firstLocation = true
    /**
     * Holds the listener that was actually registered, so onDestroy can remove it; stays null if
     * permission was missing.
     */
    private var locationListener: LocationListener? = null
    /**
     * Backing list of the card adapter; the index of each entry is used as its marker tag and as
     * the scroll position for moveCameraToPlace.
     */
    private val places = ArrayList<Place>()

    /**
     * lat and lng must be non-null; an empty string counts as 0.0. Only a zero longitude skips the
     * marker, so lat "" with lng "-89.2" still places a marker at latitude 0. The idx string
     * becomes the marker tag that onMarkerClick parses back into a list position.
     */
    private fun addPlaceMarker(lat: String?, lng: String?, title: String, snippet: String, idx: String, iswebsite: Boolean ) {
        val argLat = if (lat!!.isNotEmpty()) lat.trim().toDouble() else 0.0
        val argLng = if (lng!!.isNotEmpty()) lng.trim().toDouble() else 0.0
        if (argLng != 0.0) {
            val pos = LatLng(argLat, argLng)
            val aesLogo = BitmapDescriptorFactory.fromResource(R.drawable.aes_marker)
            val ic_payment_place = BitmapDescriptorFactory.fromResource(R.drawable.ic_payment_place)
            val marker = MarkerOptions().position(pos).title(title).snippet(snippet)
            // iswebsite is fed from place.reservation, and it picks the aes_marker icon when true
            // and ic_payment_place when false.
            if(iswebsite){
                marker.icon(aesLogo)
            }else{
                marker.icon(ic_payment_place)
            }
            googleMap!!.addMarker(marker).setTag(idx)
            // The camera jumps to every marker as it is added, so after a refill it rests on the
            // last place that had a longitude.
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 17.0f))
        }
    }

    /**
     * Called with a snapped list position; it uses the same empty-string and zero-longitude rules
     * as addPlaceMarker, but animates the camera instead of jumping.
     */
    private fun moveCameraToPlace(idx: Int) {
        val placeLat = places[idx].lat
        val placeLng = places[idx].lng
        val argLat = if (placeLat.isNotEmpty()) placeLat.trim().toDouble() else 0.0
        val argLng = if (placeLng.isNotEmpty()) placeLng.trim().toDouble() else 0.0
        if (argLng != 0.0) {
            val pos = LatLng(argLat, argLng)
            val mPoint = CameraUpdateFactory.newLatLngZoom(pos, 17.0f)
            googleMap!!.animateCamera(mPoint)
        }
    }

    /**
     * The dialog cannot be dismissed by back or by tapping outside it, so the user has to either
     * open the location settings or close this screen.
     */
    private fun showLocationDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this@AgenciesActivity)
        val question = "Para encontrar puntos de pago cercanos, AES necesita acceder a tu ubicación por medio del GPS."
        alertDialogBuilder
            .setMessage(question)
            .setCancelable(false)
            .setPositiveButton("Si, habilitar") { dialog, id ->
                openLocationSettings(dialog, id)
            }
            .setNegativeButton("No, cancelar") { dialog, id ->  
                closeActivity(dialog, id)
            }
        val enableGpsAlert = alertDialogBuilder.create()
        enableGpsAlert.show()
    }

    private fun openLocationSettings(dialog: DialogInterface, id: Int) {
        val callGPSSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(callGPSSettingIntent)
    }

    private fun closeActivity(dialog: DialogInterface, id: Int) {
        finish()
    }

    /**
     * Sends a place to PlaceDetailActivity as string extras. Services are serialized one by one
     * with Gson and joined into a JSON array text, for example two services give "[{...},{...}]"
     * once the trailing comma is removed.
     */
    private fun openPlaceDetail(o: Place) {
        val gson = Gson()
        var services = ""
        for (singles in o.services) {
            services += "${gson.toJson(singles)},"
        }
        services = removeLastChar(services).toString()
        val intent = Intent(this@AgenciesActivity, PlaceDetailActivity::class.java).apply {
            Log.e("ID CELECTED", o.id .toString())
            putExtra("id", o.id .toString())
            putExtra("title", o.title)
            putExtra("address", o.address)
            putExtra("reservation", o.reservation)
            putExtra("bsched1", o.businessSchedule1)
            putExtra("bsched2", o.businessSchedule2)
            putExtra("lat", o.lat)
            putExtra("lng", o.lng)
            putExtra("phone", o.phone)
            putExtra("picurl", o.picUrl)
            putExtra("services", "[$services]")
            putExtra("distance", o.distance)
            putExtra("cod_unicom", o.codUnicom)
        }
        startActivity(intent)
    }

    /**
     * Builds a new ItemAdapter over places on each call; it binds each card's texts and image and
     * opens the detail screen on tap.
     */
    private fun setupPlacesList() {
        adapterDataPlaces = ItemAdapter(R.layout.location_card, places) { _, v, ex, _ ->
            v.findViewById<TextView>(R.id.txtPlaceTitle).text = ex.title
            v.findViewById<TextView>(R.id.txtPlaceAddress).text = ex.address
            v.findViewById<TextView>(R.id.txtSchedule1).text = ex.businessSchedule1
            v.findViewById<TextView>(R.id.txtSchedule2).text = ex.businessSchedule2
            v.findViewById<TextView>(R.id.txtPlaceLocation).text = "${ex.city}, ${ex.department}"
            v.findViewById<ImageView>(R.id.imgOC).load(ex.picUrl) { crossfade(true) }
            v.setOnClickListener {
                openPlaceDetail(ex) }
        }
        findViewById<RecyclerView>(R.id.rvTips).setupRecyclerView(adapterDataPlaces, false)
        adapterDataPlaces.notifyDataSetChanged()
    }

    /**
     * Used when location permission is denied: it observes the places LiveData and requests places
     * without any position.
     */
    private fun loadNearbyPlaces(){
        viewModel.getUserInfo().observe(this) {
            onNearbyPlacesLoaded(it)
        }
        viewModel.loadPlaces()
    }

    /**
     * Handles results from loadNearbyPlaces and from the filter; the spinner is hidden whether or
     * not data came back.
     */
    private fun onNearbyPlacesLoaded(result: PlacesModel) {
        val progress = findViewById<ProgressBar>(R.id.pgspinnerloader1a)
        progress.hideWithAnimation()
        if (result.data.isNotEmpty()) {
            // places is cleared before refilling because ItemAdapter is built on this same list.
            // The old markers go with it, since their tags index the old list.
            places.clear()
            googleMap!!.clear()
            findViewById<RecyclerView>(R.id.rvTips).apply {
                recycledViewPool.clear()
            }
            for(place in result.data) {
                this.places.add(place)
                // indexOf returns the first equal element; for distinct places that is the index
                // just appended, places.size - 1.
                val markerIndex = this.places.indexOf(place)
                addPlaceMarker(place.lat, place.lng, place.title,place.address, markerIndex.toString(), place.reservation)
            }
            setupPlacesList()
        } else {
            // Only this handler warns on an empty result; onSearchPlacesLoaded leaves the current
            // list and markers unchanged.
            showAlert("Atención","No hay agencias o puntos de pago en los lugares seleccionados")
        }
    }

    /**
     * Called once, on the first location fix, and it registers a further observer on the same
     * LiveData that onFilterApplied checks.
     */
    private fun searchPlacesAt(lat: String, lng: String) {
        viewModel.getUserInfo().observe(this) {
            onSearchPlacesLoaded(it)
        }
        viewModel.loadPlacesByPosition(lat, lng)
    }

    /**
     * Same refill as onNearbyPlacesLoaded, except that an empty result shows no alert. Because
     * this observer is registered first, filter results that arrive afterwards are also handled
     * here.
     */
    private fun onSearchPlacesLoaded(result: PlacesModel) {
        val progress = findViewById<ProgressBar>(R.id.pgspinnerloader1a)
        progress.hideWithAnimation()
        if (result.data.isNotEmpty()) {
            places.clear()
            googleMap!!.clear()
            findViewById<RecyclerView>(R.id.rvTips).apply {
                recycledViewPool.clear()
            }
            for(place in result.data) {
                this.places.add(place)
                val markerIndex = this.places.indexOf(place)
                addPlaceMarker(place.lat, place.lng, place.title,place.address, markerIndex.toString(), place.reservation)
            }
            setupPlacesList()
        }
    }
    
    /**
     * munLists holds display names and munListL holds ids at the same indexes, so a picker
     * position maps straight to an id.
     */
    private fun loadMunicipalities(id: String) {
        val munLists = arrayListOf <String>()
        // id list
        val munListL = arrayListOf <String>()
        munLists.clear()
        // A new department drops the municipality picked for the previous one.
        selectedMuniId = ""
        dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio).setText("")
        // Municipalities cached for this department id are used first. Only when none are stored
        // is the list fetched, and each fetched row is saved in onMunicipalitiesLoaded, by one
        // observer registered before the first fetch.
        val munis = SugarRecord.find(MuniPersistedModel:: class.java, "deptoId = ?", id)
        if (munis.isEmpty()) {
            // The observer keeps the lists of the call that registered it; onMunicipalitiesLoaded
            // clears those lists before refilling them, so each response replaces the previous
            // municipalities.
            if (!viewModel.getAppointments2().hasObservers()) viewModel.getAppointments2().observe(this) {
                onMunicipalitiesLoaded(munLists,munListL, it)
            }
            viewModel.getCitiesByDepartment(id)
        } else {
            for (munSingle in munis) {
                munLists.add(munSingle.name!!)
                munListL.add(munSingle.iddb!!.toString())
            }
            val adapter = ArrayAdapter(
                this@AgenciesActivity,
                android.R.layout.select_dialog_item,
                munLists
            )
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio).setAdapter(
                adapter
            )
            // Cached rows take their ids from iddb; the chosen position indexes munListL.
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio)
                .setOnItemClickListener { _, _, position, _ ->
                    onMunicipalityChosen(
                        munListL,
                        position
                    )
                }
        }
    }

    /**
     * result.data must be non-null. An empty response leaves the picker's previous adapter in
     * place.
     */
    private fun onMunicipalitiesLoaded(munLists: ArrayList<String>,munIdLists: ArrayList<String> ,result: CitiesResponse) {
        if (result.data!!.isNotEmpty()) {
            munLists.clear()
            munIdLists.clear()
            // Clears the picker text so that no name from the previous list stays visible.
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio).setText("")
            for (muni in result.data!!) {
                munLists.add(muni.name!!)
                munIdLists.add(muni.id!!.toString())
                Log.d("guardando ciudad ----> ", MuniPersistedModel(muni.id, muni.name, muni.code.toString(), muni.departmentId ).save().toString())
            }
            val adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, munLists)
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio).setAdapter(adapter)
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboMunicipio)
                .setOnItemClickListener { parent, view, position, id ->
                    onMunicipalityFromListSelected(munIdLists, position)
                }
        }
    }

    /**
     * Used by the fetched list; it sets the same field as onMunicipalityChosen.
     */
    private fun onMunicipalityFromListSelected(munIdsLists: ArrayList<String>, idx: Int) {
        selectedMuniId = munIdsLists[idx].toString()
    }
    private fun onMunicipalityChosen(munIdsLists: ArrayList<String>, idx: Int) {
        selectedMuniId = munIdsLists[idx].toString()
    }
    
    /**
     * The stored departments are used when any exist. The departments fetched here are not written
     * to the store, so with an empty store every call fetches them again.
     */
    private fun loadDepartments() {
        val deptoLists = arrayListOf <String>()
        // id list
        val deptoListsL = arrayListOf <String>()
        val deptos = SugarRecord.listAll(DeptosPersistesModel:: class.java)
        if (deptos.size > 0) {
            for (deptoSingle in deptos) {
                deptoLists.add(deptoSingle.name!!)
                deptoListsL.add(deptoSingle.iddb!!.toString())
            }
            val adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, deptoLists)
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboDepartamento).setAdapter(adapter)
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboDepartamento)
                .setOnItemClickListener { parent, view, position, id ->
                onDepartmentFromListSelected(deptoListsL, position)
            }
        } else {
            viewModel.getNicState().observe(this) {
                onDepartmentsLoaded(deptoLists,deptoListsL, it)
            }
            viewModel.fetchGeoDepartments()
        }
    }

    /**
     * Picking a department also reloads the municipalities, and that reload resets selectedMuniId
     * to "".
     */
    private fun onDepartmentFromListSelected(deptoListsL: ArrayList<String>, idx: Int) {
        selectedDeptoId = deptoListsL[idx].toString()
        loadMunicipalities(deptoListsL[idx].toString())
    }
    /**
     * Appends to the lists without clearing them first and wires the picker to onDepartmentChosen;
     * result.data must be non-null.
     */
    private fun onDepartmentsLoaded(deptoLists: ArrayList<String>, deptoListsL: ArrayList<String>, result: DepartmentsModel) {
        if (result.data!!.isNotEmpty()) {
            for (depto in result.data!!) {
                deptoLists.add(depto.departmentName!!)
                deptoListsL.add(depto.departmentId!!.toString())
            }
            val adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, deptoLists)
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboDepartamento).setAdapter(adapter)
            dialogFilter.findViewById<MaterialAutoCompleteTextView>(R.id.cboDepartamento)
                .setOnItemClickListener { parent, view, position, id ->
                    onDepartmentChosen(deptoListsL, position)
                }
        }
    }
    private fun onDepartmentChosen(deptoListsL: ArrayList<String>, idx: Int) {
        selectedDeptoId = deptoListsL[idx].toString()
        loadMunicipalities(deptoListsL[idx].toString())
    }

    /**
     * Toggles the info window and scrolls the list to the marker's place; the tag must parse as an
     * Int, and addPlaceMarker always sets one. Returning true consumes the click, so the map does
     * not run its default marker handling.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        if(!marker.isInfoWindowShown){
            marker.showInfoWindow()
        }else{
            marker.hideInfoWindow()
        }
        Log.e("MARKER",marker.tag.toString())
        // The scroll this starts can pass through SnapScrollListener, which then animates the
        // camera to the place that snaps.
        findViewById<RecyclerView>(R.id.rvTips).smoothScrollToPosition(marker.tag.toString().toInt())
        return true
    }

    private fun onCameraMoveStarted(reason: Int) {}

    private fun onCameraIdle(){}

    /**
     * The window size is set once the dialog is showing: full width, with height taken from the
     * content.
     */
    private fun showFilterDialog() {
        dialogFilter.show()
        val window = dialogFilter.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun dismissDialog(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    /**
     * Returns null for null or "" input, otherwise drops the last character, for example "a,b,"
     * becomes "a,b".
     */
    fun removeLastChar(s: String?): String? {
        return if (s.isNullOrEmpty()) null else s.substring(0, s.length - 1)
    }

    fun showAlert(title: String, message: String) {
        val alertDialog = AlertDialog.Builder(this@AgenciesActivity)
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton(android.R.string.yes) { dialog, id -> dismissDialog(dialog, id) }
        alertDialog.show()
    }

    /**
     * Only the network provider is checked; when it is off, the settings dialog is shown.
     */
    fun checkGpsEnabled() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER )) {
            showLocationDialog()
        }
    }

    /**
     * Registers a listener for fixes; if fine location is not granted, it requests it under code
     * 100 and returns without registering. onRequestPermissionsResult calls this again once
     * permission is granted.
     */
    fun startLocationUpdates() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val locationListener: LocationListener = object : LocationListener {
            @SuppressLint("MissingPermission")
            override fun onLocationChanged(location: Location) {
                val latitude = location.latitude
                val longitude = location.longitude
                // Later fixes only log, so the camera never follows the user after the first fix.
                if(firstLocation) {
                    val mPoint = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 17.0f)
                    // Turns on the map's own location layer only here, after a fix has shown that
                    // permission exists.
                    googleMap!!.setMyLocationEnabled(true)
                    googleMap!!.animateCamera(mPoint)
                    firstLocation = false
                    searchPlacesAt(latitude.toString(),longitude.toString())
                }
                Log.i("test", "Latitute: $latitude ; Longitute: $longitude")
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                100
            )
            return
        }
        // Updates come from the "network" provider with a 0 ms interval and a 0 m distance, so
        // every fix is delivered. checkGpsEnabled looks at that same provider.
        locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, locationListener)
        this.locationListener = locationListener
    }

    /**
     * Order matters here: the dialog comes before loadDepartments, injection comes before any
     * viewModel use, and the map fragment must already be in the layout set in onCreate.
     */
    fun initViews() {
        dialogFilter = Dialog(this@AgenciesActivity)
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFilter.setCancelable(true)
        dialogFilter.setContentView(R.layout.geo_filter)
        val supportMapFragment = supportFragmentManager.findFragmentById(R.id.mapLocations) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
        // Fills viewModelFactory; the lazy viewModel reads it on first access.
        AppContainer.graphHolder.get().inject(this)
        findViewById<RelativeLayout>(R.id.navBack).setOnClickListener { onBackClicked(it) }
        findViewById<RelativeLayout>(R.id.navFilter).setOnClickListener { onFilterClicked(it) }
        val snapHelper: SnapHelper = LinearSnapHelper()
        findViewById<RecyclerView>(R.id.rvTips).apply {
            // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener, so
            // any existing one is cleared first.
            onFlingListener = null
        }
        snapHelper.attachToRecyclerView(findViewById(R.id.rvTips))
        findViewById<RecyclerView>(R.id.rvTips).apply {
            // Each change of the snapped card animates the map to that place.
            addOnScrollListener(SnapScrollListener(snapHelper, object : OnSnapPositionChangeListener {
                override fun onPositionChanged(position: Int) {
                    moveCameraToPlace(position)
                }
            }))
        }
        startLocationUpdates()
        // The map's "my location" button is moved to the bottom of the map
        val navar = supportFragmentManager.findFragmentById(R.id.mapLocations)?.view?.findViewById<View>("1".toInt())?.parent as View
        val btMyLoc = navar.findViewById<View>("2".toInt())
        val layoutParam = btMyLoc.layoutParams as RelativeLayout.LayoutParams
        // Passing 0 removes the top alignment so that the bottom rule takes effect; the margins
        // are 130 px on the right and 500 px at the bottom.
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        layoutParam.setMargins(0,0,130,500)
        loadDepartments()
        dialogFilter.findViewById<RelativeLayout>(R.id.btnSearch).setOnClickListener {
            onFilterApplied(it)
        }
    }

    private fun onBackClicked(view: View) = finish()

    private fun onFilterClicked(view: View) = showFilterDialog()

    /**
     * selectedDeptoId and selectedMuniId stay "" when nothing has been picked in the dialog, and
     * they are sent as "" in that case. Before any location result the places are observed here.
     */
    private fun onFilterApplied(view: View) {
        dialogFilter.dismiss()
        val progress = findViewById<ProgressBar>(R.id.pgspinnerloader1a)
        progress.showWithAnimation()
        // The places LiveData is observed here only when nothing observes it yet; otherwise the
        // existing observer, for example onSearchPlacesLoaded, handles the result.
        if (!viewModel.getUserInfo().hasObservers()) viewModel.getUserInfo().observe(this) { onNearbyPlacesLoaded(it) }
        viewModel.loadPlacesByDeptoMuni(selectedDeptoId, selectedMuniId)
    }

    /**
     * The spinner shown here is hidden by whichever places handler runs first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agencies)
        val progress = findViewById<ProgressBar>(R.id.pgspinnerloader1a)
        progress.showWithAnimation()
        initViews()
        checkGpsEnabled()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener only when startLocationUpdates actually registered one.
        locationListener?.let { (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Code 100 matches the request in startLocationUpdates. An empty grantResults, as on a
            // cancelled request, gives null and matches neither branch.
            100 -> when (grantResults.firstOrNull()) {
                PackageManager.PERMISSION_GRANTED -> {
                    startLocationUpdates()
                }
                PackageManager.PERMISSION_DENIED -> {
                    showMessage("Para una mejor experiencia, habilita la ubicación")
                    // Without a position, places are requested without any location filter.
                    loadNearbyPlaces()
                }
            }
        }
    }

    override fun onMapReady(map: GoogleMap?) {
        googleMap = map
        // The two camera listeners below are registered but their handlers do nothing.
        googleMap!!.setOnMarkerClickListener { marker -> onMarkerClick(marker) }
        googleMap!!.setOnCameraMoveStartedListener { value -> onCameraMoveStarted(value) }
        googleMap!!.setOnCameraIdleListener { onCameraIdle() }
    }

    /**
     * Turns scroll callbacks into snap-position changes for the given SnapHelper and reports each
     * new position once.
     */
    class SnapScrollListener(
        private var mSnapHelper: SnapHelper,
        private var mOnSnapPositionChangeListener: OnSnapPositionChangeListener
    ) : RecyclerView.OnScrollListener() {

        /**
         * Starts at NO_POSITION, so the first valid snap is always reported.
         */
        private var currentPosition: Int = RecyclerView.NO_POSITION

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val snapPosition = mSnapHelper.findSnapPosition(recyclerView)
            // While scrolling stays on item 2, repeated callbacks report nothing; moving to item 3
            // reports 3 once. NO_POSITION is never reported.
            if (currentPosition != snapPosition && snapPosition != RecyclerView.NO_POSITION) {
                mOnSnapPositionChangeListener.onPositionChanged(snapPosition)
                currentPosition = snapPosition
            }
        }
    }

    /**
     * Receives the snapped adapter position, which equals the place's index in places.
     */
    interface OnSnapPositionChangeListener {
        fun onPositionChanged(position: Int)
    }

    companion object
}
