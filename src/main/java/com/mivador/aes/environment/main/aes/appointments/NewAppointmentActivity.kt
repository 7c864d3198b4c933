package com.mivador.aes.environment.main.aes.appointments

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import aes.viewmodel.AesViewModel
import app.ui.ItemAdapter
import app.ui.applyStatusBarStyle
import app.ui.getColorResource
import app.ui.getPreferenceString
import app.ui.hideWithAnimation
import app.ui.setupRecyclerView
import app.ui.showWithAnimation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivador.aes.R
import com.mivador.aes.core.api.aes.AppointmentRequest
import com.mivador.aes.core.api.aes.AppointmentsTrxModel
import com.mivador.aes.core.api.aes.DataDates
import com.mivador.aes.core.api.aes.DataListResponse
import com.mivador.aes.core.api.aes.NewAppointmentResponseModel
import com.mivador.aes.core.api.aes.TimeSlot
import com.mivador.aes.core.api.aes.TimesByDateModel
import di.AppContainer
import java.util.ArrayList

/**
 * Screen for booking an appointment at one place. It requires the extras "id", "lat", "lng" and
 * "cod_unicom", and shows "title" and "address" in the header and on the map marker.
 */
class NewAppointmentActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Assigned by AppContainer.graphHolder.get().inject(this) in initialize. viewModel reads it
     * lazily.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: AesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AesViewModel::class.java)
    }

    /**
     * The date adapter wraps this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val dateList = ArrayList<DataDates>()
    private lateinit var dateAdapter: ItemAdapter<DataDates>

    lateinit var selectedDateButton: RelativeLayout
    lateinit var selectedDateText: TextView
    lateinit var selectedTimeButton: RelativeLayout
    lateinit var selectedTimeText: TextView

    /**
     * Empty until a NIC row is picked. submitAppointment trims it to the first 7 characters, or 6
     * as a fallback.
     */
    private var selectedNicDigits: String = ""

    /**
     * Empty until a place is picked. It is sent as pcTrnId.
     */
    private var selectedPlaceId: String = ""
    private var latitude  = ""
    private var longitude = ""


    /**
     * The time adapter wraps this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val timeList = ArrayList<TimeSlot>()
    private lateinit var timeAdapter: ItemAdapter<TimeSlot>
    private var googleMap: GoogleMap? = null

    /**
     * These stay "" until a time slot and a date are tapped, and submitAppointment sends
     * whatever they hold.
     */
    var selectedScheduleId = ""
    var selectedTimeLabel  = ""
    var selectedDate = ""
    var selectedMonth = ""
    var selectedYear = ""
    /**
     * The "id" extra. It is also passed to getTimesAppointments and sent as pnIdDir.
     */
    private var recordId : String = ""

    private var nicsList: List<String> = emptyList()

    /**
     * Readable from outside but set only in setupNicsDropdown.
     */
    var nicsAliasList: List<String> = emptyList()
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_appointment)
        initialize()
    }

    /**
     * Carga y configura todo lo necesario cuando se crea la Activity:
     *
     * - Recupera de los `extras` del Intent:
     *   - `id`
     *   - `lat` / `lng` (coordenadas para el marcador en el mapa)
     *   - `title` / `address` (texto de cabecera del lugar)
     *
     * - Guarda el valor de `id` en la variable miembro [recordId].
     *
     * - Inyecta el grafo de dependencias vía `AppGraphHolder`.
     *
     * - Enlaza eventos de UI:
     *   - Botón de regreso (`btnBack`) → [onBackClicked]
     *   - Botón “Agendar cita” (`btnSchedule`) → [submitAppointment]
     *
     * - Inicializa el mapa y setea el título y dirección del lugar.
     *
     * - Aplica el estilo de la status bar (color primario).
     *
     * - Llama a:
     *   - [setupNicsDropdown] → para cargar NICs en el dropdown.
     *   - [loadPlaces] → lista de lugares disponibles para agendar.
     *   - [loadDates] → fechas disponibles para este AES.
     *
     * No devuelve valores; su propósito es preparar la pantalla para el uso.
     */

    fun initialize() {

        // A missing "id" extra makes the !! throw NullPointerException and stops onCreate.
        Log.e("ID SELECTED rec : ", intent.getStringExtra("id")!!)
        recordId = intent.getStringExtra("id")!!

        findViewById<RelativeLayout>(R.id.btnBack).setOnClickListener{ onBackClicked(this, it) }
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.mapLocations) as SupportMapFragment
        mapFragment.getMapAsync(this)
        latitude = intent.getStringExtra("lat")!!
        longitude = intent.getStringExtra("lng")!!
        Log.e("LAX",  latitude)
        Log.e("LNX",  longitude)
        // String concatenation turns a missing title or address into the text "null".
        findViewById<TextView>(R.id.lblPlaceTitle).text = intent.getStringExtra("title") +" - "+ intent.getStringExtra("address")
        // Injection has to stay ahead of setupNicsDropdown, loadPlaces and loadDates. viewModel is
        // lazy and reads viewModelFactory on first access, so touching it before inject would
        // throw UninitializedPropertyAccessException.
        AppContainer.graphHolder.get().inject(this)
        applyStatusBarStyle(R.color.colorPrimary)
        setupNicsDropdown()
        loadPlaces()
        loadDates()
        findViewById<RelativeLayout>(R.id.btnSchedule).setOnClickListener{ submitAppointment(this, it) }
    }

    /**
     * Configura el RecyclerView de fechas disponibles y su interacción.
     *
     * - Crea un [ItemAdapter] para el layout `R.layout.date_row`:
     *   - Muestra el día (`ex.day`) en el `TextView` con id `tvDateRow`.
     *   - Al hacer clic en el contenedor `dateRowContainer`:
     *     - Resetea el estilo del botón seleccionado anterior (fondo `circle_btn`, texto blanco).
     *     - Marca el nuevo botón como seleccionado (fondo blanco, texto color primario).
     *     - Guarda el `selectedDateText`, `selectedDate` y recarga horarios
     *       llamando a [loadTimes] con la fecha seleccionada.
     *
     * - Vincula el [dateAdapter] al RecyclerView con id `rvdates`.
     *
     * Básicamente aquí es donde el usuario “elige” la fecha y a partir de ahí
     * se consulta qué horarios hay para ese día.
     */
    fun setupDateRecycler() {
        dateAdapter = ItemAdapter(
            layoutId = R.layout.date_row,
            items = dateList,
            onItemClickListeners = { holder, view, ex, position ->
                view.findViewById<TextView>(R.id.tvDateRow).text = ex.day
                view.findViewById<RelativeLayout>(R.id.dateRowContainer).setOnClickListener {
                    // On the first tap there is no previous selection to restyle.
                    // selectedDateButton and selectedDateText are always assigned together, so
                    // once the button is initialized the text is too.
                    if (this::selectedDateButton.isInitialized) {
                        // Tapping the date that is already selected returns early, so loadTimes is
                        // not requested again for the same day.
                        if (selectedDateButton == view.findViewById<RelativeLayout>(R.id.btnDate))
                            return@setOnClickListener
                        // Puts the previously chosen date back to the unselected look, the
                        // circle_btn background with white text, before the new one gets the white
                        // background.
                        selectedDateButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.circle_btn))
                        selectedDateText.setTextColor(Color.parseColor("#FFFFFF"))
                        selectedDateButton = view.findViewById(R.id.btnDate)
                    } else {
                        selectedDateButton = view.findViewById(R.id.btnDate)
                    }
                    selectedDateText = view.findViewById(R.id.tvDateRow)
                    // The selected date gets a white background with primary-colored text.
                    selectedDateButton.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    selectedDateText.setTextColor(getColorResource(R.color.colorPrimary))
                    // The day, month and year of the tapped date, which may be in the next month.
                    selectedDate = ex.day.toString()
                    selectedMonth = ex.month.toString()
                    selectedYear = ex.year.toString()
                    loadTimes(ex.day.toString())
                }
            }
        )
        val rvDates = findViewById<RecyclerView>(R.id.rvdates)
        rvDates.setupRecyclerView(dateAdapter, false)
        dateAdapter.notifyDataSetChanged()
    }

    /**
     * Configura el RecyclerView que muestra los horarios disponibles (time slots).
     *
     * Qué hace paso a paso:
     *
     * 1) Crea un [ItemAdapter] para el layout `R.layout.schedule_row`.
     *    - Cada item:
     *      - Muestra la hora (`ex.time`) en el `TextView` con id `tvTime`.
     *      - Cuando se hace clic en el contenedor `tvTIMES`:
     *        - Anula la selección del horario anterior (deja texto en color primario).
     *        - Marca este como seleccionado:
     *          - Fondo blanco.
     *          - Texto en color primario.
     *        - Guarda en variables miembro:
     *          - `selectedScheduleId` → ID técnico del slot (para mandar al backend).
     *          - `selectedTimeLabel`  → Hora visible.
     *
     * 2) Enlaza el [timeAdapter] al RecyclerView con id `rvSchedules`.
     *
     * Así, cuando el usuario elige un día, puede entonces elegir un horario.
     */
    fun setupTimeRecycler() {
        timeAdapter = ItemAdapter(
            layoutId = R.layout.schedule_row,
            items = timeList,
            onItemClickListeners = { holder, view, ex, position ->
                view.findViewById<TextView>(R.id.tvTime).text = ex.time
                view.findViewById<RelativeLayout>(R.id.tvTIMES).setOnClickListener {
                    if (this::selectedTimeButton.isInitialized) {
                        // Tapping the slot that is already selected returns early and keeps the
                        // current schedule id and label.
                        if (selectedTimeButton == view.findViewById<RelativeLayout>(R.id.tvTIMES))
                            return@setOnClickListener
                        selectedTimeText.setTextColor(getColorResource(R.color.colorPrimary))
                        selectedTimeButton = view.findViewById(R.id.tvTIMES)
                    } else {
                        selectedTimeButton = view.findViewById(R.id.tvTIMES)
                    }
                    selectedTimeText = view.findViewById(R.id.tvTime)
                    // The selected slot gets a white background with primary-colored text.
                    selectedTimeButton.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    selectedTimeText.setTextColor(getColorResource(R.color.colorPrimary))
                    // selectedScheduleId and selectedTimeLabel come from the same TimeSlot, so
                    // they always describe the slot that was tapped last.
                    selectedScheduleId = ex.timeSlotId.toString()
                    selectedTimeLabel  = ex.time.toString()
                }
            }
        )
        val rvTimes = findViewById<RecyclerView>(R.id.rvSchedules)
        rvTimes.setupRecyclerView(timeAdapter, false)
        timeAdapter.notifyDataSetChanged()
    }

    /**
     * Carga la lista de fechas (días) disponibles desde el backend y se las pasa al RecyclerView.
     *
     * Flujo:
     *
     * 1) Se suscribe al LiveData `getSettingsData()`:
     *    - Cuando llega un [DataListResponse] se procesa en [onDatesLoaded].
     *
     * 2) Luego llama a `viewModel.fetchDatesAppointments(cod_unicom)`:
     *    - `cod_unicom` se obtiene de los `extras` del Intent.
     *
     * Resumen: pide al servidor “a qué días se puede agendar cita en este AES”
     * y se prepara para pintar esos días en el carrusel.
     */
    fun loadDates() {
        viewModel.getSettingsData().observe(this) { onDatesLoaded(this, it) }
        // A missing "cod_unicom" extra makes the !! throw NullPointerException.
        viewModel.fetchDatesAppointments(intent.getStringExtra("cod_unicom")!!)
    }

    /**
     * Carga la lista de horarios disponibles para una fecha específica desde el backend
     * y actualiza el RecyclerView de horarios.
     *
     * Parámetros:
     *  @param d → La fecha seleccionada por el usuario (`selectedDate`).
     *
     * Qué hace:
     *
     * 1) Se suscribe a `viewModel.getAppointments()`:
     *    - Cuando llegan los horarios se procesan en [onTimesLoaded].
     *
     * 2) Toma el mes y año de la fecha tocada (`selectedMonth`, `selectedYear`).
     *
     * 3) Llama a:
     *    viewModel.getTimesAppointments(
     *        intent.getStringExtra("id")!!,
     *        d,
     *        selectedMonth,
     *        selectedYear
     *    )
     *
     * Al final, lo que hace es: “dame todos los horarios para este AES, en esta fecha,
     * en este mes y año”.
     */
    fun loadTimes(d: String) {
        viewModel.getAppointments().observe(this) { onTimesLoaded(this, it) }
        // The query pairs the tapped day with that date's own month and year.
        val year  = selectedYear
        val month = selectedMonth
        Log.e("app.movilae", month.toString())
        // The "id" extra is read again here. It holds the same value as recordId.
        viewModel.getTimesAppointments(intent.getStringExtra("id")!!, d, month.toString(), year.toString() )

    }

    /**
     * Lee de las preferencias los NICs y sus alias (JSON), llena el dropdown
     * `nics_dd` con los alias y oculta el loader.
     */
    fun setupNicsDropdown() {
        // Both preferences hold JSON arrays of strings.
        val nicsJsonString: String? = getPreferenceString("my_nics")
        val nicsGson = Gson()
        val type = object : TypeToken<List<String>>() {}.type
        nicsList = nicsGson.fromJson(nicsJsonString, type)

        val nicsJsonStringAlias: String? = getPreferenceString("my_nics_alias")
        val nicsGsonAlias = Gson()
        val typeAlias = object : TypeToken<List<String>>() {}.type
        nicsAliasList = nicsGsonAlias.fromJson(nicsJsonStringAlias, typeAlias)

        val dropdownList = ArrayList<String>()
        // The two preference lists are parallel, and alias i labels NIC i. The dropdown gets one
        // row per NIC, so the alias list needs at least as many entries as nicsList.
        for ((i, item) in nicsList.withIndex()) {
            dropdownList.add(nicsAliasList[i].toString())
        }

        val adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, dropdownList)
        findViewById<MaterialAutoCompleteTextView>(R.id.nics_dd).setAdapter(adapter)
        // The listener gets dropdownList, which holds the alias labels, so positions line up with
        // the visible rows.
        findViewById<MaterialAutoCompleteTextView>(R.id.nics_dd).setOnItemClickListener { p, v, idx, rowId ->
            onNicSelected(this, dropdownList, p, v, idx, rowId)
        }
        // The loader is hidden only after the dropdown has its adapter, so the field never appears
        // empty behind the spinner.
        findViewById<ProgressBar>(R.id.pgspinnerloader1).hideWithAnimation()
        findViewById<MaterialAutoCompleteTextView>(R.id.nics_dd).showWithAnimation()
    }

    /**
     * Se llama cuando el mapa termina de cargar.
     *
     * - Guarda la referencia al [GoogleMap].
     * - Agrega un marcador en las coordenadas recibidas, con el título y la dirección del lugar.
     * - Mueve la cámara al marcador con zoom 17.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Store a reference to the GoogleMap object.
        this.googleMap = googleMap

        // Create LatLng objects for the marker and camera position.
        val markerLatLng = LatLng(latitude.toDouble(), longitude.toDouble())

        // Create a marker and add it to the map.
        googleMap.addMarker(
            MarkerOptions()
                .position(markerLatLng)
                .title(intent.getStringExtra("title"))
                .snippet(intent.getStringExtra("address"))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.aes_marker))
        )

        // Move and zoom the camera to show the marker.
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(markerLatLng, 17f)
        )
    }

    /**
     * Se suscribe a `viewModel.getTrxList()` (procesado en [populatePlaceDropdown])
     * y pide al ViewModel la lista de lugares.
     */
    fun loadPlaces() {
        viewModel.getTrxList().observe(this) { populatePlaceDropdown(this, it) }
        viewModel.fetchTrxList()
    }

    /**
     * Configura el dropdown de lugares (place) donde se puede agendar la cita.
     *
     * 1) Verifica si x.data tiene al menos un elemento.
     *   - Si hay datos:
     *       - Crea dos listas paralelas:
     *           - `items`          → textos visibles (descripciones de cada lugar).
     *           - `transactionIds` → IDs internos de cada lugar.
     *       - Recorre `x.data`:
     *           - Agrega `description` a items.
     *           - Agrega `transactionId` a transactionIds.
     *
     * 2) Crea un ArrayAdapter con `items` y lo asigna al AutoCompleteTextView
     *    con id `ddPlaces`.
     *
     * 3) Asigna un `OnItemClickListener` que:
     *   - Cuando el usuario selecciona uno:
     *       - Llama a `onPlaceSelected` pasando:
     *           - la Activity
     *           - transactionIds (lista de ids)
     *           - el view padre, el view seleccionado, el índice y el id de fila.
     *
     * Resumen: convierte la lista de “lugares” que devuelve el backend en un dropdown
     * donde el usuario elige dónde quiere agendar su cita.
     */
    private fun populatePlaceDropdown(activity: NewAppointmentActivity, x: AppointmentsTrxModel) {
        // With no places, the dropdown gets no adapter and selectedPlaceId stays "".
        if (x.data!!.size > 0) {
            val items  = java.util.ArrayList<String>()
            val transactionIds = java.util.ArrayList<String>()
            x.data!!.forEach { h ->
                items.add(h.description.toString())
                // Stays index-aligned with items, one id per description.
                transactionIds.add(h.transactionId.toString())
            }
            val adapter = ArrayAdapter(activity, android.R.layout.select_dialog_item, items)
            findViewById<MaterialAutoCompleteTextView>(R.id.ddPlaces).apply {
                setAdapter(adapter)
            }.setOnItemClickListener { p, v, idx, id ->
                onPlaceSelected(activity, transactionIds, p, v, idx, id)
            }
        }
    }

    /**
     * Se ejecuta cuando el usuario selecciona un lugar en el dropdown de places.
     *
     * Parámetros:
     *  - [activity]      → referencia a la Activity actual (para poder usar sus variables/métodos).
     *  - [transactionIds]→ lista paralela al texto que muestra el dropdown con los IDs internos.
     *  - [parentView], [selectedView], [position], [id] → parámetros típicos del listener de AutoCompleteTextView.
     *
     * 1) Obtiene el ID correspondiente al índice seleccionado (`position`), lo convierte a String
     *    y lo guarda en la variable miembro `selectedPlaceId`.
     *
     * Ese `selectedPlaceId` después es el que se manda al backend como “el place”
     * al momento de agendar la cita.
     */
    private fun onPlaceSelected(
        activity: NewAppointmentActivity,
        transactionIds: java.util.ArrayList<String>,
        parentView: AdapterView<*>,
        selectedView: View,
        position: Int,
        id: Long
    ) {
        // The position indexes transactionIds directly, because populatePlaceDropdown fills it in
        // the same order as the visible descriptions.
        activity.selectedPlaceId = transactionIds[position].toString()
    }

    /**
     * Lógica que se ejecuta cuando el usuario presiona el botón de regreso.
     *
     * 1) Cierra la Activity actual con [Activity.finish()].
     *    - Esto provoca que se destruya esta pantalla y se regrese a la anterior.
     */
    private fun onBackClicked(activity: NewAppointmentActivity, it: View) {
        activity.finish()
    }

    /**
     * Lógica principal para crear la cita en el backend cuando el usuario presiona "Agendar cita".
     *
     * 1) Toma el año y mes de la fecha tocada (`selectedYear`, `selectedMonth`):
     *    - Loguea en consola el año (`anio`) y el mes (`mes`).
     *
     * 2) Se suscribe a `viewModel.createAppointmentResult()`:
     *    - Cuando llega un [NewAppointmentResponseModel], se llama a [showBookingResult]
     *      para mostrar un diálogo con el resultado (éxito/error).
     *
     * 3) Llama a:
     *    viewModel.createAppointment(
     *        AppointmentRequest(
     *            selectedDate/mes/año, // día, mes y año de la fecha seleccionada
     *            NIC,                  // dígitos de los primeros 7 caracteres (o 6 si no alcanza)
     *            recordId,             // `id` recibido en el Intent
     *            selectedScheduleId,   // ID del time slot seleccionado
     *            selectedPlaceId,      // ID del place (dropdown `ddPlaces`)
     *            selectedTimeLabel     // Hora seleccionada (label del horario)
     *        )
     *    )
     *
     * Resumen: toma todos los datos que el usuario seleccionó en pantalla
     * (fecha, NIC, lugar, horario) y los manda al backend para registrar la cita.
     *
     * IMPORTANTE:
     *  - `recordId` NO es el cod_unicom, sino el `id` del Intent.
     *  - `selectedDate` lleva solo el día; el mes y el año vienen de la misma fecha seleccionada.
     */
    private fun submitAppointment(activity: NewAppointmentActivity, it: View) {
        // The tapped date's month and year, the same as in loadTimes, so both calls send matching
        // months.
        val year  = selectedYear
        val month = selectedMonth

        Log.e("FECHA A ENVIAR anio", year.toString())
        Log.e("FECHA A ENVIAR mes",  month.toString())

        activity.viewModel.createAppointmentResult().observe(activity) { showBookingResult(activity, it) }



          // The date is built from the tapped date's day, month and year as the date list gives
          // them, e.g. "15/3/2025".
          activity.viewModel.createAppointment(
                AppointmentRequest(
                    pfDateCit     = selectedDate + "/" + month + "/" + year,
                    pnNicAes      =  try {selectedNicDigits.substring(0,7).filter { it.isDigit()}} catch (e : Exception){selectedNicDigits.take(6).filter { it.isDigit()}},
                    pnIdDir       = recordId,
                    pnNmrTimSlt   = selectedScheduleId,
                    pcTrnId       = selectedPlaceId,
                    pnNmrTime     = selectedTimeLabel
                )
            )

    }

    /**
     * Muestra un diálogo con el RESULTADO de la creación de la cita.
     *
     * Qué hace paso a paso:
     *
     * 1) Revisa el `appointmentId` que viene en la respuesta:
     *    - Si existe y tiene longitud > 0:
     *        - Construye un AlertDialog con título `CONFIRMACION DE CITA`
     *        - Muestra el mensaje con el `appointmentId`.
     *        - Pone un botón neutral "OK" que, al tocarlo,
     *          llama a [onSuccessDialogDismiss].
     *        - Se muestra de forma NO cancelable (cancelable=false).
     *    - Si existe pero está vacío no muestra nada.
     *
     * 2) Si NO hay `appointmentId`:
     *    - Muestra un diálogo de error:
     *        - Título "ERROR AL CREAR CITA"
     *        - Mensaje “Su cita no se ha podido agendar...”
     *        - Botón "OK" → [onErrorDialogDismiss]
     *
     * Resumen: informa al usuario si la cita fue creada o si falló.
     */
    private fun showBookingResult(activity: NewAppointmentActivity, x: NewAppointmentResponseModel) {

        // A null appointmentId shows the error dialog. A non-null but empty id shows no dialog at
        // all and leaves the screen open.
        if (x.appointmentId != null) {
            if (x.appointmentId!!.length > 0) {

                AlertDialog.Builder(activity)
                    .create().apply {
                    setTitle("CONFIRMACIÓN DE CITA")
                    setMessage("Su cita se ha agendado correctamente con la referencia: " + x.appointmentId)
                    setButton(AlertDialog.BUTTON_NEUTRAL, "OK") { dialog, which ->
                        onSuccessDialogDismiss(activity, dialog, which)
                    }
                    // Because the dialog is not cancelable, only OK closes it, and both outcomes
                    // then finish the activity.
                    setCancelable(false)
                    show()
                }
            }
        } else {
            AlertDialog.Builder(activity)
                .create().apply {
                    setTitle("ERROR AL CREAR CITA")
                    setMessage("Su cita no se ha podido agendar, por favor, intente nuevamente")
                    setButton(AlertDialog.BUTTON_NEUTRAL, "OK") { dialog, which ->
                        onErrorDialogDismiss(activity, dialog, which)
                    }
                    setCancelable(false)
                    show()
                }
        }

    }

    /**
     * Qué pasa cuando el usuario presiona "OK" en el diálogo de éxito:
     *
     * - Cierra el diálogo (`dialog.dismiss()`).
     * - Cierra también esta Activity (`activity.finish()`),
     *   para regresar a la pantalla anterior.
     */
    private fun onSuccessDialogDismiss(
        activity: NewAppointmentActivity,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        // Dismisses first and then finishes, so the dialog window is closed before the activity
        // goes away.
        activity.finish()
    }

    /**
     * Qué pasa cuando el usuario presiona "OK" en el diálogo de ERROR:
     *
     * - Cierra el diálogo.
     * - Cierra la Activity (vuelve a la pantalla anterior).
     */
    private fun onErrorDialogDismiss(
        activity: NewAppointmentActivity,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        activity.finish()
    }

    /**
     * Callback que se dispara cuando SÍ terminó la carga de las fechas (DataListResponse)
     * desde el ViewModel.
     *
     * 1) Lee `x.data` (lista de fechas).
     *    - Si NO está vacía:
     *      - Limpia [dateList] para no duplicar.
     *      - Limpia el pool de vistas del RecyclerView de fechas
     *        (con `findViewById<RecyclerView>(R.id.rvdates)`).
     *      - Copia todos los elementos de `x.data` a [dateList].
     *      - Llama a [setupDateRecycler] para que se dibujen en pantalla.
     *
     * Resumen: se actualiza la lista visual de fechas disponibles
     * cada vez que llegan nuevas.
     */
    private fun onDatesLoaded(activity: NewAppointmentActivity, x: DataListResponse) {
        // A null data list throws here. An empty list leaves dateList and the shown dates as they
        // were.
        if(!x.data!!.isEmpty()) {
            activity.dateList.clear()
            // Drops rows recycled under the previous adapter, since setupDateRecycler builds a new
            // adapter over the refilled dateList.
            activity.findViewById<RecyclerView>(R.id.rvdates).recycledViewPool.clear()
            for (h in x.data!!) activity.dateList.add(h)
            activity.setupDateRecycler()
        }
    }

    /**
     * Callback que se ejecuta cuando terminan de cargar los horarios (timeslots)
     * para una fecha específica.
     *
     * Qué hace:
     *
     * 1) Revisa `response.data` (lista de `TimeSlot`).
     *    - Si NO está vacía:
     *      - Limpia [timeList].
     *      - Limpia el pool de vistas del RecyclerView de horarios (id `rvSchedules`).
     *      - Copia todos los elementos de `response.data` a [timeList].
     *      - Llama a [setupTimeRecycler] para que se vuelvan a dibujar los botones de horario.
     *
     * Resumen: actualiza los “botones de hora” que el usuario puede tocar
     * para escoger el horario de la cita.
     */
    private fun onTimesLoaded(activity: NewAppointmentActivity, response: TimesByDateModel) {

        // A slot picked on the previous date is dropped. A null data list throws here. An empty
        // list empties the shown slots.
        activity.selectedScheduleId = ""
        activity.selectedTimeLabel = ""
        if(!response.data!!.isEmpty()) {
            activity.timeList.clear()
            // Drops rows recycled under the previous adapter before setupTimeRecycler builds a new
            // one.
            activity.findViewById<RecyclerView>(R.id.rvSchedules).recycledViewPool.clear()
            for (slot in response.data!!) activity.timeList.add(slot)
            activity.setupTimeRecycler()
        } else {
            activity.timeList.clear()
            activity.setupTimeRecycler()
        }
    }

    /**
     * Callback para el dropdown de selección de NIC.
     *
     * Se llama automáticamente cuando el usuario elige un nic en el
     * AutoCompleteTextView (R.id.nics_dd).
     *
     * 1) Obtiene el String visible del ítem seleccionado (`list[position]`)
     *    y solo deja los dígitos (borra letras, puntos, etc.).
     *
     * 2) Ajusta ese valor a una longitud de 7.
     *
     * 3) Guarda este valor final en la variable miembro `selectedNicDigits`.
     *
     * Resumen: deja el NIC seleccionado “limpio” para mandarlo después en la petición.
     */
    private fun onNicSelected(
        activity: NewAppointmentActivity,
        list: java.util.ArrayList<String>,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // dropdownList holds the alias labels, so the digits come from the alias text of the
        // chosen row, not from nicsList. For example, "Casa 1234567" gives "1234567".
        val selected = list[position].toString().filter { it.isDigit() }
        activity.selectedNicDigits = selected.take(7)
    }

}
