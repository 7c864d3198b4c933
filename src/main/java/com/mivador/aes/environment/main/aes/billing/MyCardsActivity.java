/*
 * Shows the cards screen by inflating activity_my_cards in onCreate after the base activity setup;
 * it holds no fields and registers no listeners.
 */
package com.mivador.aes.environment.main.aes.billing;

import android.os.Bundle;

import base.BaseActivity;

import com.mivador.aes.R;

import java.util.LinkedHashMap;

public final class MyCardsActivity extends BaseActivity {
    public MyCardsActivity() {
        new LinkedHashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cards);
    }
}
