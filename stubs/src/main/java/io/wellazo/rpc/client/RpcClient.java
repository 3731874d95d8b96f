package io.wellazo.rpc.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.googlecode.jsonrpc4j.DefaultExceptionResolver;
import com.googlecode.jsonrpc4j.JsonRpcHttpClient;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.rpc.client.config.RpcClientConfig;
import io.wellazo.rpc.client.router.lookup.FixedLookup;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for the io.wellazo framework: proxies that call the service exported under the same
 * interface at the lookup's address. Making one contacts nothing; each call is a JSON-RPC request.
 */
public class RpcClient {

    private final RpcClientConfig rpcClientConfig;

    public RpcClient(RpcClientConfig rpcClientConfig) {
        this.rpcClientConfig = rpcClientConfig;
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> type, FixedLookup lookup) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                URL url = new URL(lookup.getAddress() + "/rpc/" + type.getName());
                JsonRpcHttpClient client = new JsonRpcHttpClient(rpcClientConfig.getObjectMapper(), url, Map.of());
                client.setExceptionResolver(response -> {
                    JsonNode error = response.get("error");
                    if (ApplicationException.class.getName().equals(error.path("data").path("exceptionTypeName").asText())) {
                        return new ApplicationException(error.get("code").asInt(), error.get("message").asText());
                    }
                    return DefaultExceptionResolver.INSTANCE.resolveException(response);
                });
                return client.invoke(method.getName(), args, method.getGenericReturnType());
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
