/*
 * Reads and writes organisation rows. Plain CRUD and id lookups go through JpaTemplate's entity
 * methods. Filtered and path searches build a QueryCondition with QueryBuilders. Three lookups run
 * raw SQL through the JdbcTemplate, mapping columns onto OrgaEntity by name. Two of those raw
 * lookups throw SystemException instead of returning an empty list.
 */
package io.wellazo.user.orga.dao;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.user.orga.entity.OrgaEntity;
import io.wellazo.user.orga.model.OrgaQuery;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class OrgaDao{

    private static Logger logger = LoggerFactory.getLogger(OrgaDao.class);
    
    @Autowired
    JpaTemplate jpaTemplate;

    
    public String createOrga(OrgaEntity orgaEntity) {
        // save returns the generated key, here read as a String id.
        return jpaTemplate.save(orgaEntity,String.class);
    }

    
    public void updateOrga(OrgaEntity orgaEntity) {
        
        jpaTemplate.update(orgaEntity); 
    }

    public OrgaEntity findMaxSort() {
        // Orders by sort descending and keeps one row, so sorts 3, 7 and 5 yield the row with 7.
        String sql = "SELECT * FROM pcs_ucc_orga order by sort desc LIMIT 1";
        // BeanPropertyRowMapper fills OrgaEntity properties whose names match the columns, with
        // underscore column names matched to camelCase properties.
        List<OrgaEntity> orgaEntityList = jpaTemplate.getJdbcTemplate().query(sql,new BeanPropertyRowMapper<>(OrgaEntity.class));
        // An empty table yields null, so callers must check for null before reading the sort
        // value.
        if(orgaEntityList.size() == 0){
            return null;
        }
        return orgaEntityList.get(0);
    }

    
    public void deleteOrga(String id) {
        
        jpaTemplate.delete(OrgaEntity.class,id);
    }

    
    public OrgaEntity findOrga(String id) {
        
        return jpaTemplate.findOne(OrgaEntity.class,id);
    }

    
    public List<OrgaEntity> findAllOrga() {
        
        return jpaTemplate.findAll(OrgaEntity.class);
    }

    
    public List<OrgaEntity> findOrgaList(List<String> idList) {
        // Loads the entities whose ids are in idList.
        return jpaTemplate.findList(OrgaEntity.class,idList);
    }

    
    public List<OrgaEntity> findOrgaList(OrgaQuery orgaQuery) {
        // Combines exact matches on parentOrgaId and dirId with a like match on orgaName, then
        // applies the query's own ordering.
        QueryCondition queryCondition = QueryBuilders.createQuery(OrgaEntity.class)
                .eq("parentOrgaId", orgaQuery.getParentOrgaId())
                .eq("dirId", orgaQuery.getDirId())
                .like("orgaName", orgaQuery.getOrgaName())
                .orders(orgaQuery.getOrderParams())
                .get();

        return jpaTemplate.findList(queryCondition,OrgaEntity.class);
    }

    
    public List<OrgaEntity> findOrgaPath(List<String> path) {

        // The id list is turned into an array for the in condition on oe.orgaId.
        Object[] paths = path.toArray();
        QueryBuilders queryBuilders =QueryBuilders.createQuery(OrgaEntity.class, "oe");
        queryBuilders=queryBuilders.in("oe.orgaId",paths);
        QueryCondition queryCondition = queryBuilders.get();

        return jpaTemplate.findList(queryCondition,OrgaEntity.class);
    }

    public List<OrgaEntity> findOrgaPathString(String findPath) {
        QueryBuilders queryBuilders =QueryBuilders.createQuery(OrgaEntity.class, "oe");
        // The given string goes to the builder's like condition on oe.path, so the match rules are
        // the builder's.
        queryBuilders=queryBuilders.like("oe.path",findPath);
        QueryCondition queryCondition = queryBuilders.get();

        return jpaTemplate.findList(queryCondition,OrgaEntity.class);
    }

    
    public List<OrgaEntity> findRootOrgaList() {

        // Root organisations are the rows with no parent id.
        final String sql = "select * from ORC_ORGA t where t.PARENT_ORGA_ID is null";

        List<OrgaEntity> orgaEntityList = jpaTemplate.getJdbcTemplate().query(sql
                , new BeanPropertyRowMapper<>(OrgaEntity.class));

        // An empty result throws "unexpect data." instead of returning an empty list.
        if(orgaEntityList == null || orgaEntityList.size() == 0){
            throw new SystemException("unexpect data.");
        }
        return orgaEntityList;
    }

    
    public List<OrgaEntity> findOrgaListByDirId(String dirId){

        final String sql = "select * from ORC_ORGA t where t.dir_id = ? ";

        // dirId is bound to the single placeholder as a parameter, not spliced into the SQL text.
        List<OrgaEntity> orgaEntityList = jpaTemplate.getJdbcTemplate().query(sql
                ,new Object[]{dirId}, new BeanPropertyRowMapper<>(OrgaEntity.class));

        // As with the root lookup, a directory with no organisations throws instead of returning
        // an empty list.
        if(orgaEntityList == null || orgaEntityList.size() == 0){
            throw new SystemException("unexpect data.");
        }
        return orgaEntityList;
    }

}
