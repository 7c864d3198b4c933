// Stands in for the kotlinx.android.synthetic properties of layout activity_n_i_c_billing_status
// (the Kotlin Android Extensions plugin is gone in Kotlin 2.x): each view looked up by its id.
package kotlinx.android.synthetic.main.activity_n_i_c_billing_status

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.mivador.aes.R

/**
 * Each property runs findViewById on every read and caches nothing, so it works only after
 * setContentView has set a layout that contains the id.
 */
val Activity.pgSending: ProgressBar get() = findViewById(R.id.pgSending)
val Activity.pgspinnerloader1: ProgressBar get() = findViewById(R.id.pgspinnerloader1)
/**
 * lvData, pgData and lvNoDatax are separate lookups, and each read searches the view tree again.
 */
val Activity.lvData: LinearLayout get() = findViewById(R.id.lvData)
val Activity.pgData: ProgressBar get() = findViewById(R.id.pgData)
val Activity.footer: LinearLayout get() = findViewById(R.id.footer)
val Activity.lvNoDatax: LinearLayout get() = findViewById(R.id.lvNoDatax)
/**
 * These extensions are declared on every Activity, so any screen that imports this package can
 * read them, but they find views only in a layout that holds these ids.
 */
val Activity.toolbarBackButton: RelativeLayout get() = findViewById(R.id.toolbarBackButton)
val Activity.tvValue: TextView get() = findViewById(R.id.tvValue)
/**
 * Typed as RelativeLayout, so the view with this id has to be a RelativeLayout or a subclass of
 * it.
 */
val Activity.btnNext_inno: RelativeLayout get() = findViewById(R.id.btnNext_inno)
val Activity.billingHistoryTextView: TextView get() = findViewById(R.id.billingHistoryTextView)
val Activity.btnverfactura: RelativeLayout get() = findViewById(R.id.btnverfactura)
/**
 * The view's class must match MaterialAutoCompleteTextView, otherwise reading the property throws
 * ClassCastException at the typed return.
 */
val Activity.chooseBillAutoCompleteTextView: MaterialAutoCompleteTextView
    get() = findViewById(R.id.chooseBillAutoCompleteTextView)
val Activity.billInfoHumanConsumptionValueTextView: TextView
    get() = findViewById(R.id.billInfoHumanConsumptionValueTextView)
val Activity.billInfoBillDateValueTextView: TextView get() = findViewById(R.id.billInfoBillDateValueTextView)
val Activity.billInfoPaymentDueDateValueTextView: TextView
    get() = findViewById(R.id.billInfoPaymentDueDateValueTextView)
val Activity.billInfoConsumptionValueTextView: TextView get() = findViewById(R.id.billInfoConsumptionValueTextView)
val Activity.billInfoOtherServicesValueTextView: TextView
    get() = findViewById(R.id.billInfoOtherServicesValueTextView)
val Activity.billInfoMunicipalityValueTextView: TextView
    get() = findViewById(R.id.billInfoMunicipalityValueTextView)
val Activity.billInfoPendingBillsValueTextView: TextView
    get() = findViewById(R.id.billInfoPendingBillsValueTextView)
/**
 * The three payViaPayWay text views are read one by one, so filling all of them costs three tree
 * searches.
 */
val Activity.payViaPayWayTitularTextView: TextView get() = findViewById(R.id.payViaPayWayTitularTextView)
val Activity.payViaPayWayCollectionIDTextView: TextView
    get() = findViewById(R.id.payViaPayWayCollectionIDTextView)
val Activity.payViaPayWayNpeTextView: TextView get() = findViewById(R.id.payViaPayWayNpeTextView)
val Activity.nicNoPendingPaymentStatusDescriptionTextView: TextView
    get() = findViewById(R.id.nicNoPendingPaymentStatusDescriptionTextView)
/**
 * Typed as ImageView; a view of another class under this id makes the read throw
 * ClassCastException.
 */
val Activity.nicNoPendingPaymentIllustration: ImageView get() = findViewById(R.id.nicNoPendingPaymentIllustration)
