// Stand-in for Firebase Storage's FirebaseStorage (not served): the "bucket" is a folder on this machine (FirebaseStorage.root, settable).
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
    /** Where uploaded objects are kept; read at each upload/download, so tests may point it elsewhere. */
    public static volatile File root = new File(System.getProperty("java.io.tmpdir"), "aes-storage");

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        // Works without an initialized FirebaseApp, unlike the library's getInstance, which throws
        // when there is no default app.
        return INSTANCE;
    }

    /** The bucket's top. */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
