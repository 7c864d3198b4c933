// Hand-written replacement for the Kotlin Android Extensions views of activity_new_service_form1.
package kotlinx.android.synthetic.main.activity_new_service_form1

import android.app.Activity
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.mivador.aes.R

/**
 * backbtn, nextbtn and nicview are typed only as View, so callers get clicks and visibility but
 * must cast for anything more specific.
 */
val Activity.backbtn: View get() = findViewById(R.id.backbtn)
val Activity.nextbtn: View get() = findViewById(R.id.nextbtn)
val Activity.nicview: View get() = findViewById(R.id.nicview)
/**
 * nicet, departmentet and municipalityet share the dropdown type, and each read searches the view
 * tree again.
 */
val Activity.nicet: MaterialAutoCompleteTextView get() = findViewById(R.id.nicet)
val Activity.departmentet: MaterialAutoCompleteTextView get() = findViewById(R.id.departmentet)
val Activity.municipalityet: MaterialAutoCompleteTextView get() = findViewById(R.id.municipalityet)
val Activity.addressTxt: TextInputEditText get() = findViewById(R.id.addressTxt)
/**
 * Both toggles are read as Button, and a view of another type under either id throws
 * ClassCastException when read.
 */
val Activity.toggleStateServicionuevoPrioritario: Button get() = findViewById(R.id.toggleStateServicionuevoPrioritario)
val Activity.toggleStateServicionuevoVentana: Button get() = findViewById(R.id.toggleStateServicionuevoVentana)
