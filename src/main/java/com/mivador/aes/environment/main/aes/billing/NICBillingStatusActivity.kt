/*
 * Shows the latest bill for one of the user's saved service numbers and lets the user start a
 * payment for it. Saved numbers and their labels are read from preferences as JSON. The first
 * label's leading digits become `nic`, and `requestPaymentStatus` asks the view model for the last
 * bill; the `misDataList` observer then fills either the bill panel or the no-debt panel.
 * Meanwhile, `observeViewModel` loads payment methods into the dialog's dropdown; picking one
 * submits a request, and the `serviceUpdate` observer stores the returned URL and reveals the
 * apply button that opens the payment screen. `nic`, `paymentUrl` and `paymentMethodsDialog` are
 * shared by these callbacks, so the dialog is built before any of them runs.
 */
package com.mivador.aes.environment.main.aes.billing

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivador.aes.R
import com.mivador.aes.core.api.aes.PaymentMethodsResponse
import com.mivador.aes.core.api.aes.PaymentProcessModel
import com.mivador.aes.core.api.aes.PaymentStatusRequest

import aes.viewmodel.AesViewModel

import app.ui.applyStatusBarStyle
import app.ui.getPreferenceString
import app.ui.hideWithAnimation
import app.ui.showErrorToast
import app.ui.showSuccessToast
import app.ui.showWithAnimation

import kotlinx.android.synthetic.main.activity_n_i_c_billing_status.*

import di.AppContainer

import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class NICBillingStatusActivity : AppCompatActivity() {

    /**
     * Digits-only identifier taken from the chosen label; empty until loadNics picks one, and read
     * by every request this screen sends.
     */
    private var nic = ""
    private var selectedPaymentType = ""
    /**
     * Written only by onPaymentUrlLoaded when the result is non-empty, then passed to the payment
     * screen by openPagadito; other classes can read it but not set it.
     */
    var paymentUrl = ""
        private set

    /**
     * nicList only supplies the number of dropdown entries; the text of each entry comes from
     * nicAliasList at the same index.
     */
    private var nicList = listOf<String>()
    private var nicAliasList = listOf<String>()
    /**
     * Created in initView before any listener is attached; the bill and payment-method callbacks
     * look up views inside its layout by id.
     */
    lateinit var paymentMethodsDialog: Dialog
    /**
     * Set by the injection call in initView; the lazy viewModel below reads it, so viewModel must
     * not be touched before that call.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved on first access through the injected factory and scoped to this activity.
     */
    private val viewModel: AesViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(AesViewModel::class.java)
    }

    fun initView() {

        // Start state: only the bill progress indicator is visible; the list, footer and other
        // spinners stay hidden until a response decides which panel to show.
        pgSending.hideWithAnimation()
        pgspinnerloader1.hideWithAnimation()
        lvData.hideWithAnimation()
        pgData.showWithAnimation()
        footer.hideWithAnimation()

        //Setup
        paymentMethodsDialog = Dialog(this@NICBillingStatusActivity)
        // The title is removed and the content set once here; later code only shows, dismisses or
        // looks up views inside this layout.
        paymentMethodsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        paymentMethodsDialog.setCancelable(true)
        paymentMethodsDialog.setContentView(R.layout.payment_methods_dialog)

        // Injection must come before loadNics and observeViewModel, because both reach the lazy
        // viewModel, which needs viewModelFactory.
        AppContainer.graphHolder.get().inject(this)

        //Cargar nics
        loadNics()
        observeViewModel()

        //Listeners
        toolbarBackButton.setOnClickListener{
            onBackClicked()
        }

        tvValue.setOnClickListener {
            onHistoryClicked()
        }

        btnNext_inno.setOnClickListener {
            showPaymentMethodsDialog()
        }

        // Fires with the result of submitData from onPaymentMethodSelected; see onPaymentUrlLoaded
        // for the empty and non-empty cases.
        viewModel.serviceUpdate.observe(this) {
            onPaymentUrlLoaded(it)
        }

        billingHistoryTextView.setOnClickListener {
            onFooterHistoryClicked()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before initView, which reaches its views through synthetic
        // properties.
        setContentView(R.layout.activity_n_i_c_billing_status)

        initView()
        applyStatusBarStyle(R.color.colorPrimary)

    }

    /**
     * Parses both saved lists with Gson and builds the dropdown labels. If at least one label
     * exists, the first becomes the hint and its digits are requested at once; choosing another
     * item repeats the same extraction and reloads.
     */
    fun loadNics() {
        //Cargar
        nicList = Gson().fromJson(getPreferenceString("my_nics"), object :
            TypeToken<List<String?>?>() {}.type)

        nicAliasList = Gson().fromJson(getPreferenceString("my_nics_alias"), object :
            TypeToken<List<String?>?>() {}.type)

        //Poblar dropdown
        val nicNames = ArrayList<String>()
        for (i in nicList.indices) {
            nicNames.add("${nicAliases[i].toString()}")
        }

        val adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, nicNames)
        // With no saved numbers nothing is requested, so the progress indicator shown by initView
        // stays visible.
        if (nicNames.size > 0) {
            chooseBillAutoCompleteTextView.hint = nicNames[0]

            try{
                // Takes the first seven characters and keeps only their digits. For "1234567 Casa"
                // this gives "1234567". A label shorter than seven characters makes substring
                // throw, so the catch retries with (at most) six characters.
                nic = nicNames[0].toString().substring(0, 7).filter { it.isDigit() }
            }catch (e:Exception){
                nic = nicNames[0].toString().take(6).filter { it.isDigit() }
            }

            footer.hideWithAnimation()
            requestPaymentStatus()
        }
        // Same digit extraction as for the first label; the data list is hidden and the progress
        // shown again until the observer answers.
        chooseBillAutoCompleteTextView.setOnItemClickListener { parent, view, position, id ->
            try{
                nic = nicNames[position].toString().substring(0, 7).filter { it.isDigit() }
            }catch (e:Exception){
                nic = nicNames[position].toString().take(6).filter { it.isDigit() }
            }

            requestPaymentStatus()
            lvData.hideWithAnimation()
            pgData.showWithAnimation()

        }
        chooseBillAutoCompleteTextView.setAdapter(adapter)
    }

    /**
     * Registers an observer on misDataList, then calls fetchLastBill; the observer's branch on
     * errorCode decides which panel becomes visible.
     */
    fun requestPaymentStatus() {
        var url_no_debt = ""
        lvNoDatax.hideWithAnimation()
        footer.hideWithAnimation()

        // Any exception inside this block is caught and dropped, so a null data field or a failed
        // binding leaves the views as they were when it was thrown.
        viewModel.misDataList.observe(this) {
            try{
                // Kept for the no-debt branch, where Glide loads it into the illustration.
                url_no_debt = it.ulrNotDebt.toString()

                // Any errorCode other than "2" is treated as a bill to show; "2" switches to the
                // no-debt panel and clears the bill fields.
                if (it.errorCode != "2") {
                    val response = it.data
                    lvData.showWithAnimation()
                    lvNoDatax.hideWithAnimation()
                    pgData.hideWithAnimation()

                    billInfoHumanConsumptionValueTextView.text = response!!.consumptionInvoiced
                    billInfoBillDateValueTextView.text = response!!.invoiceDate
                    billInfoPaymentDueDateValueTextView.text = response!!.dueDate
                    billInfoConsumptionValueTextView.text = response!!.consumption
                    billInfoOtherServicesValueTextView.text = response!!.otherServices
                    billInfoMunicipalityValueTextView.text = response!!.municipality
                    billInfoPendingBillsValueTextView.text = response!!.balanceDue

                    payViaPayWayTitularTextView.text = "Titular: ${response!!.client}"
                    payViaPayWayCollectionIDTextView.text = "ID Cobro: ${response!!.collectionId}"
                    payViaPayWayNpeTextView.text = "NPE: ${response!!.npe}"
                    // The raw NPE is kept in the tag so the copy listener puts only the number,
                    // without the "NPE: " prefix, on the clipboard.
                    payViaPayWayNpeTextView.tag = response!!.npe
                    payViaPayWayNpeTextView.setOnClickListener {
                        //Copiar al clipboard.
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setText(payViaPayWayNpeTextView.tag.toString())
                        showSuccessToast("NPE Copiado")
                    }
                    btnverfactura.showWithAnimation()
                    tvValue.showWithAnimation()
                    btnNext_inno.showWithAnimation()
                    footer.showWithAnimation()

                    // Opens the PDF viewer with this response's url and the current nic as extras;
                    // the payment dialog is dismissed first.
                    btnverfactura.setOnClickListener {
                        //Cargar pdf
                        paymentMethodsDialog.dismiss()

                        val intent = Intent(this@NICBillingStatusActivity,
                            PDFViewerActivity::class.java)
                        intent.putExtra("pdf_url", response!!.url.toString())
                        intent.putExtra("nic", selectedNic)
                        startActivity(intent)
                    }
                }else{
                    lvNoDatax.showWithAnimation()
                    lvData.hideWithAnimation()
                    footer.hideWithAnimation()
                    pgData.hideWithAnimation()

                    // These stamps fill the {dt} and {dx} placeholders; "hh" is the 12-hour clock,
                    // so 15:04:09 is shown as 03:04:09.
                    val currentDate = SimpleDateFormat("dd/M/yyyy").format(Date())
                    var currentDatea = SimpleDateFormat("hh:mm:ss").format(Date())

                    try{
                        // {nic} gets the same seven-characters-then-six digit extraction used for
                        // requests.
                        nicNoPendingPaymentStatusDescriptionTextView.text = nicNoPendingPaymentStatusDescriptionTextView.text.toString()
                            .replace("{nic}", nic.substring(0, 7).filter { it.isDigit() })
                            .replace("{dt}",currentDate)
                            .replace("{dx}",currentDatea)
                    }catch (e:Exception){
                        nicNoPendingPaymentStatusDescriptionTextView.text = nicNoPendingPaymentStatusDescriptionTextView.text.toString()
                            .replace("{nic}", nic.take(6).filter { it.isDigit() })
                            .replace("{dt}",currentDate)
                            .replace("{dx}",currentDatea)
                    }

                    Glide.with(this@NICBillingStatusActivity).load(url_no_debt).into(nicNoPendingPaymentIllustration)

                    billInfoHumanConsumptionValueTextView.text = ""
                    billInfoBillDateValueTextView.text = ""
                    billInfoPaymentDueDateValueTextView.text = ""
                    billInfoConsumptionValueTextView.text =""
                    billInfoOtherServicesValueTextView.text = ""
                    billInfoMunicipalityValueTextView.text = ""
                    billInfoPendingBillsValueTextView.text = ""

                    payViaPayWayTitularTextView.text = ""

                    btnverfactura.hideWithAnimation()
                    tvValue.hideWithAnimation()
                    btnNext_inno.hideWithAnimation()
                }
            }catch (e:Exception){

            }
        }
        // For a nic of at least seven characters, the first seven are cut and filtered; a shorter
        // one makes substring throw, so the fallback sends up to six, e.g. "12345" stays "12345".
        try{
            viewModel.fetchLastBill(nic.substring(0, 7).filter { it.isDigit() })
        }catch (e:Exception){
            viewModel.fetchLastBill(nic.take(6).filter { it.isDigit() })
        }

    }

    /**
     * The observer is registered before fetchPaymentMethods so that its result reaches
     * onPaymentMethodsLoaded.
     */
    fun observeViewModel() {
        viewModel.reportsLive.observe(this, Observer {
            onPaymentMethodsLoaded(it)
        })

        viewModel.fetchPaymentMethods()
    }

    /**
     * Sent as the "nic" extra to the PDF viewer.
     */
    val selectedNic: String
        get() = nic

    val nicAliases: List<String>
        get() = nicAliasList

    /**
     * Maps the tapped position to its type id and submits a request with that id, "0" and the nic
     * digits; the answer arrives through serviceUpdate in onPaymentUrlLoaded.
     */
    private fun onPaymentMethodSelected(
            paymentTypeIds: ArrayList<String>, parent: AdapterView<*>, view: View, position: Int, id: Long) {
            selectedPaymentType = paymentTypeIds[position].toString()
            Log.e("PAYMENT", selectedPaymentType)
            viewModel.submitData(PaymentStatusRequest(selectedPaymentType, "0",  try{
                nic.substring(0, 7).filter { it.isDigit() }
            }catch (e:Exception){
                nic.take(6).filter { it.isDigit() }
            }))
        }

    private fun onBackClicked() {
            finish()
        }

    private fun onHistoryClicked() {
            val intent = Intent(this@NICBillingStatusActivity,
                BillingHistoryActivity::class.java)
            startActivity(intent)
        }

    /**
     * The apply button is hidden each time the dialog opens, so it shows only after
     * onPaymentUrlLoaded receives a URL for the method chosen in this opening. After show, the
     * window is set to full width and content height.
     */
    private fun showPaymentMethodsDialog() {
            paymentMethodsDialog.show()
            paymentMethodsDialog.findViewById<RelativeLayout>(R.id.btnApply).visibility = View.GONE
            val window: Window = paymentMethodsDialog.window!!
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    /**
     * A non-empty data string becomes paymentUrl and reveals the apply button wired to
     * openPagadito; an empty one shows an error toast and leaves the button hidden.
     */
    private fun onPaymentUrlLoaded(it: PaymentProcessModel) {
            if(it.data!!.length > 0) {
                paymentUrl = it.data.toString()
                paymentMethodsDialog.findViewById<RelativeLayout>(R.id.btnApply).visibility =
                    View.VISIBLE
                paymentMethodsDialog.findViewById<RelativeLayout>(R.id.btnApply).setOnClickListener {
                    openPagadito()
                }
            }else{
                showErrorToast("No se ha podido cargar datos, por favor seleccione otro NIC o compruebe su internet")
            }
        }

    /**
     * The dialog is dismissed before the payment screen starts with the stored URL as its "url"
     * extra.
     */
    private fun openPagadito() {
        paymentMethodsDialog.dismiss()
        val intent = Intent(this@NICBillingStatusActivity,
            PagaditoPaymentActivity::class.java)
        intent.putExtra("url", paymentUrl)
        startActivity(intent)
    }

    /**
     * Opens the same history screen as onHistoryClicked, reached from the footer link instead.
     */
    private fun onFooterHistoryClicked() {
            val intent = Intent(this@NICBillingStatusActivity,
                BillingHistoryActivity::class.java)
            startActivity(intent)
        }

    /**
     * For each entry in response.data, two labels and two ids are appended in step, so dropdown
     * position p maps to paymentTypeIds[p]; one entry gives the first label id "2" and the second
     * id "1". An empty list shows an error toast and leaves the dropdown without an adapter.
     */
    private fun onPaymentMethodsLoaded(response: PaymentMethodsResponse) {
        // Pasar resutados paymentMethods a los pop ups
            if (response.data!!.isNotEmpty()) {
                val paymentNames = ArrayList<String>()
                val paymentTypeIds = ArrayList<String>()
                for (d in response.data!!) {
                    paymentNames.add("PayWay")
                    paymentNames.add("Pagadito")
                    paymentTypeIds.add("2")
                    paymentTypeIds.add("1")
                }
                val adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, paymentNames)

                paymentMethodsDialog.findViewById<MaterialAutoCompleteTextView>(R.id.paymentMethodAutoCompleteTextView).setAdapter(adapter)
                paymentMethodsDialog.findViewById<MaterialAutoCompleteTextView>(R.id.paymentMethodAutoCompleteTextView).setOnItemClickListener { parent, view, position, id ->
                    onPaymentMethodSelected(paymentTypeIds, parent, view, position, id)

                }

            } else {
                showErrorToast("No se ha podido obtener el link de pago")
            }
        }
}
