/*
 * Subclass of i4.f_2 whose overrides call the inherited method and cast the result back to
 * GlideRequestOptions, so chained option calls keep this type. Two overrides do more than that: i
 * stores a compress format as an option value through this class's t, and j sets one decode format
 * value under two options. l sets an inherited flag directly instead of calling the base method.
 */
package app.files;

import android.graphics.Bitmap;

import java.util.Objects;

public final class GlideRequestOptions extends i4.f_2 {
    public final GlideRequestOptions apply(i4.a_2<?> options) {
        // Typed alias for a, taking the same argument.
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final i4.a_2 a(i4.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final i4.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final i4.a_2 c_5() {
        return (GlideRequestOptions) super.c_5();
    }

    @Override
    public final i4.a_2 d(Class cls) {
        return (GlideRequestOptions) super.d(cls);
    }

    @Override
    public final i4.a_2 e(s3.d_2 strategy) {
        return (GlideRequestOptions) super.e(strategy);
    }

    @Override
    public final i4.a_2 g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    public final i4.a_2 h(z3.k_2 strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @Override
    public final i4.a_2 i(Bitmap.CompressFormat compressFormat) {
        // The format is stored as the value of option z3.c_2.c.
        q3.f_2 option = z3.c_2.c;
        // A null format throws NullPointerException with this message before any option is set.
        Objects.requireNonNull(compressFormat, "Argument must not be null");
        return (GlideRequestOptions) t(option, compressFormat);
    }

    @Override
    public final i4.a_2 l() {
        // Sets the inherited H flag and returns this without calling the base method.
        this.H = true;
        return this;
    }

    @Override
    public final i4.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public final i4.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public final i4.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final i4.a_2 q(int width, int height) {
        return (GlideRequestOptions) super.q(width, height);
    }

    @Override
    public final i4.a_2 r(com.bumptech.glide.h_2 priority) {
        return (GlideRequestOptions) super.r(priority);
    }

    @Override
    public final i4.a_2 t(q3.f_2 option, Object value) {
        return (GlideRequestOptions) super.t(option, value);
    }

    @Override
    public final i4.a_2 u(q3.e key) {
        return (GlideRequestOptions) super.u(key);
    }

    @Override
    public final i4.a_2 w() {
        return (GlideRequestOptions) super.w();
    }

    @Override
    public final i4.a_2 z() {
        return (GlideRequestOptions) super.z();
    }

    @Override
    public final Object clone() {
        // Returns the result of c_5, cast to this type.
        return (GlideRequestOptions) super.c_5();
    }

    // Decodes both bitmaps and GIFs as ARGB_8888
    @Override
    public final i4.a_2 j() {
        // One PREFER_ARGB_8888 value is set for two options, z3.l_2.f and d4.i_2.a, by chaining t;
        // the second t runs on the object the first returned.
        q3.b_2 decodeFormat = q3.b_2.PREFER_ARGB_8888;
        return (GlideRequestOptions) t(z3.l_2.f, decodeFormat).t(d4.i_2.a, decodeFormat);
    }
}
