// Stand-in for Forge's LazyOptional: a value made on first use, empty once invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);
    private Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return supplier != null;
    }

    public Optional<T> resolve() {
        if (supplier != null && value == null)
            value = supplier.get();
        // A null from the supplier gives empty here and is asked for again next time; Forge throws
        // instead.
        return supplier == null ? Optional.empty() : Optional.ofNullable(value);
    }

    public void ifPresent(Consumer<? super T> consumer) {
        resolve().ifPresent(consumer);
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        // Returns an Optional, whereas Forge's map returns a LazyOptional.
        return resolve().map(mapper);
    }

    public void invalidate() {
        supplier = null;
        value = null;
    }
}
