package app.reflect;

import aa.j_2;

import java.lang.reflect.AccessibleObject;

/**
 * Encapsulates the ability to make objects (constructors, methods, and fields) accessible.
 */
public abstract class ReflectionAccessor {
  /**
   * Makes the provided {@link java.lang.reflect.AccessibleObject} accessible.
   */
  public abstract void makeAccessible(AccessibleObject ao);

  // versions below 9 use the legacy accessor
  public static final ReflectionAccessor accessor =
      (j_2.a < 9) ?
          new LegacyReflectionAccessor() : new ModernReflectionAccessor();
}
