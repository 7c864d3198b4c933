/*
 * Runs the account screen: it shows the profile from the server and from preferences, lets the
 * user set a birthday, name, email, phone and picture, and add or remove NICs. setupViews is the
 * hub. It runs on create and again on every resume, injects the view-model factory, reloads the
 * profile and the cached NICs, and wires the clicks. Requests go through AesViewModel, and each
 * reply comes back on a LiveData that is observed once. Its handler updates the views and often
 * calls refreshNics or setupViews again. A picked picture is uploaded to Firebase Storage, and
 * updateProfile sends its URL with the other fields.
 */
package com.mivador.aes.environment.main.aes.account;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.AddNicResponse;
import com.mivador.aes.core.api.aes.AddNicsModel;
import com.mivador.aes.core.api.aes.DeleteNicModel;
import com.mivador.aes.core.api.aes.DeleteNicRequestModel;
import com.mivador.aes.core.api.aes.MyNicsDataModel;
import com.mivador.aes.core.api.aes.MyUserModel;
import com.mivador.aes.core.api.aes.NicData;
import com.mivador.aes.core.api.aes.UpdateMyDataUserResponse;
import com.mivador.aes.core.api.aes.UpdateUserRequest;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.session.login.LoginActivity;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

import de.hdodenhof.circleimageview.CircleImageView;

import internal.ObjectUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;
import aes.viewmodel.AesViewModel;

import lc.ResourceIds;
import di.AppContainer;
import imagemodel.ImageItem;
import imagepicker.ImagePicker;

import javax.inject.Inject;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class MyAccountActivity extends AppCompatActivity {
    /**
     * Views by layout id, filled by findCachedView so each id is looked up with findViewById only
     * until it is found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Builds the AesViewModel on the first getViewModel call. That call needs viewModelFactory to
     * be injected already, which setupViews does before anything reads the view model.
     */
    private final Lazy viewModelLazy;
    /**
     * Holds the picked birthday and starts as the current date; the date picker opens at its year,
     * month and day, so a second pick starts from the first.
     */
    private final Calendar calendar;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    public Dialog dialogFilter;
    public Dialog dialogNames;
    /**
     * Taken from the server profile. While it is true, the add-NIC button shows the update alert
     * instead of the add dialog.
     */
    private boolean needUpdate;
    private StorageReference storageReference;
    /**
     * Three parallel lists read from preferences, where index i of each belongs to the same NIC.
     */
    private List<String> nicsList;
    private List<String> pointsList;
    private List<String> aliasList;

    /**
     * Profile fields that updateProfile sends. The names change only through the names dialog, the
     * birthday through the date picker and picUrl after an upload. Email and phone are read from
     * their fields at save time.
     */
    private String firstName;
    private String lastName;
    private String birthday;
    private String phone;
    private String picUrl;
    private String email;

    final class ViewModelInitializer extends Lambda<AesViewModel> implements Function0<AesViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final AesViewModel invoke() {
            MyAccountActivity activity = MyAccountActivity.this;
            return (AesViewModel) ViewModelProviders.of(
                    activity,
                    activity.getViewModelFactory()
            ).get(AesViewModel.class);
        }
    }

    /**
     * Index-aligned with documentTypeCodes, so the label at index i stands for the code at index
     * i.
     */
    private String[] documentTypeLabels = new String[]{"DUI", "Carné de residente", "Pasaporte"};
    private String[] documentTypeCodes = new String[]{"TD008", "TD003", "TD002"};
    /**
     * The one list handed to every NIC adapter; it is cleared and refilled in place instead of
     * being replaced.
     */
    private final ArrayList<NicData> nicsData = new ArrayList<>();
    private ItemAdapter<NicData> adapterDataPlaces;

    public MyAccountActivity() {
        ViewModelInitializer viewModelLazy = new ViewModelInitializer();
        this.viewModelLazy = LazyKt.lazy(viewModelLazy);
        this.calendar = Calendar.getInstance();
        StorageReference storageRef;
        // The Storage root is fetched when the activity object is built, before onCreate; uploads
        // hang their paths under it.
        storageRef = FirebaseStorage.getInstance().getReference();
        ObjectUtils.checkNotNullExpressionValue(storageRef, "getInstance().reference");
        this.storageReference = storageRef;
        this.nicsList = CollectionsKt.emptyList();
        this.pointsList = CollectionsKt.emptyList();
        this.aliasList = CollectionsKt.emptyList();
        this.firstName = "";
        this.lastName = "";
        this.birthday = "";
        this.phone = "";
        this.picUrl = "";
        this.email = "";
        // Sends every date the picker sets to handleDateSet, which stores it and refreshes the
        // birthday field.
        DatePickerDialog.OnDateSetListener onDateSetListener =
                (view, year, month, dayOfMonth) -> handleDateSet(this, view, year, month, dayOfMonth);
        this.dateSetListener = onDateSetListener;
    }

    /**
     * Handles the delete reply. Any data value other than 0, and a missing one, takes the deleted
     * branch and reloads the NICs; only 0 shows the failure toast.
     */
    private static final void handleDeleteNicResponse(final MyAccountActivity this$0, final DeleteNicModel deleteNicModel) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        Integer data = deleteNicModel.getData();
        if (data == null || data.intValue() != 0) {
            ExtensionsKt.showInfoToast$default(this$0, "NIC Eliminado de tu cuenta", false, 2, null);
            this$0.refreshNics();
        } else {
            ExtensionsKt.showInfoToast$default(this$0, "NIC No se ha podido eliminar", false, 2, null);
        }
    }

    /**
     * Fills the screen from the first user record of the profile reply; an empty list changes
     * nothing and leaves the avatar hidden. The name, email and phone come from preferences, while
     * the birthday comes from the record.
     */
    private static final void handleUserData(MyAccountActivity this$0, final MyUserModel it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        if (!it.getData().isEmpty()) {
            it.getData().get(0).getNumDoc();
            String docType = String.valueOf(it.getData().get(0).getDocType());
            ArraysKt.contains(this$0.documentTypeCodes, docType);
            // Visibility 8 is View.GONE. setupViews hides this button, so it comes back only after
            // a profile reply arrives.
            if (this$0.findCachedView(ResourceIds.btnAddNIC).getVisibility() == 8) {
                LinearLayout btnAddNIC = (LinearLayout) this$0.findCachedView(ResourceIds.btnAddNIC);
                ObjectUtils.checkNotNullExpressionValue(btnAddNIC, "btnAddNIC");
                ExtensionsKt.showWithAnimation(btnAddNIC);
            }
            Boolean needUpdate = it.getData().get(0).getNeedUpdate();
            // A record without needUpdate makes this check throw, so the handler stops before it
            // fills any field.
            ObjectUtils.checkNotNull(needUpdate);
            this$0.needUpdate = needUpdate.booleanValue();

            // A stored name that is empty or the text "null" counts as missing, and the prompt to
            // fill it in appears instead.
            if (ObjectUtils.areEqual(ExtensionsKt.getPreferenceString(this$0, "USER_NAME"), "null") || ObjectUtils.areEqual(ExtensionsKt.getPreferenceString(this$0, "USER_NAME"), "")) {
                ((TextView) this$0.findCachedView(ResourceIds.tvNombreUsuario)).setText("Actualiza tu nombre en la opción Nova Mis Datos");
            } else {
                ((TextView) this$0.findCachedView(ResourceIds.tvNombreUsuario)).setText(ExtensionsKt.getPreferenceString(this$0, "USER_NAME"));
            }

            // The preference only decides whether a birthday exists. The value shown comes from
            // the server record, converted, and both the raw value ("bday_alt") and the converted
            // one are stored again.
            if (ObjectUtils.areEqual(ExtensionsKt.getPreferenceString(this$0, "USER_BDAY"), "null") || ObjectUtils.areEqual(ExtensionsKt.getPreferenceString(this$0, "USER_BDAY"), "")) {
                ((EditText) this$0.findCachedView(ResourceIds.etBirthdayMACTD)).setText("");
            } else {
                String convertServerDate = this$0.convertServerDate(String.valueOf(it.getData().get(0).getBirthday()));
                ExtensionsKt.setPreference(this$0, "bday_alt", String.valueOf(it.getData().get(0).getBirthday()));
                ExtensionsKt.setPreference(this$0, "USER_BDAY", String.valueOf(convertServerDate));
                ((EditText) this$0.findCachedView(ResourceIds.etBirthdayMACTD)).setText(ExtensionsKt.getPreferenceString(this$0, "USER_BDAY"));
            }

            // Email and phone follow the name rule: empty or "null" leaves the field blank.
            if (ObjectUtils.areEqual(ExtensionsKt.getPreferenceString(this$0, "USER_EMAIL"), "")
                || ObjectUtils.areEqual(ExtensionsKt.getPreferenceString(this$0, "USER_EMAIL"), "null")) {
                ((EditText) this$0.findCachedView(ResourceIds.etMailMACTD)).setText("");
            } else {
                ((EditText) this$0.findCachedView(ResourceIds.etMailMACTD)).setText(ExtensionsKt.getPreferenceString(this$0, "USER_EMAIL"));
            }

            if (ObjectUtils.areEqual(ExtensionsKt.getPreferenceString(this$0, "USER_PHONENUMBER"), "")
                || ObjectUtils.areEqual(ExtensionsKt.getPreferenceString(this$0, "USER_PHONENUMBER"), "null")) {
                ((EditText) this$0.findCachedView(ResourceIds.etphoneMACTD)).setText("");
            } else {
                ((EditText) this$0.findCachedView(ResourceIds.etphoneMACTD)).setText(ExtensionsKt.getPreferenceString(this$0, "USER_PHONENUMBER"));
            }

            (ObjectUtils.areEqual(ExtensionsKt.getPreferenceString(this$0, "USER_PICTURE"), "")
                    ? Glide.with(this$0).load("https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/bad-profile-pic-2-768x768.jpeg?alt=media&token=YOUR_TOKEN")
                    : Glide.with(this$0).load(ExtensionsKt.getPreferenceString(this$0, "USER_PICTURE")))
                    .into((CircleImageView) this$0.findCachedView(ResourceIds.icpr));
            // The avatar is shown again here because loadProfileData hid it before the request.
            CircleImageView icpr = (CircleImageView) this$0.findCachedView(ResourceIds.icpr);
            ObjectUtils.checkNotNullExpressionValue(icpr, "icpr");
            ExtensionsKt.showView(icpr);
        }
    }

    /**
     * Handles the NIC list from the server, and any non-empty status counts as success; an empty
     * status comes with an empty list (no NIC left) and clears them too. It refills the rows and
     * stores the NICs, their labels and their points as three lists in the same order.
     * loadNicsFromPreferences reads them back by index.
     */
    private static final void handleNicsResponse(MyAccountActivity this$0, MyNicsDataModel myUserModel) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        if (myUserModel.getStatus().length() > 0 || myUserModel.getData().isEmpty()) {
            // Refilled in place so that the adapter, which holds this same list, sees the new
            // NICs.
            this$0.nicsData.clear();
            Iterator<NicData> iterator = myUserModel.getData().iterator();
            while (iterator.hasNext()) {
                NicData next = iterator.next();
                this$0.nicsData.add(next);
            }
            ProgressBar pgbarNext = (ProgressBar) this$0.findCachedView(ResourceIds.pgbarNext);
            ObjectUtils.checkNotNullExpressionValue(pgbarNext, "pgbarNext");
            ExtensionsKt.hideView(pgbarNext);
            TextView tvNext = (TextView) this$0.findCachedView(ResourceIds.tvNext);
            ObjectUtils.checkNotNullExpressionValue(tvNext, "tvNext");
            ExtensionsKt.showView(tvNext);
            // The rows are rebuilt before the preference lists are saved, so what is on screen
            // does not depend on that save.
            this$0.setupNicsList();
            List strings = new ArrayList();
            List strings2 = new ArrayList();
            List strings3 = new ArrayList();
            List<NicData> data = myUserModel.getData();
            Iterator<NicData> iterator2 = data.iterator();
            while (iterator2.hasNext()) {
                NicData nicData = iterator2.next();
                strings.add(String.valueOf(nicData.getNic()));
                // Label is the NIC, a space and the alias; NIC 123 with alias "Casa" gives "123
                // Casa", and the row binder later strips the NIC back out.
                strings2.add(nicData.getNic() + " " + nicData.getUserAlias());
                strings3.add(String.valueOf(nicData.getPuntos()));
            }
            // Saved so that loadNicsFromPreferences can rebuild the list on the next setupViews
            // before the server answers.
            ExtensionsKt.saveListPreference(this$0, "my_nics", strings);
            ExtensionsKt.saveListPreference(this$0, "my_nics_alias", strings2);
            ExtensionsKt.saveListPreference(this$0, "my_nics_puntos", strings3);
        }
    }

    /**
     * The first call creates the view model through the lazy initializer, which reads the injected
     * factory.
     */
    private final AesViewModel getViewModel() {
        return (AesViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Reads the add-NIC dialog. An empty NIC or an empty name stops the request; otherwise the
     * dialog is made non-cancelable and the NIC is added.
     */
    private static final void onAddNicSubmit(MyAccountActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        String document = ((EditText) this$0.getDialogFilter().findViewById(ResourceIds.etNic)).getText().toString();
        String holder = ((EditText) this$0.getDialogFilter().findViewById(ResourceIds.etName)).getText().toString();

        boolean nicEmpty = document.length() == 0;
        if (nicEmpty) {
            ExtensionsKt.showInfoToast$default(this$0, "Debe ingresar un NIC", false, 2, null);
        }
        // The name warning is shown only when the NIC is filled, so at most one toast appears per
        // tap.
        boolean nameEmpty = (holder.length() == 0) && !nicEmpty;
        if (nameEmpty) {
            ExtensionsKt.showInfoToast$default(this$0, "Debe ingresar un nombre", false, 2, null);
        }

        boolean resi = ((RadioButton) this$0.getDialogFilter().findViewById(ResourceIds.rdResidencial)).isChecked();
        boolean titular = ((RadioButton) this$0.getDialogFilter().findViewById(ResourceIds.rdTitular)).isChecked();
        if (!nicEmpty && !nameEmpty) {
            this$0.getDialogFilter().setCancelable(false);
            // The NIC field's text is passed as nic, the name as alias and the document as an
            // empty string; the radio states go as the two flags.
            this$0.addNicToAccount(document, "", holder, resi, titular);
        }
    }

    /**
     * Updates only the fields and the name on screen and closes the dialog; nothing is sent until
     * updateProfile runs.
     */
    private static final void onNamesSubmit(MyAccountActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        this$0.firstName = String.valueOf(((TextInputEditText) this$0.getDialogNames().findViewById(ResourceIds.nombresText)).getText());
        this$0.lastName = String.valueOf(((TextInputEditText) this$0.getDialogNames().findViewById(ResourceIds.apellidosText)).getText());
        ((TextView) this$0.findCachedView(ResourceIds.tvNombreUsuario)).setText(this$0.firstName + " " + this$0.lastName);
        this$0.getDialogNames().dismiss();
    }

    /**
     * Opens account settings on top of this screen, which stays in the back stack.
     */
    private static final void onAccountSettingsClick(MyAccountActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        Function1 configure = AccountSettingsLaunchConfig.INSTANCE;
        Intent intent = new Intent(this$0, AccountSettingsActivity.class);
        configure.invoke(intent);
        this$0.startActivity(intent);
    }

    /**
     * Opens the notifications list on top of this screen, which stays in the back stack.
     */
    private static final void onNotificationsClick(MyAccountActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        Function1 configure = NotificationsLaunchConfig.INSTANCE;
        Intent intent = new Intent(this$0, NotificationsListActivity.class);
        configure.invoke(intent);
        this$0.startActivity(intent);
    }

    /**
     * Opens AESMisDatosActivity on top of this screen, which stays in the back stack.
     */
    private static final void onAesMisDatosClick(MyAccountActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        Function1 configure = AesMisDatosLaunchConfig.INSTANCE;
        Intent intent = new Intent(this$0, AESMisDatosActivity.class);
        configure.invoke(intent);
        this$0.startActivity(intent);
    }

    /**
     * Opens the home screen and finishes this one, so Back from home does not return here.
     */
    private static final void onHomeClick(MyAccountActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        Function1 configure = HomeLaunchConfig.INSTANCE;
        Intent intent = new Intent(this$0, HomeActivity.class);
        configure.invoke(intent);
        this$0.startActivity(intent);
        this$0.finish();
    }

    /**
     * Opens a date picker at the calendar's year, month and day (Calendar fields 1, 2 and 5).
     */
    private static final void onBirthdayClick(MyAccountActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this$0,
                this$0.dateSetListener,
                this$0.calendar.get(1),
                this$0.calendar.get(2),
                this$0.calendar.get(5)
        );

        Calendar minDate = Calendar.getInstance();
        // The latest selectable date is exactly 18 years before now. If today is 10 June 2024, 11
        // June 2006 and later cannot be picked.
        minDate.add(1, -18);
        datePickerDialog.getDatePicker().setMaxDate(minDate.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * The add dialog is rebuilt on each tap, so fields from an earlier attempt start empty.
     */
    private static final void onAddNicButtonClick(MyAccountActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        if (this$0.needUpdate) {
            this$0.showUpdateDataAlert();
        } else {
            this$0.showAddNicDialog();
            this$0.getDialogFilter().show();

            Window window = this$0.getDialogFilter().getWindow();
            ObjectUtils.checkNotNull(window);
            ObjectUtils.checkNotNullExpressionValue(window, "dialogFilter.window!!");
            // Runs after show so the window exists; -1 and -2 are MATCH_PARENT width and
            // WRAP_CONTENT height.
            window.setLayout(-1, -2);
        }
    }

    private static final void onProfilePictureClick(MyAccountActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        this$0.openImagePicker();
    }

    private static final void onSaveClick(MyAccountActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        this$0.updateProfile();
    }

    /**
     * Any non-empty status restores the save button and confirms; an empty status changes nothing,
     * so the spinner from updateProfile stays.
     */
    private static final void handleUpdateResponse(MyAccountActivity this$0, UpdateMyDataUserResponse updateMyDataUserResponse) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        if (updateMyDataUserResponse.getStatus().length() > 0) {
            ProgressBar pgbarNext = (ProgressBar) this$0.findCachedView(ResourceIds.pgbarNext);
            ObjectUtils.checkNotNullExpressionValue(pgbarNext, "pgbarNext");
            ExtensionsKt.hideView(pgbarNext);
            TextView tvNext = (TextView) this$0.findCachedView(ResourceIds.tvNext);
            ObjectUtils.checkNotNullExpressionValue(tvNext, "tvNext");
            ExtensionsKt.showView(tvNext);
            ExtensionsKt.showInfoToast$default(this$0, "Datos actualizados", false, 2, null);
        }
    }

    private static final void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Formats the calendar twice. For 5 March 1990 the field shows "05/03/90", while birthday
     * holds "03/05/1990", the form updateProfile sends.
     */
    private final void updateBirthdayField() {
        String str = "dd/MM/yy";

        Locale locale = Locale.US;
        SimpleDateFormat format = new SimpleDateFormat(str, locale);
        SimpleDateFormat sdfDB = new SimpleDateFormat("MM/dd/yyyy", locale);

        ((EditText) this.findCachedView(ResourceIds.etBirthdayMACTD)).setText(format.format(this.calendar.getTime()));
        String myFormat2 = sdfDB.format(this.calendar.getTime());
        ObjectUtils.checkNotNullExpressionValue(myFormat2, "sdfDB.format(myCalendar.time)");
        this.birthday = myFormat2;
    }

    /**
     * Continuation between the upload and the URL lookup. A failed upload rethrows its exception,
     * so the chained task fails and handleUploadResult takes its error branch; only a success, or
     * a failure with no exception, asks for the download URL.
     */
    private static final Task resolveDownloadUrl(StorageReference ref, Task task) {
        ObjectUtils.checkNotNullParameter(ref, "$ref");
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            if (exception != null) {
                throw sneakyThrow(exception);
            }
        }
        return ref.getDownloadUrl();
    }

    /**
     * Gets the download-URL result. On success it sends the URL with the profile, stores it as
     * USER_PICTURE and shows it; on failure it only shows a toast and leaves the avatar hidden.
     */
    private static final void handleUploadResult(MyAccountActivity this$0, Task task) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        if (task.isSuccessful()) {
            Uri downloadUri = (Uri) task.getResult();
            Log.e("URL RESULTADO", downloadUri.toString());

            String uri = downloadUri.toString();
            ObjectUtils.checkNotNullExpressionValue(uri, "downloadUri.toString()");
            this$0.picUrl = uri;
            // updateProfile sends picUrl and then calls setupViews itself; the setupViews below
            // runs a second time.
            this$0.updateProfile();
            String uri2 = downloadUri.toString();
            ObjectUtils.checkNotNullExpressionValue(uri2, "downloadUri.toString()");
            ExtensionsKt.setPreference(AppContainer.graphHolder.getContext(), "USER_PICTURE", uri2);

            Glide.with(this$0).load(downloadUri).into((CircleImageView) this$0.findCachedView(ResourceIds.icpr));
            this$0.setupViews();
            ImageView btnChangePicture = (ImageView) this$0.findCachedView(ResourceIds.btnChangePicture);
            ObjectUtils.checkNotNullExpressionValue(btnChangePicture, "btnChangePicture");
            ExtensionsKt.showView(btnChangePicture);
        } else {
            ExtensionsKt.showToast$default(this$0, "No se ha podido actualizar la imagen, intente nuevamente", false, 2, null);
        }
    }

    /**
     * Status is compared after upper-casing, so "ok" and "OK" match alike. FAIL and ERROR each get
     * their own toast, SUCCESS and OK share one, and any other non-empty status gets none.
     */
    private static final void handleAddNicResponse(MyAccountActivity this$0, AddNicResponse addNicResponse) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        if (addNicResponse.getStatus().length() > 0) {
            String upperCase = String.valueOf(addNicResponse.getStatus()).toUpperCase();
            if (ObjectUtils.areEqual(upperCase, "FAIL")) {
                ExtensionsKt.showInfoToast$default(this$0, "El NIC que intentó agregar no es válido, intente nuevamente. COD: 3993A", false, 2, null);
            }
            if (ObjectUtils.areEqual(upperCase, "ERROR")) {
                ExtensionsKt.showInfoToast$default(this$0, "El NIC ya se encuentra en tu cuenta", false, 2, null);
            }
            if (ObjectUtils.areEqual(upperCase, "SUCCESS")) {
                ExtensionsKt.showInfoToast$default(this$0, "NIC asociado con éxito", false, 2, null);
            } else if (ObjectUtils.areEqual(upperCase, "OK")) {
                ExtensionsKt.showInfoToast$default(this$0, "NIC asociado con éxito", false, 2, null);
            }

            // The spinner and label here are the dialog's own views, not the screen's. For any
            // non-empty status the dialog is closed and the NIC list reloaded.
            ProgressBar pgbarNext = (ProgressBar) this$0.getDialogFilter().findViewById(ResourceIds.pgbarNext);
            ObjectUtils.checkNotNullExpressionValue(pgbarNext, "dialogFilter.pgbarNext");
            ExtensionsKt.hideWithAnimation(pgbarNext);
            TextView tvNext = (TextView) this$0.getDialogFilter().findViewById(ResourceIds.tvNext);
            ObjectUtils.checkNotNullExpressionValue(tvNext, "dialogFilter.tvNext");
            ExtensionsKt.showWithAnimation(tvNext);
            this$0.getDialogFilter().dismiss();
            this$0.refreshNics();
        }
    }

    /**
     * Copies the picked year, month (0-based, as DatePicker gives it) and day into the calendar,
     * then refreshes the field and birthday.
     */
    private static final void handleDateSet(MyAccountActivity this$0, DatePicker view, int year, int month, int dayOfMonth) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        this$0.calendar.set(1, year);
        this$0.calendar.set(2, month);
        this$0.calendar.set(5, dayOfMonth);
        this$0.updateBirthdayField();
    }

    /**
     * id must be an int in text form, or parseInt throws. The observer is attached before the
     * first request so the reply is caught, and only once, so a later delete does not get the
     * previous reply.
     */
    public final void removeNic(String id) {
        ObjectUtils.checkNotNullParameter(id, "id");
        if (!getViewModel().getNic().hasObservers())
            getViewModel().getNic().observe(this, it -> handleDeleteNicResponse(this, it));
        getViewModel().deleteNic(new DeleteNicRequestModel(Integer.parseInt(id)));
    }

    /**
     * Turns a server date such as "Mon, 05 Mar 1990 00:00:00 GMT" into "dd/MM/yyyy". The instant
     * is parsed as GMT, its day, month and year are read in the device's zone, and one day is
     * added. On a device at GMT-6 that instant is 4 March locally, plus one is 5 March, so the
     * result is "05/03/1990". Text that does not parse throws the ParseException unchecked.
     */
    public final String convertServerDate(String x) {
        try {
            ObjectUtils.checkNotNullParameter(x, "x");
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            // Used only for the log line below, in the device's default locale and zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
            String format = simpleDateFormat.format(dateFormat.parse(x));
            Log.e("1- DATE SERVER", x.toString());
            Log.e("2- DATE SERVER", format.toString());

            Date parse = dateFormat.parse(x);
            ObjectUtils.checkNotNullExpressionValue(parse, "dateFormat.parse(x)");

            // Day, month and year are taken at once, so a day the current month lacks (31, or 29
            // in February) does not roll into the next month.
            Date dd = new Date(parse.getYear(), parse.getMonth(), parse.getDate());
            dd.setDate(parse.getDate());
            dd.setMonth(parse.getMonth());
            dd.setYear(parse.getYear());

            Calendar c = Calendar.getInstance();
            c.setTime(dd);
            // Field 5 is DAY_OF_MONTH; the add rolls month and year, so 31 December becomes 1
            // January of the next year.
            c.add(5, 1);
            Date tomorrow = c.getTime();

            ObjectUtils.checkNotNullExpressionValue(tomorrow, "c.time");
            Log.e("TRYING", tomorrow.toString());
            String d = String.valueOf(tomorrow.getDate());
            String m = String.valueOf(tomorrow.getMonth());
            // Date.getYear counts from 1900, and getMonth is 0-based, which the +1 below corrects
            // for the output.
            String y = String.valueOf(tomorrow.getYear() + 1900);

            String format2 = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(d))}, 1));
            ObjectUtils.checkNotNullExpressionValue(format2, "format(format, *args)");

            int parseInt = Integer.parseInt(m);

            String format3 = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(parseInt + 1)}, 1));
            ObjectUtils.checkNotNullExpressionValue(format3, "format(format, *args)");
            String beneficiario = "";

            try {
                beneficiario = y.length() > 3 ? format2 + '/' + format3 + '/' + y : format2 + '/' + format3 + '/' + y;
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
            }

            return beneficiario;
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Throws until showAddNicDialog has set the dialog, so a handler that reads it needs the add
     * button to have been tapped first.
     */
    public final Dialog getDialogFilter() {
        Dialog dialog = this.dialogFilter;
        if (dialog != null) {
            return dialog;
        }
        ObjectUtils.throwUninitializedPropertyAccessException("dialogFilter");
        return null;
    }

    /**
     * Throws until showAddNicDialog has set the names dialog.
     */
    public final Dialog getDialogNames() {
        Dialog dialog = this.dialogNames;
        if (dialog != null) {
            return dialog;
        }
        ObjectUtils.throwUninitializedPropertyAccessException("dialogNames");
        return null;
    }

    /**
     * Rebuilds the rows from the three lists that handleNicsResponse saved. Each NIC and each
     * points value must parse as an int, and the alias and points lists need at least as many
     * entries as the NIC list, or the loop throws.
     */
    public final void loadNicsFromPreferences() {
        String loadNics = ExtensionsKt.getPreferenceString(this, "my_nics");
        String loadPointsNics = ExtensionsKt.getPreferenceString(this, "my_nics_puntos");
        Gson gson_nics = new Gson();
        Gson gson_nics_puntos = new Gson();

        Type nics_List = new NicListTypeToken().getType();
        ObjectUtils.checkNotNullExpressionValue(nics_List, "object : TypeToken<List<String?>?>() {}.type");
        Type nics_List_puntos = new NicPointsListTypeToken().getType();
        ObjectUtils.checkNotNullExpressionValue(nics_List_puntos, "object : TypeToken<List<String?>?>() {}.type");

        // Nothing stored (a user without NICs) reads as no NICs.
        Object fromJson = gson_nics.fromJson((String) loadNics, nics_List);
        if (fromJson == null) fromJson = CollectionsKt.emptyList();
        ObjectUtils.checkNotNullExpressionValue(fromJson, "gson_nics.fromJson<List<…edObject_nics, nics_List)");
        List<String> nicsList = (List) fromJson;
        this.nicsList = nicsList;
        Object fromJson2 = gson_nics_puntos.fromJson((String) loadPointsNics, nics_List_puntos);
        if (fromJson2 == null) fromJson2 = CollectionsKt.emptyList();
        ObjectUtils.checkNotNullExpressionValue(fromJson2, "gson_nics_puntos.fromJso…puntos, nics_List_puntos)");
        List<String> nicsList2 = (List) fromJson2;
        this.pointsList = nicsList2;
        String loadAlias = ExtensionsKt.getPreferenceString(this, "my_nics_alias");

        Gson gson_nics_alias = new Gson();
        Type nics_alias_List = new NicAliasListTypeToken().getType();
        ObjectUtils.checkNotNullExpressionValue(nics_alias_List, "object : TypeToken<List<String?>?>() {}.type");
        Object fromJson3 = gson_nics_alias.fromJson((String) loadAlias, nics_alias_List);
        if (fromJson3 == null) fromJson3 = CollectionsKt.emptyList();

        ObjectUtils.checkNotNullExpressionValue(fromJson3, "gson_nics_alias.fromJson…t_alias, nics_alias_List)");

        List<String> aliasList = (List) fromJson3;
        this.aliasList = aliasList;
        // Cleared before refill so that repeated setupViews calls do not append duplicate rows.
        this.nicsData.clear();

        int i = 0;
        Integer nicPoints = 0;
        for (final String str : this.nicsList) {

            int nicIndex = i;
            i += 1;
            // The counter would go negative only after integer overflow, which throws instead of
            // reading a wrong index.
            if (nicIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // The stored label ("123 Casa") is put in both alias slots, and points go in both as
            // text and as a number; the other values are blanks or zero.
            this.nicsData.add(new NicData(
                    "", "", CollectionsKt.emptyList(), nicPoints, Integer.valueOf(Integer.parseInt(str)),
                    getAliases().get(nicIndex).toString(), "", "", getAliases().get(nicIndex).toString(),
                    nicPoints, "", getPoints().get(nicIndex), Integer.valueOf(Integer.parseInt(getPoints().get(nicIndex)))
            ));
        }
        ProgressBar pgbarNext = (ProgressBar) findCachedView(ResourceIds.pgbarNext);
        ObjectUtils.checkNotNullExpressionValue(pgbarNext, "pgbarNext");
        ExtensionsKt.hideView(pgbarNext);
        TextView tvNext = (TextView) findCachedView(ResourceIds.tvNext);
        ObjectUtils.checkNotNullExpressionValue(tvNext, "tvNext");
        ExtensionsKt.showView(tvNext);
        setupNicsList();
    }

    /**
     * Hides the avatar behind a spinner until handleUserData shows it, attaches the profile
     * observer once and requests the profile.
     */
    public final void loadProfileData() {
        ProgressBar pgbarpicture = (ProgressBar) findCachedView(ResourceIds.pgbarpicture);
        ObjectUtils.checkNotNullExpressionValue(pgbarpicture, "pgbarpicture");
        ExtensionsKt.showView(pgbarpicture);
        CircleImageView icpr = (CircleImageView) findCachedView(ResourceIds.icpr);
        ObjectUtils.checkNotNullExpressionValue(icpr, "icpr");
        ExtensionsKt.hideView(icpr);

        if (!getViewModel().getRequestNsState().hasObservers())
            getViewModel().getRequestNsState().observe(this, it -> handleUserData(this, it));
        getViewModel().loadProfile();
    }

    /**
     * Attaches the NIC-list observer once, so the repeated calls after add and delete are not each
     * handled twice, then asks for the list.
     */
    public final void refreshNics() {
        ExtensionsKt.showInfoToast$default(this, "Actualizando NICs", false, 2, null);
        if (!getViewModel().getRequestsLive().hasObservers())
            getViewModel().getRequestsLive().observe(this, it -> handleNicsResponse(this, it));
        getViewModel().fetchNics();
    }

    public final List<String> getAliases() {
        return this.aliasList;
    }

    public final List<String> getPoints() {
        return this.pointsList;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        ObjectUtils.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    /**
     * Builds both dialogs and only stores them; the caller shows the add dialog. Feature 1 removes
     * the title bar.
     */
    public final void showAddNicDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.activity_add_nic);
        setDialogFilter(dialog);

        ((RelativeLayout) getDialogFilter().findViewById(ResourceIds.rlNext)).setOnClickListener(view -> onAddNicSubmit(this, view));

        Dialog namesDialog = new Dialog(this);
        namesDialog.requestWindowFeature(1);
        namesDialog.setCancelable(true);
        namesDialog.setContentView(R.layout.names_input);
        setDialogNames(namesDialog);

        ((RelativeLayout) getDialogNames().findViewById(ResourceIds.btNamesOk)).setOnClickListener(view -> onNamesSubmit(this, view));
    }

    /**
     * Runs on create and on every resume, and again after a save or an upload. It resets the
     * avatar spinner, hides the add button until the profile returns, injects, reloads profile and
     * cached NICs, and reattaches every click listener.
     */
    public void setupViews() {
        ProgressBar pgbarpicture = (ProgressBar) findCachedView(ResourceIds.pgbarpicture);
        ObjectUtils.checkNotNullExpressionValue(pgbarpicture, "pgbarpicture");
        ExtensionsKt.showView(pgbarpicture);
        LinearLayout btnAddNIC = (LinearLayout) findCachedView(ResourceIds.btnAddNIC);
        ObjectUtils.checkNotNullExpressionValue(btnAddNIC, "btnAddNIC");
        ExtensionsKt.hideWithAnimation(btnAddNIC);

        // Must come before loadProfileData, which is the first caller of getViewModel and so needs
        // the injected factory.
        AppContainer.graphHolder.get().inject(this);

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item,
                this.documentTypeLabels
        );
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The cached NICs fill the list at once, while the profile request is still running.
        loadProfileData();
        loadNicsFromPreferences();

        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorAESNEW, false, 2, null);
        ((RelativeLayout) findCachedView(ResourceIds.rlAjustesDeCuenta)).setOnClickListener(view -> onAccountSettingsClick(this, view));
        ((RelativeLayout) findCachedView(ResourceIds.rlNotificaciones)).setOnClickListener(view -> onNotificationsClick(this, view));
        ((RelativeLayout) findCachedView(ResourceIds.rlAESMisDatos)).setOnClickListener(view -> onAesMisDatosClick(this, view));
        ((RelativeLayout) findCachedView(ResourceIds.rlMenu)).setOnClickListener(view -> onHomeClick(this, view));
        ((EditText) findCachedView(ResourceIds.etBirthdayMACTD)).setOnClickListener(view -> onBirthdayClick(this, view));

        LinearLayout btnAddNIC2 = (LinearLayout) findCachedView(ResourceIds.btnAddNIC);
        btnAddNIC2.setOnClickListener(view -> onAddNicButtonClick(this, view));

        CircleImageView icpr = (CircleImageView) findCachedView(ResourceIds.icpr);
        icpr.setOnClickListener(view -> onProfilePictureClick(this, view));

        RelativeLayout rlNext = (RelativeLayout) findCachedView(ResourceIds.rlNext);
        // The screen's own rlNext saves the profile; the add dialog's view with the same id adds a
        // NIC.
        rlNext.setOnClickListener(view -> onSaveClick(this, view));

        // Observed once, so a resume or a later save does not show the last reply again.
        if (!getViewModel().getMyData().hasObservers())
            getViewModel().getMyData().observe(this, it -> handleUpdateResponse(this, it));
    }

    /**
     * Opens a single-photo picker without camera or folders; the choice comes back through
     * onActivityResult.
     */
    public final void openImagePicker() {
        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorPrimary, false, 2, null);

        ImagePicker.Companion.with(this)
                .setToolbarColor("#0075B1")
                .setStatusBarColor("#0075B1")
                .setToolbarWidgetColor("#FFFFFF")
                .setToolbarTextColor("#FFFFFF")
                .setBottomBarColor("#0075B1")
                .setBottomBarTextColor("#FFFFFF")
                .setShowCamera(false)
                .setShowFolder(false)
                .setAllowMultiple(false)
                .setShowImages(true)
                .setTitle("Seleccione la foto de perfil")
                .setDoneButtonText("Terminar")
                .setLimitMessage("Máximo de imágenes seleccionadas")
                .setMaxCount(1)
                .setFolderName("NOVAFOTOS")
                .setIncludeVideos(true)
                .start();
    }

    public final void setDialogFilter(Dialog dialog) {
        ObjectUtils.checkNotNullParameter(dialog, "<set-?>");
        this.dialogFilter = dialog;
    }

    public final void setDialogNames(Dialog dialog) {
        ObjectUtils.checkNotNullParameter(dialog, "<set-?>");
        this.dialogNames = dialog;
    }

    /**
     * Builds a new adapter over nicsData each time it is called and attaches it to the
     * RecyclerView.
     */
    public final void setupNicsList() {

        Function4<ItemAdapter.ItemHolder, View, NicData, Integer, Unit> binder;

        binder = new Function4<ItemAdapter.ItemHolder, View, NicData, Integer, Unit>() {
            @Override
            public Unit invoke(ItemAdapter.ItemHolder itemHolder, View view, NicData nicData, Integer num) {
                bind(itemHolder, view, nicData, num.intValue());
                return Unit.INSTANCE;
            }

            public final void bind(ItemAdapter.ItemHolder itemHolder, View v, final NicData ex, int pos) {
                ObjectUtils.checkNotNullParameter(itemHolder, "itemHolder");
                ObjectUtils.checkNotNullParameter(v, "v");
                ObjectUtils.checkNotNullParameter(ex, "ex");
                Log.e("PUNTOS 1", String.valueOf(ex.getPuntos()));
                Log.e("PUNTOS 2", String.valueOf(ex.getPoints()));

                TextView textView2 = (TextView) v.findViewById(ResourceIds.tvUserCode);
                textView2.setText(String.valueOf(ex.getNic()));
                TextView textView5 = (TextView) v.findViewById(ResourceIds.tvPuntos);
                textView5.setText(ObjectUtils.stringPlus(ex.getPuntos(), " puntos"));
                TextView textView = (TextView) v.findViewById(ResourceIds.tvUserNombre);
                StringBuilder append = new StringBuilder().append(ex.getUserAlias());
                String nic = String.valueOf(ex.getNic());
                String finalStr = "";
                String source = append.toString();
                // Removes the NIC text from the alias, so a cached label "123 Casa" shows as "
                // Casa" and a plain server alias is left as it is.
                String obj = StringsKt.replace(source, nic, finalStr, false).toString();
                textView.setText(obj);
                TextView trashButton = (TextView) v.findViewById(ResourceIds.ibTrashNicRow);
                // Deleting sends the row's NIC as text, which removeNic parses back to an int.
                trashButton.setOnClickListener(view -> onNicClick(MyAccountActivity.this, ex, view));
            }

            private static final void onNicClick(MyAccountActivity this$0, NicData ex, View it) {
                ObjectUtils.checkNotNullParameter(this$0, "this$0");
                ObjectUtils.checkNotNullParameter(ex, "$ex");
                this$0.removeNic(String.valueOf(ex.getNic()));
            }
        };

        ItemAdapter<NicData> itemAdapter = new ItemAdapter<>(R.layout.row_nics, this.nicsData, binder);
        this.adapterDataPlaces = itemAdapter;

        Log.e("00000000", this.nicsData.toString());
        RecyclerView rvNICS = (RecyclerView) findCachedView(ResourceIds.rvNICS);
        ObjectUtils.checkNotNullExpressionValue(rvNICS, "rvNICS");
        ExtensionsKt.setupRecyclerView(rvNICS, itemAdapter, true);
        RecyclerView.Adapter<?> adapter = this.adapterDataPlaces;
        if (adapter == null) {
            ObjectUtils.throwUninitializedPropertyAccessException("adapterDataPlaces");
            adapter = null;
        }
        adapter.notifyDataSetChanged();
    }

    public final void showUpdateDataAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Actualización de datos necesaria");
        builder.setMessage("Favor complete los datos: \n-Nombres y apellidos \n-Documento de identidad\n-Correo electrónico\n-Número de teléfono\n-Fecha de nacimiento  \n\nen la opción Nova Mis Datos para agregar NICs a su cuenta");
        // The only button just closes the alert; the user has to go to Mis Datos by hand.
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> dismissDialog(dialog, which));
        builder.show();
    }

    /**
     * Sends the profile when at least one of the six fields is non-empty, with the empty ones sent
     * as "". If only a phone is typed, the count is 1 and the request holds just the phone. A null
     * OneSignal device state throws before anything is sent.
     */
    public final void updateProfile() {
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OSDeviceState deviceState = OneSignal.getDeviceState();
        ObjectUtils.checkNotNull(deviceState);
        String playerId = deviceState.getUserId();

        String emailMACTD = ((EditText) findCachedView(ResourceIds.etMailMACTD)).getText().toString();
        this.email = emailMACTD;
        String phoneMACTD = ((EditText) findCachedView(ResourceIds.etphoneMACTD)).getText().toString();
        this.phone = phoneMACTD;
        // Counts the non-empty fields; only zero against non-zero matters for the check below.
        int needUpdate = 0;
        if (this.firstName.length() > 0) {
            needUpdate += 1;
        }
        if (this.lastName.length() > 0) {
            needUpdate += 1;
        }
        if (this.birthday.length() > 0) {
            needUpdate += 1;
        }
        if (this.email.length() > 0) {
            needUpdate += 1;
        }
        if (this.phone.length() > 0) {
            needUpdate += 1;
        }
        if (this.picUrl.length() > 0) {
            needUpdate += 1;
        }

        if (needUpdate > 0) {
            ProgressBar pgbarNext = (ProgressBar) findCachedView(ResourceIds.pgbarNext);
            ObjectUtils.checkNotNullExpressionValue(pgbarNext, "pgbarNext");
            ExtensionsKt.showView(pgbarNext);
            TextView tvNext = (TextView) findCachedView(ResourceIds.tvNext);
            ObjectUtils.checkNotNullExpressionValue(tvNext, "tvNext");
            ExtensionsKt.hideView(tvNext);
            getViewModel().updateMyData(new UpdateUserRequest(
                    this.birthday, this.email, this.lastName, this.firstName, this.phone, this.picUrl,
                    playerId.toString(), "", ""
            ));
        }
        // Runs whether or not anything was sent, so each save also reloads the profile and the
        // NICs.
        setupViews();
    }

    /**
     * Uploads under "user_pictures/", the user's ID and the file name, so "/sdcard/x/IMG_1.jpg"
     * of user 12 becomes "user_pictures/12/IMG_1.jpg". A later file of the same user with the
     * same name replaces it.
     */
    public final void uploadProfilePicture(String aString) {
        ObjectUtils.checkNotNullParameter(aString, "s");
        Uri file = Uri.fromFile(new File(aString));

        StorageReference ref = this.storageReference.child("user_pictures/" + ExtensionsKt.getPreferenceString(this, "ID") + "/" + ((Object) file.getLastPathSegment()));
        ObjectUtils.checkNotNullExpressionValue(ref, "storageRef.child(\"user_p…${file.lastPathSegment}\")");
        // The upload starts here; the chained tasks below only react to its result.
        UploadTask uploadTask = ref.putFile(file);
        ObjectUtils.checkNotNullExpressionValue(uploadTask, "ref.putFile(file)");

        uploadTask.continueWithTask(task -> resolveDownloadUrl(ref, task))
                .addOnCompleteListener(task -> handleUploadResult(this, task));
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent data) {
        Log.e("RESULT", "RESULTX1");
        ImagePicker.Companion imagePicker = ImagePicker.Companion;
        // 100 is the request code passed to the picker check. Each picked image hides the avatar,
        // shows the spinner and starts its own upload; the picker allows only one.
        if (imagePicker.isPickerResult(i, i2, data, 100)) {
            Log.e("RESULT", "RESULTX2");
            List<ImageItem> pickedImages = imagePicker.getPickedImages(data);
            Iterator<ImageItem> iterator = pickedImages.iterator();
            while (iterator.hasNext()) {
                ImageItem next = iterator.next();
                ExtensionsKt.showInfoToast$default(this, "Procesando imagen seleccionada", false, 2, null);
                CircleImageView icpr = (CircleImageView) findCachedView(ResourceIds.icpr);
                ObjectUtils.checkNotNullExpressionValue(icpr, "icpr");
                ExtensionsKt.hideView(icpr);
                CircleImageView icpr2 = (CircleImageView) findCachedView(ResourceIds.icpr);
                ObjectUtils.checkNotNullExpressionValue(icpr2, "icpr");
                ExtensionsKt.makeInvisible(icpr2);
                ProgressBar pgbarpicture = (ProgressBar) findCachedView(ResourceIds.pgbarpicture);
                ObjectUtils.checkNotNullExpressionValue(pgbarpicture, "pgbarpicture");
                ExtensionsKt.showView(pgbarpicture);
                ImageView btnChangePicture = (ImageView) findCachedView(ResourceIds.btnChangePicture);
                ObjectUtils.checkNotNullExpressionValue(btnChangePicture, "btnChangePicture");
                ExtensionsKt.hideView(btnChangePicture);
                uploadProfilePicture(next.getPath());
            }
        }
        super.onActivityResult(i, i2, data);
    }

    /**
     * The spinner and the invisible avatar are set before setupViews, which starts the profile
     * load that reveals the avatar.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_account);
        ProgressBar pgbarpicture = (ProgressBar) findCachedView(ResourceIds.pgbarpicture);
        ObjectUtils.checkNotNullExpressionValue(pgbarpicture, "pgbarpicture");
        ExtensionsKt.showView(pgbarpicture);
        CircleImageView icpr = (CircleImageView) findCachedView(ResourceIds.icpr);
        ObjectUtils.checkNotNullExpressionValue(icpr, "icpr");
        ExtensionsKt.makeInvisible(icpr);
        setupViews();
    }

    /**
     * With onCreate this makes setupViews run twice on first start; the hasObservers checks keep
     * each observer single.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupViews();
    }

    /**
     * Only views that were found are cached, so a missing id is looked up again on every call and
     * returns null.
     */
    public View findCachedView(int i) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                viewCache.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Needs a stored USER_JWT. Without one it opens login and closes this screen; with one it
     * sends the add request and shows the dialog's spinner until handleAddNicResponse answers.
     */
    public final void addNicToAccount(String nic, String document, String alias, boolean residencial, boolean titular) {
        ObjectUtils.checkNotNullParameter(nic, "nic");
        ObjectUtils.checkNotNullParameter(document, "document");
        ObjectUtils.checkNotNullParameter(alias, "alias");

        String tk = ExtensionsKt.getPreferenceString(AppContainer.graphHolder.getContext(), "USER_JWT");
        if (tk.length() > 0 && !tk.equals("")) {
            // The observer is attached before the request and only once, so each reply is handled
            // a single time.
            if (!getViewModel().getTheftList().hasObservers())
                getViewModel().getTheftList().observe(this, it -> handleAddNicResponse(this, it));
            getViewModel().addNic(new AddNicsModel(alias, nic, document, residencial, titular));
            this.getDialogFilter().setCancelable(false);

            ProgressBar pgbarNext = (ProgressBar) this.getDialogFilter().findViewById(ResourceIds.pgbarNext);
            ObjectUtils.checkNotNullExpressionValue(pgbarNext, "dialogFilter.pgbarNext");
            ExtensionsKt.showWithAnimation(pgbarNext);
            TextView tvNext = (TextView) this.getDialogFilter().findViewById(ResourceIds.tvNext);
            ObjectUtils.checkNotNullExpressionValue(tvNext, "dialogFilter.tvNext");
            ExtensionsKt.hideWithAnimation(tvNext);
        } else {
            ExtensionsKt.showInfoToast$default(this, "Por favor, inicie sesión para agregar un NIC", false, 2, null);
            Function1 configure = LoginLaunchConfig.INSTANCE;
            Intent launchActivity = new Intent(this, LoginActivity.class);
            configure.invoke(launchActivity);
            startActivity(launchActivity);
            finish();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
