package io.wellazo.dal.jpa;

import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.utils.UuidGenerator;
import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;

import java.beans.PropertyDescriptor;
import java.util.List;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Query;
import javax.persistence.metamodel.EntityType;
import javax.sql.DataSource;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.jpa.EntityManagerFactoryUtils;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Stand-in for the io.wellazo framework: entity access on JPA, each call in its own transaction,
 * or in the caller's Spring transaction where one is active.
 */
public class JpaTemplate {

    @Autowired
    private EntityManagerFactory entityManagerFactory;

    @Autowired
    private DataSource dataSource;

    /**
     * Stores a new entity, with a random 12-character id when it has none.
     * @return the id
     */
    public <T> T save(Object entity, Class<T> idType) {
        BeanWrapper wrapper = new BeanWrapperImpl(entity);
        String idName = idName(entity.getClass());
        if (wrapper.getPropertyValue(idName) == null) {
            wrapper.setPropertyValue(idName, UuidGenerator.getRandomIdByUUID(12));
        }
        execute(em -> {
            em.persist(entity);
            return null;
        });
        return idType.cast(wrapper.getPropertyValue(idName));
    }

    /**
     * Writes the entity's non-null properties onto the stored row.
     */
    public void update(Object entity) {
        BeanWrapper source = new BeanWrapperImpl(entity);
        execute(em -> {
            BeanWrapper target = new BeanWrapperImpl(em.find(entity.getClass(), source.getPropertyValue(idName(entity.getClass()))));
            for (PropertyDescriptor property : source.getPropertyDescriptors()) {
                Object value = source.getPropertyValue(property.getName());
                if (value != null && target.isWritableProperty(property.getName())) {
                    target.setPropertyValue(property.getName(), value);
                }
            }
            return null;
        });
    }

    public void delete(Class<?> type, Object id) {
        execute(em -> {
            Object entity = em.find(type, id);
            if (entity != null) {
                em.remove(entity);
            }
            return null;
        });
    }

    public void delete(DeleteCondition deleteCondition) {
        QueryCondition queryCondition = deleteCondition.getQueryCondition();
        execute(em -> query(em, "delete from " + queryCondition.getClause(), queryCondition).executeUpdate());
    }

    public <T> T findOne(Class<T> type, Object id) {
        return execute(em -> em.find(type, id));
    }

    public <T> List<T> findAll(Class<T> type) {
        return findList(QueryBuilders.createQuery(type).get(), type);
    }

    public <T> List<T> findList(Class<T> type, List<?> idList) {
        return findList(QueryBuilders.createQuery(type).in(idName(type), idList.toArray()).get(), type);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findList(QueryCondition queryCondition, Class<T> type) {
        return execute(em -> query(em, select(queryCondition), queryCondition).getResultList());
    }

    @SuppressWarnings("unchecked")
    public <T> Pagination<T> findPage(QueryCondition queryCondition, Class<T> type) {
        Page page = queryCondition.getPage() == null ? new Page() : queryCondition.getPage();
        return execute(em -> {
            String count = "select count(" + queryCondition.getAlias() + ") from " + queryCondition.getClause();
            long total = (Long) query(em, count, queryCondition).getSingleResult();
            List<T> dataList = query(em, select(queryCondition), queryCondition)
                    .setFirstResult((page.getCurrentPage() - 1) * page.getPageSize())
                    .setMaxResults(page.getPageSize())
                    .getResultList();
            return new Pagination<>(page, total, dataList);
        });
    }

    public JdbcTemplate getJdbcTemplate() {
        return new JdbcTemplate(dataSource);
    }

    private String select(QueryCondition queryCondition) {
        return "select " + queryCondition.getAlias() + " from " + queryCondition.getClause() + queryCondition.getOrderBy();
    }

    private Query query(EntityManager em, String jpql, QueryCondition queryCondition) {
        Query query = em.createQuery(jpql);
        queryCondition.getParams().forEach(query::setParameter);
        return query;
    }

    private String idName(Class<?> type) {
        EntityType<?> entityType = entityManagerFactory.getMetamodel().entity(type);
        return entityType.getId(entityType.getIdType().getJavaType()).getName();
    }

    private <R> R execute(Function<EntityManager, R> work) {
        if (TransactionSynchronizationManager.isActualTransactionActive()) {
            return work.apply(EntityManagerFactoryUtils.getTransactionalEntityManager(entityManagerFactory));
        }
        EntityManager em = entityManagerFactory.createEntityManager();
        try {
            em.getTransaction().begin();
            R result = work.apply(em);
            em.getTransaction().commit();
            return result;
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }
}
