// Stand-in for Firebase Storage's root reference accessor under the renamed name zc.FileStorageHelper (not served).
package zc;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public final class FileStorageHelper {
    private FileStorageHelper() {
    }

    /** FirebaseStorage.getInstance().getReference() */
    public static StorageReference storage() {
        return FirebaseStorage.getInstance().getReference();
    }
}
