/*
 * Home screen that sends users with no stored session to login, then builds a view with a banner
 * pager, an option card list and a profile picture. onCreateView injects dependencies and calls
 * loadData, which registers view-lifecycle observers on the lazily created AesViewModel and starts
 * the NIC and option fetches. NIC results fill nicEntries and, when there are none, start the news
 * fetch; whichever list is used drives BannerPagerAdapter, which draws a consumption chart page
 * per NIC or a news page per item. Option results fill four parallel lists that are read by index
 * when a card is bound or clicked. The HAS_NICS preference written on NIC results gates the first
 * five cards.
 */
package com.mivador.aes.environment.main.aes.ui.notifications;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.mivador.aes.core.api.aes.CsmoData;
import com.mivador.aes.core.api.aes.DataOptions;
import com.mivador.aes.core.api.aes.MyNicsDataModel;
import com.mivador.aes.core.api.aes.NewsData;
import com.mivador.aes.core.api.aes.NewsModel;
import com.mivador.aes.core.api.aes.NicData;
import com.mivador.aes.core.api.aes.OptionsResponse;
import com.mivador.aes.core.api.aes.TitleContent;
import com.mivador.aes.environment.main.aes.ConsSimulator.ConsSimulatotActivity;
import com.mivador.aes.environment.main.aes.NICManagement.ManagementMainActivity;
import com.mivador.aes.environment.main.aes.WithoutNICsActivity;
import com.mivador.aes.environment.main.aes.account.MyAccountActivity;
import com.mivador.aes.environment.main.aes.appointments.AppointmentsMainActivity;
import com.mivador.aes.environment.main.aes.billing.NICBillingStatusActivity;
import com.mivador.aes.environment.main.aes.new_service.NewServiceRequestsListActivity;
import com.mivador.aes.environment.main.aes.news.NewsDeetailActivity;
import com.mivador.aes.environment.main.aes.online_consumption.OnlineConsumptionActivity;
import com.mivador.aes.environment.session.login.LoginActivity;
import com.bumptech.glide.Glide;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import aes.viewmodel.AesViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import lc.ResourceIds;

import di.AppContainer;


public final class NotificationsFragment extends Fragment {
    /**
     * Adapter for the option cards; created anew in onOptionsLoaded over tripDates, so it stays
     * null until options first arrive.
     */
    private ItemAdapter<String> adapterTripsDates;
    /**
     * Set by the dependency graph in onCreateView; it has to be in place before the view model is
     * first read, because the lazy initializer fetches it through getViewModelFactory.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Read by the banner auto-scroll task before each step; no method here assigns it, so it keeps
     * its initial true.
     */
    private boolean autoScrollEnabled = true;
    /**
     * Chart points and data sets are shared by every banner page: setupChart clears both before
     * filling them for one NIC, so they hold only the page built last.
     */
    private final ArrayList<Entry> chartEntries = new ArrayList<>();
    private final ArrayList<LineDataSet> chartDataSets = new ArrayList<>();
    /**
     * News items back the banners only while nicEntries is empty; filled by onNewsLoaded.
     */
    private final ArrayList<NewsData> newsItems = new ArrayList<>();
    /**
     * NIC records, one banner page each; their count also decides whether BannerPagerAdapter shows
     * charts or news and where auto-scroll wraps.
     */
    private final ArrayList<NicData> nicEntries = new ArrayList<>();
    /**
     * tripDates, entriesIcons, codesList and contentUrlList are filled together in
     * onOptionsLoaded, so index i in each belongs to the same option; the card binder reads them
     * by position and relies on equal lengths.
     */
    private final ArrayList<String> tripDates = new ArrayList<>();
    private final ArrayList<String> entriesIcons = new ArrayList<>();
    private final ArrayList<String> codesList = new ArrayList<>();
    private final ArrayList<String> contentUrlList = new ArrayList<>();
    /**
     * Kotlin Lazy built in the constructor; getViewModel resolves it on first use.
     */
    private final Lazy viewModel;

    public NotificationsFragment() {
        // Lazy initializer: on first access it asks ViewModelProviders for the AesViewModel scoped
        // to this fragment, built with the injected factory, so later calls get the same instance
        // while the fragment lives.
        final class ViewModelInitializer extends Lambda<AesViewModel>
                implements Function0<AesViewModel> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final AesViewModel invoke() {
                NotificationsFragment fragment = NotificationsFragment.this;
                return ViewModelProviders.of(fragment, fragment.getViewModelFactory()).get(AesViewModel.class);
            }
        }

        viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * These static accessors give the nested binder, click handlers and pager adapter access to
     * the private lists; each returns the list itself, so changes made through it affect the
     * fragment.
     */
    public static final ArrayList getCodesList(NotificationsFragment notificationsFragment) {
        return notificationsFragment.codesList;
    }

    public static final ArrayList getContentUrlList(NotificationsFragment notificationsFragment) {
        return notificationsFragment.contentUrlList;
    }

    public static final ArrayList getNicEntries(NotificationsFragment notificationsFragment) {
        return notificationsFragment.nicEntries;
    }

    public static final ArrayList getNewsItems(NotificationsFragment notificationsFragment) {
        return notificationsFragment.newsItems;
    }

    public static final ArrayList getEntriesIcons(NotificationsFragment notificationsFragment) {
        return notificationsFragment.entriesIcons;
    }

    /**
     * Observer body for NIC results. A non-empty list replaces nicEntries and stores HAS_NICS
     * true; an empty one stores HAS_NICS false and starts the news fetch, leaving nicEntries as it
     * was. Either way the loaders hide, the pager shows and the banners are rebuilt.
     */
    private static final void onNicsLoaded(NotificationsFragment fragment, View root, MyNicsDataModel response) {
        Collection data = response.getData();
        hf.i_2.c(data);
        if (!data.isEmpty()) {
            fragment.nicEntries.clear();
            Iterable entries = response.getData();
            hf.i_2.c(entries);
            for (NicData entry : (Iterable<NicData>) entries) {
                fragment.nicEntries.add(entry);
            }
            FragmentActivity activity = fragment.requireActivity();
            ExtensionsKt.setPreference(activity, "HAS_NICS", Boolean.TRUE);
        } else {
            FragmentActivity activity = fragment.requireActivity();
            ExtensionsKt.setPreference(activity, "HAS_NICS", Boolean.FALSE);
            // With no NICs the banners fall back to news, so the news observer is registered only
            // on this path.
            fragment.observeNews(root);
        }
        // Reverses the loading state set in onCreateView: spinner and overlay hide, the pager
        // appears.
        SpinKitView pgLoader = (SpinKitView) root.findViewById(ResourceIds.pgLoader);
        ExtensionsKt.hideWithAnimation(pgLoader);
        RelativeLayout pgx = (RelativeLayout) root.findViewById(ResourceIds.pgx);
        ExtensionsKt.hideWithAnimation(pgx);
        ViewPager viewPager = (ViewPager) root.findViewById(ResourceIds.viewPager);
        ExtensionsKt.showWithAnimation(viewPager);
        // Runs even while news is still loading; onNewsLoaded rebuilds the banners again once
        // items arrive.
        fragment.setupBanners(root);
    }

    /**
     * Observer body for news: a non-empty result replaces newsItems and the banners are rebuilt
     * from the new items; an empty result leaves the previous items and the pager untouched.
     */
    private static final void onNewsLoaded(NotificationsFragment fragment, View root, NewsModel response) {
        Collection data = response.getData();
        hf.i_2.c(data);
        if (!data.isEmpty()) {
            fragment.newsItems.clear();
            Iterable entries = response.getData();
            hf.i_2.c(entries);
            for (NewsData entry : (Iterable<NewsData>) entries) {
                fragment.newsItems.add(entry);
                fragment.setupBanners(root);
            }
        }
    }

    /**
     * Observer body for the option list. On a non-empty result it clears the four parallel lists,
     * refills them from the options sorted by orderPrior, then builds a fresh ItemAdapter over
     * tripDates whose binder reads the other three lists by position. An empty result leaves the
     * current cards in place.
     */
    private static final void onOptionsLoaded(NotificationsFragment fragment, View root, OptionsResponse response) {
        Collection data = response.getData();
        hf.i_2.c(data);
        if (!data.isEmpty()) {
            fragment.entriesIcons.clear();
            fragment.tripDates.clear();
            fragment.codesList.clear();
            fragment.contentUrlList.clear();
            List options = response.getData();
            hf.i_2.c(options);
            // options are shown ordered by their priority
            for (Iterator iterator = CollectionsKt.sortedWith(options, new Comparator() {
                // Ascending by orderPrior through compareValues, which puts null before any value;
                // priorities 3, 1 and null come out as null, 1, 3.
                @Override
                public final int compare(Object first, Object second) {
                    return ComparisonsKt.compareValues(((DataOptions) first).getOrderPrior(),
                            ((DataOptions) second).getOrderPrior());
                }
            }).iterator(); iterator.hasNext();) {
                DataOptions entry = (DataOptions) iterator.next();
                // Entries for which this check against Boolean.FALSE holds are skipped entirely,
                // so none of the four lists gets a slot for them and the indices stay aligned.
                if (hf.i_2.a(entry.getIsPrivate(), Boolean.FALSE)) {
                    continue;
                }
                ArrayList<String> dates = fragment.tripDates;
                List<TitleContent> titles = entry.getTitle();
                hf.i_2.c(titles);
                // The card label is getContentEs of the first title; a null value becomes the text
                // "null" through String.valueOf, and an empty title list throws
                // IndexOutOfBoundsException.
                dates.add(String.valueOf(titles.get(0).getContentEs()));
                // String.valueOf also turns a null icon, code or URL into "null"; that is four
                // characters, so the contentURL length check in onOptionClick never opens it.
                fragment.entriesIcons.add(String.valueOf(entry.getPicUrl()));
                fragment.codesList.add(String.valueOf(entry.getCode()));
                fragment.contentUrlList.add(String.valueOf(entry.getContentUrl()));
            }
            // Function4 binder that ItemAdapter calls for each card with holder, view, text and
            // position; it sets text, icon and background and attaches the click handler.
            final class OptionCardBinder extends Lambda implements Function4 {
                OptionCardBinder() {
                    super(4);
                }

                /**
                 * Click handler: picks the target activity for the known option codes, opens
                 * contentURL in a viewer when it is longer than four characters, then starts the
                 * target. For positions 0 to 4 the HAS_NICS preference must be true, otherwise
                 * WithoutNICsActivity opens instead. Any exception ends in an error toast.
                 */
                private static final void onOptionClick(String codeACT, String contentURL,
                        NotificationsFragment fragment, int position, View view) {
                    Log.e("CODE", codeACT);
                    Log.e("contentURL", contentURL);
                    Intent intx;
                    // Codes are checked one after another; each match replaces intx, and a code
                    // matching none of them leaves it null.
                    if (hf.i_2.a(codeACT, "facturas")) {
                        intx = new Intent(fragment.getActivity(), NICBillingStatusActivity.class);
                    } else {
                        intx = null;
                    }
                    if (hf.i_2.a(codeACT, "citas")) {
                        intx = new Intent(fragment.getActivity(), AppointmentsMainActivity.class);
                    }
                    if (hf.i_2.a(codeACT, "gestiones")) {
                        intx = new Intent(fragment.getActivity(), ManagementMainActivity.class);
                    }
                    if (hf.i_2.a(codeACT, "calc_consumo")) {
                        intx = new Intent(fragment.getActivity(), ConsSimulatotActivity.class);
                    }
                    if (hf.i_2.a(codeACT, "consumo_linea")) {
                        intx = new Intent(fragment.getActivity(), OnlineConsumptionActivity.class);
                    }
                    if (hf.i_2.a(codeACT, "nuevo_servicio")) {
                        intx = new Intent(fragment.getActivity(), NewServiceRequestsListActivity.class);
                    }
                    // This VIEW intent starts in addition to any activity chosen above, before the
                    // try block runs.
                    if (contentURL.length() > 4) {
                        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(contentURL)));
                    }
                    // Exceptions raised while choosing or starting the activity are caught below
                    // and reported as an error toast.
                    try {
                        if (intx == null) {
                            hf.i_2.q("intx");
                        }
                        Activity activity;
                        // Example: the card at position 4 is gated by HAS_NICS, the one at
                        // position 5 is not.
                        if (position <= 4) {
                            FragmentActivity host = fragment.requireActivity();
                            // the first options need at least one NIC registered
                            if (!ExtensionsKt.getPreferenceBoolean(host, "HAS_NICS")) {
                                Activity launcher = fragment.requireActivity();
                                Function1 launchConfig = NicsIntentConfigurer.INSTANCE;
                                Intent intent = new Intent(launcher, WithoutNICsActivity.class);
                                // The shared configurer runs on the intent before launch; the
                                // return skips starting intx.
                                launchConfig.invoke(intent);
                                launcher.startActivity(intent);
                                return;
                            }
                            // A fragment with no attached activity does nothing on click.
                            activity = fragment.getActivity();
                            if (activity == null) {
                                return;
                            }
                        } else {
                            activity = fragment.getActivity();
                            if (activity == null) {
                                return;
                            }
                        }
                        activity.startActivity(intx);
                    } catch (Exception e) {
                        // The toast uses the context held by AppContainer.graphHolder rather than
                        // the fragment's activity.
                        ExtensionsKt.showErrorToast$default(AppContainer.graphHolder.getContext(),
                                "TIMEOUT host : http://mobile-service.example", false, 2, null);
                    }
                }

                /**
                 * Called for each visible card; reads icon, code and URL at the same position as
                 * the label, so the four lists must have matching lengths.
                 */
                public final void bind(ItemAdapter.ViewHolder holder, View itemView, String text, int position) {
                    ((TextView) itemView.findViewById(ResourceIds.tvOption)).setText(text.toString());
                    Uri ics = Uri.parse((String) NotificationsFragment.getEntriesIcons(fragment).get(position));
                    String codeACT = (String) NotificationsFragment.getCodesList(fragment).get(position);
                    String contentURL = (String) NotificationsFragment.getContentUrlList(fragment).get(position);
                    // Glide loads the option icon into the card, with the request tied to this
                    // fragment.
                    Glide.with(fragment).load(ics).into((ImageView) itemView.findViewById(ResourceIds.ivIcon));
                    LinearLayout llMain;
                    String color;
                    // Stripes the list: position 0 gives (0+1)%2 = 1, so grey #E5E5E5; position 1
                    // gives 0, so white.
                    if ((position + 1) % 2 == 0) {
                        llMain = (LinearLayout) itemView.findViewById(ResourceIds.llMain);
                        color = "#FFFFFF";
                    } else {
                        llMain = (LinearLayout) itemView.findViewById(ResourceIds.llMain);
                        color = "#E5E5E5";
                    }
                    llMain.setBackgroundColor(Color.parseColor(color));
                    // The listener captures this card's code, URL and position, so a reused view
                    // gets a fresh listener on every bind.
                    itemView.setOnClickListener(clicked -> onOptionClick(codeACT, contentURL, fragment, position, clicked));
                }

                @Override
                public Object invoke(Object holder, Object itemView, Object text, Object position) {
                    // ItemAdapter passes untyped arguments; the position arrives boxed as a
                    // Number.
                    bind((ItemAdapter.ViewHolder) holder, (View) itemView, (String) text, ((Number) position).intValue());
                    return Unit.INSTANCE;
                }
            }
            // A new adapter with the option_card layout and the binder above, replacing any
            // earlier one each time options arrive.
            fragment.adapterTripsDates = new ItemAdapter<>(com.mivador.aes.R.layout.option_card, fragment.tripDates,
                    new OptionCardBinder());
            RecyclerView rvTips = (RecyclerView) root.findViewById(ResourceIds.rvTips);
            ItemAdapter<String> adapter = fragment.adapterTripsDates;
            if (adapter == null) {
                hf.i_2.q("adapterTripsDates");
                adapter = null;
            }
            ExtensionsKt.setupAdapter(rvTips, adapter, false);
            RecyclerView.Adapter tripsAdapter = fragment.adapterTripsDates;
            if (tripsAdapter == null) {
                hf.i_2.q("adapterTripsDates");
            }
            // Refreshes after attachment so the cards reflect the freshly filled lists.
            tripsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Forces the lazy view model; the first call needs viewModelFactory already injected.
     */
    private final AesViewModel getViewModel() {
        return (AesViewModel) viewModel.getValue();
    }

    /**
     * Login link in the session prompt; opens LoginActivity only while the fragment has an
     * activity.
     */
    private static final void onLoginClick(NotificationsFragment fragment, View view) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Hides the session prompt; 8 is View.GONE.
     */
    private static final void onCancelClick(View root, View view) {
        ((RelativeLayout) root.findViewById(ResourceIds.rlIniciar)).setVisibility(8);
    }

    /**
     * Profile picture tap opens MyAccountActivity after applying AccountIntentConfigurer to the
     * intent.
     */
    private static final void onProfileClick(NotificationsFragment fragment, View view) {
        Activity activity = fragment.requireActivity();
        Function1 launchConfig = AccountIntentConfigurer.INSTANCE;
        Intent intent = new Intent(activity, MyAccountActivity.class);
        launchConfig.invoke(intent);
        activity.startActivity(intent);
    }

    /**
     * Builds the home view. Without USER_SESSION it starts LoginActivity and finishes the host but
     * still builds and returns the view. Dependencies are injected before anything reads the view
     * model, the pager starts hidden behind the spinner until NIC results arrive, and loadData
     * starts the fetches.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {
        FragmentActivity hostActivity = requireActivity();
        hf.i_2.d(hostActivity, "requireActivity()");
        if (!ExtensionsKt.getPreferenceBoolean(hostActivity, "USER_SESSION")) {
            FragmentActivity loginHost = requireActivity();
            hf.i_2.d(loginHost, "requireActivity()");
            Function1<Intent, Unit> launchConfig = LoginIntentConfigurer.INSTANCE;
            Intent intent = new Intent(loginHost, LoginActivity.class);
            launchConfig.invoke(intent);
            loginHost.startActivity(intent);
            loginHost.finish();
        }
        // Must run before loadData: injection sets viewModelFactory, which the lazy view model
        // reads.
        AppContainer.graphHolder.get().inject(this);
        LayoutInflater inflater = layoutInflater; // Obtener el inflater
        ViewGroup container = viewGroup; // Obtener el viewGroup

        View root = inflater.inflate(com.mivador.aes.R.layout.fragment_notifications, container, false);
        RelativeLayout puntos = (RelativeLayout) root.findViewById(ResourceIds.puntos);
        hf.i_2.d(puntos, "root.puntos");
        // Initial visibility: the dots container hides while the option list and pager show; the
        // pager is hidden again below once the spinner appears.
        ExtensionsKt.hideWithAnimation(puntos);
        RecyclerView rvTips = (RecyclerView) root.findViewById(ResourceIds.rvTips);
        hf.i_2.d(rvTips, "root.rvTips");
        ExtensionsKt.showWithAnimation(rvTips);
        ViewPager viewPager = (ViewPager) root.findViewById(ResourceIds.viewPager);
        hf.i_2.d(viewPager, "root.viewPager");
        ExtensionsKt.showWithAnimation(viewPager);
        //comprobar sesion usuario
        FragmentActivity sessionActivity = requireActivity();
        hf.i_2.d(sessionActivity, "requireActivity()");
        // With a session the login prompt is hidden; without one it stays until dismissed through
        // ivCancel.
        if (ExtensionsKt.getPreferenceBoolean(sessionActivity, "USER_SESSION")) {
            RelativeLayout relativeLayout4 = (RelativeLayout) root.findViewById(ResourceIds.rlIniciar);
            (relativeLayout4).setVisibility(8);
        }
        // Listeners capture this fragment and root; the profile image then loads a fixed default
        // picture when the stored USER_PICTURE matches an empty string, otherwise the stored one.
        NotificationsFragment fragment = this;
        ((TextView) root.findViewById(ResourceIds.tvInicio)).setOnClickListener(clicked -> onLoginClick(fragment, clicked));
        ((ImageView) root.findViewById(ResourceIds.ivCancel)).setOnClickListener(clicked -> onCancelClick(root, clicked));

        (hf.i_2.a(ExtensionsKt.getPreferenceString(AppContainer.graphHolder.getContext(), "USER_PICTURE"), "")
                ? Glide.with(this)
                .load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/bad-profile-pic-2-768x768.jpeg?alt=media&token=YOUR_TOKEN")
                : Glide.with(this).load(ExtensionsKt.getPreferenceString(AppContainer.graphHolder.getContext(), "USER_PICTURE")))
                .into((CircleImageView) root.findViewById(ResourceIds.sx));

        ((CircleImageView) root.findViewById(ResourceIds.sx)).setOnClickListener(clicked -> onProfileClick(fragment, clicked));

        CircleImageView sx = (CircleImageView) root.findViewById(ResourceIds.sx);
        hf.i_2.d(sx, "root.sx");
        ExtensionsKt.showWithAnimation(sx);
        // Loading state: spinner shown, pager hidden; onNicsLoaded reverses both.
        SpinKitView pgLoader = (SpinKitView) root.findViewById(ResourceIds.pgLoader);
        hf.i_2.d(pgLoader, "root.pgLoader");
        ExtensionsKt.showWithAnimation(pgLoader);
        ViewPager pager = (ViewPager) root.findViewById(ResourceIds.viewPager);
        hf.i_2.d(pager, "root.viewPager");
        ExtensionsKt.hideWithAnimation(pager);
        hf.i_2.d(root, "root");
        // Results arrive later through the observers registered on the view lifecycle.
        loadData(root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is emptied together with the view.
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public final boolean getAutoScrollEnabled() {
        return autoScrollEnabled;
    }

    public final ArrayList<LineDataSet> getChartDataSets() {
        return chartDataSets;
    }

    /**
     * Registers the NIC observer on the view lifecycle owner, then asks the view model to fetch;
     * each call adds another observer, so two calls on one view run onNicsLoaded twice per result.
     */
    public final void observeNics(View root) {
        NotificationsFragment fragment = this;
        getViewModel().getRequestsLive().observe(getViewLifecycleOwner(), response -> onNicsLoaded(fragment, root, response));
        getViewModel().fetchNics();
    }

    /**
     * Same pattern for news; called only from onNicsLoaded when no NICs exist.
     */
    public final void observeNews(View root) {
        NotificationsFragment fragment = this;
        getViewModel().getNewsLive().observe(getViewLifecycleOwner(), response -> onNewsLoaded(fragment, root, response));
        getViewModel().getNews();
    }

    /**
     * Same pattern for options; each delivered result rebuilds the option adapter.
     */
    public final void observeTrips(View root) {
        NotificationsFragment fragment = this;
        getViewModel().getOptionsResultData().observe(getViewLifecycleOwner(), response -> onOptionsLoaded(fragment, root, response));
        getViewModel().fetchOptions();
    }

    public final ArrayList<Entry> getChartEntries() {
        return chartEntries;
    }

    /**
     * Returns the injected factory; while it is null, hf.i_2.q is called with the field name and
     * null is returned.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        hf.i_2.q("viewModelFactory");
        return null;
    }

    /**
     * Starts NIC loading, then option loading, then empties tripDates.
     */
    public final void loadData(View root) {
        observeNics(root);
        observeTrips(root);
        tripDates.clear();
    }

    /**
     * Rebuilds the banner pager. An empty adapter is set first and the dots indicator is bound to
     * the pager while it is in place, then a second adapter replaces it; both read the fragment's
     * lists when queried. With NICs present, a Handler task starts auto-scroll. Failures while
     * looking up or binding views are only logged.
     */
    public final void setupBanners(View root) {
        try {
            BannerPagerAdapter adapter = new BannerPagerAdapter();
            BaseDotsIndicator dotsIndicator =
                    (WormDotsIndicator) root.findViewById(com.mivador.aes.R.id.dots_indicator);
            ViewPager pager = (ViewPager) root.findViewById(com.mivador.aes.R.id.viewPager);

            BannerPagerAdapter adapterEmpty = new BannerPagerAdapter();
            ((ViewPager) root.findViewById(ResourceIds.viewPager)).setAdapter(adapterEmpty);
            dotsIndicator.setViewPager(pager);

            ((ViewPager) root.findViewById(ResourceIds.viewPager)).setAdapter(adapter);

            // Auto-scroll runs for NIC pages only, not for news.
            if (nicEntries.size() > 0) {
                try {
                    Handler handler = new Handler();
                    // Every 10 ms it advances one page while autoScrollEnabled is true. Example
                    // with three NICs: pages 0, 1, 2; at 2, which equals size - 1, it jumps back
                    // to 0 and returns without reposting. new Handler() binds to the calling
                    // thread's looper, the main thread when reached from a LiveData observer.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (NotificationsFragment.this.getAutoScrollEnabled()) {
                                    if (NotificationsFragment.getNicEntries(NotificationsFragment.this).size() - 1
                                            == pager.getCurrentItem()) {
                                        pager.setCurrentItem(0);
                                        handler.removeCallbacksAndMessages(this);
                                        return;
                                    }
                                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                                }
                            } catch (Exception ex) {
                                // On any error the pager resets to the first page and the task
                                // ends without reposting.
                                pager.setCurrentItem(0);
                                handler.removeCallbacksAndMessages(this);
                                return;
                            }
                            handler.postDelayed(this, 10L);
                        }
                    }, 10L);
                } catch (Exception e) {
                    Log.e("ERRORX", "Errorx42x");
                }
            }
        } catch (Exception e) {
            Log.e("ERROR DE LAYOUR", "Error de layout");
        }
    }

    /**
     * Pager adapter whose pages come from nicEntries when it has items, otherwise from newsItems;
     * getCount and instantiateItem make the same choice, so a position indexes the same list in
     * both.
     */
    public final class BannerPagerAdapter extends PagerAdapter {

        /**
         * News page tap: opens NewsDeetailActivity with title, body and picture URL extras, read
         * from newsItems at the page position when the configurer runs.
         */
        private static final void onNewsClick(NotificationsFragment fragment, int position, View view) {
            Activity activity = fragment.getActivity();
            hf.i_2.c(activity);
            final class NewsExtrasConfigurer extends Lambda implements Function1 {
                NewsExtrasConfigurer() {
                    super(1);
                }

                public final void configure(Intent intent) {
                    intent.putExtra("title", ((NewsData) NotificationsFragment.getNewsItems(fragment).get(position)).getTitle());
                    intent.putExtra("body", ((NewsData) NotificationsFragment.getNewsItems(fragment).get(position)).getBodyContent());
                    intent.putExtra("image", ((NewsData) NotificationsFragment.getNewsItems(fragment).get(position)).getPicUrl());
                }

                @Override
                public Object invoke(Object value) {
                    configure((Intent) value);
                    return Unit.INSTANCE;
                }
            }
            Function1<Intent, Unit> launchConfig = new NewsExtrasConfigurer();
            Intent intent = new Intent(activity, NewsDeetailActivity.class);
            launchConfig.invoke(intent);
            activity.startActivity(intent);
        }

        /**
         * Removes the page view that instantiateItem added and returned as its key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            container.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return (NotificationsFragment.getNicEntries(NotificationsFragment.this).size() > 0
                    ? NotificationsFragment.getNicEntries(NotificationsFragment.this)
                    : NotificationsFragment.getNewsItems(NotificationsFragment.this)).size();
        }

        /**
         * Inflates banner_card for each page. NIC pages show the chart web view and NIC label and
         * are filled by setupChart, whose failures are only logged; news pages show title and
         * image, hide chart and average, and open the detail on tap. The view is added to the
         * container and returned as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Activity activity = NotificationsFragment.this.getActivity();
            hf.i_2.c(activity);
            View view = LayoutInflater.from(activity.getBaseContext())
                    .inflate(com.mivador.aes.R.layout.banner_card, container, false);
            if (NotificationsFragment.getNicEntries(NotificationsFragment.this).size() > 0) {
                Log.e("NO TENGO DATA", "NO TENGO DATA");
                WebView wbchart = (WebView) view.findViewById(ResourceIds.wbchart);
                ExtensionsKt.showView(wbchart);
                TextView tvNIC = (TextView) view.findViewById(ResourceIds.tvNIC);
                ExtensionsKt.showView(tvNIC);
                try {
                    setupChart(view, position);
                } catch (Exception e) {
                    Log.e("ERRORX", "Errorxx");
                }
            } else {
                ((TextView) view.findViewById(ResourceIds.tvNews))
                        .setText(String.valueOf(((NewsData) NotificationsFragment.getNewsItems(NotificationsFragment.this)
                        .get(position)).getTitle()));
                TextView tvNIC = (TextView) view.findViewById(ResourceIds.tvNIC);
                ExtensionsKt.hideView(tvNIC);
                WebView wbchart = (WebView) view.findViewById(ResourceIds.wbchart);
                ExtensionsKt.hideView(wbchart);
                ImageView image = (ImageView) view.findViewById(ResourceIds.image);
                ExtensionsKt.showWithAnimation(image);
                TextView tvNews = (TextView) view.findViewById(ResourceIds.tvNews);
                ExtensionsKt.showWithAnimation(tvNews);
                TextView tvProm = (TextView) view.findViewById(ResourceIds.tvProm);
                ExtensionsKt.hideWithAnimation(tvProm);

                FragmentActivity host = NotificationsFragment.this.getActivity();
                hf.i_2.c(host);
                Glide.with(host)
                        .load(((NewsData) NotificationsFragment.getNewsItems(NotificationsFragment.this).get(position)).getPicUrl())
                        .into((ImageView) view.findViewById(ResourceIds.image));
                RelativeLayout rl = (RelativeLayout) view.findViewById(ResourceIds.rl);
                NotificationsFragment fragment = NotificationsFragment.this;
                rl.setOnClickListener(clicked -> onNewsClick(fragment, position, clicked));
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // A page's key object is its own root view, as returned by instantiateItem.
            return view == obj;
        }

        /**
         * Fills one NIC page: label, total and average consumption, and the web chart loaded from
         * the NIC's urlChart. It also rebuilds the shared chartEntries as points (index,
         * consumption) and wraps them in a styled LineDataSet.
         */
        public final void setupChart(View view, int position) {
            Log.e("SETUPCHART", "SETUP CHART");
            WebView wbchart = (WebView) view.findViewById(ResourceIds.wbchart);
            ExtensionsKt.showView(wbchart);
            ImageView image = (ImageView) view.findViewById(ResourceIds.image);
            ExtensionsKt.hideView(image);
            TextView tvNews = (TextView) view.findViewById(ResourceIds.tvNews);
            ExtensionsKt.hideView(tvNews);
            // The shared lists are emptied first, so each page starts with no points.
            NotificationsFragment.this.getChartEntries().clear();
            NotificationsFragment.this.getChartDataSets().clear();
            NicData nicItem = (NicData) NotificationsFragment.getNicEntries(NotificationsFragment.this).get(position);
            Log.e("DATARECEIVED", nicItem.toString());
            ((TextView) view.findViewById(ResourceIds.tvNIC)).setText(hf.i_2.k("NIC: ", nicItem.getNic()));
            Iterable csmoData = nicItem.getCsmoData();
            float csmoTotal = 0.0F;
            if (csmoData != null) {
                NotificationsFragment fragment = NotificationsFragment.this;
                // x runs 0, 1, 2 in data order and y is the parsed csmo text. Example: csmo "120"
                // and "98.5" give points (0,120) and (1,98.5) and a total of 218.5; non-numeric
                // text throws NumberFormatException, which instantiateItem catches.
                int xTime = 0;
                for (Object item : csmoData) {
                    CsmoData csmo = (CsmoData) item;
                    String fFact = csmo.getFFact();
                    hf.i_2.c(fFact);
                    // fails on a billing date without a numeric month
                    Integer.parseInt(fFact.substring(3, 5));
                    ArrayList<Entry> entries = fragment.getChartEntries();
                    String consumption = csmo.getCsmo();
                    hf.i_2.c(consumption);
                    entries.add(new BarEntry(xTime, Float.parseFloat(consumption)));
                    Log.e("PRX --->", String.valueOf(csmo.getCsmo()));
                    String total = csmo.getCsmo();
                    hf.i_2.c(total);
                    csmoTotal += Float.parseFloat(total);
                    xTime++;
                }
            }

            Log.e("PRX", String.valueOf(csmoTotal));

            ((TextView) view.findViewById(ResourceIds.tvProm))
                    .setTypeface(ResourcesCompat.getFont(NotificationsFragment.this.requireContext(), com.mivador.aes.R.font.arial));
            ((TextView) view.findViewById(ResourceIds.tvNIC))
                    .setTypeface(ResourcesCompat.getFont(NotificationsFragment.this.requireContext(), com.mivador.aes.R.font.arial_bold));
            TextView tvProm = (TextView) view.findViewById(ResourceIds.tvProm);
            // The total is divided by 6 and formatted with Locale.ROOT so the separator is a dot
            // and Double.parseDouble can read it back. Example: 613.5 gives 102.25, shown as
            // "Consumo promedio: 102.25 KWH"; 600 gives "100.00", shown as 100.0.
            String average = String.format(Locale.ROOT, "%.2f",
                    Arrays.copyOf(new Object[]{Float.valueOf(csmoTotal / 6)}, 1));
            tvProm.setText("Consumo promedio: " + Double.parseDouble(average) + " KWH");

            try {
                WebView chartView = (WebView) view.findViewById(ResourceIds.wbchart);
                // JavaScript is turned on for the chart page, and ChartWebViewClient keeps link
                // taps inside this view.
                chartView.getSettings().setJavaScriptEnabled(true);
                chartView.setScrollContainer(false);

                Log.e("CARGANDO: ", hf.i_2.k("-> ", nicItem.getUrlChart()));

                chartView.setWebViewClient(new ChartWebViewClient());

                // urlChart goes through hf.i_2.c before loading; any exception here is logged and
                // the method goes on to build the data set.
                String url = nicItem.getUrlChart();
                hf.i_2.c(url);
                chartView.loadUrl(url);
            } catch (Exception e) {
                Log.e("ERRORX2", hf.i_2.k("Errorxx9: ", e));
            }

            ArrayList<Entry> entries = NotificationsFragment.this.getChartEntries();
            // The data set draws its values at size 18 in the Arial font.
            DataSet<Entry> chartDataSet = new LineDataSet(entries, "Consumo");
            chartDataSet.setDrawValues(true);
            chartDataSet.setValueTextColor(-1);
            chartDataSet.setValueTypeface(ResourcesCompat.getFont(NotificationsFragment.this.requireContext(), com.mivador.aes.R.font.arial));
            chartDataSet.setValueTextSize(18.0F);
            if (Utils.getSDKInt() >= 18) {
                ContextCompat.getDrawable(NotificationsFragment.this.requireContext(), com.mivador.aes.R.drawable.fade_blue);
            }
            ((ArrayList) NotificationsFragment.this.getChartDataSets()).add((Object) chartDataSet);
            ArrayList<LineDataSet> dataSets = NotificationsFragment.this.getChartDataSets();
            new LineData((List) dataSets).setValueTextColor(-1);
        }
    }
}
