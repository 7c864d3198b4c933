/*
 * Runs the first step of a theft report: the user picks up to five photos or videos, and each one
 * is compressed and uploaded to Firebase Storage while the device's network location is written to
 * preferences. The grid's backing list, pictures, starts with an empty placeholder entry whose
 * tile opens the picker, and pictureUrls collects download URLs as uploads finish. The continue
 * label's visibility doubles as the upload-finished signal: uploadFile hides it and shows it again
 * once every selected file has a URL, and the continue button only moves on to step 2 while it is
 * visible. Location access goes through requestLocation and the permission callback, which either
 * retries or leaves for the report list.
 */
package com.mivador.aes.environment.main.aes.theft_reports

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ce.ImagePicker
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivador.aes.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lc.ResourceIds
import id.zelory.compressor.Compressor
import app.ui.ImageListAdapter
import app.ui.applyStatusBarStyle
import app.ui.getPreferenceString
import app.ui.hideView
import app.ui.saveListPreference
import app.ui.setPreference
import app.ui.showErrorToast
import app.ui.showSuccessToast
import app.ui.showView
import id.zelory.compressor.constraint.quality
import java.io.File

class TheftStep1Activity : AppCompatActivity() {

    /**
     * Grid entries: index 0 is the empty placeholder and the rest are local paths. It is also
     * saved under "pictures" so a later launch can restore it.
     */
    val pictures: MutableList<String> = ArrayList()
    /**
     * Download URLs are appended in the order uploads complete, which need not match the order of
     * pictures.
     */
    val pictureUrls: MutableList<String> = ArrayList()

    // The one listener of this screen's location updates, removed when the screen is destroyed.
    private var locationListener: LocationListener? = null

    companion object

    /**
     * The dialog can't be dismissed, so the user must choose: the positive button opens the system
     * location settings without closing this screen, and the negative one closes it.
     */
    private fun showGpsDialog() {

        val alertDialogBuilder = AlertDialog.Builder(this)

        alertDialogBuilder
            .setMessage("Para validar el reporte AES necesita acceder tu ubicación por medio del GPS")
            .setCancelable(false)
            .setPositiveButton("Si, habilitar") { _, _ ->
                val intenth = Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                )
                startActivity(intenth)
            }
            .setNegativeButton("No, cancelar") { _, _ -> finish() }

        val alert = alertDialogBuilder.create()
        alert.show()
    }

    fun openImagePicker() {

        applyStatusBarStyle(R.color.colorPrimary)

        // Allows multiple selection of at most five items, images and videos, without the camera.
        // The result comes back through onActivityResult.
        ImagePicker.with(this)
            .toolbarColor("#0075B1")
            .statusBarColor("#0075B1")
            .toolbarTextColor("#FFFFFF")
            .toolbarIconColor("#FFFFFF")
            .progressBarColor("#0075B1")
            .buttonTextColor("#FFFFFF")
            .showCamera(false)
            .allowMultiple(true)
            .showImages(true)
            .showVideos(true)
            .title("Seleccione")
            .doneButtonText("Terminar")
            .limitMessage("Máximo de imágenes seleccionadas")
            .maxCount(5)
            .folderName("AESFOTOS")
            .showSelectedCount(true)
            .start()
    }

    /**
     * Reached when the location permission is denied: it opens the report list, explains why, and
     * closes this screen so no report can be started.
     */
    fun openMyReports() {
        val intent = Intent(this, MyTheftReportsListActivity::class.java)
        startActivity(intent)

        showErrorToast(
            "Se necesitan los permisos de ubicación para agregar un nuevo reporte"
        )

        finish()
    }

    fun checkGpsEnabled() {

        val service = getSystemService(LOCATION_SERVICE) as LocationManager

        // Only the GPS provider is checked, although location updates are later requested from the
        // network provider.
        if (!service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDialog()
        }
    }

    fun uploadFile(mediaPath: String) {

        // The spinner shows and the continue label hides while uploads are pending, and a hidden
        // label makes the continue button refuse to move on.
        val imagesPb = findViewById<ProgressBar>(ResourceIds.social_reports_pb_id)
        imagesPb.showView()

        val nextImagesBtn = findViewById<TextView>(ResourceIds.continue_social_reports_step_1_text_id)
        nextImagesBtn.hideView()

        // Compression runs in a coroutine off the main thread, and quality 25 trades image detail
        // for a smaller upload. The Storage object is named Hazard/ plus the compressed file's
        // name.
        GlobalScope.launch {

            val compressedImageFile = Compressor.compress(applicationContext, File(mediaPath)) {
                quality(25)
            }

            val localFileInside = Uri.fromFile(compressedImageFile)

            //create a storage reference
            val gsReference = FirebaseStorage.getInstance().reference.child("Hazard/" + localFileInside.lastPathSegment)

            //upload the file
            gsReference.putFile(localFileInside).continueWithTask { task ->
                if (!task.isSuccessful) {
                    // When the upload failed, its exception is rethrown so the chained task fails
                    // and the completion listener takes the error branch without requesting a
                    // download URL.
                    task.exception?.let {
                        throw it
                    }
                }

                return@continueWithTask gsReference.downloadUrl
            }.addOnCompleteListener { task ->

                if (task.isSuccessful) {

                    val downloadUri = task.result

                    pictureUrls.add(downloadUri.toString())
                    Log.e("URLDOWNLOAD", downloadUri.toString())

                    // The uploads are done when every non-placeholder entry has a URL. For
                    // example, with three photos picked, pictures has 4 entries, and this matches
                    // after the third URL arrives.
                    if (pictures.size == pictureUrls.size + 1) {

                        val imagesPb = findViewById<ProgressBar>(ResourceIds.social_reports_pb_id)
                        imagesPb.hideView()

                        val nextImagesBtn = findViewById<TextView>(ResourceIds.continue_social_reports_step_1_text_id)
                        nextImagesBtn.showView()

                        // Save the uploaded image urls
                        setPreference("pics_num", pictureUrls.size.toString())
                        saveListPreference("pictures_urls", pictureUrls)
                    }
                } else {
                    // After a failure the counts can no longer match, so the continue label stays
                    // hidden until another selection uploads completely.
                    showErrorToast("No se ha podido subir la imagen, intente nuevamente")
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {

        // Only an accepted pick changes the selection; a cancelled one keeps it.
        if (ImagePicker.handleActivityResult(
                requestCode,
                resultCode,
                data,
                100
            )
        ) {

            // A new pick replaces the previous selection in the grid list and its uploaded URLs,
            // and the placeholder is restored first.
            pictures.clear()
            pictures.add("")
            pictureUrls.clear()

            val imagePaths = ImagePicker.getImages(data)

            // Every path is appended here before any upload's completion listener, which runs on
            // the main thread, can compare the counts, so that check sees the full selection.
            imagePaths.forEach {
                pictures.add(it.path)
                uploadFile(it.path)
            }

            // A new adapter is set instead of notifying the old one, so the grid redraws from the
            // replaced list.
            val imageListAdapter =
                ImageListAdapter(this, R.layout.ic_image_row, pictures)
            val listView: GridView = findViewById(ResourceIds.pictures_grid_view_id)
            listView.adapter = imageListAdapter
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_theft_step1)

        // The GPS prompt is shown before setupViews starts location updates and permission checks.
        checkGpsEnabled()
        setupViews()

        findViewById<RelativeLayout>(ResourceIds.support_stack_layout).visibility = View.GONE // Hide initially

        // Each new screen starts with zero uploaded pictures recorded, whatever a previous visit
        // saved.
        setPreference("pics_num", "0")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the updates of the listener that requestLocation registered. If no listener was
        // created, there is nothing to remove.
        locationListener?.let { (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only one permission is requested, so the first result decides: granted re-runs
            // requestLocation, which can now register updates, and denied sends the user to the
            // report list.
            100 -> when (grantResults[0]) {
                PackageManager.PERMISSION_GRANTED -> requestLocation()
                PackageManager.PERMISSION_DENIED -> openMyReports()
            }
        }
    }

    fun requestLocation() {

        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager?
        val fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse)
        val fadeInAnimation2 = AnimationUtils.loadAnimation(this, R.anim.pulse)

        // The pulse on support_stack_button chains into a second pulse on support_stack_panel when
        // it ends.
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(arg0: Animation) {}

            override fun onAnimationEnd(arg0: Animation) {
                findViewById<RelativeLayout>(ResourceIds.support_stack_panel).startAnimation(fadeInAnimation2)
            }

            override fun onAnimationStart(arg0: Animation) {}
        })
        findViewById<LinearLayout>(ResourceIds.support_stack_button).startAnimation(fadeInAnimation)


        // The stored listener is reused, so the second call after a permission grant registers the
        // same object that onDestroy removes rather than a new one.
        val locationListener = this.locationListener ?: object : LocationListener {
            override fun onLocationChanged(location: Location) {

                // Each fix overwrites theft_lat and theft_lng, so the preferences hold the latest
                // position.
                val latitude = location.latitude
                val longitude = location.longitude

                setPreference("theft_lat", latitude)
                setPreference("theft_lng", longitude)
            }

            override fun onStatusChanged(
                provider: String?,
                status: Int,
                extras: Bundle?
            ) {
            }

            override fun onProviderEnabled(s: String) {}

            override fun onProviderDisabled(s: String) {}
        }
        this.locationListener = locationListener

        // Without permission this first registration throws SecurityException, which is ignored,
        // and the permission check below then asks for it.
        try {
            // Intervals of 0 ms and 0 m request every update the network provider delivers.
            locationManager!!.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                0L,
                0f,
                locationListener
            )
        } catch (e: SecurityException) {

        }

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The method returns after asking, and onRequestPermissionsResult calls it again once
            // the answer arrives.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                100
            )

            return
        }
        locationManager!!.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            0L,
            0f,
            locationListener
        )
    }

    fun setupViews() {

        findViewById<RelativeLayout>(ResourceIds.closeButton).setOnClickListener { finish() }

        // Resets to the placeholder alone and clears the saved lists and count, so neither this
        // screen nor a later load brings back the old selection.
        findViewById<ImageView>(ResourceIds.ic_remove_select).setOnClickListener {
            pictures.clear()
            pictures.add("")
            pictureUrls.clear()
            val imageListAdapter = ImageListAdapter(this, R.layout.ic_image_row, pictures)
            val listView: GridView = findViewById(ResourceIds.pictures_grid_view_id)
            listView.adapter = imageListAdapter
            saveListPreference("pictures", pictures)
            saveListPreference("pictures_urls", pictureUrls)
            setPreference("pics_num", "0")
            showSuccessToast("Se han eliminado las imágenes seleccionadas")
        }

        // Starts the pulse animation and location updates, asking for permission first if needed.
        requestLocation()

        applyStatusBarStyle(R.color.colorPrimary)

        pictures.add("")

        // With no saved list, or one Gson cannot parse, the exception is swallowed and the grid
        // shows only the placeholder.
        try {
            loadSavedPictures()
        } catch (e: Exception) {}

        val imageListAdapter = ImageListAdapter(this, R.layout.ic_image_row, pictures)
        val listView: GridView = findViewById(ResourceIds.pictures_grid_view_id)
        listView.adapter = imageListAdapter

        findViewById<RelativeLayout>(ResourceIds.continue_butt).setOnClickListener {

            val nextBtn = findViewById<TextView>(ResourceIds.continue_social_reports_step_1_text_id)

            // Control if media are upload
            if (nextBtn.visibility == View.VISIBLE) {

                // The count excludes the placeholder, while the saved list keeps it at index 0.
                setPreference("count_pictures", (pictures.size - 1).toString())
                saveListPreference("pictures", pictures)

                val intent = Intent(this, TheftStep2Activity::class.java)
                startActivity(intent)

                finish()
            } else {
                showErrorToast("Espere un momento")
            }
        }

        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // checking if the first option is clicked
                if (position == 0) {

                    // open picker screen
                    openImagePicker()
                }
            }
        }
    }

    /**
     * Rebuilds pictures from the JSON string list saved under "pictures", skipping empty entries
     * so the saved placeholder is not added a second time, then rebinds the grid.
     */
    fun loadSavedPictures() {
        pictures.clear()
        pictures.add("")

        val savedList = getPreferenceString("pictures")

        val gson = Gson()
        val type = object : TypeToken<List<String>>() {}.type
        val pictureList = gson.fromJson<List<String>>(savedList, type)

        pictureList.forEach { imagePath ->
            if (imagePath.isNotEmpty()) {
                pictures.add(imagePath)
            }
        }

        val imageListAdapter =
            ImageListAdapter(this, R.layout.ic_image_row, pictures)
        val listView: GridView = findViewById(ResourceIds.pictures_grid_view_id)
        listView.adapter = imageListAdapter
    }
}
