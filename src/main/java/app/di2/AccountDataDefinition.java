package app.di2;

import accountdata.AccountData;

import json.JsonParser;

import xi.e0_2;

public final class AccountDataDefinition extends oi.i_2 implements ni.p {
    public static final AccountDataDefinition INSTANCE = new AccountDataDefinition();

    public AccountDataDefinition() {
        super(2);
    }

    /**
     * Builds AccountData from the JsonParser resolved from the scope.
     */
    @Override
    public final Object k(Object single, Object parameterSet) {
        sk.b_2 scope = (sk.b_2) single;
        pk.a_2 parameters = (pk.a_2) parameterSet;
        e0_2.j(scope, "$this$single");
        e0_2.j(parameters, "it");
        return new AccountData((JsonParser) scope.a(oi.w_2.a(JsonParser.class), null, null));
    }
}
