/*
 * Shows one innovation record's body text and comment, taken from the intent extras that the list
 * screen adds when a row is tapped. onCreate sets the layout and status bar, then calls bindData.
 * bindData must run after setContentView because findViewCached looks views up in that layout. The
 * sign-in banner is removed when a session is stored and can also be dismissed with its close
 * icon. The back button finishes the screen.
 */
package com.mivador.aes.environment.main.aes.innovation_form;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ExtensionsKt;

import com.mivador.aes.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import lc.ResourceIds;

public final class InnovationFormDetailActivity extends AppCompatActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private String comment = "";
    private String bodyContent = "";


    private static final void hideSigninOnClick(InnovationFormDetailActivity this$0, View view) {
        RelativeLayout relativeLayout = (RelativeLayout) this$0.findViewCached(ResourceIds.signinBtn);
        ExtensionsKt.hideWithAnimation(relativeLayout);
    }

    private static final void onBackClick(InnovationFormDetailActivity this$0, View view) {
        this$0.finish();
    }

    /**
     * Returns the view for an id and remembers each view it finds, so later calls skip
     * findViewById. An id with no view gives null and is looked up again on the next call, because
     * null is never stored.
     */
    public View findViewCached(int i) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(Integer.valueOf(i));
        if (view == null && (view = findViewById(i)) != null) {
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void bindData() {
        String stringExtra;
        // When the USER_SESSION preference is true, the sign-in banner is removed at once instead
        // of being animated away.
        if (ExtensionsKt.getPreferenceBoolean(this, "USER_SESSION")) {
            ((RelativeLayout) findViewCached(ResourceIds.signinBtn)).setVisibility(View.GONE);
        }
        ((ImageView) findViewCached(ResourceIds.signinCloseIcon)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                InnovationFormDetailActivity.hideSigninOnClick(InnovationFormDetailActivity.this, view);
            }
        });
        String stringExtra2 = getIntent().getStringExtra("body_content");
        // Each of the three extras must be present: checkNotNull throws when one is missing, so
        // this screen can't be opened without all of them.
        Intrinsics.checkNotNull(stringExtra2);
        this.bodyContent = stringExtra2;
        String stringExtra3 = getIntent().getStringExtra("case_code");
        Intrinsics.checkNotNull(stringExtra3);
        stringExtra = getIntent().getStringExtra("comment");
        Intrinsics.checkNotNull(stringExtra);

        this.comment = stringExtra;
        ((TextView) findViewCached(ResourceIds.txtBodyContent)).setText(this.bodyContent);
        ((TextView) findViewCached(ResourceIds.txtComment)).setText(this.comment);
        ((RelativeLayout) findViewCached(ResourceIds.detailBackBtn)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                InnovationFormDetailActivity.onBackClick(InnovationFormDetailActivity.this, view);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_innovation_form_detail);
        ExtensionsKt.applyStatusBarStyle$default(this, R.color.colorPrimary, false, 2, null);
        bindData();
    }

}
