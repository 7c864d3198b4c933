/*
 * Lets the user pick one of their stored NICs, a category and an operation, then files that
 * operation through AesViewModel and shows the server reply in a dialog. setupViews wires every
 * listener once. The category dropdown either fills the operation list locally or asks the view
 * model for it, onOperationsLoaded fills the list from the reply, and onOperationSelected stores
 * the chosen code and shows only the input sections that code uses. The Next button checks the
 * inputs, swaps its label for a loader, subscribes a response handler and sends the request that
 * matches operationCode; the handler restores the button and fills one of two response dialogs,
 * whose close button finishes the activity. The steps share their state through fields: the
 * selected NIC digits, the operation code, the picked dates, and the danger zone and option.
 */
package com.mivador.aes.environment.main.aes.NICManagement;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.OperationsResponse2;
import com.mivador.aes.core.api.aes.OperationsResponse;
import com.mivador.aes.core.api.aes.DataOpx;
import com.mivador.aes.core.api.aes.OperationResponse4Model;
import com.mivador.aes.core.api.aes.OperationsModel;
import com.mivador.aes.core.api.aes.OperationRecordRequest;
import com.mivador.aes.core.api.aes.OperationsRangeRequest;
import com.mivador.aes.core.api.aes.DangerReportRequest;
import com.mivador.aes.core.api.aes.OperationResponse;
import com.mivador.aes.environment.main.aes.billing.PDFViewerActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

import di.AppContainer;

import app.ui.ExtensionsKt;

import internal.ObjectUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import lc.ResourceIds;

import aes.viewmodel.AesViewModel;

/**
 * Screen for filing a new customer operation. Every listener body is a static method that takes
 * the activity as its first argument and reads or writes the activity's fields directly, so the
 * fields below are the only channel between the listeners.
 */
public final class NewOperationActivity extends AppCompatActivity {

	/**
	 * Lookup cache for findCachedView, keyed by view id. It only holds views found in the activity
	 * layout; views inside the dialogs are looked up on the dialog each time.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();
	/**
	 * Built on first use from getViewModelFactory, so the factory must be injected before anything
	 * calls getViewModel. setupViews does the injection as its first step.
	 */
	private final Lazy viewModel = LazyKt.lazy(() -> ViewModelProviders.of(this, getViewModelFactory()).get(AesViewModel.class));

	// Dependencies
	@Inject
	public ViewModelProvider.Factory viewModelFactory;

	/**
	 * Last date picked for the from field. It starts at the current time and seeds the from picker
	 * each time that picker opens.
	 */
	private final Calendar fromCalendar = Calendar.getInstance();
	/**
	 * Last date picked for the to field; it seeds the to picker in the same way.
	 */
	private final Calendar toCalendar = Calendar.getInstance();
	/**
	 * Danger report dialog, created in setupViews and read through getDlgDangers.
	 */
	public Dialog dlgDangers;
	/**
	 * Code of the chosen operation. The empty string means nothing is selected, and onNextClicked
	 * then refuses to send.
	 */
	private String operationCode = "";
	/**
	 * First response dialog (response_type_1), used by every reply except the two history replies.
	 */
	public Dialog dlgResponse;
	/**
	 * Second response dialog (response_type_2), used by the two history replies because it carries
	 * the download button.
	 */
	public Dialog dlgResponseT2;
	/**
	 * NIC list parsed from the my_nics preference by loadNics.
	 */
	private List<String> nics = CollectionsKt.emptyList();
	/**
	 * Aliases parsed from my_nics_alias. The entry at index i labels the NIC at index i.
	 */
	private List<String> nicsAlias = CollectionsKt.emptyList();
	/**
	 * Codes kept parallel to the entries of the operations dropdown, so a dropdown position
	 * indexes straight into this list.
	 */
	private List<String> operationCodes = CollectionsKt.emptyList();
	/**
	 * One-based category number last sent to fetchOperationsByCategory.
	 */
	private int selectedCategory;
	private final ArrayList<String> categories = new ArrayList<>();
	/**
	 * Up to seven digits taken from the chosen NIC alias. Every request sends this value as the
	 * NIC, and it stays empty until a NIC is picked.
	 */
	private String nicDigits = "";
	/**
	 * Zone codes and zone names are parallel lists filled in setupViews, and selectedZone indexes
	 * both.
	 */
	private final ArrayList<String> zoneCodes = new ArrayList<>();
	private final ArrayList<String> zoneNames = new ArrayList<>();
	/**
	 * Position picked in the zone dropdown of the danger dialog. It stays 0, the first zone, if
	 * the user never picks one.
	 */
	private int selectedZone;
	/**
	 * 0 or 1, depending on which of the two toggles was tapped last. It is 0 when neither was
	 * tapped.
	 */
	private int selectedOption;

	/**
	 * Keeps only the digit characters of the tapped alias, in their original order, and stores the
	 * first seven as nicDigits. For an alias such as "Home 1234567-8" the digits are 12345678 and
	 * nicDigits becomes 1234567. An alias with fewer than seven digits keeps all of them, and an
	 * alias with none gives an empty string. The list is the same one shown by the NIC adapter, so
	 * the position matches the tapped entry.
	 */
	private static final void onNicItemSelected(NewOperationActivity activity, ArrayList<String> list, AdapterView<?> parent, View view, int position, long id) {
		CharSequence alias = ((String) list.get(position)).toString();
		StringBuilder digits = new StringBuilder();

		for (int index = 0; index < alias.length(); index++) {
			char character = alias.charAt(index);
			if (Character.isDigit(character)) {
				digits.append(character);
			}
		}

		String digitsText = digits.toString();
		activity.nicDigits = StringsKt.take(digitsText, 7);
	}

	/**
	 * Resolves the lazy view model. The first call creates it through the injected factory, and
	 * later calls return that same instance.
	 */
	private final AesViewModel getViewModel() {
		return (AesViewModel) this.viewModel.getValue();
	}

	/**
	 * Returns the activity view with this id, searching for it once and reusing it afterwards. A
	 * null result is not cached, so a missing id is searched again on every call, and callers that
	 * cast the result receive null.
	 */
	public View findCachedView(int viewId) {
		Map<Integer, View> cache = this.viewCache;
		View view = cache.get(viewId);
		if (view == null) {
			view = this.findViewById(viewId);
			if (view == null) {
				return null;
			}

			cache.put(viewId, view);
		}

		return view;
	}

	/**
	 * Closes the screen without sending anything.
	 */
	private static final void onBackClicked(NewOperationActivity activity, View view) {
		activity.finish();
	}

	private static final void onCategorySelected(NewOperationActivity activity, AdapterView<?> parent, View view, int position, long id) {
		// Dropdown positions are zero-based and categories are numbered from 1. The number is sent
		// as text to fetchOperationsByCategory.
		int categoryIndex = position + 1;
		Log.e("INDX", String.valueOf(categoryIndex));
		// Category 5 never waits for the server, so the spinner loader is not shown for it.
		if (categoryIndex == 5) {
			// The COVID19 agreement operations are listed locally instead of being fetched
			int operationsDropdownId = ResourceIds.gets_dd;
			((MaterialAutoCompleteTextView) activity.findCachedView(operationsDropdownId)).setText("");
			// The operation chosen in the previous category goes with its text.
			activity.operationCode = "";
			// Names and codes are built as parallel lists: position 0 is ZO501, position 1 is
			// ZO474-S and position 2 is ZO474-E.
			ArrayList<String> newOperations = new ArrayList<>();
			ArrayList<String> newOperationsCods = new ArrayList<>();
			// operationCodes is pointed at the same list object that is filled below, so the adds
			// that follow are visible through the field.
			activity.operationCodes = CollectionsKt.emptyList();
			activity.operationCodes = newOperationsCods;
			newOperations.add("Consulta de acuerdo COVID19");
			newOperations.add("Solicitud de acuerdo COVID19");
			newOperations.add("Eliminación de acuerdo COVID19");
			// The -S and -E suffixes only tell the two ZO474 entries apart; onNextClicked strips
			// them before sending.
			newOperationsCods.add("ZO501");
			newOperationsCods.add("ZO474-S");
			newOperationsCods.add("ZO474-E");
			// This adapter replaces the contents of the operations dropdown with the three local
			// entries.
			ArrayAdapter<String> operationsAdapter = new ArrayAdapter<>(activity, 17367050, newOperations);
			((MaterialAutoCompleteTextView) activity.findCachedView(operationsDropdownId)).setAdapter(operationsAdapter);
		} else {
			// The loader stays visible until onOperationsLoaded hides it, which happens when the
			// view model publishes the fetched list.
			ProgressBar spinnerLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgspinnerloader3);
			ExtensionsKt.showWithAnimation(spinnerLoader);
			// For example, the third dropdown entry, at position 2, sends category "3".
			activity.selectedCategory = categoryIndex;
			activity.getViewModel().fetchOperationsByCategory(String.valueOf(activity.selectedCategory));
		}

	}

	/**
	 * Validates the form and sends the request for the chosen operation. Each if below tests one
	 * code and none is chained with else, but the codes differ, so at most one request goes out.
	 * The exception is ZO400, which only opens the danger dialog and leaves the sending to
	 * onDangerConfirmed. Adding an operation code means adding a branch here and in
	 * onOperationSelected, because a code that matches no branch swaps in the loader but sends
	 * nothing.
	 */
	private static final void onNextClicked(NewOperationActivity activity, View view) {
		// An empty operationCode means no operation has been chosen from the dropdown yet; a
		// history request (ZO476, ZO477) also needs both dates picked. The loader is shown only
		// after this check, so the button stays usable when something is missing.
		boolean historyWithoutDates = (ObjectUtils.areEqual(activity.operationCode, "ZO476") || ObjectUtils.areEqual(activity.operationCode, "ZO477"))
				&& (((TextInputEditText) activity.findCachedView(ResourceIds.edittext0)).getTag() == null || ((TextInputEditText) activity.findCachedView(ResourceIds.edittext1)).getTag() == null);
		// Sending fails only when no operation is chosen or when a history request lacks either
		// date tag. No other field is checked, including the comment and nicDigits.
		if (ObjectUtils.areEqual(activity.operationCode, "") || historyWithoutDates) {
			ExtensionsKt.showErrorToast$default(activity, "Por favor seleccione los parámetros de su gestión", false, 2, null);
		} else {
			// Hiding the Next label and showing its loader marks the request as in flight. Every
			// response handler reverses this pair.
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.hideWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.showWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(activity.operationCode, "ZO153")) {
				// The observer is attached just before the request, so the reply reaches
				// onIncidentResponse. The comment field text is sent together with the fixed
				// title.
				activity.getViewModel().getOperationResult().observe(activity, response -> onIncidentResponse(activity, response));
				// String.valueOf turns a null Editable into the text "null" instead of failing.
				activity.getViewModel().registerOperation(new OperationRecordRequest("Incidentes en la atención", String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.txcomment)).getText()), activity.nicDigits.toString(), activity.operationCode));
			}

			// Claim operations reuse getOperationResult and registerOperation in the same way as
			// ZO153, and differ only in their title and handler.
			if (ObjectUtils.areEqual(activity.operationCode, "ZO154")) {
				activity.getViewModel().getOperationResult().observe(activity, response -> onClaimResponse(activity, response));
				activity.getViewModel().registerOperation(new OperationRecordRequest("Gestiones de reclamo", String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.txcomment)).getText()), activity.nicDigits.toString(), activity.operationCode));
			}

			// ZO214 has its own invoice result stream and request method, and its handler also
			// shows the detail of the reply.
			if (ObjectUtils.areEqual(activity.operationCode, "ZO214")) {
				activity.getViewModel().getInvoiceOperationResult().observe(activity, response -> onInvoiceResponse(activity, response));
				activity.getViewModel().registerInvoiceOperation(new OperationRecordRequest("No recibe su factura", String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.txcomment)).getText()), activity.nicDigits.toString(), activity.operationCode));
			}

			// ZO011 goes through the charge stream, whose handler inspects the message code of the
			// reply.
			if (ObjectUtils.areEqual(activity.operationCode, "ZO011")) {
				activity.getViewModel().getChargeOperationResult().observe(activity, response -> onHighChargeResponse(activity, response));
				activity.getViewModel().registerChargeOperation(new OperationRecordRequest("Cobro alto en mi factura", String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.txcomment)).getText()), activity.nicDigits.toString(), activity.operationCode));
			}

			// ZO150 and the ZO443 branch below share registerPowerOperation and
			// getPowerOperationResult, and differ only in their title text and handler.
			if (ObjectUtils.areEqual(activity.operationCode, "ZO150")) {
				activity.getViewModel().getPowerOperationResult().observe(activity, response -> onConnectionDelayResponse(activity, response));
				activity.getViewModel().registerPowerOperation(new OperationRecordRequest("Atraso en la conexión del servicio", String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.txcomment)).getText()), activity.nicDigits, activity.operationCode));
			}

			if (ObjectUtils.areEqual(activity.operationCode, "ZO443")) {
				activity.getViewModel().getPowerOperationResult().observe(activity, response -> onReconnectionDelayResponse(activity, response));
				activity.getViewModel().registerPowerOperation(new OperationRecordRequest("Atraso en la re-conexión del servicio", String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.txcomment)).getText()), activity.nicDigits, activity.operationCode));
			}

			// Both history result streams are observed for either code, although only one request
			// is sent: registerRangeOperation1 for ZO476 and registerRangeOperation2 for ZO477.
			// The text of edittext3 is sent as a further field.
			if (ObjectUtils.areEqual(activity.operationCode, "ZO476") || ObjectUtils.areEqual(activity.operationCode, "ZO477")) {
				activity.getViewModel().getRangeOperation1Result().observe(activity, response -> onHistoryResponse(activity, response));
				activity.getViewModel().getRangeOperation2Result().observe(activity, response -> onHistoryFollowUpResponse(activity, response));
				if (ObjectUtils.areEqual(activity.operationCode, "ZO476")) {
					// The tags of the two date fields hold the dd/MM/yyyy text written by the date
					// listeners. The to field, edittext0, is passed before the from field,
					// edittext1. Both were checked above to hold a picked date.
					activity.getViewModel().registerRangeOperation1(new OperationsRangeRequest("Solicitud de históricos", String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.txcomment)).getText()), ((TextInputEditText) activity.findCachedView(ResourceIds.edittext0)).getTag().toString(), ((TextInputEditText) activity.findCachedView(ResourceIds.edittext1)).getTag().toString(), String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.edittext3)).getText()), activity.nicDigits, activity.operationCode));
				}

				if (ObjectUtils.areEqual(activity.operationCode, "ZO477")) {
					activity.getViewModel().registerRangeOperation2(new OperationsRangeRequest("Solicitud de históricos", String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.txcomment)).getText()), ((TextInputEditText) activity.findCachedView(ResourceIds.edittext0)).getTag().toString(), ((TextInputEditText) activity.findCachedView(ResourceIds.edittext1)).getTag().toString(), String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.edittext3)).getText()), activity.nicDigits, activity.operationCode));
				}
			}

			// The danger report needs a zone and an option first, so this branch only shows the
			// dialog. The dialog's close button sends the request, and the loader stays visible
			// until onZoneResponse runs.
			if (ObjectUtils.areEqual(activity.operationCode, "ZO400")) {
				activity.getDlgDangers().show();
			}

			// The three COVID19 codes send a fixed text as both the title and the comment, so the
			// comment field plays no part for them.
			if (ObjectUtils.areEqual(activity.operationCode, "ZO501")) {
				Log.e("OPERATION:", activity.operationCode);
				activity.getViewModel().getPandemicOperationResult().observe(activity, response -> onCovidQueryResponse(activity, response));
				activity.getViewModel().registerPandemicOperation(new OperationRecordRequest("Consulta de acuerdo a plazo COVID19", "Consulta de acuerdo a plazo COVID19", activity.nicDigits.toString(), activity.operationCode));
			}

			// Removing the -S suffix means the request carries the code ZO474.
			if (ObjectUtils.areEqual(activity.operationCode, "ZO474-S")) {
				Log.e("OPERATION:", activity.operationCode);
				activity.getViewModel().getPandemicRequest1Result().observe(activity, response -> onCovidRequestResponse(activity, response));
				activity.getViewModel().registerPandemicRequest1(new OperationRecordRequest("Solicitud de acuerdo a plazo COVID19", "Solicitud de acuerdo a plazo COVID19", activity.nicDigits.toString(), StringsKt.replace(activity.operationCode, "-S", "", false)));
			}

			// Removing -E also leaves ZO474, so the two ZO474 requests differ by view model method
			// and title, not by code.
			if (ObjectUtils.areEqual(activity.operationCode, "ZO474-E")) {
				Log.e("OPERATION:", activity.operationCode);
				activity.getViewModel().getPandemicRequest2Result().observe(activity, response -> onCovidDeleteResponse(activity, response));
				activity.getViewModel().registerPandemicRequest2(new OperationRecordRequest("Cliente solicita eliminar de acuerdo COVID19", "Cliente solicita eliminar de acuerdo COVID19", activity.nicDigits.toString(), StringsKt.replace(activity.operationCode, "-E", "", false)));
			}

		}
	}

	/**
	 * Handles the high-charge reply. When the message is non-null and not "03", the message goes
	 * to the type view and positivogestion keeps its layout text. Otherwise the detail goes to
	 * positivogestion, and the type view is cleared for "03" or set to the open-claim notice when
	 * the message is null. For example, message "03" with detail D shows an empty type line and D
	 * beneath it.
	 */
	private static final void onHighChargeResponse(NewOperationActivity activity, OperationsResponse response) {
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		// An empty status is ignored: the loader keeps spinning and no dialog appears.
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			Dialog dialog = activity.getDlgResponse();
			int positiveMessageId = ResourceIds.positivogestion;
			TextView positiveMessage = (TextView) dialog.findViewById(positiveMessageId);
			// In this handler the positive line is shown for every reply with a non-empty status.
			ExtensionsKt.showWithAnimation(positiveMessage);
			TextView messageView;
			String message;
			if (response.getMessage() != null && !ObjectUtils.areEqual(response.getMessage(), "03")) {
				messageView = (TextView) activity.getDlgResponse().findViewById(ResourceIds.type);
				message = response.getMessage();
			} else {
				TextView typeView;
				String typeText;
				if (ObjectUtils.areEqual(response.getMessage(), "03")) {
					typeView = (TextView) activity.getDlgResponse().findViewById(ResourceIds.type);
					typeText = "";
				} else {
					typeView = (TextView) activity.getDlgResponse().findViewById(ResourceIds.type);
					typeText = "Ya existe un reclamo del mismo tipo sin cerrar";
				}

				typeView.setText(typeText);
				messageView = (TextView) activity.getDlgResponse().findViewById(positiveMessageId);
				message = response.getDetail();
			}

			messageView.setText(String.valueOf(message));
			activity.getDlgResponse().show();
			Window window = activity.getDlgResponse().getWindow();
			ObjectUtils.checkNotNull(window);
			// After showing, the window is set to the full screen width, with its height fitted to
			// the content (MATCH_PARENT by WRAP_CONTENT).
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Reply for ZO150. The message goes to the type view, and the positive line is hidden only
	 * when the message is exactly the open-claim text, so any other message shows it.
	 */
	private static final void onConnectionDelayResponse(NewOperationActivity activity, OperationsResponse response) {
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponse().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			activity.getDlgResponse().show();
			Window window = activity.getDlgResponse().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Reply for ZO443. It uses the same display rules and the same dialog as
	 * onConnectionDelayResponse.
	 */
	private static final void onReconnectionDelayResponse(NewOperationActivity activity, OperationsResponse response) {
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponse().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			activity.getDlgResponse().show();
			Window window = activity.getDlgResponse().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Reply for ZO476, shown in the second dialog, whose download button is bound to this
	 * response's URL. When the URL string contains the no-data text, the button is hidden and the
	 * positive line says the chosen period has no data, so the URL field also serves as a status
	 * here.
	 */
	private static final void onHistoryResponse(NewOperationActivity activity, OperationResponse4Model response) {
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponseT2().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponseT2().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponseT2().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			Dialog dialog = activity.getDlgResponseT2();
			int downloadButtonId = ResourceIds.btndownload;
			((RelativeLayout) dialog.findViewById(downloadButtonId)).setOnClickListener(view -> openHistoryPdf(activity, response, view));
			String url = response.getUrl();
			ObjectUtils.checkNotNull(url);
			// This is a case-sensitive substring test on the URL, not on the message.
			if (StringsKt.contains(url, "No hay datos para el NIC", false)) {
				RelativeLayout downloadButton = (RelativeLayout) activity.getDlgResponseT2().findViewById(downloadButtonId);
				ExtensionsKt.hideWithAnimation(downloadButton);
				((TextView) activity.getDlgResponseT2().findViewById(ResourceIds.positivogestion)).setText("No hay datos para el NIC en el periodo seleccionado");
			}

			activity.getDlgResponseT2().show();
			Window window = activity.getDlgResponseT2().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Opens PDFViewerActivity with the reply URL under pdf_url and nicDigits under nic, then
	 * finishes this activity so that going back skips the form.
	 */
	private static final void openHistoryPdf(NewOperationActivity activity, OperationResponse4Model response, View view) {
		Function1<Intent, Unit> addExtras = launchIntent -> {
			launchIntent.putExtra("pdf_url", String.valueOf(response.getUrl()));
			launchIntent.putExtra("nic", activity.nicDigits);
			return Unit.INSTANCE;
		};
		Intent intent = new Intent(activity, PDFViewerActivity.class);
		// The extras are applied to the intent through a Function1 before it is started.
		// String.valueOf makes a null URL arrive as the text "null".
		addExtras.invoke(intent);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Reply for ZO477. It is identical to onHistoryResponse except that the download button goes
	 * through openHistoryFollowUpPdf.
	 */
	private static final void onHistoryFollowUpResponse(NewOperationActivity activity, OperationResponse4Model response) {
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponseT2().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponseT2().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponseT2().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			Dialog dialog = activity.getDlgResponseT2();
			int downloadButtonId = ResourceIds.btndownload;
			((RelativeLayout) dialog.findViewById(downloadButtonId)).setOnClickListener(view -> openHistoryFollowUpPdf(activity, response, view));
			String url = response.getUrl();
			ObjectUtils.checkNotNull(url);
			if (StringsKt.contains(url, "No hay datos para el NIC", false)) {
				RelativeLayout downloadButton = (RelativeLayout) activity.getDlgResponseT2().findViewById(downloadButtonId);
				ExtensionsKt.hideWithAnimation(downloadButton);
				((TextView) activity.getDlgResponseT2().findViewById(ResourceIds.positivogestion)).setText("No hay datos para el NIC en el periodo seleccionado");
			}

			activity.getDlgResponseT2().show();
			Window window = activity.getDlgResponseT2().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Performs the same launch as openHistoryPdf: the same extras and the same target activity,
	 * followed by finish.
	 */
	private static final void openHistoryFollowUpPdf(NewOperationActivity activity, OperationResponse4Model response, View view) {
		Function1<Intent, Unit> addExtras = launchIntent -> {
			launchIntent.putExtra("pdf_url", String.valueOf(response.getUrl()));
			launchIntent.putExtra("nic", activity.nicDigits);
			return Unit.INSTANCE;
		};
		Intent intent = new Intent(activity, PDFViewerActivity.class);
		addExtras.invoke(intent);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Reply for ZO501 in the first dialog. The whole response is logged before its status is
	 * checked.
	 */
	private static final void onCovidQueryResponse(NewOperationActivity activity, OperationResponse response) {
		Log.e("respuesta", response.toString());
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponse().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			activity.getDlgResponse().show();
			Window window = activity.getDlgResponse().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Reply for the COVID19 agreement request, sent as ZO474 from the ZO474-S entry.
	 */
	private static final void onCovidRequestResponse(NewOperationActivity activity, OperationResponse response) {
		Log.e("respuesta", response.toString());
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponse().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			activity.getDlgResponse().show();
			Window window = activity.getDlgResponse().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Reply for the COVID19 agreement removal, sent as ZO474 from the ZO474-E entry.
	 */
	private static final void onCovidDeleteResponse(NewOperationActivity activity, OperationResponse response) {
		Log.e("respuesta", response.toString());
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponse().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			activity.getDlgResponse().show();
			Window window = activity.getDlgResponse().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Reply for ZO153. It logs the response, then applies the shared open-claim rule to the
	 * positive line.
	 */
	private static final void onIncidentResponse(NewOperationActivity activity, OperationResponse response) {
		Log.e("respuesta", response.toString());
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponse().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			activity.getDlgResponse().show();
			Window window = activity.getDlgResponse().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Reply for ZO154. It uses the same rules as the ZO153 handler but without logging.
	 */
	private static final void onClaimResponse(NewOperationActivity activity, OperationResponse response) {
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponse().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			activity.getDlgResponse().show();
			Window window = activity.getDlgResponse().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Reply for ZO214. Besides writing the message into the type view, it overwrites
	 * positivogestion with the detail, so the detail appears whenever that line is visible.
	 */
	private static final void onInvoiceResponse(NewOperationActivity activity, OperationsResponse2 response) {
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponse().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			((TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion)).setText(String.valueOf(response.getDetail()));
			activity.getDlgResponse().show();
			Window window = activity.getDlgResponse().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Opens a date picker seeded with the year, month and day of fromCalendar (Calendar fields 1,
	 * 2 and 5). The listener is read from the holder that setupViews filled.
	 */
	private static final void showDateFromPicker(NewOperationActivity activity, ObjectRef dateFrom, View view) {
		new DatePickerDialog(activity, (DatePickerDialog.OnDateSetListener) dateFrom.element, activity.fromCalendar.get(1), activity.fromCalendar.get(2), activity.fromCalendar.get(5)).show();
	}

	/**
	 * Opens the to picker, seeded from toCalendar in the same way.
	 */
	private static final void showDateToPicker(NewOperationActivity activity, ObjectRef dateTo, View view) {
		new DatePickerDialog(activity, (DatePickerDialog.OnDateSetListener) dateTo.element, activity.toCalendar.get(1), activity.toCalendar.get(2), activity.toCalendar.get(5)).show();
	}

	/**
	 * The response dialog cannot be cancelled, so this close button is its only exit, and it also
	 * ends the activity.
	 */
	private static final void onResponseDialogClosed(NewOperationActivity activity, View view) {
		activity.getDlgResponse().dismiss();
		activity.finish();
	}

	/**
	 * Same exit for the second dialog: it dismisses the dialog and finishes the activity.
	 */
	private static final void onResponseT2DialogClosed(NewOperationActivity activity, View view) {
		activity.getDlgResponseT2().dismiss();
		activity.finish();
	}

	/**
	 * Confirm button of the danger dialog, which is its close view. It dismisses the dialog,
	 * subscribes onZoneResponse and sends the danger report. The report carries the selected
	 * option as "0" or "1", the fixed title, the comment text, and the zone code and name at
	 * selectedZone. For example, zone position 3 sends SE004 with Línea Rota.
	 */
	private static final void onDangerConfirmed(NewOperationActivity activity, View view) {
		activity.getDlgDangers().dismiss();
		activity.getViewModel().getDangerReportResult().observe(activity, response -> onZoneResponse(activity, response));
		String zoneCode = activity.zoneCodes.get(activity.selectedZone).toString();
		String zoneName = activity.zoneNames.get(activity.selectedZone).toString();
		activity.getViewModel().registerDangerReport(new DangerReportRequest(String.valueOf(activity.selectedOption), "Zona sin servicio", String.valueOf(((TextInputEditText) activity.findCachedView(ResourceIds.txcomment)).getText()), zoneCode, zoneName, activity.nicDigits.toString(), activity.operationCode));
	}

	/**
	 * Reply for the danger report. It restores the Next button that onNextClicked left loading
	 * when it opened the dialog.
	 */
	private static final void onZoneResponse(NewOperationActivity activity, OperationsResponse response) {
		CharSequence status = response.getStatus();
		ObjectUtils.checkNotNull(status);
		if (status.length() > 0) {
			TextView nextText = (TextView) activity.findCachedView(ResourceIds.txnext);
			ExtensionsKt.showWithAnimation(nextText);
			ProgressBar nextLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgbarNexts);
			ExtensionsKt.hideWithAnimation(nextLoader);
			if (ObjectUtils.areEqual(response.getMessage(), "Existe un reclamo del mismo tipo sin cerrar")) {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.hideWithAnimation(positiveMessage);
			} else {
				TextView positiveMessage = (TextView) activity.getDlgResponse().findViewById(ResourceIds.positivogestion);
				ExtensionsKt.showWithAnimation(positiveMessage);
			}

			((TextView) activity.getDlgResponse().findViewById(ResourceIds.type)).setText(String.valueOf(response.getMessage()));
			activity.getDlgResponse().show();
			Window window = activity.getDlgResponse().getWindow();
			ObjectUtils.checkNotNull(window);
			window.setLayout(-1, -2);
		}

	}

	/**
	 * Stores the zone position. zoneCodes and zoneNames share the order of the adapter list, so
	 * the same index selects both.
	 */
	private static final void onZoneSelected(NewOperationActivity activity, AdapterView<?> parent, View view, int position, long id) {
		activity.selectedZone = position;
	}

	/**
	 * Marks the first toggle: its label takes colorAccent, the other label goes back to
	 * colorPrimary, and selectedOption becomes 0.
	 */
	private static final void selectOptionOne(NewOperationActivity activity, View view) {
		((TextView) activity.findCachedView(ResourceIds.entrada)).setTextColor(activity.getResources().getColor(R.color.colorAccent));
		((TextView) activity.findCachedView(ResourceIds.salida)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
		activity.selectedOption = 0;
	}

	/**
	 * Marks the second toggle, with the colors reversed, and sets selectedOption to 1.
	 */
	private static final void selectOptionTwo(NewOperationActivity activity, View view) {
		((TextView) activity.findCachedView(ResourceIds.salida)).setTextColor(activity.getResources().getColor(R.color.colorAccent));
		((TextView) activity.findCachedView(ResourceIds.entrada)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
		activity.selectedOption = 1;
	}

	/**
	 * Fills the operations dropdown from the view model reply. An empty data list keeps the
	 * previous entries and operationCode, but the loader is still hidden and the dropdown shown. A
	 * non-empty list clears the text and the code, then builds names and codes in parallel from
	 * each DataOpx; String.valueOf turns a null name or code into "null".
	 */
	private static final void onOperationsLoaded(NewOperationActivity activity, OperationsModel response) {
		List<DataOpx> operations = response.getData();
		ObjectUtils.checkNotNull(operations);
		if (operations.size() > 0) {
			((MaterialAutoCompleteTextView) activity.findCachedView(ResourceIds.gets_dd)).setText("");
			// The operation chosen in the previous category goes with its text.
			activity.operationCode = "";
			ArrayList<String> newOperations = new ArrayList<>();
			ArrayList<String> newOperationsCods = new ArrayList<>();
			activity.operationCodes = CollectionsKt.emptyList();
			activity.operationCodes = newOperationsCods;
			Iterable<DataOpx> items = response.getData();
			ObjectUtils.checkNotNull(items);

			// Names and codes are appended in the same pass, so index i of both lists comes from
			// the same item.
			for (DataOpx item : items) {
				newOperations.add(String.valueOf(item.getName()));
				newOperationsCods.add(String.valueOf(item.getCode()));
			}

			ArrayAdapter<String> operationsAdapter = new ArrayAdapter<>(activity, 17367050, newOperations);
			((MaterialAutoCompleteTextView) activity.findCachedView(ResourceIds.gets_dd)).setAdapter(operationsAdapter);
		}

		// The loader shown by onCategorySelected is hidden whether or not the list was replaced.
		ProgressBar spinnerLoader = (ProgressBar) activity.findCachedView(ResourceIds.pgspinnerloader3);
		ExtensionsKt.hideWithAnimation(spinnerLoader);
		MaterialAutoCompleteTextView operationsDropdown = (MaterialAutoCompleteTextView) activity.findCachedView(ResourceIds.gets_dd);
		ExtensionsKt.showWithAnimation(operationsDropdown);
	}

	/**
	 * Stores the code at the tapped position and decides which input sections show. Dates and
	 * emails show only for ZO476 and ZO477, the affected section only for ZO400, and none of them
	 * for the other listed codes. A code not listed here leaves the sections as they were.
	 */
	private static final void onOperationSelected(NewOperationActivity activity, AdapterView<?> parent, View view, int position, long id) {
		// The position indexes operationCodes, which is kept parallel to the adapter entries.
		activity.operationCode = activity.operationCodes.get(position);
		if (ObjectUtils.areEqual(activity.operationCode, "ZO153")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.hideWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.hideWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.hideWithAnimation(affected);
		}

		if (ObjectUtils.areEqual(activity.operationCode, "ZO154")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.hideWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.hideWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.hideWithAnimation(affected);
		}

		if (ObjectUtils.areEqual(activity.operationCode, "ZO214")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.hideWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.hideWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.hideWithAnimation(affected);
		}

		if (ObjectUtils.areEqual(activity.operationCode, "ZO011")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.hideWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.hideWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.hideWithAnimation(affected);
		}

		if (ObjectUtils.areEqual(activity.operationCode, "ZO150")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.hideWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.hideWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.hideWithAnimation(affected);
		}

		if (ObjectUtils.areEqual(activity.operationCode, "ZO443")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.hideWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.hideWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.hideWithAnimation(affected);
		}

		// History requests need a date range, so the dates section appears here, and the Next
		// check then requires both date tags.
		if (ObjectUtils.areEqual(activity.operationCode, "ZO476")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.showWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.showWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.hideWithAnimation(affected);
		}

		if (ObjectUtils.areEqual(activity.operationCode, "ZO477")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.showWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.showWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.hideWithAnimation(affected);
		}

		// The affected section is the only section shown for the danger report.
		if (ObjectUtils.areEqual(activity.operationCode, "ZO400")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.hideWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.hideWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.showWithAnimation(affected);
		}

		if (ObjectUtils.areEqual(activity.operationCode, "ZO501")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.hideWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.hideWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.hideWithAnimation(affected);
		}

		if (ObjectUtils.areEqual(activity.operationCode, "ZO474-S") || ObjectUtils.areEqual(activity.operationCode, "ZO474-E")) {
			LinearLayout dates = (LinearLayout) activity.findCachedView(ResourceIds.fechas);
			ExtensionsKt.hideWithAnimation(dates);
			LinearLayout emails = (LinearLayout) activity.findCachedView(ResourceIds.correos);
			ExtensionsKt.hideWithAnimation(emails);
			LinearLayout affected = (LinearLayout) activity.findCachedView(ResourceIds.afectados);
			ExtensionsKt.hideWithAnimation(affected);
		}

	}

	/**
	 * Copies the picked year, month and day into fromCalendar. The DatePicker month is zero-based
	 * like Calendar's, so it is stored without adjustment.
	 */
	private static final void onDateFromSet(NewOperationActivity activity, DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
		activity.fromCalendar.set(1, year);
		activity.fromCalendar.set(2, monthOfYear);
		activity.fromCalendar.set(5, dayOfMonth);
		activity.updateFromDateField();
	}

	/**
	 * Does the same as onDateFromSet for toCalendar and the to field.
	 */
	private static final void onDateToSet(NewOperationActivity activity, DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
		activity.toCalendar.set(1, year);
		activity.toCalendar.set(2, monthOfYear);
		activity.toCalendar.set(5, dayOfMonth);
		activity.updateToDateField();
	}

	/**
	 * Writes the from date into edittext1. The visible text uses a two-digit year and the tag a
	 * four-digit year. Locale.US keeps the digits ASCII whatever the device locale is.
	 */
	private final void updateFromDateField() {
		Locale locale = Locale.US;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", locale);
		SimpleDateFormat sdfDB = new SimpleDateFormat("dd/MM/yyyy", locale);
		int fromDateFieldId = ResourceIds.edittext1;
		((TextInputEditText) this.findCachedView(fromDateFieldId)).setText(sdf.format(this.fromCalendar.getTime()));
		// The tag keeps the full-year date that is sent in the request
		((TextInputEditText) this.findCachedView(fromDateFieldId)).setTag(sdfDB.format(this.fromCalendar.getTime()));
		String dbDate = sdfDB.format(this.fromCalendar.getTime());
	}

	/**
	 * Does the same as updateFromDateField for edittext0 and toCalendar. The tag written here is
	 * the one onNextClicked checks for null.
	 */
	private final void updateToDateField() {
		Locale locale = Locale.US;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", locale);
		SimpleDateFormat sdfDB = new SimpleDateFormat("dd/MM/yyyy", locale);
		int toDateFieldId = ResourceIds.edittext0;
		((TextInputEditText) this.findCachedView(toDateFieldId)).setText(sdf.format(this.toCalendar.getTime()));
		((TextInputEditText) this.findCachedView(toDateFieldId)).setTag(sdfDB.format(this.toCalendar.getTime()));
		String dbDate = sdfDB.format(this.toCalendar.getTime());
	}

	/**
	 * Returns the danger dialog. A null field is passed to
	 * ObjectUtils.throwUninitializedPropertyAccessException, so this getter must not run before
	 * setupViews creates the dialog.
	 */
	public final Dialog getDlgDangers() {
		Dialog dialog = this.dlgDangers;
		if (dialog == null) {
			ObjectUtils.throwUninitializedPropertyAccessException("dlgDangers");
		}

		return dialog;
	}

	public final void setDlgDangers(Dialog dialog) {
		this.dlgDangers = dialog;
	}

	/**
	 * Same guard for the first response dialog.
	 */
	public final Dialog getDlgResponse() {
		Dialog dialog = this.dlgResponse;
		if (dialog == null) {
			ObjectUtils.throwUninitializedPropertyAccessException("dlgResponse");
		}

		return dialog;
	}

	public final void setDlgResponse(Dialog dialog) {
		this.dlgResponse = dialog;
	}

	/**
	 * Same guard for the second response dialog.
	 */
	public final Dialog getDlgResponseT2() {
		Dialog dialog = this.dlgResponseT2;
		if (dialog == null) {
			ObjectUtils.throwUninitializedPropertyAccessException("dlgResponseT2");
		}

		return dialog;
	}

	public final void setDlgResponseT2(Dialog dialog) {
		this.dlgResponseT2 = dialog;
	}

	/**
	 * Exposes the alias list parsed by loadNics; loadNics itself reads the aliases through this
	 * getter.
	 */
	public final List<String> getNicsAlias() {
		return this.nicsAlias;
	}

	/**
	 * Reads the my_nics and my_nics_alias preference strings, parses each with Gson as a list of
	 * strings, and builds the NIC dropdown from the aliases. The loop walks the NIC list, so the
	 * dropdown has one entry per NIC. An alias list shorter than the NIC list makes List.get fail
	 * with an index error.
	 */
	public final void loadNics() {
		String nics_Object = ExtensionsKt.getPreferenceString(this, "my_nics");
		Gson gson_nics = new Gson();
		Type nicsType = new TypeToken<List<? extends String>>() {
		}.getType();
		Object parsedNics = gson_nics.fromJson(nics_Object, nicsType);
		this.nics = (List<String>) parsedNics;
		String NICS_Alias_Object = ExtensionsKt.getPreferenceString(this, "my_nics_alias");
		Gson gson_nics_alias = new Gson();
		Type nicsAliasType = new TypeToken<List<? extends String>>() {
		}.getType();
		Object parsedNicsAlias = gson_nics_alias.fromJson(NICS_Alias_Object, nicsAliasType);
		this.nicsAlias = (List<String>) parsedNicsAlias;
		ArrayList<String> nicsAlias_add = new ArrayList<>();
		Iterator<String> iterator = this.nics.iterator();
		int index = 0;

		// Each NIC is shown by the alias stored at the same position
		while (iterator.hasNext()) {
			String nic = iterator.next();
			int nextIndex = index + 1;
			// Guards against the int index wrapping past its maximum.
			if (index < 0) {
				CollectionsKt.throwIndexOverflow();
			}

			nicsAlias_add.add(((String) this.getNicsAlias().get(index)).toString());
			index = nextIndex;
		}

		// The item listener closes over nicsAlias_add, the same list the adapter shows, so a
		// tapped position maps to the alias under it.
		ArrayAdapter<String> nicsAdapter = new ArrayAdapter<>(this, 17367050, nicsAlias_add);
		int nicsDropdownId = ResourceIds.nics_dd;
		((MaterialAutoCompleteTextView) this.findCachedView(nicsDropdownId)).setAdapter(nicsAdapter);
		((MaterialAutoCompleteTextView) this.findCachedView(nicsDropdownId)).setOnItemClickListener((parent, view, position, id) -> onNicItemSelected(this, nicsAlias_add, parent, view, position, id));
	}

	/**
	 * Returns the injected factory, which stays null until the AppContainer injection in
	 * setupViews runs.
	 */
	public final ViewModelProvider.Factory getViewModelFactory() {
		ViewModelProvider.Factory factory = this.viewModelFactory;
		if (factory == null) {
			ObjectUtils.throwUninitializedPropertyAccessException("viewModelFactory");
		}

		return factory;
	}

	/**
	 * Runs once, from onCreate, after the layout is set. Order matters here: injection must come
	 * before the first getViewModel call, the dialogs must exist before any handler reads them,
	 * and the three input sections start hidden until onOperationSelected shows them.
	 */
	public void setupViews() {
		// Fills viewModelFactory, which the getViewModel calls below depend on.
		AppContainer.graphHolder.get().inject(this);
		this.loadNics();
		TextView nextText = (TextView) this.findCachedView(ResourceIds.txnext);
		ExtensionsKt.showWithAnimation(nextText);
		ProgressBar nextLoader = (ProgressBar) this.findCachedView(ResourceIds.pgbarNexts);
		ExtensionsKt.hideWithAnimation(nextLoader);
		ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorPrimary, false, 2, null);
		((RelativeLayout) this.findCachedView(ResourceIds.btnback)).setOnClickListener(view -> onBackClicked(this, view));
		// Four category labels. onCategorySelected turns their positions 0 to 3 into category
		// numbers 1 to 4.
		ArrayList<String> operations = new ArrayList<>();
		operations.add("Inconvenientes en la atención");
		operations.add("Gestiones de reclamo");
		operations.add("Solicitudes de históricos");
		operations.add("Fallas en el servicio eléctrico");
		this.categories.add("ATENCIÓN");
		this.categories.add("GESTIÓN");
		this.categories.add("SOLICITUD");
		this.categories.add("SUMINISTRO");
		// Zone names and codes must keep the same order and count, because onDangerConfirmed reads
		// both at one index.
		this.zoneNames.add("Todo correcto");
		this.zoneNames.add("Postes Caídos");
		this.zoneNames.add("Líneas en Llamas");
		this.zoneNames.add("Línea Rota");
		this.zoneNames.add("Líneas En El Suelo");
		this.zoneNames.add("Lluvias");
		this.zoneNames.add("Otros");
		this.zoneCodes.add("SE001");
		this.zoneCodes.add("SE002");
		this.zoneCodes.add("SE003");
		this.zoneCodes.add("SE004");
		this.zoneCodes.add("SE005");
		this.zoneCodes.add("SE006");
		this.zoneCodes.add("SE007");
		ArrayAdapter<String> categories_tp = new ArrayAdapter<>(this, 17367050, operations);
		int categoriesDropdownId = ResourceIds.car_t;
		((MaterialAutoCompleteTextView) this.findCachedView(categoriesDropdownId)).setAdapter(categories_tp);
		((MaterialAutoCompleteTextView) this.findCachedView(categoriesDropdownId)).setOnItemClickListener((parent, view, position, id) -> onCategorySelected(this, parent, view, position, id));
		// One observer, registered for the whole life of the activity, handles every category
		// fetch.
		this.getViewModel().getOperations().observe(this, response -> onOperationsLoaded(this, response));
		((MaterialAutoCompleteTextView) this.findCachedView(ResourceIds.gets_dd)).setOnItemClickListener((parent, view, position, id) -> onOperationSelected(this, parent, view, position, id));
		// ObjectRef holders carry the date listeners into the click lambdas that open the pickers.
		ObjectRef dateFrom = new ObjectRef<>();
		dateFrom.element = (DatePickerDialog.OnDateSetListener) (picker, year, monthOfYear, dayOfMonth) -> onDateFromSet(this, picker, year, monthOfYear, dayOfMonth);
		ObjectRef dateTo = new ObjectRef<>();
		dateTo.element = (DatePickerDialog.OnDateSetListener) (picker, year, monthOfYear, dayOfMonth) -> onDateToSet(this, picker, year, monthOfYear, dayOfMonth);
		((RelativeLayout) this.findCachedView(ResourceIds.txtnext_parent)).setOnClickListener(view -> onNextClicked(this, view));
		((TextInputEditText) this.findCachedView(ResourceIds.edittext1)).setOnClickListener(view -> showDateFromPicker(this, dateFrom, view));
		((TextInputEditText) this.findCachedView(ResourceIds.edittext0)).setOnClickListener(view -> showDateToPicker(this, dateTo, view));
		// All three optional sections start hidden.
		LinearLayout dates = (LinearLayout) this.findCachedView(ResourceIds.fechas);
		ExtensionsKt.hideWithAnimation(dates);
		LinearLayout emails = (LinearLayout) this.findCachedView(ResourceIds.correos);
		ExtensionsKt.hideWithAnimation(emails);
		LinearLayout affected = (LinearLayout) this.findCachedView(ResourceIds.afectados);
		ExtensionsKt.hideWithAnimation(affected);
		// First response dialog. It is not cancelable, so only its close button dismisses it.
		this.setDlgResponse(new Dialog(this));
		this.getDlgResponse().requestWindowFeature(1);
		this.getDlgResponse().setCancelable(false);
		this.getDlgResponse().setContentView(R.layout.response_type_1);
		int closeButtonId = ResourceIds.close;
		((RelativeLayout) this.getDlgResponse().findViewById(closeButtonId)).setOnClickListener(view -> onResponseDialogClosed(this, view));
		// Second response dialog, used by the two history handlers for the download button.
		this.setDlgResponseT2(new Dialog(this));
		this.getDlgResponseT2().requestWindowFeature(1);
		this.getDlgResponseT2().setCancelable(false);
		this.getDlgResponseT2().setContentView(R.layout.response_type_2);
		((RelativeLayout) this.getDlgResponseT2().findViewById(closeButtonId)).setOnClickListener(view -> onResponseT2DialogClosed(this, view));
		// The danger dialog uses the close id as its confirm button, so closing it sends the
		// report.
		this.setDlgDangers(new Dialog(this));
		this.getDlgDangers().requestWindowFeature(1);
		this.getDlgDangers().setCancelable(false);
		this.getDlgDangers().setContentView(R.layout.danger_dialog);
		((RelativeLayout) this.getDlgDangers().findViewById(closeButtonId)).setOnClickListener(view -> onDangerConfirmed(this, view));
		// The zone dropdown inside the dialog is fed directly from zoneNames, so its positions
		// match zoneCodes.
		ArrayAdapter<String> zones_tp = new ArrayAdapter<>(this, 17367050, this.zoneNames);
		int zonesDropdownId = ResourceIds.atm;
		((MaterialAutoCompleteTextView) this.getDlgDangers().findViewById(zonesDropdownId)).setAdapter(zones_tp);
		((MaterialAutoCompleteTextView) this.getDlgDangers().findViewById(zonesDropdownId)).setOnItemClickListener((parent, view, position, id) -> onZoneSelected(this, parent, view, position, id));
		((RelativeLayout) this.findCachedView(ResourceIds.entrada_parent)).setOnClickListener(view -> selectOptionOne(this, view));
		((RelativeLayout) this.findCachedView(ResourceIds.salida_parent)).setOnClickListener(view -> selectOptionTwo(this, view));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupViews, because findCachedView can only find views
		// that have been inflated.
		this.setContentView(R.layout.activity_new_operation);
		this.setupViews();
	}

}
