/*
 * Reads and writes records that link users to organisations. CRUD goes through JpaTemplate's
 * entity methods. The list and page searches build a QueryCondition with QueryBuilders under the
 * alias uo. They add left joins to the user table (alias u) or the organisation table (alias o)
 * only when a filter needs them, and both sort by uo.userId ascending. The paged search passes the
 * query's page parameter to the builder and reads through findPage.
 */
package io.wellazo.user.orga.dao;

import io.wellazo.core.order.OrderBuilder;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.user.orga.entity.OrgaEntity;
import io.wellazo.user.orga.entity.OrgaUserEntity;
import io.wellazo.user.orga.model.OrgaUserQuery;
import io.wellazo.user.user.entity.UserEntity;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class OrgaUserDao{

    private static Logger logger = LoggerFactory.getLogger(OrgaUserDao.class);
    
    @Autowired
    JpaTemplate jpaTemplate;


    public String createUserOrga(OrgaUserEntity orgaUserEntity) {
        // Saves the new link and returns its generated key as a String.
        return jpaTemplate.save(orgaUserEntity,String.class);
    }


    public void updateUserOrga(OrgaUserEntity orgaUserEntity) {
        
        jpaTemplate.update(orgaUserEntity); 
    }

    
    public void deleteUserOrga(String id) {
        
        jpaTemplate.delete(OrgaUserEntity.class,id);
    }

    
    public OrgaUserEntity findUserOrga(String id) {
        
        return jpaTemplate.findOne(OrgaUserEntity.class,id);
    }

    
    public List<OrgaUserEntity> findAllUserOrga() {
        
        return jpaTemplate.findAll(OrgaUserEntity.class);
    }

    
    public List<OrgaUserEntity> findUserOrgaList(OrgaUserQuery orgaUserQuery) {
        QueryBuilders queryBuilders = QueryBuilders.createQuery(OrgaUserEntity.class,"uo");

        // A user id filter adds the join to the user table under alias u, so the name filter below
        // can reuse that alias.
        if(orgaUserQuery.getUserId() != null ){
            queryBuilders = queryBuilders.leftJoin(UserEntity.class,"u","uo.userId=u.id");
            queryBuilders = queryBuilders.eq("uo.userId", orgaUserQuery.getUserId());
        }
        // An organisation id filter joins the organisation table under alias o and matches
        // uo.orgaId exactly.
        if(orgaUserQuery.getOrgaId() != null ){
            queryBuilders = queryBuilders.leftJoin(OrgaEntity.class,"o","uo.orgaId=o.orgaId");
            queryBuilders = queryBuilders.eq("uo.orgaId", orgaUserQuery.getOrgaId());
        }
        // A null or empty userName adds no name filter. With only userName "li" set, the user
        // table is joined once here and u.name is matched with like.
        if(!StringUtils.isEmpty(orgaUserQuery.getUserName())){
            // the user table is only joined above when filtering by user id
            if(orgaUserQuery.getUserId() == null){
                queryBuilders = queryBuilders.leftJoin(UserEntity.class,"u","uo.userId=u.id");
            }
            queryBuilders = queryBuilders.like("u.name", orgaUserQuery.getUserName());
        }
        // Results are always sorted by userId ascending, whichever filters were applied.
        QueryCondition queryCondition = queryBuilders.order(OrderBuilder.asc("uo.userId")).get();
        
        return jpaTemplate.findList(queryCondition,OrgaUserEntity.class);
    }

    
    /**
     * The paged variant filters by orgaId, userId and userName, and reads the query's page.
     */
    public Pagination<OrgaUserEntity> findUserOrgaPage(OrgaUserQuery orgaUserQuery) {
        QueryBuilders queryBuilders = QueryBuilders.createQuery(OrgaUserEntity.class,"uo");
        // The organisation join and condition are added only when an orgaId is given.
        if(orgaUserQuery.getOrgaId() != null){
            queryBuilders = queryBuilders.leftJoin(OrgaEntity.class,"o","uo.orgaId=o.orgaId");
            queryBuilders = queryBuilders.eq("uo.orgaId", orgaUserQuery.getOrgaId());
        }
        // Here the user table is joined only when a user name is given, and alias u is used only
        // in this name filter.
        if(!StringUtils.isEmpty(orgaUserQuery.getUserName())){
            queryBuilders = queryBuilders.leftJoin(UserEntity.class,"u","uo.userId=u.id");
            queryBuilders = queryBuilders.like("u.name", orgaUserQuery.getUserName());
        }
        // The userId condition is added without a null check, unlike the list search.
        queryBuilders = queryBuilders.eq("uo.userId", orgaUserQuery.getUserId());
        queryBuilders = queryBuilders.order(OrderBuilder.asc("uo.userId"));
        // The page parameter comes from the query itself and is applied after the filters and the
        // userId sort.
        QueryCondition queryCondition = queryBuilders.pagination(orgaUserQuery.getPageParam()).get();

        return jpaTemplate.findPage(queryCondition, OrgaUserEntity.class);
    }


}
