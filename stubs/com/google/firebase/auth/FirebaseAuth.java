// Stand-in for Firebase Auth's FirebaseAuth (not served): one in-memory account store; e-mails and SMS it "sends" go to a public outbox.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accounts live in memory for the life of the process. Every call finishes at once and returns a
 * finished Task.
 */
public class FirebaseAuth {
    /**
     * What this stand-in "sent": e-mail address or phone number (as the app passed it) -> the
     * last sign-in link, password-reset link or SMS code sent there. Tests read it.
     */
    public static final Map<String, String> outbox = new ConcurrentHashMap<>();

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Lower-cased e-mail -> account. */
    private final Map<String, FirebaseUser> byEmail = new HashMap<>();
    /** "google.com:token", "facebook.com:token", "phone:+50371234567" -> account. */
    private final Map<String, FirebaseUser> byProviderKey = new HashMap<>();
    /** Sign-in link -> lower-cased e-mail it was sent to. */
    private final Map<String, String> issuedLinks = new HashMap<>();
    private final Set<String> usedLinks = new HashSet<>();
    /** Verification id -> {phone digits, SMS code}. */
    private final Map<String, String[]> verifications = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** No current user any more, as on a fresh install. */
    public synchronized void signOut() {
        currentUser = null;
    }

    /** A new account with a fresh uid becomes the current user. */
    public synchronized Task<AuthResult> signInAnonymously() {
        // This always makes a new account, even when the current user is already anonymous. The
        // real call returns that user instead.
        return signedIn(newUser());
    }

    /** True only for links this stand-in sent. */
    public synchronized boolean isSignInWithEmailLink(String link) {
        return link != null && issuedLinks.containsKey(link);
    }

    /**
     * The link must have been sent to {@code email} and not used yet; signs into that e-mail's
     * account, making it if new.
     */
    public synchronized Task<AuthResult> signInWithEmailLink(String email, String link) {
        String sentTo = link == null ? null : issuedLinks.get(link);
        if (sentTo == null || email == null || !sentTo.equals(key(email)) || usedLinks.contains(link)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The sign-in link is invalid, was sent to another address, or was already used."));
        }
        usedLinks.add(link);
        FirebaseUser user = byEmail.get(sentTo);
        if (user == null) {
            user = newUser();
            user.email = email.trim();
            byEmail.put(sentTo, user);
        }
        return signedIn(user);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        Exception invalid = checkNewEmailAccount(email, password);
        if (invalid != null) {
            return Tasks.forException(invalid);
        }
        FirebaseUser user = newUser();
        user.email = email.trim();
        user.password = password;
        byEmail.put(key(email), user);
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!isEmail(email)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The email address is badly formatted."));
        }
        FirebaseUser user = byEmail.get(key(email));
        if (user == null) {
            // The real service fails here with FirebaseAuthInvalidUserException, so code that
            // checks for that type will not match this plain FirebaseException.
            return Tasks.forException(new FirebaseException(
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (user.password == null || !user.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The password is invalid or the user does not have a password."));
        }
        return signedIn(user);
    }

    /**
     * E-mail credentials sign in like {@link #signInWithEmailAndPassword}; a phone credential needs
     * the code sent for its verification id; a Google or Facebook credential signs into the account
     * keyed by its token, making it if new.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if ("password".equals(credential.provider)) {
            return signInWithEmailAndPassword(credential.id, credential.secret);
        }
        String providerKey;
        try {
            providerKey = providerKey(credential);
        } catch (FirebaseException e) {
            return Tasks.forException(e);
        }
        // Accounts are keyed by the token string itself. A second token for the same Google or
        // Facebook person therefore signs into a different new account, whereas the real service
        // identifies the provider's user.
        FirebaseUser user = byProviderKey.get(providerKey);
        if (user == null) {
            user = newUser();
            byProviderKey.put(providerKey, user);
        }
        return signedIn(user);
    }

    /** Messages (SMS) are sent in this language; the outbox keeps them as given. */
    public void setLanguageCode(String languageCode) {
    }

    /** Puts a reset link into {@link #outbox} for an existing e-mail account. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!isEmail(email)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The email address is badly formatted."));
        }
        if (!byEmail.containsKey(key(email))) {
            // This is a plain FirebaseException where the real service gives
            // FirebaseAuthInvalidUserException.
            return Tasks.forException(new FirebaseException(
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        outbox.put(email, "https://auth.stand-in.invalid/reset?mode=resetPassword&oobCode=" + UUID.randomUUID());
        return Tasks.forResult(null);
    }

    /** Puts a one-use sign-in link (settings' URL plus a code) into {@link #outbox} under {@code email}. */
    public synchronized Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        if (!isEmail(email)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The email address is badly formatted."));
        }
        if (settings == null || settings.url == null || !settings.handleCodeInApp) {
            return Tasks.forException(new IllegalArgumentException(
                    "E-mail link sign-in needs ActionCodeSettings with a URL and handleCodeInApp=true"));
        }
        String link = settings.url + (settings.url.contains("?") ? "&" : "?")
                + "mode=signIn&oobCode=" + UUID.randomUUID();
        issuedLinks.put(link, key(email));
        outbox.put(email, link);
        return Tasks.forResult(null);
    }

    // Used by PhoneAuthProvider and FirebaseUser.

    /** Makes and "sends" a code for {@code digits}; returns the verification id. */
    synchronized String startPhoneVerification(String phoneNumberAsGiven, String digits) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        verifications.put(verificationId, new String[]{digits, code});
        outbox.put(phoneNumberAsGiven, code);
        return verificationId;
    }

    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        // This is a plain FirebaseException, while the real service reports an already used
        // credential with FirebaseAuthUserCollisionException.
        FirebaseException collision = new FirebaseException(
                "This credential is already associated with a different user account.");
        if ("password".equals(credential.provider)) {
            if (user.password != null) {
                return Tasks.forException(new FirebaseException("User has already been linked to the given provider."));
            }
            if (!isEmail(credential.id)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The email address is badly formatted."));
            }
            FirebaseUser owner = byEmail.get(key(credential.id));
            if (owner != null && owner != user) {
                return Tasks.forException(collision);
            }
            if (credential.secret == null || credential.secret.length() < 6) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "The given password is invalid. [ Password should be at least 6 characters ]"));
            }
            user.email = credential.id.trim();
            user.password = credential.secret;
            byEmail.put(key(credential.id), user);
            return Tasks.forResult(new AuthResult(user));
        }
        String providerKey;
        try {
            providerKey = providerKey(credential);
        } catch (FirebaseException e) {
            return Tasks.forException(e);
        }
        FirebaseUser owner = byProviderKey.get(providerKey);
        if (owner == user) {
            return Tasks.forException(new FirebaseException("User has already been linked to the given provider."));
        }
        if (owner != null) {
            return Tasks.forException(collision);
        }
        byProviderKey.put(providerKey, user);
        return Tasks.forResult(new AuthResult(user));
    }

    private String providerKey(AuthCredential credential) throws FirebaseException {
        if ("phone".equals(credential.provider)) {
            String[] pending = verifications.get(credential.id);
            if (pending == null) {
                throw new FirebaseAuthInvalidCredentialsException("The verification id is unknown.");
            }
            if (!pending[1].equals(credential.secret)) {
                throw new FirebaseAuthInvalidCredentialsException("The SMS verification code is invalid.");
            }
            verifications.remove(credential.id);
            return "phone:" + pending[0];
        }
        if (credential.id == null || credential.id.isEmpty()) {
            throw new FirebaseAuthInvalidCredentialsException("The " + credential.provider + " token is missing.");
        }
        return credential.provider + ":" + credential.id;
    }

    private Exception checkNewEmailAccount(String email, String password) {
        if (!isEmail(email)) {
            return new FirebaseAuthInvalidCredentialsException("The email address is badly formatted.");
        }
        if (password == null || password.length() < 6) {
            // The real service throws FirebaseAuthWeakPasswordException, a subclass of the
            // invalid-credentials type, so only catches of the parent type match both.
            return new FirebaseAuthInvalidCredentialsException(
                    "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        if (byEmail.containsKey(key(email))) {
            // The real service uses FirebaseAuthUserCollisionException for an e-mail already in
            // use; here it is a plain FirebaseException.
            return new FirebaseException("The email address is already in use by another account.");
        }
        return null;
    }

    private FirebaseUser newUser() {
        return new FirebaseUser(this, UUID.randomUUID().toString());
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    private static boolean isEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }
}
