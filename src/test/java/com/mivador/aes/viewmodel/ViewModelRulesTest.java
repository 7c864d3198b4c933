package com.mivador.aes.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.mivador.aes.AppTestSupport;
import com.mivador.aes.core.api.aes.MyNicsDataModel;
import com.mivador.aes.environment.session.splash.InitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import aes.viewmodel.AesViewModel;
import di.AppContainer;
import modules.DataModule;

/** The view model's error path: a call that fails still gives the screen a value, marked FAIL. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelRulesTest extends AppTestSupport {

    @Test
    public void unreachableBackendPostsAFailValue() {
        System.setProperty(DataModule.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            InitialActivity host = new InitialActivity();
            AppContainer.graphHolder.get().inject(host);
            AesViewModel viewModel = new ViewModelProvider(new ViewModelStore(), host.getViewModelFactory()).get(AesViewModel.class);
            MyNicsDataModel[] answer = new MyNicsDataModel[1];
            viewModel.getRequestsLive().observeForever(it -> answer[0] = it);
            viewModel.getMyNICS();
            waitFor(() -> answer[0] != null);
            assertEquals("FAIL", answer[0].getStatus());
            assertEquals(0, answer[0].getData().size());
        } finally {
            System.setProperty(DataModule.BASE_URL_PROPERTY, backend.url());
        }
    }
}
