// Machine-made name of JWTDecode's com.auth0.android.jwt.JWT (e = isExpired, c = getExpiresAt): hands on to it.
package i3;

import com.auth0.android.jwt.JWT;

import java.util.Date;

public class d_2 extends JWT {
    public d_2(String token) { super(token); }

    public boolean e(long leewaySeconds) { return isExpired(leewaySeconds); }

    public Date c() { return getExpiresAt(); }
}
