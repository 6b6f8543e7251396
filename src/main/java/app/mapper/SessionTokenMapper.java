/*
 * Puts a web authentication's session id into a new TokenEntity; mapping back always yields null.
 */
package app.mapper;

import com.calrizo.authentication.domain.entity.TokenEntity;
import com.calrizo.objects.WebAuthentication;

import app.convert.ForwardConverter;

import kotlin.jvm.internal.Intrinsics;

public final class SessionTokenMapper implements ForwardConverter {

    @Override
    public final Object convert(Object o) {
        WebAuthentication webAuthentication = (WebAuthentication) o;
        TokenEntity tokenEntity = new TokenEntity();
        // A null input still gives a TokenEntity, only without a session token set.
        if (webAuthentication != null) {
            tokenEntity.setSessionToken(webAuthentication.getSessionId());
        }
        return tokenEntity;
    }

    // Tokens are not mapped back; only the argument is checked.
    @Override
    public final Object convertBack(Object o) {
        // The cast runs before the null check, so a wrong type throws ClassCastException and a
        // null throws from the check.
        Intrinsics.checkNotNullParameter((TokenEntity) o, "output");
        return null;
    }
}
