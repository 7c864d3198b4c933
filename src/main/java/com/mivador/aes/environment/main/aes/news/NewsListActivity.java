/*
 * Lists news items. After injection it wires the back button, attaches an adapter over the news
 * field, observes getNewsLive and then calls getNews. Each non-empty answer replaces the list and
 * redraws it. Each row shows the title and picture, and a tap opens NewsDeetailActivity with that
 * item's title, body and picture URL.
 */
package com.mivador.aes.environment.main.aes.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import aes.viewmodel.AesViewModel;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.NewsData;
import com.mivador.aes.core.api.aes.NewsModel;

import di.AppContainer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * All news items (getNews); a tap opens NewsDeetailActivity with the same extras the home news
 * banner sends: title, body and image.
 */
public final class NewsListActivity extends BaseActivity {
    /**
     * Set by inject in onCreate; getViewModel needs it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Shared with newsAdapter and changed in place, so the adapter always sees the current items.
     */
    private final ArrayList<NewsData> news = new ArrayList<>();
    private ItemAdapter<NewsData> newsAdapter;

    /** Needs viewModelFactory, so it is first called after inject. */
    private AesViewModel getViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(AesViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorPrimary, false, 2, null);
        AppContainer.graphHolder.get().inject(this);

        ((RelativeLayout) findViewById(R.id.btnBackNews)).setOnClickListener(view -> finish());

        newsAdapter = new ItemAdapter<>(R.layout.row_news, news, (holder, row, item, position) -> {
            bindNews(row, item);
            return Unit.INSTANCE;
        });
        ExtensionsKt.setupRecyclerView((RecyclerView) findViewById(R.id.rvNews), newsAdapter, true);

        getViewModel().getNewsLive().observe(this, this::onNewsLoaded);
        getViewModel().getNews();
    }

    /** An empty list keeps the rows already shown. */
    private void onNewsLoaded(NewsModel model) {
        List<NewsData> data = model.getData();
        // A null or empty list changes nothing, so the rows from an earlier answer stay.
        if (data != null && !data.isEmpty()) {
            news.clear();
            news.addAll(data);
            // notifyDataSetChanged redraws every row, because the whole list was replaced.
            newsAdapter.notifyDataSetChanged();
        }
    }

    private void bindNews(View row, NewsData item) {
        ((TextView) row.findViewById(R.id.tvNewsTitle)).setText(item.getTitle());
        Glide.with(this).load(item.getPicUrl()).into((ImageView) row.findViewById(R.id.ivNews));
        // The click listener is replaced on every bind, so a recycled row opens the item it now
        // shows.
        row.setOnClickListener(view -> {
            Intent intent = new Intent(this, NewsDeetailActivity.class);
            // These keys match the ones NewsDeetailActivity reads: title, body and image.
            intent.putExtra("title", item.getTitle());
            intent.putExtra("body", item.getBodyContent());
            intent.putExtra("image", item.getPicUrl());
            startActivity(intent);
        });
    }
}
