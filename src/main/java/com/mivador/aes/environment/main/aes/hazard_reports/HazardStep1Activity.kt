/*
 * Runs the first step of a hazard report: the user picks photos, each photo is compressed and
 * uploaded to Firebase Storage, and the device location is saved to preferences in the meantime.
 * The pictures list backs a grid whose cell 0 is an empty placeholder that opens the picker, and
 * pictureUrls collects download URLs as uploads finish. The Next text and a progress bar swap
 * visibility to control when the user can leave: uploadFile hides Next, and the last finished
 * upload shows it again. Location permission is requested with code 100, and granting it restarts
 * location updates, while denying it or refusing GPS closes the screen.
 */
package com.mivador.aes.environment.main.aes.hazard_reports

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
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

import app.ui.ImageListAdapter
import app.ui.applyStatusBarStyle
import app.ui.getPreferenceString
import app.ui.hideView
import app.ui.saveListPreference
import app.ui.setPreference
import app.ui.showInfoToast
import app.ui.showView
import app.ui.showWarningToast

import ce.f_2

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivador.aes.R

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File

class HazardStep1Activity : AppCompatActivity() {

    /**
     * Local paths shown in the grid; index 0 always holds the "" placeholder, so the real photo
     * count is size - 1.
     */
    val pictures: MutableList<String> = mutableListOf()
    /**
     * Download URLs in the order uploads complete, which need not match the order of pictures.
     */
    val pictureUrls: MutableList<String> = mutableListOf()
    
    companion object {
    }
    /**
     * Grid adapter over pictures; several methods attach a freshly built adapter rather than
     * updating this one.
     */
    private lateinit var adapter: ImageListAdapter
    // The one listener of this screen's location updates, removed when the screen is destroyed.
    private var locListener: LocationListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hazard_step1)
        checkGpsEnabled()
        setupViews()      
        // Runs after setupViews has loaded saved pictures, so the stored count is 0 on every
        // creation until onNextClicked or a finished upload batch writes it.
        setPreference("count_pictures", "0")
    }

    fun setupViews(){
        findViewById<RelativeLayout>(R.id.rlBack).setOnClickListener { view ->
            finishOnClick(view)
        }
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener { view ->
            clearPictures(view)
        }
        startLocationUpdates()
        applyStatusBarStyle(R.color.colorPrimary)
        // If loadSavedPictures throws after its first two lines, pictures is left holding just
        // this placeholder.
        pictures.add("")     
        try{
            loadSavedPictures()
        }catch(ex: Exception){}
         // Replaces the adapter that loadSavedPictures attached, over the same pictures list.
         adapter = ImageListAdapter(this, R.layout.ic_image_row, pictures)
        val imagesList = findViewById<GridView>(R.id.gvImages)
        imagesList.adapter = adapter
  findViewById<RelativeLayout>(R.id.rlNext).setOnClickListener { view ->
            onNextClicked(view)
        }
        imagesList.onItemClickListener= object  : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The first cell is the placeholder for adding pictures
                if(position == 0){
                    openImagePicker()
                }
            }
        }
    }

    /**
     * Restores paths that onNextClicked or clearPictures saved as a JSON string list; empty
     * strings such as the saved placeholder are skipped, so exactly one placeholder stays at index
     * 0. Example: saved ["", "/a.jpg"] gives pictures ["", "/a.jpg"].
     */
    fun loadSavedPictures(){
        pictures.clear()
        pictures.add("")
        var saved = getPreferenceString("pictures")
        var gson = Gson()
        val type = object : TypeToken<List<String?>?>() {}.type
        // If parsing fails or yields null, the exception from here or from the loop reaches
        // setupViews, which swallows it.
        var picturesArray = gson.fromJson<List<String>>(saved, type)
        for((i,pic) in picturesArray.withIndex()){
            if(picturesArray[i].length > 0){
                pictures.add(picturesArray[i])
            }
        }
      val  adapter = ImageListAdapter(this, R.layout.ic_image_row, pictures)
    val imagesList = findViewById<GridView>(R.id.gvImages)
    imagesList.adapter = adapter
    }

       fun openImagePicker(){
        val color = "#0075B1"
        val colorWhite = "#FFFFFF"
        applyStatusBarStyle(R.color.colorPrimary)
        // Launches the picker with the colours, texts and values chained below; its result comes
        // back through onActivityResult.
        f_2.a.c(this)
            .p(color) 
            .o(color) 
            .r(colorWhite)
            .q(colorWhite)
            .m(color)
            .d(colorWhite)
            .e(false)
            .l(true)
            .h(true)
            .n(true)
            .i("Seleccione")
            .g("Terminar")
            .j("Máximo de imágenes seleccionadas")
            .k(5)
            .f("LUMENFOTOS")
            .c(true)
            .s()
    }

    private fun onNextClicked(view: View){
        val nextBtn = findViewById<TextView>(R.id.tvNext)
        // Next is visible only when no upload is pending: uploadFile hides it, and the upload
        // completion listener shows it once every picture has a URL.
        if(nextBtn.visibility == View.VISIBLE){
            // Stores the count without the placeholder, so 4 list entries give 3, and saves the
            // list including the placeholder, which loadSavedPictures drops when reading.
            setPreference("count_pictures", (pictures.size - 1).toString())
            saveListPreference("pictures", pictures)
            startActivity(Intent(this, HazardStep2Activity::class.java).apply {
              
            })
            finish()
        }else{
            showWarningToast("Espere un momento")
        }
        
    }

    /**
     * Resets both lists to their empty state and saves them, so a later load and the next step see
     * no pictures; the Next/progress visibility is left unchanged.
     */
    private fun clearPictures(view: View){
        pictures.clear()
        pictures.add("")
        pictureUrls.clear()
      val adapter = ImageListAdapter(this, R.layout.ic_image_row, pictures)
        val imagesList = findViewById<GridView>(R.id.gvImages)
        imagesList.adapter = adapter
        saveListPreference("pictures", pictures)
        saveListPreference("pictures_urls", pictureUrls)
        showInfoToast("Se han eliminado las imágenes seleccionadas")
    }

    private fun finishOnClick(view: View){
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Photos are added and uploaded only when f_2.a.b accepts this result for request code
        // 100; a cancelled pick keeps the earlier selection.
        if (f_2.a.b(requestCode, resultCode, intent, 100)) {
            // A new pick replaces the earlier selection and its uploaded URLs instead of adding to
            // them.
            pictures.clear()
            // Puts the placeholder back at index 0, ahead of the picked paths.
            pictures.add("")
            pictureUrls.clear()
              // Each photo's e() string is used both as the grid entry and as the path uploadFile
              // reads; each upload is launched without waiting for the one before it.
              var imagesArray = f_2.a.a(intent)
            for(photo in imagesArray){
                pictures.add(photo.e())
                uploadFile(photo.e())
            }
           adapter = ImageListAdapter(this, R.layout.ic_image_row, pictures)
           val imagesList = findViewById<GridView>(R.id.gvImages)
            imagesList.adapter = adapter
           
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Sends the user to the reports list and closes this screen.
     */
    fun onLocationPermissionDenied(){
        startActivity(Intent(this, MyHazardReportsListActivity::class.java).apply {
          
        })
        showWarningToast("Se necesitan los permisos de ubicación para agregar un nuevo reporte")
        finish()
    }

    /**
     * Only the GPS provider is checked; the dialog cannot be dismissed without either opening
     * settings or closing the screen.
     */
    fun checkGpsEnabled(){
          val locManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDialog()
        }
    }

     fun startLocationUpdates() {
       val locManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        var pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse)
        // The pulse plays once on llPulse, and when it ends this second copy is started on
        // rlPulse.
        var pulseAnimationLoop = AnimationUtils.loadAnimation(this, R.anim.pulse)
        pulseAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationEnd(animation: Animation?) {
                findViewById<RelativeLayout>(R.id.rlPulse).startAnimation(pulseAnimationLoop)
            }
            override fun onAnimationRepeat(animation: Animation?) {  }
            override fun onAnimationStart(animation: Animation?) {   }
        })
        findViewById<LinearLayout>(R.id.llPulse).startAnimation(pulseAnimation)

        // Reuses the stored listener, so a repeat call after a permission grant registers the same
        // object that onDestroy removes.
        val locListener = this.locListener ?: object : LocationListener {
            override fun onLocationChanged(location: Location) {
                val lat = location.latitude
                val lng = location.longitude               
                // Each fix overwrites the saved coordinates, so the preferences hold only the
                // latest one.
                this@HazardStep1Activity.setPreference("theft_lat", lat)
                this@HazardStep1Activity.setPreference("theft_lng", lng)
            }
            override fun onProviderDisabled(provider: String?) {}
            override fun onProviderEnabled(provider: String?) {}
            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        }
        this.locListener = locListener

        // Without permission this first request throws SecurityException, which is swallowed; the
        // permission request below then leads back into this method through
        // onRequestPermissionsResult.
        try {
            locManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, locListener)
        } catch  (ex: SecurityException){}

        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val res = ContextCompat.checkSelfPermission(this, permission)
        if (res != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 100)
            return
        }

        // Reached only when fine location is already granted; updates come from the network
        // provider with no minimum time or distance.
        locManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, locListener)
    }


    private fun showGpsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Lumen necesita acceder a tu ubicación por medio del GPS para ubicar el peligro y desplazar nuestro equipo de forma efectiva")
            .setCancelable(false)
            .setPositiveButton("Si, habilitar") { dialog, id ->
                openLocationSettings(dialog, id)
            }
            .setNegativeButton("No, cancelar") { dialog, id ->
                cancelGpsDialog(dialog, id)
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Swaps Next for the progress bar, then compresses the image to quality 25 and uploads it
     * inside a coroutine, off the calling thread.
     */
    fun uploadFile(s: String){
        val pb = findViewById<ProgressBar>(R.id.pgbarNext)
        pb.showView()
        val tv = findViewById<TextView>(R.id.tvNext)
        tv.hideView()
        var fileUri = Uri.fromFile(File(s))
        GlobalScope.launch {
            val compressedImageFile = Compressor.compress(
                context = applicationContext,
                imageFile = File(s)
            ) {
                quality(25)
            }
           fileUri = Uri.fromFile(File(compressedImageFile.toString())) 
            // The object name is the compressed file's last path segment under Hazard/, so two
            // files with the same name map to the same stored object.
            val storageRef: StorageReference = FirebaseStorage.getInstance().reference.child( "Hazard/" + fileUri.getLastPathSegment());
            val uploadTask = storageRef.putFile(fileUri)
           // Rethrowing a failed upload's exception makes the chained task fail, so the completion
           // listener sees one outcome covering both the upload and the URL lookup.
           uploadTask.continueWithTask { task ->
                if (!task.isSuccessful) {
                    task.exception?.let {
                        throw it
                    }
                }

                // Continue with the task to get the download URL
                storageRef.downloadUrl
            }.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val downloadUri = task.result as Uri
                    pictureUrls.add(downloadUri.toString())  
                    Log.e("URLDOWNLOAD",downloadUri.toString())                 
                    // Next returns only when every picked photo has a URL. For example, three
                    // photos make pictures size 4, and the third URL makes 3 + 1 = 4. A failed
                    // upload adds no URL, so the progress bar stays and onNextClicked keeps
                    // showing the wait toast.
                    if(pictures.size == pictureUrls.size+1){
                        val pb = findViewById<ProgressBar>(R.id.pgbarNext)
                        pb.hideView()
                        val tv = findViewById<TextView>(R.id.tvNext)
                        tv.showView()
                        this@HazardStep1Activity.setPreference("count_pictures", pictureUrls.size.toString())
                        this@HazardStep1Activity.saveListPreference("pictures_urls", pictureUrls)
                    }

                } else {
                    this@HazardStep1Activity.showWarningToast("No se ha podido subir la imagen, intente nuevamente")
                }
            }
        }      
        
     }

    /**
     * Opens the system location settings but leaves this screen running.
     */
    private fun openLocationSettings(dialog: DialogInterface, id: Int) {
        startActivity( Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun cancelGpsDialog(dialog: DialogInterface, id: Int) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in startLocationUpdates, so it no longer writes
        // coordinates after the screen is gone.
        locListener?.let { (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty result, as when the request is interrupted, gives null and matches neither
            // branch, so nothing happens.
            100 -> when (grantResults.firstOrNull()) {
                PackageManager.PERMISSION_GRANTED -> {
                    startLocationUpdates()
                }
                PackageManager.PERMISSION_DENIED -> {
                    onLocationPermissionDenied()
                }
            }
        }
    }
}
