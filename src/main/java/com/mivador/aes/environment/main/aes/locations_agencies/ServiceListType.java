package com.mivador.aes.environment.main.aes.locations_agencies;

import com.mivador.aes.core.api.aes.PlaceService;

import java.util.List;

import reflect.TypeCapture;

public final class ServiceListType extends TypeCapture<List<? extends PlaceService>> {
    ServiceListType() {}
}
