// Stand-in for DataFixerUpper's com.mojang.serialization.RecordBuilder: only the members this project calls.
package com.mojang.serialization;

/** Collects the fields of a record and builds them into one map value. */
public interface RecordBuilder<T> {
	DynamicOps<T> ops();

	RecordBuilder<T> add(T key, T value);

	/** Builds the collected fields merged into {@code prefix}, then starts over empty. */
	DataResult<T> build(T prefix);

	/** A builder that keeps its fields in a value of type R until {@link #build(Object)}. */
	abstract class AbstractUniversalBuilder<T, R> implements RecordBuilder<T> {
		private final DynamicOps<T> ops;
		private R builder;

		protected AbstractUniversalBuilder(DynamicOps<T> ops) {
			this.ops = ops;
			this.builder = initBuilder();
		}

		@Override
		public DynamicOps<T> ops() {
			return ops;
		}

		protected abstract R initBuilder();

		protected abstract R append(T key, T value, R builder);

		protected abstract DataResult<T> build(R builder, T prefix);

		@Override
		public RecordBuilder<T> add(T key, T value) {
			builder = append(key, value, builder);
			return this;
		}

		@Override
		public DataResult<T> build(T prefix) {
			DataResult<T> result = build(builder, prefix);
			builder = initBuilder();
			return result;
		}
	}
}
