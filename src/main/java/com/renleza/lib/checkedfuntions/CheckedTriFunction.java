package com.renleza.lib.checkedfuntions;

import java.util.Objects;

/**
 * Functional interface for a function with three arguments of generic type and a result of generic type,
 * which may throw a checked exception.
 *
 * @param <T> The type of the first argument to the function
 * @param <U> The type of the second argument to the function
 * @param <Z> The type of the third argument to the function
 * @param <R> The type of the result of the function
 */
@FunctionalInterface
public interface CheckedTriFunction<T, U, Z, R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param t The first function argument
     * @param u The second function argument
     * @param z The third function argument
     * @return The function result
     * @throws Exception If the function encounters a problem
     */
    R apply(T t, U u, Z z) throws Exception;

    /**
     * Returns a composed function that first applies this function to its input, and then applies the after function to the result.
     * If evaluation of either function throws an exception, it is relayed to the caller of the composed function.
     *
     * @param after The function to apply after this function is applied
     * @param <V>   The type of output of after and of the composed function
     * @return A composed function that first applies this function and then applies after
     * @throws Exception If the function encounters a problem
     */
    default <V> CheckedTriFunction<T, U, Z, V> andThen(CheckedFunction<? super R, ? extends V> after)
            throws Exception {
        // Checked when the composed function is built, so a null after fails here rather than on
        // the first apply.
        Objects.requireNonNull(after);

        // Each call runs this function and then after. An exception from either one reaches the
        // caller as thrown, with no wrapping.
        return (t, u, z) -> after.apply(apply(t, u, z));
    }
}
