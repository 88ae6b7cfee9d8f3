/*
 * Stand-in for the Facebook SDK (the share service is not here): the keyed values of an Open Graph
 * object or action, as put into its builder.
 */
package com.facebook.share.model;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ShareOpenGraphValueContainer<P extends ShareOpenGraphValueContainer<P, E>,
        E extends ShareOpenGraphValueContainer.Builder<P, E>> {
    private final Map<String, Object> values;

    protected ShareOpenGraphValueContainer(Builder<P, E> builder) {
        values = new LinkedHashMap<>(builder.values);
    }

    public abstract static class Builder<P extends ShareOpenGraphValueContainer<P, E>, E extends Builder<P, E>> {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public E putString(String key, String value) {
            return put(key, value);
        }

        public E putLong(String key, long value) {
            return put(key, value);
        }

        public E putObject(String key, ShareOpenGraphObject value) {
            return put(key, value);
        }

        @SuppressWarnings("unchecked")
        private E put(String key, Object value) {
            values.put(key, value);
            return (E) this;
        }
    }
}
