package com.renleza.lib.checkedfuntions;

/**
 * Functional interface for a function with one argument of generic type and a result of generic
 * type, which may throw a checked exception.
 *
 * @param <T> The type of the argument to the function
 * @param <R> The type of the result of the function
 */
@FunctionalInterface
public interface CheckedFunction<T, R> {

    /**
     * Applies this function to the given argument.
     *
     * @param t The function argument
     * @return The function result
     * @throws Exception If the function encounters a problem
     */
    R apply(T t) throws Exception;
}
