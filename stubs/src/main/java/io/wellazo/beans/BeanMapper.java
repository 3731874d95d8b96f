package io.wellazo.beans;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.util.ReflectionUtils;

/**
 * Stand-in for the io.wellazo framework: copies same-named properties between models and entities.
 * A model field marked with {@link Mapping} goes to the entity as the held model's id, and comes
 * back as a model holding only that id.
 */
public class BeanMapper {

    public static <T> T map(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(source, target);
        BeanWrapper from = new BeanWrapperImpl(source);
        BeanWrapper to = new BeanWrapperImpl(target);
        ReflectionUtils.doWithFields(source.getClass(), field -> {
            Mapping mapping = field.getAnnotation(Mapping.class);
            ReflectionUtils.makeAccessible(field);
            Object model = field.get(source);
            if (model != null && to.isWritableProperty(mapping.value())) {
                to.setPropertyValue(mapping.value(), new BeanWrapperImpl(model).getPropertyValue(mapping.key()));
            }
        }, field -> field.isAnnotationPresent(Mapping.class));
        ReflectionUtils.doWithFields(type, field -> {
            Mapping mapping = field.getAnnotation(Mapping.class);
            Object id = from.isReadableProperty(mapping.value()) ? from.getPropertyValue(mapping.value()) : null;
            if (id != null) {
                Object model = BeanUtils.instantiateClass(field.getType());
                new BeanWrapperImpl(model).setPropertyValue(mapping.key(), id);
                ReflectionUtils.makeAccessible(field);
                field.set(target, model);
            }
        }, field -> field.isAnnotationPresent(Mapping.class));
        return target;
    }

    public static <T> List<T> mapList(List<?> sourceList, Class<T> type) {
        if (sourceList == null) {
            return null;
        }
        return sourceList.stream().map(source -> map(source, type)).collect(Collectors.toList());
    }
}
