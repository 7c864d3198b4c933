/*
 * Gives Gson the generic List-of-PlaceService type needed to parse the services JSON.
 */
package com.mivador.aes.environment.main.aes.locations_agencies;

import com.mivador.aes.core.api.aes.PlaceService;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ServiceListType extends TypeToken<List<? extends PlaceService>> {
    ServiceListType() {}
}
