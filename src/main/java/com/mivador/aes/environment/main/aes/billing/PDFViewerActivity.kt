/*
 * Shows and saves a PDF after asking for storage read and write permissions. Once both are
 * granted, it inflates the layout, loads the link into a WebView and copies the file into the
 * public Downloads folder on a background thread. When the copy finishes, it opens an online
 * viewer for the same link and closes itself. A permanently denied permission sends the user to
 * this app's settings page instead. downloadPdf looks up views, so it only works after
 * setContentView in the granted branch.
 */
package com.mivador.aes.environment.main.aes.billing

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.Settings
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.mivador.aes.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import lc.ResourceIds
import app.ui.applyStatusBarStyle
import app.ui.showErrorToast
import app.ui.showToast
import app.ui.showWithAnimation
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

class PDFViewerActivity : AppCompatActivity() {
    private var pdfUrl = ""
    private var nic = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // The layout is set only here, so if permission is refused without being
                    // permanently denied, neither branch runs and the activity shows no content.
                    if (report.areAllPermissionsGranted()) {
                        val builder = StrictMode.VmPolicy.Builder()
                        StrictMode.setVmPolicy(builder.build())
                        builder.detectFileUriExposure()
                        setContentView(R.layout.activity_p_d_f_viewer)

                        // Descargar documento y abrirlo:
                        downloadPdf()
                        findViewById<SpinKitView>(ResourceIds.pgLoader).showWithAnimation()
                    }

                    // check for permanent denial of any permission
                    if (report.isAnyPermissionPermanentlyDenied) {
                        Toast.makeText(
                            baseContext,
                            "Por favor, active el permiso de almacenamiento e intente nuevamente",
                            Toast.LENGTH_SHORT
                        ).show()

                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:com.mivador.aes")
                        )
                        startActivity(intent)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>?, token: PermissionToken
                ) {
                    // Continuing without any rationale UI shows the system permission prompt again
                    // directly.
                    token.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()



    }

    fun downloadPdf() {
        Toast.makeText(
            baseContext,
            "Por favor, espere un momento mientras se descarga su documento",
            Toast.LENGTH_SHORT
        ).show()

        // Configurar barra de estado:
        applyStatusBarStyle(R.color.colorPrimary)

        // Asignar variables recibidas:
        pdfUrl = intent.getStringExtra("pdf_url")!!.replace("_DEV", "")
        nic = intent.getStringExtra("nic")!!

        // Abrir documento PDF en el WebView:
        findViewById<WebView>(ResourceIds.webView).getSettings().setJavaScriptEnabled(true)
        findViewById<WebView>(ResourceIds.webView).loadUrl(pdfUrl)

        // Intentar descargar documento y abrirlo:
        // The download runs on its own thread; the file is opened, and an error shown, back on
        // the UI thread.
        Thread {
            try {
                // Gives a suffix from 0 to 1000 inclusive, e.g. nic "123" and 42 give
                // "NIC_123-42.pdf". A repeated name overwrites the earlier file, because
                // FileOutputStream truncates.
                val randomNumber = (0..1000).random()
                val fileName = "NIC_" + nic + "-" + randomNumber + ".pdf"

                val path: File =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

                val file = File(path, fileName)
                // Canonical paths resolve segments such as "../" inside nic, so any name that
                // would land outside Downloads is rejected with the IOException below.
                if (!file.canonicalPath.startsWith(path.canonicalPath + File.separator)) {
                    throw IOException("Nombre de archivo no válido")
                }

                // Descargar documento: usamos BufferedInputStream y FileOutputStream para descargar una copia (file) a partir de un enlace (url).
                BufferedInputStream(
                    FirebasePerfUrlConnection.openStream(
                        URL(pdfUrl.replace("https://drive.google.com/viewerng/viewer?embedded=true&url=", ""))
                    )
                ).use {
                    FileOutputStream(file).use { output ->
                        val dataBuffer = ByteArray(1024)
                        var bytesRead: Int
                        // read returns -1 at end of stream and may fill fewer than 1024 bytes, so
                        // only bytesRead bytes are written each pass.
                        while (it.read(dataBuffer, 0, 1024).also { bytesRead = it } != -1) {
                            output.write(dataBuffer, 0, bytesRead)
                        }
                    }
                }

                // Toasts and starting activities must run on the main thread, so the result is
                // posted back there.
                runOnUiThread {
                    try {
                        openSavedFile(fileName)
                    } catch (ex: ActivityNotFoundException) {
                        // Crear solicitud de DownloadManager (no se encola):
                        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                        val link =
                            Uri.parse(
                                pdfUrl.replace(
                                    "https://drive.google.com/viewerng/viewer?embedded=true&url=",
                                    ""
                                )
                            )
                        val request = DownloadManager.Request(link)
                    }
                }
            } catch (e: IOException) {
                // Network and file errors both arrive here as IOException, and the message is
                // shown on the UI thread.
                runOnUiThread { showErrorToast(e.message.toString()) }
            }
        }.start()
    }

    fun openSavedFile(file: String) {
        showToast("Documento guardado en su carpeta de descargas")

        // Asignar URI y tipo al intent:
        val intent = Intent(Intent.ACTION_VIEW)
        // The intent opens the remote link through an online viewer rather than the saved copy,
        // and finish closes this screen right after launching it.
        val fullUrl = "https://docs.google.com/viewer?url=" + pdfUrl
        intent.setDataAndType(Uri.parse(fullUrl), "text/html")

        // Iniciar actividad e intent:
        startActivity(intent)
        finish()
    }
}
