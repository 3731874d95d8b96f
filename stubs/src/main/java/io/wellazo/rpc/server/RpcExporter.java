package io.wellazo.rpc.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.googlecode.jsonrpc4j.DefaultErrorResolver;
import com.googlecode.jsonrpc4j.ErrorData;
import com.googlecode.jsonrpc4j.ErrorResolver.JsonError;
import com.googlecode.jsonrpc4j.JsonRpcBasicServer;
import com.googlecode.jsonrpc4j.MultipleErrorResolver;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.rpc.annotation.Exporter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the io.wellazo framework: serves each interface of every {@link Exporter} bean over
 * JSON-RPC at /rpc/{interface name}. An ApplicationException answers an error with its code and
 * message.
 */
@RestController
public class RpcExporter {

    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private ObjectMapper objectMapper;

    private Map<String, JsonRpcBasicServer> servers;

    @RequestMapping(path = "/rpc/{service:.+}", method = RequestMethod.POST)
    public void handle(@PathVariable String service, HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType(JsonRpcBasicServer.JSONRPC_CONTENT_TYPE);
        servers().get(service).handleRequest(request.getInputStream(), response.getOutputStream());
    }

    private synchronized Map<String, JsonRpcBasicServer> servers() {
        if (servers == null) {
            servers = new HashMap<>();
            for (Object bean : applicationContext.getBeansWithAnnotation(Exporter.class).values()) {
                for (Class<?> type : ClassUtils.getAllInterfacesForClassAsSet(AopUtils.getTargetClass(bean))) {
                    JsonRpcBasicServer server = new JsonRpcBasicServer(objectMapper, bean, type);
                    server.setErrorResolver(new MultipleErrorResolver((e, method, arguments) -> e instanceof ApplicationException
                            ? new JsonError(((ApplicationException) e).getCode(), e.getMessage(), new ErrorData(e.getClass().getName(), e.getMessage()))
                            : null, DefaultErrorResolver.INSTANCE));
                    servers.put(type.getName(), server);
                }
            }
        }
        return servers;
    }
}
