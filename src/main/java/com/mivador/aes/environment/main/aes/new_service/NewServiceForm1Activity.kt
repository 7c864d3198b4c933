/*
 * First step of a new-service form: the user picks a NIC alias, types an address, chooses a
 * department and municipality, and pans a map to the service spot. Tapping next stores these
 * values in preferences under the ns_* keys and opens NewServiceForm2Activity. onCreate builds the
 * views through setupViews, which injects the view-model factory before loading the NIC list and
 * the departments. It then checks the network location provider and starts location updates.
 * Department and municipality lists are read from SugarRecord tables, or fetched through
 * AesViewModel and observed when the table is empty. The saved coordinates are the camera target,
 * not the device fix.
 */
package com.mivador.aes.environment.main.aes.new_service

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import aes.viewmodel.AesViewModel

import di.AppContainer

import app.ui.getPreferenceString
import app.ui.hideWithAnimation
import app.ui.setPreference
import app.ui.setStatusBarColor
import app.ui.showToast
import app.ui.showWithAnimation

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivador.aes.R
import com.mivador.aes.core.api.aes.DataCity
import com.mivador.aes.core.api.aes.DeptosPersistesModel
import com.mivador.aes.core.api.aes.MuniPersistedModel
import com.orm.SugarRecord

import kotlinx.android.synthetic.main.activity_new_service_form1.*

class NewServiceForm1Activity : AppCompatActivity(), OnMapReadyCallback {

    // Set to 0 by the Ventana toggle, which shows the NIC field, and to 1 by the Prioritario
    // toggle, which hides it; saved as ns_st.
    private var serviceMode = 0
    private var googleMap: GoogleMap? = null

    // Filled by the inject call in setupViews; the lazy viewModel reads it on first access, so
    // nothing may touch viewModel before that call.
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // An empty string in these fields means nothing has been chosen yet; the next button refuses
    // to continue while the address, department or municipality is still empty.
    private var nicCode:String = ""
    private var address:String = ""
    private var latitude:String = ""
    private var longitude:String = ""
    private var departmentId:String = ""
    private var municipalityId:String = ""

    // Read as a parallel list with nicAliases: the alias at index i is shown for the NIC at index
    // i.
    private var nics:List<String> = listOf()
    var nicAliases:List<String> = listOf()
        private set

    private val viewModel: AesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AesViewModel::class.java)
    }

    // Decodes two JSON string lists from the my_nics and my_nics_alias preferences and builds the
    // dropdown from the aliases. It adds one alias per NIC, so it expects at least as many aliases
    // as NICs.
    fun loadNicLists(){
        val nicsfromPersistance = getPreferenceString("my_nics")
        val nicsList: List<String> = Gson().fromJson(nicsfromPersistance, object: TypeToken<List<String>>(){}.type)
        nics = nicsList
        val nicAliasFromPersistance = getPreferenceString("my_nics_alias")
        val nicAliasList: List<String> = Gson().fromJson(nicAliasFromPersistance, object: TypeToken<List<String>>(){}.type)
        nicAliases = nicAliasList
        val aliases = ArrayList<String>()
        for ((index, nic) in nics.withIndex()) {
            aliases.add(nicAliases[index].toString())
        }
        val nicAdapter = ArrayAdapter<String>(this, android.R.layout.select_dialog_item, aliases)
        nicet.setAdapter(nicAdapter)
        try {
            nicet.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, id ->
                val nicString = aliases[position].toString()
                // Keeps only the digits of the first 7 characters (all of a shorter alias), e.g.
                // "12345-6 Casa" gives "123456".
                val nicPrefix = nicString.take(7).filter{it.isDigit() }
                // This digit string is what next stores as ns_nic; it stays empty when no alias is
                // picked, and next does not require it.
                nicCode = nicPrefix
            }
        }catch (ex:Exception){
            // Keeps the digits of the first six characters, e.g. "12345-6 Casa" gives "12345".
            nicet.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, id ->
                val nicString = aliases[position].toString()
                val nicPrefix = nicString.substring(0, 6).filter{it.isDigit() }
                nicCode = nicPrefix
            }
        }
    }

    // Fills the municipality dropdown for one department. Cached MuniPersistedModel rows are used
    // when present; otherwise the cities are fetched and each one is saved, so choosing the same
    // department again reads from the table.
    private fun loadMunicipalities(departmentId:String){
        val munisList = ArrayList<String>()
        val munisIds = ArrayList<String>()
        munisList.clear()
        // A new department drops the municipality picked for the previous one.
        municipalityId = ""
        municipalityet.setText("")
        // Matches rows by the department id string taken from the department list.
        val citiesDb = SugarRecord.find(MuniPersistedModel::class.java, "deptoId = ?", departmentId)
        if (citiesDb.size == 0) {
            // One observer, registered before the first fetch, handles the response to each
            // fetch below.
            if (!viewModel.getAppointments2().hasObservers()) viewModel.getAppointments2().observe(this) {
                // An empty response changes nothing, so the field stays cleared and keeps its
                // previous adapter.
                if (it.data!!.isNotEmpty()) {
                    munisList.clear()
                    munisIds.clear()
                    municipalityet.setText("")
                    var muni: MuniPersistedModel
                    it.data!!.forEach{city: DataCity ->
                        munisList.add(city.name!!)
                        munisIds.add(city.id!!.toString())
                        muni = MuniPersistedModel(
                            city.id, city.name, city.code.toString(), city.departmentId
                        )
                        // Saving every fetched city fills the cache that the else branch reads.
                        val savedId = muni.save()
                        Log.d("guardando ciudad ----> ", "$savedId")
                    }
                    val munisAdapter = ArrayAdapter<String>(
                        this,
                        android.R.layout.select_dialog_item,
                        munisList
                    )
                    municipalityet.setAdapter(munisAdapter)
                    municipalityet.onItemClickListener =
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            municipalityId = munisIds[position]
                        }
                }
            }
            viewModel.getCitiesByDepartment(departmentId)
        }else{
            // Cached rows give their id through iddb, while fetched cities use city.id; both end
            // up as strings in munisIds, at the same index as the name.
            citiesDb.forEach{
                munisList.add(it.name!!)
                munisIds.add(it.iddb!!.toString())
            }
            val munisAdapter = ArrayAdapter<String>(
                this,
                android.R.layout.select_dialog_item,
                munisList
            )
            municipalityet.setAdapter(munisAdapter)
            municipalityet.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    municipalityId = munisIds[position]
                }

        }
    }

    // Fills the department dropdown from DeptosPersistesModel rows, or, when the table is empty,
    // from the geo-department fetch delivered through getNicState.
    fun loadDepartments(){
        val departmentsList = ArrayList<String>()
        val departmentsIds = ArrayList<String>()
        val departments = SugarRecord.listAll(DeptosPersistesModel::class.java)
        if (departments.size > 0) {
            departments.forEach{
                departmentsList.add(it.name!!)
                departmentsIds.add(it.iddb!!.toString())
            }
            val departmentAdapter = ArrayAdapter<String>(
                this,
                android.R.layout.select_dialog_item,
                departmentsList
            )
            departmentet.setAdapter(departmentAdapter)
            departmentet.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    departmentId = departmentsIds[position]
                    // Picking a department stores its id and reloads the municipalities, which
                    // also clears any municipality chosen before.
                    loadMunicipalities(departmentsIds[position])
                }

        } else {
            // The observer is registered before fetchGeoDepartments, so the response to that fetch
            // reaches it.
            viewModel.getNicState().observe(this) {
                if (it.data!!.isNotEmpty()) {
                    it.data!!.forEach { dept ->
                        departmentsList.add(dept.departmentName!!)
                        departmentsIds.add(dept.departmentId!!.toString())
                    }
                    val departmentAdapter = ArrayAdapter<String>(
                        this,
                        android.R.layout.select_dialog_item,
                        departmentsList
                    )
                    departmentet.setAdapter(departmentAdapter)
                    departmentet.onItemClickListener =
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            departmentId = departmentsIds[position]
                            loadMunicipalities(departmentsIds[position])
                        }
                }
            }
            viewModel.fetchGeoDepartments()
        }
    }

    // The dialog cannot be dismissed by tapping outside it. Yes opens the system location settings
    // and leaves the form open; No closes the activity.
    private fun showGpsDialog(): Unit {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage("Para ubicar el nuevo servicio, AES necesita acceder a tu ubicación por medio del GPS")
            .setCancelable(false)
            .setPositiveButton("Si, habilitar"){ dialog, id ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton("No, cancelar"){ dialog, id ->
                finish()
            }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    // The dialog appears only when the network provider is off; the check returns at once and does
    // not wait for the user.
    fun checkGpsEnabled(){
        val lm:LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
            showGpsDialog()
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_service_form1)
        setupViews()
        // Only the network provider, the one the updates come from, is checked here, and
        // declining in the dialog closes the activity.
        checkGpsEnabled()
        startLocationUpdates()
    }

    fun setupViews(){
        backbtn.setOnClickListener{ finish() }
        setStatusBarColor(R.color.colorPrimary)

        // The map is delivered later to onMapReady; until then googleMap is null, and next and
        // onLocationChanged dereference it with !!.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapLocations) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // The two toggles swap tint and text colours, so the selected button is filled with
        // colorAESNEW and the other one is white with blue text.
        toggleStateServicionuevoPrioritario.setOnClickListener {

            toggleStateServicionuevoPrioritario.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.colorAESNEW, theme))
            toggleStateServicionuevoVentana.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, theme))
            toggleStateServicionuevoVentana.setTextColor(Color.parseColor("#3357D8"))
            toggleStateServicionuevoPrioritario.setTextColor(Color.parseColor("#FFFFFF"))
            nicview.hideWithAnimation()
            serviceMode = 1
        }

        toggleStateServicionuevoVentana.setOnClickListener{

            toggleStateServicionuevoPrioritario.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, theme))
            toggleStateServicionuevoPrioritario.setTextColor(Color.parseColor("#3357D8"))
            toggleStateServicionuevoVentana.setTextColor(Color.parseColor("#FFFFFF"))
            toggleStateServicionuevoVentana.backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.colorAESNEW, theme))

            nicview.showWithAnimation()
            serviceMode = 0
        }

        // Injection must come before loadDepartments, which reads the lazy viewModel.
        AppContainer.graphHolder.get().inject(this)
        loadNicLists()
        loadDepartments()
        nextbtn.setOnClickListener {
            address = addressTxt.text.toString()
            // The location is whatever point the map is centred on, so the user sets it by
            // panning. Double.toString never gives an empty string, so the latitude and longitude
            // checks pass whenever the map is ready.
            latitude = googleMap!!.cameraPosition.target.latitude.toString()
            longitude = googleMap!!.cameraPosition.target.longitude.toString()
            if(address.isNotEmpty() && latitude != ""  && longitude != "" && departmentId != "" && municipalityId != ""){
                // Every value is written before the second form starts, so that step can read the
                // whole first step from preferences.
                setPreference("ns_st", serviceMode)
                setPreference("ns_nic", nicCode)
                setPreference("ns_dir", address)
                setPreference("ns_lt", latitude)
                setPreference("ns_ln", longitude)
                setPreference("ns_dpto", departmentId)
                setPreference("ns_muni", municipalityId)
                startActivity(Intent(this, NewServiceForm2Activity::class.java))
            }else{
                showToast("Por favor, seleccione los campos obligatorios")
            }
        }

    }

    // After the first fix the camera is left alone, so later updates do not undo the user's
    // panning.
    private var firstFix = true
    private var locationListener: LocationListener? = null
    // Registers a listener for every network-provider update. Without ACCESS_FINE_LOCATION it
    // requests the permission with code 100 and returns, leaving no listener registered and the
    // locationListener field null.
    fun startLocationUpdates() {

        val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

        // Define a listener that responds to location updates
        val locationListener = object : LocationListener {
            @SuppressLint("MissingPermission")
            override fun onLocationChanged(location: Location) {
                // Called when a new location is found by the network location provider.
                val latitude = location.getLatitude()
                val longitude = location.getLongitude()
                if (firstFix){
                    val firstPosition = LatLng(latitude, longitude)
                    // A zoom level of 17 shows the fix at street level.
                    val camera = CameraUpdateFactory.newLatLngZoom(firstPosition, 17F)
                    // The blue my-location dot needs the location permission; the listener only
                    // exists after the permission check passes, which is why the lint warning is
                    // suppressed.
                    googleMap!!.setMyLocationEnabled(true)
                    googleMap!!.animateCamera(camera)
                    firstFix = false
                }
                Log.i("test", "Latitute: $latitude ; Longitute: $longitude")
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 100 /* request code */)
            return
        }
        // A minimum time of 0 and a distance of 0 ask for every update the provider produces.
        locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, locationListener)
        // Kept in the field so that onDestroy can unregister the same listener instance.
        this.locationListener = locationListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the manager from calling a listener that refers to the destroyed
        // activity's map; nothing is removed when no listener was registered.
        locationListener?.let { (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        // The parameter is nullable in this signature, so googleMap may stay null even after this
        // callback.
        this.googleMap = googleMap
    }
}
