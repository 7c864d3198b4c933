// Stand-in for Firebase Storage's root reference accessor under the renamed name app.storage.FileStorageHelper (not served).
package app.storage;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public final class FileStorageHelper {
    private FileStorageHelper() {
    }

    /** FirebaseStorage.getInstance().getReference() */
    public static StorageReference getStorageReference() {
        return FirebaseStorage.getInstance().getReference();
    }
}
