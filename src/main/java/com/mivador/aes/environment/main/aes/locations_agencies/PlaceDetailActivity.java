/*
 * Shows the details of one place passed in through intent extras. populateFromIntent copies the
 * extras into the fields, fills the layout, parses the services JSON into itemsPlaces for a
 * RecyclerView, and wires the buttons. The click handlers later read those same fields, so they
 * depend on populateFromIntent having run in onCreate. The call button goes through the CALL_PHONE
 * runtime permission: requestCallPermission either dials at once or asks, and
 * onRequestPermissionsResult dials once permission is granted. The reserve button forwards the
 * fields to NewAppointmentActivity, but only when the USER_SESSION preference is true.
 */
package com.mivador.aes.environment.main.aes.locations_agencies;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ExtensionsKt;
import app.ui.ItemAdapter;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.PlaceService;
import com.mivador.aes.environment.main.aes.appointments.NewAppointmentActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

public final class PlaceDetailActivity extends BaseActivity {

    /**
     * Id-to-view cache used by _$_findCachedViewById, so repeated lookups skip findViewById.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    /**
     * Set only from the "reservation" boolean extra, which defaults to false when absent; false
     * hides the reservation section and is forwarded as-is on reserve.
     */
    private boolean reservation;
    public String picUrl;
    public String lng;
    public String lat;
    public String cod_unicom;
    public String bsched1;
    public String bsched2;
    public String services;
    public String id;
    public String title;
    public String address;
    public String distance;
    public String phone;
    private ItemAdapter<PlaceService> adapterDataPlaces;
    /**
     * Filled from the parsed services JSON before setupServicesList builds the adapter over this
     * same list instance.
     */
    private final ArrayList<PlaceService> itemsPlaces = new ArrayList<>();

    public final void setId(String value) {
        this.id = value;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    public final void setAddress(String value) {
        this.address = value;
    }

    public final void setDistance(String value) {
        this.distance = value;
    }

    public final void setCod_unicom(String value) {
        this.cod_unicom = value;
    }

    public final void setPhone(String value) {
        this.phone = value;
    }

    public final void setLat(String value) {
        this.lat = value;
    }

    public final void setLng(String value) {
        this.lng = value;
    }

    public final void setBsched1(String value) {
        this.bsched1 = value;
    }

    public final void setBsched2(String value) {
        this.bsched2 = value;
    }

    public final void setPicUrl(String value) {
        this.picUrl = value;
    }

    public final void setServices(String value) {
        this.services = value;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getBsched1() {
        return this.bsched1;
    }

    public final String getBsched2() {
        return this.bsched2;
    }

    public final String getCod_unicom() {
        return this.cod_unicom;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLat() {
        return this.lat;
    }

    public final String getLng() {
        return this.lng;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPicUrl() {
        return this.picUrl;
    }

    public final boolean getReservation() {
        return this.reservation;
    }

    public final String getServices() {
        return this.services;
    }

    public final String getPlaceTitle() {
        return this.title;
    }

    // Looks up a view by id and caches it
    public View _$_findCachedViewById(int viewId) {
        // Only found views are stored, so an id absent from the layout is searched again on every
        // call and yields null each time.
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view == null) {
                view = null;
            } else {
                cache.put(viewId, view);
            }
        }

        return view;
    }


    /**
     * Uses ACTION_CALL, which dials directly and needs CALL_PHONE. It is reached only after the
     * permission check passes, or after a grant in onRequestPermissionsResult.
     */
    public final void makeCall() {
    Intent callIntent = new Intent(Intent.ACTION_CALL);
	callIntent.setData(Uri.parse("tel:" + getPhone()));
        startActivity(callIntent);
  }
    /**
     * Ties the request made in requestCallPermission to the matching case in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_PHONE_CALL = 42;

     public final void requestCallPermission() {
	 // Both branches send the same permission request; the rationale branch only shows a message
	 // first. The user's answer arrives later, asynchronously, in onRequestPermissionsResult.
	 if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.CALL_PHONE)) {
                // Denied before: the user is told why and asked again
                ExtensionsKt.showMessage(this, "Para llamar a la agencia, AES necesita el permiso de llamadas", false, 2, null);
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        REQUEST_PHONE_CALL);
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        REQUEST_PHONE_CALL);
            }
        } else {
            // Permission has already been granted
	    makeCall();
        }
 
 }
 @Override
 public void onRequestPermissionsResult(int requestCode,
                                        String permissions[], int[] grantResults) {
	 // Any other request code, and a denial or cancellation, fall through without doing anything,
	 // so no call is placed.
	 switch (requestCode) {
            case REQUEST_PHONE_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		    makeCall();
                }
                return;
            }
	 }
 }
    
    private static final void onBackClick(PlaceDetailActivity activity, View it) {
        activity.finish();
    }

    private static final void onCallClick(PlaceDetailActivity activity, View it) {
        activity.requestCallPermission();
    }

    private static final void onMapClick(PlaceDetailActivity activity, View it) {
        // The stored strings are joined with a comma and a space, e.g. lat "13.7" and lng "-89.2"
        // give "geo:13.7, -89.2".
        String geoUri = "geo:" + activity.getLat() + ", " + activity.getLng();
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
        activity.startActivity(mapIntent);
    }

    private static final void onRouteClick(PlaceDetailActivity activity, View it) {
        // Builds a query with a label instead of a plain point, e.g. "geo:0,0?q=13.7,-89.2(Main
        // St)". The address is inserted without any encoding.
        String uri = "geo:0,0?q=" + activity.getLat() + "," + activity.getLng() + "(" + activity.getAddress() + ")";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }


    private static final void onReserveClick(PlaceDetailActivity activity, View it) {
        // The boolean preference gates booking; without it only a message is shown and nothing is
        // started.
        if (ExtensionsKt.getPreferenceBoolean(activity, "USER_SESSION")) {
            Intent intent = new Intent(activity, NewAppointmentActivity.class);
            // The id cannot be null here, because populateFromIntent requires the "id" extra
            // before any listener exists.
            intent.putExtra("id", activity.getId().toString());
            intent.putExtra("title", activity.getPlaceTitle());
            intent.putExtra("address", activity.getAddress());
            intent.putExtra("reservation", activity.getReservation());
            intent.putExtra("bsched1", activity.getBsched1());
            intent.putExtra("bsched2", activity.getBsched2());
            intent.putExtra("lat", activity.getLat());
            intent.putExtra("lng", activity.getLng());
            intent.putExtra("phone", activity.getPhone());
            intent.putExtra("picurl", activity.getPicUrl());
            // Square brackets are added around the stored services string as it stands, e.g. a
            // stored "x" is sent as "[x]".
            intent.putExtra("services", "[" + activity.getServices() + "]");
            intent.putExtra("distance", activity.getDistance());
            intent.putExtra("cod_unicom", activity.getCod_unicom());
            activity.startActivity(intent);
        } else {
            ExtensionsKt.showMessage(activity, "Debes registrarte o iniciar sesión para poder agendar citas", false, 2, null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView; the fullscreen flag hides
        // the status bar for this screen.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(com.mivador.aes.R.layout.activity_place_detail);
        // Runs after setContentView because it looks up views by id through the cache.
        this.populateFromIntent();
    }


    public final void setupServicesList() {
        // Each row binds a PlaceService: its title goes into tvSrvTitle and its image URL is
        // loaded by Glide into imgService. Unit.INSTANCE is returned because the callback is a
        // Kotlin function type.
        this.adapterDataPlaces = new ItemAdapter<>(com.mivador.aes.R.layout.row_services, this.itemsPlaces, (holder, v, ex, position) -> {
            ((TextView) v.findViewById(R.id.tvSrvTitle)).setText(ex.getTitle());
            Glide.with(PlaceDetailActivity.this).load(ex.getImageUrl()).into((ImageView) v.findViewById(R.id.imgService));
            return Unit.INSTANCE;
        });
        RecyclerView rvServices = (RecyclerView) this._$_findCachedViewById(R.id.rvServices);
        ExtensionsKt.setupRecyclerView(rvServices, this.adapterDataPlaces, true);
        // The adapter is created over an already filled itemsPlaces, so this refresh shows every
        // parsed service.
        this.adapterDataPlaces.notifyDataSetChanged();
    }


    @SuppressLint("SetTextI18n")
    public void populateFromIntent() {
        ExtensionsKt.setStatusBarColor(this, R.color.colorPrimary, false, 2, null);
        ((RelativeLayout) this._$_findCachedViewById(R.id.btnBack)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                onBackClick(PlaceDetailActivity.this, it);
            }
        });
        // "id", "title", "distance" and "address" are required. A missing one makes requireNonNull
        // throw a NullPointerException that nothing catches, so creating the activity fails.
        String extra = this.getIntent().getStringExtra("id");
        Objects.requireNonNull(extra);
        this.setId(extra);
        extra = this.getIntent().getStringExtra("title");
        Objects.requireNonNull(extra);
        this.setTitle(extra);
        extra = this.getIntent().getStringExtra("distance");
        Objects.requireNonNull(extra);
        this.setDistance(extra);
        extra = this.getIntent().getStringExtra("address");
        Objects.requireNonNull(extra);
        this.setAddress(extra);
        // Read before the optional extras; the reservation section is hidden further down based on
        // this value.
        this.reservation = this.getIntent().getBooleanExtra("reservation", false);
        // "cod_unicom" is optional; when missing, an empty string is stored in its place.
        try {
            extra = this.getIntent().getStringExtra("cod_unicom");
            Objects.requireNonNull(extra);
            this.setCod_unicom(extra);
        } catch (Exception e) {
            this.setCod_unicom("");
        }

        // When "phone" is missing, the call button is hidden and never gets a listener, so
        // makeCall can only run with a non-null phone.
        try {
            extra = this.getIntent().getStringExtra("phone");
            Objects.requireNonNull(extra);
            this.setPhone(extra);
            ((RelativeLayout) this._$_findCachedViewById(R.id.btnCall)).setOnClickListener(new OnClickListener() {
                public final void onClick(View it) {
                    onCallClick(PlaceDetailActivity.this, it);
                }
            });
        } catch (Exception e) {
            RelativeLayout btnCall = (RelativeLayout) this._$_findCachedViewById(R.id.btnCall);
            ExtensionsKt.hideView(btnCall);
        }

        // "lat" and "lng" are required like the first four extras, since both map actions read
        // them.
        extra = this.getIntent().getStringExtra("lat");
        Objects.requireNonNull(extra);
        this.setLat(extra);
        extra = this.getIntent().getStringExtra("lng");
        Objects.requireNonNull(extra);
        this.setLng(extra);

        // The schedules are optional. A missing one leaves its field null and its text view
        // unchanged, and the null is still forwarded on reserve.
        try {
            extra = this.getIntent().getStringExtra("bsched1");
            Objects.requireNonNull(extra);
            this.setBsched1(extra);
            ((TextView) this._$_findCachedViewById(R.id.tv_schedule1)).setText(this.getBsched1());
        } catch (Exception e) {
        }

        try {
            extra = this.getIntent().getStringExtra("bsched2");
            Objects.requireNonNull(extra);
            this.setBsched2(extra);
            ((TextView) this._$_findCachedViewById(R.id.tv_schedule2)).setText(this.getBsched2());
        } catch (Exception e) {
        }

        // "picurl" is required; its value is loaded into imgPlace below.
        extra = this.getIntent().getStringExtra("picurl");
        Objects.requireNonNull(extra);

        this.setPicUrl(extra);
        extra = this.getIntent().getStringExtra("services");
        Objects.requireNonNull(extra);
        this.setServices(extra);

        // The services JSON is parsed unless it is exactly "[null]"
        if (this.getServices().equals("[null]") && this.getServices().length() <= 6) {
            RecyclerView rvServices = (RecyclerView) this._$_findCachedViewById(R.id.rvServices);
            ExtensionsKt.hideView(rvServices);
            TextView tvNoData = (TextView) this._$_findCachedViewById(R.id.tvNodata);
            ExtensionsKt.showView(tvNoData);
        } else {
            Gson gson = new Gson();
            Type listType = (new ServiceListType()).getType();
            // Gson reads the string as a JSON array of PlaceService using the type from
            // ServiceListType. Malformed JSON throws here, and nothing catches it.
            List itemList = gson.fromJson(this.getServices(), listType);
            Iterator iterator = itemList.iterator();

            while (iterator.hasNext()) {
                PlaceService service = (PlaceService) iterator.next();
                this.itemsPlaces.add(service);
            }

            // A parsed but empty array such as "[]" leads to the same no-data state as "[null]".
            if (itemList.size() > 0) {
                this.setupServicesList();
                TextView tvNoData = (TextView) this._$_findCachedViewById(R.id.tvNodata);
                ExtensionsKt.hideView(tvNoData);
            } else {
                RecyclerView rvServices = (RecyclerView) this._$_findCachedViewById(R.id.rvServices);
                ExtensionsKt.hideView(rvServices);
                TextView tvNoData = (TextView) this._$_findCachedViewById(R.id.tvNodata);
                ExtensionsKt.showView(tvNoData);
            }
        }

        ((TextView) this._$_findCachedViewById(R.id.tvTitle)).setText(this.getPlaceTitle());
        ((TextView) this._$_findCachedViewById(R.id.tvAddress)).setText(this.getAddress());
        // A non-empty distance gets a "KM" suffix, e.g. "2.5" becomes "2.5KM". An empty one hides
        // tvDistance2, which is a separate view from tvDistance.
        if (this.getDistance().length() > 0) {
            String distanceText = this.getDistance() + "KM";
            ((TextView) this._$_findCachedViewById(R.id.tvDistance)).setText(distanceText);
        } else {
            TextView tvDistance2 = (TextView) this._$_findCachedViewById(R.id.tvDistance2);
            ExtensionsKt.hideView(tvDistance2);
        }
        RequestManager requestManager = Glide.with(this);
        requestManager.load(this.getPicUrl()).into((ImageView) this._$_findCachedViewById(R.id.imgPlace));
        // The "reservation" extra decides whether the booking section is shown at all; when it is
        // absent, the section is hidden.
        if (!this.reservation) {
            LinearLayout reservationssec = (LinearLayout) this._$_findCachedViewById(R.id.reservationssec);
            ExtensionsKt.hideView(reservationssec);
        }

        ((RelativeLayout) this._$_findCachedViewById(R.id.btnMap)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                onMapClick(PlaceDetailActivity.this, it);
            }
        });
        ((TextView) this._$_findCachedViewById(R.id.tvBtnRoute)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                onRouteClick(PlaceDetailActivity.this, it);
            }
        });
        ((TextView) this._$_findCachedViewById(R.id.tvBtnReserve)).setOnClickListener(new OnClickListener() {
            public final void onClick(View it) {
                onReserveClick(PlaceDetailActivity.this, it);
            }
        });
    }
}
