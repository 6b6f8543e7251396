package app.files;

import android.content.Context;

/**
 * The main builder class for setting options and loading data into a target.
 *
 * <p>Every option method returns this builder type, so calls can be chained.
 *
 * @param <TranscodeType> the type of resource that will be delivered.
 */
public final class GlideRequestBuilder<TranscodeType> extends
    com.bumptech.glide.RequestBuilder {

  public GlideRequestBuilder(
      com.bumptech.glide.Glide glide,
      com.bumptech.glide.RequestManager requestManager,
      Class transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder I(Object model) {
    // Forwards to J; the cast assumes J returns this builder type.
    return (GlideRequestBuilder<TranscodeType>) J(model);
  }

  @Override
  public final i4.a_2 f() {
    // Sets option d4.i_2.b to TRUE through this class's t, so the result is cast back as well.
    return (GlideRequestBuilder<TranscodeType>) t(d4.i_2.b, Boolean.TRUE);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder A(i4.e requestListener) {
    return (GlideRequestBuilder<TranscodeType>) super.A(requestListener);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder B_2(i4.a_2 other) {
    return (GlideRequestBuilder<TranscodeType>) super.B_2(other);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder G(i4.e requestListener) {
    return (GlideRequestBuilder<TranscodeType>) super.G(requestListener);
  }

  @Override
  public final com.bumptech.glide.RequestBuilder H(Integer resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.H(resourceId);
  }

  /**
   * Covariant return type: callers get GlideRequestBuilder without casting.
   */
  @Override
  public final GlideRequestBuilder<TranscodeType> c_5() {
    return (GlideRequestBuilder<TranscodeType>) super.c_5();
  }

  @Override
  public final i4.a_2 a(i4.a_2 other) {
    // Forwards to the superclass B_2, not a, with the same argument.
    return (GlideRequestBuilder<TranscodeType>) super.B_2(other);
  }

  @Override
  public final Object clone() {
    // clone goes through c_5 so the copy comes back as GlideRequestBuilder.
    return c_5();
  }

  @Override
  public final i4.a_2 d(Class resourceClass) {
    return (GlideRequestBuilder<TranscodeType>) super.d(resourceClass);
  }

  @Override
  public final i4.a_2 e(s3.d_2 strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.e(strategy);
  }

  @Override
  public final i4.a_2 g() {
    return (GlideRequestBuilder<TranscodeType>) super.g();
  }

  @Override
  public final i4.a_2 h(z3.k_2 strategy) {
    return (GlideRequestBuilder<TranscodeType>) super.h(strategy);
  }

  @Override
  public final i4.a_2 l() {
    // Sets the inherited field H directly and returns this, with no superclass call.
    H = true;
    return this;
  }

  @Override
  public final i4.a_2 m() {
    return (GlideRequestBuilder<TranscodeType>) super.m();
  }

  @Override
  public final i4.a_2 n() {
    return (GlideRequestBuilder<TranscodeType>) super.n();
  }

  @Override
  public final i4.a_2 o() {
    return (GlideRequestBuilder<TranscodeType>) super.o();
  }

  @Override
  public final i4.a_2 q(int width, int height) {
    // Width and height pass through unchanged to the superclass.
    return (GlideRequestBuilder<TranscodeType>) super.q(width, height);
  }

  @Override
  public final i4.a_2 r(com.bumptech.glide.Priority priority) {
    return (GlideRequestBuilder<TranscodeType>) super.r(priority);
  }

  @Override
  public final i4.a_2 t(q3.f_2 option, Object value) {
    // f depends on this override for its cast.
    return (GlideRequestBuilder<TranscodeType>) super.t(option, value);
  }

  @Override
  public final i4.a_2 u(q3.e format) {
    return (GlideRequestBuilder<TranscodeType>) super.u(format);
  }

  @Override
  public final i4.a_2 w() {
    return (GlideRequestBuilder<TranscodeType>) super.w();
  }

  @Override
  public final i4.a_2 z() {
    return (GlideRequestBuilder<TranscodeType>) super.z();
  }
}
