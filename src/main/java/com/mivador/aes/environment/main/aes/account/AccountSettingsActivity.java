/*
 * Builds the settings screen in onCreate. After injection it wires the back button, sets the
 * general switch from its stored boolean and attaches a list adapter over the settings field. It
 * then observes the view model's settings result and asks for a load. Each loaded DataSettings
 * becomes a row whose switch sends its new value back through updateSetting. The general switch
 * instead saves the preference and changes the topic subscription.
 */
package com.mivador.aes.environment.main.aes.account;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import aes.viewmodel.AesViewModel;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import base.BaseActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.DataSettings;
import com.mivador.aes.core.api.aes.SettingsResult;

import di.AppContainer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Account settings, opened from MyAccountActivity: the general-notifications switch (the
 * USER_GENERAL_NOTIFICATIONS preference and the "general" topic) and one switch per setting the
 * server returns, each sent back by its pref_name through updateSetting.
 */
public final class AccountSettingsActivity extends BaseActivity {
    /**
     * Set by the inject call in onCreate, and must be set before getViewModel is used.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Backing list owned by the activity and shared with settingsAdapter. It is changed in place,
     * so the adapter keeps the same reference.
     */
    private final ArrayList<DataSettings> settings = new ArrayList<>();
    private ItemAdapter<DataSettings> settingsAdapter;

    /** Needs viewModelFactory, so it is first called after inject. */
    private AesViewModel getViewModel() {
        // ViewModelProvider returns the same AesViewModel for this activity on every call, so the
        // observe and loadSettings calls in onCreate reach one instance.
        return new ViewModelProvider(this, viewModelFactory).get(AesViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorAESNEW, false, 2, null);
        // Injection comes before every getViewModel call below, which needs viewModelFactory.
        AppContainer.graphHolder.get().inject(this);

        ((RelativeLayout) findViewById(R.id.btnBackSettings)).setOnClickListener(view -> finish());

        SwitchCompat swGeneral = (SwitchCompat) findViewById(R.id.swGeneralNotifications);
        swGeneral.setChecked(ExtensionsKt.getPreferenceBoolean(this, "USER_GENERAL_NOTIFICATIONS"));
        // setChecked runs before the listener is attached, so restoring the stored state does not
        // rewrite the preference or change the topic subscription.
        swGeneral.setOnCheckedChangeListener((button, checked) -> onGeneralNotificationsChanged(checked));

        settingsAdapter = new ItemAdapter<>(R.layout.row_setting, settings, (holder, row, setting, position) -> {
            bindSetting(row, setting);
            return Unit.INSTANCE;
        });
        ExtensionsKt.setupRecyclerView((RecyclerView) findViewById(R.id.rvSettings), settingsAdapter, true);

        // The observer is registered first and the load is requested next; the answer arrives
        // through onSettingsLoaded.
        getViewModel().getSettingsResult().observe(this, this::onSettingsLoaded);
        getViewModel().loadSettings();
    }

    private void onGeneralNotificationsChanged(boolean checked) {
        ExtensionsKt.setPreference(this, "USER_GENERAL_NOTIFICATIONS", checked);
        if (checked) {
            FirebaseMessaging.getInstance().subscribeToTopic("general");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("general");
        }
    }

    /** An empty list keeps the rows already shown. */
    private void onSettingsLoaded(SettingsResult result) {
        List<DataSettings> data = result.getData();
        // A failed call posts an empty list, so a failure leaves the previous rows in place
        // instead of clearing them.
        if (data != null && !data.isEmpty()) {
            settings.clear();
            settings.addAll(data);
            settingsAdapter.notifyDataSetChanged();
        }
    }

    private void bindSetting(View row, DataSettings setting) {
        ((TextView) row.findViewById(R.id.tvSettingName)).setText(setting.getPrefName());
        SwitchCompat swSetting = (SwitchCompat) row.findViewById(R.id.swSetting);
        // The listener is cleared first, so binding a recycled row sends no update.
        swSetting.setOnCheckedChangeListener(null);
        // Boolean.TRUE.equals treats a null pref value as off.
        swSetting.setChecked(Boolean.TRUE.equals(setting.getPrefValue()));
        // The listener captures this row's setting, so a toggle sends that setting's pref_name
        // with the new checked value.
        swSetting.setOnCheckedChangeListener((CompoundButton button, boolean checked) ->
                getViewModel().updateSetting(String.valueOf(setting.getPrefName()), checked));
    }
}
