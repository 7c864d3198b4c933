/*
 * Shows one news item from its launch extras: it wires the back button, sets the title and body
 * texts and has Glide load the image URL into the picture view. Nothing is fetched here, so the
 * screen shows exactly what the caller put in the extras.
 */
package com.mivador.aes.environment.main.aes.news;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ExtensionsKt;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.mivador.aes.R;

/**
 * One news item, from the extras title, body and image (picture URL) that NotificationsFragment
 * and NewsListActivity put.
 */
public final class NewsDeetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_deetail);
        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorPrimary, false, 2, null);

        ((RelativeLayout) findViewById(R.id.btnBackNews)).setOnClickListener(view -> finish());

        ((TextView) findViewById(R.id.tvNewsTitle)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tvNewsBody)).setText(getIntent().getStringExtra("body"));
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle,
        // so loading stops when the screen is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("image")).into((ImageView) findViewById(R.id.ivNews));
    }
}
