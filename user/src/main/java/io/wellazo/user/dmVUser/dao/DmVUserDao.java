/*
 * Stores and looks up DmVUser rows through the shared JpaTemplate. Create, update, delete and
 * find-by-id go straight to the template with the entity class and id. The list and page lookups
 * build a QueryCondition with equality filters on domainId and vUserId plus the query's ordering;
 * the page variant also applies the query's page parameter and returns a Pagination. Bulk deletion
 * runs a DeleteCondition that the caller built.
 */
package io.wellazo.user.dmVUser.dao;

import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.user.dmVUser.entity.DmVUserEntity;
import io.wellazo.user.dmVUser.model.DmVUserQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DmVUserDao {

    private static Logger logger = LoggerFactory.getLogger( DmVUserDao.class );

    /**
     * Injected by Spring; every method delegates to this template, and the DAO keeps no state of
     * its own.
     */
    @Autowired
    JpaTemplate jpaTemplate;

    public String createDmVUser(DmVUserEntity dmVUserEntity) {
        // save returns the generated key, typed by the requested String.class.
        return jpaTemplate.save(dmVUserEntity, String.class );
    }

    public void updateDmVUser(DmVUserEntity dmVUserEntity) {
        jpaTemplate.update(dmVUserEntity);
    }

    public void deleteDmVUser(String id) {
        jpaTemplate.delete(DmVUserEntity.class,id);
    }

    /**
     * Deletes whatever rows the caller's condition matches; nothing here limits the delete to
     * domainId.
     */
    public void deleteDmVUserByDomainId(DeleteCondition deleteCondition) {
        jpaTemplate.delete(deleteCondition);
    }

    public DmVUserEntity findDmVUser(String id) {
        return jpaTemplate.findOne(DmVUserEntity.class, id );
    }

    public List<DmVUserEntity> findAllDmVUser() {
        return jpaTemplate.findAll( DmVUserEntity.class );
    }

    public List<DmVUserEntity> findDmVUserList(DmVUserQuery dmVUserQuery) {

        // The property name "vUserId" must match DmVUserEntity exactly, including case; the
        // query's value comes from getvUserId().
        QueryCondition queryCondition = QueryBuilders.createQuery(DmVUserEntity.class)
                .eq("domainId", dmVUserQuery.getDomainId())
                .eq("vUserId", dmVUserQuery.getvUserId())
                .orders(dmVUserQuery.getOrderParams())
                .get();

        return jpaTemplate.findList(queryCondition, DmVUserEntity.class);
    }

    public Pagination<DmVUserEntity> findDmVUserPage(DmVUserQuery dmVUserQuery) {

        // Uses the same filters and ordering as findDmVUserList plus the page parameter, so a page
        // is one slice of the same filtered, ordered result.
        QueryCondition queryCondition = QueryBuilders.createQuery(DmVUserEntity.class)
                .eq("domainId", dmVUserQuery.getDomainId())
                .eq("vUserId", dmVUserQuery.getvUserId())
                .pagination(dmVUserQuery.getPageParam())
                .orders(dmVUserQuery.getOrderParams())
                .get();

        return jpaTemplate.findPage(queryCondition, DmVUserEntity.class);
    }
}
