package ii;

import oi.w_2;

public abstract class h_2 extends c_2 implements oi.f_2<Object> {
    public final int o;

    /**
     * o is the arity that getArity reports.
     */
    public h_2(int o, gi.d_2<Object> completion) {
        super(completion);
        this.o = o;
    }

    public h_2(int o) {
        this(o, null);
    }

    @Override
    public final int getArity() {
        return this.o;
    }

    @Override
    public final String toString() {
        // Without a completion, toString uses w_2.a instead of the inherited form.
        return this.getCompletion() == null ?
                w_2.a.a(this) : super.toString();
    }
}
