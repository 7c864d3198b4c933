/*
 * Shows the user's notification history as a list. After injection it wires the back button,
 * attaches an adapter over the notifications field, observes the view model's getInvoices live
 * data and then calls getMyNotifications. Each answer with items replaces the list contents and
 * redraws it. Each row shows the title, body and creation date.
 */
package com.mivador.aes.environment.main.aes.account;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import aes.viewmodel.AesViewModel;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import base.BaseActivity;

import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.MyNotificationsModel;
import com.mivador.aes.core.api.aes.NotificationData;

import di.AppContainer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The user's notification history (getMyNotifications), opened from MyAccountActivity.
 */
public final class NotificationsListActivity extends BaseActivity {
    /**
     * Set by inject in onCreate; getViewModel needs it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Shared with notificationsAdapter and changed in place, so the adapter always sees the
     * current items.
     */
    private final ArrayList<NotificationData> notifications = new ArrayList<>();
    private ItemAdapter<NotificationData> notificationsAdapter;

    /** Needs viewModelFactory, so it is first called after inject. */
    private AesViewModel getViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(AesViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_list);
        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorAESNEW, false, 2, null);
        AppContainer.graphHolder.get().inject(this);

        ((RelativeLayout) findViewById(R.id.btnBackNotifications)).setOnClickListener(view -> finish());

        notificationsAdapter = new ItemAdapter<>(R.layout.row_notification, notifications,
                (holder, row, notification, position) -> {
                    bindNotification(row, notification);
                    return Unit.INSTANCE;
                });
        ExtensionsKt.setupRecyclerView((RecyclerView) findViewById(R.id.rvNotifications), notificationsAdapter, true);

        // The results of getMyNotifications are read from getInvoices, so both calls go through
        // the same view model from getViewModel.
        getViewModel().getInvoices().observe(this, this::onNotificationsLoaded);
        getViewModel().getMyNotifications();
    }

    /** An empty list keeps the rows already shown. */
    private void onNotificationsLoaded(MyNotificationsModel model) {
        List<NotificationData> data = model.getData();
        // A null or empty list changes nothing, so the rows from an earlier answer stay.
        if (data != null && !data.isEmpty()) {
            notifications.clear();
            notifications.addAll(data);
            notificationsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * String.valueOf turns a missing creation date into the text "null", while null title or body
     * texts show as empty.
     */
    private void bindNotification(View row, NotificationData notification) {
        ((TextView) row.findViewById(R.id.tvNotificationTitle)).setText(notification.getNotificationTitle());
        ((TextView) row.findViewById(R.id.tvNotificationBody)).setText(notification.getNotificationBody());
        ((TextView) row.findViewById(R.id.tvNotificationDate)).setText(String.valueOf(notification.getCreatedDt()));
    }
}
