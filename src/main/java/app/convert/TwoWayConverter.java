package app.convert;

public interface TwoWayConverter<I, O> {
    I convertBack(O output);
    O convert(I input);
}
