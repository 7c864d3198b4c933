package com.mivador.aes.environment.main.aes.billing;

import java.util.List;

import reflect.TypeCapture;

/**
 * Captures the list type used to parse the stored NIC aliases.
 */
public final class NicsAliasTypeToken extends TypeCapture<List<? extends String>> {
    NicsAliasTypeToken() {
    }
}
