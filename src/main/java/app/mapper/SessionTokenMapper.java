package app.mapper;

import com.calrizo.authentication.domain.entity.TokenEntity;
import com.calrizo.objects.WebAuthentication;

import app.convert.ForwardConverter;

import checks.NullChecks;

/**
 * Builds a TokenEntity from a WebAuthentication, copying only the session id.
 */
public final class SessionTokenMapper implements ForwardConverter {

    @Override
    public final Object toToken(Object o) {
        WebAuthentication webAuthentication = (WebAuthentication) o;
        TokenEntity tokenEntity = new TokenEntity();
        // A null input still yields a non-null TokenEntity whose session token is left unset.
        if (webAuthentication != null) {
            tokenEntity.setSessionToken(webAuthentication.getSessionId());
        }
        return tokenEntity;
    }

    // Tokens are not mapped back; only the argument is checked.
    @Override
    public final Object checkOutput(Object o) {
        // Throws when the argument is null and fails on a non-TokenEntity; a valid argument still
        // returns null.
        NullChecks.checkParameter((TokenEntity) o, "output");
        return null;
    }
}
