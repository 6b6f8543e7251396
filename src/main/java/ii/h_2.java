/*
 * Adds a fixed arity to the c_2 continuation base, so a suspend lambda can report its parameter
 * count through FunctionBase.getArity. The single-argument constructor passes a null completion,
 * which changes how toString renders.
 */
package ii;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class h_2 extends c_2 implements FunctionBase<Object> {
    public final int o;

    public h_2(int o, Continuation<Object> completion) {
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
        // Without a completion, toString uses Reflection.renderLambdaToString instead of the inherited form.
        return this.getCompletion() == null ?
                Reflection.renderLambdaToString(this) : super.toString();
    }
}
