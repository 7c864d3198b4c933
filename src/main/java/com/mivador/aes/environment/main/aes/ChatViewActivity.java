/*
 * Shows a remote chat page in a WebView that is hidden with an animation until a page finishes
 * loading, then animated back into view. The address comes from the aes.chat.url system property,
 * falling back to the chat_url string resource. A touch on the chat view queues a delayed toast
 * through a handler that calls back into this activity. The back key and the toolbar home item
 * both finish the activity. onDestroy blanks the page and destroys the WebView.
 */
package com.mivador.aes.environment.main.aes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivador.aes.R;

import hf.i_2;

import java.util.LinkedHashMap;
import java.util.Map;

import lc.ResourceIds;

import app.ui.ExtensionsKt;

/**
 * Embedded web chat (`R.layout.activity_chat_view`, `R.id.chatView`).
 */
public final class ChatViewActivity extends AppCompatActivity implements Handler.Callback, View.OnTouchListener {
  /**
   * These are the two message codes handled by handleMessage. A pending show request can be
   * cancelled before its delay runs out.
   */
  private final int MSG_SHOW_TOAST = 1;

  private final int MSG_CANCEL_TOAST = 2;

  private final Handler handler = new Handler(this);

  /**
   * Looks a view up once and keeps it in viewCache by resource id. An id that resolves to null is
   * not stored, so it is searched again on the next call.
   */
  public View findCachedView(int id) {
    Map<Integer, View> map = viewCache;
    View view = map.get(id);
    if (view == null) {
      view = findViewById(id);
      if (view == null) {
        view = null;
      } else {
        map.put(id, view);
      }
    }
    return view;
  }

  @Override
  public boolean handleMessage(Message p0) {
    i_2.e(p0, "p0");
    // Cancelling drops any show request still waiting in the queue, so a toast scheduled less than
    // 500 ms earlier never appears.
    if (p0.what == MSG_CANCEL_TOAST) {
      handler.removeMessages(MSG_SHOW_TOAST);

      Log.d("url","aaaaaaaaaaaaaaaaaaaaa");

      return true;
    }
    if (p0.what == MSG_SHOW_TOAST) {
      Toast.makeText(this, "WebView clicked", Toast.LENGTH_SHORT).show();
      return true;
    }
    // Any other code returns false, leaving the message to the Handler's own handleMessage.
    return false;
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.activity_chat_view);

    WebView chatView = (WebView) findCachedView(ResourceIds.chatView);
    i_2.d(chatView, "chatView");
    // The view starts hidden; the onPageFinished callback set below reveals it once a page has
    // loaded.
    ExtensionsKt.hideWithAnimation(chatView);

    ((WebView) findCachedView(ResourceIds.chatView)).setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null) {
          i_2.c(url);
          view.loadUrl(url);
        }
        return true;
      }
    });

    ((WebView) findCachedView(ResourceIds.chatView)).setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        i_2.e(view, "view");
        i_2.e(url, "url");
        WebView chatViewShow = (WebView) findCachedView(ResourceIds.chatView);
        i_2.d(chatViewShow, "chatView");
        ExtensionsKt.showWithAnimation(chatViewShow);
      }
    });

    ((WebView) findCachedView(ResourceIds.chatView)).setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

    ((WebView) findCachedView(ResourceIds.chatView)).getSettings().setJavaScriptEnabled(true);

    ((WebView) findCachedView(ResourceIds.chatView)).getSettings().setDomStorageEnabled(true);


    ((WebView) findCachedView(ResourceIds.chatView)).getSettings().setAllowFileAccess(true);
    ((WebView) findCachedView(ResourceIds.chatView)).getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

    ((WebView) findCachedView(ResourceIds.chatView)).loadUrl(System.getProperty("aes.chat.url", getString(R.string.chat_url)));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    ((WebView) findCachedView(ResourceIds.chatView)).loadUrl("about:blank");
    ((WebView) findCachedView(ResourceIds.chatView)).destroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    i_2.e(event, "event");
    // Only the first back press is handled here. Auto-repeated key events have a non-zero repeat
    // count and fall through to the superclass.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    i_2.e(item, "item");
    if (item.getItemId() == android.R.id.home){
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }


  @Override
  public boolean onTouch(View v, MotionEvent event) {
    i_2.e(v, "v");
    i_2.e(event, "event");

    // A press on the chat view schedules the toast 500 ms later. Returning false lets the view go
    // on handling the same touch.
    if (v.getId() == R.id.chatView && event.getAction() == MotionEvent.ACTION_DOWN){
      handler.sendEmptyMessageDelayed(MSG_SHOW_TOAST, 500);
    }
    return false;
  }

  public Map<Integer, View> viewCache = new LinkedHashMap<>();

}
