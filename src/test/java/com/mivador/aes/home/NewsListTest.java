/*
 * Checks the news list screen: it loads three news items, and its third row opens the detail
 * screen with that item's body and image URL as extras. The detail screen's back button then
 * finishes it.
 */
package com.mivador.aes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.news.NewsDeetailActivity;
import com.mivador.aes.environment.main.aes.news.NewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NewsListActivity lists the news; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest extends HomeTestSupport {

    @Test
    public void listsTheNewsAndOpensOne() {
        signIn();
        NewsListActivity list = launch(NewsListActivity.class, intent(NewsListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rvNews);
        // Three rows are awaited before any row is read, because the list is filled after launch.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("Consejos para ahorrar energía", ((TextView) row(rows, 2).findViewById(R.id.tvNewsTitle)).getText().toString());
        click(row(rows, 2));
        Intent detail = nextStarted();
        assertEquals(NewsDeetailActivity.class.getName(), detail.getComponent().getClassName());
        // The body and image reach the detail screen as intent extras; the image URL is built from
        // the backend's base URL.
        assertEquals("Desconecte los aparatos que no usa y aproveche la luz natural.", detail.getStringExtra("body"));
        assertEquals(backend.url() + "static/news/ahorro.png", detail.getStringExtra("image"));
        NewsDeetailActivity screen = launch(NewsDeetailActivity.class, detail);
        click(screen.findViewById(R.id.btnBackNews));
        assertTrue(screen.isFinishing());
    }
}
