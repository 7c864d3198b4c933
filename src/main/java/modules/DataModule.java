/*
 * Supplies the two backend settings that RepositoryProvider combines into the app's Retrofit: the
 * base URL and a Gson whose field names come from key annotations. Both are read again on every
 * call, so a system property set before a Retrofit is built changes the address that Retrofit
 * uses.
 */
package modules;

import android.content.Context;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivador.aes.R;
import com.mivador.aes.core.AppCore;

import java.lang.reflect.Field;

/**
 * Network settings. The backend's address is the setting api_base_url, or the system property
 * aes.api.url where one is given (the start example and the tests point it at their local server).
 */
public final class DataModule {
    public static final String BASE_URL_PROPERTY = "aes.api.url";

    public String baseUrl() {
        Context context = AppCore.Companion.getContext();
        // The system property wins when it is set, and the string resource is only the default.
        // AppCore's context must already exist, or the resource lookup cannot run.
        String url = System.getProperty(BASE_URL_PROPERTY, context.getString(R.string.api_base_url));
        return url.endsWith("/") ? url : url + "/";
    }

    /** The models name their JSON keys with the project's key annotations. */
    public Gson gson() {
        FieldNamingStrategy byAnnotation = DataModule::jsonName;
        return new GsonBuilder().setFieldNamingStrategy(byAnnotation).create();
    }

    static String jsonName(Field field) {
        // The annotations are tried in this fixed order, and the first one present gives the key,
        // so a field carrying two of them uses the earlier one. A field with none keeps its Java
        // name.
        if (field.isAnnotationPresent(rb.c_2.class)) return field.getAnnotation(rb.c_2.class).value();
        if (field.isAnnotationPresent(rb.JsonKey.class)) return field.getAnnotation(rb.JsonKey.class).value();
        if (field.isAnnotationPresent(json.JsonKey.class)) return field.getAnnotation(json.JsonKey.class).value();
        if (field.isAnnotationPresent(serialization.JsonKey.class)) return field.getAnnotation(serialization.JsonKey.class).value();
        if (field.isAnnotationPresent(annotations.JsonKey.class)) return field.getAnnotation(annotations.JsonKey.class).value();
        return field.getName();
    }
}
