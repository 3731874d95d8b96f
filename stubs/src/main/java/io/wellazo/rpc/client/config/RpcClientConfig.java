package io.wellazo.rpc.client.config;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stand-in for the io.wellazo framework: what the proxies share, the JSON mapper.
 */
public class RpcClientConfig {

    private static final RpcClientConfig INSTANCE = new RpcClientConfig();

    private final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static RpcClientConfig instance() {
        return INSTANCE;
    }

    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }
}
