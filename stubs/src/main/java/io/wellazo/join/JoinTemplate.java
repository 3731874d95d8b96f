package io.wellazo.join;

import io.wellazo.beans.Mapping;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.ResolvableType;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Stand-in for the io.wellazo framework: replaces the models that hold only an id (see
 * {@link Mapping}) by the full models, read through the bean whose findList(List) serves them.
 */
public class JoinTemplate {

    @Autowired
    private ApplicationContext applicationContext;

    private final Map<Class<?>, Object[]> services = new ConcurrentHashMap<>();

    /**
     * @param model a model or a list of models
     */
    public void joinQuery(Object model) {
        if (model == null) {
            return;
        }
        List<?> models = model instanceof List ? (List<?>) model : List.of(model);
        if (!models.isEmpty()) {
            ReflectionUtils.doWithFields(models.get(0).getClass(), field -> join(models, field),
                    field -> field.isAnnotationPresent(Mapping.class));
        }
    }

    private void join(List<?> models, Field field) throws IllegalAccessException {
        String key = field.getAnnotation(Mapping.class).key();
        ReflectionUtils.makeAccessible(field);
        List<Object> ids = new ArrayList<>();
        for (Object model : models) {
            Object held = field.get(model);
            if (held != null) {
                ids.add(new BeanWrapperImpl(held).getPropertyValue(key));
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        Object[] service = services.computeIfAbsent(field.getType(), this::findService);
        Map<Object, Object> found = new HashMap<>();
        for (Object full : (List<?>) ReflectionUtils.invokeMethod((Method) service[1], service[0], ids)) {
            found.put(new BeanWrapperImpl(full).getPropertyValue(key), full);
        }
        for (Object model : models) {
            Object held = field.get(model);
            Object full = held == null ? null : found.get(new BeanWrapperImpl(held).getPropertyValue(key));
            if (full != null) {
                field.set(model, full);
            }
        }
    }

    private Object[] findService(Class<?> type) {
        for (String name : applicationContext.getBeanNamesForType(Object.class)) {
            Class<?> beanType = applicationContext.getType(name);
            for (Class<?> serviceType : beanType == null ? List.<Class<?>>of() : ClassUtils.getAllInterfacesForClassAsSet(beanType)) {
                Method method = ReflectionUtils.findMethod(serviceType, "findList", List.class);
                if (method != null && ResolvableType.forMethodReturnType(method).resolveGeneric(0) == type) {
                    return new Object[]{applicationContext.getBean(name), method};
                }
            }
        }
        throw new IllegalStateException("no service serves " + type.getName());
    }
}
