/*
 * Manages organisations stored through OrgaDao, each holding a parent reference, a comma-separated
 * path of ancestor ids and a sort number, and builds trees from them. Creating one puts it at the
 * end of the sort order, and an update that changes the path also rewrites the paths of
 * descendants found by the old prefix. Tree queries first gather a set of orgas plus their
 * ancestors by walking parent references upward. buildOrgaTreeList then picks parentless entries
 * as roots and hangs children under them, ordered by sort. createWeChatOrga maps external
 * department ids into this model by prefixing them with a directory id.
 */
package io.wellazo.user.orga.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.utils.UuidGenerator;
import io.wellazo.join.JoinTemplate;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.user.directory.model.UserDir;
import io.wellazo.user.directory.service.UserDirService;
import io.wellazo.user.orga.dao.OrgaDao;
import io.wellazo.user.orga.entity.OrgaEntity;
import io.wellazo.user.orga.model.Orga;
import io.wellazo.user.orga.model.OrgaQuery;
import io.wellazo.user.orga.model.UpdateOrgaSort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 团队组织接口实现
 */
@Exporter
@Service
public class OrgaServiceImpl implements OrgaService {

    @Autowired
    private OrgaDao orgaDao;

    /**
     * Used only by findOrgaTree, to restrict tree results to organisations whose directory is
     * currently open.
     */
    @Autowired
    private UserDirService userDirService;

    @Autowired
    private JoinTemplate joinTemplate;

    /**
     * New organisations always go to the end of the sort order, one above the current maximum. If
     * the table is empty, the first one gets sort 1.
     */
    @Override
    public String createOrga(@NotNull @Valid Orga orga) {
        Integer sort = 1;
        Orga maxSort = findMaxSort();
        if (maxSort != null){
            sort = maxSort.getSort() + 1;
        }
        orga.setSort(sort);

        // A caller-supplied id is kept, which createWeChatOrga relies on for its prefixed ids.
        if (orga.getOrgaId() == null){
            String id = UuidGenerator.getRandomIdByUUID(12);
            orga.setOrgaId(id);
        }
        OrgaEntity orgaEntity = BeanMapper.map(orga,OrgaEntity.class);
        return orgaDao.createOrga(orgaEntity);
    }

    @Override
    public void updateOrga(@NotNull @Valid Orga orga) {
        String id = orga.getOrgaId();

        String path = orga.getPath();
        // Read before orgaDao.updateOrga so that currentOrgaPath holds the path as it was before
        // this call.
        OrgaEntity currentOrga = orgaDao.findOrga(id);
        String currentOrgaPath = currentOrga.getPath();

        OrgaEntity orgaEntity = BeanMapper.map(orga,OrgaEntity.class);
        orgaDao.updateOrga(orgaEntity);
        //当组织层级发生变化时，更新下级组织所带path
        if (path != null && !path.equals(currentOrgaPath)){
            //查询path中含有自己层级的部门
            String findPath = currentOrgaPath == null ? id : currentOrgaPath +","+ id;
            // Descendants are found by the old prefix "oldPath,id", or by the id alone for a
            // top-level orga. For example, moving id C from "A,B" to "X" turns a child path
            // "A,B,C" into "X,C".
            List<OrgaEntity> orgaEntityList = orgaDao.findOrgaPathString(findPath);
            List<Orga> orgaList = BeanMapper.mapList(orgaEntityList,Orga.class);
            // Each descendant is mapped back to an entity and saved with its own updateOrga call,
            // one DAO write per descendant.
            for (Orga o : orgaList){
                String oPath = o.getPath();
                //替换path中的自己的父层级
                String newPath = oPath.replace(findPath, path +","+ id);
                o.setPath(newPath);
                OrgaEntity itemOrgaEntity = BeanMapper.map(o,OrgaEntity.class);
                orgaDao.updateOrga(itemOrgaEntity);
            }
        }
        if (path == null && currentOrgaPath == null){
            OrgaEntity itemOrgaEntity = BeanMapper.map(orga,OrgaEntity.class);
            orgaDao.updateOrga(itemOrgaEntity);
        }
    }

    @Override
    public void deleteOrga(@NotNull String id) {
       orgaDao.deleteOrga(id);
    }

    /**
     * Unlike findOrga, returns the mapped row without the joinTemplate step; createWeChatOrga
     * tests its result for null to choose between create and update.
     */
    public Orga findOne(String id) {
        OrgaEntity orgaEntity = orgaDao.findOrga(id);
        return BeanMapper.map(orgaEntity,Orga.class);
    }

    @Override
    public List<Orga> findList(List<String> idList) {
        List<OrgaEntity> orgaEntityList = orgaDao.findOrgaList(idList);
        return BeanMapper.mapList(orgaEntityList,Orga.class);
    }

    @Override
    public Orga findOrga(@NotNull String id) {
        Orga orga = findOne(id);
        joinTemplate.joinQuery(orga);
        return orga;
    }

    @Override
    public List<Orga> findAllOrga() {
        List<OrgaEntity> orgaEntityList = orgaDao.findAllOrga();
        List<Orga> orgaList = BeanMapper.mapList(orgaEntityList,Orga.class);
        joinTemplate.joinQuery(orgaList);
        return orgaList;
    }

    public List<Orga> findOrgaList(OrgaQuery orgaQuery) {
        List<OrgaEntity> orgaEntityList = orgaDao.findOrgaList(orgaQuery);
        return BeanMapper.mapList(orgaEntityList,Orga.class);
    }

    /**
     * 获取树形组织以及模糊搜索树形组织
     */
    @Override
    public List<Orga> findOrgaTree(OrgaQuery orgaQuery) {
        //获取已开启的用户目录ID
        List<UserDir> userDirList = userDirService.findOpenList();
        // Ids of open directories; every visited orga is checked against this list with a linear
        // contains.
        ArrayList<String> dirIds = new ArrayList<>();
        for (UserDir userDir : userDirList){
            String id = userDir.getId();
            dirIds.add(id);
        }

        String orgaName = orgaQuery.getOrgaName();
        List<OrgaEntity> orgaEntityList = orgaDao.findOrgaList(orgaQuery);
        List<Orga> orgaResultList = BeanMapper.mapList(orgaEntityList,Orga.class);
        // An empty name takes the else branch, the same as no name.
        if(orgaName!=null && !orgaName.isEmpty()){
            if (orgaResultList.isEmpty()){
                return orgaResultList;
            }

            List<String> treePaths =new ArrayList<>();
            //将搜索的所有节点组成列表
            for (Orga orga : orgaResultList){
                if (orga.getPath() != null){
                    List<String> list = Arrays.asList(orga.getPath().split(","));

                    for (String id : list){
                        if (!treePaths.contains(id)){
                            treePaths.add(id);
                        }
                    }
                }
            }
            //根据节点组成列表查询
            List<OrgaEntity> orgaEntityListEntity = orgaDao.findOrgaPath(treePaths);
            // Matches are appended after their ancestors, and the TreeSet keyed on orgaId below
            // keeps the first entry added for each id, leaving one entry per id ordered by orgaId.
            orgaEntityListEntity.addAll(orgaEntityList);
            //合并集合列表
            List<OrgaEntity> result = orgaEntityListEntity.stream().collect(
                    Collectors.collectingAndThen(
                            Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(p -> p.getOrgaId()))), ArrayList::new)
            );

            List<Orga> orgaList = BeanMapper.mapList(result,Orga.class);
            Set<Orga> orgaOrgaNameSet = new HashSet<>();
            // Parents are looked up only inside orgaList, so the upward walk reaches just the
            // ancestors fetched above.
            for (Orga orga : orgaList){
                upLoopOrgaTreebyFindOrgaTree(orga,orgaList,orgaOrgaNameSet,dirIds);
            }
            return buildOrgaTreeList(orgaOrgaNameSet);
        }else {
            Set<Orga> orgaSet = new HashSet<>();
            // Without a name, parents are looked up only inside the query result, so an orga whose
            // parent the query excluded has no parent in the set.
            for (Orga orga : orgaResultList){
                upLoopOrgaTreebyFindOrgaTree(orga, orgaResultList, orgaSet,dirIds);
            }

            return buildOrgaTreeList(orgaSet);
        }

    }

    //仅收集属于已开启目录的组织及其上级组织
    void upLoopOrgaTreebyFindOrgaTree(Orga orga, List<Orga> allOrgaList, Set<Orga> orgaSet,ArrayList<String> dirIds){
        // The walk stops at the first orga, the starting one included, whose directory is not in
        // dirIds, so nothing above it is added by this call. orgaSet is shared by all calls from
        // findOrgaTree and collects every orga reached.
        String dirId = orga.getDirId();

        if (dirIds.contains(dirId)){
            orgaSet.add(orga);

            if (orga.getParentOrga() != null){
                // Only the first orga whose id equals the parent's id is followed.
                List<Orga> parentOrgaList = allOrgaList.stream().filter(item -> item.getOrgaId().equals(orga.getParentOrga().getOrgaId())).collect(Collectors.toList());
                if (parentOrgaList.size()!=0){
                    Orga parentOrga = parentOrgaList.get(0);
                    upLoopOrgaTreebyFindOrgaTree(parentOrga,allOrgaList,orgaSet,dirIds);
                }

            }
        }

    }

    //获取父ID为空的组织列表
    public List<Orga> findRootOrgaList() {
        List<OrgaEntity> orgaEntityList = orgaDao.findRootOrgaList();
        return BeanMapper.mapList(orgaEntityList,Orga.class);
    }

    //递归设置子组织
    void loopOrgaTree(Orga orga){
        // One query per node: each level loads its children by parentOrgaId and recurses into them
        // before returning.
        OrgaQuery orgaQuery = new OrgaQuery();
        orgaQuery.setParentOrgaId(orga.getOrgaId());
        List<Orga> childOrgaList = findOrgaList(orgaQuery);
        if (childOrgaList != null && childOrgaList.size() != 0){
            orga.setChildren(childOrgaList);
            for (Orga childOrga : childOrgaList){
                loopOrgaTree(childOrga);
            }
            return;
        }
    }

    // 通过组织名称搜索组织
    public List<Orga> searchOrgaTree(OrgaQuery orgaQuery) {
        //查询结果
        List<Orga> orgaList = findOrgaList(orgaQuery);
        // No match returns an empty list without calling findAllOrga.
        if (CollectionUtils.isEmpty(orgaList)){
            return new ArrayList<>();
        }

        // Ancestors here come from findAllOrga and no directory filter applies, so chains are not
        // cut by directory as in findOrgaTree.
        Set<Orga> orgaSet = findOrgaTreePathSet(orgaList);
        return buildOrgaTreeList(orgaSet);
    }

    /**
     * If orgaDao.findMaxSort finds no row, the mapped result is null.
     */
    public Orga findMaxSort(){
        OrgaEntity orgaEntity = orgaDao.findMaxSort();
        return BeanMapper.map(orgaEntity,Orga.class);
    }

    @Override
    public void bathUpdateOrgaSort(UpdateOrgaSort updateOrgaSort) {
        // Each entry goes through the full updateOrga, so a changed path in the batch also
        // rewrites that orga's descendants.
        for (Orga orga : updateOrgaSort.getList()){
            updateOrga(orga);
        }
    }

    //获取查询到的节点路径  组成查询返回结果
    Set<Orga> findOrgaTreePathSet(List<Orga> orgaList){
        Set<Orga> orgaSet = new HashSet<>();
        // Every orga is loaded and joined once per search, and all upward lookups scan this list.
        List<Orga> allOrgaList = findAllOrga();
        for (Orga orga : orgaList){
            upLoopOrgaTree(orga,allOrgaList,orgaSet);
        }
        return orgaSet;
    }

    void upLoopOrgaTree(Orga orga,List<Orga> allOrgaList,Set<Orga> orgaSet ){
        // Unlike the findOrgaTree variant, every orga reached is added regardless of directory.
        orgaSet.add(orga);
        if (orga.getParentOrga() != null){
            //从所有列表中获取上一节点递归查询
            List<Orga> parentOrgaList = allOrgaList.stream().filter(item -> item.getOrgaId().equals(orga.getParentOrga().getOrgaId())).collect(Collectors.toList());
            if (!parentOrgaList.isEmpty()){
                Orga parentOrga = parentOrgaList.get(0);
                upLoopOrgaTree(parentOrga,allOrgaList,orgaSet);
            }
        }
    }

    //构建组织树形结构
    List<Orga>  buildOrgaTreeList(Set<Orga> orgaSet){
        // Roots are entries with no parent reference; an entry whose parent is not in orgaSet is
        // neither a root nor a child, so it is absent from the result.
        List<Orga>  rootOrgaList = findRootOrgaList(orgaSet);
        if (!CollectionUtils.isEmpty(rootOrgaList)){
            for (Orga rootOrga : rootOrgaList){
                downLoopOrgaTree(rootOrga,orgaSet);
            }
        }
        return  rootOrgaList;

    }

    //从路径中获取父ID为空的组织列表
    List<Orga>  findRootOrgaList(Set<Orga> orgaSet){
        return orgaSet.stream().filter(orga -> orga.getParentOrga() == null).collect(Collectors.toList());
    }

    //递归获取子节点
    void downLoopOrgaTree(Orga orga,Set<Orga>  orgaSet){
        // Children are found by scanning the whole set for a matching parent id, once per node.
        List<Orga> childOrgaList = orgaSet.stream().filter(item -> item.getParentOrga() !=null && item.getParentOrga().getOrgaId().equals(orga.getOrgaId())).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(childOrgaList)){
            // orgaSort reorders childOrgaList in place and returns it, so children and the loop
            // below share one sorted list.
            List<Orga> orgas =orgaSort(childOrgaList);
            orga.setChildren(orgas);
            for (Orga childOrga : childOrgaList){
                downLoopOrgaTree(childOrga,orgaSet);
            }
        }
    }

    public List<Orga> orgaSort(List<Orga> arr) {
        // Bubble sort by ascending sort number; only strictly greater values swap, so equal
        // numbers keep their order. For example, [3,1,2] becomes [1,3,2] and then [1,2,3] in the
        // first pass.
        for (int i = 0; i < arr.size() - 1; i++) {
            for (int j = 0; j < arr.size() - 1 - i; j++) {
                if (arr.get(j).getSort() > arr.get(j + 1).getSort()) {
                    Orga temp = arr.get(j);
                    arr.set(j, arr.get(j + 1));
                    arr.set(j + 1, temp);
                }
            }
        }
        return arr;
    }

    /**创建或更新微信中企业部门数据**/
    public void createWeChatOrga(String parentOrgaId,String orgaId,String orgaName,String dir){
        // Both ids get the directory prefix, so "1" and "2" in directory "d" become "d_1" and
        // "d_2", the ids stored and looked up below.
        parentOrgaId = dir +"_"+parentOrgaId;
        orgaId = dir +"_"+orgaId;
        Orga orgaItem = new Orga();
        orgaItem.setDirId(dir);

        Orga parent =  findOne(parentOrgaId);
        String path = null;
        // When "d_1" is not stored, the path is just "d_1" and the parent reference gets a fixed
        // id; otherwise the stored parent's path is extended, so "d_0" becomes "d_0,d_1".
        if (parent == null){
            parent = new Orga();
            path = parentOrgaId;
            parent.setOrgaId("111111");
        }else {
            path = parent.getPath() + "," + parentOrgaId;
            parent.setOrgaId(parentOrgaId);
        }

        orgaItem.setPath(path);
        orgaItem.setParentOrga(parent);
        orgaItem.setOrgaId(orgaId);
        orgaItem.setOrgaName(orgaName);

        // An existing "d_2" goes through updateOrga, so a change of parent rewrites its
        // descendants' paths; a new one goes through createOrga, which keeps the prefixed id and
        // places it last in the sort order.
        Orga hasOrga = findOne(orgaId);
        if (hasOrga == null){
            createOrga(orgaItem);
        }else {
            updateOrga(orgaItem);
        }
    }
}
