package ii;

public abstract class g_2 extends a_2 {
    public g_2(gi.d_2<Object> completion) {
        super(completion);
        // Only a completion whose context is gi.h_2.o is accepted, and getContext always returns
        // that value.
        if (completion != null && completion.getContext() != gi.h_2.o) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final gi.f_2 getContext() {
        return gi.h_2.o;
    }
}
