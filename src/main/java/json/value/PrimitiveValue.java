/*
 * Holds one JSON primitive in a single Object field. setValue turns characters into one-letter
 * strings and passes its type check result to ViewModelScopes.require. The accessors convert on
 * demand: numeric text comes back wrapped in LazyNumber, and booleans parse from text. Equality
 * and hashing compare integral numbers by their long value and other numbers by their double
 * value, so 1 stored as an Integer equals 1 stored as a Long.
 */
package json.value;

import java.math.BigInteger;

import internal.LazyNumber;
import internal.ViewModelScopes;

/**
 * This class represents a primitive value: a number, a string or a boolean.
 * A character is stored as a string.
 * <p>
 * This class provides some convenience methods for comparing and retrieving
 * the data values and especially, Number related methods for retrieving
 * data with correct type.
 */
public final class PrimitiveValue extends MapObjectValue {

    /**
     * setValue accepts a value if any entry here is assignable from its class; values arrive
     * boxed, so in practice only the boxed entries can match.
     */
    public static final Class<?>[] PRIMITIVE_TYPES = {
        int.class, long.class, short.class, float.class, double.class, byte.class,
        boolean.class, char.class, Integer.class, Long.class, Short.class,
        Float.class, Double.class, Byte.class, Boolean.class, Character.class
    };

    public Object value;

    public PrimitiveValue(Boolean bool) {
        setValue(bool);
    }

    public PrimitiveValue(Number number) {
        setValue(number);
    }

    public PrimitiveValue(String string) {
        setValue(string);
    }

    public PrimitiveValue(Character ch) {
        setValue(ch);
    }

    public PrimitiveValue(Object primitive) {
        setValue(primitive);
    }

    public boolean getAsBoolean() {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        // Non-boolean values go through getAsString, so a value reads true only when its text is
        // true, ignoring case.
        return Boolean.parseBoolean(getAsString());
    }

    public Number getAsNumber() {
        // A string is wrapped in LazyNumber without being parsed here; a Boolean value makes the
        // cast throw ClassCastException.
        return value instanceof String ? new LazyNumber((String) value) : (Number) value;
    }

    public String getAsString() {
        if (value instanceof Number) {
            return getAsNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        }
        return (String) value;
    }

    public void setValue(Object primitive) {
        if (primitive instanceof Character) {
            // A char is stored as a one-character string, so getAsString later returns it
            // directly.
            char c = ((Character) primitive).charValue();
            value = String.valueOf(c);
        } else {
            boolean result = primitive instanceof Number || primitive instanceof String;
            if (!result) {
                // Reached only for values that are not a Number or String; a null argument throws
                // NullPointerException at getClass.
                Class<?> classz = primitive.getClass();
                for (Class<?> s : PRIMITIVE_TYPES) {
                    if (s.isAssignableFrom(classz)) {
                        result = true;
                        break;
                    }
                }
            }
            ViewModelScopes.require(result);
            value = primitive;
        }
    }

    public static boolean isIntegralNumber(PrimitiveValue obj) {
        if (obj.value instanceof Number) {
            var number = (Number) obj.value;
            // BigInteger counts as integral, but BigDecimal, Float and Double do not.
            return number instanceof BigInteger || number instanceof Long ||
                    number instanceof Integer || number instanceof Short ||
                    number instanceof Byte;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }
        if (isIntegralNumber(this)) {
            // Integral values fold the long's high and low halves together, so Integer 5 and Long
            // 5 both hash to 5.
            long value = getAsNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (!(value instanceof Number)) {
            // Strings and booleans use their own hash.
            return value.hashCode();
        }
        // Other numbers hash their double bit pattern folded to an int, so Float 1.5 and Double
        // 1.5 hash alike.
        long value = Double.doubleToLongBits(getAsNumber().doubleValue());
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PrimitiveValue other = (PrimitiveValue) object;
        if (value == null) {
            return other.value == null;
        }
        // When both values are integral, they are compared as long values.
        if (isIntegralNumber(this) && isIntegralNumber(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        if (value instanceof Number && other.value instanceof Number) {
            var lhs = getAsNumber().doubleValue();
            var rhs = other.getAsNumber().doubleValue();
            // Mixed or fractional numbers compare as doubles, with NaN treated as equal to NaN;
            // for example, Integer 2 equals Double 2.0.
            return lhs == rhs || Double.isNaN(lhs) && Double.isNaN(rhs);
        }
        // Numeric text is not a Number, so the string 1 is not equal to the number 1.
        return value.equals(other.value);
    }
}
