/*
 * Shows and edits the customer's personal data. initView runs the dependency injection and fills
 * the document-type spinner from typeLabels. It then observes getOperationsLiveData and calls
 * fetchAesMisDatos; a response with a non-empty status fills the form through fillForm. It also
 * shows a stored birthday, if any, and sets birthDate from it. The birthday field opens a date
 * picker whose latest date is 18 years before today; a picked date updates both the field and
 * birthDate. Saving reads every field, maps the spinner position to typeCodes and posts a
 * CustomerUpdate, and onUpdateSuccess shows a toast.
 */
package com.mivador.aes.environment.main.aes.account;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.ui.ExtensionsKt;

import aes.viewmodel.AesViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.AesMisDatosResponse;
import com.mivador.aes.core.api.aes.CustomerUpdate;

import base.BaseActivity;

import runtime.ObjectUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import di.AppContainer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AESMisDatosActivity extends BaseActivity {
    /**
     * Maps a view id to its view; findCachedView fills it on first lookup.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Set in the constructor; forwards each picked date to onDateSet.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;


    private final Lazy<AesViewModel> viewModelLazy = LazyKt.lazy(
            new AESMisDatosViewModelSupplier());
    /**
     * Spinner positions follow this order, and typeCodes is a parallel array: position 2,
     * Pasaporte, maps to TD002.
     */
    private String[] typeLabels = {"DUI", "Carné de residente", "Pasaporte"};
    /**
     * Code at each index matches the label at the same index in typeLabels; fillForm and saveData
     * convert between them by index.
     */
    private String[] typeCodes = {"TD008", "TD003", "TD002"};

    /**
     * Holds the last picked date, so the picker reopens on it; it starts at the current time.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * The birth date to save, in MM/dd/yyyy: the stored birthday, or "" when there is none, until
     * a date is picked.
     */
    private String birthDate = "";

    public AESMisDatosActivity() {
        AESMisDatosActivity mainActivity = this;
        // The lambda captures this instance so the static onDateSet can update its calendar and
        // fields.
        dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            onDateSet(mainActivity, view, year, monthOfYear, dayOfMonth);
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_e_s_mis_datos);

        initView();


    }

    public void initView(){
        // Must run before the first getViewModel call, whose supplier reads viewModelFactory.
        AppContainer.graphHolder.get().inject(this);
        ExtensionsKt.tintStatusBar(this, R.color.colorAESNEW, false, 2, null);

        // Built from typeLabels, so spinner position equals the index into typeCodes.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, typeLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinnerDoctype = (Spinner) findCachedView(R.id.spinner);
        ObjectUtils.checkNotNull(spinnerDoctype);
        spinnerDoctype.setAdapter(adapter);

        // Observed before the fetch so the response reaches onDataLoaded.
        getViewModel().getOperationsLiveData().observe(this,
                value -> onDataLoaded(this,value));
        getViewModel().fetchAesMisDatos();

        ((LinearLayout) findCachedView(R.id.button)).setOnClickListener(view -> onSaveClicked(this, view));


        EditText cumple =((EditText) findCachedView(R.id.birthdayField));
        cumple.setOnClickListener(view -> onBirthdayFieldClicked(this, view));


        // A USER_BDAY value of "null" or "" leaves the field empty and birthDate at "". Otherwise
        // the field and USER_BDAY are rebuilt from the server timestamp in bday_alt.
        if(ObjectUtils.areEqual(ExtensionsKt.getPreference(this,"USER_BDAY"),"null") || ObjectUtils.areEqual(ExtensionsKt.getPreference(this,"USER_BDAY"),""))
        {
            ((EditText) findCachedView(R.id.birthdayField)).setText("");

        }
        else
        {
            // convertServerDate returns dd/MM/yyyy of the parsed date plus one day, which is what
            // the field then shows.
            String fechaFormato = convertServerDate(ExtensionsKt.getPreference(this,"bday_alt"));
            ExtensionsKt.savePreference(this,"USER_BDAY",
                    String.valueOf(fechaFormato));
            ((EditText) findCachedView(R.id.birthdayField)).setText(ExtensionsKt.getPreference(this,"USER_BDAY"));
            // The stored birthday is sent back as the server keeps it (a GMT date) unless another
            // date is picked.
            SimpleDateFormat serverFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            SimpleDateFormat sdfDB = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            sdfDB.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Parsing with a ParsePosition reports failure by returning null rather than throwing.
            // No day is added here, so birthDate holds the GMT date while the field shows
            // convertServerDate's result.
            birthDate = sdfDB.format(serverFormat.parse(ExtensionsKt.getPreference(this,"bday_alt"), new ParsePosition(0)));
        }
    }

    private final AesViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null) {
            return factory;
        }
        ObjectUtils.throwUninitialized("viewModelFactory");
        return null;
    }

    /**
     * Only a response with a non-empty status fills the form. The status check runs outside the
     * try, so a null status is not caught. Any exception from fillForm, such as an empty data
     * list, is swallowed.
     */
    private static final void onDataLoaded(AESMisDatosActivity AESMisDatosActivity, AesMisDatosResponse AesMisDatosResponse) {
        ObjectUtils.checkParameterNotNull(AESMisDatosActivity, "this$0");
        AesMisDatosResponse rpt = (AesMisDatosResponse)AesMisDatosResponse;
        if(rpt.getStatus().length() > 0)
        {
            try {
                ObjectUtils.checkExpressionNotNull(rpt, "rpt");
                AESMisDatosActivity.fillForm(rpt);
            }
            catch (Exception e){
                // an incomplete response leaves the form unchanged
            }
        }
    }


    private static final void onSaveClicked(AESMisDatosActivity AESMisDatosActivity, View view) {
        ObjectUtils.checkParameterNotNull(AESMisDatosActivity, "this$0");
        AESMisDatosActivity.saveData();
    }

    /**
     * The picker opens on the calendar's date and its latest selectable date is today minus 18
     * years, so no later birth date can be picked.
     */
    private static final void onBirthdayFieldClicked(AESMisDatosActivity AESMisDatosActivity, View view) {
        ObjectUtils.checkParameterNotNull(AESMisDatosActivity, "this$0");
        DatePickerDialog datePickerDialog=new DatePickerDialog(AESMisDatosActivity
                ,AESMisDatosActivity.dateSetListener
                ,AESMisDatosActivity.calendar.get(Calendar.YEAR)
                ,AESMisDatosActivity.calendar.get(Calendar.MONTH)
                ,AESMisDatosActivity.calendar.get(Calendar.DAY_OF_MONTH));

        Calendar hoy = Calendar.getInstance();
        hoy.add(Calendar.YEAR, -18); // Restar 18 años a la fecha actual
        long diezYAñosEnMillis = hoy.getTimeInMillis();
        datePickerDialog.getDatePicker().setMaxDate(diezYAñosEnMillis);
        datePickerDialog.show();
    }

    /**
     * Shows the same toast whatever the posted response contains.
     */
    private static final void onUpdateSuccess(AESMisDatosActivity AESMisDatosActivity, AesMisDatosResponse AesMisDatosResponse) {
        ObjectUtils.checkParameterNotNull(AESMisDatosActivity, "this$0");
        ExtensionsKt.showToast(AESMisDatosActivity,"Datos actualizados correctamente", false, 2, null);
    }

    /**
     * DatePicker months are zero-based, as Calendar.MONTH is, so they are stored unchanged.
     */
    private static final void onDateSet(AESMisDatosActivity AESMisDatosActivity, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        ObjectUtils.checkParameterNotNull(AESMisDatosActivity, "this$0");
        AESMisDatosActivity.calendar.set(Calendar.YEAR, year);
        AESMisDatosActivity.calendar.set(Calendar.MONTH, monthOfYear);
        AESMisDatosActivity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        AESMisDatosActivity.updateDateField();
    }

    /**
     * The field shows dd/MM/yy while birthDate, which saveData sends, gets MM/dd/yyyy; both come
     * from the same calendar in the device zone.
     */
    private final void updateDateField() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.US);
        SimpleDateFormat sdfDB = new SimpleDateFormat(
                "MM/dd/yyyy", Locale.US);

        ((EditText) findCachedView(R.id.birthdayField)).setText(sdf.format(calendar.getTime()));
        String dbDate = sdfDB.format(this.calendar.getTime());
        ObjectUtils.checkExpressionNotNull(dbDate, "sdfDB.format(myCalendar.time)");
        this.birthDate = dbDate;
    }



    /**
     * Parses a GMT timestamp and copies its day, month and year into a new Date at midnight in the
     * device zone. It then adds one day and returns dd/MM/yyyy. The
     * string built at the start is only logged. A parse failure is rethrown unchecked.
     */
    public final String convertServerDate(String x) {
        try {
            ObjectUtils.checkParameterNotNull(x, "x");
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Created without a locale, so it uses the device default; its result is only logged.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
            String date = sdf.format(dateFormat.parse(x));
            Log.e("1- DATE SERVER", x.toString());
            Log.e("2- DATE SERVER", date.toString());

            // Parsed a second time, this result is the one the returned date is built from.
            Date parserSDF = dateFormat.parse(x);
            ObjectUtils.checkExpressionNotNull(parserSDF, "dateFormat.parse(x)");
            // Day, month and year are taken at once, so a day the current month lacks (31, or 29
            // in February) does not roll into the next month.
            Date nuevoDate = new Date(parserSDF.getYear(), parserSDF.getMonth(), parserSDF.getDate());
            nuevoDate.setDate(parserSDF.getDate());
            nuevoDate.setMonth(parserSDF.getMonth());
            nuevoDate.setYear(parserSDF.getYear());
            Calendar nextDay = Calendar.getInstance();
            nextDay.setTime(nuevoDate);
            // Adding a day rolls over month and year; day 31 of a 31-day month becomes day 1 of
            // the next.
            nextDay.add(Calendar.DAY_OF_MONTH, 1);
            Date sumar = nextDay.getTime();
            ObjectUtils.checkExpressionNotNull(sumar, "c.time");
            Log.e("TRYING", sumar.toString());

            String dia = String.valueOf(sumar.getDate());
            // Date.getMonth is zero-based, hence the +1 below; getYear counts from 1900, hence the
            // +1900.
            String mes = String.valueOf(sumar.getMonth());
            String ano = String.valueOf(sumar.getYear() + 1900);
            // Pads to two digits, so day 5 becomes "05".
            String g = String.format("%02d", Integer.parseInt(dia));
            ObjectUtils.checkExpressionNotNull(g, "format(format, *args)");
            String h = String.format("%02d", Integer.parseInt(mes) + 1);
            ObjectUtils.checkExpressionNotNull(h, "format(format, *args)");
            String fechita;
            try {
                fechita = ano.length() > 3 ? g + "/" + h + "/" + ano : g + "/" + h + "/" + ano;
            }
            catch (Exception e)
            {
                FirebaseCrashlytics.getInstance().log(e.toString());
                fechita = "";
            }
            return fechita;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and a
            // ParseException leaves unchecked.
            throw sneakyThrow(thrown);
        }
    }

    private class AESMisDatosViewModelSupplier extends Lambda<AesViewModel> implements Function0<AesViewModel> {

        AESMisDatosViewModelSupplier() {
            super(0);
        }

        @Override
        public final AesViewModel invoke() {
            AESMisDatosActivity mainActivity = AESMisDatosActivity.this;
            // ViewModelProviders keeps one AesViewModel per activity scope, so later calls return
            // the same instance.
            return ViewModelProviders.of(mainActivity, mainActivity.getViewModelFactory()).get(AesViewModel.class);
        }

    }

    /**
     * Reads only the first element of getData, so an empty list throws. idField is set twice and
     * ends with the document number. The doc type code is turned back into a spinner position:
     * TD003 gives index 1, Carné de residente. A code not in typeCodes gives -1.
     */
    public final void fillForm(AesMisDatosResponse rpt){
        ObjectUtils.checkParameterNotNull(rpt,"rpt");
        String email1 = String.valueOf(rpt.getData().get(0).getEmail1());
        String email2 = String.valueOf(rpt.getData().get(0).getEmail2());
        // String.valueOf turns a null email into the text "null", which is shown as empty here.
        String email1f = email1.isEmpty() ? "" : email1.equals("null") ? "" : email1;
        String email2f = email2.isEmpty() ? "" : email2.equals("null") ? "" : email2;

        ((EditText) findCachedView(R.id.firstNameField)).setText(rpt.getData().get(0).getNames());
        ((EditText) findCachedView(R.id.lastNameField)).setText(rpt.getData().get(0).getLastName());
        ((EditText) findCachedView(R.id.marriedNameField)).setText(rpt.getData().get(0).getSlastName());
        ((EditText) findCachedView(R.id.marriedLastnameField)).setText(rpt.getData().get(0).getMarriedLastname());
        ((EditText) findCachedView(R.id.idField)).setText(rpt.getData().get(0).getMarriedLastname());
        ((EditText) findCachedView(R.id.nitField)).setText(rpt.getData().get(0).getFiscalNumber());
        ((EditText) findCachedView(R.id.phoneField)).setText(rpt.getData().get(0).getPhoneNumber());
        ((EditText) findCachedView(R.id.mobileField)).setText(rpt.getData().get(0).getMobileNumber());



        ((EditText) findCachedView(R.id.emailField)).setText(email1f);
        ((EditText) findCachedView(R.id.spinner2x)).setText(email2f);



        String doc = String.valueOf(rpt.getData().get(0).getDocNumber());
        String doctype = String.valueOf(rpt.getData().get(0).getDocType());
        int ix = ArraysKt.indexOf(typeCodes, doctype);

        ((EditText) findCachedView(R.id.idField)).setText(doc);
        ((Spinner) findCachedView(R.id.spinner)).setSelection(ix);


    }
    /**
     * The spinner position indexes typeCodes, for example position 0 sends TD008. birth is
     * birthDate, which stays "" when there is no stored birthday and nothing was picked.
     * "Persona", the four empty strings and both false flags are sent as fixed values.
     */
    public final void saveData(){
        String name = ((EditText) findCachedView(R.id.firstNameField)).getText().toString();
        String lastName = ((EditText) findCachedView(R.id.lastNameField)).getText().toString();
        String slastname = ((EditText) findCachedView(R.id.marriedNameField)).getText().toString();
        String marriedLastname = ((EditText) findCachedView(R.id.marriedLastnameField)).getText().toString();
        String doc = ((EditText) findCachedView(R.id.idField)).getText().toString();
        String fiscalNumber = ((EditText) findCachedView(R.id.nitField)).getText().toString();
        String phonenumber = ((EditText) findCachedView(R.id.phoneField)).getText().toString();
        String mobilenumber = ((EditText) findCachedView(R.id.mobileField)).getText().toString();
        String email1 = ((EditText) findCachedView(R.id.emailField)).getText().toString();
        String email2 = ((EditText) findCachedView(R.id.spinner2x)).getText().toString();
        String birth = birthDate;

        String ix = String.valueOf(((Spinner) findCachedView(R.id.spinner)).getSelectedItemPosition());
        String doctype = typeCodes[Integer.valueOf(ix)];

        // The observer is registered before the first post so the result reaches onUpdateSuccess,
        // and only once, so a later save does not show the previous result again.
        if (!getViewModel().getPostResultData().hasObservers())
            getViewModel().getPostResultData().observe(this,
                    value -> onUpdateSuccess(this,value));

        // Each tap posts again. The result reaches onUpdateSuccess through the single observer
        // registered above.
        getViewModel().postAesData(new CustomerUpdate(name,"Persona",lastName,slastname,marriedLastname,doctype,doc,fiscalNumber,phonenumber,mobilenumber,"","","","",email1,email2,false,false,birth));
    }

    /**
     * A lookup that finds no view is not cached, so the next call searches again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception is thrown without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
