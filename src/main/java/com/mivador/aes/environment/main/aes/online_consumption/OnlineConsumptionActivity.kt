/*
 * An Android screen where the user picks one of their stored NICs and enters a meter reading, then
 * requests consumption for it through AesViewModel. The reading comes either from five analog
 * dials, all driven by one seek bar, or from a digital pin entry. onCreate inflates the layout and
 * calls setupViews, which injects dependencies, fills the NIC dropdown through loadNicLists and
 * wires every listener. Both entry paths write the same readingText view, which the consult click
 * validates and sends. The observed response either shows a short message or fills and shows
 * responseDialog, then shows the meter layout that matches meterMode again.
 */
package com.mivador.aes.environment.main.aes.online_consumption

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import androidx.core.content.res.ResourcesCompat as ResourceColors

import aes.viewmodel.AesViewModel

import app.ui.*

import com.github.ybq.android.spinkit.SpinKitView
import com.goodiebag.pinview.Pinview
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivador.aes.R
import com.mivador.aes.core.api.aes.PreviousReadingRequest

import base.BaseActivity

import lc.ResourceIds

import di.AppContainer

import java.lang.reflect.Type
import javax.inject.Inject

/**
 * The fields below are shared by the seek bar listener, the dial click handlers and the consult
 * click. Every view lookup needs the layout inflated in onCreate, so setupViews must run after
 * setContentView.
 */
class OnlineConsumptionActivity: BaseActivity() {

    /**
     * Which of the five dials, 1 to 5, the seek bar currently drives. It starts at 1, so the first
     * seek moves dial 1. It can be read from outside but is written only here.
     */
    var selectedMode = 1
        private set
    /**
     * Holds 0 while the analog layout is the active entry and 1 after the digital button is
     * pressed. The response observer reads it to decide which layout to show again.
     */
    private var meterMode = 0

    /**
     * Each dial's last seek position, so that clicking a dial puts the single seek bar back where
     * that dial was left.
     */
    var progressMode1 = 0
    var progressMode2 = 0
    var progressMode3 = 0
    var progressMode4 = 0
    var progressMode5 = 0

    /**
     * Each dial's digit as text. The five are joined in dial order to form the reading, so labels
     * 3, 0, 1, 2, 9 give "30129". Each starts as "0", so a dial never touched still adds a digit.
     */
    var meterLabel1 = "0"
    var meterLabel2 = "0"
    var meterLabel3 = "0"
    var meterLabel4 = "0"
    var meterLabel5 = "0"

    /**
     * Created in setupViews before any code reads it, so the lateinit is set before use.
     */
    lateinit var responseDialog: Dialog

    /**
     * Nullable, but set in setupViews before any listener that dereferences it with !! can run.
     */
    private var meterSeekBar: SeekBar? = null

    /**
     * Filled by the AppContainer.graphHolder inject call in setupViews. It must be set before
     * viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is read only at first use, which is the observe call placed after
     * injection.
     */
    private val viewModel: AesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AesViewModel::class.java)
    }

    /**
     * Sets the window size after show(), so the dialog spans the full width and its height wraps
     * its content. The !! expects the shown dialog to have a window.
     */
    private fun showResponseDialog() {
        responseDialog.show()
        val window: Window = responseDialog.window!!
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Marks one dial as active. For a mode of 1 to 5, that dial's timer gets timerblue and its
     * needle agujawhite, while the other four get timerwhite and agujablue. Any other value
     * changes nothing. Each digit click calls it after setting selectedMode.
     */
    fun updateModeSelection(mode: Int) {
        when (mode) {
            1 -> {
                findViewById<ImageView>(ResourceIds.timer1).setImageResource(R.mipmap.timerblue)
                findViewById<ImageView>(ResourceIds.needle1).setImageResource(R.mipmap.agujawhite)

                findViewById<ImageView>(ResourceIds.timer2).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle2).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer3).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle3).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer4).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle4).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer5).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle5).setImageResource(R.mipmap.agujablue)
            }
            2 -> {
                findViewById<ImageView>(ResourceIds.timer2).setImageResource(R.mipmap.timerblue)
                findViewById<ImageView>(ResourceIds.needle2).setImageResource(R.mipmap.agujawhite)

                findViewById<ImageView>(ResourceIds.timer1).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle1).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer3).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle3).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer4).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle4).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer5).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle5).setImageResource(R.mipmap.agujablue)
            }
            3 -> {
                findViewById<ImageView>(ResourceIds.timer3).setImageResource(R.mipmap.timerblue)
                findViewById<ImageView>(ResourceIds.needle3).setImageResource(R.mipmap.agujawhite)

                findViewById<ImageView>(ResourceIds.timer2).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle2).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer1).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle1).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer4).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle4).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer5).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle5).setImageResource(R.mipmap.agujablue)
            }
            4 -> {
                findViewById<ImageView>(ResourceIds.timer4).setImageResource(R.mipmap.timerblue)
                findViewById<ImageView>(ResourceIds.needle4).setImageResource(R.mipmap.agujawhite)

                findViewById<ImageView>(ResourceIds.timer2).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle2).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer3).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle3).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer1).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle1).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer5).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle5).setImageResource(R.mipmap.agujablue)
            }
            5 -> {
                findViewById<ImageView>(ResourceIds.timer5).setImageResource(R.mipmap.timerblue)
                findViewById<ImageView>(ResourceIds.needle5).setImageResource(R.mipmap.agujawhite)

                findViewById<ImageView>(ResourceIds.timer2).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle2).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer3).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle3).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer4).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle4).setImageResource(R.mipmap.agujablue)

                findViewById<ImageView>(ResourceIds.timer1).setImageResource(R.mipmap.timerwhite)
                findViewById<ImageView>(ResourceIds.needle1).setImageResource(R.mipmap.agujablue)
            }
        }
    }

    fun setupViews() {

        // Both loaders start with hideWithAnimation; the consult click and loadNicLists change
        // them later.
        val nicLoaderKit = findViewById<SpinKitView>(ResourceIds.pgSending)
        nicLoaderKit.hideWithAnimation()

        val progressLoader = findViewById<ProgressBar>(ResourceIds.pgspinnerloader1)
        progressLoader.hideWithAnimation()

        // Built here, before its close button lookup below and before any response can show it.
        responseDialog = Dialog(this)
        responseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        responseDialog.setCancelable(true)
        responseDialog.setContentView(R.layout.consumo_dialog)

        // Injection must come before the first viewModel access at the observe call below, because
        // the lazy delegate reads viewModelFactory.
        AppContainer.graphHolder.get().inject(this)

        // Fills the NIC dropdown from preferences, so the consult click's NIC check has entries to
        // choose from.
        loadNicLists()
        applyStatusBarStyle(R.color.colorPrimary)

        // Stored before the digit click handlers and the change listener below, which both use it
        // with !!.
        meterSeekBar = findViewById<View>(R.id.seek) as SeekBar

        // Analog is the starting layout, which matches the initial meterMode of 0.
        val analogicLayout = findViewById<LinearLayout>(ResourceIds.analogic_meter)
        analogicLayout.showWithAnimation()
        val digitalLayout = findViewById<LinearLayout>(ResourceIds.digital_meter)
        digitalLayout.hideWithAnimation()

        findViewById<Pinview>(ResourceIds.readingPinview).setTextColor(Color.parseColor("#0075B1"))
        findViewById<Pinview>(ResourceIds.readingPinview).setTextSize(20)

        responseDialog.findViewById<RelativeLayout>(ResourceIds.dialogClose).setOnClickListener {
            responseDialog.dismiss()
        }

        // Each response hides the sending loader and shows the meter layout for the current
        // meterMode again, because the consult click hid both layouts. A null description shows
        // the consumption as a short message; otherwise it goes into the dialog. Any exception
        // there, including a null from the !! on getData(), ends in the generic message.
        viewModel.getHazardList().observe(this, {

            try {
                if (it.getData()!!.getDescription() == null) {
                    showMessage(it.getData()!!.getConsumption().toString())
                } else {
                    responseDialog.findViewById<TextView>(ResourceIds.consumptionText).text =
                        it.getData()!!.getConsumption().toString()
                    // On API 24 and up, the description HTML is parsed with the compact mode flag;
                    // older versions use the single-argument overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        responseDialog.findViewById<TextView>(ResourceIds.descriptionText).text = Html.fromHtml(
                            it.getData()!!.getDescription().toString(), Html.FROM_HTML_MODE_COMPACT
                        )
                    } else {
                        responseDialog.findViewById<TextView>(ResourceIds.descriptionText).text =
                            Html.fromHtml(
                                it.getData()!!.getDescription().toString(),
                            )
                    }
                    showResponseDialog()
                }
            } catch (e: Exception) {
                showMessage("No se ha podido obtener una respuesta")
            }

            val nicLoaderKit = findViewById<SpinKitView>(ResourceIds.pgSending)
            nicLoaderKit.hideWithAnimation()

            // meterMode 1 brings the digital layout back; any other value brings back the analog
            // one.
            if (meterMode == 1) {
                findViewById<LinearLayout>(ResourceIds.analogic_meter).hideWithAnimation()
                findViewById<LinearLayout>(ResourceIds.digital_meter).showWithAnimation()
            } else {
                findViewById<LinearLayout>(ResourceIds.digital_meter).hideWithAnimation()
                findViewById<LinearLayout>(ResourceIds.analogic_meter).showWithAnimation()
            }

        })

        // Checks the NIC dropdown text first, then the reading text. A reading that parses to 0 is
        // rejected, such as "00000" from five untouched dials. On success both meter layouts are
        // hidden while waiting, and the observer shows the right one again.
        findViewById<RelativeLayout>(ResourceIds.consultButton).setOnClickListener {
            if (findViewById<MaterialAutoCompleteTextView>(ResourceIds.nics_dd).text.isEmpty()) {
                showMessage("Debe seleccionar un NIC para consultar")
            } else if (findViewById<TextView>(ResourceIds.readingText).text.isEmpty() ||
                findViewById<TextView>(ResourceIds.readingText).text.toString().toInt() <= 0) {
                showMessage("Debes ingresar una lectura a validar")
            } else {
                val nicLoaderKit = findViewById<SpinKitView>(ResourceIds.pgSending)
                nicLoaderKit.showWithAnimation()

                findViewById<LinearLayout>(ResourceIds.analogic_meter).hideWithAnimation()
                findViewById<LinearLayout>(ResourceIds.digital_meter).hideWithAnimation()

                // The request gets four arguments in order: the literal "0", the reading text, the
                // first seven characters of the dropdown text, and a preference string read from
                // the app context.
                viewModel.fetchConsumo(
                    PreviousReadingRequest(
                        "0",
                        findViewById<TextView>(ResourceIds.readingText).text.toString(),
                        findViewById<MaterialAutoCompleteTextView>(
                            ResourceIds.nics_dd
                        ).text.toString().take(7),
                        AppContainer.graphHolder.getContext().getPreferenceString(
                            "13f45a391dbd50a72ec60de902ff24d5"
                        )
                    )
                )
            }
        }

        // The pin view writes its value into the same readingText that the consult click reads, so
        // the digital entry and the dials share one source.
        findViewById<Pinview>(ResourceIds.readingPinview).setPinViewEventListener { pinview: Pinview?, _: Boolean ->
            findViewById<TextView>(ResourceIds.readingText).text = pinview?.value
        }

        // Tints this button primary and the analog button white, then swaps the layouts. It clears
        // readingText so a reading from the other mode is not sent, and sets meterMode to 1. The
        // dial labels are not reset, so the next seek change rewrites the full dial reading.
        findViewById<Button>(ResourceIds.digitalButton).setOnClickListener {
            findViewById<Button>(ResourceIds.digitalButton).backgroundTintList =
                ColorStateList.valueOf(
                    ResourceColors.getColor(
                        resources,
                        R.color.colorPrimary,
                        theme
                    )
                )

            findViewById<Button>(ResourceIds.analogicButton).backgroundTintList =
                ColorStateList.valueOf(
                    ResourceColors.getColor(
                        resources,
                        R.color.white,
                        theme
                    )
                )

            findViewById<Button>(ResourceIds.analogicButton).setTextColor(Color.parseColor("#0075B1"))
            findViewById<Button>(ResourceIds.digitalButton).setTextColor(Color.parseColor("#FFFFFF"))

            findViewById<LinearLayout>(ResourceIds.analogic_meter).hideWithAnimation()
            findViewById<LinearLayout>(ResourceIds.digital_meter).showWithAnimation()

            findViewById<TextView>(ResourceIds.readingText).text = ""

            meterMode = 1
        }

        // Mirrors the digital button: tints the analog button primary, shows the analog layout,
        // clears readingText and sets meterMode back to 0.
        findViewById<Button>(ResourceIds.analogicButton).setOnClickListener {
            findViewById<Button>(ResourceIds.digitalButton).backgroundTintList =
                ColorStateList.valueOf(
                    ResourceColors.getColor(
                        resources,
                        R.color.white,
                        theme
                    )
                )
            findViewById<Button>(ResourceIds.digitalButton).setTextColor(Color.parseColor("#0075B1"))
            findViewById<Button>(ResourceIds.analogicButton).setTextColor(Color.parseColor("#FFFFFF"))

            findViewById<Button>(ResourceIds.analogicButton).backgroundTintList =
                ColorStateList.valueOf(
                    ResourceColors.getColor(
                        resources,
                        R.color.colorPrimary,
                        theme
                    )
                )

            findViewById<LinearLayout>(ResourceIds.analogic_meter).showWithAnimation()
            findViewById<LinearLayout>(ResourceIds.digital_meter).hideWithAnimation()

            findViewById<TextView>(ResourceIds.readingText).text = ""

            meterMode = 0
        }

        // selectedMode is set before the seek bar progress. That way, if the progress value
        // changes, onProgressChanged stores it in this dial's slot rather than the previous
        // dial's. Restoring progressMode1 moves the bar to dial 1's saved position.
        findViewById<RelativeLayout>(ResourceIds.digit1).setOnClickListener {
            findViewById<ImageView>(ResourceIds.timer1).setImageResource(R.mipmap.timerblue)
            findViewById<ImageView>(ResourceIds.needle1).setImageResource(R.mipmap.agujawhite)

            selectedMode = 1
            updateModeSelection(selectedMode)
            meterSeekBar!!.progress = progressMode1
        }

        // Same sequence for dial 2: select it, update the images, and restore its saved progress.
        findViewById<RelativeLayout>(ResourceIds.digit2).setOnClickListener {
            findViewById<ImageView>(ResourceIds.timer2).setImageResource(R.mipmap.timerblue)
            findViewById<ImageView>(ResourceIds.needle2).setImageResource(R.mipmap.agujawhite)

            selectedMode = 2
            updateModeSelection(selectedMode)
            meterSeekBar!!.progress = progressMode2
        }

        // Same sequence for dial 3.
        findViewById<RelativeLayout>(ResourceIds.digit3).setOnClickListener {
            findViewById<ImageView>(ResourceIds.timer3).setImageResource(R.mipmap.timerblue)
            findViewById<ImageView>(ResourceIds.needle3).setImageResource(R.mipmap.agujawhite)

            selectedMode = 3
            updateModeSelection(selectedMode)
            meterSeekBar!!.progress = progressMode3
        }

        // Same sequence for dial 4.
        findViewById<RelativeLayout>(ResourceIds.digit4).setOnClickListener {
            findViewById<ImageView>(ResourceIds.timer4).setImageResource(R.mipmap.timerblue)
            findViewById<ImageView>(ResourceIds.needle4).setImageResource(R.mipmap.agujawhite)

            selectedMode = 4
            updateModeSelection(selectedMode)
            meterSeekBar!!.progress = progressMode4
        }

        // Same sequence for dial 5.
        findViewById<RelativeLayout>(ResourceIds.digit5).setOnClickListener {
            findViewById<ImageView>(ResourceIds.timer5).setImageResource(R.mipmap.timerblue)
            findViewById<ImageView>(ResourceIds.needle5).setImageResource(R.mipmap.agujawhite)

            selectedMode = 5
            updateModeSelection(selectedMode)
            meterSeekBar!!.progress = progressMode5
        }

        // Rotates the main needle on every change. It then saves the progress, rotation and label
        // only for the dial named by selectedMode, and rebuilds readingText from all five labels.
        // For example, selectedMode 3 and progress 7 put mainNeedle and needle3 at 252 degrees and
        // set meterLabel3 to "7", leaving the other labels unchanged. SeekBar also calls this for
        // programmatic progress changes, not only user drags.
        meterSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // each step turns a needle by 36 degrees
                findViewById<ImageView>(ResourceIds.mainNeedle).rotation = (progress * 36).toFloat()
                if (selectedMode == 1) {
                    progressMode1 = progress
                    findViewById<ImageView>(ResourceIds.needle1).rotation =
                        (progressMode1 * 36).toFloat()
                    meterLabel1 = "$progressMode1"
                } else if (selectedMode == 2) {
                    progressMode2 = progress
                    findViewById<ImageView>(ResourceIds.needle2).rotation =
                        (progressMode2 * 36).toFloat()
                    meterLabel2 = "$progressMode2"
                } else if (selectedMode == 3) {
                    progressMode3 = progress
                    findViewById<ImageView>(ResourceIds.needle3).rotation =
                        (progressMode3 * 36).toFloat()
                    meterLabel3 = "$progressMode3"
                } else if (selectedMode == 4) {
                    progressMode4 = progress
                    findViewById<ImageView>(ResourceIds.needle4).rotation =
                        (progressMode4 * 36).toFloat()
                    meterLabel4 = "$progressMode4"
                } else if (selectedMode == 5) {
                    progressMode5 = progress
                    findViewById<ImageView>(ResourceIds.needle5).rotation =
                        (progressMode5 * 36).toFloat()
                    meterLabel5 = "$progressMode5"
                }
                findViewById<TextView>(ResourceIds.readingText).text =
                    "$meterLabel1$meterLabel2$meterLabel3$meterLabel4$meterLabel5"
            }

            // Touch start and stop need no handling, since every change already arrives through
            // onProgressChanged.
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Closes this screen.
        findViewById<RelativeLayout>(ResourceIds.backButton).setOnClickListener{
            finish()
        }
    }

    /**
     * Parsed from the "my_nics" preference. Only its size is used here, to set how many aliases
     * are listed.
     */
    private var nicList = listOf<String>()
    /**
     * Aliases that match nicList by index. The dropdown text comes from this list, and so does the
     * value cut to seven characters on consult.
     */
    var nicAliasList = listOf<String>()
        private set
    /**
     * Parses both preference JSON strings as string lists with Gson. It then builds the dropdown
     * entries by walking nicList and taking the alias at the same index. For example, two NICs
     * with aliases ["Casa", "Local"] give the entries "Casa" and "Local". toString() turns a null
     * alias element into "null". It ends by calling hideWithAnimation on the spinner loader and
     * showWithAnimation on the dropdown.
     */
    fun loadNicLists() {

        var tempJson: String = getPreferenceString("my_nics")
        var gsonParser = Gson()
        var type: Type = object : TypeToken<List<String?>?>() {}.type
        nicList = gsonParser.fromJson(tempJson, type)

        tempJson = getPreferenceString("my_nics_alias")
        gsonParser = Gson()
        type = object : TypeToken<List<String?>?>() {}.type
        nicAliasList = gsonParser.fromJson(tempJson, type)

        var count = 0
        val displayList = mutableListOf<String>()
        for (item in nicList) {
            displayList.add(nicAliasList[count].toString())
            count++
        }

        val adapter = ArrayAdapter(
            this,
            android.R.layout.select_dialog_item,
            displayList
        )
        findViewById<MaterialAutoCompleteTextView>(ResourceIds.nics_dd).setAdapter(adapter)

        val nicLoaderKit = findViewById<ProgressBar>(ResourceIds.pgspinnerloader1)
        nicLoaderKit.hideWithAnimation()
        findViewById<MaterialAutoCompleteTextView>(ResourceIds.nics_dd).showWithAnimation()
    }

    /**
     * setContentView must come before setupViews, because every lookup there needs the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_consumption)
        setupViews()
    }

}
