/*
 * Shows a two-page onboarding slider and then hands off to RegisterFlowActivity. onCreate fills
 * pageKeys with "1" and "2" before setupViewPager runs. setupViewPager builds a SlidePagerAdapter
 * over that same list, attaches it to the ViewPager and the worm dots indicator, and wires the
 * next and skip buttons. Both buttons end by starting RegisterFlowActivity with an intent prepared
 * by a configurer object and then finishing this activity. Next does this only from the last page.
 * Views are looked up through findViewCached, which keeps findViewById results by id.
 */
package com.mivador.aes.environment.session.register_new;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivador.aes.R;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SliderRegisterActivity extends BaseActivity {
    /**
     * Keyed by view id and filled lazily by findViewCached. Only non-null lookups are stored, so
     * an id missing from the layout is searched again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * One key per slider page. The adapter keeps a reference to this same list, so its size is the
     * page count and its last index decides when next leaves the slider. It must be filled before
     * setupViewPager runs.
     */
    private final ArrayList<String> pageKeys = new ArrayList<>();


    /**
     * With two keys the last index is 1. From page 0, next moves to page 1; from page 1, it starts
     * the registration flow.
     */
    private static final void onNextClicked(SliderRegisterActivity sliderRegisterActivity, View view) {
        // On the last page continue to the registration flow, otherwise show the next page.
        if (((ViewPager) sliderRegisterActivity.findViewCached(R.id.view_pager)).getCurrentItem() == sliderRegisterActivity.pageKeys.size() - 1) {
            // The configurer is applied to the intent before startActivity, so whatever it sets on
            // the intent travels with it.
            Function1 nextActivityInitializer = NextIntentConfigurer.instance;
            Context baseContext = sliderRegisterActivity;
            Intent mainActivity = new Intent(baseContext, RegisterFlowActivity.class);
            nextActivityInitializer.invoke(mainActivity);
            sliderRegisterActivity.startActivity(mainActivity);
            // finish removes the slider from the back stack, so pressing back in the registration
            // flow does not return here.
            sliderRegisterActivity.finish();
            return;
        }
        ((ViewPager) sliderRegisterActivity.findViewCached(R.id.view_pager)).setCurrentItem(((ViewPager) sliderRegisterActivity.findViewCached(R.id.view_pager)).getCurrentItem() + 1);
    }

    /**
     * Leaves from any page. It differs from the last-page path of onNextClicked only in using
     * SkipIntentConfigurer to prepare the intent.
     */
    private static final void onSkipClicked(SliderRegisterActivity sliderRegisterActivity, View view) {
        Function1 nextActivityInitializer = SkipIntentConfigurer.instance;
        Context baseContext = sliderRegisterActivity;
        Intent mainActivity = new Intent(baseContext, RegisterFlowActivity.class);
        nextActivityInitializer.invoke(mainActivity);
        sliderRegisterActivity.startActivity(mainActivity);
        sliderRegisterActivity.finish();

    }

    /**
     * Returns the cached view, or finds it with findViewById and caches it. When the layout has no
     * such view it returns null without caching, so this is only useful after setContentView.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    /**
     * Any exception while wiring the pager, indicator or buttons is caught and only logged. A
     * missing or differently typed view therefore leaves the slider partly set up instead of
     * stopping the activity.
     */
    public final void setupViewPager() {
        try {


            Context applicationContext = getApplicationContext();
            ArrayList<String> arrayList = this.pageKeys;
            // The application context is used by the adapter only to obtain a LayoutInflater for
            // its pages.
            PagerAdapter mAdapter = new SlidePagerAdapter(applicationContext, arrayList);

            ((ViewPager) findViewCached(R.id.view_pager)).setAdapter(mAdapter);
            BaseDotsIndicator dotsIndicator = (WormDotsIndicator) findViewCached(R.id.dots_indicator);
            ViewPager viewPager = (ViewPager) findViewCached(R.id.view_pager);
            dotsIndicator.setViewPager(viewPager);
            ((ViewPager) findViewCached(R.id.view_pager)).setAdapter(mAdapter);
            ((ViewPager) findViewCached(R.id.view_pager)).setOffscreenPageLimit(1);

            mAdapter.notifyDataSetChanged();

            // The lambdas below pass this instance to the static click handlers.
            SliderRegisterActivity sliderRegisterActivity = this;

            ((LinearLayout) findViewCached(R.id.next_button)).setOnClickListener(view -> onNextClicked(sliderRegisterActivity, view));

            ((LinearLayout) findViewCached(R.id.skip_button)).setOnClickListener(view -> onSkipClicked(sliderRegisterActivity, view));

        } catch (Exception e) {
            Log.e("ERROR 4", "ERROR 4");
        }
    }

    /**
     * Order matters here. The layout must be set before any cached lookup, and both keys must be
     * added before setupViewPager, because the adapter counts pages from this list.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_slider_register);
        this.pageKeys.add("1");
        this.pageKeys.add("2");

        setupViewPager();
    }

    /**
     * Each page object returned by instantiateItem is the page view itself, which is what
     * isViewFromObject compares and what destroyItem removes.
     */
    public final static class SlidePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private final Context context;
        private final ArrayList<String> items;

        public SlidePagerAdapter(Context mContext, ArrayList<String> itemList) {
            this.context = mContext;
            this.items = itemList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem added, so it can be removed from the
            // container directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        /**
         * The page is added at the end of the container: a pager restored on its second page
         * makes that page first, while the container is still empty.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is rebuilt from the stored context on every call.
            this.inflater = LayoutInflater.from(this.context);

            // Page "1" uses the first slide layout, every other page the second one.
            if (hf.i_2.a(items.get(position), "1")) {
                LayoutInflater layoutInflater = this.inflater;
                // attachToRoot is false, so the view comes back unattached and is added to the
                // container explicitly below.
                View layout = layoutInflater.inflate(R.layout.slider_register, container, false);


                container.addView(layout);
                return layout;
            } else {

                LayoutInflater layoutInflater = this.inflater;
                View layout = layoutInflater.inflate(R.layout.slider_register_2, container, false);

                container.addView(layout);
                return layout;
            }


        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }
}
