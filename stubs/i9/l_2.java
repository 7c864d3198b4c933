// Stand-in for Firebase's FirebaseTooManyRequestsException under its machine-made name i9.l_2 (not served).
package i9;

import com.google.firebase.FirebaseException;

public class l_2 extends FirebaseException {
    public l_2(String message) {
        super(message);
    }
}
