package com.mivador.aes.home;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mivador.aes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home and account layouts inflate under the app theme and carry the ids their screens look
 * up (fragment_notifications needs SpinKitView and activity_home_textil the nav graph, so they are
 * left to screen tests).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeLayoutsTest {

    private View inflate(int layout) {
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(ctx).inflate(layout, new FrameLayout(ctx), false);
    }

    private static void has(View root, int... ids) {
        for (int id : ids) {
            assertNotNull(root.getResources().getResourceEntryName(id), root.findViewById(id));
        }
    }

    @Test
    public void dialogsAndGates() {
        has(inflate(R.layout.dlg_pn), R.id.dialogTitle, R.id.dialogMessage, R.id.dialogClose);
        has(inflate(R.layout.activity_welcome_screen), R.id.btnAddNic, R.id.tvSkip);
        has(inflate(R.layout.activity_without_n_i_cs), R.id.btnAddFirstNic, R.id.tvSkip);
        has(inflate(R.layout.activity_add_nic), R.id.etNic, R.id.etName, R.id.btnSubmit, R.id.dtDocument,
                R.id.dtNombre, R.id.rdResidencial, R.id.rdTitular, R.id.rlNext, R.id.pgbarNext, R.id.tvNext);
        has(inflate(R.layout.activity_chat_view), R.id.chatView);
    }

    @Test
    public void account() {
        has(inflate(R.layout.activity_my_account), R.id.icpr, R.id.pgbarpicture, R.id.btnChangePicture,
                R.id.tvNombreUsuario, R.id.etBirthdayMACTD, R.id.etMailMACTD, R.id.etphoneMACTD, R.id.rlNext,
                R.id.pgbarNext, R.id.tvNext, R.id.btnAddNIC, R.id.rvNICS, R.id.rlAjustesDeCuenta,
                R.id.rlNotificaciones, R.id.rlAESMisDatos, R.id.rlMenu);
        has(inflate(R.layout.row_nics), R.id.tvUserCode, R.id.tvPuntos, R.id.tvUserNombre, R.id.ibTrashNicRow);
        has(inflate(R.layout.names_input), R.id.nombresText, R.id.apellidosText, R.id.btNamesOk);
        has(inflate(R.layout.activity_a_e_s_mis_datos), R.id.firstNameField, R.id.lastNameField,
                R.id.marriedNameField, R.id.marriedLastnameField, R.id.spinner, R.id.idField, R.id.nitField,
                R.id.phoneField, R.id.mobileField, R.id.emailField, R.id.spinner2x, R.id.birthdayField, R.id.button);
        has(inflate(R.layout.activity_account_settings), R.id.btnBackSettings, R.id.swGeneralNotifications,
                R.id.rvSettings);
        has(inflate(R.layout.row_setting), R.id.tvSettingName, R.id.swSetting);
        has(inflate(R.layout.activity_notifications_list), R.id.btnBackNotifications, R.id.rvNotifications);
        has(inflate(R.layout.row_notification), R.id.tvNotificationTitle, R.id.tvNotificationBody,
                R.id.tvNotificationDate);
    }

    @Test
    public void dashboardAndNews() {
        has(inflate(R.layout.option_card), R.id.llMain, R.id.tvOption, R.id.ivIcon);
        has(inflate(R.layout.banner_card), R.id.rl, R.id.wbchart, R.id.tvNIC, R.id.tvProm, R.id.tvNews, R.id.image);
        has(inflate(R.layout.activity_news_list), R.id.btnBackNews, R.id.rvNews);
        has(inflate(R.layout.row_news), R.id.ivNews, R.id.tvNewsTitle);
        has(inflate(R.layout.activity_news_deetail), R.id.btnBackNews, R.id.ivNews, R.id.tvNewsTitle, R.id.tvNewsBody);
        has(inflate(R.layout.fragment_home));
    }
}
