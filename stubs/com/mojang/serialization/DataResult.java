// Stand-in for DataFixerUpper's com.mojang.serialization.DataResult: only the members this project calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

/** Either a successful value or an error message made on demand. */
public final class DataResult<R> {
	private final R value;
	private final Supplier<String> error;

	private DataResult(R value, Supplier<String> error) {
		this.value = value;
		this.error = error;
	}

	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(value, null);
	}

	public static <R> DataResult<R> error(Supplier<String> message) {
		return new DataResult<>(null, message);
	}

	/** The value, or empty for an error. */
	public Optional<R> result() {
		return error == null ? Optional.ofNullable(value) : Optional.empty();
	}

	public boolean isError() {
		return error != null;
	}

	public R getOrThrow() {
		if (error != null) throw new IllegalStateException(error.get());
		return value;
	}

	@Override
	public String toString() {
		return error == null ? "DataResult.Success[" + value + "]" : "DataResult.Error[" + error.get() + "]";
	}
}
