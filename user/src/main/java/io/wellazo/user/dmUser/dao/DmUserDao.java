/*
 * Stores and looks up domain-user rows through the shared JpaTemplate, and is the storage layer
 * that DmUserServiceImpl calls. Single-row operations go straight to the template by entity class
 * and id. The list and page lookups build a QueryCondition from two equality filters, on domainId
 * and userId, plus the query's ordering; the page variant also applies the query's page parameter
 * and returns a Pagination rather than a List. Bulk deletion runs a DeleteCondition that the
 * caller has already built.
 */
package io.wellazo.user.dmUser.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.user.dmUser.entity.DmUserEntity;
import io.wellazo.user.dmUser.model.DmUserQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DmUserDao {

    private static Logger logger = LoggerFactory.getLogger( DmUserDao.class );

    /**
     * Injected by Spring; every method delegates to this one template, so the DAO keeps no state
     * of its own between calls.
     */
    @Autowired
    JpaTemplate jpaTemplate;

    public String createDmUser(DmUserEntity dmUserEntity) {
        // save returns the generated key, typed by the requested String.class.
        return jpaTemplate.save(dmUserEntity, String.class );
    }

    public void updateDmUser(DmUserEntity dmUserEntity) {
        jpaTemplate.update(dmUserEntity);
    }

    public void deleteDmUser(String id) {
        jpaTemplate.delete(DmUserEntity.class,id);
    }

    /**
     * Runs whatever condition the caller built, so the method name does not limit the delete to
     * domainId; the caller's DeleteCondition alone sets which rows go.
     */
    public void deleteDmUserByDomainId(DeleteCondition deleteCondition) {
        jpaTemplate.delete(deleteCondition);
    }

    public DmUserEntity findDmUser(String id) {
        return jpaTemplate.findOne(DmUserEntity.class, id );
    }

    public List<DmUserEntity> findAllDmUser() {
        return jpaTemplate.findAll( DmUserEntity.class );
    }

    public List<DmUserEntity> findDmUserList(DmUserQuery dmUserQuery) {

        // The strings "domainId" and "userId" must match property names on DmUserEntity, since the
        // builder is created for that class.
        QueryCondition queryCondition = QueryBuilders.createQuery(DmUserEntity.class)
                .eq("domainId", dmUserQuery.getDomainId())
                .eq("userId", dmUserQuery.getUserId())
                .orders(dmUserQuery.getOrderParams())
                .get();


        return jpaTemplate.findList(queryCondition, DmUserEntity.class);
    }

    public Pagination<DmUserEntity> findDmUserPage(DmUserQuery dmUserQuery) {

        // Uses the same filters and ordering as findDmUserList and adds only the page parameter,
        // so a page is one slice of the same filtered, ordered result.
        QueryCondition queryCondition = QueryBuilders.createQuery(DmUserEntity.class)
                .eq("domainId", dmUserQuery.getDomainId())
                .eq("userId", dmUserQuery.getUserId())
                .pagination(dmUserQuery.getPageParam())
                .orders(dmUserQuery.getOrderParams())
                .get();

        return jpaTemplate.findPage(queryCondition, DmUserEntity.class);
    }
}
