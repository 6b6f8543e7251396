package accountdata;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

/**
 * App-wide account data holder of the data module, built with the app's shared Gson instance.
 */
public final class AccountData {
    public final Gson gson;

    public AccountData(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }
}
