/*
 * Shows a list of power outages and lets the user narrow it to one NIC. At start the screen asks
 * the view model for every outage, and picking an alias in the dropdown asks for that NIC's
 * outages instead. Both answers arrive on LiveData streams that feed showOutages, which refills
 * the one list the adapter reads. Tapping a row passes that outage's fields to the detail screen
 * as intent extras.
 */
package com.mivador.aes.environment.main.aes.power_outgages

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import aes.viewmodel.AesViewModel
import app.ui.ItemAdapter
import app.ui.applyStatusBarStyle
import app.ui.getPreferenceString
import app.ui.hideWithAnimation
import app.ui.showWithAnimation
import app.ui.setupRecyclerView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivador.aes.R
import com.mivador.aes.core.api.aes.PowerOutageData
import com.mivador.aes.core.api.aes.PowerOutagesModel
import di.AppContainer
import javax.inject.Inject

/**
 * Lists power outages: all of them at start, or those of one of the user's NICs once one is
 * picked. A row opens PODetailActivity with the outage's title, affected zones, date and position.
 */
class POListActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * ViewModelProvider returns the instance kept in this activity's ViewModelStore, so both
     * observers below watch the same view model.
     */
    private val viewModel: AesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AesViewModel::class.java)
    }

    /**
     * This is the backing list owned by the activity and shared with the adapter. showOutages
     * changes it in place instead of replacing it.
     */
    private val outages = ArrayList<PowerOutageData>()
    private lateinit var outagesAdapter: ItemAdapter<PowerOutageData>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_p_o_list)
        applyStatusBarStyle(R.color.colorPrimary)
        // Injection comes before the first use of viewModel, whose lazy delegate reads the factory.
        AppContainer.graphHolder.get().inject(this)

        findViewById<RelativeLayout>(R.id.backButton).setOnClickListener { finish() }

        outagesAdapter = ItemAdapter(R.layout.row_power_outage, outages) { _, v, outage, _ ->
            v.findViewById<TextView>(R.id.txtPoTitle).text = outage.title
            v.findViewById<TextView>(R.id.txtPoDate).text = outage.dtEvent
            v.findViewById<TextView>(R.id.txtPoZones).text = outage.affectedZones
            v.setOnClickListener { openDetail(outage) }
        }
        findViewById<RecyclerView>(R.id.rvOutages).setupRecyclerView(outagesAdapter)

        // Both streams end in showOutages, so the list shows whichever answer arrived last: the
        // full list or the chosen NIC's.
        viewModel.getPoResultData().observe(this) { showOutages(it) }
        viewModel.getPoByNicData().observe(this) { showOutages(it) }

        loadNics()
        viewModel.getPowerOutgages()
    }

    /**
     * The dropdown shows the NIC aliases; picking one asks for the outages of the digits in its
     * first seven characters.
     */
    private fun loadNics() {
        val type = object : TypeToken<List<String>>() {}.type
        // If Gson returns null, the elvis operator gives an empty list, and the dropdown then has
        // no entries.
        val nics: List<String> = Gson().fromJson(getPreferenceString("my_nics"), type) ?: emptyList()
        val aliases: List<String> = Gson().fromJson(getPreferenceString("my_nics_alias"), type) ?: emptyList()
        val names = ArrayList<String>()
        // aliases is read as parallel to nics. With two NICs, names gets aliases[0] and
        // aliases[1], so aliases needs at least as many entries as nics.
        for (i in nics.indices) {
            names.add(aliases[i])
        }
        val dropdown = findViewById<MaterialAutoCompleteTextView>(R.id.nics_dd)
        dropdown.setAdapter(ArrayAdapter(this, android.R.layout.select_dialog_item, names))
        dropdown.setOnItemClickListener { _, _, position, _ ->
            findViewById<ProgressBar>(R.id.pgspinnerloader1).showWithAnimation()
            // For an alias "1234-567 Casa", take(7) gives "1234-56" and the filter leaves
            // "123456".
            viewModel.fetchPoByNic(names[position].take(7).filter { it.isDigit() })
        }
    }

    private fun showOutages(result: PowerOutagesModel) {
        findViewById<ProgressBar>(R.id.pgspinnerloader1).hideWithAnimation()
        outages.clear()
        // A null data field leaves the list empty.
        result.data?.let { outages.addAll(it) }
        // The whole list is redrawn because its contents were replaced wholesale.
        outagesAdapter.notifyDataSetChanged()
    }

    private fun openDetail(outage: PowerOutageData) {
        val intent = Intent(this, PODetailActivity::class.java)
        intent.putExtra("title", outage.title)
        intent.putExtra("affected_zones", outage.affectedZones)
        intent.putExtra("dt_event", outage.dtEvent)
        intent.putExtra("lat", outage.lat)
        intent.putExtra("lng", outage.lng)
        startActivity(intent)
    }
}
