package ii;

import java.lang.reflect.Method;

public final class f_2 {
    public static final f_2 a = new f_2();
    public static final f_2.a_2 b = new f_2.a_2(null, null, null);
    // Set once the methods have been looked up; b is the entry with none found.
    public static a_2 c;

    /**
     * Three reflected methods, any of which may be null, as in b.
     */
    public static final class a_2 {
        public final Method c;
        public final Method b;
        public final Method a;

        public a_2(Method a, Method b, Method c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
